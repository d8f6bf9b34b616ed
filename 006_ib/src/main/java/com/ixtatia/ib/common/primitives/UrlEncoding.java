/*
 * Decodes percent-escaped URL paths as UTF-8 and keeps plus signs as they are.
 */
package com.ixtatia.ib.common.primitives;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * Percent-encoding of URL paths.
 */
public final class UrlEncoding {

	private UrlEncoding() {
	}

	/**
	 * Decodes UTF-8 percent escapes, e.g. "C:/My%20Files" gives "C:/My Files". A "+" stays a "+",
	 * as it does in a URL path.
	 */
	public static String decode(String encoded) {
		// URLDecoder reads "+" as a blank, so it is escaped to %2B first; "a+b" then comes back as
		// "a+b" and not as "a b".
		return URLDecoder.decode(encoded.replace("+", "%2B"), StandardCharsets.UTF_8);
	}
}
