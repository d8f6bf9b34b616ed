/*
 * Accepts a 24- or 26-character string containing no '?', except the all-zero string of either
 * length. A 25-character string fails both pattern alternatives.
 */
package com.ixtatia.ib.common.validators;

import java.util.regex.Pattern;

public class ReessCodeValidator extends ValidatorBase {
    
    private static final String INVALID24 = "000000000000000000000000";
    
    private static final String INVALID26 = "00000000000000000000000000";
    
    /**
     * Matches any 24 or 26 characters except '?'.
     */
    private final Pattern validPattern = Pattern.compile("([^?]{" + 24 + "}|[^?]{" + 26 + "})");
    
    
    @Override
    public boolean validate(String value) {
        if (value.equals(INVALID24) || value.equals(INVALID26)) {
            return false;
        } else {
            return validPattern.matcher(value).matches();
        }
        
    }

}
