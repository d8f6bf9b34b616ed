/*
 * Assembles the backend request for ECU certificates from trust-model data: the ECU CSR bytes, the
 * content of a certificate entry, a supplier public key and signature when supplier data is given,
 * and optMbSnr passed through as is. build creates the request object and lets
 * BackendRequestClientDataBuilder fill the shared client fields into that same object. It then
 * returns the object.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.asam.cebas.GetCertificateEntryResultData;
import com.ixtatia.ib.asam.cebas.models.TrustModelCsrSupplierSignatureData;
import com.ixtatia.ib.asam.cebas.models.TrustModelEcuCsrData;
import com.ixtatia.ib.common.services.backend.BackendRequestClientDataBuilder;
import com.ixtatia.ib.common.services.backend.request.impl.GetEcuCertificatesRequestDataImpl;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

class GetEcuCertificatesRequestDataBuilder {

	private final TrustModelEcuCsrData			tmEcuCsrData;
										
	private final GetCertificateEntryResultData certificateEntryResultData;
	/**
	 * May be null; the supplier key and signature of the request then stay null.
	 */
	private final TrustModelCsrSupplierSignatureData optTmCsrSupplierSignatureData;
	private final String optMbSnr;
										
	GetEcuCertificatesRequestDataBuilder(final String optMbSnr,
									     final TrustModelEcuCsrData			tmEcuCsrData,
									     final GetCertificateEntryResultData certificateEntryResultData,
									     final TrustModelCsrSupplierSignatureData optTmCsrSupplierSignatureData) {		
		this.optMbSnr = optMbSnr;
		this.tmEcuCsrData           				= tmEcuCsrData;										
		this.certificateEntryResultData 			= certificateEntryResultData; 
		this.optTmCsrSupplierSignatureData 			= optTmCsrSupplierSignatureData;
	}

	BackendRequestData.GetEcuCertificatesRequestData build() {
		
		byte[] csrEcuPublicKey = this.tmEcuCsrData.getEcuCsr();	
		byte[] signedCertificateBytes = this.certificateEntryResultData.getCertificateContent();
		byte[] optCsrSupplierPublicKey = null;
		byte[] optCsrSupplierSignature = null;
		
		// Without supplier signature data nothing is read from it, and both supplier arguments go
		// to the request as null.
		if (this.optTmCsrSupplierSignatureData != null){
			optCsrSupplierPublicKey =  this.optTmCsrSupplierSignatureData.getSupplierPublicKey();
			optCsrSupplierSignature =  this.optTmCsrSupplierSignatureData.getSupplierSignature();
		}
		
		// Argument order: certificate content first, then the ECU CSR, then supplier key, supplier
		// signature and optMbSnr.
		GetEcuCertificatesRequestDataImpl requestData = new GetEcuCertificatesRequestDataImpl(signedCertificateBytes,csrEcuPublicKey,optCsrSupplierPublicKey,optCsrSupplierSignature,this.optMbSnr);
				
		BackendRequestClientDataBuilder builder = new BackendRequestClientDataBuilder(requestData);
		// build returns nothing and works on requestData itself, which is why that same object is
		// returned afterwards.
		builder.build();
		
		return requestData;
	}
}
