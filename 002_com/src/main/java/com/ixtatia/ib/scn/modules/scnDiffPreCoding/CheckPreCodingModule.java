/*
 * Runs the pre-coding SCN comparison for one ECU, logs its outcome and decides whether the ECU
 * needs additional coding. run calls doCheckPreCoding, which first runs the inherited reader and
 * comparator. It then diffs a copy of the ECU values held in the context through the provider. The
 * context supplies the inputs and receives the side effects: the aqua log entry, the
 * additional-coding flag and the stored task result. The module result is always PASSED; only the
 * aqua log type and the coding flag vary with the outcome.
 */
package com.ixtatia.ib.scn.modules.scnDiffPreCoding;

import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainsModel;
import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.DioName;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.csCheck.ScnCheckErrorClassification;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.csCheck.ScnCsCheckMasks;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.scn.modules.checkAfterCoding.CheckCodingResultModel;
import com.ixtatia.ib.scn.modules.checkcoding.CheckCodingModule;
import com.ixtatia.ib.scn.modules.checkcoding.CheckCodingUseCase;
import com.ixtatia.ib.scn.modules.checkcoding.ScnReaderAndComparator;
import com.ixtatia.ib.scn.util.ScnDiffPrePostResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class CheckPreCodingModule extends CheckCodingModule implements IModule<ModuleResult> {

    private final static IBProtocol logger = IBProtocol.getLogger(CheckPreCodingModule.class);
    private final String logTitle;
    private final CheckPreCodingModuleContext moduleContext;
    private final ScnCheckPreCodingProvider scnCheckPreCodingProvider;

    public CheckPreCodingModule(String logTitle, CheckPreCodingModuleContext moduleContext,
            ScnReaderAndComparator scnReaderAndComparator, ScnCheckPreCodingProvider scnCheckPreCodingProvider) {
        super(scnReaderAndComparator);
        this.moduleContext = moduleContext;
        this.scnCheckPreCodingProvider = scnCheckPreCodingProvider;
        this.logTitle = logTitle;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ModuleResult run() throws ControlFlowException {
        logger.logSeparationLong();
        logger.info(logTitle, "Starting CheckPreCodingModule. Input: " + moduleContext, DioName.of(getDiogenesName()));

        // A ControlFlowException from the check propagates out of run here, so neither the aqua
        // log entry nor the task result is written.
        CheckCodingResultModel result = doCheckPreCoding();

        // Uses the type chosen in doCheckPreCoding: it comes from the context when no difference
        // was found, and otherwise from the active variant's error classification.
        moduleContext.doAquaLogging(result.aquaLogType());
        logger.info(logTitle, "CheckPreCodingModule finished. Returning result: " + result,
                DioName.of(getDiogenesName()));
        logger.logSeparationLong();
        ModuleResult moduleResult = result.moduleResult();
        // Stored under ScnTask.CheckPreCodingModule for this ECU before it is returned.
        moduleContext.addTaskResult(moduleResult);
        return moduleResult;
    }

    private CheckCodingResultModel doCheckPreCoding() throws ControlFlowException {
        super.runScnReaderAndComparator();

        ScnCsCheckMasks csCheckMasksObj = moduleContext.getCsCheckMasks();
        // The provider receives the object returned by copy() rather than the context's own model.
        AsamVarcodeDomainsModel actualScnValuePreCodingDomainsModelCopy = moduleContext
                .getActualScnValuePreCodingData().copy();
        ScnDiffPrePostResult scnDiffPreCodingResult = scnCheckPreCodingProvider
                .doCheckPreCodingFor(actualScnValuePreCodingDomainsModelCopy);
        boolean hasBackendTargetScnDataAndEcuReadDifferentVcds = scnDiffPreCodingResult
                .hasBackendTargetScnDataAndEcuReadDifferentVcds();

        String diogenesName = getDiogenesName();
        logger.info(logTitle, (hasBackendTargetScnDataAndEcuReadDifferentVcds ? "" : "No ")
                + "differences found between TBE and ECU VCDs", DioName.of(diogenesName));

        boolean hasPreAndPostReadEcuDifferentVcds = scnDiffPreCodingResult.hasPreAndPostReadEcuDifferentVcds();
        boolean usedMaskFilters = scnDiffPreCodingResult.usedMaskFilter();

        // Log SCN result
        logScnCheckResult(csCheckMasksObj, hasBackendTargetScnDataAndEcuReadDifferentVcds,
                hasPreAndPostReadEcuDifferentVcds, usedMaskFilters, logTitle, CheckCodingUseCase.PRE_CODING);

        // Both branches return this PASSED result; a detected difference is not a failure here, it
        // only flags the ECU for later coding.
        ModuleResult moduleResultPassed = new ModuleResult(ModuleResultType.PASSED);
        // Short-circuit order matters: isCodingAlwaysActivated, and its log line, runs only when
        // no difference was found. Example: if differences are found, the else branch is taken at
        // once. If there are none but debug.ini lists the ECU, the else branch is taken too. If
        // neither holds, the first branch is taken.
        if (!hasBackendTargetScnDataAndEcuReadDifferentVcds && !isCodingAlwaysActivated()) {
            ScnCheckErrorClassification.AquaLogType type = moduleContext.getAquaType(scnDiffPreCodingResult);
            return new CheckCodingResultModel(moduleResultPassed, type, false);
        } else {
            // Taken when the VCDs differ or coding is forced; the classification's description is
            // logged as a warning, and its aqua log type is returned.
            ScnCheckErrorClassification scnCheckErrorClassification = moduleContext
                    .getErrorClassificationForActiveVariant();
            logger.warn(logTitle, scnCheckErrorClassification.getDescription(diogenesName));

            // mark for later coding
            moduleContext.setAdditionalCodingDemandDetected();

            return new CheckCodingResultModel(moduleResultPassed, scnCheckErrorClassification.getAquaLogType(), false);
        }
    }

    /**
     * @return true if coding is always activated via debug.ini for this ECU
     */
    private boolean isCodingAlwaysActivated() {
        String diogenesName = moduleContext.getDiogenesName();
        boolean isCodingAlwaysActivated = moduleContext.isCodingAlwaysActivatedViaDebugIniForEcu();
        logger.info("isCodingAlwaysActivated:\t" + isCodingAlwaysActivated + " for ECU:\t" + diogenesName);
        return isCodingAlwaysActivated;
    }

    private String getDiogenesName() {
        return moduleContext.getDiogenesName();
    }

}
