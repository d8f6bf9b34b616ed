/*
 * Reads one certificate entry through a service call that a subclass supplies, and polls while the
 * ECU reports the routine as in progress. It returns the certificate either as an uppercase hex
 * string or as a byte copy. Success needs both a successfully completed routine and a succeeded
 * verification result. Every other outcome, as well as an empty result and any
 * AsamAccessException, ends in EcuBlServiceException, while ControlFlowException passes through
 * unchanged.
 */
package com.ixtatia.ib.asam.cebas;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.cebas.models.RoutineInfo;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import jakarta.xml.bind.DatatypeConverter;

import java.util.Optional;

public abstract class GetCertificateEntryBaseReader {
	/**
	 * Pause before each repeated poll, passed to ThreadUtil.doDelay.
	 */
	private final static int timeToWaitForRepeatition = 2000;
	
	/**
	 * Result of the latest doRead. It is cleared at the start of every read and set only on
	 * success, so a failed read never leaves earlier content behind.
	 */
	private byte[] certificateContent;
	
	
	/**
	 * Example: content bytes 0x0A 0xFF yield "0AFF".
	 */
	public final String read() throws ControlFlowException, EcuBlServiceException {
		doRead();
		// create hex string
		return DatatypeConverter.printHexBinary(certificateContent).toUpperCase();				
	}

	public final byte[] readAsByteArray() throws ControlFlowException, EcuBlServiceException {
		doRead();
		// Returns a copy so that callers cannot change the stored content.
		return certificateContent.clone();				
	}
	
	private void doRead() throws ControlFlowException, EcuBlServiceException {
		certificateContent = null;
		try {
			Optional<GetCertificateEntryResultData> resultDataOpt = executeReadCertificateEntry();
			
			if (!resultDataOpt.isPresent()) {
				throw new EcuBlServiceException("GetCertificateEntry is not available");
			}
			
			var resultData = resultDataOpt.get();
			var routineInfo = resultData.getRoutineInfo();
			if (RoutineInfo.isRoutineSuccessfullyCompleted(routineInfo)) {
				handleRoutineSuccessfullyCompleted(resultData);
			} else if (RoutineInfo.RoutineInProgress == routineInfo) {
				// Wait for repetition results
				waitForRepeatition();
				// Recursive retry: each in-progress reply costs one wait and one nested call.
				// Polling ends only when the ECU reports some other routine state.
				doRead();
			} else {
				throw new EcuBlServiceException("GetCertificateEntry failure, RoutineInfo: " + resultData.getRoutineInfo().getId() + ", VerificationResult: " + resultData.getVerificationResult().getValue());
			}
		} catch (AsamAccessException ae) {
			throw new EcuBlServiceException(ae.getMessage(), ae);
		} 
	}
	
	protected abstract Optional<GetCertificateEntryResultData> executeReadCertificateEntry() throws ControlFlowException, AsamAccessException, EcuBlServiceException;
	
	private void handleRoutineSuccessfullyCompleted(GetCertificateEntryResultData resultData) throws EcuBlServiceException {
		var verificationResult = resultData.getVerificationResult();
		if (verificationResult.isSucceeded()) {
			// extract certificate
			certificateContent  = resultData.getCertificateContent();
		} else {
			// abort
			throw new EcuBlServiceException("GetCertificateEntry failure, RoutineInfo: " + resultData.getRoutineInfo().getId() + ", VerificationResult: " + resultData.getVerificationResult().getValue());
		}		
	}
	
	private void waitForRepeatition() {
		ThreadUtil.doDelay(timeToWaitForRepeatition);
	}
}
