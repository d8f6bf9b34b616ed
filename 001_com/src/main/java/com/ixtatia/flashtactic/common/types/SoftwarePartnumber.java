package com.ixtatia.flashtactic.common.types;

import java.util.Optional;

/**
 * Base of all parsed partnumbers. Subclasses must call setZgs before setMainPartNumber, since the
 * normalized form used by equals, hashCode and compareTo is computed only there.
 */
public abstract class SoftwarePartnumber implements Comparable<SoftwarePartnumber> {

    protected static final String PARTNUMBER_PART_SEPARATOR = "_";
    private static final String DEFAULT_ZGS = "001";

    /** Raw partnumber as received */
    private final String verbatimPartnumber;

    /**
     * Version of the partnumber that we use internally to make partnumbers comparable.
     * 
     * It is the main part joined with the ZGS, using the default ZGS value of 001 where no ZGS was specified.
     */
    private String normalizedPartnumber;

    private String partnumberMainPart;
    private Optional<String> zgs;

    private boolean valid;
    private boolean isDeltaSoftware;

    public SoftwarePartnumber(String partnumber) {
        // A null input is stored as an empty string, which toString returns.
        this(emptyIfNull(partnumber), emptyIfNull(partnumber));
    }

    protected SoftwarePartnumber(String verbatimPartnumber, String basePartnumber) {
        this.verbatimPartnumber = verbatimPartnumber;
    }

    protected void setIsValid(boolean isValid) {
        this.valid = isValid;
    }

    /**
     * Sets the main part and recomputes the normalized partnumber. The zgs has to be set before via
     * {@link SoftwarePartnumber#setZgs(Optional)}.
     */
    protected void setMainPartNumber(String mainPartNumber) {
        this.partnumberMainPart = mainPartNumber;
        // If setZgs has not been called yet, zgs is null and the default lookup throws
        // NullPointerException.
        this.normalizedPartnumber = getMainPartAndZgsInternal();
    }

    protected void setIsDeltaSoftware(boolean isDeltaSoftware) {
        this.isDeltaSoftware = isDeltaSoftware;
    }

    protected void setZgs(Optional<String> zgs) {
        this.zgs = zgs;
    }

    protected static String emptyIfNull(String partnumber) {
        return partnumber == null ? "" : partnumber;
    }

    public boolean isValid() {
        return this.valid;
    }

    /**
     * Returns the main part of the partnumber. An {@link IllegalStateException} is thrown if the partnumber is
     * invalid.
     */
    public String getMainPart() {
        checkValid();
        return this.partnumberMainPart;
    }

    /**
     * The version of the partnumber without the optional components like the ews of
     * {@link PartnumberTwentyOne}.
     * 
     * For delta software ({@link PartnumberThirtyTwo}) the main part is returned as it is.
     * 
     * @see getMainDeltaSoftwarePartNumber
     * @see getMainPartAndZgsInternal
     */
    public String getMainPartAndZgs() {
        checkValid();
        return isDeltaSoftware ? getMainDeltaSoftwarePartNumber() : getMainPartAndZgsInternal();
    }

    /**
     * Builds the main part and the zgs (or the default zgs) joined by the separator.
     */
    private String getMainPartAndZgsInternal() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.partnumberMainPart);
        sb.append(PARTNUMBER_PART_SEPARATOR);
        // A main part "1234567890" without a zgs gives "1234567890_001".
        sb.append(getZgsOrDefaultInternal());
        return sb.toString();
    }

    public String getFlashKey() {
        // For non-delta numbers this goes through getMainPartAndZgs, so an invalid partnumber
        // throws IllegalStateException.
        return isDeltaSoftware ? getMainDeltaSoftwarePartNumber() : getMainPartAndZgs();
    }

    /**
     * Returns the main part of a delta software partnumber without appending a zgs.
     */
    private String getMainDeltaSoftwarePartNumber() {
        checkValid();
        return this.partnumberMainPart;
    }

    public String getZgsOrDefault() {
        checkValid();
        return getZgsOrDefaultInternal();
    }

    private String getZgsOrDefaultInternal() {
        return this.zgs.orElse(DEFAULT_ZGS);
    }

    /**
     * For internal use by methods that depend on the partnumber being valid. This method will throw an exception if
     * called on an invalid partnumber
     */
    protected void checkValid() {
        if (!isValid()) {
            throw new IllegalStateException("The method cannot be called on a Partnumber with valid=false");
        }
    }

    @Override
    public String toString() {
        return this.verbatimPartnumber;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Uses only the normalized form, matching equals; the result is 31 while no main part has
        // been set.
        result = prime * result + ((normalizedPartnumber == null) ? 0 : normalizedPartnumber.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Any two subclasses are equal when their normalized forms match, e.g. "1234567890" and
        // "1234567890_001".
        if (!(obj instanceof SoftwarePartnumber))
            return false;
        SoftwarePartnumber other = (SoftwarePartnumber) obj;
        if (normalizedPartnumber == null) {
            if (other.normalizedPartnumber != null)
                return false;
        } else if (!normalizedPartnumber.equals(other.normalizedPartnumber))
            return false;
        return true;
    }

	@Override
	public int compareTo(SoftwarePartnumber other) {
		// Throws NullPointerException when either normalized form is unset, as for an
		// InvalidPartNumber.
		return this.normalizedPartnumber.compareTo(other.normalizedPartnumber);
	}

}
