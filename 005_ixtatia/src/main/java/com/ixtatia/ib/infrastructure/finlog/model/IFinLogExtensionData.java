package com.ixtatia.ib.infrastructure.finlog.model;

import java.util.Optional;

/**
 * This is not an IFinLogSection, so it has no section key and no generic key access.
 */
public interface IFinLogExtensionData {

    public void setCatalogueFilename(String catalogueFilename);

    public Optional<String> getCatalogueFilename();

    public void setCatalogueId(long catalogueId);

    /**
     * setCatalogueId takes a primitive long, so an empty Optional here can never be produced by
     * passing null to the setter.
     */
    public Optional<Long> getCatalogueId();

    public void setCatalogueTimestamp(final long catalogueTimestamp);

    public Optional<Long> getCatalogueTimestamp();

    /**
     * The installation date has two forms, a UTC string and epoch seconds, each with its own
     * setter. This interface does not tie the two together.
     */
    void setAllAddonsInstalledDateAsUtcString(final String installationDateUtc);

    void setAllAddonsInstalledDateInEpochSeconds(final long installationDateSeconds);

    /**
     * Returns the date when all addons where installed in UTC format.
     */
    String getAllAddonsInstalledDateAsUtcString();

    /**
     * Returns the date when all addons where installed in seconds
     * since 1970
     *
     * @return the date in seconds
     */
    long getAllAddonsInstalledDateInEpochSeconds();

    /**
     * Sets the Release month of the DP API Version.
     *
     * @param value month in MM format.
     */
    public void setDpApiReleaseMonth(final int value);

    /**
     * Returns the Release month of the DP API Version.
     */
    public int getDpApiReleaseMonth();

    /**
     * Sets the Release year of the DP API Version.
     *
     * @param value year in YYYY format.
     */
    public void setDpApiReleaseYear(final int value);

    /**
     * Returns the Release year of the DP API Version.
     */
    public int getDpApiReleaseYear();

    /**
     * Sets the used xus mode.
     */
    public void setXusMode(final String mode);

    /**
     * Returns the used xus mode.
     */
    public String getXusMode();

    void setRdsXusVersion(final String rdsXusVersion);

    /**
     * Both RDS getters here return Optional, while the matching header getters return a plain
     * String.
     */
    Optional<String> getRdsXusVersion();

    void setRdsSystemNumber(final String rdsSystemNumber);

    Optional<String> getRdsSystemNumber();
}
