/*
 * Turns the gathered coding outcome of one ECU into a single PASSED or FAILED ModuleResult.
 * evalCodingResult first runs ScnCodingResultCalculator, then combines its manual coding result
 * with the SCN result when the ECU is SCN codeable. The manual coding result comes first: a failed
 * manual coding decides the outcome, and only a passed one lets the SCN result decide. SCN
 * outcomes are logged under the caller's title with the action type and Diogenes name.
 */
package com.ixtatia.ib.scn;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ManualCodingResultType;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.scn.datacontainer.IsScnResult;
import com.ixtatia.ib.scn.entrytactic.interfaces.ICodingResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

class ScnRunnerResultCalculator {

    private static final IBProtocol logger = IBProtocol.getLogger(ScnRunnerResultCalculator.class);

    private final ScnCodingCalculatorContext scnCodingCalculatorContext;

    /**
     * Title for the SCN outcome log lines, supplied by CodingStartupModule.
     */
    private final String loggingTitle;

    ScnRunnerResultCalculator(ScnCodingCalculatorContext scnCodingCalculatorContext, String loggingTitle) {
        super();
        this.scnCodingCalculatorContext = scnCodingCalculatorContext;
        this.loggingTitle = loggingTitle;
    }

    ModuleResult evalCodingResult() throws ControlFlowException {
        final ICodingResult codingResult = new ScnCodingResultCalculator(scnCodingCalculatorContext).calculate();

        final ModuleResult moduleResult = calculateCodingModuleResult(codingResult);

        return moduleResult;
    }

    private ModuleResult calculateCodingModuleResult(ICodingResult codingResult) throws ControlFlowException {
        ModuleResult overallResult;

        Optional<ModuleResult> scnModuleResult = Optional.empty();

        // Codeability is asked again here rather than taken from codingResult; for an ECU that is
        // not codeable, the SCN result in codingResult is never read.
        if (scnCodingCalculatorContext.isEcuUsesSCN()) {
            // calculate scn result
            scnModuleResult = Optional.of(calculateScnModuleResult(codingResult.getScnResult()));
        }

        final ModuleResult manualCodingModuleResult =
                moduleResultFromManualCodingResultType(codingResult.getManualCodingResult());
        // Examples: manual PASS with SCN_FAILED gives FAILED from the SCN branch, manual FAIL with
        // SCN_SUCCESSFULL gives FAILED, and manual PASS on an ECU that is not codeable gives
        // PASSED.
        if (manualCodingModuleResult.getType() == ModuleResultType.PASSED) {
            if (scnModuleResult.isPresent()) {
                overallResult = scnModuleResult.get();
            } else {
                overallResult = manualCodingModuleResult;
            }
        } else {
            // manual coding result is more important then SCN result
            overallResult = manualCodingModuleResult;
        }

        return overallResult;
    }

    private ModuleResult moduleResultFromManualCodingResultType(ManualCodingResultType manualCodingResult) {
        final ModuleResult moduleResult;
        // Only PASS maps to PASSED; FAIL, UNDEFINED and any other constant give FAILED. A null
        // value would throw NullPointerException, as any Java switch on an enum does.
        switch (manualCodingResult) {
        case PASS:
            moduleResult = new ModuleResult(ModuleResultType.PASSED);
            break;
        case FAIL: // fallthrough
        case UNDEFINED:
        default:
            moduleResult = new ModuleResult(ModuleResultType.FAILED);
            break;
        }

        return moduleResult;
    }

    private ModuleResult calculateScnModuleResult(IsScnResult scnResult) {
        // The action type text and Diogenes name are used only to build the log lines below.
        final String actionName = scnCodingCalculatorContext.getIbActionStep().getActionType().toString();
        final String diogenesName = scnCodingCalculatorContext.getDiogenesName();
        final ModuleResult resultOfState;
        // Only SCN_SUCCESSFULL yields PASSED. Every other value yields FAILED with an error log
        // naming the state, except SCN_FAILED, whose line carries no state word.
        switch (scnResult) {
        case SCN_NOT_STARTED:
            logger.error(loggingTitle, actionName + " - NOT STARTED - " + diogenesName);
            resultOfState = new ModuleResult(ModuleResultType.FAILED);
            break;
        case SCN_SUCCESSFULL:
            logger.info(loggingTitle, actionName + " - OK - " + diogenesName);
            resultOfState = new ModuleResult(ModuleResultType.PASSED);
            break;
        case SCN_FAILED:
            logger.error(loggingTitle, actionName + " - " + diogenesName);
            resultOfState = new ModuleResult(ModuleResultType.FAILED);
            break;
        case SYSTEM_ERROR:
            logger.error(loggingTitle, actionName + " - SYSTEM_ERROR - " + diogenesName);
            resultOfState = new ModuleResult(ModuleResultType.FAILED);
            break;
        // Covers any IsScnResult constant not listed above; it logs a general error plus a NOT SET
        // line and yields FAILED.
        default:
            logger.error("Unknown SCN result!");

            logger.error(loggingTitle, actionName + " - NOT SET - " + diogenesName);
            resultOfState = new ModuleResult(ModuleResultType.FAILED);
            break;
        }

        return resultOfState;
    }
}
