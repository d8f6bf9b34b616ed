/*
 * Runs the SecOC teach-in for one ECU as a fixed chain of diagnostic steps and records which
 * stages finished. The constructor copies the step objects, ECU name and progress prefix out of a
 * SecOCEtmWorkingData and labels a new progress bar. run then shows the adapter's progress bar and
 * calls the steps in order: read the ECU certificate and its identification, request the SecOC
 * certificate with both, enhance access rights with the returned target certificate, read an
 * ephemeral public key, encrypt the shared secret from it and distribute the result. Each step
 * consumes output of an earlier one, which fixes the order.
 */
package com.ixtatia.ib.cebas.secoc;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.cebas.DiagAuthCertIdentReadData;
import com.ixtatia.ib.asam.cebas.DiagAuthCertIdentReader;
import com.ixtatia.ib.asam.cebas.EnhanceAccessRights;
import com.ixtatia.ib.asam.cebas.EnhanceAccessRightsRequestData;
import com.ixtatia.ib.asam.cebas.EnhanceAccessRightsResultData;
import com.ixtatia.ib.asam.cebas.TrustModelEcuCertificateReader;
import com.ixtatia.ib.asam.cebas.TrustModelRequestEphemeralPublicKeyReader;
import com.ixtatia.ib.asam.cebas.models.EnhanceAccessRightsVerificationResult;
import com.ixtatia.ib.asam.cebas.models.InitialStartupOfSecOcStatus;
import com.ixtatia.ib.asam.cebas.models.RoutineInfo;
import com.ixtatia.ib.asam.cebas.models.TrustModelEcuCertificateData;
import com.ixtatia.ib.asam.cebas.models.TrustModelEphemeralPublicKeyModel;
import com.ixtatia.ib.asam.cebas.models.TrustModelSecOcModel;
import com.ixtatia.ib.asam.cebas.models.TrustModelSecOcRequestModel;
import com.ixtatia.ib.asam.cebas.models.TrustModelSecOcStatusResult;
import com.ixtatia.ib.asam.cebas.secoc.InitialStartupOfSecOcEtm;
import com.ixtatia.ib.asam.cebas.secoc.InitialStartupOfSecOcEtmResult;
import com.ixtatia.ib.asam.cebas.secoc.TrustModelSecOcEcuSharedSecretDistribution;
import com.ixtatia.ib.asam.cebas.secoc.TrustModelSecOcEcuSharedSecretEncryption;
import com.ixtatia.ib.cebas.ping.IProgressAdapter;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.ui.views.progress.IProgressBarView;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class SecOcEtmTeachInModul
                implements ISecOcTeachInModul
{

    private static final IBProtocol logger = IBProtocol.getLogger(SecOcEtmTeachInModul.class);
    /**
     * Cap for the certificate request loop: with the pre-increment there, a value of 2 allows at
     * most two getSecOCISCert calls before the CSR-created error.
     */
    private static final int maxIndex = 2;
    /**
     * Passed to ThreadUtil.doDelay before each repeat of a step whose routine reports
     * RoutineInProgress.
     */
    private static final int timeToWaitForRepeatition = 2000;
    /**
     * Counts certificate request repeats. run never resets this instance field, so the two-call
     * allowance is shared by every run of one module instance.
     */
    private int addCertificateToVsmNetworkIndex;

    private final TrustModelEcuCertificateReader ecuCertificateReader;
    private final DiagAuthCertIdentReader certificateIdentificationReader;
    private final InitialStartupOfSecOcEtm initialStartupOfSecOc;
    private final EnhanceAccessRights enhanceAccessRights;
    private final TrustModelRequestEphemeralPublicKeyReader ephemeralPublicKeyReader;
    private final TrustModelSecOcEcuSharedSecretEncryption secOcEcuSharedSecretEncryption;
    private final TrustModelSecOcEcuSharedSecretDistribution secOcEcuSharedSecretDistribution;
    private final IProgressAdapter progressAdapter;
    private final String ecuName;
    private final String progress;

    /**
     * Copies everything needed from the working data, then asks the adapter for a new progress bar
     * view and labels it with the running text; the returned view is not kept in a field.
     */
    public SecOcEtmTeachInModul(SecOCEtmWorkingData secOcWorkingData, IProgressAdapter progressAdapter)
    {
        this.ecuCertificateReader = secOcWorkingData.getEcuCertificateReader();
        this.certificateIdentificationReader = secOcWorkingData.getCertificateIdentificationReader();
        this.initialStartupOfSecOc = secOcWorkingData.getInitialStartupOfSecOc();
        this.enhanceAccessRights = secOcWorkingData.getEnhanceAccessRights();
        this.ephemeralPublicKeyReader = secOcWorkingData.getEphemeralPublicKeyReader();
        this.secOcEcuSharedSecretEncryption = secOcWorkingData.getSecOcEcuSharedSecretEncryption();
        this.secOcEcuSharedSecretDistribution = secOcWorkingData.getSecOcEcuSharedSecretDistribution();
        this.progressAdapter = progressAdapter;
        this.ecuName = secOcWorkingData.getEcuName();
        this.progress = secOcWorkingData.getProgress();
        setProgressBarView(progressAdapter.createNewProgressBarView(), ecuName);
    }

    /**
     * Returns the view it was given after setting its text; the constructor does not use the
     * returned value.
     */
    private IProgressBarView setProgressBarView(IProgressBarView progressBar, String ecuName)
    {
        progressBar.setText(getSecOCExecutionText(ecuName));
        return progressBar;
    }

    /**
     * Fetches the text block mapper from the service registry on every call and builds the running
     * label from SEC_OC_IB_IS_CARRIED_OUT.
     */
    private String getSecOCExecutionText(String ecuName)
    {
        ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();
        String secocIbText = textBlockMapper.getText(TBIDs.SEC_OC_IB_IS_CARRIED_OUT);
        return getSecOCText(textBlockMapper, secocIbText, ecuName);
    }

    /**
     * Built the same way as the running text but from SEC_OC_IB_UNSUC; run sets it only for
     * teach-in and ASAM access failures.
     */
    private String getSecOCExecutionFailedText(String ecuName)
    {
        ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class)
                        .getTextBlockMapper();
        String secocIbText = textBlockMapper.getText(TBIDs.SEC_OC_IB_UNSUC);
        return getSecOCText(textBlockMapper, secocIbText, ecuName);
    }

    /**
     * Fills SEC_OC_ECU with the ECU name as its only parameter, and SecOcUtil.buildProgressBarText
     * then combines the stored progress prefix, the status text and that ECU text.
     */
    private String getSecOCText(ITextBlockMapper textBlockMapper, String secocIbText, String ecuName)
    {
        String ecuTextAndValue = textBlockMapper.getText(TBIDs.SEC_OC_ECU, new String[]
                                                         {ecuName});
        return SecOcUtil.buildProgressBarText(progress, secocIbText, ecuTextAndValue);
    }

    /**
     * @see com.ixtatia.ib.cebas.secoc.ISecOcTeachInModul#run()
     */
    @Override
    public SecOcDataResultModel run()
                    throws SecOcIbTeachInException, ControlFlowException
    {
        // The view comes from the adapter's getProgressBarView, not from the value
        // setProgressBarView returned in the constructor.
        IViewManager viewManager = progressAdapter.getViewManager();
        IProgressBarView progressBarView = progressAdapter.getProgressBarView();
        SecOcDataResultModel secOcDataResultModel = new SecOcDataResultModel();
        try
        {
            // Pushed before any step runs and removed in the finally block, so the view leaves the
            // stack on success, on a wrapped failure and on a ControlFlowException alike.
            viewManager.pushView(progressBarView);
            progressBarView.setIndeterminate(true);
            // Each stage flag is set false just before its stage and true right after it. A
            // failure therefore leaves completed stages true, the failing stage false and later
            // flags untouched. For example, an access-right failure leaves ecuCertificateRead and
            // secOCJobExecution true and secOcEnhanceAccessRights false.
            secOcDataResultModel.setEcuCertificateRead(false);
            TrustModelEcuCertificateData teachInCertificateData = ecuCertificateReader.read();
            DiagAuthCertIdentReadData certificateIdentificationData = certificateIdentificationReader.read();
            secOcDataResultModel.setEcuCertificateRead(true);
            secOcDataResultModel.setSecOCJobExecution(false);
            InitialStartupOfSecOcEtmResult secOcEtmResult =
                            addTeachInEcuCertificateToVsmNetwork(teachInCertificateData, certificateIdentificationData);
            secOcDataResultModel.setSecOCJobExecution(true);
            secOcDataResultModel.setSecOcEnhanceAccessRights(false);
            enhanceAccessRights(secOcEtmResult);
            // The ephemeral key read sits inside the access-rights stage, so a failure here also
            // leaves secOcEnhanceAccessRights false.
            TrustModelEphemeralPublicKeyModel ephemeralPublicKey = readEphemeralPublicKey();
            secOcDataResultModel.setSecOcEnhanceAccessRights(true);
            secOcDataResultModel.setSecOcShareEncryptedSecret(false);
            TrustModelSecOcModel secOcSharedSecretEncryptionData = secOcEcuSharedSecretEncryption(ephemeralPublicKey);
            secOcDataResultModel.setSecOcShareEncryptedSecret(true);
            logData();
            secOcDataResultModel.setSecOcDistributeEncryptedSecret(false);
            secOcEcuSharedSecretDistribution(secOcSharedSecretEncryptionData);
            secOcDataResultModel.setSecOcDistributeEncryptedSecret(true);
        }
        catch (SecOcIbTeachInException e)
        {
            progressBarView.setText(getSecOCExecutionFailedText(ecuName));
            // Only the CSR-created failure from the certificate request loop sets csrCreatedError,
            // which lets callers tell it apart from other teach-in failures.
            if (e instanceof SecOcIbCsrCreatedException)
            {
                secOcDataResultModel.setCsrCreatedError(true);
            }
            // Rethrows as a new SecOcIbTeachInException carrying the partly filled result model;
            // this is how callers see the stage flags on failure.
            throw new SecOcIbTeachInException(e.getMessage(), e, secOcDataResultModel);
        }
        catch (AsamAccessException e)
        {
            progressBarView.setText(getSecOCExecutionFailedText(ecuName));
            // ASAM access failures are wrapped the same way, while a ControlFlowException is not
            // caught and leaves without the failure text or a result model.
            throw new SecOcIbTeachInException(e.getMessage(), e, secOcDataResultModel);
        }
        finally
        {
            viewManager.removeView(progressBarView);
        }

        return secOcDataResultModel;
    }

    private void logData()
    {

    }

    /**
     * Sends the encrypted shared secret. A completed routine logs success, RoutineInProgress waits
     * and resends the same request for as long as that status persists, and any other status
     * throws with the routine id.
     */
    private void secOcEcuSharedSecretDistribution(TrustModelSecOcModel secOcRequestData)
                    throws ControlFlowException, AsamAccessException, SecOcIbTeachInException
    {
        TrustModelSecOcStatusResult distribute = secOcEcuSharedSecretDistribution.distribute(secOcRequestData);

        RoutineInfo routineInfo = distribute.getRoutineInfo();
        if (RoutineInfo.isRoutineSuccessfullyCompleted(routineInfo))
        {
            logger.logSeparationLong();
            logger.info("TrustModelSecOcEcuSharedSecretDistribution succeeded");
        }
        else if (RoutineInfo.RoutineInProgress == routineInfo)
        {
            waitForRepeatition();
            secOcEcuSharedSecretDistribution(secOcRequestData);
        }
        else
        {
            throw new SecOcIbTeachInException("TeachInEcu error routineInfo="
                            + routineInfo.getId() + "module=TrustModelSecOcEcuSharedSecretDistribution");
        }

    }

    private InitialStartupOfSecOcEtmResult addTeachInEcuCertificateToVsmNetwork(TrustModelEcuCertificateData teachInCertificateData,
                                                                                DiagAuthCertIdentReadData certificateIdentificationData)
                    throws AsamAccessException, ControlFlowException, SecOcIbTeachInException
    {

        InitialStartupOfSecOcEtmResult secOcEtmResult = initialStartupOfSecOc
                        .getSecOCISCert(teachInCertificateData.getEcuCertificate(), certificateIdentificationData.getSerialNumber());
        InitialStartupOfSecOcStatus secOcStatus = secOcEtmResult.getIsSecOcStatus();
        if (InitialStartupOfSecOcStatus.OK == secOcStatus)
        {
            return secOcEtmResult;
        }
        else if (InitialStartupOfSecOcStatus.NoSecOcIsCertButCSRCreated == secOcStatus
                        && (++addCertificateToVsmNetworkIndex) < maxIndex)
        {
            return addTeachInEcuCertificateToVsmNetwork(teachInCertificateData, certificateIdentificationData);
        }

        throw new SecOcIbCsrCreatedException("addCertificateToVsmNetwork Error secStatus=" + secOcStatus.getStatus());

    }

    /**
     * Runs the access-right routine with the target ECU certificate from the startup result.
     * Success returns, and RoutineInProgress waits and repeats with the same certificate. Any
     * other status logs the verification result value before throwing.
     */
    private void enhanceAccessRights(InitialStartupOfSecOcEtmResult secOcEtmResult)
                    throws ControlFlowException, AsamAccessException, SecOcIbTeachInException
    {
        EnhanceAccessRightsRequestData enhanceAccessRightsData =
                        new EnhanceAccessRightsRequestData(secOcEtmResult.getTargetEcuCertificate());

        EnhanceAccessRightsResultData enhanceAccessRightsResultData = enhanceAccessRights.execute(enhanceAccessRightsData);

        RoutineInfo routineInfo = enhanceAccessRightsResultData.getRoutineInfo();
        if (RoutineInfo.isRoutineSuccessfullyCompleted(routineInfo))
        {
            return;
        }
        else if (RoutineInfo.RoutineInProgress == routineInfo)
        {
            waitForRepeatition();
            enhanceAccessRights(secOcEtmResult);
            return;
        }

        EnhanceAccessRightsVerificationResult verificationResult = enhanceAccessRightsResultData.getVerificationResult();

        logger.error("VerificationResult=" + verificationResult.getValue());

        throw new SecOcIbTeachInException("EnhanceAccessRights error routineInfo="
                        + routineInfo.getId() + "module=" + enhanceAccessRights.getClass().getCanonicalName());

    }

    /**
     * Returns the reader's result unchecked; unlike the other steps there is no routine status
     * test or repeat here.
     */
    private TrustModelEphemeralPublicKeyModel readEphemeralPublicKey()
                    throws ControlFlowException, AsamAccessException
    {
        TrustModelEphemeralPublicKeyModel ephemeralPublicKeyModel = ephemeralPublicKeyReader.read();
        return ephemeralPublicKeyModel;
    }

    /**
     * Copies nonce, data signature, ephemeral ECU public key and certificates into a fresh
     * request, then handles complete, in-progress and other statuses as the other steps do. A
     * repeat reuses the key already read rather than reading a new one.
     */
    private TrustModelSecOcModel secOcEcuSharedSecretEncryption(TrustModelEphemeralPublicKeyModel ephemeralPublicKey)
                    throws ControlFlowException, AsamAccessException, SecOcIbTeachInException
    {

        TrustModelSecOcRequestModel secocRequestModel = new TrustModelSecOcRequestModel();
        secocRequestModel.setNonce(ephemeralPublicKey.getNonce());
        secocRequestModel.setDataSignature(ephemeralPublicKey.getDataSignature());
        secocRequestModel.setEphemeralECUPublicKey(ephemeralPublicKey.getEphemeralECUPublicKey());
        secocRequestModel.setCertificates(ephemeralPublicKey.getCertificates());
        TrustModelSecOcModel secOcData = secOcEcuSharedSecretEncryption.encrypt(secocRequestModel);
        RoutineInfo routineInfo = secOcData.getRoutineInfo();
        if (RoutineInfo.isRoutineSuccessfullyCompleted(routineInfo))
        {
            return secOcData;
        }
        else if (RoutineInfo.RoutineInProgress == routineInfo)
        {
            waitForRepeatition();
            return secOcEcuSharedSecretEncryption(ephemeralPublicKey);
        }
        else
        {
            throw new SecOcIbTeachInException("TeachInEcu error routineInfo="
                            + routineInfo.getId() + "module=" + secOcEcuSharedSecretEncryption.getClass().getCanonicalName());
        }

    }

    /**
     * Blocks the calling thread via ThreadUtil.doDelay with timeToWaitForRepeatition between
     * repeats.
     */
    private void waitForRepeatition()
    {
        ThreadUtil.doDelay(timeToWaitForRepeatition);
    }

}
