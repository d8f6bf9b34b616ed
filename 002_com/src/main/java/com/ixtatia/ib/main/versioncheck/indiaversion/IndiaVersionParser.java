/*
 * Turns a four-part dotted version string into an IndiaVersion, rejecting null, empty or malformed
 * input with VersionCheckerException.
 */
package com.ixtatia.ib.main.versioncheck.indiaversion;

import com.ixtatia.ib.main.versioncheck.VersionCheckerException;
import com.google.common.base.Strings;

public final class IndiaVersionParser {
    private IndiaVersionParser() {}

    public static IndiaVersion parse(String indiaVersionRaw) throws VersionCheckerException {
        if (Strings.isNullOrEmpty(indiaVersionRaw)) {
            throw new VersionCheckerException("Invalid India version! Can't be empty or null.");
        }
        if (!indiaVersionRaw.matches("\\d+\\.\\d+\\.\\d+\\.\\d+")) {
            throw new VersionCheckerException(
                    "Invalid India version! Should match 'a.b.c.d', but equals: " + indiaVersionRaw);
        }

        final String[] splitVersion = indiaVersionRaw.split("\\.");

        final int major = Integer.parseInt(splitVersion[0]);
        final int minor = Integer.parseInt(splitVersion[1]);
        final int micro = Integer.parseInt(splitVersion[2]);
        final int nano = Integer.parseInt(splitVersion[3]);

        return new IndiaVersion(major, minor, micro, nano);
    }
}
