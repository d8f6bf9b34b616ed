/*
 * Part number of ten digits followed by an optional three-digit zgs, with or without an
 * underscore; build fills the base class from the factory's already matched Matcher.
 */
package com.ixtatia.flashtactic.common.types;

import java.util.Optional;
import java.util.regex.Matcher;

public class PartnumberFourteen extends SoftwarePartnumber{

    private String partnumberMainPart;
    private Optional<String> zgs;
    private Matcher matcher14;

    private static final int GROUP_MAIN_PART = 1;
    private static final int GROUP_ZGS_PART = 3;

    public PartnumberFourteen(String partnumber, Matcher matcher14) {

        super(partnumber);
        this.matcher14 = matcher14;

    }

    public void setMainPartNumber() {

        partnumberMainPart = matcher14.group(GROUP_MAIN_PART);
        setMainPartNumber(partnumberMainPart);
    }

    public void setIsValid() {

        setIsValid(true);
    }

    public void setZgs() {

        zgs = Optional.ofNullable(matcher14.group(GROUP_ZGS_PART));
        setZgs(zgs);
    }

    /**
     * The zgs is set before the main part because setMainPartNumber computes the normalized value
     * from it, so "1234567890123" normalizes to "1234567890_123".
     */
    public PartnumberFourteen build() {
        setIsValid();
        setZgs();
        setMainPartNumber();

        return this;
    }



}
