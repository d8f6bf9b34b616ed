/*
 * Plain ten-digit part number; build marks it valid with no zgs and takes group 1, the whole
 * input, as the main part.
 */
package com.ixtatia.flashtactic.common.types;

import java.util.Optional;
import java.util.regex.Matcher;

public class PartnumberTen extends SoftwarePartnumber {

    private Matcher matcher;

    private static final int PATTERN_GROUP_ONE = 1;

    public PartnumberTen(String partnumber, Matcher matcher) {
        super(partnumber);
        this.matcher = matcher;
    }

    private void setMainPartNumber() {
        String mainPartNumber = matcher.group(PATTERN_GROUP_ONE);
        setMainPartNumber(mainPartNumber);
    }

    /**
     * Order matters: the zgs must be set before the main part, which gives the normalized form
     * "1234567890_001" for "1234567890".
     */
    public SoftwarePartnumber build() {
        setIsValid(true);
        setZgs(Optional.empty());
        setMainPartNumber();
        return this;
    }

}
