/*
 * Delta software part number made of two ten-digit-plus-zgs blocks and a two-digit suffix, with
 * group 1 covering the whole input as the main part.
 */
package com.ixtatia.flashtactic.common.types;

import java.util.Optional;
import java.util.regex.Matcher;

public class PartnumberThirtyTwo extends SoftwarePartnumber {

    private String partnumberMainPart;

    private static final int GROUP_MAIN_PART = 1;

    private Matcher matcher32;

    public PartnumberThirtyTwo(String partnumber, Matcher matcher32) {

        super(partnumber);
        this.matcher32 = matcher32;

    }

    public void setMainPartNumber() {

        partnumberMainPart = matcher32.group(GROUP_MAIN_PART);
        setMainPartNumber(partnumberMainPart);
    }

    public SoftwarePartnumber build() {
        // The delta flag makes getFlashKey and getMainPartAndZgs return the main part alone, while
        // equality still compares it with "_001" appended.
        setIsDeltaSoftware(true);
        setIsValid(true);
        setZgs(Optional.empty());
        setMainPartNumber();
        return this;
    }

}
