/*
 * Exposes a segment number and the hex text of coding read from an ECU.
 */
package com.ixtatia.ib.asam.varcoding;

public interface IAsamVarcodeDomainModel {
    
    public int getSegmentNumber();
    
    public String getCodeStringFromEcuAsHexString();

}
