/*
 * Runs the SecOC teach-in sequence for an ETM ECU, using step collaborators taken from the
 * context. run wraps the work in a progress display and calls runSecOC, which runs five steps in
 * fixed order: read the ECU certificate and serial number, add the certificate to the network
 * through the initial-startup service, enhance access rights with the returned target certificate,
 * read an ephemeral public key and request shared-secret encryption with it, then distribute the
 * encrypted secret. Each routine status is checked. RoutineInProgress waits and repeats the call,
 * and other non-success statuses become SecOcIbTeachInException. A result model records which
 * steps completed.
 */
package com.ixtatia.ib.cebas.secoc;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.cebas.DiagAuthCertIdentReadData;
import com.ixtatia.ib.asam.cebas.EnhanceAccessRights;
import com.ixtatia.ib.asam.cebas.EnhanceAccessRightsRequestData;
import com.ixtatia.ib.asam.cebas.EnhanceAccessRightsResultData;
import com.ixtatia.ib.asam.cebas.TrustModelEcuCertificateReaderException;
import com.ixtatia.ib.asam.cebas.models.EnhanceAccessRightsVerificationResult;
import com.ixtatia.ib.asam.cebas.models.InitialStartupOfSecOcStatus;
import com.ixtatia.ib.asam.cebas.models.RoutineInfo;
import com.ixtatia.ib.asam.cebas.models.TrustModelEcuCertificateData;
import com.ixtatia.ib.asam.cebas.models.TrustModelEphemeralPublicKeyModel;
import com.ixtatia.ib.asam.cebas.models.TrustModelSecOcModel;
import com.ixtatia.ib.asam.cebas.models.TrustModelSecOcRequestModel;
import com.ixtatia.ib.asam.cebas.models.TrustModelSecOcStatusResult;
import com.ixtatia.ib.asam.cebas.models.TrustModelSecOcVerificationResult;
import com.ixtatia.ib.asam.cebas.secoc.InitialStartupOfSecOcEtmResult;
import com.ixtatia.ib.asam.cebas.secoc.TrustModelSecOcEcuSharedSecretEncryption;
import com.ixtatia.ib.common.gui.views.progress.common.IProgressPresenter;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class SecOcEtmTeachInModule extends SecOcTeachInModuleBase implements ISecOcTeachInModule {    

    private static final IBProtocol logger =  IBProtocol.getLogger(SecOcEtmTeachInModule.class);
    
    /**
     * Simple class name, used as the log tag or as the log message prefix.
     */
    private final String title = this.getClass().getSimpleName();
            
    /**
     * Kept typed as the ETM context so each step's collaborator can be fetched from it; the same
     * object is also handed to the base class.
     */
    private final SecOCEtmTeachinModuleContext context;
    
    public SecOcEtmTeachInModule(SecOCEtmTeachinModuleContext context) {
        super(context);
        this.context = context;
    }
    
    /**
     * Shows an indeterminate progress display, which the finally block hides on every exit. An ECU
     * certificate reader exception flagged as an accepted negative response is marked as the
     * negative-response workaround, stored in the model and returned instead of thrown. Other
     * reader exceptions and AsamAccessException are rethrown wrapped together with the model. A
     * SecOcIbTeachInException, including SecOcIbCsrCreatedException, goes to the inherited
     * handler, and the model is returned.
     */
    @Override
    public SecOcDataResultModel run() throws SecOcIbTeachInException, ControlFlowException {
        IProgressPresenter progressPresenter = progressAdapter.getProgressPresenter();
        SecOcDataResultModel secOcDataResultModel = new SecOcDataResultModel();
        try {
            progressPresenter.show();
            progressPresenter.setIndeterminate(true); 
            runSecOC(secOcDataResultModel);
        } catch (TrustModelEcuCertificateReaderException e) {
            if (e.isAcceptedNegativeResponse()) {
                logger.warn(title, "Skip/Abort necessary SecOC IB as Workaround because of Ecu (ETM) negative responses - conditions not correct", e);
                progressPresenter.setText(getSecOCExecutionFailedText());
                SecOcIbTeachInException secOcIbTeachInException 
                    = new SecOcIbTeachInException(e.getMessage(), e,secOcDataResultModel);                        
                secOcIbTeachInException.setSecOCNegativeResponseWorkaroundError();
                secOcDataResultModel.setSecOcIbTeachInException(secOcIbTeachInException);
                return secOcDataResultModel;
            } else {
                // Thrown from inside a catch block, so the next SecOcIbTeachInException catch does
                // not see it; it reaches the caller.
                throw new SecOcIbTeachInException(e.getMessage(), e, secOcDataResultModel);                
            }            
        } catch (SecOcIbTeachInException e) {
            handleSecOCIbEx(progressPresenter, secOcDataResultModel, e);
            return secOcDataResultModel;
        } catch (AsamAccessException e) {
            progressPresenter.setText(getSecOCExecutionFailedText());
            throw new SecOcIbTeachInException(e.getMessage(), e, secOcDataResultModel);
        } finally {
            progressPresenter.hide();        
        }
        return secOcDataResultModel;
    }  
    
    /**
     * Each step clears its model flag before it starts and sets it only after it succeeds. If an
     * exception ends the run early, the failing step reads false and every earlier step reads
     * true. The steps feed each other: certificate and serial number go into the network addition,
     * its result goes into access rights, the ephemeral key goes into encryption, and the
     * encryption result goes into distribution.
     */
    private void runSecOC(SecOcDataResultModel secOcDataResultModel) 
            throws ControlFlowException, TrustModelEcuCertificateReaderException, 
                    SecOcIbTeachInException, AsamAccessException {
        secOcDataResultModel.setEcuCertificateRead(false);
        Optional<TrustModelEcuCertificateData> teachInCertificateData = context.getEcuCertificateReader().read();
        // An empty certificate stops the run before the serial number is read, and the certificate
        // flag stays false.
        if (teachInCertificateData.isEmpty()) {
            throw new SecOcIbTeachInException("Missing Trust_model_ECU_certificate_Read");
        }
        DiagAuthCertIdentReadData certificateIdentificationData = getDiagAuthCertIdentReadData();
        secOcDataResultModel.setEcuCertificateRead(true);
        
        secOcDataResultModel.setSecOCJobExecution(false);
        InitialStartupOfSecOcEtmResult secOcEtmResult = addTeachInEcuCertificateToVsmNetwork(teachInCertificateData.get(), certificateIdentificationData);
        secOcDataResultModel.setSecOCJobExecution(true);

        secOcDataResultModel.setSecOcEnhanceAccessRights(false);
        enhanceAccessRights(secOcEtmResult);
        secOcDataResultModel.setSecOcEnhanceAccessRights(true);
        
        secOcDataResultModel.setSecOcShareEncryptedSecret(false);
        TrustModelEphemeralPublicKeyModel ephemeralPublicKey = readEphemeralPublicKey();
        TrustModelSecOcModel secOcSharedSecretEncryptionData = secOcEcuSharedSecretEncryption(ephemeralPublicKey);
        secOcDataResultModel.setSecOcShareEncryptedSecret(true);
        
        secOcDataResultModel.setSecOcDistributeEncryptedSecret(false);
        secOcEcuSharedSecretDistribution(secOcSharedSecretEncryptionData);
        secOcDataResultModel.setSecOcDistributeEncryptedSecret(true);
    }    
   
    /**
     * Wraps the serial number from the context's provider; it is later sent with the certificate
     * to the network addition.
     */
    private DiagAuthCertIdentReadData getDiagAuthCertIdentReadData() 
            throws ControlFlowException, AsamAccessException, SecOcIbTeachInException {
        byte[] serialNumber = context.getCertificateSerialNumberProvider().getSerialNumber();        
        return new DiagAuthCertIdentReadData(serialNumber);        
    }
    
    /**
     * A completed routine must also carry a succeeded verification result, or an exception is
     * thrown. RoutineInProgress waits through the inherited method and then calls this method
     * again recursively with the same request. Any other routine status is logged and thrown.
     */
    private void secOcEcuSharedSecretDistribution(TrustModelSecOcModel secOcRequestData) 
        throws ControlFlowException, AsamAccessException, SecOcIbTeachInException {
        TrustModelSecOcStatusResult distribute 
                = context.getSecOcEcuSharedSecretDistribution().distribute(secOcRequestData);
        RoutineInfo routineInfo = distribute.getRoutineInfo();
        TrustModelSecOcVerificationResult verificationResult = distribute.getVerificationResult();
        if (RoutineInfo.isRoutineSuccessfullyCompleted(routineInfo)) {
            logger.logSeparationLong();
            logger.info(title, "TrustModelSecOcEcuSharedSecretDistribution successfully completed");
            handleRoutineSuccessfullyCompleted("TrustModelSecOcEcuSharedSecretDistribution failure, ", routineInfo, verificationResult);            
        } else if (RoutineInfo.RoutineInProgress == routineInfo) {               
            waitForRepeatition();
            secOcEcuSharedSecretDistribution(secOcRequestData);
        } else {
            logger.error(title + ": TrustModelSecOcEcuSharedSecretDistribution failure, RoutineInfo=" 
                + routineInfo.getId() + ", VerificationResult=" + verificationResult.getValue());
            throw new SecOcIbTeachInException(
                    buildExceptionMessage("TrustModelSecOcEcuSharedSecretDistribution failure, ", routineInfo, verificationResult.getValue()));
        }    
    }

    private InitialStartupOfSecOcEtmResult addTeachInEcuCertificateToVsmNetwork(
            TrustModelEcuCertificateData teachInCertificateData,
            DiagAuthCertIdentReadData certificateIdentificationData) 
            throws AsamAccessException, ControlFlowException, SecOcIbTeachInException {
        InitialStartupOfSecOcEtmResult secOcEtmResult 
                = context.getInitialStartupOfSecOc().getSecOCISCert(
                        teachInCertificateData.getEcuCertificate(), 
                        certificateIdentificationData.getSerialNumber());  
        
        // Runs before the status check, so it sees every response, including OK ones.
        super.handlePkiInfoErrorsIfRequired(secOcEtmResult.getPkiCodeInfos());

        InitialStartupOfSecOcStatus secOcStatus = secOcEtmResult.getIsSecOcStatus();
        if (InitialStartupOfSecOcStatus.OK == secOcStatus) {
            return secOcEtmResult;
        }
        if ((InitialStartupOfSecOcStatus.NoSecOcIsCertButCSRCreated == secOcStatus)) {
           if (++addCertificateToVsmNetworkIndex < 2) {
               return addTeachInEcuCertificateToVsmNetwork(teachInCertificateData, certificateIdentificationData);
           }                
        }
        throw new SecOcIbCsrCreatedException("addCertificateToVsmNetwork Error secStatus=" + secOcStatus.getStatus());        
    }

    /**
     * Builds the request from the target ECU certificate returned by the network addition. Status
     * handling matches distribution: a completed routine with succeeded verification returns, a
     * completed routine with failed verification throws, RoutineInProgress waits and recurses with
     * the same startup result, and other statuses are logged and thrown.
     */
    private void enhanceAccessRights(InitialStartupOfSecOcEtmResult secOcEtmResult) throws ControlFlowException, AsamAccessException, SecOcIbTeachInException {
        EnhanceAccessRightsRequestData enhanceAccessRightsData = new EnhanceAccessRightsRequestData(secOcEtmResult.getTargetEcuCertificate());
        EnhanceAccessRights enhanceAccessRights = context.getEnhanceAccessRights();
        EnhanceAccessRightsResultData enhanceAccessRightsResultData = enhanceAccessRights.execute(enhanceAccessRightsData);
        RoutineInfo routineInfo = enhanceAccessRightsResultData.getRoutineInfo();
        EnhanceAccessRightsVerificationResult verificationResult = enhanceAccessRightsResultData.getVerificationResult();
        if (RoutineInfo.isRoutineSuccessfullyCompleted(routineInfo)) {
            handleRoutineSuccessfullyCompleted("EnhanceAccessRights failure, ", routineInfo, verificationResult);            
        } else if (RoutineInfo.RoutineInProgress == routineInfo) {               
            waitForRepeatition();
            enhanceAccessRights(secOcEtmResult);
        } else {
            logger.error(title + ": EnhanceAccessRights failure, RoutineInfo=" 
                + routineInfo.getId() + ", VerificationResult=" + verificationResult.getValue());
            throw new SecOcIbTeachInException(
                    buildExceptionMessage("EnhanceAccessRights failure, ", routineInfo, verificationResult.getValue()));
        }        
    }

    /**
     * Called only after the routine reported completion. A completed routine whose verification
     * did not succeed still counts as a failure, and the given prefix starts the exception
     * message.
     */
    private void handleRoutineSuccessfullyCompleted(String moduleInfoFailed, RoutineInfo routineInfo, EnhanceAccessRightsVerificationResult verificationResult) 
            throws SecOcIbTeachInException {
        if (verificationResult.isSucceeded()) {
           return;
        }
        throw new SecOcIbTeachInException(buildExceptionMessage(moduleInfoFailed, routineInfo, verificationResult.getValue()));        
    }
    
    /**
     * Same rule for the SecOC verification result type, which encryption and distribution use.
     */
    private void handleRoutineSuccessfullyCompleted(String moduleInfoFailed, RoutineInfo routineInfo, TrustModelSecOcVerificationResult verificationResult) 
        throws SecOcIbTeachInException {
        if (verificationResult.isSucceeded()) {
           return;
        }
        throw new SecOcIbTeachInException(buildExceptionMessage(moduleInfoFailed, routineInfo, verificationResult.getValue()));        
    }   
    
    /**
     * The key model gets no status check here; its fields are copied into the encryption request.
     */
    private TrustModelEphemeralPublicKeyModel readEphemeralPublicKey() 
            throws ControlFlowException, AsamAccessException { 
        TrustModelEphemeralPublicKeyModel ephemeralPublicKeyModel = context.getEphemeralPublicKeyReader().read();        
        return ephemeralPublicKeyModel;
    }
    
    /**
     * Copies the nonce, data signature, ephemeral ECU public key and certificates from the key
     * model into a new request and asks the encryption service for the encrypted shared secret. A
     * completed routine with succeeded verification returns the encryption result, which becomes
     * the distribution request. RoutineInProgress waits and retries with the same key model, so
     * the request is rebuilt. Other statuses throw without a log entry.
     */
    private TrustModelSecOcModel secOcEcuSharedSecretEncryption(TrustModelEphemeralPublicKeyModel ephemeralPublicKey) 
            throws ControlFlowException, AsamAccessException, SecOcIbTeachInException {
        TrustModelSecOcRequestModel secocRequestModel = new TrustModelSecOcRequestModel();
        secocRequestModel.setNonce(ephemeralPublicKey.getNonce());
        secocRequestModel.setDataSignature(ephemeralPublicKey.getDataSignature());
        secocRequestModel.setEphemeralECUPublicKey(ephemeralPublicKey.getEphemeralECUPublicKey());                
        secocRequestModel.setCertificates(ephemeralPublicKey.getCertificates());
        
        TrustModelSecOcEcuSharedSecretEncryption secOcEcuSharedSecretEncryption
                = context.getSecOcEcuSharedSecretEncryption();
        TrustModelSecOcModel secOcData = secOcEcuSharedSecretEncryption.encrypt(secocRequestModel);
        RoutineInfo routineInfo = secOcData.getRoutineInfo();
        TrustModelSecOcVerificationResult verificationResult = secOcData.getVerificationResult();
        if (RoutineInfo.isRoutineSuccessfullyCompleted(routineInfo)) {
            handleRoutineSuccessfullyCompleted("TrustModelSecOcEcuSharedSecretEncryption failure, ", routineInfo, verificationResult);            
            return secOcData;
        } else if (RoutineInfo.RoutineInProgress == routineInfo) {               
            waitForRepeatition();
            return secOcEcuSharedSecretEncryption(ephemeralPublicKey);
        } else {
            throw new SecOcIbTeachInException(
                    buildExceptionMessage("TrustModelSecOcEcuSharedSecretEncryption failure, ", routineInfo, verificationResult.getValue()));
        }
    }
}
