/*
 * Builds the backend request for an SIS signature block from an ECU serial number, a software part
 * number and a software version. BackendRequestClientDataBuilder then adds the shared client
 * fields to that same request object. The object is returned afterwards.
 */
package com.ixtatia.ib.common.services.backend;

import com.ixtatia.ib.common.services.backend.request.impl.GetSisSignatureBlockRequestDataImpl;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

class GetSisRequestDataBuilder {

	private final String ecuSerialNumber;

	private final String swPartnumber;

	private final String swVersion;

	GetSisRequestDataBuilder(final String ecuSerialNumber, final String swPartnumber, String swVersion) {
		this.ecuSerialNumber = ecuSerialNumber;
		this.swPartnumber = swPartnumber;
		this.swVersion = swVersion;
	}

	BackendRequestData.GetSisSignatureBlockRequestData build() {		
		GetSisSignatureBlockRequestDataImpl requestData = new GetSisSignatureBlockRequestDataImpl(this.ecuSerialNumber,this.swPartnumber,this.swVersion);
		new BackendRequestClientDataBuilder(requestData).build();		
		return requestData;
	}
}
