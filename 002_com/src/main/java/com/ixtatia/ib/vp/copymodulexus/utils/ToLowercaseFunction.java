/*
 * A Guava function that lowercases a string using the default locale and passes null through
 * unchanged.
 */
package com.ixtatia.ib.vp.copymodulexus.utils;

import com.google.common.base.Function;

class ToLowercaseFunction implements Function<String, String> {

    @Override
    public String apply(final String value) {
        if (value == null) {
            return null;
        }
        return value.toLowerCase();
    }

}
