/*
 * Wraps one certificate replacement as a retriable CEBAS task keyed as CERT_UPDATE. call builds a
 * module from its task context and runs it. It then reports success on the context's progress
 * presenter and in the log, and returns the ASAM verification result.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.cebas.ReplaceEcuCertificatesVerificationResult;
import com.ixtatia.ib.cebas.taskhandling.CebasTaskKey;
import com.ixtatia.ib.cebas.taskhandling.RetriableCebasTask;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.exceptions.CebasTaskException;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class CertificateReplacementTask implements 
								RetriableCebasTask<ReplaceEcuCertificatesVerificationResult> {

	private static final IBProtocol logger = IBProtocol.getLogger(CertificateReplacementTask.class);
	private final CertificateReplacementTaskContext context;
	
	CertificateReplacementTask(CertificateReplacementTaskContext context) {
		this.context = context;
	}

	/**
	 * An ASAM access failure is rethrown as CebasTaskException with the same message and cause,
	 * while ControlFlowException passes through unchanged.
	 */
	@Override
	public ReplaceEcuCertificatesVerificationResult call() throws CebasTaskException, ControlFlowException {
		try {
			final String diogenesName = context.getDiogenesName(); 
			// The use case is appended in brackets, so log lines for the same ECU under different
			// use cases can be told apart.
			final String ecuInfo = diogenesName + "[useCase=" + context.getUseCase() + "]";
			logger.info("Certificate replacement will now be executed for ECU=" + ecuInfo);
			// A new module is created on every call, so a retry starts with fresh working data
			// rather than reusing a previous attempt's module.
			final CertificateReplacementModule certReplModul = context.createCertificateReplacementModule();
			final ReplaceEcuCertificatesVerificationResult result = certReplModul.run();			
			context.getProgressPresenter().setText("OK - Certificate replacement finished for ecu=" + diogenesName);
			logger.info("Certificate replacement succeeded for ECU=" + diogenesName);
			logger.info("Check after replacement for ECU=" + diogenesName);
			return result;
		} catch (AsamAccessException e) {
			throw new CebasTaskException(e.getMessage(), e);
		} 
	}

	@Override
	public CebasTaskKey getTaskId() {
		return CebasTaskKey.CERT_UPDATE;
	}

}
