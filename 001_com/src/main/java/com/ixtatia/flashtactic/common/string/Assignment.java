/*
 * Parses one "key = value" line into its trimmed key and value.
 */
package com.ixtatia.flashtactic.common.string;

public class Assignment {

    private final String value;
    private final String key;

    public Assignment(String line) {

        // Only the first '=' splits the line, so " a = b=c " gives "a" and "b=c"; a line without
        // '=' makes substring throw.
        final int indexOfAssignment = line.indexOf('=');
        key = line.substring(0, indexOfAssignment).trim();
        value = line.substring(indexOfAssignment + 1).trim();
    }

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

}
