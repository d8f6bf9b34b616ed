/*
 * Guava function that lowercases each string with the default locale, for case-insensitive
 * matching.
 */
package com.ixtatia.flashtactic.vp.copymodule.utils;

import com.google.common.base.Function;

class ToLowercaseFunction implements Function<String, String> {
    public String apply (String input) {
        return input.toLowerCase();
    }
}
