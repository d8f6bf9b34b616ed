/*
 * Part number of ten digits, an underscore and a three-digit zgs, optionally followed by an
 * underscore and a six-digit value kept as ews. The flash key includes the ews, but equality,
 * hashing and ordering use only the base normalized form, so two numbers that differ only in ews
 * are equal.
 */
package com.ixtatia.flashtactic.common.types;

import java.util.Optional;
import java.util.regex.Matcher;

public class PartnumberTwentyOne extends SoftwarePartnumber {

    private static final int GROUP_MAIN_PART = 1;
    private static final int GROUP_ZGS_PART = 2;
    private static final int GROUP_EWS_PART = 4;

    private Optional<String> swVersionNumber = Optional.empty();
    private boolean extendedFlashKeyValid;

    private String partnumberMainPart;
    private Optional<String> zgs;
    private Matcher matcher21;

    public PartnumberTwentyOne(String partnumber, Matcher matcher21) {

        // group is read before matches is called here, which relies on the caller having already
        // run a match on this Matcher, as the factory does.
        super(emptyIfNull(partnumber), matcher21.group(GROUP_MAIN_PART));

        this.matcher21 = matcher21;

        // Rerunning matches on the same input succeeds again; validity needs both this flag and
        // the valid flag set by build.
        if (matcher21.matches()) {
            swVersionNumber = Optional.ofNullable(matcher21.group(GROUP_EWS_PART));
            extendedFlashKeyValid = true;
        }
    }

    @Override
    public boolean isValid() {
        if (super.isValid() && extendedFlashKeyValid) {
            return true;
        }
        return false;
    }

    public Optional<String> getEws() {
        checkValid();
        return swVersionNumber;
    }

    public void setMainPartNumber() {

        partnumberMainPart = matcher21.group(GROUP_MAIN_PART);
        setMainPartNumber(partnumberMainPart);
    }

    public void setZgs() {

        zgs = Optional.ofNullable(matcher21.group(GROUP_ZGS_PART));
        setZgs(zgs);
    }

    @Override
    public String getFlashKey() {
        checkValid();
        StringBuilder sb = new StringBuilder(super.getFlashKey());

        // For "1234567890_002_123456" the key becomes "1234567890_002" plus "_123456".
        if (getEws().isPresent()) {
            sb.append(PARTNUMBER_PART_SEPARATOR);
            sb.append(getEws().get());
        }
        return sb.toString();
    }

	@Override
	public int hashCode() {
		return super.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		return super.equals(obj);
	}

	public SoftwarePartnumber build() {
        setIsValid(true);
        setZgs();
        setMainPartNumber();
        return this;
    }

}
