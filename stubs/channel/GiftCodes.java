// Stand-in for the phone channel's gift-code service: answers a code with the goods its table
// grants, read on every request from a JSON file of code to goods ("propId#num", several joined
// by ';'). Setting (system property): zsxxl.codes (default stubs/channel/codes.json, relative to
// the working directory).
package channel;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

public class GiftCodes {
	/** The goods the code grants, or null for a code the table does not hold. */
	public static String redeem(String code) {
		FileHandle table = new FileHandle(System.getProperty("zsxxl.codes", "stubs/channel/codes.json"));
		JsonValue goods = table.exists() ? new JsonReader().parse(table).get(code) : null;
		return goods == null ? null : goods.asString();
	}
}
