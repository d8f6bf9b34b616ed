/*
 * Accepts a 16-character SCN number whose first twelve characters are digits and last four are
 * digits or uppercase letters. Null, a wrong length and all zeros are logged as warnings and
 * rejected.
 */
package com.ixtatia.ib.common.validators;

import com.ixtatia.ib.common.logger.IBProtocol;

import java.util.regex.Pattern;

public class ScnNumberValidator extends ValidatorBase {

    private static final IBProtocol logger = IBProtocol.getLogger(ScnNumberValidator.class);
    
    private final static String SCN_NUMBER_DEFAULT = "0000000000000000";
        
    @Override
    public boolean validate(String value) {
        
        if (value != null) {
            if (value.length() != 16) {
                logger.warn("SCN number to check has a length unequal 16 !");
            } else if (SCN_NUMBER_DEFAULT.equalsIgnoreCase(value)) {
                logger.warn("SCN number to check has only zeros !");
            } else {
                return Pattern.matches("\\d{12}[\\dA-Z]{4}",value);
            }
        } else {
            logger.warn("SCN number to check is null!");
        }
        return false;
    }

}
