/*
 * Runs the ECU service named by serviceId to replace trust-model certificates and turns the
 * response into a status result. replace opens an executer through the base class and adds the
 * certificates as one byte-array request parameter. It then executes synchronously and reads the
 * routine info and verification result texts from the response. The executer is opened in
 * try-with-resources, so it is closed once the result is built or as soon as any step throws.
 */
package com.ixtatia.ib.asam.cebas;

import asam.d.MCDResult;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccessDiagCommPrimitiveExecuter;
import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.asam.cebas.models.CebasServiceParameters;
import com.ixtatia.ib.asam.cebas.models.RoutineInfo;
import com.ixtatia.ib.asam.cebas.models.TrustModelPDUCertificate;
import com.ixtatia.ib.asam.cebas.models.TrustModelPDUCertificatesData;
import com.ixtatia.ib.asam.cebas.models.TrustModelReplaceCertificatesStatusResult;
import com.ixtatia.ib.asam.cebas.models.TrustModelReplaceCertificatesVerificationResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.nio.charset.Charset;
import java.util.List;
import java.util.stream.Collectors;

public class ReplaceTrustModelCertificatesContext extends CebasContextBase {

	/**
	 * Passed to the base class at construction; it names the service whose executer replace
	 * creates.
	 */
	final static String serviceId = "Replace_Trust_model_Certificates_Start";

	public ReplaceTrustModelCertificatesContext(final IAsamService ecuAsamServiceAdapter) {
		super(ecuAsamServiceAdapter, serviceId);
	}

	public TrustModelReplaceCertificatesStatusResult replace(final TrustModelPDUCertificatesData replaceTmCertificatesData)
			throws AsamAccessException, ControlFlowException {
		// Closing happens only after extractDistributionResult returns, so the response is read
		// while the executer is still open.
		try (final IAsamAccessDiagCommPrimitiveExecuter executer = createDiagCommPrimitiveExecuterByServiceId()) {
			addReplaceParameters(executer, replaceTmCertificatesData);
			final MCDResult mcdResult = executer.executeSync();
			return extractDistributionResult(mcdResult);
		}
	}

	private void addReplaceParameters(
			final IAsamAccessDiagCommPrimitiveExecuter executer,
			final TrustModelPDUCertificatesData replaceTmCertificatesData) throws AsamAccessException,
			ControlFlowException {
		addRequestParameters(executer, CebasServiceParameters.Trust_Certificates.getId(),
				getCertificatesAsStringList(replaceTmCertificatesData));
	}

	/**
	 * The certificates in the order they were added.
	 */
	private List<String> getCertificatesAsStringList(final TrustModelPDUCertificatesData replaceTmCertificatesData) {
		// Order is kept, so the first certificate added is first in the list handed on. An empty
		// certificate list gives an empty parameter list.
		return replaceTmCertificatesData.getPduDataCertificatesList().stream()
				.map(TrustModelPDUCertificate::getCertificate).collect(Collectors.toList());
	}

	/**
	 * The certificate texts hold the decoded certificate bytes in the platform default charset;
	 * they go to the ECU as those bytes, one list entry per certificate.
	 */
	private void addRequestParameters(final IAsamAccessDiagCommPrimitiveExecuter executer, final String parameterId,
			final List<String> certificates) throws AsamAccessException, ControlFlowException {
		addRequestParametersForByteArray(executer, parameterId, certificates.stream()
				.map(certificate -> certificate.getBytes(Charset.defaultCharset())).collect(Collectors.toList()));
	}

	private TrustModelReplaceCertificatesStatusResult extractDistributionResult(final MCDResult mcdResult) throws AsamAccessException {
		String routineInfoExtract = extractStringValue(mcdResult, CebasServiceParameters.RoutineInfo.getId());
		final RoutineInfo routineInfo = RoutineInfo.getFor(routineInfoExtract);

		String verificationResultExtract = extractStringValue(mcdResult, CebasServiceParameters.Verification_Result.getId());
		// A verification text that matches no known value becomes Undefined rather than null.
		final TrustModelReplaceCertificatesVerificationResult verificationResult = TrustModelReplaceCertificatesVerificationResult.getFor(verificationResultExtract);

		final TrustModelReplaceCertificatesStatusResult tmReplaceCertificatesStatusResult = new TrustModelReplaceCertificatesStatusResult(routineInfo, verificationResult);
		return tmReplaceCertificatesStatusResult;
	}
}
