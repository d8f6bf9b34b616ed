package com.ixtatia.ib.main.modules.specialEcuHandling;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.common.util.ecu.EcuDisabledException;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

/**
 * <p>
 * implements the calculation and calls for the special handling of ECUs. current implemented:
 * special handling of the MPM
 * </p>
 */
public class SpecialEcuHandlingModule implements IModule<SpecialEcuHandlingModuleResult> {

    private static final IBProtocol logger = IBProtocol.getLogger(SpecialEcuHandlingModule.class);

    private final SpecialEcuHandlingModuleContext moduleContext;

    private static final String MPM_DIOGENES_NAME = "MPM";


    public SpecialEcuHandlingModule(SpecialEcuHandlingModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    /**
     * The same ident is used to call the tree and is stored in a TREE_RESULT, so the result names
     * the tree that actually ran.
     */
    final private ITreeIdent treeId = IsLocalCallbacks.CB_SPECIAL_HANDLING;

    /**
     * Performance info is added before any ECU work. A ControlFlowException from the lookup or the
     * tree call leaves run() before the task result is recorded.
     */
    @Override
    public SpecialEcuHandlingModuleResult run() throws ControlFlowException {
        // addModuleInfos
        moduleContext.addPerformanceFinalModuleInfos();

        // 1) find a valid MPM
        Optional<SpecialEcuHandlingEcuContext> mpmEcuContextOpt = calculateSpecialHandlingMpmEcu();

        /* 2) if something to do, than call CB */
        boolean runSpecialHandling = mpmEcuContextOpt.isPresent();
        /* 3) build the result */
        SpecialEcuHandlingModuleResult specialEcuHandlingModuleResult;
        // Present only if the session is not Softing, the product group needs the handling,
        // programming recommended ECUs exist, the MPM was created and it is not the master tool.
        if (runSpecialHandling) {
            logger.info("MPM 212 WRK active.");
            SpecialEcuHandlingEcuContext mpmContext = mpmEcuContextOpt.get();

            // call the control tree sync
            ControlTreeResult ctResult = mpmContext.callControlTreeSync(treeId);

            // process the ctResult into the expected result of the module
            specialEcuHandlingModuleResult = processResult(mpmContext, ctResult);
        } else {
            // A missing MPM is a normal outcome and ends as PASS, not as an error.
            logger.info("WRK MPM [optional] is not available which is ok => nothing to do...");

            // everything ok (PASS)
            specialEcuHandlingModuleResult = new SpecialEcuHandlingModuleResult(
                    SpecialEcuHandlingModuleResult.ResultType.PASS);
        }

        // set session status of the specific Module step
        boolean success = true;
        // Recorded as success on both paths. A failing tree shows up only in the returned
        // TREE_RESULT.
        moduleContext.addTaskResult(MainTask.SpecialEcuHandlingModule, new TaskResult(success));

        return specialEcuHandlingModuleResult;
    }

    /**
     * <p>
     * builds the {@link SpecialEcuHandlingModuleResult} for the provided parameters.
     * </p>
     */
    private SpecialEcuHandlingModuleResult processResult(SpecialEcuHandlingEcuContext ecuContext,
            ControlTreeResult ctResult) {
        logger.debug("Processing tree result: " + ctResult);

        // A tree result that counts as success by default becomes a bare PASS, with no name or
        // tree data. Only other outcomes keep the tree result.
        if (ctResult.getResultType().isPerDefaultSuccess()) {
            return new SpecialEcuHandlingModuleResult(SpecialEcuHandlingModuleResult.ResultType.PASS);
        } else {
            return new SpecialEcuHandlingModuleResult(SpecialEcuHandlingModuleResult.ResultType.TREE_RESULT,
                    ecuContext.getDiogenesName(), treeId, ctResult);
        }
    }

    /**
     * <p>
     * searches the requested ECU and if available creates the sub context.
     * </p>
     * 
     * @return not empty optional, if the special handling for this Mpm to be done else empty
     *         optional
     * @throws ControlFlowException
     */
    private Optional<SpecialEcuHandlingEcuContext> calculateSpecialHandlingMpmEcu()
            throws ControlFlowException {

        // Any path that does not set this returns empty, meaning no special handling.
        Optional<SpecialEcuHandlingEcuContext> returnCtxOpt = Optional.empty();

        // The Softing check comes first, so a Softing session skips the handling even when the
        // product group requires it.
        if (moduleContext.isSofting()) {

            logger.warn("SPECIAL HANDLING MPM 212: deactivated, because Softing standard was detected.");

        } else if (moduleContext.isMpmSpecialHandlingRequired()) {

            // Disabled-ECU and ECU-init errors are logged and give an empty result. A
            // ControlFlowException is not caught and propagates.
            try {
                // try to find the MPM
                Optional<IEcuBl> mpmHandlingMbPKWEcu = retrieveMpmHandlingMbPKWEcu();

                // create the Subcontext
                if (mpmHandlingMbPKWEcu.isPresent()) {
                    SpecialEcuHandlingEcuContext specialEcuHandlingContext =
                            moduleContext.createSpecialEcuHandlingContext(mpmHandlingMbPKWEcu.get());

                    boolean doSpecialHandling = checkDoSpecialHandling(specialEcuHandlingContext);
                    if (doSpecialHandling) {
                        // all checks passed -> do special handling
                        returnCtxOpt = Optional.of(specialEcuHandlingContext);
                    }
                }
            } catch (EcuDisabledException e) {
                // MPM not present -> no special handling
                logger.info("MPM 212 not present - No Special Handling", e);
            } catch (EcuUtilityException e) {
                // an ECU init error is not fatal => continue without special handling
                logger.info("MPM 212 EcuInit error => its required to continue");
                logger.warn("No Special Handling MPM 212: ", e);
            }

        } else {
            logger.warn("SPECIAL HANDLING MPM 212: deactivated, because non-car vehicle was detected.");
        }
        return returnCtxOpt;
    }

    private Optional<IEcuBl> retrieveMpmHandlingMbPKWEcu()
            throws EcuUtilityException, ControlFlowException {
        Optional<IEcuBl> ecu = Optional.empty();
        // need to check programming recommended ECUs, because if the system is cancelled
        // we are not allowed to create any ECU bl objects if bus muting took place because the ECU
        // init would fail and we cannot reset the ECU either.
        if (moduleContext.isProgrammingRecommendedEcusEmpty()) {

            logger.debug(
                    "No programming recommended ECUs found, assuming no bus muting took place.");
        } else {
            // get the MPM by its diogenes name
            ecu = moduleContext.getCreateEcuByDiogenesName(MPM_DIOGENES_NAME);
        }

        // Empty when there are no recommended ECUs, and also when the creator returned no ECU.
        return ecu;
    }

    /**
     * A master-tool MPM is skipped. Every other MPM gets the special handling.
     */
    private boolean checkDoSpecialHandling(
            SpecialEcuHandlingEcuContext specialEcuHandlingContext) {
        boolean doSpecialHandling;

        // Master Ecu check:
        boolean isMasterTool = specialEcuHandlingContext.isMasterTool();
        if (isMasterTool) {
            logger.info("No Special Handling MPM 212: => ECU is Master ECU. Skipping MPM...");
            doSpecialHandling = false;
        } else {
            logger.info("Do Special Handling MPM 212 (OK)");
            doSpecialHandling = true;
        }

        return doSpecialHandling;
    }

}
