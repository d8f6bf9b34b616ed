/*
 * Runs the SecOC initial-startup teach-in for one ECU as four steps in order: read the ECU
 * certificate, add it to the VSM network, have the shared secret encrypted, then have it
 * distributed. run shows an indeterminate progress display, records in a SecOcDataResultModel how
 * far the steps got, and hides the display again in every case. A routine that reports it is still
 * in progress is repeated after a wait, and the certificate step is retried once when a CSR was
 * created. Any other failure ends as a SecOcIbTeachInException that carries the model.
 */
package com.ixtatia.ib.cebas.secoc;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.cebas.models.EcuCertificateData;
import com.ixtatia.ib.asam.cebas.models.InitialStartupOfSecOcResult;
import com.ixtatia.ib.asam.cebas.models.InitialStartupOfSecOcStatus;
import com.ixtatia.ib.asam.cebas.models.RoutineInfo;
import com.ixtatia.ib.asam.cebas.models.SecOcEcuSharedSecretDistributionResult;
import com.ixtatia.ib.asam.cebas.models.SecOcEcuSharedSecretDistribution_VerificationResult;
import com.ixtatia.ib.asam.cebas.models.SecOcModel;
import com.ixtatia.ib.asam.cebas.models.SecOcVerificationResult;
import com.ixtatia.ib.asam.cebas.secoc.SecOcEcuSharedSecretEncryption;
import com.ixtatia.ib.common.gui.views.progress.common.IProgressPresenter;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class SecOcTeachInModule extends SecOcTeachInModuleBase implements ISecOcTeachInModule{

	private static final IBProtocol logger = IBProtocol.getLogger(SecOcTeachInModule.class);
	private final String title = getClass().getSimpleName();
	
	private final SecOCTeachinModuleContext context;

	public SecOcTeachInModule(SecOCTeachinModuleContext context) {
		super (context);
		this.context = context;
	}
	
	@Override
	public SecOcDataResultModel run() throws SecOcIbTeachInException, ControlFlowException {
		IProgressPresenter progressPresenter = progressAdapter.getProgressPresenter();
		SecOcDataResultModel secOcDataResultModel = new SecOcDataResultModel();
		
		try {
			progressPresenter.show();
			progressPresenter.setIndeterminate(true);
			
			runSecOC(secOcDataResultModel);
			
		} catch(SecOcIbTeachInException e) {
			// handleSecOCIbEx sets the failure text, attaches the model, marks a CSR-created error
			// and rethrows, so this branch never returns normally.
			handleSecOCIbEx(progressPresenter, secOcDataResultModel, e);
			
		} catch(AsamAccessException e) {
			// The failure text is shown before the exception is rethrown, as in the other branch.
			progressPresenter.setText(getSecOCExecutionFailedText());
			
			//all AsamAccessExceptions are mapped to a SecOcIbTeachInException
			throw new SecOcIbTeachInException(e.getMessage(), e, secOcDataResultModel);			
		} finally {
			// Runs on success, on both mapped failures, and on ControlFlowException, which passes
			// through unchanged.
			progressPresenter.hide();
		}
		
		return secOcDataResultModel;
	}


	private void runSecOC(SecOcDataResultModel secOcDataResultModel) throws ControlFlowException, AsamAccessException, SecOcIbTeachInException{
		// Each flag is set false before its step and true after it. A step that throws therefore
		// leaves its own flag false and the flags of later steps untouched, and the aqua logger
		// reads these flags per step.
		secOcDataResultModel.setEcuCertificateRead(false);
		EcuCertificateData teachInCertificateData = context.getEcuCertificateReader().read();
		secOcDataResultModel.setEcuCertificateRead(true);
		
		secOcDataResultModel.setSecOCJobExecution(false);
		
		// Throws if the certificate is not accepted, so encryption below runs only after the
		// certificate was added.
		addTeachInEcuCertificateToVsmNetwork(teachInCertificateData);
		
		secOcDataResultModel.setSecOCJobExecution(true);
		
		secOcDataResultModel.setSecOcShareEncryptedSecret(false);
		SecOcModel secOcSharedSecretEncryptionData = secOcEcuSharedSecretEncryption(teachInCertificateData);
		secOcDataResultModel.setSecOcShareEncryptedSecret(true);	
		
		secOcDataResultModel.setSecOcDistributeEncryptedSecret(false);
		secOcEcuSharedSecretDistribution(secOcSharedSecretEncryptionData);
		secOcDataResultModel.setSecOcDistributeEncryptedSecret(true);
	}
	

	private void secOcEcuSharedSecretDistribution(SecOcModel secOcRequestData) 
			throws ControlFlowException, AsamAccessException, SecOcIbTeachInException {
		SecOcEcuSharedSecretDistributionResult distribute = context.getSecOcEcuSharedSecretDistribution().distribute(secOcRequestData);
		
		RoutineInfo routineInfo = distribute.getRoutineInfo();
		SecOcEcuSharedSecretDistribution_VerificationResult verificationResult = distribute.getVerificationResult();		
		// A successful routine is not enough on its own; the verification result must also have
		// succeeded.
		if (RoutineInfo.isRoutineSuccessfullyCompleted(routineInfo)) {
			logger.logSeparationLong();			
			logger.info(title, "SecOcEcuSharedSecretDistributionModul successfully completed");
			handleRoutineSuccessfullyCompleted("SecOcEcuSharedSecretDistribution failed, ", routineInfo, verificationResult);		
		} else if (RoutineInfo.RoutineInProgress == routineInfo) {
			// wait for some seconds and try to access = then repeat this routine 
			waitForRepeatition();
			// After the wait the whole distribute call repeats with the same request data, and it
			// keeps doing so for as long as the routine reports in progress.
			secOcEcuSharedSecretDistribution(secOcRequestData);			
		} else {
			// Any other routine state fails, with the routine id and the verification value in the
			// message.
			throw new SecOcIbTeachInException(buildExceptionMessage("SecOcEcuSharedSecretDistribution failed, ", 
					routineInfo, verificationResult.getValue()));			
		}
	}

	private void handleRoutineSuccessfullyCompleted(String moduleInfoFailed, RoutineInfo routineInfo,
			SecOcEcuSharedSecretDistribution_VerificationResult verificationResult) 
					throws SecOcIbTeachInException {
		// A routine that completed but whose verification did not succeed still throws, using the
		// given prefix.
		if(verificationResult.isSucceeded()) {
			return;
		}
		throw new SecOcIbTeachInException(buildExceptionMessage(moduleInfoFailed, routineInfo, verificationResult.getValue()));
	}


	private void addTeachInEcuCertificateToVsmNetwork(EcuCertificateData teachInCertificateData) 
			throws AsamAccessException, ControlFlowException, SecOcIbTeachInException {

		// addCertificateToVsmNetwork
		InitialStartupOfSecOcResult result = context.getInitialStartupOfSecOc().getSecOCISCert(teachInCertificateData.getEcuCertificate());
		// PKI code infos are checked before the status, so a PKI error wins even when the status
		// is OK.
		handlePkiInfoErrorsIfRequired(result.getPkiCodeInfos());
		
		InitialStartupOfSecOcStatus secOcStatus = result.getStatus();
		// OK ends the step. A CSR-created status is retried while the incremented counter stays
		// below maxIndex. With the counter starting at 0, the first CSR status raises it to 1 and
		// retries; the second raises it to 2 and falls through to the exception.
		if (InitialStartupOfSecOcStatus.OK == result.getStatus()) {
			return;
		} else if (InitialStartupOfSecOcStatus.NoSecOcIsCertButCSRCreated == secOcStatus && ++addCertificateToVsmNetworkIndex < maxIndex) {
			// repeat this routine once the CSR has been created
			addTeachInEcuCertificateToVsmNetwork(teachInCertificateData);
		} else {
			// Every other non-OK status, including CSR created after the retry, is thrown as
			// SecOcIbCsrCreatedException, which handleSecOCIbEx records as a CSR-created error.
			throw new SecOcIbCsrCreatedException("addCertificateToVsmNetwork Error secStatus="+secOcStatus.getStatus());
		}
	}


	private SecOcModel secOcEcuSharedSecretEncryption(EcuCertificateData teachInCertificateData) 
			throws ControlFlowException, AsamAccessException, SecOcIbTeachInException {
		SecOcEcuSharedSecretEncryption secOcEcuSharedSecretEncryption = context.getSecOcEcuSharedSecretEncryption();
		SecOcModel secOcData = secOcEcuSharedSecretEncryption.execute(teachInCertificateData);

		RoutineInfo routineInfo = secOcData.getRoutineInfo();
		SecOcVerificationResult verificationResult = secOcData.getVerificationResult();
		// The encrypted data goes on to the distribution step only after its verification passed.
		if (RoutineInfo.isRoutineSuccessfullyCompleted(routineInfo)) {
			handleRoutineSuccessfullyCompleted("SecOcEcuSharedSecretEncryption failed, ", routineInfo, verificationResult);
			return secOcData;
		} else if (RoutineInfo.RoutineInProgress == routineInfo) {
			// wait for some seconds and try to access = then repeat this routine 		
			waitForRepeatition();
			// Same in-progress handling as distribution: wait, then run the encryption again with
			// the same certificate.
			return secOcEcuSharedSecretEncryption(teachInCertificateData);			
		} else {
			throw new SecOcIbTeachInException(buildExceptionMessage("SecOcEcuSharedSecretEncryption failed, ", 
					routineInfo, verificationResult.getValue()));			
		}
	}
	


	private void handleRoutineSuccessfullyCompleted(String moduleInfoFailed, RoutineInfo routineInfo,
			SecOcVerificationResult verificationResult) 
			throws SecOcIbTeachInException{
		if(verificationResult.isSucceeded()) {
			return;
		}
		throw new SecOcIbTeachInException(buildExceptionMessage(moduleInfoFailed, routineInfo, verificationResult.getValue()));
	}
}
