/*
 * Immutable check candidate for a component. It always reports isComponent true and file type xml,
 * so VersionCheckManagerContext reads its version through IndiaVersionReader. Unlike
 * CheckCandidateFile, it carries an India revision path.
 */
package com.ixtatia.ib.main.versioncheck.candidate;

import java.io.File;
import java.util.Optional;

public class CheckCandidateComponent implements CheckCandidate {

    private final File file;
    private final String relativePath;
    private final String minVersion;
    private final String expectedVersion;
    private final String maxVersion;
    private final String indiaPath;

    public CheckCandidateComponent(File file, String relativePath, String minVersion, String expectedVersion,
            String maxVersion, String indiaPath) {
        super();
        this.file = file;
        this.relativePath = relativePath;
        this.minVersion = minVersion;
        this.expectedVersion = expectedVersion;
        this.maxVersion = maxVersion;
        this.indiaPath = indiaPath;
    }

    @Override
    public boolean isComponent() {
        return true;
    }

    @Override
    public File getFile() {
        return file;
    }

    @Override
    public String getFileName() {
        // getName gives only the last path element, for example versions.xml for
        // /ws/cfg/versions.xml.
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
        // A null maxVersion means no upper bound and yields an empty Optional, which makes the
        // validator skip its max checks.
        return Optional.ofNullable(maxVersion);
    }

    @Override
    public String getFiletype() {
        return "xml";
    }

    @Override
    public String getRelativePath() {
        return relativePath;
    }

    @Override
    public Optional<String> getIndiaRevisionPath() {
        // Optional.of throws NullPointerException when indiaPath is null, so this constructor
        // argument must be non-null for this getter to work.
        return Optional.of(indiaPath);
    }

    @Override
    public String toString() {
        return "CheckCandidateComponent [file=" + file + ", relativePath=" + relativePath + ", minVersion=" + minVersion
                + ", expectedVersion=" + expectedVersion + ", maxVersion=" + maxVersion + ", indiaPath=" + indiaPath
                + "]";
    }

}
