/*
 * Runs the get certificate entry start service for one pair of certificate identification and
 * certificate entry. It decodes the response into the routine info, the verification result, the
 * echoed identification and entry, and the raw certificate bytes. It is the
 * IGetCertificateEntryContext that GetCertificateEntryContextBuilder creates, and it relies on
 * CebasContextBase for executer creation, request parameters and response extraction. The
 * identification and entry are fixed at construction, so each instance always requests the same
 * certificate.
 */
package com.ixtatia.ib.asam.cebas;

import asam.d.MCDResult;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccessDiagCommPrimitiveExecuter;
import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.asam.cebas.models.CertificateEntry;
import com.ixtatia.ib.asam.cebas.models.CertificateIdentification;
import com.ixtatia.ib.asam.cebas.models.GetCertificateEntryVerificationResult;
import com.ixtatia.ib.asam.cebas.models.RoutineInfo;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class GetCertificateEntryByServiceContext extends CebasContextBase implements IGetCertificateEntryContext {
	private static final String serviceId = "Get_Certificate_Entry_Start";
	
	private final CertificateIdentification certificateId;
	private final CertificateEntry certificateEntry;
	
	public GetCertificateEntryByServiceContext(IAsamService asamServiceAdapter, CertificateIdentification certificateId, CertificateEntry certificateEntry) {
		super(asamServiceAdapter, serviceId);
		this.certificateId = certificateId;
		this.certificateEntry = certificateEntry;
	}

    @Override
    public Optional<GetCertificateEntryResultData> createExecuteServiceExtractResult() throws AsamAccessException, ControlFlowException {
		try (IAsamAccessDiagCommPrimitiveExecuter diagCommPrimitiveExecuter = createDiagCommPrimitiveExecuterByServiceId()) {
			// set input parameters Certificate_Identification and Certificate_Entry
			addRequestParameter(diagCommPrimitiveExecuter, GetCertificateEntryDataParameters.In_Certificate_Identification.getId(), certificateId.getId());
			// Both inputs must be set before executeSync; they are sent as the getId strings of
			// the model values.
			addRequestParameter(diagCommPrimitiveExecuter, GetCertificateEntryDataParameters.In_Certificate_Entry.getId(), certificateEntry.getId());
			
			// execute request
			MCDResult mcdResult = diagCommPrimitiveExecuter.executeSync();
			// extractResult either returns a new object or throws, so the Optional returned here
			// is never empty. Keeping the return inside the try block ensures extraction finishes
			// before the executer is closed.
			return Optional.ofNullable(extractResult(mcdResult));
		}
	}

	private GetCertificateEntryResultData extractResult(MCDResult mcdResult) throws AsamAccessException {
		String routineInfoExtract = extractStringValue(mcdResult, GetCertificateEntryDataParameters.Out_Routine_Info.getId());
		RoutineInfo routineInfo = RoutineInfo.getFor(routineInfoExtract);

		String verificationResultExtract = extractStringValue(mcdResult, GetCertificateEntryDataParameters.Out_Verification_Result.getId());
		GetCertificateEntryVerificationResult verificationResult = GetCertificateEntryVerificationResult.getFor(verificationResultExtract);
		
		// The identification and entry are read back from the response rather than reused from the
		// fields, so the result data reflects what the ECU actually reported.
		String certificateIdentificationExtract = extractStringValue(mcdResult, GetCertificateEntryDataParameters.Out_Certificate_Identification.getId());
		CertificateIdentification certificateIdentification = CertificateIdentification.getFor(certificateIdentificationExtract);
		
		String certificateEntryExtract = extractStringValue(mcdResult, GetCertificateEntryDataParameters.Out_Certificate_Entry.getId());
		CertificateEntry certificateEntry = CertificateEntry.getFor(certificateEntryExtract);
		
		// The GetCertificateEntryResultData constructor copies this array again.
		byte[] certificateContent = extractCertificateContent(mcdResult);
		
		return new GetCertificateEntryResultData(routineInfo, verificationResult, certificateIdentification, certificateEntry, certificateContent);
	}
	
	private byte[] extractCertificateContent(MCDResult mcdResult) throws AsamAccessException {
		return extractBytes(mcdResult, GetCertificateEntryDataParameters.Out_Certificate_Content.getId());		
	}


}
