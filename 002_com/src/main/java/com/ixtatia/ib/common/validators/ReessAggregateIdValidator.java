/*
 * Accepts any 14-character string without '?'. The all-zero value is rejected before the pattern
 * is tried, because it would otherwise match.
 */
package com.ixtatia.ib.common.validators;

import java.util.regex.Pattern;

public class ReessAggregateIdValidator extends ValidatorBase {

    private static final String INVALID = "00000000000000";
    
    /**
     * Matches any 14 characters except '?'.
     */
    private final Pattern validPattern = Pattern.compile("[^?]{" + 14 + "}");
        

    @Override
    public boolean validate(String value) { 
        if(value.equals(INVALID)) {
            return false;
        } else {
            return validPattern.matcher(value).matches();
        }
        
    }

}
