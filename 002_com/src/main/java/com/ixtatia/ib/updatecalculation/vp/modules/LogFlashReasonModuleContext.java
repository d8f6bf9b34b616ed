package com.ixtatia.ib.updatecalculation.vp.modules;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.VpTask;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.IbMode;
import com.ixtatia.ib.common.session.IbModes;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.main.modules.softwareupdatereasonhandling.SoftwareUpdateReasonHandlingModuleContext;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.VpEcuSectionResult;
import com.ixtatia.ib.updatecalculation.vp.gui.flashreason.FlashReasonMvpBundle;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.IVpEcuServiceClient;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.IVpServiceClient;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.Complaint;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

/**
 * This gives LogFlashReasonModule access to the service clients. It also fixes the ECU used for
 * all process-level Aqua entries.
 */
public class LogFlashReasonModuleContext {

    private static final IBProtocol logger = IBProtocol.getLogger(LogFlashReasonModuleContext.class);

    private final IVpServiceClient vpServiceclient;
    private final ICommonServiceClient commonServiceClient;
    /**
     * This ECU supplies the Diogenes name for entries that are not tied to a specific ECU, such as
     * the seamless-update and complaint entries.
     */
    private final IEcuBl ecuBl;


    private final SoftwareUpdateReasonHandlingModuleContext softwareUpdateReasonHandlingModuleContext;


    /**
     * @param ecuBl
     * @param vpServiceClient
     * @param commonServiceClient
     * @param softwareUpdateReasonHandlingModuleContext
     */
    public LogFlashReasonModuleContext(final IEcuBl ecuBl, final IVpServiceClient vpServiceClient,
            final ICommonServiceClient commonServiceClient,
            final SoftwareUpdateReasonHandlingModuleContext softwareUpdateReasonHandlingModuleContext) {
        this.ecuBl = ecuBl;
        this.vpServiceclient = vpServiceClient;
        this.commonServiceClient = commonServiceClient;
        this.softwareUpdateReasonHandlingModuleContext = softwareUpdateReasonHandlingModuleContext;
    }

    /**
     * @return the softwareUpdateReasonHandlingModuleContext
     */
    public SoftwareUpdateReasonHandlingModuleContext getSoftwareUpdateReasonHandlingModuleContext() {
        return this.softwareUpdateReasonHandlingModuleContext;
    }


    /**
     * @return See the {@link ICommonServiceClient}...
     */
    IbBusinessCase getProcessBusinessCase() {
        return this.commonServiceClient.getProcessBusinessCase();
    }

    /**
     * @param complaints
     * @return See the {@link IVpServiceClient}...
     */
    FlashReasonMvpBundle createFlashReasonMvpBundle(final List<Complaint> complaints) {
        return this.vpServiceclient.createFlashReasonMvpBundle(complaints);
    }

    /**
     * @return See the {@link IVpServiceClient}...
     */
    List<Complaint> getCustomerComplaints() {
        return this.vpServiceclient.getCustomerComplaints();
    }

    /**
     * @return See the {@link IVpServiceClient}...
     * @throws ControlFlowException
     */
    List<IEcuBl> getLoggingRelevantEcus(List<IEcuBl> programmingRecommendedEcus) throws ControlFlowException {
        return this.vpServiceclient.getLoggingRelevantEcus(programmingRecommendedEcus);
    }

    /**
     * @return See the {@link ICommonServiceClient}...
     */
    String getDiogenesName() {
        // This always resolves the ECU given at construction, not the ECU currently being
        // processed.
        return getDiogenesName(this.ecuBl);
    }


    /**
     * @return See the {@link IVpEcuServiceClient}...
     */
    VpEcuSectionResult getVpEcuSectionResult(IEcuBl ecu) {
        return getVpEcuServiceClient(ecu).getVpSectionResult();
    }


    /**
     * @return See the {@link IVpEcuServiceClient}...
     * @throws ControlFlowException
     * @throws EcuBlServiceException
     */
    boolean hasFingerprintError(IEcuBl ecu) throws ControlFlowException, EcuBlServiceException {
        return getVpEcuServiceClient(ecu).hasFingerprintError();
    }

    /**
     * @return See the {@link ICommonEcuServiceClient}...
     */
    boolean isInBootmode(IEcuBl ecu) {

        // A missing ECU context is treated as not in bootmode. The ECU then counts as error-free
        // for flash-reason logging.
        try {
            return getCommonEcuServiceClient(ecu).isInBootmode();
        } catch (final EcuContextException ece) { // NO_UCD (use private)
            // If we don't have an ECU-context the ECU is in default-mode...
            logger.warn("No Context available (for ecu=) " + getDiogenesName(ecu)
                    + " we cannot evaluate bootmode we work with bootmode=false", ece);
        }
        return false;
    }

    /**
     * @return See the {@link IVpServiceClient}...
     */
    List<IEcuBl> getProgrammingRecommendedEcus(final boolean includeDisabled) {
        return this.vpServiceclient.getProgrammingRecommendedEcus(includeDisabled);
    }

    /**
     * Get the DiogenesName for the given ECU
     * 
     * @param ecu
     * @return See the {@link ICommonEcuServiceClient}...
     */
    String getDiogenesName(IEcuBl ecu) {
        return getCommonEcuServiceClient(ecu).getDiogenesName();
    }

    /**
     * @param ecu
     * @param error
     */
    void logErrorToAqua(IEcuBl ecu, final LogFlashReasonModule.Error error) {
        // Errors are logged under the FREETXT_SELECTED item with the enum's message as the value,
        // just like a free-text selection.
        final String errorMessage = error.getMessage();

        final AquaLoggerInterface aquaLogger = getAquaLogger();
        aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.VP_FLASH_REASON, getDiogenesName(ecu),
                AquaItems.FREETXT_SELECTED, errorMessage);
    }


    /**
     * @param vpTask
     * @param result
     */
    void addResult(final VpTask vpTask, final ModuleResult result) {
        this.vpServiceclient.addTaskResult(vpTask, result);
    }



    /**
     * Checks {@link IbMode#UpdateSeamless}
     * 
     * @return true if {@link IbMode#UpdateSeamless} is active
     */
    boolean isSeamlessUpdateActive() {
        final IbModes ibModes = this.commonServiceClient.getIbModes();

        // Without IbModes the answer is false, so the flash-reason GUI is shown instead of being
        // skipped.
        if (ibModes == null) {
            logger.info(
                    "IbModes==null -> we can't determine if we are in 'seamless update' -> returning 'false' for 'isSeamlessUpdateActive'");
            return false;
        }

        final boolean isSeamlessUpdateActive = ibModes.supports(IbMode.UpdateSeamless);
        return isSeamlessUpdateActive;
    }


    /**
     * @return See the {@link ICommonServiceClient}...
     */
    AquaLoggerInterface getAquaLogger() {
        return this.commonServiceClient.getAquaLogger();
    }


    /**
     * Get the common ECU client for the given ECU
     * 
     * @param ecu
     * @return the common ECU client
     */
    private ICommonEcuServiceClient getCommonEcuServiceClient(IEcuBl ecu) {
        return this.commonServiceClient.getCommonEcuServiceClientFor(ecu);
    }

    /**
     * Get the Vp ECU client for the given ECU
     * 
     * @param ecu
     * @return the Vp ECU client
     */
    private IVpEcuServiceClient getVpEcuServiceClient(IEcuBl ecu) {
        return this.vpServiceclient.getVpEcuServiceClientFor(ecu);
    }
}
