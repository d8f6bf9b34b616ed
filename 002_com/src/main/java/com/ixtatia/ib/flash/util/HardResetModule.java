/*
 * Runs a hard reset on one ECU through its ASAM Hard_Reset diagnostic service and turns any
 * non-success result into a pre-flash failure. execute builds a fresh ECU service context from
 * HardResetModuleContext, runs HardReset once and logs the returned status. For any status other
 * than Success it throws FlashModulException at the PreFlashjob step, carrying an IbError with
 * PRE_FLASH_FAILED and the ECU's name.
 */
package com.ixtatia.ib.flash.util;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.HardReset;
import com.ixtatia.ib.asam.HardResetData;
import com.ixtatia.ib.asam.HardResetResult;
import com.ixtatia.ib.asam.IAsamAccessDiagCommPrimitiveExecuter;
import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class HardResetModule {
    private static final IBProtocol logger = IBProtocol.getLogger(HardResetModule.class);
    private final String title = getClass().getSimpleName();
    private final HardResetModuleContext moduleContext;

    HardResetModule(HardResetModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    void execute() throws ControlFlowException, AsamAccessException, FlashModulException {
        String diogenesName = moduleContext.getDiogenesName();
        HardResetResult result = executeHardReset();

        logger.info(title, "HardResetResult status  = " + result.getStatus());

        // Only Success counts; every other status fails the pre-flash job.
        if (result.getStatus() == HardResetResult.Status.Success) {
            logger.info(title, "HardReset executed successfully");
        } else {
            handleHardResetFailure(diogenesName, result);
        }
    }

    private void handleHardResetFailure(String diogenesName, HardResetResult result) throws FlashModulException {
        String errorMessage =
                "execution of hard reset failed for ecu = " + diogenesName + " with status = " + result.getStatus();
        logger.error(errorMessage);
        IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.PRE_FLASH_FAILED)
                .withDiogenesName(diogenesName).build();
        // No cause is attached because no exception was caught; the status reaches the caller only
        // through the message text.
        throw new FlashModulException(FlashModulStep.PreFlashjob, null, errorMessage, ibError);
    }

    private HardResetResult executeHardReset() throws ControlFlowException, AsamAccessException {
        IAsamService ecuServiceContext = moduleContext.createEcuServiceContext();
        IAsamAccessDiagCommPrimitiveExecuter executer =
                ecuServiceContext.createDiagCommPrimitiveExecuterByServiceId("Hard_Reset");
        HardReset hardReset = new HardReset(executer);
        HardResetData hardResetData = new HardResetData(true);

        HardResetResult result = hardReset.execute(hardResetData);

        return result;
    }
}
