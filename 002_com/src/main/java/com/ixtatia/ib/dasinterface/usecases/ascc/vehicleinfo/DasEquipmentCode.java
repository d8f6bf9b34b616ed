/*
 * Mutable triple of code, code type and source strings. The code type is held as a String, so any
 * text is accepted there.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc.vehicleinfo;

/**
 * An equipment code of the vehicle as sent to DAS: the code, its kind (see {@link CodeType}) and
 * where it comes from.
 */
public class DasEquipmentCode {

    private String code;
    private String codeType;
    private String source;

    public DasEquipmentCode() {
    }

    /**
     * Takes code, codeType and source in that order and stores them unchecked, so two swapped
     * arguments would go unnoticed.
     */
    public DasEquipmentCode(final String code, final String codeType, final String source) {
        this.code = code;
        this.codeType = codeType;
        this.source = source;
    }

    public String getCode() {
        return code;
    }

    public void setCode(final String code) {
        this.code = code;
    }

    public String getCodeType() {
        return codeType;
    }

    public void setCodeType(final String codeType) {
        this.codeType = codeType;
    }

    public String getSource() {
        return source;
    }

    public void setSource(final String source) {
        this.source = source;
    }
}
