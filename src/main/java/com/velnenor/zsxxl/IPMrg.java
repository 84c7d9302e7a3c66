package com.velnenor.zsxxl;

/**
 * Holds the game server's base address. The setting (system property) zsxxl.server overrides the
 * default, so runs and tests can point the game at a server on this machine.
 */
public class IPMrg {
	private static IPMrg _mInstance;

	public static IPMrg getInstance() {
		if (_mInstance == null) {
			_mInstance = new IPMrg();
		}
		return _mInstance;
	}

	private String _mServer;

	private IPMrg() {
		_mServer = System.getProperty("zsxxl.server", "http://203.0.113.10:8086");
	}

	/** The base address, e.g. "http://127.0.0.1:8086", without a trailing slash. */
	public String getServer() {
		return _mServer;
	}
}
