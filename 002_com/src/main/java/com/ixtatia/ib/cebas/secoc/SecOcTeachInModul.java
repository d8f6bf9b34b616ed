/*
 * Runs the SecOC teach-in sequence for one ECU behind a progress bar. It reads the ECU
 * certificate, has the initial startup step check it for a SecOC initial-startup certificate,
 * encrypts a shared secret from the certificate data and then distributes that secret. The step
 * objects, ECU name and progress text all come from a SecOCWorkingData built beforehand, and the
 * constructor labels a new progress bar that run later shows. Steps whose routine reports it is
 * still in progress are repeated after a two-second pause, and failures become a
 * SecOcIbTeachInException carrying a result model that records how far the sequence got.
 */
package com.ixtatia.ib.cebas.secoc;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.cebas.EcuCertificateReader;
import com.ixtatia.ib.asam.cebas.models.EcuCertificateData;
import com.ixtatia.ib.asam.cebas.models.InitialStartupOfSecOcStatus;
import com.ixtatia.ib.asam.cebas.models.RoutineInfo;
import com.ixtatia.ib.asam.cebas.models.SecOcEcuSharedSecretDistributionResult;
import com.ixtatia.ib.asam.cebas.models.SecOcModel;
import com.ixtatia.ib.asam.cebas.secoc.InitialStartupOfSecOc;
import com.ixtatia.ib.asam.cebas.secoc.SecOcEcuSharedSecretDistribution;
import com.ixtatia.ib.asam.cebas.secoc.SecOcEcuSharedSecretEncryption;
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

public class SecOcTeachInModul implements ISecOcTeachInModul {
    private final static IBProtocol logger = IBProtocol.getLogger(SecOcTeachInModul.class);

    /**
     * Counts attempts of the certificate step that ended with a CSR created; compared against
     * maxIndex to stop repeating.
     */
    private int addCertificateToVsmNetworkIndex;
    private final EcuCertificateReader ecuCertificateReader;
    private final InitialStartupOfSecOc initialStartupOfSecOc;
    private final SecOcEcuSharedSecretEncryption secOcEcuSharedSecretEncryption;
    private final SecOcEcuSharedSecretDistribution secOcEcuSharedSecretDistributionModul;
    private final IProgressAdapter progressAdapter;

    private final String ecuName;
    private final String progress;

    /**
     * With the counter starting at 0, the certificate step is tried at most twice: the first CSR
     * result raises it to 1 and repeats, the second raises it to 2 and throws.
     */
    private final static int maxIndex = 2;
    /**
     * Pause in milliseconds before repeating a step whose routine is still in progress.
     */
    private final static int timeToWaitForRepeatition = 2000;

    public SecOcTeachInModul(SecOCWorkingData secOcWorkingData, IProgressAdapter progressAdapter) {

        ecuCertificateReader = secOcWorkingData.getEcuCertificateReader();
        initialStartupOfSecOc = secOcWorkingData.getInitialStartupOfSecOc();
        secOcEcuSharedSecretEncryption = secOcWorkingData.getSecOcEcuSharedSecretEncryption();
        secOcEcuSharedSecretDistributionModul = secOcWorkingData.getSecOcEcuSharedSecretDistribution();
        this.progressAdapter = progressAdapter;
        ecuName = secOcWorkingData.getEcuName();
        progress = secOcWorkingData.getProgress();
        // The bar created here is only labelled; run obtains its bar through
        // progressAdapter.getProgressBarView() instead of keeping this reference.
        setProgressBarView(progressAdapter.createNewProgressBarView(), ecuName);
    }

    private IProgressBarView setProgressBarView(final IProgressBarView progressBar, String ecuName) {
        progressBar.setText(getSecOCExecutionText(ecuName));
        return progressBar;
    }

    /**
     * Label shown while the teach-in runs, taken from the text block service in the global
     * registry.
     */
    private String getSecOCExecutionText(String ecuName) {
        ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class)
                                                                   .getTextBlockMapper();

        String secocIbText = textBlockMapper.getText(TBIDs.SEC_OC_IB_IS_CARRIED_OUT);
        return getSecOCText(textBlockMapper, secocIbText, ecuName);
    }

    /**
     * Same layout as the running label, but with the unsuccessful text block, shown once a step
     * has failed.
     */
    private String getSecOCExecutionFailedText(String ecuName) {
        ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class)
                .getTextBlockMapper();
        String secocIbText = textBlockMapper.getText(TBIDs.SEC_OC_IB_UNSUC);
        return getSecOCText(textBlockMapper, secocIbText, ecuName);
    }

    /**
     * Combines the progress text, the status text and the ECU text block filled with the name into
     * one label through SecOcUtil.
     */
    private String getSecOCText(ITextBlockMapper textBlockMapper, String secocIbText, String ecuName) {
        String ecuTextAndValue = textBlockMapper.getText(TBIDs.SEC_OC_ECU, ecuName);
        return SecOcUtil.buildProgressBarText(progress, secocIbText, ecuTextAndValue);
    }

    /**
     * Each step's flag is set false just before the step and true just after, so the model in a
     * thrown exception shows the failing step as the one left false; for example a failure in
     * encryption leaves certificate read and job execution true and shared-secret encryption
     * false.
     */
    @Override
    public SecOcDataResultModel run() throws SecOcIbTeachInException, ControlFlowException {

        final IViewManager viewManager = progressAdapter.getViewManager();
        final IProgressBarView progressBarView = progressAdapter.getProgressBarView();

        final SecOcDataResultModel secOcDataResultModel = new SecOcDataResultModel();

        try {
            viewManager.pushView(progressBarView);
            // The steps give no measurable progress, so the bar runs in indeterminate mode.
            progressBarView.setIndeterminate(true);

            secOcDataResultModel.setEcuCertificateRead(false);

            final EcuCertificateData teachInCertificateData = ecuCertificateReader.read();

            secOcDataResultModel.setEcuCertificateRead(true);
            secOcDataResultModel.setSecOCJobExecution(false);

            addTeachInEcuCertificateToVsmNetwork(teachInCertificateData);

            secOcDataResultModel.setSecOCJobExecution(true);
            secOcDataResultModel.setSecOcShareEncryptedSecret(false);

            final SecOcModel secOcSharedSecretEncryptionData = secOcEcuSharedSecretEncryption(teachInCertificateData);

            secOcDataResultModel.setSecOcShareEncryptedSecret(true);

            logData();

            secOcDataResultModel.setSecOcDistributeEncryptedSecret(false);

            secOcEcuSharedSecretDistribution(secOcSharedSecretEncryptionData);

            secOcDataResultModel.setSecOcDistributeEncryptedSecret(true);

        } catch (final SecOcIbTeachInException e) {
            progressBarView.setText(getSecOCExecutionFailedText(ecuName));

            // A CSR-created failure from the certificate step is marked in the model as well,
            // separately from other step failures.
            if(e instanceof SecOcIbCsrCreatedException) {
                secOcDataResultModel.setCsrCreatedError(true);
            }

            throw new SecOcIbTeachInException(e.getMessage(), e, secOcDataResultModel);
        } catch (final AsamAccessException e) {
            progressBarView.setText(getSecOCExecutionFailedText(ecuName));
            throw new SecOcIbTeachInException(e.getMessage(), e, secOcDataResultModel);
        } finally {
            // Runs on success and on every exception, so the bar pushed above is taken off the
            // view manager in each case.
            viewManager.removeView(progressBarView);
        }
        return secOcDataResultModel;
    }

    private void logData() {
    }

    /**
     * Succeeds only when the routine reports completion; an in-progress result waits 2000 ms and
     * calls this method again with the same data, and any other result throws with the routine id.
     */
    private void secOcEcuSharedSecretDistribution(SecOcModel secOcRequestData) throws ControlFlowException,
                                                                                      AsamAccessException,
                                                                                      SecOcIbTeachInException {
        final SecOcEcuSharedSecretDistributionResult distribute = secOcEcuSharedSecretDistributionModul.distribute(secOcRequestData);
        final RoutineInfo routineInfo = distribute.getRoutineInfo();
        if (RoutineInfo.isRoutineSuccessfullyCompleted(routineInfo)) {
            logger.logSeparationLong();
            logger.info("SecOcEcuSharedSecretDistributionModul succeeded");
            return;
        } else if (RoutineInfo.RoutineInProgress == routineInfo) {
            waitForRepeatition();
            secOcEcuSharedSecretDistribution(secOcRequestData);
        } else {
            throw new SecOcIbTeachInException("TeachInEcu error "
                    + "routineInfo=" + routineInfo.getId() + "module=" + "secOcEcuSharedSecretDistribution");
        }
    }

    private void addTeachInEcuCertificateToVsmNetwork(EcuCertificateData teachInCertificateData) throws AsamAccessException,
                                                                                                        ControlFlowException,
                                                                                                        SecOcIbTeachInException {

        final InitialStartupOfSecOcStatus secOcStatus = initialStartupOfSecOc.getSecOCISCert(teachInCertificateData.getEcuCertificate());
        if (InitialStartupOfSecOcStatus.OK == secOcStatus) {
            return;
        } else if (InitialStartupOfSecOcStatus.NoSecOcIsCertButCSRCreated == secOcStatus) {
            ++addCertificateToVsmNetworkIndex;
            if (addCertificateToVsmNetworkIndex < maxIndex) {
                addTeachInEcuCertificateToVsmNetwork(teachInCertificateData);
                // Returning after the repeated call keeps a successful repeat from falling through
                // to the throw below.
                return;
            }
        }
        throw new SecOcIbCsrCreatedException("addCertificateToVsmNetwork Error "
                + "secStatus=" + secOcStatus.getStatus());
    }

    /**
     * Returns the model of the first run that completes; in-progress results are repeated after
     * the pause, and other results throw with the routine id and the encryption class name.
     */
    private SecOcModel secOcEcuSharedSecretEncryption(EcuCertificateData teachInCertificateData) throws ControlFlowException,
                                                                                                        AsamAccessException,
                                                                                                        SecOcIbTeachInException {

        final SecOcModel secOcData = secOcEcuSharedSecretEncryption.execute(teachInCertificateData);
        final RoutineInfo routineInfo = secOcData.getRoutineInfo();
        if (RoutineInfo.isRoutineSuccessfullyCompleted(routineInfo)) {
            return secOcData;
        } else if (RoutineInfo.RoutineInProgress == routineInfo) {
            waitForRepeatition();
            return secOcEcuSharedSecretEncryption(teachInCertificateData);
        } else {
            throw new SecOcIbTeachInException("TeachInEcu error "  + "routineInfo=" + routineInfo.getId()
                                             + "module=" + secOcEcuSharedSecretEncryption.getClass().getCanonicalName());
        }
    }

    private void waitForRepeatition() {
        // Blocks the calling thread for timeToWaitForRepeatition milliseconds through ThreadUtil
        // before the caller repeats its step.
        ThreadUtil.doDelay(timeToWaitForRepeatition);
    }
}
