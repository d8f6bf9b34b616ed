/*
 * Runs the post-coding verification of an ECU's variant coding. It reads the coded domains back
 * from the ECU and diffs them against the backend target data and the pre-coding read, then turns
 * the outcome into a module result. run() drives doCheckAfterCoding, which runs the inherited
 * reader/comparator, stores the post-coding read in the context, and stops early on empty or
 * size-mismatched domains. Every path yields a CheckCodingResultModel holding the module result,
 * the Aqua log type and an error flag. run() Aqua-logs the type and, if the flag is set, marks the
 * ECU's SCN result as check-after-coding failed.
 */
package com.ixtatia.ib.scn.modules.checkAfterCoding;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainsModel;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainsPrePostDiffModel;
import com.ixtatia.ib.asam.varcoding.ScnCodingData;
import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesScn;
import com.ixtatia.ib.common.logger.DioName;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.csCheck.ScnCheckErrorClassification;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.csCheck.ScnCsCheckMasks;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.scn.modules.checkcoding.CheckCodingModule;
import com.ixtatia.ib.scn.modules.checkcoding.CheckCodingUseCase;
import com.ixtatia.ib.scn.modules.checkcoding.ScnReaderAndComparator;
import com.ixtatia.ib.scn.util.ScnDiffPrePostResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Map;

public class CheckAfterCodingModule extends CheckCodingModule implements IModule<ModuleResult> {
    
    private static final IBProtocol logger = IBProtocol.getLogger(CheckAfterCodingModule.class);

    private final CheckAfterCodingModuleContext moduleContext;
    private final ScnCheckAfterCodingProvider scnCheckAfterCodingProvider;
    /**
     * Cached once at construction from the context, so every log line of this module carries the
     * same title.
     */
    private final String logTitle;
       
    public CheckAfterCodingModule(CheckAfterCodingModuleContext moduleContext, ScnReaderAndComparator scnReaderAndComparator, ScnCheckAfterCodingProvider scnCheckAfterCodingProvider) {
        super(scnReaderAndComparator);
        this.moduleContext = moduleContext;
        this.logTitle = moduleContext.getLogTitle();
        this.scnCheckAfterCodingProvider = scnCheckAfterCodingProvider;
    }

    /**
     * Aqua logging comes before error handling, and both happen only when doCheckAfterCoding
     * returns normally. ControlFlowException and the IllegalStateException from
     * calculateCheckAfterCodingFailed are not caught here and propagate.
     */
    @Override
    public ModuleResult run() throws ControlFlowException {

        logger.logSeparationLong();
        logger.info(logTitle, "Starting CheckAfterCodingModule", DioName.of(getDiogenesName()));
        ModuleResult moduleRes;

        try {
            var checkAfterCodingRes = doCheckAfterCoding();
            moduleContext.doAquaLogging(checkAfterCodingRes.aquaLogType());
            doErrorHandling(checkAfterCodingRes);
            moduleRes = checkAfterCodingRes.moduleResult();
        } catch  (AsamAccessException | EcuBlServiceException e) {
            logger.warn(logTitle, e.getMessage(), DioName.of(getDiogenesName()), e);
            logger.warn(logTitle, "SCN Check after Coding diff failed! Ignoring the error and completing Scn Coding Process.", DioName.of(getDiogenesName()));
            moduleRes = new ModuleResult(ModuleResultType.FAILED_IGNORE_ERROR);
        }

        logger.info(logTitle, "CheckAfterCodingModule finished. Returning result: " + moduleRes, DioName.of(getDiogenesName()));
        logger.logSeparationLong();
        return moduleRes;
    }

    /**
     * Only the error flag matters here, not the result type: FAILED_IGNORE_ERROR results from the
     * empty-domain and size-mismatch paths still set the failed SCN result.
     */
    private void doErrorHandling(CheckCodingResultModel res) {
        if ( res.setError() ) {
            moduleContext.setCheckAfterCodingFailedResult();
        }
    }

    private CheckCodingResultModel doCheckAfterCoding() throws ControlFlowException, AsamAccessException, EcuBlServiceException {

        // Runs the inherited reader/comparator before the ECU read used for the post-coding check.
        super.runScnReaderAndComparator();

        AsamVarcodeDomainsModel actualScnValuePostCodingDomainsModel = moduleContext.loadVarCodeDomainsFromEcu();        
        List<AsamVarcodeDomainModel> asamVarcodeDomainModels = actualScnValuePostCodingDomainsModel.getAsamVarcodeDomainModels(); 
        // The read is stored before any early return, so the post-coding data is in the container
        // even when the check fails below.
        moduleContext.setActualScnValuePostCodingData(actualScnValuePostCodingDomainsModel);

        // Checked before size differences, so with no domains the simple-check flag alone picks
        // the outcome.
        if (asamVarcodeDomainModels.isEmpty()) {
            return handleEmptyDomains(actualScnValuePostCodingDomainsModel.isSimpleCheckRequired());
        }

        // Size differences only fail the check when a full check is required; in simple-check mode
        // the diff below still runs.
        if (!actualScnValuePostCodingDomainsModel.isSimpleCheckRequired()
            && actualScnValuePostCodingDomainsModel.hasDomainsSizeDifferences()) {
            return handleDomainsHasDifferences();
        }

        return doCheckAfterCoding(actualScnValuePostCodingDomainsModel);
    }

    /**
     * Diffs the post-coding read, records GUI and Aqua data, and returns PASSED unless backend and
     * ECU VCDs differ, in which case the result comes from the variant's error classification.
     */
    private CheckCodingResultModel doCheckAfterCoding(AsamVarcodeDomainsModel actualScnValuePostCodingDomainsModel) throws ControlFlowException {

        ScnDiffPrePostResult scnDiffPrePostResult = doCheckAfterCodingFor(actualScnValuePostCodingDomainsModel); 

        // The GUI diff model is stored whether or not differences were found.
        moduleContext.getEcuCodingDataContainerEcu().setScnGuiDiffPrePostModel(scnDiffPrePostResult.getScnGuiPrePostDiffModel());
        boolean hasBackendTargetScnDataAndEcuReadDifferentVcds = scnDiffPrePostResult.hasBackendTargetScnDataAndEcuReadDifferentVcds();
        String message = "differences found between Backend and ECU VCDs";
        if (hasBackendTargetScnDataAndEcuReadDifferentVcds) {
            logger.warn(logTitle, "FAILED: " + message, DioName.of(getDiogenesName()));
            if (actualScnValuePostCodingDomainsModel.isSimpleCheckRequired()) {                
                logger.error(logTitle, "Simple SecureCoding check after coding was required but failed - single check vcd failed", DioName.of(getDiogenesName()));
            }
        } else {
            logger.info(logTitle, "SUCCESSFUL: No "+message, DioName.of(getDiogenesName()));
            if (actualScnValuePostCodingDomainsModel.isSimpleCheckRequired()) {
                /* successful single check => assume each vcd was coded as expected per Scn definition
                 * Additionally, set SimpleCheckAfterCodingOk */
                actualScnValuePostCodingDomainsModel.setSimpleCheckAfterCodingOk(true);
                logger.info(logTitle, "Simple SecureCoding check after coding was required and passed - at least one correctly coded VCD was found.", DioName.of(getDiogenesName()));
                logger.info(logTitle, "Assuming per SecureCoding rule that all VCDs were coded as specified.", DioName.of(getDiogenesName()));                
            }
        }

        // The pre/post delta and the mask-filter flag only feed logging and Aqua output; they do
        // not change the returned result.
        boolean hasPreAndPostReadEcuDifferentVcds = scnDiffPrePostResult.hasPreAndPostReadEcuDifferentVcds();
        boolean usedMaskFilters = scnDiffPrePostResult.usedMaskFilter();
        ScnCsCheckMasks csCheckMasksObj = moduleContext.getCsCheckMasks();
        /*Log check result*/
        logScnCheckResult(csCheckMasksObj, hasBackendTargetScnDataAndEcuReadDifferentVcds,
                hasPreAndPostReadEcuDifferentVcds, usedMaskFilters, logTitle, CheckCodingUseCase.POST_CODING);

        String diogenesName = moduleContext.getDiogenesName();
        moduleContext.aquaLogDeltaCheckResult(diogenesName, hasPreAndPostReadEcuDifferentVcds);

        // Only a backend-versus-ECU difference leads to classification; a pre/post delta alone
        // still passes.
        if (hasBackendTargetScnDataAndEcuReadDifferentVcds) {
            return doErrorClassification(scnDiffPrePostResult);
        }

        // On success the Aqua type is derived from the diff result instead of being fixed to the
        // OK type.
        ScnCheckErrorClassification.AquaLogType type = moduleContext.getAquaType(scnDiffPrePostResult);
        return new CheckCodingResultModel(    
            new ModuleResult(ModuleResultType.PASSED),
            type,
            false
        );
    }

    /**
     * With simple check and a passed secure coding write job, returns PASSED, AquaLogCsCheckOk and
     * no error. In all other cases it returns FAILED_IGNORE_ERROR, AquaLogCsCheckNOK and the error
     * flag set.
     */
    private CheckCodingResultModel handleEmptyDomains(boolean isSimpleCheckRequired) {
        ModuleResult retRes;

        if (isSimpleCheckRequired) {
            logger.warn(
                logTitle,
                "Skip Check after Coding: no domains available for validation. Possible reason: no readable segment.",
                DioName.of(getDiogenesName())
            );
            if (moduleContext.wasSecureCodingJobOK()) {
                logger.warn(
                    logTitle,
                    "Simple Check required and Secure Coding Job OK. Marking Check as OK.",
                    DioName.of(getDiogenesName())
                );
                return new CheckCodingResultModel(
                    new ModuleResult(ModuleResultType.PASSED),
                    ScnCheckErrorClassification.AquaLogType.AquaLogCsCheckOk,
                    false
                );
            }
            logger.error(
                logTitle,
                "Simple Check required but Secure Coding Job failed. Marking Check as NOK.",
                DioName.of(getDiogenesName())
            );
        } else {        
            logger.error(
                logTitle,
                "Skip Check after Coding: no domains available for validation. Possible reason: no readable segment. Marking Check as NOK",
                DioName.of(getDiogenesName())
            );
        }
        retRes = new ModuleResult(ModuleResultType.FAILED_IGNORE_ERROR);

        return new CheckCodingResultModel(    
            retRes,
            ScnCheckErrorClassification.AquaLogType.AquaLogCsCheckNOK,
            true
        );
    }
        
    /**
     * Under MBOS the mismatch is a hard FAILED carrying an incomplete-segment error; otherwise it
     * is ignored. Both paths log NOK and set the error flag.
     */
    private CheckCodingResultModel handleDomainsHasDifferences() {

        ModuleResult retRes;

        if (moduleContext.isMbos()) {
            logger.error(logTitle, "loadVarCodeDomainsFromEcu has domains size differences. Cancel Scn Coding Process.", DioName.of(getDiogenesName()));
            IbError ibError = moduleContext.getIbErrorWith_SCN_INCOMPLETE_SEGMENT_INFORMATION();
            retRes = new ModuleResult(ModuleResultType.FAILED, ibError);
        } else {        
            logger.warn(logTitle, "loadVarCodeDomainsFromEcu has domains size differences. Ignoring the error.", DioName.of(getDiogenesName()));
            retRes = new ModuleResult(ModuleResultType.FAILED_IGNORE_ERROR);
        }

        return new CheckCodingResultModel(    
            retRes,
            ScnCheckErrorClassification.AquaLogType.AquaLogCsCheckNOK,
            true
        );
    }

    /**
     * Stores the active variant's classification in the coding data container, logs its
     * description, writes per-segment Aqua entries for the wrong VCDs, and then maps the
     * classification to a result.
     */
    private CheckCodingResultModel doErrorClassification(ScnDiffPrePostResult scnDiffPrePostResult) throws ControlFlowException {
       
        String diogenesName = getDiogenesName();
        ScnCheckErrorClassification scnCheckErrorClassification = moduleContext.getErrorClassificationForActiveVariant();
        
        moduleContext.getEcuCodingDataContainerEcu().setScnCheckErrorClassification(scnCheckErrorClassification);

        logger.warn(logTitle, scnCheckErrorClassification.getDescription(diogenesName), DioName.of(diogenesName));

        AsamVarcodeDomainsPrePostDiffModel scnPrePostDiffModel = scnDiffPrePostResult.getScnPrePostDiffModel();
        aquaLogSegmentInfo(diogenesName, scnPrePostDiffModel);

        return calculateCheckAfterCodingFailed(scnCheckErrorClassification);
    }

    /**
     * Without the SCN business case, the post-coding model is passed as both pre and post data, so
     * the pre/post comparison compares the read with itself.
     */
    private ScnDiffPrePostResult doCheckAfterCodingFor(AsamVarcodeDomainsModel actualScnValuePostCodingDomainsModel) throws ControlFlowException {
        
        boolean isScnBusinesscase = moduleContext.isScnBusinesscase();
        if (isScnBusinesscase) {
            AsamVarcodeDomainsModel actualScnValuePreCodingDomainsModel = moduleContext.getActualScnValuePreCodingData();
            return scnCheckAfterCodingProvider.doCheckAfterCodingFor(actualScnValuePreCodingDomainsModel, actualScnValuePostCodingDomainsModel);
        } 
        // no ScnBusinessCase => use post-coding data as pre-coding data
        return scnCheckAfterCodingProvider.doCheckAfterCodingFor(actualScnValuePostCodingDomainsModel, actualScnValuePostCodingDomainsModel);        
    }

    /**
     * For each wrongly written VCD, writes three Aqua entries keyed by segment number: the domain
     * name, the expected value and the read value. For mask-modified segments, the original
     * unmasked write and read strings are logged instead of the masked ones.
     */
    private void aquaLogSegmentInfo(String diogenesName, AsamVarcodeDomainsPrePostDiffModel prePostScnCodingDiffModel) {
        
        if (prePostScnCodingDiffModel != null) {
            Map<Integer, AsamVarcodeDomainModel> tbe = prePostScnCodingDiffModel.getHashMapIncorrectWrittenVcds();
            String tbeValue, ecuReadValue;
            for (AsamVarcodeDomainModel domainModel : tbe.values()) {
                int segmentNumber = domainModel.getSegmentNumber();
                moduleContext.aquaLogCsCheckSegPostfixVcdname(diogenesName, segmentNumber, domainModel.getDomainNameThesauriert());

                if (!domainModel.wasSegmentModifiedUsingMask()) {
                    tbeValue = domainModel.getStringCodeStringWriteToEcu();
                    ecuReadValue = domainModel.getCodeStringFromEcuAsString();
                } else {                
                    ScnCodingData maskedSegmentData = domainModel.getMaskedSegmentData();
                    tbeValue = maskedSegmentData.getStringOriginalWriteCsDataToEcu();
                    ecuReadValue = maskedSegmentData.getStringOriginalReadCsDataFromEcu();
                }
                moduleContext.aquaLogCsCheckSegPostfixTbe(diogenesName, segmentNumber, tbeValue);
                moduleContext.aquaLogCsCheckSegPostfixEcu(diogenesName, segmentNumber, ecuReadValue);
            }

        } else {
            // A missing diff model is not an error; no segment info is logged.
            logger.debug(logTitle, "No prePostScnCodingDiffModel set!", DioName.of(getDiogenesName()));
        }        
    }

    /**
     * The accepted and in-analysis classifications give FAILED_IGNORE_ERROR without the error
     * flag, so the SCN result is not overwritten. The no-configuration classification gives FAILED
     * with an SCN_CHECK_AFTER_CODING error and sets the flag.
     */
    private CheckCodingResultModel calculateCheckAfterCodingFailed(ScnCheckErrorClassification scnCheckErrorClass) {
      
        String diogenesName = getDiogenesName();
        ScnCheckErrorClassification.AquaLogType aquaLogType = scnCheckErrorClass.getAquaLogType();
        CheckCodingResultModel checkAfterCodingRes;

        switch (scnCheckErrorClass) {
            case SCN_CHECK_FAILED_ERROR_IS_ACCEPTED:
                logger.warn(logTitle, scnCheckErrorClass.getDescription(diogenesName), DioName.of(diogenesName));
                checkAfterCodingRes = new CheckCodingResultModel(    
                    new ModuleResult(ModuleResultType.FAILED_IGNORE_ERROR),
                    aquaLogType,
                    false
                );
                break;
            case SCN_CHECK_FAILED_ERROR_IS_IN_ANALYSIS:
                logger.warn(logTitle, scnCheckErrorClass.getDescription(diogenesName), DioName.of(diogenesName));
                checkAfterCodingRes = new CheckCodingResultModel(    
                    new ModuleResult(ModuleResultType.FAILED_IGNORE_ERROR),
                    aquaLogType,
                    false
                );
                break;
            case SCN_CHECK_FAILED_ERROR_HAS_NO_CONFIGURATION:
                logger.error(logTitle, scnCheckErrorClass.getDescription(diogenesName), DioName.of(diogenesName));
                IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesScn.SCN_CHECK_AFTER_CODING)
                    .withDiogenesName(diogenesName)
                    .build();
                checkAfterCodingRes = new CheckCodingResultModel(    
                    new ModuleResult(ModuleResultType.FAILED, ibError),
                    aquaLogType,
                    true
                );
                break;
            // Any other classification throws, and run() does not catch IllegalStateException, so
            // the exception escapes the module.
            default:
                throw new IllegalStateException("Undefined ScnCheckErrorInstructionStatus for Status: " + scnCheckErrorClass);
        }
        return checkAfterCodingRes;
    }

    private String getDiogenesName() {
        return moduleContext.getDiogenesName();
    }
}
