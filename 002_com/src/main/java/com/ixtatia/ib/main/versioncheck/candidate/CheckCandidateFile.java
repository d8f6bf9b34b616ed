/*
 * Immutable check candidate for a plain file. It reports isComponent false, so
 * VersionCheckManagerContext reads its version through FileVersionReader. Its file type comes from
 * the constructor rather than being fixed, and it has no India revision path.
 */
package com.ixtatia.ib.main.versioncheck.candidate;

import java.io.File;
import java.util.Optional;

public class CheckCandidateFile implements CheckCandidate {
    private final File file;
    private final String relativePath;
    private final String filetype;
    private final String minVersion;
    private final String expectedVersion;
    private final String maxVersion;

    public CheckCandidateFile(File file, String relativePath, String filetype, String minVersion,
            String expectedVersion, String maxVersion) {
        // All arguments are stored as given without checks; CheckCandidateValidator is what checks
        // the version strings.
        super();
        this.file = file;
        this.relativePath = relativePath;
        this.filetype = filetype;
        this.minVersion = minVersion;
        this.expectedVersion = expectedVersion;
        this.maxVersion = maxVersion;
    }

    @Override
    public boolean isComponent() {
        return false;
    }

    @Override
    public File getFile() {
        return file;
    }

    @Override
    public String getFileName() {
        return file.getName();
    }

    @Override
    public String getMinimumVersion() {
        return minVersion;
    }

    @Override
    public String getExpectedVersion() {
        return expectedVersion;
    }

    @Override
    public Optional<String> getMaxVersion() {
        // A null maxVersion yields an empty Optional, meaning no upper bound for the validator.
        return Optional.ofNullable(maxVersion);
    }

    @Override
    public String getFiletype() {
        return filetype;
    }

    @Override
    public String getRelativePath() {
        return relativePath;
    }

    @Override
    public Optional<String> getIndiaRevisionPath() {
        // Always empty, unlike CheckCandidateComponent, which returns its indiaPath.
        return Optional.empty();
    }

    @Override
    public String toString() {
        return "CheckCandidateFile [file=" + file + ", relativePath=" + relativePath + ", filetype=" + filetype
                + ", minVersion=" + minVersion + ", expectedVersion=" + expectedVersion + ", maxVersion=" + maxVersion
                + "]";
    }

}
