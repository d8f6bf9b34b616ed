package com.ixtatia.flashtactic.common.types;

/**
 * This class represents the result of the validation of an incoming partnumber that matches none of the known
 * formats. It is created by the {@link SoftwarePartnumberFactory} in that case.
 */
public class InvalidPartNumber extends SoftwarePartnumber {
    public InvalidPartNumber(final String partnumber) {
        super(partnumber);
    }
    
    /**
     * Always invalid, so every accessor that calls checkValid throws IllegalStateException.
     */
    @Override
    public  boolean isValid() {
    	return false;
    }
}
