package com.ixtatia.ib.common.types;

import com.ixtatia.ib.common.primitives.Strings;

/**
 * Should be used for all SW version information from YWP-Ecus.
 * 
 */
public class SwVersionYwp {
    private final String normalizedVersion;

    /**
     * @param verbatimSwVersion The original version string as obtained from a YWP-Ecu, such as "9303/B4" or
     *            "9303B4".
     */
    public SwVersionYwp(String verbatimSwVersion) {
        String version = Strings.nullToEmpty(verbatimSwVersion);
        // Remove all forward slashes and spaces
        version = version.replaceAll("[/ ]", "");
        // Remove potential dots
        normalizedVersion = version.replaceAll("^(\\d{4}).?([A-F0-9]{2})$", "$1$2");
    }

    public String getNormalizedVersion() {
        return normalizedVersion;
    }

    public boolean isValid() {
        // Must be exactly six characters, so lowercase hex digits or any leftover separator make
        // the version invalid.
        return normalizedVersion.matches("\\d{4}[0-9A-F]{2}");
    }

    @Override
    public String toString() {
        return "SwVersionYwp ["
                + "normalizedVersion=" + normalizedVersion
                + ", valid=" + this.isValid()
                + "]";
    }
}
