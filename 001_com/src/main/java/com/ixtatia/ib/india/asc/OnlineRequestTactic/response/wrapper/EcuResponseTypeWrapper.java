/*
 * Adapts a generated EcuResponseType to the IEcuResponseType interface by reading its values once,
 * in the constructor, into final fields. Scalar values are returned as stored, list values are
 * returned through read-only views, and toString prints every field. Usage parameters and
 * components are set to null, and the software list starts empty with nothing adding to it.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.response.wrapper;

import com.ixtatia.ascc.xmlBind.zbl_195.EcuResponseType;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendCommons;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendRequestData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EcuResponseTypeWrapper implements BackendCommons.IEcuResponseType {
    private final String diogenesName;
    private final String serialNumber;
    private final List<String> scnPlant;
    private final String hardwarePartnumber;
    private final List<String> scn;
    private final String cvn;
    private final Boolean cvnMissing;
    private final List<BackendRequestData.IUsageParameterType> usageParameterTypes;
    private final List<BackendCommons.IEcuResponseType> components;
    private final List<BackendRequestData.ISoftwareResponseType> softwares;

    public EcuResponseTypeWrapper(EcuResponseType ecuResponseType) {
        diogenesName = ecuResponseType.getDiogenesName();
        serialNumber = ecuResponseType.getSerialNumber();
        // The lists are kept as the source returned them, with no copy made here. Changes made
        // elsewhere to those same list objects therefore show through the read-only views.
        scnPlant = ecuResponseType.getScnPlant();
        scn = ecuResponseType.getScn();
        cvn = ecuResponseType.getCvn();
        cvnMissing = ecuResponseType.isCvnIsMissing();
        hardwarePartnumber = ecuResponseType.getHardwarePartNumber();
        usageParameterTypes = null;
        ecuResponseType.getEcuParameters();
        components = null;
        // This list is private and final and nothing adds to it, so getSoftwares always yields an
        // empty read-only list.
        softwares = new ArrayList<BackendRequestData.ISoftwareResponseType>();
    }

	@Override
	public String getDiogenesName() {
		return diogenesName;
	}

	@Override
	public String getSerialNumber() {
		return serialNumber;
	}

	@Override
	public List<String> getScnPlant() {
		// The view rejects add, remove and set with UnsupportedOperationException, so a caller
		// must copy the list to change it.
		return Collections.unmodifiableList(scnPlant);
	}

	@Override
	public String getHardwarePartNumber() {
		return hardwarePartnumber;
	}

	@Override
	public List<String> getScn() {
		return Collections.unmodifiableList(scn);
	}

	@Override
	public String getCvn() {
		return cvn;
	}

	@Override
	public Boolean isCvnIsMissing() {
		return cvnMissing;
	}

	@Override
	public List<BackendRequestData.IUsageParameterType> getEcuParameters() {
		return Collections.unmodifiableList(usageParameterTypes);
	}

	@Override
	public List<BackendRequestData.ComponentResponseType> getAdditionalComponents() {
		// Each call returns a fresh, mutable, empty list, so whatever a caller adds stays out of
		// the wrapper and out of later calls.
		return new ArrayList<BackendRequestData.ComponentResponseType>();
	}

	@Override
	public List<BackendRequestData.ISoftwareResponseType> getSoftwares() {
		return Collections.unmodifiableList(softwares);
	}

	@Override
    public String toString() {
        // Null fields print as the text null, so usageParameters and components always show that
        // way.
        return String.format("Ecu [diogenesName=%s, serialNumber=%s, scnPlant=%s, hardwarePartnumber=%s, scn=%s, cvn=%s, cvnMissing=%s, usageParameters=%s, components=%s, softwares=%s]",
                            	diogenesName,
                            	serialNumber,
                            	scnPlant,
                            	hardwarePartnumber,
                            	scn,
                            	cvn,
                            	cvnMissing,
                            	usageParameterTypes,
                            	components,
                            	softwares);
    }

}
