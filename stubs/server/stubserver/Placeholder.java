/* A blank placeholder image (a transparent 1x1 PNG) that the stand-in servers hand out for pictures. */
package stubserver;

import java.util.Base64;

final class Placeholder {
	static final byte[] PNG = Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

	private Placeholder() {
	}
}
