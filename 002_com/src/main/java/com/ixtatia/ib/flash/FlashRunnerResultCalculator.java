/*
 * Turns the flash response stored for each ECU of an action step into a per-ECU module result. As
 * it goes, it writes the programming-flash and SCN-coding outcomes into that ECU's common data.
 * The entry method walks the step's ECUs in order and reads each ECU's response, common data and
 * name from the context. It then maps the response's flash result to PASSED or FAILED.
 */
package com.ixtatia.ib.flash;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.ModuleResultContainer;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.results.IbResult;
import com.ixtatia.ib.common.results.IbResultType;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.IEcuDataCommon;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.flash.datacontainer.IbFlashResult;
import com.ixtatia.ib.flash.entrytactic.interfaces.IIbFlashResponse;
import com.ixtatia.ib.main.types.IIbActionStep;

class FlashRunnerResultCalculator {

    private static final IBProtocol logger = IBProtocol.getLogger(FlashRunnerResultCalculator.class);
    private final IIbActionStep ibActionStep;
    private final FlashStartupModuleContext context;
    private final String loggingTitle;


    public FlashRunnerResultCalculator(final IIbActionStep ibActionStep, final FlashStartupModuleContext context, final String loggingTitle) {
        this.ibActionStep = ibActionStep;
        this.context = context;
        this.loggingTitle = loggingTitle;
    }


    ModuleResultContainer evaluateFlashModuleRes() {
        final ModuleResultContainer res = new ModuleResultContainer();
        // Adds one result per ECU of the action step. A step with no ECUs yields an empty
        // container.
        for (final IEcuBl ecu : ibActionStep.getEcus()) {
            final ModuleResult resultOfState = evalFlashModuleResult(ecu);
            res.addResult(ecu, resultOfState);
        }
        return res;
    }


    private ModuleResult evalFlashModuleResult(final IEcuBl ecu) {
        final IIbFlashResponse flashResponse = context.getFlashResponse(ecu);
        final IEcuDataCommon ecuDataCommon = context.getEcuDataCommon(ecu);
        final String diogenesName = context.getDiogenesName(ecu);
        return evalFlashModuleResultAndSetActionState(flashResponse, ecuDataCommon, diogenesName);
    }


    private ModuleResult evalFlashModuleResultAndSetActionState(final IIbFlashResponse flashResponse, final IEcuDataCommon ecuDataCommon,
            final String diogenesName) {

        final ModuleResult flashModuleResult;

        // With no response at all, only the flash result is set to FAIL, and the SCN coding result
        // keeps whatever value it already had.
        if (flashResponse == null) {
            logger.error(loggingTitle, "No Flash result available. (NULL)");
            flashModuleResult = new ModuleResult(ModuleResultType.FAILED);
            ecuDataCommon.setProgFlashResult(new IbResult(IbResultType.FAIL));
        } else {
            final String actionName = ibActionStep.getActionType()
                    .toString();
            final IbFlashResult flashResult = flashResponse.getFlashResult();
            switch (flashResult) {
                // PROG_SUCCESSFUL is the only case that yields PASSED. Every other branch,
                // including the null response, returns FAILED.
                case PROG_SUCCESSFUL:
                    logger.info(loggingTitle, actionName + " - " + "OK" + " - " + diogenesName);

                    ecuDataCommon.setProgFlashResult(new IbResult(IbResultType.SUCCESS));

                    flashModuleResult = new ModuleResult(ModuleResultType.PASSED);
                    break;

                case PROG_FAILED:
                    logger.error(loggingTitle, actionName + " - " + diogenesName);

                    // Only PROG_FAILED also disables programming for the ECU. SYSTEM_ERROR and the
                    // default case set the same two FAIL results but leave programming enabled.
                    ecuDataCommon.setProgrammingDisabled(true);
                    ecuDataCommon.setProgFlashResult(new IbResult(IbResultType.FAIL));
                    ecuDataCommon.setScnCodingResult(new IbResult(IbResultType.FAIL));

                    flashModuleResult = new ModuleResult(ModuleResultType.FAILED);
                    break;

                case SYSTEM_ERROR:
                    logger.error(loggingTitle, actionName + " - " + "SYSTEM_ERROR" + " - " + diogenesName);

                    flashModuleResult = new ModuleResult(ModuleResultType.FAILED);
                    ecuDataCommon.setProgFlashResult(new IbResult(IbResultType.FAIL));
                    ecuDataCommon.setScnCodingResult(new IbResult(IbResultType.FAIL));
                    break;

                default:
                    // Covers any other IbFlashResult value. The first log line carries no logging
                    // title, and the second logs "NOT SET" in place of the outcome.
                    logger.error("Unknown flash result!");
                    logger.error(loggingTitle, actionName + " - " + "NOT SET" + " - " + diogenesName);

                    ecuDataCommon.setProgFlashResult(new IbResult(IbResultType.FAIL));
                    ecuDataCommon.setScnCodingResult(new IbResult(IbResultType.FAIL));

                    flashModuleResult = new ModuleResult(ModuleResultType.FAILED);
                    break;
            }
        }

        return flashModuleResult;
    }

}
