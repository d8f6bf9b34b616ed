/*
 * Acts as a facade between the initializer and the VP service client. Per-ECU data is reached
 * through vpServiceClient.getVpEcuServiceClientFor, FinLog data through a
 * VpEcuSectionResultContext that is created anew on each call, and telematic data through the
 * injected helper. The title, commonServiceClient, getDiogenesName and getAquaLogger used here
 * come from ResultCTInitializerBaseContext. The getters that read a section result take it from
 * the per-ECU service client, which saveVpResultContainer writes. Because of that they give the
 * built result only after the save.
 */
package com.ixtatia.ib.updatecalculation.vp.util;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.VpTask;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.flash.datacontainer.EcuFlashDataContainer;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogEcuSection;
import com.ixtatia.ib.main.modules.necessity.INecessityModule;
import com.ixtatia.ib.main.modules.necessity.NecessityModuleBuilder;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.VpEcuSectionResult;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.VpResultContainer;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.IVpEcuServiceClient;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.IVpServiceClient;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.MappedCommonSymptom;
import com.ixtatia.ib.updatecalculation.vp.types.SdFlashPath;
import com.ixtatia.ib.updatecalculation.vp.util.copy.resultcodes.VpStatusResult;
import com.ixtatia.ib.updatecalculation.vp.util.pkw.telematic.IsTelematikCdsHelper;
import com.ixtatia.ib.updatecalculation.vp.util.pkw.telematic.TelematicCdsResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.IOException;
import java.util.List;
import java.util.Optional;

/**
 *
 * Contains any logic that's necessary in the initializer.
 *
 */
public class VpResultCTInitializerContext extends ResultCTInitializerBaseContext {

    private static final IBProtocol logger = IBProtocol.getLogger(VpResultCTInitializerContext.class);

    /**
     * Every call that depends on the vehicle or on an ECU is routed through this client.
     */
    private final IVpServiceClient vpServiceClient;

    /**
     * It is shared across all ECUs, so getTelRes and calcTotalTelCDs reflect the evaluations made
     * earlier in the same run.
     */
    private final IsTelematikCdsHelper telematicCdsHelper;

    public VpResultCTInitializerContext(String title, IsTelematikCdsHelper telematikCdsHelper,
            IVpServiceClient vpServiceClient, IFlashServiceClient flashServiceClient, ICommonServiceClient commonServiceClient) {
        super(title, flashServiceClient, commonServiceClient);

        this.vpServiceClient = vpServiceClient;

        this.telematicCdsHelper = telematikCdsHelper;
    }

    boolean isPkw() {
        // The initializer uses this to restrict all telematic CD work to PKW.
        return vpServiceClient.isPkw();
    }

    /**
     * @return the created necessity module instance.
     */
    INecessityModule createNecessityModule() {
        // Each call builds a fresh module, and the initializer calls this once per initialize.
        return new NecessityModuleBuilder().build();
    }

    List<IEcuBl> getEcusWithVpResponse() {
        return vpServiceClient.getEcusWithUpdateCalculationResponse();
    }

    /**
     * get SD flash path of current vehicle
     *
     * @return path as String
     */
    private String getPath() {
        // With no SD flash path selected this yields an empty string, so the error message then
        // ends in "SDFLASH: ".
        return vpServiceClient.getSdSelectedPath()
                .map(SdFlashPath::getPath)
                .orElse("");
    }

    VpResultContainer getVpResultContainer() {
        return vpServiceClient.getVpResultContainer();
    }

    boolean isEtneDependent(IEcuBl ecu) {
        return getVpEcuServiceClient(ecu).isEtneDependent();
    }

    private InvalidEcuStateAquaLogger getInvalidEcuStateAquaLogger(IEcuBl ecu) {
        // A new context and logger are created on every call, so no ECU state is carried over
        // between ECUs.
        final InvalidEcuStateAquaLoggerContext context = new InvalidEcuStateAquaLoggerContext(ecu, commonServiceClient,
                vpServiceClient);
        return new InvalidEcuStateAquaLogger(context, getAquaLogger());
    }

    /**
     * Builds the container that holds the result of the selected ecu
     *
     * @return the result for one ecu
     */
    VpEcuSectionResult buildVpEcuSectionResult(IEcuBl ecu) throws ControlFlowException, VPResultException {
        final String diogenesName = getDiogenesName(ecu);
        // The calling initializer method logs the same line as well, so it appears twice for each
        // ECU.
        logger.info(title, "Program current ECU = " + diogenesName);

        final VpEcuSectionResultContext finLogVpResultContainerContextForEcu =
                buildFinLogVpEcuSectionResultContext(ecu);
        final VpEcuSectionResultBuilder vpEcuSectionResultBuilder = new VpEcuSectionResultBuilder(finLogVpResultContainerContextForEcu);
        // The FinLog section is logged before the mapping, so it is recorded even if build throws.
        vpEcuSectionResultBuilder.logEcuSection();
        // The status result is taken from the service client without an ECU argument, so the same
        // value is passed to the build of every ECU.
        final VpStatusResult vpStatusResult = extractVpStatusResultFromFinLog();

        //Map result codes from vp finlog
        final VpEcuSectionResult vpEcuSectionResult =
                vpEcuSectionResultBuilder.build(vpStatusResult);

        return vpEcuSectionResult;
    }

    VpEcuSectionResult getVpEcuSectionResult(IEcuBl ecu) {
        return getVpEcuServiceClient(ecu).getVpSectionResult();
    }

    /**
     * saves the result of {@code vpEcuSectionResult} in the {@link IVpEcuServiceClient} for {@code ecu}.
     *
     * @param ecu EcuBl
     * @param vpEcuSectionResult Result class
     */
    void saveVpResultContainer(IEcuBl ecu, VpEcuSectionResult vpEcuSectionResult) throws ControlFlowException {
        final IVpEcuServiceClient vpEcuServiceClient = getVpEcuServiceClient(ecu);
        // Once saved here, the result is what getVpEcuSectionResult and the getters built on it
        // return for this ECU.
        vpEcuServiceClient.saveVpResultContainer(vpEcuSectionResult);
    }

    /**
     * Recomputes the programming time from the stored section result. The initializer does this on
     * the fresh result before saving it, and the callback adaptation calls it again later.
     */
    void calculateAndSetTimeForProgramming(IEcuBl ecu) throws ControlFlowException {
        final VpEcuSectionResult vpEcuSectionResult = getVpEcuSectionResult(ecu);
        final EcuFlashDataContainer ecuFlashDataContainer = vpEcuSectionResult.getFlashDataContainer();
        ecuFlashDataContainer.calculateAndSetTimeForProgramming();
    }

    /**
     * based on the finlog ecu section of {@code ecu} this method
     * retrieves the symptoms needed in
     * {@link VpEcuSectionResult}.
     *
     * @param ecu EcuBl
     * @return List of MappedCommonSymptoms
     * @throws ControlFlowException Exceptions thrown in SymptomsRetrieverIndia
     * @throws IOException Exceptions thrown in SymptomsRetrieverIndia
     */
    List<MappedCommonSymptom> getSymptoms(IEcuBl ecu) throws ControlFlowException, IOException {
        // A new retriever is created for each call, built on the common client's central tool
        // access.
        final SymptomsRetrieverIndia symptomsRetriever = new SymptomsRetrieverIndia(commonServiceClient.getCentralToolAccess());
        // The FinLog section is looked up again through a freshly built context.
        return symptomsRetriever.getSymptoms(getFinLogEcuSection(ecu));
    }

    FlashwareUpdateCalculationResult getVpResult(IEcuBl ecu) {
        final VpEcuSectionResult vpEcuSectionResult = getVpEcuSectionResult(ecu);
        return vpEcuSectionResult.getFlashwareUpdateCalculationResult();
    }

    String getFittingFlashware(IEcuBl ecu) {
        final EcuFlashDataContainer flashContainerForEcu = getFlashDataContainerFor(ecu);
        // The value is the fitting flashware numbers as one string, taken from the stored section
        // result.
        final String fittingFlashware = flashContainerForEcu.getFittingFlashWares().getFwSnrAsStringRun();
        return fittingFlashware;
    }

    String getNewFlashware(IEcuBl ecu) {
        final EcuFlashDataContainer flashContainerForEcu = getFlashDataContainerFor(ecu);
        final String newFlashware = flashContainerForEcu.getNewFlashWares().getFwSnrAsStringRun();
        return newFlashware;
    }

    /**
     * Collects the hardware number, flash way, fitting flashware and Diogenes name, and asks the
     * helper for the telematic CDs of one ECU.
     */
    List<String> evalTelCdsForEcu(IEcuBl ecu,
            VpEcuSectionResult vpEcuSectionResult) {
        final String strHwSnr = getRefNr(ecu);
        final String flashWay = getNewFlashSwFlashweg(ecu);
        // The fitting flashware comes from the passed result, not the stored one, because the
        // initializer calls this before the result is saved.
        final String fittingFlashWare = vpEcuSectionResult
                .getFlashDataContainer().getFittingFlashWares().getFwSnrAsStringRun();
        final String diogenesName = getDiogenesName(ecu);

        final IsTelematikCdsHelper telematikCdsHelper = getTelematicCdsHelper();
        final List<String> telematicCds = telematikCdsHelper.evalTelCdsForEcu(fittingFlashWare, strHwSnr, flashWay, diogenesName);

        logger.info(title, diogenesName + " - TCDs: "
                + telematikCdsHelper.mapTelematikCds(telematicCds));

        return telematicCds;
    }

    String getRefNr(IEcuBl ecu) {
        // Each call builds a new FinLog context, so getRefNr and getNewFlashSwFlashweg do not
        // share a looked-up section.
        return getFinLogEcuSection(ecu).getRefNr();
    }

    String getNewFlashSwFlashweg(IEcuBl ecu) {
        return getFinLogEcuSection(ecu).getNewFlashSwFlashweg();
    }

    Optional<String> getVpFinlogErrMsg(IEcuBl ecu) {
        // The optional is empty when the section result carries no error message, and then no AQUA
        // entry is written.
        return vpServiceClient.getVpEcuServiceClientFor(ecu)
                .getVpSectionResult()
                .getErrMsg();
    }

    void logErrorsToAqua(IEcuBl ecu) throws EcuContextException, ControlFlowException {
        getInvalidEcuStateAquaLogger(ecu).logErrorsToAqua();
    }

    IbError buildTelemeaticIbError() {
        // The error definition is the code of the helper's most recent telematic result.
        final IbError ibError = IbErrorBuilder.withDefinition(getTelRes().getErrorCode()).build();
        return ibError;
    }

    String buildErrorMessage() {
        final TelematicCdsResult res = getTelRes();
        // This joins the code, Diogenes name, hardware and software numbers of the last telematic
        // result with the selected SD path.
        final String message = "TelematikCds mapper error: " + res.getErrorCode()
                + " - DiogName: " + res.getDiogenesName()
                + " - HW: " + res.getHardwareSnr()
                + " - FW: " + res.getSoftwareSnr() + " SDFLASH: "
                + getPath();
        return message;
    }

    IsTelematikCdsHelper getTelematicCdsHelper() {
        return telematicCdsHelper;
    }

    /**
     * Nothing is cached, so every call builds a new context just to read the section.
     */
    private IFinLogEcuSection getFinLogEcuSection(IEcuBl ecu) {
        final VpEcuSectionResultContext finLogVpResultContainerContextForEcu =
                buildFinLogVpEcuSectionResultContext(ecu);
        return finLogVpResultContainerContextForEcu.getFinLogEcuSection();
    }

    private TelematicCdsResult getTelRes() {
        return getTelematicCdsHelper().getTelRes();
    }

    private VpStatusResult extractVpStatusResultFromFinLog() {
        return vpServiceClient.extractVpStatusResultFromFinLog();
    }

    private VpEcuSectionResultContext buildFinLogVpEcuSectionResultContext(IEcuBl ecu) {
        // The context combines the ECU with both service clients and is not kept after use.
        final VpEcuSectionResultContext finLogVpEcuSectionResultContext = new VpEcuSectionResultContext(
                ecu, commonServiceClient, vpServiceClient);
        return finLogVpEcuSectionResultContext;
    }

    private EcuFlashDataContainer getFlashDataContainerFor(IEcuBl ecu) {
        final VpEcuSectionResult vpEcuSectionResult = getVpEcuSectionResult(ecu);
        final EcuFlashDataContainer flashContainerForEcu = vpEcuSectionResult.getFlashDataContainer();
        return flashContainerForEcu;
    }

    private IVpEcuServiceClient getVpEcuServiceClient(IEcuBl ecu) {
        return vpServiceClient.getVpEcuServiceClientFor(ecu);
    }

    void addTaskResult(VpTask task, IEcuBl ecu, boolean isTaskResultOk) {
        // The result is added to the ECU's own service client, so a failure for one ECU does not
        // touch the others.
        getVpEcuServiceClient(ecu).addTaskResult(task, isTaskResultOk);
    }

}
