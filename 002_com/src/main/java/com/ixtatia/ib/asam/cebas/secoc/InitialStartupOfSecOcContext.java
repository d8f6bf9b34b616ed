/*
 * Runs the diagnostic job for the SecOC initial startup certificate: it sends one ECU certificate,
 * executes the job synchronously, and turns the response into a status and a list of PKI code
 * infos. The job id is read from CebasTaskKey.SECOCIB_UPDATE once, when the class loads, and
 * handed to the base class, which creates the executer and reads parameters and values.
 */
package com.ixtatia.ib.asam.cebas.secoc;

import asam.d.MCDResult;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccessDiagCommPrimitiveExecuter;
import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.asam.cebas.CebasContextBase;
import com.ixtatia.ib.asam.cebas.models.CebasServiceParameters;
import com.ixtatia.ib.asam.cebas.models.InitialStartupOfSecOcResult;
import com.ixtatia.ib.asam.cebas.models.InitialStartupOfSecOcStatus;
import com.ixtatia.ib.asam.cebas.models.PkiCodeInfo;
import com.ixtatia.ib.cebas.taskhandling.CebasTaskKey;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class InitialStartupOfSecOcContext extends CebasContextBase {

	private static final IBProtocol logger = IBProtocol.getLogger(InitialStartupOfSecOcContext.class);
	private static final String SecOCIbJobId = CebasTaskKey.SECOCIB_UPDATE.getId();

	public InitialStartupOfSecOcContext(final IAsamService vsmAsamServiceAdapter) {

		super(vsmAsamServiceAdapter, SecOCIbJobId);
	}

	/**
	 * get the ISCert for the SecOC and executes diagCommPrimitive.
	 * @param ecuCertificate
	 * @return {@link InitialStartupOfSecOcResult} which contains isSecOcStatus, {@link PkiCodeInfo}
	 * @throws AsamAccessException
	 * @throws ControlFlowException
	 */
	InitialStartupOfSecOcResult getSecOCISCert(final byte[] ecuCertificate) throws ControlFlowException, AsamAccessException {

		// A fresh executer is opened for each call and closed by try-with-resources, so the status
		// and the PKI code infos are both read from mcdResult inside this block, before close
		// runs.
		try (IAsamAccessDiagCommPrimitiveExecuter executer = this.createDiagCommPrimitiveExecuterByServiceId()) {

			this.addSecOcISCertParameters(executer, ecuCertificate);

			// Execute
			logger.logSeparationLong();
			logger.info("try execute global Job=" + SecOCIbJobId);
			final MCDResult mcdResult = executer.executeSync();

			final InitialStartupOfSecOcStatus isSecOcStatus = this.extractISSecOcStatus(mcdResult);
			List<PkiCodeInfo> pkiCodeInfos = super.extractPkiCodeInfos(mcdResult);

			return new InitialStartupOfSecOcResult(isSecOcStatus, pkiCodeInfos);

		} catch (AsamAccessException e) {
			logger.warn("Error while getSecOCISCert executing service=" + SecOCIbJobId);
			throw e;
		}
	}

	private void addSecOcISCertParameters(final IAsamAccessDiagCommPrimitiveExecuter executer, final byte[] ecuCertificate) throws AsamAccessException, ControlFlowException {

		// add ECU Certificate
		this.addRequestParameter(executer, CebasServiceParameters.ECU_Certificate.getId(), ecuCertificate);
	}

	/**
	 * Reads the Status parameter as text and maps it through InitialStartupOfSecOcStatus.getFor to
	 * the status type.
	 */
	private InitialStartupOfSecOcStatus extractISSecOcStatus(final MCDResult mcdResult) throws AsamAccessException {

		final String status = this.extractStatus(mcdResult);

		final InitialStartupOfSecOcStatus secOcStatus = InitialStartupOfSecOcStatus.getFor(status);
		return secOcStatus;
	}

	private String extractStatus(final MCDResult mcdResult) throws AsamAccessException {
		return this.extractStringValue(mcdResult, CebasServiceParameters.Status.getId());
	}

}
