/*
 * Holds one single scn entry of a sums block as four strings. It is built either empty for setter
 * use or from a backend ISingleScnType, and turned back into one through toAsccPayloadObject.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc.redoc.data;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendRequestDataBuilder;

/**
 * A single scn entry within a SUM list/block.
 * 
 */
public class DasRedocEcuDataSingleScn {

    private String scn;

    private String partNumber;

    private String vartab;

    private String vcdefVartab;

    
    public DasRedocEcuDataSingleScn() {
	
    }
    
    /**
     * Copies all four values, so scn, partNumber, vartab and vcdefVartab read from a request are
     * passed on unchanged when written back.
     */
    public DasRedocEcuDataSingleScn(
	    BackendRequestData.ISingleScnType singleScnType) {

	this.scn = singleScnType.getScn();
	this.partNumber = singleScnType.getPartNumber();
	this.vartab = singleScnType.getVartab();
	this.vcdefVartab = singleScnType.getVcdefVartab();

    }

    public String getScn() {
	return scn;
    }

    public void setScn(String scn) {
	this.scn = scn;
    }

    public String getPartNumber() {
	return partNumber;
    }

    public void setPartNumber(String partNumber) {
	this.partNumber = partNumber;
    }

    public String getVartab() {
	return vartab;
    }

    public void setVartab(String vartab) {
	this.vartab = vartab;
    }

    public String getVcdefVartab() {
	return vcdefVartab;
    }

    public void setVcdefVartab(String vcdefVartab) {
	this.vcdefVartab = vcdefVartab;
    }

    public BackendRequestData.ISingleScnType toAsccPayloadObject() {

	// Builds a new request object on each call, passing scn, part number, vartab and vcdefVartab
	// in that order. Null fields are passed as they are.
	BackendRequestData.ISingleScnType asccPayloadObject = BackendRequestDataBuilder
		.createSingleScnType(this.scn, this.partNumber, this.vartab,
			this.vcdefVartab);
	return asccPayloadObject;

    }

}
