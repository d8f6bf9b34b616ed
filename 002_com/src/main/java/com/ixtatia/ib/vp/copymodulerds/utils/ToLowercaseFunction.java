/*
 * Guava function that lowercases a string with the default locale and passes null through.
 */
package com.ixtatia.ib.vp.copymodulerds.utils;

import com.google.common.base.Function;

class ToLowercaseFunction implements Function<String, String> {

	@Override
	public String apply(final String input) {
		return input != null ? input.toLowerCase() : null;
	}

}
