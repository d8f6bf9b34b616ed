/*
 * Builds the job-documentation entry for one ECU inside a JobDocuEcuModel: a data block read from
 * an EcuContext, a list of successful and a list of failed action steps, and hints for failed
 * tasks. The entry points pick a header text and delegate to addEcu, which creates a
 * JobDocuEcuSingleData, stores it as the model's current ECU data and, when asked, adds the step
 * and hint blocks; addRemovedEcu instead fills the model's removed-ECU slot from the context
 * captured before the exchange. Every label is fetched from the ITextBlockMapper, while names,
 * status, contexts, SCN data, flashware, interruption state and task results are queried on demand
 * from the shared JobDocuEcuSectionContext. The provider holds only that context and the mapper,
 * so calls need no particular order. Each step kind is gated by its own was.../has... query, and
 * steps are appended in a fixed order: exchange, programming, SCN, FBS4, immobilizer, manual
 * coding, SecOC.
 */
package com.ixtatia.ib.main.modules.jobdocu.view;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.IIbTaskDefinition;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.manager.task.TaskResultList;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationEcuServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.FBS4ResultType;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ManualCodingResultType;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.common.textblocks.textids.TBIDs_IbInterruption;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.flash.datacontainer.EcuFlashDataContainer;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareList;
import com.ixtatia.ib.main.jobDocumentation.data.Hint;
import com.ixtatia.ib.main.jobDocumentation.data.IJobDocuEcuSingleData;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocuEcuActionStep;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocuEcuActionSteps;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocuEcuModel;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocuEcuSingleData;
import com.ixtatia.ib.main.jobDocumentation.process.IbEcuSingleProcessResult;
import com.ixtatia.ib.main.jobDocumentation.process.IbProcessResults;
import com.ixtatia.ib.scn.datacontainer.IScnNumberData;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.awt.Color;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Knows how to add data to JobDocumentationEcuData
 */
class JobDocuEcuSectionModelProvider {
    /**
     * Used only for debug output: the ECU name and the seven success and seven failure flags
     * computed for each documented ECU.
     */
    private static final IBProtocol logger = IBProtocol.getLogger(JobDocuEcuSectionModelProvider.class);

    /**
     * Resolves TBIDs keys to the display strings used for every header and for most step values;
     * read once from the context in the constructor and never replaced afterwards.
     */
    private final ITextBlockMapper textBlockMapper;
    /**
     * Single source of all ECU-specific data this class shows: names, status, ECU contexts, SCN
     * and CVN data, the software-installation service client, interruption state, task results and
     * the hint resolvers.
     */
    private final JobDocuEcuSectionContext context;

    /**
     * The mapper is taken from the context at construction, so the context must already supply it
     * here; a mapper the context returns later is not seen by this instance.
     */
    JobDocuEcuSectionModelProvider(JobDocuEcuSectionContext context) {
        this.context = context;
        this.textBlockMapper = context.getTextBlockMapper();
    }

    /**
     * The standard entry to model generation.
     * This method acts like a adapter for addEcu, reducing the parameter control.
     * There are cases, where the variation is needed.
     */
    void addEcuDefault(JobDocuEcuModel jobDocumentationEcuData, IbEcuSingleProcessResult ibEcuSingleProcessResult, IbBusinessCase businessCase) throws
            ControlFlowException {
        // Uses the plain ECU-data header and always passes true for the results flag, so steps and
        // hints are always documented on this path, unlike the addNewEcu overloads where the
        // caller decides.
        String defaultEcuDataHeaderText = getDefaultEcuDataHeaderText();
        addEcu(ibEcuSingleProcessResult, jobDocumentationEcuData, true, defaultEcuDataHeaderText, businessCase);
    }

    /**
     * Delegates with addExchangedText set to true, so a removed ECU always gets a successful
     * exchange step whose value is the ECU-removed text.
     */
    void addRemovedEcu(JobDocuEcuModel jobDocumentationEcuData, IEcuBl ecu) {
        addRemovedEcu(ecu, jobDocumentationEcuData, true);
    }

    private void addRemovedEcu(IEcuBl ecu, JobDocuEcuModel jobDocumentationEcuData,
                               boolean addExchangedText) {
        // Takes the context from before the exchange, so the data block describes the unit that
        // was taken out rather than the one now installed; a null context gives the no-information
        // header instead of data.
        EcuContext ecuContext = context.getEcuContextPreExchange(ecu);
        // Reuses the same entry builder as addEcu, but with the old-ECU header, so names and data
        // block are laid out identically for removed and current ECUs.
        JobDocuEcuSingleData addRemovedEcuSingleData = addEcuSingleData(ecu, ecuContext, getOldEcuDataHeaderText());
        if (addExchangedText) {
            // The removal is recorded in the successful list, which first gets the generic steps
            // header so the single exchange step appears under it.
            JobDocuEcuActionSteps jobDocumentationSucSteps = addRemovedEcuSingleData.getSuccessfulActionSteps();
            addStepHeaderSuccess(jobDocumentationSucSteps);
            String caluclateRemovedEcuText = getEcuRemovedText();
            addExchangeStepText(jobDocumentationSucSteps, caluclateRemovedEcuText);
        }

        // Status is set to the context's deactivated text instead of being queried per ECU as
        // addEcu does; the status label is the same communication header used for current ECUs.
        addRemovedEcuSingleData.setEcuStatus(context.getDeactivatedText());
        addRemovedEcuSingleData.setHeaderEcuStatus(getStatusText());

        // The entry goes into the removed slot of the model; the current slot is filled only
        // through addEcu.
        jobDocumentationEcuData.setRemovedEcuData(addRemovedEcuSingleData);
    }

    /**
     * Variant which allows flag showIbResults.
     */
    JobDocuEcuModel addNewEcu(IbEcuSingleProcessResult ibEcuSingleProcessResult, JobDocuEcuModel jobDocumentationEcuData, boolean showIbResults,
                              IbBusinessCase totalBusinessCase)
            throws ControlFlowException {
        // Differs from addEcuDefault only in the new-ECU header and the caller-chosen results
        // flag; the model passed in is filled and returned as the same object.
        String newEcuDataHeaderText = getNewEcuDataHeaderText();
        addEcu(ibEcuSingleProcessResult, jobDocumentationEcuData, showIbResults, newEcuDataHeaderText, totalBusinessCase);

        return jobDocumentationEcuData;
    }

    /**
     * Variant which add an ECU independent of IbEcuSingleProcessResult.
     */
    JobDocuEcuModel addNewEcu(JobDocuEcuModel jobDocumentationEcuData, IEcuBl ecu, boolean showIbResults,
                              IbBusinessCase totalBusinessCase) throws ControlFlowException {
        String newEcuDataHeaderText = getNewEcuDataHeaderText();
        // Wraps the bare ECU with a fresh IbProcessResults so addEcu runs unchanged; when steps
        // are requested, the result-based checks run against that new object, while the
        // context-based checks (SCN success, manual coding, interruption, task errors for hints)
        // still use the ECU itself.
        IbEcuSingleProcessResult ibEcuSingleProcessResult = new IbEcuSingleProcessResult(ecu, emptyProcessResults());
        addEcu(ibEcuSingleProcessResult, jobDocumentationEcuData, showIbResults, newEcuDataHeaderText, totalBusinessCase);

        return jobDocumentationEcuData;
    }

    private IbProcessResults emptyProcessResults() {
        return new IbProcessResults();
    }

    /**
     * Shared worker for all current-ECU entry points: builds the entry with the given header, sets
     * status and status label, attaches it as the model's current ECU data, then adds steps and
     * hints only if addIbResults is true.
     */
    private void addEcu(IbEcuSingleProcessResult ibEcuSingleProcessResult,
                        JobDocuEcuModel ecuData, boolean addIbResults, String ecuHeaderText, IbBusinessCase businessCase) throws ControlFlowException {
        // The context chooses which EcuContext to show from the ECU and the business case; a null
        // result is allowed and leads to the no-information header in addEcuDataBlock.
        EcuContext ecuContext = context.calculateEcuContextToUseForEcu(ibEcuSingleProcessResult.getEcu(), businessCase);

        JobDocuEcuSingleData ecuSingleData = addEcuSingleData(ibEcuSingleProcessResult.getEcu(), ecuContext, ecuHeaderText);
        // Status text is read from the context for this ECU at the moment the entry is built, and
        // is paired with the communication label just below.
        String ecuStatus = context.getEcuStatus(ibEcuSingleProcessResult.getEcu());
        ecuSingleData.setHeaderEcuStatus(getStatusText());
        ecuSingleData.setEcuStatus(ecuStatus);

        ecuData.setCurrentUsedEcuData(ecuSingleData);

        // With false, the entry carries only names, status and the data block: neither step list
        // is touched and no hints are looked up.
        if (addIbResults) {
            addExecutedEcuStepsAndResultsBlock(ecuSingleData, ibEcuSingleProcessResult);
        }
    }

    /**
     * Creates a new entry for the ECU, sets the long name, the name from getDiogenesName and the
     * given data header, then fills the data block; the same name is passed on because the
     * diagnostic version string is built from it.
     */
    private JobDocuEcuSingleData addEcuSingleData(IEcuBl ecu, EcuContext ecuContext,
                                                  String textBlockDBHeaderEcuData) {
        JobDocuEcuSingleData ecuData = new JobDocuEcuSingleData(ecu);

        String ecuNameLong = context.getEcuNameLong(ecu);
        ecuData.setEcuName(ecuNameLong);

        String diogenesName = context.getDiogenesName(ecu);
        ecuData.setDiogenesName(diogenesName);

        ecuData.setHeaderEcuData(textBlockDBHeaderEcuData);
        addEcuDataBlock(ecu, ecuData, ecuContext, diogenesName);
        return ecuData;
    }

    private void addEcuDataBlock(IEcuBl ecu, JobDocuEcuSingleData ecuData, EcuContext ecuContext,
                                 String diogenesName) {

        // The availability flag mirrors whether a context exists, so readers of the entry can tell
        // whether the label/value pairs below were filled.
        ecuData.setEcuDataAvailable(ecuContext != null);

        if (ecuContext != null) {
            // Each helper writes one label/value pair: the label from a text block, the value
            // straight from the EcuContext getter; only the origin software line reads its value
            // from the shared context via the ECU.
            addMbSachNummerData(ecuContext, ecuData);
            addHwVersionData(ecuContext, ecuData);
            addSwVersionData(ecuContext, ecuData);
            addDiagnoticVersionData(ecuContext, diogenesName, ecuData);
            addEcuVariantData(ecuContext, ecuData);
            addSupplierData(ecuContext, ecuData);
            addOriginSwVersionsData(ecu, ecuData);

        } else {
            // In this branch only the no-information header is set; none of the data setters above
            // run, so the entry has no hardware, software, variant or supplier values.
            String textBlockDB = textBlockMapper.getText(TBIDs.NO_INFORMATION_AVAILABLE);
            ecuData.setHeaderNoDataAvailable(textBlockDB);
        }

    }

    private void addOriginSwVersionsData(IEcuBl ecu, JobDocuEcuSingleData ecuData) {
        // Origin flashware IDs come from the shared context for the ECU, not from the EcuContext,
        // and the call sits inside the non-null branch only.
        String originalFlashwareIds = context.getFwSnrAsStringGuiFor(ecu);

        String textBlockDBOriginSw = textBlockMapper.getText(TBIDs.OLDSW);
        ecuData.setHeaderOriginSw(textBlockDBOriginSw);
        ecuData.setOriginSw(originalFlashwareIds);

    }

    private void addSupplierData(EcuContext ecuContext, JobDocuEcuSingleData ecuData) {
        String textBlockDBSupplier = textBlockMapper.getText(TBIDs.SUPPLIER);
        String supplier = ecuContext.getSupplier();
        ecuData.setHeaderSupplier(textBlockDBSupplier);
        ecuData.setSupplier(supplier);

    }

    private void addEcuVariantData(EcuContext ecuContext, JobDocuEcuSingleData ecuData) {
        String textBlockDBDiagVariante = textBlockMapper.getText(TBIDs.DIAGVAR);
        String diagVariante = ecuContext.getDiagVar();
        ecuData.setHeaderEcuVariant(textBlockDBDiagVariante);
        ecuData.setEcuVariant(diagVariante);
    }

    private void addDiagnoticVersionData(EcuContext ecuContext, String diogenesName,
                                         JobDocuEcuSingleData ecuData) {
        String textBlockDBDiagVersion = textBlockMapper.getText(TBIDs.DIAGVER);
        String ecuVariante = ecuContext.getDioVar();
        // Name and variant are joined by one space, e.g. name "ABC" and variant "X1" give "ABC
        // X1"; a null on either side is written as the text null by Java string concatenation.
        String diagnosticVersion = diogenesName + " " + ecuVariante;
        ecuData.setHeaderDiagnosticVersion(textBlockDBDiagVersion);
        ecuData.setDiagnosticVersion(diagnosticVersion);

    }

    private void addSwVersionData(EcuContext ecuContext, JobDocuEcuSingleData ecuData) {
        String textBlockDBSoftwareVersion = textBlockMapper.getText(TBIDs.SW_VERSION);
        String swVersion = ecuContext.getSwVersion();
        ecuData.setHeaderSwVersion(textBlockDBSoftwareVersion);
        ecuData.setSwVersion(swVersion);
    }

    private void addHwVersionData(EcuContext ecuContext, JobDocuEcuSingleData ecuData) {
        String textBlockDBHwVersion = textBlockMapper.getText(TBIDs.HW_VERSION);
        String hwVersion = ecuContext.getHwVersion();
        ecuData.setHeaderHwVersion(textBlockDBHwVersion);
        ecuData.setHwVersion(hwVersion);
    }

    private void addMbSachNummerData(EcuContext ecuContext, JobDocuEcuSingleData ecuData) {
        String textBlockDBMbSnr = textBlockMapper.getText(TBIDs.MB_SNR_HW);
        String mbSnr = ecuContext.getMbSnr();
        ecuData.setHeaderHwNumber(textBlockDBMbSnr);
        ecuData.setHwNumber(mbSnr);
    }

    /**
     * Adds the successful-step list when at least one step succeeded and the failed-step list when
     * at least one failed, so one ECU can show both lists; hints are looked up in every case.
     */
    private void addExecutedEcuStepsAndResultsBlock(JobDocuEcuSingleData ecuData, IbEcuSingleProcessResult ibEcuSingleProcessResult)
            throws ControlFlowException {
        IbProcessResults ibProcessResults = ibEcuSingleProcessResult.getIbProcessResults();
        IEcuBl ecu = ibEcuSingleProcessResult.getEcu();

        // Only a debug trace; the name is fetched from the context just for this message.
        logger.debug("calculate JobDocu specific results for ECU: " + context.getDiogenesName(ecu));

        // This check only decides whether the successful list gets its header and steps at all;
        // inside addSuccessSteps each step kind is still gated again by its own query.
        boolean minOneStepSuccesful = calcMinOneStepSucceeded(ecu, ibProcessResults);
        if (minOneStepSuccesful) {
            addSuccessSteps(ecuData, ibEcuSingleProcessResult);
        }

        // Evaluated independently of the success check, so a mixed outcome, e.g. exchange
        // succeeded and programming failed, fills both lists.
        boolean minOneStepFailed = calcMinOneStepFailed(ecu, ibProcessResults);
        if (minOneStepFailed) {
            addFailedSteps(ecuData, ibEcuSingleProcessResult);
        }

        // Hints depend only on the ECU's task errors, not on the two checks above, so an ECU
        // without failed steps can still receive hints.
        addFailHints(ecuData, ibEcuSingleProcessResult.getEcu());
    }

    /**
     * Sets the steps header first, then appends one step per succeeded kind; the call order below
     * is the order in which steps appear in the list.
     */
    private void addSuccessSteps(JobDocuEcuSingleData ecuData, IbEcuSingleProcessResult ibEcuSingleProcessResult) {
        JobDocuEcuActionSteps jobDocumentationSucSteps = ecuData.getSuccessfulActionSteps();
        addStepHeaderSuccess(jobDocumentationSucSteps);

        IbProcessResults ibProcessResults = ibEcuSingleProcessResult.getIbProcessResults();
        // The ECU is taken from the entry, which addEcu built from the same process result, so it
        // matches ibEcuSingleProcessResult.getEcu().
        IEcuBl ecu = ecuData.getEcu();

        addExchangeStepSuccessIfRequired(jobDocumentationSucSteps, ibProcessResults);
        addProgrammingStepSuccessIfRequired(jobDocumentationSucSteps, ibProcessResults, ecu);
        addScnStepSuccessIfRequired(jobDocumentationSucSteps, ecu);
        addFbs4StepDataSuccessIfRequired(jobDocumentationSucSteps, ibProcessResults);

        addImmobilizerStepSuccessIfRequired(jobDocumentationSucSteps, ibProcessResults);
        addManualCodingStepDataSuccessIfRequired(jobDocumentationSucSteps, ibProcessResults);
        // SecOC is appended last, after manual coding, matching the order of the failed list.
        addSecOCIbStepSuccessIfRequired(jobDocumentationSucSteps, ibProcessResults);
    }

    private void addSecOCIbStepSuccessIfRequired(JobDocuEcuActionSteps successActionSteps, IbProcessResults ibProcessResults) {
        if (ibProcessResults.wasSecOcIBSuccesful()) {
            addSecOCIbStepSuccess(successActionSteps);
        }
    }

    private void addManualCodingStepDataSuccessIfRequired(JobDocuEcuActionSteps jobDocumentationSucSteps,
                                                          IbProcessResults ibProcessResults) {
        // The gate here asks the process results, while calcMinOneStepSucceeded asks the context
        // with the ECU and results; the list header depends on the latter, the step itself on this
        // query.
        if (ibProcessResults.wasManualCodingSuccessful()) {
            addManualCodingStepDataSuccess(jobDocumentationSucSteps);
        }
    }

    private void addImmobilizerStepSuccessIfRequired(JobDocuEcuActionSteps jobDocumentationSucSteps, IbProcessResults ibProcessResults) {
        if (ibProcessResults.wasImmobilizerSuccessful()) {
            addImmobilizerStepSuccess(jobDocumentationSucSteps);
        }
    }

    private void addFbs4StepDataSuccessIfRequired(JobDocuEcuActionSteps jobDocumentationSucSteps, IbProcessResults ibProcessResults) {
        if (ibProcessResults.wasFbs4Successful()) {
            addFbs4StepDataSuccess(jobDocumentationSucSteps);
        }
    }

    private void addScnStepSuccessIfRequired(JobDocuEcuActionSteps jobDocumentationSucSteps, IEcuBl ecu) {
        // SCN success is asked of the shared context for the ECU, not of the process results, both
        // here and in calcMinOneStepSucceeded.
        if (context.wasScnSuccessful(ecu)) {
            addScnStepSuccess(jobDocumentationSucSteps, ecu);
        }
    }

    private void addProgrammingStepSuccessIfRequired(JobDocuEcuActionSteps jobDocumentationSucSteps, IbProcessResults ibProcessResults,
                                                     IEcuBl ecu) {
        // Success here means the download flashware list is documented, which needs a flash data
        // container from the service client for this ECU.
        if (ibProcessResults.wasProgrammingSuccessful()) {
            addProgrammingStepSuccess(jobDocumentationSucSteps, ecu);
        }
    }

    private void addExchangeStepSuccessIfRequired(JobDocuEcuActionSteps jobDocumentationSucSteps, IbProcessResults ibProcessResults) {
        if (ibProcessResults.wasExchangeSuccessful()) {
            addExchangeStepSuccess(jobDocumentationSucSteps);
        }
    }

    /**
     * Chooses the header by interruption state, then appends failed steps in the same order as the
     * success list; programming may also add to the successful list.
     */
    private void addFailedSteps(JobDocuEcuSingleData ecuData, IbEcuSingleProcessResult ibEcuSingleProcessResult) throws ControlFlowException {
        IEcuBl ecu = ecuData.getEcu();
        JobDocuEcuActionSteps failedActionSteps = ecuData.getFailedActionSteps();
        addStepHeaderFailedFor(ecu, failedActionSteps);

        IbProcessResults ibProcessResults = ibEcuSingleProcessResult.getIbProcessResults();

        addExchangeStepFailedIfRequired(failedActionSteps, ibProcessResults);
        // Programming failure also receives the entry so that flashware already written can be
        // recorded as a success next to the failed remainder.
        addProgrammingFailedIfRequired(ecuData, failedActionSteps, ibProcessResults, ecu);
        addScnStepFailedIfRequired(failedActionSteps, ibProcessResults, ecu);
        addFbs4StepFailedIfRequired(failedActionSteps, ibProcessResults);

        addImmobilizerStepFailedIfRequired(failedActionSteps, ibProcessResults);
        // Manual coding failure is decided by the context from both ECU and results, and may throw
        // ControlFlowException, which is why this method declares it.
        addManualCodingStepFailedIfRequired(failedActionSteps, ibProcessResults, ecu);
        addSecOCIbStepFailedIfRequired(failedActionSteps, ibProcessResults);
    }

    private void addSecOCIbStepFailedIfRequired(JobDocuEcuActionSteps failedActionSteps, IbProcessResults ibProcessResults) {
        if (ibProcessResults.hasSecOcIbFailed()) {
            addSecOCIbStepFailed(failedActionSteps);
        }
    }

    private void addManualCodingStepFailedIfRequired(JobDocuEcuActionSteps failedActionSteps,
                                                     IbProcessResults ibProcessResults, IEcuBl ecu)
            throws ControlFlowException {
        // The step is only added when the context reports failure, and addManualCodingStepFailed
        // then filters again by the manual coding result value.
        if (context.hasManualCodingFailed(ecu, ibProcessResults)) {
            addManualCodingStepFailed(failedActionSteps, ecu);
        }
    }

    private void addImmobilizerStepFailedIfRequired(
            JobDocuEcuActionSteps failedActionSteps,
            IbProcessResults ibProcessResults) {
        if (ibProcessResults.hasImmobilizerFailed()) {
            addImmobilizerStepFailed(failedActionSteps);
        }
    }

    private void addFbs4StepFailedIfRequired(JobDocuEcuActionSteps failedActionSteps, IbProcessResults ibProcessResults) {
        if (ibProcessResults.hasFbs4Failed()) {
            // The FBS4 result value read here selects the text and whether a step is added at all
            // in addFbs4StepFailed.
            addFbs4StepFailed(failedActionSteps, ibProcessResults.getFbs4Result().get());
        }
    }

    private void addScnStepFailedIfRequired(
            JobDocuEcuActionSteps failedActionSteps,
            IbProcessResults ibProcessResults, IEcuBl ecu) {
        // SCN failure is read from the process results, whereas SCN success is read from the
        // context; the failed step state still honours interruption through calculateFailedResult.
        if (ibProcessResults.hasScnFailed()) {
            addScnStepFailed(failedActionSteps, ecu);
        }
    }

    private void addProgrammingFailedIfRequired(JobDocuEcuSingleData ecuData, JobDocuEcuActionSteps failedActionSteps,
                                                IbProcessResults ibProcessResults, IEcuBl ecu) {
        if (ibProcessResults.hasProgrammingFailed()) {
            // Sets the success header before delegating so that a step for written flashware, if
            // one is added, lands in a list that already has its header.
            JobDocuEcuActionSteps successfulActionSteps = ecuData.getSuccessfulActionSteps();
            addStepHeaderSuccess(successfulActionSteps);
            addProgrammingStepFailed(failedActionSteps, successfulActionSteps, ecu);
        }
    }

    private void addExchangeStepFailedIfRequired(JobDocuEcuActionSteps failedActionSteps, IbProcessResults ibProcessResults) {
        if (ibProcessResults.hasExchangeFailed()) {
            addExchangeStepFailed(failedActionSteps);
        }
    }

    /**
     * True when any of the seven success queries is true; the two parts only group the flags, e.g.
     * only exchange succeeded gives part 1 false, part 2 true, so the result is true; all false
     * gives false.
     */
    private boolean calcMinOneStepSucceeded(IEcuBl ecu, IbProcessResults ibProcessResults) throws ControlFlowException {
        boolean wasProgrammingSuccessful = ibProcessResults.wasProgrammingSuccessful();
        boolean wasScnSuccessful = context.wasScnSuccessful(ecu);
        boolean wasFbs4Successful = ibProcessResults.wasFbs4Successful();
        boolean wasImmobilizerSuccessful = ibProcessResults.wasImmobilizerSuccessful();
        // Manual coding success is asked of the context with both the ECU and the results; the
        // context call may throw ControlFlowException.
        boolean wasManualCodingSuccessful = context.wasManualCodingSuccessful(ecu, ibProcessResults);
        boolean wasExchangeSuccessful = ibProcessResults.wasExchangeSuccessful();
        boolean wasSecOcIBSuccesful = ibProcessResults.wasSecOcIBSuccesful();

        logger.debug("wasProgrammingSuccessful= " + wasProgrammingSuccessful
                + ", wasScnSuccessful= " + wasScnSuccessful
                + ", wasFbs4Successful= " + wasFbs4Successful
                + ", wasImmobilizerSuccessful= " + wasImmobilizerSuccessful
                + ", wasExchangeSuccessful= " + wasExchangeSuccessful
                + ", wasManualCodingSuccessful= " + wasManualCodingSuccessful
                + ", wasSecOcIBSuccesful= " + wasSecOcIBSuccesful);

        boolean ibResultPart1 = (wasProgrammingSuccessful || wasScnSuccessful
                || wasFbs4Successful);
        boolean ibResultPart2 = (wasImmobilizerSuccessful || wasManualCodingSuccessful
                || wasExchangeSuccessful || wasSecOcIBSuccesful);

        if (!ibResultPart1 && !ibResultPart2) {
            return false;
        }
        return true;
    }

    /**
     * True when any of the seven failure queries is true, e.g. only SecOC failed gives part 1
     * false and part 2 true, so the failed list is built; all false returns false.
     */
    private boolean calcMinOneStepFailed(IEcuBl ecu, IbProcessResults ibProcessResults) throws ControlFlowException {
        boolean hasProgrammingFailed = ibProcessResults.hasProgrammingFailed();
        boolean hasScnFailed = ibProcessResults.hasScnFailed();
        boolean hasFbs4Failed = ibProcessResults.hasFbs4Failed();
        boolean hasImmobilizerFailed = ibProcessResults.hasImmobilizerFailed();
        // Like manual coding success, this flag comes from the context rather than directly from
        // the results and may throw ControlFlowException.
        boolean hasManualCodingFailed = context.hasManualCodingFailed(ecu, ibProcessResults);

        boolean hasExchangeFailed = ibProcessResults.hasExchangeFailed();
        boolean hasSecOcIbFailed = ibProcessResults.hasSecOcIbFailed();

        logger.debug("hasProgrammingFailed= " + hasProgrammingFailed
                + ", hasScnFailed= " + hasScnFailed
                + ", hasFbs4Failed= " + hasFbs4Failed
                + ", hasImmobilizerFailed= " + hasImmobilizerFailed
                + ", hasExchangeFailed= " + hasExchangeFailed
                + ", hasManualCodingFailed= " + hasManualCodingFailed
                + ", hasSecOcIbFailed= " + hasSecOcIbFailed);

        boolean ibResultPart1 = (hasProgrammingFailed || hasScnFailed || hasFbs4Failed);
        boolean ibResultPart2 = (hasImmobilizerFailed || hasManualCodingFailed || hasExchangeFailed || hasSecOcIbFailed);

        if (!ibResultPart1 && !ibResultPart2) {
            return false;
        }
        return true;
    }

    /**
     * An ECU the context reports as interrupted gets the user-interruption header instead of the
     * failed header; both variants color the list red.
     */
    private void addStepHeaderFailedFor(IEcuBl ecu, JobDocuEcuActionSteps failedActionSteps) {
        if (context.isInterrupted(ecu)) {
            addStepHeaderInterrupted(failedActionSteps);
        } else {
            addStepHeaderFailed(failedActionSteps);
        }
    }

    private void addStepHeaderFailed(JobDocuEcuActionSteps failedActionSteps) {
        String textBlockDBHeaderEcuActionSteps = textBlockMapper.getText(TBIDs.STEPS_FAILED);
        failedActionSteps.setHeader(textBlockDBHeaderEcuActionSteps);
        failedActionSteps.setColor(Color.RED);
    }

    /**
     * Same as addStepHeaderFailed except for the text block key, which comes from the interruption
     * key set.
     */
    private void addStepHeaderInterrupted(JobDocuEcuActionSteps failedActionSteps) {
        String textBlockDBHeaderEcuActionSteps = textBlockMapper
                .getText(TBIDs_IbInterruption.STEPS_INTERRUPTED_BY_USER);
        failedActionSteps.setHeader(textBlockDBHeaderEcuActionSteps);
        failedActionSteps.setColor(Color.RED);
    }

    /**
     * Starts from the "---" placeholder: FAIL swaps in one text block, WERKSTATTSCHLUESSEL two
     * joined by a space, UNDEFINED adds no step at all, and any other value adds a failed step
     * with the placeholder.
     */
    private void addFbs4StepFailed(JobDocuEcuActionSteps failedActionSteps, FBS4ResultType resFBS4) {
        String textFbs4Unsuc = getFailedTextDefault();
        switch (resFBS4) {
            case FAIL:
                textFbs4Unsuc = textBlockMapper.getText(TBIDs.P_A_UNSUC);
                addFbs4StepData(failedActionSteps, textFbs4Unsuc,
                        JobDocuEcuActionStep.EcuActionStepResult.FAILED);
                break;
            case WERKSTATTSCHLUESSEL:
                // Two separate text blocks joined by one space, e.g. "A" and "B" give "A B".
                textFbs4Unsuc = textBlockMapper.getText(TBIDs.P_A_OFFLINE) + " "
                        + textBlockMapper.getText(TBIDs.FBS4_KEY_PROCESS);
                addFbs4StepData(failedActionSteps, textFbs4Unsuc,
                        JobDocuEcuActionStep.EcuActionStepResult.FAILED);
                break;
            case UNDEFINED:
                break;
            default:
                addFbs4StepData(failedActionSteps, textFbs4Unsuc,
                        JobDocuEcuActionStep.EcuActionStepResult.FAILED);
        }
    }

    private void addImmobilizerStepFailed(
            JobDocuEcuActionSteps failedActionSteps) {
        // The immobilizer failure carries no detail, only the placeholder value with state FAILED,
        // whatever the interruption state.
        String textImmobilizerUnsuc = getFailedTextDefault();
        addStepImmobilizerData(failedActionSteps, textImmobilizerUnsuc,
                JobDocuEcuActionStep.EcuActionStepResult.FAILED);
    }

    /**
     * Only FAIL and UNDEFINED add a failed manual coding step, with the "---" placeholder as
     * value; every other result from the context adds nothing.
     */
    private void addManualCodingStepFailed(JobDocuEcuActionSteps failedActionSteps, IEcuBl ecu) {
        String textFbs4Unsuc = getFailedTextDefault();
        switch (context.getManualCodingResult(ecu)) {
            case FAIL:
            case UNDEFINED:
                addManualCodingStepData(failedActionSteps, textFbs4Unsuc,
                        JobDocuEcuActionStep.EcuActionStepResult.FAILED);
                break;
            default:
                break;
        }
    }

    /**
     * Both header and value are fixed text blocks with no ECU-specific data; the state is FAILED
     * regardless of interruption.
     */
    private void addSecOCIbStepFailed(JobDocuEcuActionSteps jobDocumentationEcuActionSteps) {
        String secOcIbHeader = getSecOCIbHeader();
        String secOcIbFailedText = textBlockMapper.getText(TBIDs.SEC_OC_IB_STEP_NOK);

        JobDocuEcuActionStep jobDocumentationEcuActionStep = new JobDocuEcuActionStep(
                JobDocuEcuActionStep.EcuActionStep.SEC_OC);

        jobDocumentationEcuActionStep.setHeader(secOcIbHeader);
        jobDocumentationEcuActionStep.setValue(secOcIbFailedText);
        jobDocumentationEcuActionStep.setActionState(JobDocuEcuActionStep.EcuActionStepResult.FAILED);

        jobDocumentationEcuActionSteps.add(jobDocumentationEcuActionStep);
    }

    /**
     * Mirror of addSecOCIbStepFailed with the OK text and state SUCCESS.
     */
    private void addSecOCIbStepSuccess(JobDocuEcuActionSteps jobDocumentationEcuActionSteps) {
        String secOcIbHeader = getSecOCIbHeader();
        String secOcIbSuccessText = textBlockMapper.getText(TBIDs.SEC_OC_IB_STEP_OK);

        JobDocuEcuActionStep jobDocumentationEcuActionStep = new JobDocuEcuActionStep(
                JobDocuEcuActionStep.EcuActionStep.SEC_OC);

        jobDocumentationEcuActionStep.setHeader(secOcIbHeader);
        jobDocumentationEcuActionStep.setValue(secOcIbSuccessText);
        jobDocumentationEcuActionStep.setActionState(JobDocuEcuActionStep.EcuActionStepResult.SUCCESS);

        jobDocumentationEcuActionSteps.add(jobDocumentationEcuActionStep);
    }

    /**
     * Sets only the header text; unlike the failed and interrupted headers, no color is set on the
     * list.
     */
    private void addStepHeaderSuccess(
            JobDocuEcuActionSteps jobDocumentationEcuActionSteps) {
        String textBlockDBHeaderEcuActionSteps = textBlockMapper.getText(TBIDs.STEPS);
        jobDocumentationEcuActionSteps.setHeader(textBlockDBHeaderEcuActionSteps);
    }

    /**
     * Exchange step with a caller-supplied value and state SUCCESS; its only caller passes the
     * ECU-removed text for the removed-ECU entry.
     */
    private void addExchangeStepText(
            JobDocuEcuActionSteps jobDocumentationEcuActionSteps,
            String textBlockDBExchangeText) {
        String textBlockDBExchangeHeader = getExchangeHeaderText();

        JobDocuEcuActionStep jobDocumentationEcuActionStep = new JobDocuEcuActionStep(
                JobDocuEcuActionStep.EcuActionStep.EXCHANGE);

        jobDocumentationEcuActionStep.setHeader(textBlockDBExchangeHeader);
        jobDocumentationEcuActionStep.setValue(textBlockDBExchangeText);
        jobDocumentationEcuActionStep.setActionState(JobDocuEcuActionStep.EcuActionStepResult.SUCCESS);

        jobDocumentationEcuActionSteps.add(jobDocumentationEcuActionStep);
    }

    /**
     * Value is the ECU-was-installed text, so the success list of a current ECU states the new
     * unit was fitted.
     */
    private void addExchangeStepSuccess(
            JobDocuEcuActionSteps jobDocumentationEcuActionSteps) {
        String textBlockDBExchangeHeader = getExchangeHeaderText();
        String textBlockDBExchangeSuccess = getEcuExchangedSuccessfulText();

        JobDocuEcuActionStep jobDocumentationEcuActionStep = new JobDocuEcuActionStep(
                JobDocuEcuActionStep.EcuActionStep.EXCHANGE);

        jobDocumentationEcuActionStep.setHeader(textBlockDBExchangeHeader);
        jobDocumentationEcuActionStep.setValue(textBlockDBExchangeSuccess);
        jobDocumentationEcuActionStep.setActionState(JobDocuEcuActionStep.EcuActionStepResult.SUCCESS);

        jobDocumentationEcuActionSteps.add(jobDocumentationEcuActionStep);
    }

    /**
     * Value is the "---" placeholder and state is FAILED even for an interrupted ECU, unlike SCN
     * and programming, which use calculateFailedResult.
     */
    private void addExchangeStepFailed(
            JobDocuEcuActionSteps jobDocumentationEcuActionSteps) {
        String textBlockDBExchangeHeader = getExchangeHeaderText();
        String textBlockDBExchangeSuccess = getEcuExchangedFailedText();

        JobDocuEcuActionStep jobDocumentationEcuActionStep = new JobDocuEcuActionStep(
                JobDocuEcuActionStep.EcuActionStep.EXCHANGE);

        jobDocumentationEcuActionStep.setHeader(textBlockDBExchangeHeader);
        jobDocumentationEcuActionStep.setValue(textBlockDBExchangeSuccess);
        jobDocumentationEcuActionStep.setActionState(JobDocuEcuActionStep.EcuActionStepResult.FAILED);

        jobDocumentationEcuActionSteps.add(jobDocumentationEcuActionStep);
    }

    private void addProgrammingStepSuccess(
            JobDocuEcuActionSteps jobDocumentationEcuActionSteps, IEcuBl ecu) {
        String textBlockDBHeaderProgramming = getProgrammingHeader();
        // get() requires the service client to hold a flash data container for this ECU; an empty
        // Optional would throw NoSuchElementException here.
        EcuFlashDataContainer ecuFlashDataContainer = getFlashDataContainer(ecu).get();

        // The value lists the part numbers of the flashware meant for download, joined by the
        // context into one string.
        String downloadFlashWare = context.concatenateFwPartnumbers(ecuFlashDataContainer.getFlashWaresForDownload());

        JobDocuEcuActionStep jobDocumentationEcuActionStep = new JobDocuEcuActionStep(
                JobDocuEcuActionStep.EcuActionStep.PROGRAMMING);
        jobDocumentationEcuActionStep.setHeader(textBlockDBHeaderProgramming);
        jobDocumentationEcuActionStep.setValue(downloadFlashWare);
        jobDocumentationEcuActionStep.setActionState(JobDocuEcuActionStep.EcuActionStepResult.SUCCESS);

        jobDocumentationEcuActionSteps.add(jobDocumentationEcuActionStep);
    }


    /**
     * A flashware calculation error short-circuits everything: one failed step with the
     * request-error text is added and no flashware list is read; otherwise both lists can receive
     * a programming step.
     */
    private void addProgrammingStepFailed(
            JobDocuEcuActionSteps failedActionSteps,
            JobDocuEcuActionSteps successfulActionSteps, IEcuBl ecu) {
        String textBlockDBHeaderProgramming = getProgrammingHeader();

        JobDocuEcuActionStep jobDocumentationFailedEcuActionStep = new JobDocuEcuActionStep(
                JobDocuEcuActionStep.EcuActionStep.PROGRAMMING);

        jobDocumentationFailedEcuActionStep.setHeader(textBlockDBHeaderProgramming);

        // Checked first because on a calculation error the flash data container is not consulted
        // at all.
        if (getUpdateSwCalculationEcuServiceClient(ecu).hasFlashwareCalculationError()) {
            jobDocumentationFailedEcuActionStep.setValue(textBlockMapper.getText(TBIDs.VPREQUESTERROR));
            jobDocumentationFailedEcuActionStep.setActionState(JobDocuEcuActionStep.EcuActionStepResult.FAILED);
            failedActionSteps.add(jobDocumentationFailedEcuActionStep);
        } else {
            // Same precondition as in addProgrammingStepSuccess: a container must be present,
            // since get() throws on an empty Optional.
            EcuFlashDataContainer ecuFlashDataContainer = getFlashDataContainer(ecu).get();

            FlashWareList fittingFlashWares = ecuFlashDataContainer.getFittingFlashWares();

            // Written flashware is documented as a successful step, unwritten flashware as a failed one
            FlashWareList writtenFlashWare = fittingFlashWares.getWrittenFlashWare();
            if (!writtenFlashWare.isEmpty()) {
                JobDocuEcuActionStep jobDocumentationSuccessEcuActionStep = new JobDocuEcuActionStep(
                        JobDocuEcuActionStep.EcuActionStep.PROGRAMMING);

                jobDocumentationSuccessEcuActionStep.setHeader(textBlockDBHeaderProgramming);
                String successfulWrittenFlashkeys = context.concatenateFwPartnumbers(writtenFlashWare);
                jobDocumentationSuccessEcuActionStep.setValue(successfulWrittenFlashkeys);
                jobDocumentationSuccessEcuActionStep.setActionState(JobDocuEcuActionStep.EcuActionStepResult.SUCCESS);

                successfulActionSteps.add(jobDocumentationSuccessEcuActionStep);
            }

            // The failed step is added even when nothing remains unwritten; its value is then
            // whatever the context produces for an empty flashware list.
            String unwrittenFlashkeys = context.concatenateFwPartnumbers(fittingFlashWares.getUnwrittenFlashWare());
            jobDocumentationFailedEcuActionStep.setValue(unwrittenFlashkeys);
            // FAILED, or INTERRUPTED_BY_USER when the context reports the ECU as interrupted, so
            // the row shows why the flashware stayed unwritten.
            jobDocumentationFailedEcuActionStep.setActionState(calculateFailedResult(ecu));

            failedActionSteps.add(jobDocumentationFailedEcuActionStep);
        }
    }


    /**
     * Adds up to four SCN-kind steps, each only when its data exists: the group SCN, the list from
     * getScnVedoc, the backend target list when isMbos holds, and the CVN; with no data at all, no
     * step is added.
     */
    private void addScnStepSuccess(JobDocuEcuActionSteps jobDocumentationEcuActionSteps, IEcuBl ecu) {
        IScnNumberData scnNumberData = context.getScnNumberData(ecu);

        // The group variant uses the SCN header with " (Group)" appended, so it stays distinct
        // from the plain SCN row.
        if (scnNumberData.getGroupScn().isPresent()) {
            String groupScnHeader = getGroupScnHeader();
            JobDocuEcuActionStep jobDocumentationEcuActionStep = new JobDocuEcuActionStep(
                    JobDocuEcuActionStep.EcuActionStep.SCN);
            jobDocumentationEcuActionStep.setHeader(groupScnHeader);
            jobDocumentationEcuActionStep.setValue(scnNumberData.getGroupScn().get());
            jobDocumentationEcuActionStep.setActionState(JobDocuEcuActionStep.EcuActionStepResult.SUCCESS);

            jobDocumentationEcuActionSteps.add(jobDocumentationEcuActionStep);
        }

        // An empty list skips the row; a non-empty one is shown as a single comma-joined value.
        if (!scnNumberData.getScnVedoc().isEmpty()) {
            String scnHeader = getScnHeader();

            JobDocuEcuActionStep jobDocumentationEcuActionStep = new JobDocuEcuActionStep(
                    JobDocuEcuActionStep.EcuActionStep.SCN);
            jobDocumentationEcuActionStep.setHeader(scnHeader);
            jobDocumentationEcuActionStep.setValue(createCommSeperatedList(scnNumberData.getScnVedoc()));
            jobDocumentationEcuActionStep.setActionState(JobDocuEcuActionStep.EcuActionStepResult.SUCCESS);

            jobDocumentationEcuActionSteps.add(jobDocumentationEcuActionStep);
        }

        // Backend target SCN numbers are documented only when the context reports isMbos, and they
        // reuse the plain SCN header.
        if (context.isMbos()) {
            if (!scnNumberData.getTargetScnNumberFromBackend().isEmpty()) {
                String scnHeader = getScnHeader();

                JobDocuEcuActionStep jobDocumentationEcuActionStep = new JobDocuEcuActionStep(
                        JobDocuEcuActionStep.EcuActionStep.SCN);
                jobDocumentationEcuActionStep.setHeader(scnHeader);
                jobDocumentationEcuActionStep.setValue(createCommSeperatedList(scnNumberData.getTargetScnNumberFromBackend()));
                jobDocumentationEcuActionStep.setActionState(JobDocuEcuActionStep.EcuActionStepResult.SUCCESS);

                jobDocumentationEcuActionSteps.add(jobDocumentationEcuActionStep);
            }

        }

        String strCvn = context.getCvn(ecu);
        // Only a null CVN skips the step; an empty string still adds a row with the CVN header.
        if (strCvn != null) {
            JobDocuEcuActionStep jobDocumentationEcuActionStep = new JobDocuEcuActionStep(
                JobDocuEcuActionStep.EcuActionStep.SCN);
            jobDocumentationEcuActionSteps.add(jobDocumentationEcuActionStep);
            String textBlockDBCvnHeader = textBlockMapper.getText(TBIDs.CVN);
            jobDocumentationEcuActionStep.setHeader(textBlockDBCvnHeader);
            jobDocumentationEcuActionStep.setValue(strCvn);
            jobDocumentationEcuActionStep.setActionState(JobDocuEcuActionStep.EcuActionStepResult.SUCCESS);
        }
    }

    private String createCommSeperatedList(List<String> list) {
        // Joins with a bare comma and no spaces, e.g. [A1, B2] gives "A1,B2"; an empty list gives
        // an empty string, and Guava's Joiner throws NullPointerException on a null element.
        return Joiner.on(',').join(list);
    }

    /**
     * Common builder for FBS4 rows: fixed FBS4 header, caller-supplied value and state, appended
     * to the given list.
     */
    private void addFbs4StepData(JobDocuEcuActionSteps jobDocumentationEcuActionSteps, String textValue,
                                 JobDocuEcuActionStep.EcuActionStepResult actionStepResultForIbStep) {
        String textBlockDBFbs4 = textBlockMapper.getText(TBIDs.FBS4);

        JobDocuEcuActionStep jobDocumentationEcuActionStep = new JobDocuEcuActionStep(
                JobDocuEcuActionStep.EcuActionStep.FBS4);

        jobDocumentationEcuActionStep.setHeader(textBlockDBFbs4);
        jobDocumentationEcuActionStep.setValue(textValue);
        jobDocumentationEcuActionStep.setActionState(actionStepResultForIbStep);

        jobDocumentationEcuActionSteps.add(jobDocumentationEcuActionStep);
    }

    /**
     * Common builder for immobilizer rows with a fixed header text block; success and failure
     * differ only in value and state.
     */
    private void addStepImmobilizerData(JobDocuEcuActionSteps jobDocumentationEcuActionSteps,
                                        String textValue, JobDocuEcuActionStep.EcuActionStepResult actionStepResultForIbStep) {
        String textBlockDBImmobilizer = textBlockMapper
                .getText(TBIDs.AKTIVIERUNG_FAHRBERECHTIGUNGSSYSTEM);

        JobDocuEcuActionStep jobDocumentationEcuActionStep = new JobDocuEcuActionStep(
                JobDocuEcuActionStep.EcuActionStep.IMMOBILIZER);

        jobDocumentationEcuActionStep.setHeader(textBlockDBImmobilizer);
        jobDocumentationEcuActionStep.setValue(textValue);
        jobDocumentationEcuActionStep.setActionState(actionStepResultForIbStep);

        jobDocumentationEcuActionSteps.add(jobDocumentationEcuActionStep);
    }

    /**
     * Common builder for manual coding rows; the success variant passes an empty value and the
     * failure variant the placeholder.
     */
    private void addManualCodingStepData(
            JobDocuEcuActionSteps jobDocumentationEcuActionSteps,
            String textValue, JobDocuEcuActionStep.EcuActionStepResult actionStepResultForIbStep) {
        String textBlockDBManualCoding = textBlockMapper
                .getText(TBIDs.MANUELLE_CODIERUNG);

        JobDocuEcuActionStep jobDocumentationEcuActionStep = new JobDocuEcuActionStep(
                JobDocuEcuActionStep.EcuActionStep.MANUAL_CODING);

        jobDocumentationEcuActionStep.setHeader(textBlockDBManualCoding);
        jobDocumentationEcuActionStep.setValue(textValue);
        jobDocumentationEcuActionStep.setActionState(actionStepResultForIbStep);

        jobDocumentationEcuActionSteps.add(jobDocumentationEcuActionStep);
    }

    /**
     * SCN failure shows the SCN header and the "---" placeholder, with FAILED or
     * INTERRUPTED_BY_USER depending on the ECU's interruption state.
     */
    private void addScnStepFailed(JobDocuEcuActionSteps jobDocumentationEcuActionSteps, IEcuBl ecu) {
        String scnHeader = getScnHeader();
        String scnFailedText = getFailedTextDefault();

        JobDocuEcuActionStep jobDocumentationEcuActionStep = new JobDocuEcuActionStep(
                JobDocuEcuActionStep.EcuActionStep.SCN);
        jobDocumentationEcuActionStep.setHeader(scnHeader);
        jobDocumentationEcuActionStep.setValue(scnFailedText);
        jobDocumentationEcuActionStep.setActionState(calculateFailedResult(ecu));

        jobDocumentationEcuActionSteps.add(jobDocumentationEcuActionStep);
    }

    private void addFbs4StepDataSuccess(JobDocuEcuActionSteps jobDocumentationSucSteps) {
        String textBlockDBValue = textBlockMapper.getText(TBIDs.P_A_SUC);
        addFbs4StepData(jobDocumentationSucSteps, textBlockDBValue,
                JobDocuEcuActionStep.EcuActionStepResult.SUCCESS);
    }

    private void addImmobilizerStepSuccess(JobDocuEcuActionSteps jobDocumentationSucSteps) {
        // A period and a space are appended to the text block, e.g. "OK" becomes "OK. ".
        String textBlockDBValueSuc = textBlockMapper.getText(TBIDs.SUC)
                + ". ";
        addStepImmobilizerData(jobDocumentationSucSteps, textBlockDBValueSuc,
                JobDocuEcuActionStep.EcuActionStepResult.SUCCESS);
    }

    private void addManualCodingStepDataSuccess(
            JobDocuEcuActionSteps jobDocumentationSucSteps) {
        // Manual coding success carries no detail: the row shows only its header with an empty
        // value.
        String textBlockDBValue = "";
        addManualCodingStepData(jobDocumentationSucSteps, textBlockDBValue,
                JobDocuEcuActionStep.EcuActionStepResult.SUCCESS);

    }

    /**
     * Defaults to FAILED and switches to INTERRUPTED_BY_USER when the context reports the ECU as
     * interrupted; used by the SCN and partial-programming failure rows.
     */
    private JobDocuEcuActionStep.EcuActionStepResult calculateFailedResult(IEcuBl ecu) {
        JobDocuEcuActionStep.EcuActionStepResult actionStepResult = JobDocuEcuActionStep.EcuActionStepResult.FAILED;
        if (context.isInterrupted(ecu)) {
            actionStepResult = JobDocuEcuActionStep.EcuActionStepResult.INTERRUPTED_BY_USER;
        }
        return actionStepResult;
    }

    private String getScnHeader() {
        String textBlockDBScn = textBlockMapper.getText(TBIDs.SCN_COD);
        return textBlockDBScn;
    }

    private String getSecOCIbHeader() {
        String textBlockDBScn = textBlockMapper.getText(TBIDs.SEC_OC_IB);
        return textBlockDBScn;
    }

    private String getGroupScnHeader() {
        String textBlockDBScn = textBlockMapper.getText(TBIDs.SCN_COD);
        // The suffix is appended to the looked-up text, e.g. a header "X" becomes "X (Group)".
        StringBuffer textBlockGroupScn = new StringBuffer(textBlockDBScn);
        textBlockGroupScn.append(" (Group)");
        return textBlockGroupScn.toString();
    }

    private String getEcuExchangedSuccessfulText() {
        String textBlockDB = textBlockMapper.getText(TBIDs.ECU_WAS_INSTALLED);
        return textBlockDB;
    }

    private String getEcuExchangedFailedText() {
        // Exchange failure has no text block of its own and falls back to the shared placeholder.
        String textBlockDBFailed = getFailedTextDefault();
        return textBlockDBFailed;
    }

    private String getEcuRemovedText() {
        return textBlockMapper.getText(TBIDs.ECU_WAS_REMOVED);
    }

    /**
     * Used as the status label for both current and removed ECUs.
     */
    private String getStatusText() {
        return textBlockMapper.getText(TBIDs.COMMUNICATION);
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
     * Placeholder value for failed rows without specific text: exchange, immobilizer, SCN, manual
     * coding and the default FBS4 case.
     */
    private String getFailedTextDefault() {
        return "---";
    }

    private Optional<EcuFlashDataContainer> getFlashDataContainer(IEcuBl ecu) {
        // The service client is looked up again from the context on each call, and the programming
        // methods call this more than once per ECU.
        return getUpdateSwCalculationEcuServiceClient(ecu)
                .getFlashDataContainer();
    }

    private IUpdateSwCalculationEcuServiceClient<?> getUpdateSwCalculationEcuServiceClient(IEcuBl ecu) {
        // The ECU-specific calculation client is reached through the software-installation client
        // held by the context, so both programming paths read the same per-ECU state.
        return context
                .getSwInstServiceClient()
                .getUpdateSwCalculationEcuServiceClient(ecu);
    }


    /**
     * The standard variant, where ECU and it's failed tasks are used.
     */
    void addFailHints(JobDocuEcuSingleData ecuData, IEcuBl ecu) {
        // Only tasks the ECU's task result list reports as errors become hints; with no errors
        // setHints is not called, so any hints already on the entry stay as they are.
        TaskResultList taskEcuResults = context.getTaskResultProvider().getTaskResultList(ecu);
        List<TaskResult> failedTaskResults = taskEcuResults.getErrors();

        if (!failedTaskResults.isEmpty()) {
            // Each failed result is reduced to its task definition, keeping the order of
            // getErrors.
            List<IIbTaskDefinition> failedTasks = failedTaskResults.stream().
                    map(taskResult -> taskResult.getTask()).
                    collect(Collectors.toList());

            List<Hint> ecuHints = convertTasksToHints(failedTasks);

            ecuData.setHints(ecuHints);
        }
    }

    /**
     * The variant, if failed task for ECU is known.
     */
    void addFailHints(IJobDocuEcuSingleData ecuData, IIbTaskDefinition task) {
        // Resolves hints for just this one task and sets them even when the resolver finds none,
        // unlike the ECU variant, which skips the setter when there are no errors.
        List<Hint> ecuHints = convertTasksToHints(Lists.newArrayList(task));
        ecuData.setHints(ecuHints);
    }

    /**
     * Converting internal hint code representation into a hint representation.
     * The fitting hint codes are resolved with the IHintCodeDefProvider of the context.
     */
    private List<Hint> convertTasksToHints(List<IIbTaskDefinition> tasks) {
        // Builds a new list on each call, so the list handed to setHints is not shared between
        // entries.
        List<Hint> hints = Lists.newArrayList();
        IHintCodeDefProvider provider = context.getHintCodeDefProvider();

        // Only task IDs reach the resolver; two tasks with the same ID contribute the same ID
        // twice to the list.
        List<String> taskIds = tasks.stream().map(task -> task.getId())
                .collect(Collectors.toList());

            // The resolver picks the fitting hint codes for the whole ID list with the provider
            // from the context; the number and order of hints follow what it returns, not the task
            // list.
            List<IHintCodes> hintCodes = context.getHintCodeResolver()
                    .getFittingForTaskIdList(provider, taskIds);
        // Each hint pairs the code's name() with a description resolved from the code by the
        // context's description resolver.
        hintCodes.forEach(hintCode -> hints.add(new Hint(hintCode.name(),
                context.getHintCodeDescriptionResolver().resolve(hintCode))));
        return hints;
    }
}
