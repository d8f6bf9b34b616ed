/*
 * Mutable holder for the extra values written into a FIN log after a VP calculation: catalogue
 * identifiers, the add-on install time in two forms, release month and year, XUS mode, and RDS
 * version and system number. A provider fills it through the interface setters, and readers pull
 * values back through the getters. Catalogue fields are kept as Optionals from the start, while
 * the RDS strings are stored raw and wrapped only when read.
 */
package com.ixtatia.ib.updatecalculation.vp.util.finlog;

import com.ixtatia.ib.infrastructure.finlog.model.IFinLogExtensionData;

import java.util.Optional;

/**
 * Contains all additional data, that should be provided within the finlog after a vp calculation, e.g.,
 * relevant RDS and timestamp data.
 */
class FinLogExtensionData implements IFinLogExtensionData {

    /**
     * Catalogue values start empty so a reader can tell whether catalogue data was ever set.
     */
    private Optional<String> catalogueFilename = Optional.empty();
    private Optional<Long> catalogueId = Optional.empty();
    private Optional<Long> catalogueTimestamp = Optional.empty();
    private String allAddonsInstalledDateAsUtcString;
    /**
     * Primitive fields default to 0 and strings to null until their setter runs.
     */
    private int releaseMonth;
    private int releaseYear;
    private long allAddonsInstalledDateInEpochSeconds;
    private String xusMode;
    private String rdsXusVersion;
    private String rdsSystemNumber;

    public FinLogExtensionData() {
        super();
    }

    @Override
    public void setCatalogueFilename(String catalogueFilename) {
        // A null filename leaves or resets the Optional to empty instead of storing null.
        this.catalogueFilename = Optional.ofNullable(catalogueFilename);
    }

    public Optional<String> getCatalogueFilename() {
        return this.catalogueFilename;
    }

    @Override
    public void setCatalogueId(long catalogueId) {
        // A primitive long autoboxes to a non-null Long, so after this call the Optional is always
        // present; the same holds for setCatalogueTimestamp.
        this.catalogueId = Optional.ofNullable(catalogueId);
    }

    public Optional<Long> getCatalogueId() {
        return this.catalogueId;
    }

    @Override
    public void setCatalogueTimestamp(long catalogueTimestamp) {
        this.catalogueTimestamp = Optional.ofNullable(catalogueTimestamp);
    }

    public Optional<Long> getCatalogueTimestamp() {
        return this.catalogueTimestamp;
    }

    @Override
    public void setAllAddonsInstalledDateAsUtcString(String allAddonsInstalledDateAsUtcString) {
        this.allAddonsInstalledDateAsUtcString = allAddonsInstalledDateAsUtcString;
    }

    @Override
    public void setAllAddonsInstalledDateInEpochSeconds(long allAddonsInstalledDateInEpochSeconds) {
        this.allAddonsInstalledDateInEpochSeconds = allAddonsInstalledDateInEpochSeconds;
    }

    public String getAllAddonsInstalledDateAsUtcString() {
        return this.allAddonsInstalledDateAsUtcString;
    }

    public long getAllAddonsInstalledDateInEpochSeconds() {
        return this.allAddonsInstalledDateInEpochSeconds;
    }

    @Override
    public void setDpApiReleaseMonth(int releaseMonth) {
        this.releaseMonth = releaseMonth;
    }

    public int getDpApiReleaseMonth() {
        return this.releaseMonth;
    }

    @Override
    public void setDpApiReleaseYear(int releaseYear) {
        this.releaseYear = releaseYear;
    }

    public int getDpApiReleaseYear() {
        return this.releaseYear;
    }

    public String getXusMode() {
        return this.xusMode;
    }

    @Override
    public void setXusMode(String xusMode) {
        this.xusMode = xusMode;
    }

    @Override
    public void setRdsXusVersion(String xusVersion) {
        this.rdsXusVersion = xusVersion;
    }
    
    /**
     * Wrapped at read time: a version never set, or set to null, comes back as an empty Optional;
     * getRdsSystemNumber does the same.
     */
    public Optional<String> getRdsXusVersion() {
    	return Optional.ofNullable(this.rdsXusVersion);
    }
    
	public Optional<String> getRdsSystemNumber() {
		return Optional.ofNullable(this.rdsSystemNumber);
	}
    
    @Override
    public void setRdsSystemNumber(String rdsSystemNumber) {
    	this.rdsSystemNumber = rdsSystemNumber;
    }

	@Override
	public String toString() {
		// Optional fields print in their Optional form, e.g. Optional[42] or Optional.empty, while
		// unset strings print as null.
		return "FinLogExtensionData [catalogueFilename=" + catalogueFilename + ", catalogueId=" + catalogueId
				+ ", catalogueTimestamp=" + catalogueTimestamp + ", allAddonsInstalledDateAsUtcString="
				+ allAddonsInstalledDateAsUtcString + ", releaseMonth=" + releaseMonth + ", releaseYear=" + releaseYear
				+ ", allAddonsInstalledDateInEpochSeconds=" + allAddonsInstalledDateInEpochSeconds + ", xusMode="
				+ xusMode + ", rdsXusVersion=" + rdsXusVersion + ", rdsSystemNumber=" + rdsSystemNumber + "]";
	}
}
