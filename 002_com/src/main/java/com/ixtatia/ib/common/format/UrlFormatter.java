/*
 * Two static helpers: backslashes are turned into slashes first, and java.net.URL then resolves
 * the result against the base.
 */
package com.ixtatia.ib.common.format;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Builds URLs of authored data from paths that may be written with Windows backslashes.
 */
public final class UrlFormatter {

	private UrlFormatter() {
	}

	/**
	 * @return the url with every backslash turned into a slash, null for null
	 */
	public static String cleanBackslashes(final String url) {
		if (url == null) {
			return null;
		}
		return url.replace('\\', '/');
	}

	/**
	 * Resolves the relative path (or a "#..." reference) against the base URL.
	 */
	public static URL create(final URL base, final String relativeUrl) throws MalformedURLException {
		// For example, "docs\\a.html" becomes "docs/a.html" before it is resolved.
		return new URL(base, cleanBackslashes(relativeUrl));
	}
}
