/*
 * Runs the pre-SCN-diff step for one ECU: when enabled, it triggers a control-tree callback, then
 * reads the ECU's current var-code domains and, if enabled, runs the pre-coding check on them. run
 * picks one of three outcomes (skipped, callback failed, domains loaded) and records it as the
 * ScnDiffPreCodingModule task result, unless an exception escapes. loadVarCodeDomainsForEcu logs
 * the target segments, may log a session workaround and stores the read values in the context. It
 * turns a size mismatch or an AsamAccessException into a FAILED result with the
 * SCN_DATA_NOT_CODEABLE error.
 */
package com.ixtatia.ib.scn.modules.scnDiffPreCoding;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainsModel;
import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardErrorControllerEcuCB;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.scn.datacontainer.IScnData;
import com.ixtatia.ib.scn.datacontainer.IScnDataSegment;
import com.ixtatia.ib.scn.manager.EcuCodingDataContainer;
import com.google.common.base.Joiner;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class ScnDiffPreCodingModule implements IModule<ModuleResult> {

    private final static IBProtocol logger = IBProtocol.getLogger(ScnDiffPreCodingModule.class);

    /**
     * The control-tree callback triggered before the diff; it is also passed to the error
     * controller when the callback fails.
     */
    private final ITreeIdent treeIdent = IsLocalCallbacks.CB_SCN_PRE_SCN_DIFF;
    private final ScnDiffPreCodingModuleContext moduleContext;

    public ScnDiffPreCodingModule(final ScnDiffPreCodingModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    /**
     * {@inheritDoc}
     * @throws EcuBlServiceException
     */
    @Override
    public ModuleResult run() throws ControlFlowException, EcuBlServiceException {
        ModuleResult moduleResult;
        // When this is false, the callback, the ECU read and the check are all skipped, and PASSED
        // is recorded.
        if (moduleContext.shallRunPreCodingModule()) {
            ControlTreeResult ctResult = moduleContext.callControlTreeSync(treeIdent);
            if (moduleContext.isPerDefaultSuccess(ctResult)) {
                logger.info(getLogTitle(), "CB Pre SCN DIFF ok.");

                moduleResult = loadVarCodeDomainsForEcu();
            } else {
                logger.error(getLogTitle(), "CB Pre SCN DIFF failed.");

                // On callback failure the current SCN result is updated before the module result
                // is computed from the callback result and the SCN_CB_PRE_DIFF error.
                moduleContext.setAndCheckOverwriteCurrentScnResult();

                IbError ibError = moduleContext.getIbErrorWith_SCN_CB_PRE_DIFF();
                moduleResult = new StandardErrorControllerEcuCB(moduleContext.getDiogenesName(), treeIdent)
                        .calculateModuleResult(ctResult, ibError);
            }
        } else {
            logger.info(getLogTitle(), "Skip ScnDiffPreCodingModule was still executed");
            moduleResult = new ModuleResult(ModuleResultType.PASSED);
        }

        // A ControlFlowException or EcuBlServiceException thrown above skips this, leaving no task
        // result for the step.
        moduleContext.addTaskResult(ScnTask.ScnDiffPreCodingModule, moduleResult);
        return moduleResult;
    }

    /**
     * @throws EcuBlServiceException
     * @throws ControlFlowException
     */
    private ModuleResult loadVarCodeDomainsForEcu() throws ControlFlowException, EcuBlServiceException {
        ModuleResult moduleResult;
        try {
            // read actual values from ECU
            logger.logSeparationLong();
            logger.info(getLogTitle(), "segment numbers from backend response (vcds) to code");
            logSegmentNumbers();

            // Runs before the domains are read; an AsamAccessException from it is handled by the
            // catch below in the same way as a failed read.
            logAquaWorkaroundIfNecessary();

            AsamVarcodeDomainsModel actualScnValuePreCodingDomainsModel = moduleContext.loadVarCodeDomainsFromEcu();
            // Stored before the size check, so the context holds the read values even when this
            // method returns FAILED.
            moduleContext.setActualScnValuePreCodingData(actualScnValuePreCodingDomainsModel);

            if (actualScnValuePreCodingDomainsModel.hasDomainsSizeDifferences()) {
                logger.warn(getLogTitle(), "loadVarCodeDomainsFromEcu has domains size differences.");
                // size differences between vcds and native ECU data: proceeding is not possible
                // as a corrupted SCN state cannot be ruled out

                IbError ibError = moduleContext.getIbErrorWith_SCN_DATA_NOT_CODEABLE();
                // Returned directly, skipping the check and the PASSED result below; run still
                // records it as the task result.
                return new ModuleResult(ModuleResultType.FAILED, ibError);
            }

            if (moduleContext.shallRunCheckPreCodingModule()) {
                // The returned result is ignored; the method goes on to PASSED whatever the check
                // returns, as long as no exception escapes.
                moduleContext.createCheckPreCodingModule(getLogTitle()).run();
            }

            moduleResult = new ModuleResult(ModuleResultType.PASSED);
        } catch (AsamAccessException e) {
            // Both log lines carry the exception; the current SCN result is then updated, and the
            // exception is kept as the cause in the FAILED result.
            String errorMessage = " we do not ignore this problem longer " + getScnErrorVarcodeDomainsText() + " ->"
                    + e.getMessage();
            logger.error(getLogTitle(), errorMessage, e);
            logger.error(getLogTitle(), getScnErrorVarcodeDomainsText(), e);

            moduleContext.setAndCheckOverwriteCurrentScnResult();

            IbError ibError = moduleContext.getIbErrorWith_SCN_DATA_NOT_CODEABLE();
            moduleResult = new ModuleResult(ModuleResultType.FAILED, ibError, e);
        }
        return moduleResult;
    }

    /**
     * @throws EcuBlServiceException
     * @throws ControlFlowException
     * @throws AsamAccessException
     */
    private void logAquaWorkaroundIfNecessary() throws ControlFlowException, EcuBlServiceException, AsamAccessException {
        // The aqua entry is written only when ensureExtendedSessionIfPossible returns true and the
        // ECU's coding data container exists; otherwise nothing is logged.
        final boolean reEstablishedExtendedSession = moduleContext.ensureExtendedSessionIfPossible();
        if (reEstablishedExtendedSession) {
            final EcuCodingDataContainer codingData = moduleContext.getEcuCodingDataContainerEcu();
            if (codingData != null) {
                final String diogenesName = moduleContext.getDiogenesName();
                final AquaLoggerInterface aquaLogger = moduleContext.getAquaLogger();
                aquaLogger.log(
                        AquaDiagFunction.SCN,
                        AquaProcessStep.SCN_CS_CHECK,
                        diogenesName,
                        AquaItems.WORKAROUNDS,
                        "TriedToRestoreDiagSession");
            }
        }
    }

    /**
     * Logs all segments of the target model
     */
    private void logSegmentNumbers() {
        final IScnData targetScnDataFromBackend = moduleContext.getTargetScnDataFromBackend();
        // Segment numbers are appended to the list returned by createSegementNumbers, so that list
        // must accept add.
        final List<String> segmentNumbers = moduleContext.createSegementNumbers();
        for (IScnDataSegment segment : targetScnDataFromBackend.getSegments()) {
            // Each number is zero-padded to two digits; for example, segments 3 and 12 add the
            // entries 03 and 12 to the joined line.
            segmentNumbers.add(String.format("%02d", segment.getSegmentNumber().orElse(null)));
        }
        logger.info(getLogTitle(), "Segments specified for coding:\n" + Joiner.on(", ").join(segmentNumbers));
    }

    private String getLogTitle() {
        return moduleContext.getLogTitle();
    }

    private static final String getScnErrorVarcodeDomainsText() {
        return "SCN failed. to load varcodeDomains";
    }

}
