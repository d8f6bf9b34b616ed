/*
 * Converts one ECU's coding block from the target-state reply into a TargetStateEcuCoding. It
 * carries over the backend key identifier in both its string and byte-array forms, wraps the
 * new-coding part and the used certificate, and combines them into a TargetStateEcuCodingImpl. The
 * builder is constructed with a non-null coding block; TargetStateResponseBuilder only creates it
 * after checking for null.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.json.mags.v20250423.TargetstateV7;
import com.ixtatia.ascc.json.mags.v20250423.TargetstateV7.TargetstateV7Response.EcusArray.Coding;
import com.ixtatia.ascc.json.mags.v20250423.TargetstateV7.TargetstateV7Response.EcusArray.Coding.Newcoding;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

class TargetStateResponseEcuCodingInstructionBuilder {

	private static final IBProtocol logger = 
			IBProtocol.getLogger(TargetStateResponseEcuCodingInstructionBuilder.class);
	
	private final TargetstateV7.TargetstateV7Response.EcusArray.Coding ecuCoding;

	TargetStateResponseEcuCodingInstructionBuilder(TargetstateV7.TargetstateV7Response.EcusArray.Coding ecuCoding) {
		this.ecuCoding = ecuCoding;
	}
	
	public BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuCoding build() {

		String backendKeyIdentifier = ecuCoding.getBackendKeyIdentifier();
		byte[] backendKeyIdentifierAsByteArray = ecuCoding.getBackendKeyIdentifierAsByteArray();

		TargetstateV7.TargetstateV7Response.EcusArray.Coding.Newcoding newcoding = ecuCoding.getNewcoding();
		BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuCoding.TargetStateEcuCodingNew ecuCodingNew = null;
		// If the new-coding part is absent, the result carries null for it.
		if(newcoding != null) {
			ecuCodingNew = new TargetStateEcuCodingNewImpl(newcoding);
		}
		
		// A missing new-coding part is logged as an error, but building goes on and returns a
		// coding object without it.
		if(newcoding == null) {
			logger.error("newcoding is null -  this state is not allowed => backend error");
		}
		// The certificate wrapper is always created, whatever getUsedCertificate() returns.
		BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuCoding.TargetStateEcuCodingCertificate ecuCodingCertificate = 
				new TargetStateEcuCodingCertificateImpl(ecuCoding.getUsedCertificate());
		
		return new TargetStateEcuCodingImpl(backendKeyIdentifier, backendKeyIdentifierAsByteArray, ecuCodingNew, ecuCodingCertificate);
	}
}
