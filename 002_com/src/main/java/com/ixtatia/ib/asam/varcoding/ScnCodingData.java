/*
 * Holds coding data for one ECU as four byte arrays (original and masked, read and to-write)
 * together with an optional list of check masks. Every array setter and getter works on a clone,
 * so callers never share an array with this object; the mask list, however, is stored and handed
 * out as the same reference. copy builds a second instance over the same mask list with cloned
 * arrays, and the string getters render the arrays through CodingUtil.toString in uppercase.
 */
package com.ixtatia.ib.asam.varcoding;

import com.ixtatia.ib.scn.util.CodingUtil;

import java.util.List;

/**
 * Class to hold scn codingdata as bytes.
 */
public class ScnCodingData {

    /**
     * Null when built with the no-argument constructor; hasMask reports exactly this.
     */
    private final List<CsCheckMask> scnCsCheckMask;

    /**
     * holding original codingdata as read from ECU
     */
    private byte[] originalReadCsDataFromEcu;

    /**
     * holding original codingdata, which have to be written to ECU
     */
    private byte[] originalWriteCsDataToEcu;

    /**
     * holding masked codingdata read from ECU
     */
    private byte[] maskedByteCodeStringReadFromEcu;

    /**
     * holding masked codingdata to be written to ECU
     */
    private byte[] maskedByteCodeStringWriteToEcu;

    public ScnCodingData(List<CsCheckMask> maskList) {
        this.scnCsCheckMask = maskList;
    }

    public ScnCodingData() {
        // Delegates with a null mask list, so hasMask returns false.
        this(null);
    }

    ScnCodingData copy() {
        // The mask list and its CsCheckMask objects are shared, so marking a mask unusable through
        // one instance is visible through the other.
        ScnCodingData scnCodingDataCopy = new ScnCodingData(this.scnCsCheckMask);
        // Getters clone and setters clone again, so each array is copied twice and the copy's
        // arrays are independent of this object's.
        scnCodingDataCopy.setMaskedByteCodeStringReadFromEcu(getMaskedByteCodeStringReadFromEcu());
        scnCodingDataCopy.setMaskedByteCodeStringWriteToEcu(getMaskedByteCodeStringWriteToEcu());
        scnCodingDataCopy.setOriginalReadCsDataFromEcu(getOriginalReadCsDataFromEcu());
        scnCodingDataCopy.setOriginalWriteCsDataToEcu(getOriginalWriteCsDataToEcu());
        return scnCodingDataCopy;
    }

    public boolean hasMask() {
        // An empty but non-null list still counts as having a mask.
        return (this.scnCsCheckMask != null ? true : false);
    }

    List<CsCheckMask> getMask() {
        return this.scnCsCheckMask;
    }

    public void setOriginalReadCsDataFromEcu(byte[] originalReadCsDataFromEcu) {
        this.originalReadCsDataFromEcu = cloneBytesIfNotNull(originalReadCsDataFromEcu);        
    }

    public byte[] getOriginalReadCsDataFromEcu() {
        return cloneBytesIfNotNull(originalReadCsDataFromEcu);
    }
    
    public void setOriginalWriteCsDataToEcu(byte[] originalWriteCsDataToEcu) {
        this.originalWriteCsDataToEcu = cloneBytesIfNotNull(originalWriteCsDataToEcu);        
    }

    public byte[] getOriginalWriteCsDataToEcu() {
        return cloneBytesIfNotNull(originalWriteCsDataToEcu);
    }

    public void setMaskedByteCodeStringReadFromEcu(byte[] maskedReadCsDataFromEcu) {
        this.maskedByteCodeStringReadFromEcu = cloneBytesIfNotNull(maskedReadCsDataFromEcu);        
    }

    public byte[] getMaskedByteCodeStringReadFromEcu() {
        return cloneBytesIfNotNull(maskedByteCodeStringReadFromEcu);
    }

    public void setMaskedByteCodeStringWriteToEcu(byte[] maskedWriteCsDataToEcu) {
        this.maskedByteCodeStringWriteToEcu = cloneBytesIfNotNull(maskedWriteCsDataToEcu);        
    }

    public byte[] getMaskedByteCodeStringWriteToEcu() {
        return cloneBytesIfNotNull(maskedByteCodeStringWriteToEcu);
    }   
    
    public String getStringOriginalReadCsDataFromEcu() {
        return CodingUtil.toString(getOriginalReadCsDataFromEcu()).toUpperCase();
    }

    public String getStringOriginalWriteCsDataToEcu() {
        return CodingUtil.toString(getOriginalWriteCsDataToEcu()).toUpperCase();
    }

    String getStringMaskedByteCodeStringReadFromEcu() {
        return CodingUtil.toString(getMaskedByteCodeStringReadFromEcu()).toUpperCase();
    }

    String getStringMaskedByteCodeStringWriteToEcu() {
        return CodingUtil.toString(getMaskedByteCodeStringWriteToEcu()).toUpperCase();
    }
    
    private byte[] cloneBytesIfNotNull(byte[] bytes) {
        // A null array stays null rather than being turned into an empty one.
        if (bytes != null) {
            return bytes.clone();
        } else {
            return null;
        }
    }

}
