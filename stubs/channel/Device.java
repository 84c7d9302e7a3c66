// Stand-in for the phone's device-id service: the id is made from this machine's host name.
package channel;

public class Device {
	/** A 15-digit id, the same on every run on this machine. */
	public static String getId() {
		String host;
		try {
			host = java.net.InetAddress.getLocalHost().getHostName();
		} catch (java.io.IOException e) {
			host = "localhost";
		}
		return String.format("%015d", Math.abs((long) host.hashCode()) % 1000000000000000L);
	}
}
