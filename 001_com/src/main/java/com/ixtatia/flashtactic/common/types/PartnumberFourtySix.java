/*
 * Forty-six-character part number that build turns into a valid, non-delta part with no zgs.
 */
package com.ixtatia.flashtactic.common.types;

import java.util.Optional;
import java.util.regex.Matcher;

public class PartnumberFourtySix extends SoftwarePartnumber {

    private Matcher matcher46;

    private static final int GROUP_MAIN_PART = 1;

    public PartnumberFourtySix(String partnumber, Matcher matcher46) {

        super(partnumber);
        this.matcher46 = matcher46;

    }

    private void setMainPartNumber() {

        // Group 1 spans the whole match, so the main part is the full input and the normalized
        // form is that input with "_001" appended.
        final String partnumberMainPart = matcher46.group(GROUP_MAIN_PART);
        setMainPartNumber(partnumberMainPart);
    }

    public SoftwarePartnumber build() {
        setIsValid(true);
        setZgs(Optional.empty());
        setMainPartNumber();
        return this;
    }

}
