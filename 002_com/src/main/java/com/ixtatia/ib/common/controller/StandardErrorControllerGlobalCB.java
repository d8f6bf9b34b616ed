package com.ixtatia.ib.common.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentral;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultType;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultsForEcus;
import com.ixtatia.ib.statemachine.StateResult;

import java.util.Map;

/**
 * Converts a control tree result/ control tree result for multi ecu to module result/state result based on the default error
 * handling action (default error handling for control tree provides only default error messages and closes session/runner with
 * fail).
 */
public class StandardErrorControllerGlobalCB {

    private static final IBProtocol logger = IBProtocol.getLogger(StandardErrorControllerGlobalCB.class);

    public StandardErrorControllerGlobalCB() {
    }

    /**
     * Single-tree variant: it always goes through the default error controller, with no abort-only
     * shortcut.
     */
    public StateResult calculateStateResult(ControlTreeResult ctResult) {
        return exitRunnerUsingDefaultErrorControllerGlobalCB(ctResult);
    }

    /**
     * If the given {@link ControlTreeResult ControlTreeResults} only contain errors caused by aborts, the state of the runner
     * will be set to CONTINUE_FINALSTATE. Otherwise (i.e. in case of other errors beside aborts), the default error controller
     * will be used to determine the appropriate state result. Only the error result of the master ecu (or the last ecu with
     * error result if the no master ecu has error results) will be used.
     * 
     * @param controlTreeResultsForEcus
     * @return StateResult of default error controller if controlTreeResultsForEcus contains other errors beside aborts,
     *         otherwise with {@link RunnerState#CONTINUE_FINALSTATE}
     */
    public StateResult calculateStateResult(ControlTreeResultsForEcus controlTreeResultsForEcus) {
        // When every error is an abort, no error is shown and the runner goes straight to its
        // final state with FAILED.
        if (controlTreeResultsForEcus.errorsOnlyAborts()) {
            return new StateResult(RunnerState.CONTINUE_FINALSTATE, ModuleResultType.FAILED);
        } else {
            // The master ECU's error result wins; otherwise the last ECU with an error result is
            // used.
            Map.Entry<IEcuBl, ControlTreeResult> entry = getCtErrorResultEntryToShow(controlTreeResultsForEcus);
            ControlTreeResult ctResult = entry.getValue();

            return exitRunnerUsingDefaultErrorControllerGlobalCB(ctResult);
        }
    }

    public ModuleResult calculateModuleResult(ControlTreeResult ctResult) {
        return prepareAndCalculateModuleResult(ctResult);
    }

    private Map.Entry<IEcuBl, ControlTreeResult> getCtErrorResultEntryToShow(ControlTreeResultsForEcus controlTreeResultsForEcus) {
        Map.Entry<IEcuBl, ControlTreeResult> ctErrorMasterEcuResultEntry = controlTreeResultsForEcus.getCtErrorMasterEcuResultEntry();
        return ctErrorMasterEcuResultEntry != null ? ctErrorMasterEcuResultEntry
                                                   : controlTreeResultsForEcus.getLastCtErrorResultEntry();
    }

    /**
     * The callback result is first mapped to a ModuleResult, so the runner state follows the same
     * rules as for any ordinary module result.
     */
    private StateResult exitRunnerUsingDefaultErrorControllerGlobalCB(ControlTreeResult ctResult) {
        ModuleResult moduleResult = prepareAndCalculateModuleResult(ctResult);

        return (new StandardControllerModuleResult()).calculateStateResult(moduleResult);
    }

    private ModuleResult prepareAndCalculateModuleResult(ControlTreeResult ctResult) {
        ControlTreeResultType ctResultType = ctResult.getResultType();
        String sourceModule = ctResult.getTreeId();
        // The result type appears in the message through the enum's toString.
        String resultMessage = "Result from global callback is " + ctResultType;

        // every CB error will lead to a failure
        logger.error(resultMessage + "- error");

        return calculateModuleResult(ctResultType, sourceModule);
    }

    private ModuleResult calculateModuleResult(ControlTreeResultType ctResultType, String sourceModule) {
        ModuleResult stateResult;
        // Only FAIL, ECU error and unhandled exception attach an IbError. The two
        // suppress-errorview cases return abort types without an error and without logging.
        switch (ctResultType) {

            case FAIL: {
                logger.error("CT result FAIL. Source module: " + sourceModule);
                IbError ibErrorFail = IbErrorBuilder.withDefinition(IbErrorCodesCentral.CENTRAL_CB_DEFAULT).build();
                stateResult = new ModuleResult(ModuleResultType.FAILED, ibErrorFail);
                break;
            }

            case FAIL_REASON_ECU_ERROR: {
                logger.error("CT result FAIL_REASON_ECU_ERROR. Source module: " + sourceModule);
                IbError ibErrorEcuError = IbErrorBuilder.withDefinition(IbErrorCodesCentral.CENTRAL_CB_ECU_ERROR).build();
                stateResult = new ModuleResult(ModuleResultType.FAILED, ibErrorEcuError);
                break;
            }

            case FAIL_REASON_ABORT_SUPPRESS_ERRORVIEW: {
                stateResult = new ModuleResult(ModuleResultType.FAILED_ABORT);
                break;
            }

            case FAIL_REASON_USER_ABORT_SUPPRESS_ERRORVIEW: {
                stateResult = new ModuleResult(ModuleResultType.FAILED_USER_ABORT);
                break;
            }

            case FAIL_REASON_UNHANDLED_EXCEPTION: {
                logger.error("CT result FAIL_REASON_UNHANDLED_EXCEPTION. Source module: " + sourceModule);
                IbError ibErrorUnhandledEx = IbErrorBuilder.withDefinition(IbErrorCodesCentral.CENTRAL_CB_UNHANDLED_EXEPTION)
                                                           .build();
                stateResult = new ModuleResult(ModuleResultType.FAILED, ibErrorUnhandledEx);
                break;
            }

            // Any other type, such as a success value, becomes FAILED_FATAL. The
            // IllegalStateException is only wrapped in the result and is never thrown.
            default:
                IllegalStateException e = new IllegalStateException("System Error - cannot handle control tree result ctResult="
                                                                    + ctResultType);
                stateResult = new ModuleResult(ModuleResultType.FAILED_FATAL, e);
                break;
        }

        return stateResult;
    }
}
