/*
 * Stand-in for the S3 object storage that the dumpling card pictures are uploaded to
 * (objects.example, path-style: /<bucket>/<key>): keeps each PUT object's bytes in memory.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class ObjectStore implements AppServer.Backend {
	static final String BODY = "_body";
	private static final Map<String, byte[]> OBJECTS = new HashMap<String, byte[]>();

	/** The stored object at bucket/key, or null. */
	public static synchronized byte[] object(String path) {
		return OBJECTS.get(path);
	}

	@Override
	public synchronized Object answer(String path, Map<String, String> params) {
		if (!params.containsKey(BODY)) {
			return OBJECTS.get(path);
		}
		OBJECTS.put(path, unchunk(params.get(BODY)).getBytes(StandardCharsets.ISO_8859_1));
		return "";
	}

	/** The data of a signed upload sent in chunks ("<hex size>;chunk-signature=...\r\n<data>\r\n", ending with size 0). */
	private static String unchunk(String body) {
		if (!body.matches("(?s)[0-9a-f]+;chunk-signature=.*")) {
			return body;
		}
		StringBuilder data = new StringBuilder();
		int at = 0;
		while (true) {
			int lineEnd = body.indexOf("\r\n", at);
			int size = Integer.parseInt(body.substring(at, body.indexOf(';', at)), 16);
			if (size == 0) {
				return data.toString();
			}
			data.append(body, lineEnd + 2, lineEnd + 2 + size);
			at = lineEnd + 2 + size + 2;
		}
	}
}
