package com.ixtatia.ib.india.flash;

/**
 * Reader for the project manifest file.
 */
public interface IProjectManifestFileReader
{

    /**
     * Logs the project manifest versions.
     */
    public void logProjectManifestVersions();

}
