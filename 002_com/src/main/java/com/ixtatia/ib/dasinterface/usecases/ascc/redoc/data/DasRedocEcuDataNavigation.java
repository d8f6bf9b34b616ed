package com.ixtatia.ib.dasinterface.usecases.ascc.redoc.data;

/**
 * A wrapper object for a navigation entry of an ECU/SG of the redocumentation
 * data.
 *
 */
public class DasRedocEcuDataNavigation {

    private String majorNumber;

    private String eStandSWId;

    public String getMajorNumber() {
	return majorNumber;
    }

    public void setMajorNumber(String majorNumber) {
	this.majorNumber = majorNumber;
    }

    /**
     * The lowercase "e" in this accessor differs from the payload's getEStandSWId/setEStandSWId.
     * Callers use both spellings.
     */
    public String geteStandSWId() {
	return eStandSWId;
    }

    public void seteStandSWId(String eStandSWId) {
	this.eStandSWId = eStandSWId;
    }

}
