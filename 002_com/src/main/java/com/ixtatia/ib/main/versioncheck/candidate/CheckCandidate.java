/*
 * Describes one item whose version is checked: its file, its location, whether it is a component,
 * and its minimum, expected, optional maximum and optional dev versions.
 */
package com.ixtatia.ib.main.versioncheck.candidate;

import java.io.File;
import java.util.Optional;

public interface CheckCandidate {

    boolean isComponent();

    File getFile();

    String getFileName();

    String getMinimumVersion();

    String getExpectedVersion();

    Optional<String> getMaxVersion();

    public default Optional<String> getDevVersion() {
        return Optional.empty();
    }

    String getFiletype();

    String getRelativePath();

    Optional<String> getIndiaRevisionPath();

}
