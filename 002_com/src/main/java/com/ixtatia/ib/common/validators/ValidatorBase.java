package com.ixtatia.ib.common.validators;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public  abstract  class ValidatorBase implements IValidator {


    /**
     *  This Method handles the pattern check
     *
     *  @param pattern (regex)
     *  @param stringToCheck
     *  @return
     */
    protected boolean validatePattern(Pattern pattern, String stringToCheck){
        
        // Null yields false instead of a NullPointerException, so subclasses may pass unchecked
        // input.
        if (stringToCheck != null) {
            
            Matcher matcher = pattern.matcher(stringToCheck);
            // matches() requires the whole string to match, so patterns need no ^ or $ anchors.
            return matcher.matches();
            
        }
        
        return false;
    }


    /**
     *  generates a digit pattern with length given by digCount
     *
     * @param digitCount
     * @return
     */

    protected  Pattern getDigitPattern(int digitCount ) {
        // For example, 4 compiles to "([0-9]{4})". The group adds a capture only.
        return Pattern.compile("(" + getSinglePattern(digitCount) + ")");
    }


    /**
     * get a pattern like: ([0-9]{10}_[0-9]{3}) without a final $
     *
     * @return
     */
    protected   String   getPartnumberPatternAndZgs() {
        return "(" + getSinglePattern(10) + "_" + getSinglePattern(3)  + ")" ;
    }

    /**
     * get a pattern like: [0-9]{10}
     *
     * @param digitCount  length of the digit pattern
     * @return
     */
    protected   String getSinglePattern(int digitCount) {
        // For example, 10 yields "[0-9]{10}", a fragment that callers concatenate into larger
        // patterns.
        return "[0-9]{" + digitCount + "}";
    }

}
