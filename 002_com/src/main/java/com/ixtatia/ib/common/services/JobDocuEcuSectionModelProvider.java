/*
 * Builds the job documentation section for one control unit. The section has a data block with
 * identification values and status, plus lists of successful and failed action steps. The public
 * entry points pick a header text and hand off to addEcu or addRemovedEcu. Those build a
 * JobDocumentationEcuSingleData through addEcuSingleData and store it on the caller's model as the
 * current or the removed unit data. When results are wanted, seven step kinds (exchange,
 * programming, SCN, FBS4, immobilizer, manual coding, SecOC IB) are checked in a fixed order, and
 * each success or failure becomes one or more steps. Labels come from the text block mapper,
 * flashware details from the VP manager, and per-unit facts from the shared context.
 */
package com.ixtatia.ib.common.services;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.IEcuDataHandler;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.FBS4ResultType;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ManualCodingResultType;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ecuDataHandler.IEcuDataHandlerScn;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.flash.datacontainer.FlashDataContainer;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareList;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocumentationEcuActionStep;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocumentationEcuActionSteps;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocumentationEcuModel;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocumentationEcuSingleData;
import com.ixtatia.ib.main.jobDocumentation.process.IbEcuSingleProcessResult;
import com.ixtatia.ib.main.jobDocumentation.process.IbProcessResults;
import com.ixtatia.ib.main.jobDocumentation.process.IbProcessResultsCalculator;
import com.ixtatia.ib.scn.datacontainer.IsCodingDataEcu;
import com.ixtatia.ib.scn.datacontainer.ScnNumberData;
import com.ixtatia.ib.vp.datacontainer.VpResultContainerEcu;
import com.ixtatia.ib.vp.manager.IVpEcuAccess;
import com.google.common.base.Joiner;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.awt.Color;

/**
 * Has no mutable state of its own: its three collaborator fields are final and set in the
 * constructor, and every result goes into model objects the caller passes in.
 */
public class JobDocuEcuSectionModelProvider {

    /**
     * Used only for debug traces: the unit being processed and the seven success and failure flags
     * computed by the two calc methods.
     */
    private static final IBProtocol logger = IBProtocol.getLogger(JobDocuEcuSectionModelProvider.class);

    /**
     * Source of every header and value text in the section, looked up by TBIDs constant or by
     * numeric id.
     */
    private final ITextBlockMapper textBlockMapper;
    /**
     * Gives the per-unit VP result container with flashware lists, and tells whether a VP request
     * error was recorded for a unit.
     */
    private final IVpEcuAccess vpManager;
    /**
     * Shared source for names, status texts, pre-exchange data and the SCN and manual coding
     * checks that need more than the process results.
     */
    private final JobDocuEcuSectionContext context;

    /**
     * Reads the text block mapper and VP manager from the context once; later lookups such as
     * names and status still go through the context on each call.
     */
    public JobDocuEcuSectionModelProvider(JobDocuEcuSectionContext context) {
        this.context = context;
        this.textBlockMapper = context.getTextBlockMapper();
        this.vpManager = context.getVpManager();
    }

    /**
     * Documents a unit with the general ECU_DATA header and always passes true, so the step blocks
     * are always computed from the given process results.
     */
    public void addEcuDefault(JobDocumentationEcuModel jobDocumentationEcuData, IbEcuSingleProcessResult ibEcuSingleProcessResult, IbBusinessCase businessCase) throws ControlFlowException {
        final String defaultEcuDataHeaderText = getDefaultEcuDataHeaderText();
        addEcu(ibEcuSingleProcessResult, jobDocumentationEcuData, true, defaultEcuDataHeaderText, businessCase);
    }

    /**
     * Documents a unit that was taken out of the vehicle; it always asks for the removal step to
     * be added.
     */
    public void addRemovedEcu(JobDocumentationEcuModel jobDocumentationEcuData, final IEcu ecu) throws ControlFlowException {
        addRemovedEcu(ecu, jobDocumentationEcuData, true);
    }

    /**
     * Builds the removed unit's section from its pre-exchange data, labels it with the
     * ECU_DATA_OLD header, sets the deactivated status, and stores it as the model's removed unit
     * data.
     */
    private void addRemovedEcu(final IEcu ecu, JobDocumentationEcuModel jobDocumentationEcuData, boolean addExchangedText)
            throws ControlFlowException {
        // The context is taken from before the exchange so the identification values describe the
        // unit that was removed, not its replacement.
        EcuContext ecuContext = context.getEcuContextPreExchange(ecu);
        JobDocumentationEcuSingleData addRemovedEcuSingleData = addEcuSingleData(ecu, ecuContext, getOldEcuDataHeaderText());

        // With the flag set, the successful list gets the STEPS header and one EXCHANGE step whose
        // value is the removal text; no failed list is filled on this path.
        if (addExchangedText) {
            JobDocumentationEcuActionSteps jobDocumentationSucSteps = addRemovedEcuSingleData.getSuccessfulActionSteps();
            addStepHeaderSuccess(jobDocumentationSucSteps);
            String caluclateRemovedEcuText = getEcuRemovedText();
            addExchangeStepText(jobDocumentationSucSteps, caluclateRemovedEcuText);
        }
        // The status is the context's deactivated text, not a queried communication status,
        // because the unit is no longer present.
        addRemovedEcuSingleData.setEcuStatus(context.getDeactivatedText());
        addRemovedEcuSingleData.setHeaderEcuStatus(getStatusText());

        jobDocumentationEcuData.setRemovedEcuData(addRemovedEcuSingleData);
    }

    /**
     * Documents a replacement unit with the ECU_DATA_NEW header, using the unit held inside the
     * process result; it returns the same model object it was given.
     */
    public JobDocumentationEcuModel addNewEcu(IbEcuSingleProcessResult ibEcuSingleProcessResult,
            JobDocumentationEcuModel jobDocumentationEcuData, IEcu ecu, boolean showIbResults, IbBusinessCase businessCase)
            throws ControlFlowException {
        final String newEcuDataHeaderText = getNewEcuDataHeaderText();
        addEcu(ibEcuSingleProcessResult, jobDocumentationEcuData, showIbResults, newEcuDataHeaderText, businessCase);
        return jobDocumentationEcuData;
    }

    /**
     * For callers without process results: wraps the unit with a new, empty IbProcessResults. If
     * showIbResults is true, any steps then come only from what these empty results and the
     * context report.
     */
    public JobDocumentationEcuModel addNewEcu(JobDocumentationEcuModel jobDocumentationEcuData, final IEcu ecu,
            boolean showIbResults, IbBusinessCase businessCase) throws ControlFlowException {
        final String newEcuDataHeaderText = getNewEcuDataHeaderText();
        IbEcuSingleProcessResult ibEcuSingleProcessResult = new IbEcuSingleProcessResult(ecu, emptyProcessResults());
        addEcu(ibEcuSingleProcessResult, jobDocumentationEcuData, showIbResults, newEcuDataHeaderText, businessCase);
        return jobDocumentationEcuData;
    }

    private IbProcessResults emptyProcessResults() {
        return new IbProcessResults();
    }

    /**
     * Shared core for the default and new-unit cases: chooses the data context, builds the data
     * block, sets header and status, stores the data as the current unit data, and then adds the
     * step blocks if asked.
     */
    private void addEcu(final IbEcuSingleProcessResult ibEcuSingleProcessResult,
            final JobDocumentationEcuModel ecuData, boolean addIbResults, String ecuHeaderText, IbBusinessCase businessCase)
            throws ControlFlowException {

        // The calculator picks which context describes the unit for this business case; a null
        // result is allowed and leads to the "no information" header in addEcuDataBlock.
        EcuContext ecuContext = IbProcessResultsCalculator.calculateEcuContextToUseForEcu(ibEcuSingleProcessResult, businessCase);

        JobDocumentationEcuSingleData ecuSingleData = addEcuSingleData(ibEcuSingleProcessResult.getEcu(), ecuContext,
                ecuHeaderText);

        // Status is looked up in the context by unit and always paired with the fixed status
        // header text.
        String ecuStatus = context.getEcuStatus(ibEcuSingleProcessResult.getEcu());
        ecuSingleData.setHeaderEcuStatus(getStatusText());
        ecuSingleData.setEcuStatus(ecuStatus);
        // Stored before the step blocks are added, so the model already refers to this data object
        // while its step lists are being filled.
        ecuData.setCurrentUsedEcuData(ecuSingleData);

        // When false, both step lists stay as the new data object created them, with no header and
        // no steps.
        if (addIbResults) {
            addExecutedEcuStepsAndResultsBlock(ecuSingleData, ibEcuSingleProcessResult);
        }

    }

    /**
     * Creates the data object for one unit and fills name, Diogenes name, data header and the
     * identification block; status and steps are left to the caller.
     */
    private JobDocumentationEcuSingleData addEcuSingleData(IEcu ecu, EcuContext ecuContext,
            String textBlockDBHeaderEcuData) throws ControlFlowException {
        final JobDocumentationEcuSingleData ecuData = new JobDocumentationEcuSingleData(ecu);
        // The context supplies the last valid name for the unit.
        String ecuName = context.getCalculatedLastValidEcuName(ecu);
        ecuData.setEcuName(ecuName);
        String diogenesName = context.getDiogenesName(ecu);
        ecuData.setDiogenesName(diogenesName);
        ecuData.setHeaderEcuData(textBlockDBHeaderEcuData);

        // The Diogenes name is passed on because the diagnostic version text is built from it.
        addEcuDataBlock(ecu, ecuData, ecuContext, diogenesName);

        return ecuData;
    }

    /**
     * Fills the identification fields from the given context, or marks the block as empty when
     * there is no context.
     */
    private void addEcuDataBlock(IEcu ecu, final JobDocumentationEcuSingleData ecuData, EcuContext ecuContext,
            String diogenesName) {

        // The availability flag always matches the null check below, so model users can tell which
        // of the two header sets was filled.
        ecuData.setEcuDataAvailable(ecuContext != null);

        if (ecuContext != null) {
            addMbSachNummerData(ecuContext, ecuData);
            addHwVersionData(ecuContext, ecuData);
            addSwVersionData(ecuContext, ecuData);
            addDiagnoticVersionData(ecuContext, diogenesName, ecuData);
            addEcuVariantData(ecuContext, ecuData);
            addSupplierData(ecuContext, ecuData);

            // The original flashware list is looked up from the context by unit rather than read
            // from ecuContext, but it is only filled when a context exists.
            addOriginSwVersionsData(ecu, ecuData);
        } else {
            // With no context, none of the value fields are set; only the NO_INFORMATION_AVAILABLE
            // header is stored.
            String textBlockDB = textBlockMapper.getText(TBIDs.NO_INFORMATION_AVAILABLE);
            ecuData.setHeaderNoDataAvailable(textBlockDB);
        }
    }

    /**
     * Records the unit's original flashware identifiers under the OLDSW header.
     */
    private void addOriginSwVersionsData(IEcu ecu, final JobDocumentationEcuSingleData ecuData) {
        String originalFlashwareIds = context.getFwSnrAsStringGuiFor(ecu);

        String textBlockDBOriginSw = textBlockMapper.getText(TBIDs.OLDSW);
        ecuData.setHeaderOriginSw(textBlockDBOriginSw);
        ecuData.setOriginSw(originalFlashwareIds);
    }

    /**
     * Each of these helpers follows one pattern: fetch a header text, read one value from the
     * context, and set both on the data object.
     */
    private void addSupplierData(EcuContext ecuContext, final JobDocumentationEcuSingleData ecuData) {
        String textBlockDBSupplier = textBlockMapper.getText(TBIDs.SUPPLIER);
        String supplier = ecuContext.getSupplier();
        ecuData.setHeaderSupplier(textBlockDBSupplier);
        ecuData.setSupplier(supplier);
    }

    /**
     * Variant value comes from getDiagVar and is shown under the DIAGVAR header.
     */
    private void addEcuVariantData(EcuContext ecuContext, final JobDocumentationEcuSingleData ecuData) {
        String textBlockDBDiagVariante = textBlockMapper.getText(TBIDs.DIAGVAR);
        String diagVariante = ecuContext.getDiagVar();
        ecuData.setHeaderEcuVariant(textBlockDBDiagVariante);
        ecuData.setEcuVariant(diagVariante);
    }

    /**
     * Builds the diagnostic version from the Diogenes name and the context's getDioVar value.
     */
    private void addDiagnoticVersionData(EcuContext ecuContext, String diogenesName, final JobDocumentationEcuSingleData ecuData) {
        String textBlockDBDiagVersion = textBlockMapper.getText(TBIDs.DIAGVER);
        String ecuVariante = ecuContext.getDioVar();
        // Joined with one space, for example name "ABC" and variant "V1" give "ABC V1"; string
        // concatenation turns a null part into the text "null".
        String diagnosticVersion = diogenesName + " " + ecuVariante;
        ecuData.setHeaderDiagnosticVersion(textBlockDBDiagVersion);
        ecuData.setDiagnosticVersion(diagnosticVersion);

    }

    /**
     * Software version from the context under the SW_VERSION header.
     */
    private void addSwVersionData(EcuContext ecuContext, final JobDocumentationEcuSingleData ecuData) {
        String textBlockDBSoftwareVersion = textBlockMapper.getText(TBIDs.SW_VERSION);
        String swVersion = ecuContext.getSwVersion();
        ecuData.setHeaderSwVersion(textBlockDBSoftwareVersion);
        ecuData.setSwVersion(swVersion);
    }

    /**
     * Hardware version from the context under the HW_VERSION header.
     */
    private void addHwVersionData(EcuContext ecuContext, final JobDocumentationEcuSingleData ecuData) {
        String textBlockDBHwVersion = textBlockMapper.getText(TBIDs.HW_VERSION);
        String hwVersion = ecuContext.getHwVersion();
        ecuData.setHeaderHwVersion(textBlockDBHwVersion);
        ecuData.setHwVersion(hwVersion);

    }

    /**
     * The getMbSnr value is stored as the hardware number, labelled with the MB_SNR_HW header.
     */
    private void addMbSachNummerData(EcuContext ecuContext, JobDocumentationEcuSingleData ecuData) {
        String textBlockDBMbSnr = textBlockMapper.getText(TBIDs.MB_SNR_HW);
        String mbSnr = ecuContext.getMbSnr();
        ecuData.setHeaderHwNumber(textBlockDBMbSnr);
        ecuData.setHwNumber(mbSnr);
    }

    /**
     * Adds the successful block if at least one step succeeded, then the failed block if at least
     * one failed; a unit with mixed results gets both.
     */
    private void addExecutedEcuStepsAndResultsBlock(
            final JobDocumentationEcuSingleData ecuData,
            final IbEcuSingleProcessResult ibEcuSingleProcessResult)
            throws ControlFlowException {

        IbProcessResults ibProcessResults = ibEcuSingleProcessResult.getIbProcessResults();

        IEcu ecu = ibEcuSingleProcessResult.getEcu();
        logger.debug("calculate JobDocu specific results for ECU: " + ecu.getDiogenesName());

        // The success check goes before the failure check, so steps from the success pass come
        // first in the successful list. The programming failure path can append written flashware
        // to that list afterwards.
        boolean minOneStepSuccesful = calcMinOneStepSucceeded(ecu, ibProcessResults);
        if (minOneStepSuccesful) {
            addSuccessSteps(ecuData, ibEcuSingleProcessResult);
        }

        boolean minOneStepFailed = calcMinOneStepFailed(ecu, ibProcessResults);
        if (minOneStepFailed) {
            addFailedSteps(ecuData, ibEcuSingleProcessResult);
        }
    }

    /**
     * Sets the STEPS header on the successful list and appends one entry per succeeded step kind.
     * The call order below fixes the order in which steps appear.
     */
    private void addSuccessSteps(JobDocumentationEcuSingleData ecuData, IbEcuSingleProcessResult ibEcuSingleProcessResult)
            throws ControlFlowException {
        JobDocumentationEcuActionSteps jobDocumentationSucSteps = ecuData.getSuccessfulActionSteps();
        addStepHeaderSuccess(jobDocumentationSucSteps);

        IbProcessResults ibProcessResults = ibEcuSingleProcessResult.getIbProcessResults();
        IEcu ecu = ecuData.getEcu();

        // Each helper checks its own condition again, so only the kinds that succeeded are
        // appended, even though the block as a whole was entered because at least one did.
        addExchangeStepSuccessIfRequired(jobDocumentationSucSteps, ibProcessResults);
        addProgrammingStepSuccessIfRequired(jobDocumentationSucSteps, ibProcessResults, ecu);
        addScnStepSuccessIfRequired(jobDocumentationSucSteps, ibProcessResults, ecu);
        addFbs4StepDataSuccessIfRequired(jobDocumentationSucSteps, ibProcessResults);
        addImmobilizerStepSuccessIfRequired(jobDocumentationSucSteps, ibProcessResults);
        addManualCodingStepDataSuccessIfRequired(jobDocumentationSucSteps, ibProcessResults);
        addSecOCIbStepSuccessIfRequired(jobDocumentationSucSteps, ibProcessResults);
    }

    /**
     * Appends the SecOC IB success step when the results report that step as successful.
     */
    private void addSecOCIbStepSuccessIfRequired(JobDocumentationEcuActionSteps successActionSteps,
            IbProcessResults ibProcessResults) {

        if (ibProcessResults.wasSecOcIBSuccesful()) {
            addSecOCIbStepSuccess(successActionSteps);
        }
    }

    /**
     * Appends a manual coding success step with an empty value when the process results report
     * success.
     */
    private void addManualCodingStepDataSuccessIfRequired(JobDocumentationEcuActionSteps jobDocumentationSucSteps,
            IbProcessResults ibProcessResults) {
        if (ibProcessResults.wasManualCodingSuccessful()) {
            addManualCodingStepDataSuccess(jobDocumentationSucSteps);
        }
    }

    /**
     * Appends the immobilizer success step when the results report success.
     */
    private void addImmobilizerStepSuccessIfRequired(JobDocumentationEcuActionSteps jobDocumentationSucSteps,
            IbProcessResults ibProcessResults) {
        if (ibProcessResults.wasImmobilizerSuccessful()) {
            addImmobilizerStepSuccess(jobDocumentationSucSteps);
        }
    }

    /**
     * Appends the FBS4 success step when the results report success.
     */
    private void addFbs4StepDataSuccessIfRequired(JobDocumentationEcuActionSteps jobDocumentationSucSteps,
            IbProcessResults ibProcessResults) {
        if (ibProcessResults.wasFbs4Successful()) {
            addFbs4StepDataSuccess(jobDocumentationSucSteps);
        }
    }

    /**
     * SCN success is decided by the context, not by the results alone, and that check may throw
     * ControlFlowException.
     */
    private void addScnStepSuccessIfRequired(JobDocumentationEcuActionSteps jobDocumentationSucSteps,
            IbProcessResults ibProcessResults, IEcu ecu) throws ControlFlowException {
        if (context.wasScnSuccessful(ecu, ibProcessResults)) {
            addScnStepSuccess(jobDocumentationSucSteps, ecu);
        }
    }

    /**
     * Lists the flashware for download when programming succeeded.
     */
    private void addProgrammingStepSuccessIfRequired(JobDocumentationEcuActionSteps jobDocumentationSucSteps,
            IbProcessResults ibProcessResults, IEcu ecu) {
        if (ibProcessResults.wasProgrammingSuccessful()) {
            addProgrammingStepSuccess(jobDocumentationSucSteps, ecu);
        }
    }

    /**
     * Appends the exchange success step when the results report a successful exchange.
     */
    private void addExchangeStepSuccessIfRequired(JobDocumentationEcuActionSteps jobDocumentationSucSteps,
            IbProcessResults ibProcessResults) {
        if (ibProcessResults.wasExchangeSuccessful()) {
            addExchangeStepSuccess(jobDocumentationSucSteps);
        }
    }

    /**
     * Mirrors addSuccessSteps for failures: sets the red STEPS_FAILED header and appends one entry
     * per failed step kind, in the order below.
     */
    private void addFailedSteps(JobDocumentationEcuSingleData ecuData, IbEcuSingleProcessResult ibEcuSingleProcessResult)
            throws ControlFlowException {
        JobDocumentationEcuActionSteps failedActionSteps = ecuData.getFailedActionSteps();
        addStepHeaderFailed(failedActionSteps);

        IbProcessResults ibProcessResults = ibEcuSingleProcessResult.getIbProcessResults();

        IEcu ecu = ecuData.getEcu();

        addExchangeStepFailedIfRequired(failedActionSteps, ibProcessResults);
        // Programming is the only failure helper that gets the whole data object, because it may
        // also add written flashware to the successful list.
        addProgrammingFailedIfRequired(ecuData, failedActionSteps, ibProcessResults, ecu);
        addScnStepFailedIfRequire(failedActionSteps, ibProcessResults);
        addFbs4StepFailedIfRequired(failedActionSteps, ibProcessResults);
        addImmobilizerStepFailedIfRequired(failedActionSteps, ibProcessResults);
        addManualCodingStepFailedIfRequired(failedActionSteps, ibProcessResults, ecu);
        addSecOCIbStepFailedIfRequired(failedActionSteps, ibProcessResults);
    }

    /**
     * Appends the SecOC IB failure step when the results report it failed.
     */
    private void addSecOCIbStepFailedIfRequired(JobDocumentationEcuActionSteps failedActionSteps,
            IbProcessResults ibProcessResults) {

        if (ibProcessResults.hasSecOcIbFailed()) {
            addSecOCIbStepFailed(failedActionSteps);
        }
    }

    /**
     * Manual coding failure is decided by the context and may throw ControlFlowException.
     */
    private void addManualCodingStepFailedIfRequired(JobDocumentationEcuActionSteps failedActionSteps,
            IbProcessResults ibProcessResults, IEcu ecu) throws ControlFlowException {
        if (context.hasManualCodingFailed(ecu, ibProcessResults)) {
            addManualCodingStepFailed(failedActionSteps, ecu);
        }
    }

    /**
     * Appends the immobilizer failure step with the default "---" value.
     */
    private void addImmobilizerStepFailedIfRequired(JobDocumentationEcuActionSteps failedActionSteps,
            IbProcessResults ibProcessResults) {
        if (ibProcessResults.hasImmobilizerFailed()) {
            addImmobilizerStepFailed(failedActionSteps);
        }
    }

    /**
     * The FBS4 result is read only after hasFbs4Failed returned true, and addFbs4StepFailed
     * chooses the text from it.
     */
    private void addFbs4StepFailedIfRequired(JobDocumentationEcuActionSteps failedActionSteps,
            IbProcessResults ibProcessResults) {
        if (ibProcessResults.hasFbs4Failed()) {
            addFbs4StepFailed(failedActionSteps, ibProcessResults.getFbs4Result().get());
        }
    }

    /**
     * SCN failure is read straight from the process results and added with the default "---"
     * value.
     */
    private void addScnStepFailedIfRequire(JobDocumentationEcuActionSteps failedActionSteps,
            IbProcessResults ibProcessResults) {
        if (ibProcessResults.hasScnFailed()) {
            addScnStepFailed(failedActionSteps);
        }
    }

    /**
     * On a programming failure, splits the outcome between the failed list and possibly the
     * successful list.
     */
    private void addProgrammingFailedIfRequired(JobDocumentationEcuSingleData ecuData,
            JobDocumentationEcuActionSteps failedActionSteps,
            IbProcessResults ibProcessResults, IEcu ecu) throws ControlFlowException {
        if (ibProcessResults.hasProgrammingFailed()) {
            // partially written flashware is listed among the successful steps
            JobDocumentationEcuActionSteps successfulActionSteps = ecuData.getSuccessfulActionSteps();
            // The successful list gets its STEPS header here because the success block may not
            // have run. The header is set even when no written flashware is added afterwards.
            addStepHeaderSuccess(successfulActionSteps);
            addProgrammingStepFailed(failedActionSteps, successfulActionSteps, ecu);
        }
    }

    /**
     * Appends the exchange failure step with the default "---" value.
     */
    private void addExchangeStepFailedIfRequired(JobDocumentationEcuActionSteps failedActionSteps,
            IbProcessResults ibProcessResults) {
        if (ibProcessResults.hasExchangeFailed()) {
            addExchangeStepFailed(failedActionSteps);
        }
    }

    /**
     * Returns true when any of the seven step kinds succeeded. All seven flags are evaluated first
     * so each one is logged, and both context checks always run.
     */
    private boolean calcMinOneStepSucceeded(IEcu ecu, IbProcessResults ibProcessResults) throws ControlFlowException {
        boolean wasProgrammingSuccessful = ibProcessResults.wasProgrammingSuccessful();
        boolean wasScnSuccessful = context.wasScnSuccessful(ecu, ibProcessResults);
        boolean wasFbs4Successful = ibProcessResults.wasFbs4Successful();
        boolean wasImmobilizerSuccessful = ibProcessResults.wasImmobilizerSuccessful();
        boolean wasManualCodingSuccessful = context.wasManualCodingSuccessful(ecu, ibProcessResults);
        boolean wasExchangeSuccessful = ibProcessResults.wasExchangeSuccessful();
        boolean wasSecOcIBSuccesful = ibProcessResults.wasSecOcIBSuccesful();

        logger.debug("wasProgrammingSuccessful= " + wasProgrammingSuccessful + ", wasScnSuccessful= " + wasScnSuccessful
                + ", wasFbs4Successful= " + wasFbs4Successful + ", wasImmobilizerSuccessful= " + wasImmobilizerSuccessful
                + ", wasExchangeSuccessful= " + wasExchangeSuccessful + ", wasManualCodingSuccessful= "
                + wasManualCodingSuccessful + ", wasSecOcIBSuccesful= " + wasSecOcIBSuccesful);

        // For example, when only the exchange succeeded, part 1 is false and part 2 is true, so
        // the method returns true; all flags false give false.
        boolean ibResultPart1 = wasProgrammingSuccessful || wasScnSuccessful || wasFbs4Successful;
        boolean ibResultPart2 = wasImmobilizerSuccessful || wasManualCodingSuccessful || wasExchangeSuccessful
                || wasSecOcIBSuccesful;
        if (!(ibResultPart1 || ibResultPart2)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same shape as the success check for the failure flags; only the manual coding flag comes
     * from the context.
     */
    private boolean calcMinOneStepFailed(IEcu ecu, IbProcessResults ibProcessResults) throws ControlFlowException {
        boolean hasProgrammingFailed = ibProcessResults.hasProgrammingFailed();
        boolean hasScnFailed = ibProcessResults.hasScnFailed();
        boolean hasFbs4Failed = ibProcessResults.hasFbs4Failed();
        boolean hasImmobilizerFailed = ibProcessResults.hasImmobilizerFailed();
        boolean hasManualCodingFailed = context.hasManualCodingFailed(ecu, ibProcessResults);
        boolean hasExchangeFailed = ibProcessResults.hasExchangeFailed();
        boolean hasSecOcIbFailed = ibProcessResults.hasSecOcIbFailed();

        logger.debug("hasProgrammingFailed= " + hasProgrammingFailed + ", hasScnFailed= " + hasScnFailed + ", hasFbs4Failed= "
                + hasFbs4Failed + ", hasImmobilizerFailed= " + hasImmobilizerFailed + ", hasExchangeFailed= " + hasExchangeFailed
                + ", hasManualCodingFailed= " + hasManualCodingFailed + ", hasSecOcIbFailed= " + hasSecOcIbFailed);

        boolean ibResultPart1 = hasProgrammingFailed || hasScnFailed || hasFbs4Failed;
        // For example, a failed SecOC IB step alone makes part 2 true, so the failed block is
        // built even though part 1 is false.
        boolean ibResultPart2 = hasImmobilizerFailed || hasManualCodingFailed || hasExchangeFailed || hasSecOcIbFailed;
        if (!(ibResultPart1 || ibResultPart2)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * The failed list is marked in red; the successful header sets no color.
     */
    private void addStepHeaderFailed(JobDocumentationEcuActionSteps failedActionSteps) {
        String textBlockDBHeaderEcuActionSteps = textBlockMapper.getText(TBIDs.STEPS_FAILED);
        failedActionSteps.setHeader(textBlockDBHeaderEcuActionSteps);
        failedActionSteps.setColor(Color.RED);
    }

    /**
     * Chooses the FBS4 failure text from the result type; the "---" default is used only by the
     * default branch.
     */
    private void addFbs4StepFailed(JobDocumentationEcuActionSteps failedActionSteps, FBS4ResultType resFBS4) {
        String textFbs4Unsuc = getFailedTextDefault();
        switch (resFBS4) {
            // FAIL shows the P_A_UNSUC text.
            case FAIL:
                textFbs4Unsuc = textBlockMapper.getText(TBIDs.P_A_UNSUC);
                addFbs4StepData(failedActionSteps, textFbs4Unsuc, JobDocumentationEcuActionStep.EcuActionStepResult.FAILED);
                break;
            case WERKSTATTSCHLUESSEL:
                // WERKSTATTSCHLUESSEL joins the P_A_OFFLINE and FBS4_KEY_PROCESS texts with one
                // space.
                textFbs4Unsuc = textBlockMapper.getText(TBIDs.P_A_OFFLINE) + " " + textBlockMapper.getText(TBIDs.FBS4_KEY_PROCESS);
                addFbs4StepData(failedActionSteps, textFbs4Unsuc, JobDocumentationEcuActionStep.EcuActionStepResult.FAILED);
                break;
            // UNDEFINED adds no step at all, so the failed list can end up with its header but no
            // FBS4 entry.
            case UNDEFINED:
                break;
            default:
                // Any other result type is recorded as failed with the "---" value.
                addFbs4StepData(failedActionSteps, textFbs4Unsuc, JobDocumentationEcuActionStep.EcuActionStepResult.FAILED);
                break;
        }
    }

    /**
     * Immobilizer failures always show the "---" value.
     */
    private void addImmobilizerStepFailed(JobDocumentationEcuActionSteps failedActionSteps) {
        String textImmobilizerUnsuc = getFailedTextDefault();
        addStepImmobilizerData(failedActionSteps, textImmobilizerUnsuc, JobDocumentationEcuActionStep.EcuActionStepResult.FAILED);
    }

    /**
     * Adds a manual coding failure entry depending on the result stored in the unit's manual
     * coding data handler, not on the process results.
     */
    private void addManualCodingStepFailed(JobDocumentationEcuActionSteps failedActionSteps, IEcu ecu) {
        String textFbs4Unsuc = getFailedTextDefault();
        ManualCodingResultType manualCodingResult = ecu.getEcuDataHandler().getEcuDataHandlerManualCoding().getManualCodingResult();
        // FAIL and UNDEFINED both add a "---" failure entry, other values add nothing; a null
        // result throws NullPointerException at this enum switch.
        switch (manualCodingResult) {
            case FAIL:
            case UNDEFINED:
                addManualCodingStepData(failedActionSteps, textFbs4Unsuc, JobDocumentationEcuActionStep.EcuActionStepResult.FAILED);
                break;
            default:
                break;
        }
    }

    /**
     * Builds one SEC_OC step with the SEC_OC_IB header and the SEC_OC_IB_STEP_NOK text, marked
     * FAILED.
     */
    private void addSecOCIbStepFailed(JobDocumentationEcuActionSteps jobDocumentationEcuActionSteps) {

        String secOcIbHeader = getSecOCIbHeader();
        String secOcIbFailedText = textBlockMapper.getText(TBIDs.SEC_OC_IB_STEP_NOK);
        JobDocumentationEcuActionStep jobDocumentationEcuActionStep = new JobDocumentationEcuActionStep(
                JobDocumentationEcuActionStep.EcuActionStep.SEC_OC);
        jobDocumentationEcuActionStep.setHeader(secOcIbHeader);
        jobDocumentationEcuActionStep.setValue(secOcIbFailedText);
        jobDocumentationEcuActionStep.setActionState(JobDocumentationEcuActionStep.EcuActionStepResult.FAILED);
        jobDocumentationEcuActionSteps.add(jobDocumentationEcuActionStep);
    }

    /**
     * Success counterpart: same header, the SEC_OC_IB_STEP_OK text, marked SUCCESS.
     */
    private void addSecOCIbStepSuccess(JobDocumentationEcuActionSteps jobDocumentationEcuActionSteps) {

        String secOcIbHeader = getSecOCIbHeader();
        String secOcIbSuccessText = textBlockMapper.getText(TBIDs.SEC_OC_IB_STEP_OK);
        JobDocumentationEcuActionStep jobDocumentationEcuActionStep = new JobDocumentationEcuActionStep(
                JobDocumentationEcuActionStep.EcuActionStep.SEC_OC);
        jobDocumentationEcuActionStep.setHeader(secOcIbHeader);
        jobDocumentationEcuActionStep.setValue(secOcIbSuccessText);
        jobDocumentationEcuActionStep.setActionState(JobDocumentationEcuActionStep.EcuActionStepResult.SUCCESS);
        jobDocumentationEcuActionSteps.add(jobDocumentationEcuActionStep);

    }

    /**
     * Shared by several paths, so it can run more than once for the same list; each call sets the
     * same STEPS text again.
     */
    private void addStepHeaderSuccess(JobDocumentationEcuActionSteps jobDocumentationEcuActionSteps) {
        String textBlockDBHeaderEcuActionSteps = textBlockMapper.getText(TBIDs.STEPS);
        jobDocumentationEcuActionSteps.setHeader(textBlockDBHeaderEcuActionSteps);
    }

    /**
     * Adds an EXCHANGE step with a caller-given value, always marked SUCCESS; the removed-unit
     * path uses it for the removal text.
     */
    private void addExchangeStepText(JobDocumentationEcuActionSteps jobDocumentationEcuActionSteps, String textBlockDBExchangeText) {
        String textBlockDBExchangeHeader = getExchangeHeaderText();
        JobDocumentationEcuActionStep jobDocumentationEcuActionStep = new JobDocumentationEcuActionStep(
                JobDocumentationEcuActionStep.EcuActionStep.EXCHANGE);
        jobDocumentationEcuActionStep.setHeader(textBlockDBExchangeHeader);
        jobDocumentationEcuActionStep.setValue(textBlockDBExchangeText);
        jobDocumentationEcuActionStep.setActionState(JobDocumentationEcuActionStep.EcuActionStepResult.SUCCESS);
        jobDocumentationEcuActionSteps.add(jobDocumentationEcuActionStep);
    }

    /**
     * Adds the EXCHANGE success step whose value is the installed text from
     * getEcuExchangedSuccessfulText.
     */
    private void addExchangeStepSuccess(JobDocumentationEcuActionSteps jobDocumentationEcuActionSteps) {
        String textBlockDBExchangeHeader = getExchangeHeaderText();

        String textBlockDBExchangeSuccess = getEcuExchangedSuccessfulText();
        JobDocumentationEcuActionStep jobDocumentationEcuActionStep = new JobDocumentationEcuActionStep(
                JobDocumentationEcuActionStep.EcuActionStep.EXCHANGE);
        jobDocumentationEcuActionStep.setHeader(textBlockDBExchangeHeader);
        jobDocumentationEcuActionStep.setValue(textBlockDBExchangeSuccess);
        jobDocumentationEcuActionStep.setActionState(JobDocumentationEcuActionStep.EcuActionStepResult.SUCCESS);
        jobDocumentationEcuActionSteps.add(jobDocumentationEcuActionStep);
    }

    /**
     * Adds the EXCHANGE failure step with the "---" value, marked FAILED.
     */
    private void addExchangeStepFailed(JobDocumentationEcuActionSteps jobDocumentationEcuActionSteps) {
        String textBlockDBExchangeHeader = getExchangeHeaderText();
        String textBlockDBExchangeSuccess = getEcuExchangedFailedText();
        JobDocumentationEcuActionStep jobDocumentationEcuActionStep = new JobDocumentationEcuActionStep(
                JobDocumentationEcuActionStep.EcuActionStep.EXCHANGE);
        jobDocumentationEcuActionStep.setHeader(textBlockDBExchangeHeader);
        jobDocumentationEcuActionStep.setValue(textBlockDBExchangeSuccess);
        jobDocumentationEcuActionStep.setActionState(JobDocumentationEcuActionStep.EcuActionStepResult.FAILED);
        jobDocumentationEcuActionSteps.add(jobDocumentationEcuActionStep);
    }

    /**
     * The success value lists the flashware selected for download from the unit's VP result
     * container, formatted by getFwSnrAsStringGui.
     */
    private void addProgrammingStepSuccess(JobDocumentationEcuActionSteps jobDocumentationEcuActionSteps, IEcu ecu) {
        String textBlockDBHeaderProgramming = getProgrammingHeader();

        VpResultContainerEcu vpResultContainer = getVpResultContainer(ecu);
        FlashDataContainer flashContainerEcu = vpResultContainer.getFlashDataContainer();
        String downloadFlashWare = flashContainerEcu.getFlashWaresForDownload().getFwSnrAsStringGui();

        JobDocumentationEcuActionStep jobDocumentationEcuActionStep = new JobDocumentationEcuActionStep(
                JobDocumentationEcuActionStep.EcuActionStep.PROGRAMMING);
        jobDocumentationEcuActionStep.setHeader(textBlockDBHeaderProgramming);
        jobDocumentationEcuActionStep.setValue(downloadFlashWare);
        jobDocumentationEcuActionStep.setActionState(JobDocumentationEcuActionStep.EcuActionStepResult.SUCCESS);
        jobDocumentationEcuActionSteps.add(jobDocumentationEcuActionStep);
    }

    /**
     * Always adds one FAILED programming step. Its value is the VP request error text, or the list
     * of unwritten flashware.
     */
    private void addProgrammingStepFailed(JobDocumentationEcuActionSteps failedActionSteps,
            JobDocumentationEcuActionSteps successfulActionSteps, IEcu ecu) throws ControlFlowException {
        String textBlockDBHeaderProgramming = getProgrammingHeader();
        JobDocumentationEcuActionStep jobDocumentationFailedEcuActionStep = new JobDocumentationEcuActionStep(
                JobDocumentationEcuActionStep.EcuActionStep.PROGRAMMING);
        jobDocumentationFailedEcuActionStep.setHeader(textBlockDBHeaderProgramming);
        // With a VP error, only the error text is shown and the flashware lists are not read.
        if (vpManager.hasVpErrorFor(ecu)) {
            jobDocumentationFailedEcuActionStep.setValue(textBlockMapper.getText(TBIDs.VPREQUESTERROR));
            jobDocumentationFailedEcuActionStep.setActionState(JobDocumentationEcuActionStep.EcuActionStepResult.FAILED);
            failedActionSteps.add(jobDocumentationFailedEcuActionStep);
        } else {
            VpResultContainerEcu vpResultContainer = getVpResultContainer(ecu);
            FlashDataContainer flashContainerEcu = vpResultContainer.getFlashDataContainer();
            FlashWareList fittingFlashWares = flashContainerEcu.getFittingFlashWares();

            // Fitting flashware is split into written and unwritten parts. If A, B and C fit and
            // only A was written, a success step lists A and the failed step lists B and C.
            FlashWareList writtenFlashWare = fittingFlashWares.getWrittenFlashWare();
            if (!writtenFlashWare.isEmpty()) {
                JobDocumentationEcuActionStep jobDocumentationSuccessEcuActionStep = new JobDocumentationEcuActionStep(
                        JobDocumentationEcuActionStep.EcuActionStep.PROGRAMMING);
                jobDocumentationSuccessEcuActionStep.setHeader(textBlockDBHeaderProgramming);
                String successfulWrittenFlashkeys = writtenFlashWare.getFwSnrAsStringGui();
                jobDocumentationSuccessEcuActionStep.setValue(successfulWrittenFlashkeys);
                jobDocumentationSuccessEcuActionStep.setActionState(JobDocumentationEcuActionStep.EcuActionStepResult.SUCCESS);
                successfulActionSteps.add(jobDocumentationSuccessEcuActionStep);
            }
            // The failed step is added even when the unwritten list is empty.
            String unwrittenFlashkeys = fittingFlashWares.getUnwrittenFlashWare().getFwSnrAsStringGui();
            jobDocumentationFailedEcuActionStep.setValue(unwrittenFlashkeys);
            jobDocumentationFailedEcuActionStep.setActionState(JobDocumentationEcuActionStep.EcuActionStepResult.FAILED);
            failedActionSteps.add(jobDocumentationFailedEcuActionStep);
        }

    }

    /**
     * Adds up to three SCN success steps from the unit's coding data: group SCN, Vedoc SCNs and
     * CVN, each only if present.
     */
    private void addScnStepSuccess(JobDocumentationEcuActionSteps jobDocumentationEcuActionSteps, IEcu ecu) {
        IEcuDataHandler ecuDataHandler = ecu.getEcuDataHandler();
        IEcuDataHandlerScn ecuDataHandlerScn = ecuDataHandler.getEcuDataHandlerScn();
        IsCodingDataEcu isCodingDataEcu = ecuDataHandlerScn.getIsCodingDataEcu();
        ScnNumberData scnNumberData = isCodingDataEcu.getScnNumberData();
        // The group SCN is optional and gets the header with the " (Group)" suffix.
        if (scnNumberData.getGroupScn().isPresent()) {
            String groupScnHeader = getGroupScnHeader();
            JobDocumentationEcuActionStep jobDocumentationEcuActionStep = new JobDocumentationEcuActionStep(
                    JobDocumentationEcuActionStep.EcuActionStep.SCN);
            jobDocumentationEcuActionStep.setHeader(groupScnHeader);
            jobDocumentationEcuActionStep.setValue(scnNumberData.getGroupScn().get());
            jobDocumentationEcuActionStep.setActionState(JobDocumentationEcuActionStep.EcuActionStepResult.SUCCESS);
            jobDocumentationEcuActionSteps.add(jobDocumentationEcuActionStep);
        }
        // An empty Vedoc list adds no step.
        if (!scnNumberData.getScnVedoc().isEmpty()) {
            String scnHeader = getScnHeader();
            JobDocumentationEcuActionStep jobDocumentationEcuActionStep = new JobDocumentationEcuActionStep(
                    JobDocumentationEcuActionStep.EcuActionStep.SCN);
            jobDocumentationEcuActionStep.setHeader(scnHeader);
            // Guava's Joiner puts commas between entries with no spaces, so "A" and "B" become
            // "A,B".
            jobDocumentationEcuActionStep.setValue(Joiner.on(',').join(scnNumberData.getScnVedoc()));
            jobDocumentationEcuActionStep.setActionState(JobDocumentationEcuActionStep.EcuActionStepResult.SUCCESS);
            jobDocumentationEcuActionSteps.add(jobDocumentationEcuActionStep);
        }
        String strCvn = isCodingDataEcu.getCvn();
        // A null CVN adds no step; an empty string would still add one.
        if (strCvn != null) {
            JobDocumentationEcuActionStep jobDocumentationEcuActionStep = new JobDocumentationEcuActionStep(
                    JobDocumentationEcuActionStep.EcuActionStep.SCN);
            // The step is appended before its header and value are set; the same object is filled
            // in on the next lines.
            jobDocumentationEcuActionSteps.add(jobDocumentationEcuActionStep);

            String textBlockDBCvnHeader = textBlockMapper.getText(TBIDs.CVN);
            jobDocumentationEcuActionStep.setHeader(textBlockDBCvnHeader);
            jobDocumentationEcuActionStep.setValue(strCvn);
            jobDocumentationEcuActionStep.setActionState(JobDocumentationEcuActionStep.EcuActionStepResult.SUCCESS);
        }
    }

    /**
     * Common builder for FBS4 steps: the FBS4 header plus the given value and state.
     */
    private void addFbs4StepData(JobDocumentationEcuActionSteps jobDocumentationEcuActionSteps, String textValue,
            JobDocumentationEcuActionStep.EcuActionStepResult actionState) {
        String textBlockDBFbs4 = textBlockMapper.getText(TBIDs.FBS4);

        JobDocumentationEcuActionStep jobDocumentationEcuActionStep = new JobDocumentationEcuActionStep(
                JobDocumentationEcuActionStep.EcuActionStep.FBS4);
        jobDocumentationEcuActionStep.setHeader(textBlockDBFbs4);
        jobDocumentationEcuActionStep.setValue(textValue);
        jobDocumentationEcuActionStep.setActionState(actionState);
        jobDocumentationEcuActionSteps.add(jobDocumentationEcuActionStep);
    }

    /**
     * Common builder for immobilizer steps with the AKTIVIERUNG_FAHRBERECHTIGUNGSSYSTEM header.
     */
    private void addStepImmobilizerData(JobDocumentationEcuActionSteps jobDocumentationEcuActionSteps,
            String textValue,
            JobDocumentationEcuActionStep.EcuActionStepResult actionState) {

        String textBlockDBImmobilizer = textBlockMapper.getText(TBIDs.AKTIVIERUNG_FAHRBERECHTIGUNGSSYSTEM);

        JobDocumentationEcuActionStep jobDocumentationEcuActionStep = new JobDocumentationEcuActionStep(
                JobDocumentationEcuActionStep.EcuActionStep.IMMOBILIZER);
        jobDocumentationEcuActionStep.setHeader(textBlockDBImmobilizer);
        jobDocumentationEcuActionStep.setValue(textValue);
        jobDocumentationEcuActionStep.setActionState(actionState);
        jobDocumentationEcuActionSteps.add(jobDocumentationEcuActionStep);
    }

    /**
     * Common builder for manual coding steps with the MANUELLE_CODIERUNG header.
     */
    private void addManualCodingStepData(JobDocumentationEcuActionSteps jobDocumentationEcuActionSteps, String textValue,
            JobDocumentationEcuActionStep.EcuActionStepResult actionState) {

        String textBlockDBManualCoding = textBlockMapper.getText(TBIDs.MANUELLE_CODIERUNG);

        final JobDocumentationEcuActionStep jobDocumentationEcuActionStep = new JobDocumentationEcuActionStep(
                JobDocumentationEcuActionStep.EcuActionStep.MANUAL_CODING);
        jobDocumentationEcuActionStep.setHeader(textBlockDBManualCoding);
        jobDocumentationEcuActionStep.setValue(textValue);
        jobDocumentationEcuActionStep.setActionState(actionState);
        jobDocumentationEcuActionSteps.add(jobDocumentationEcuActionStep);
    }

    /**
     * SCN failure shows the plain SCN_COD header and the "---" value.
     */
    private void addScnStepFailed(JobDocumentationEcuActionSteps jobDocumentationEcuActionSteps) {
        String scnHeader = getScnHeader();
        String scnFailedText = getFailedTextDefault();

        JobDocumentationEcuActionStep jobDocumentationEcuActionStep = new JobDocumentationEcuActionStep(
                JobDocumentationEcuActionStep.EcuActionStep.SCN);
        jobDocumentationEcuActionStep.setHeader(scnHeader);
        jobDocumentationEcuActionStep.setValue(scnFailedText);
        jobDocumentationEcuActionStep.setActionState(JobDocumentationEcuActionStep.EcuActionStepResult.FAILED);
        jobDocumentationEcuActionSteps.add(jobDocumentationEcuActionStep);
    }

    /**
     * FBS4 success shows the P_A_SUC text.
     */
    private void addFbs4StepDataSuccess(JobDocumentationEcuActionSteps jobDocumentationSucSteps) {
        String textBlockDBValue = textBlockMapper.getText(TBIDs.P_A_SUC);
        addFbs4StepData(jobDocumentationSucSteps, textBlockDBValue, JobDocumentationEcuActionStep.EcuActionStepResult.SUCCESS);
    }

    private void addImmobilizerStepSuccess(JobDocumentationEcuActionSteps jobDocumentationSucSteps) {
        // A ". " is appended, so a SUC text "X" becomes "X. ".
        String textBlockDBValueSuc = textBlockMapper.getText(TBIDs.SUC) + ". ";
        addStepImmobilizerData(jobDocumentationSucSteps, textBlockDBValueSuc, JobDocumentationEcuActionStep.EcuActionStepResult.SUCCESS);
    }

    private void addManualCodingStepDataSuccess(JobDocumentationEcuActionSteps jobDocumentationSucSteps) {
        // Manual coding success carries an empty value; only the header and state show the result.
        addManualCodingStepData(jobDocumentationSucSteps, "", JobDocumentationEcuActionStep.EcuActionStepResult.SUCCESS);
    }

    private String getScnHeader() {
        String textBlockDBScn = textBlockMapper.getText(TBIDs.SCN_COD);
        return textBlockDBScn;
    }

    private String getSecOCIbHeader() {
        String textBlockDBScn = textBlockMapper.getText(TBIDs.SEC_OC_IB);
        return textBlockDBScn;
    }

    /**
     * For an SCN_COD text "SCN", the result is "SCN (Group)".
     */
    private String getGroupScnHeader() {
        // SCN header with a " (Group)" suffix
        String textBlockDBScn = textBlockMapper.getText(TBIDs.SCN_COD);
        StringBuffer textBlockGroupScn = new StringBuffer(textBlockDBScn);
        textBlockGroupScn.append(" (Group)");
        return textBlockGroupScn.toString();
    }

    private String getEcuExchangedSuccessfulText() {
        // Looked up by numeric id rather than by a TBIDs constant, with a literal text passed
        // alongside.
        String textBlockDB = textBlockMapper.getText(85953, "Das Steuergerät wurde eingebaut.");
        return textBlockDB;
    }

    private String getEcuExchangedFailedText() {
        // Exchange failures use the same "---" value as the other failure texts.
        String textBlockDBFailed = getFailedTextDefault();
        return textBlockDBFailed;
    }

    private String getEcuRemovedText() {
        return textBlockMapper.getText(18924, "Das Steuergerät wurde ausgebaut.");
    }

    /**
     * Header placed above the status value in every section, current or removed.
     */
    private String getStatusText() {
        return textBlockMapper.getText(15635, "Kommunikation");
    }

    private String getExchangeHeaderText() {
        String textBlockDBExchange = textBlockMapper.getText(TBIDs.ECU_CHANGE);
        return textBlockDBExchange;
    }

    private String getProgrammingHeader() {
        return textBlockMapper.getText(TBIDs.PROG);
    }

    private String getOldEcuDataHeaderText() {
        return textBlockMapper.getText(TBIDs.ECU_DATA_OLD);
    }

    private String getNewEcuDataHeaderText() {
        return textBlockMapper.getText(TBIDs.ECU_DATA_NEW);
    }

    private String getDefaultEcuDataHeaderText() {
        return textBlockMapper.getText(TBIDs.ECU_DATA);
    }

    /**
     * Fixed value for failures that have no more specific text.
     */
    private String getFailedTextDefault() {
        return "---";
    }

    /**
     * Thin delegate to the VP manager, used by both programming paths.
     */
    private VpResultContainerEcu getVpResultContainer(IEcu ecu) {
        return vpManager.getVpResultContainer(ecu);
    }

}
