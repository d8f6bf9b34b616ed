/*
 * Public request data for a GetSisSignatureBlock backend call, holding an ECU serial number, a
 * software part number and a software version under the GetSisSignatureBlockRequestData usecase.
 * Unlike the package-private request classes beside it, this class can be constructed from outside
 * the package.
 */
package com.ixtatia.ib.common.services.backend.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

public class GetSisSignatureBlockRequestDataImpl extends BaseRequestData
		implements BackendRequestData.GetSisSignatureBlockRequestData {

	private final String ecuSerialnumber;
	private final String swPartnumber;
	private final String swVersion;

	/**
	 * The parameter names differ in case from the field names, so the first two assignments need
	 * no this prefix.
	 */
	public GetSisSignatureBlockRequestDataImpl(String ecuserialNumber, String swpartnumber, String swVersion) {
		super(GetSisSignatureBlockRequestData.usecase);
		ecuSerialnumber = ecuserialNumber;
		swPartnumber = swpartnumber;
		this.swVersion = swVersion;
	}

	public String getEcuSerialnumber() {
		return ecuSerialnumber;
	}

	public String getSwPartnumber() {
		return swPartnumber;
	}

	public String getSwVersion() {
		return swVersion;
	}

}
