/*
 * Turns the outcome of VpPreparator into a VpPreparationResult. A module error becomes FAILED with
 * a built IbError. A result that will leave the ETNE loop becomes PASSED without running any
 * callback. Otherwise the CB_PROGRAMMING_PRE_VP control tree callback runs for the prepared ECU
 * list. If that callback succeeds by default, the result is PASSED. If not, a
 * StandardErrorControllerMultiEcuCB computes the module result, and the raw control tree results
 * are attached for the caller.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.preparation;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardErrorControllerContext;
import com.ixtatia.ib.common.controller.StandardErrorControllerMultiEcuCB;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultsForEcus;
import com.ixtatia.ib.updatecalculation.vp.results.ModuleError;
import com.ixtatia.ib.updatecalculation.vp.results.VpPreparationModuleResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

class VpPreparationResultHandler {

    private static final IBProtocol logger = IBProtocol.getLogger(VpPreparationResultHandler.class);

    private final LocalPreVpModuleContext moduleContext;

    VpPreparationResultHandler(LocalPreVpModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    VpPreparationResult handle(VpPreparationModuleResult<List<IEcuBl>> prepVpModuleResult)
            throws ControlFlowException {
        VpPreparationResult vpPreparationResult;

        // Checked first, so a result that both has an error and will leave the ETNE loop is
        // reported FAILED.
        if (prepVpModuleResult.hasError()) {
            ModuleError moduleError = prepVpModuleResult.getModulError();
            logger.error(moduleError.getErrorMsg());
            IbError ibError = moduleContext.buildIbError(moduleError);
            ModuleResult moduleResult = new ModuleResult(ModuleResultType.FAILED, ibError);
            vpPreparationResult = new VpPreparationResult(moduleResult);

        } else if (prepVpModuleResult.willLeaveEtneLoop()) {
            // The callback is skipped entirely on this path.
            ModuleResult moduleResult = new ModuleResult(ModuleResultType.PASSED);
            vpPreparationResult = new VpPreparationResult(moduleResult);

        } else {
            List<IEcuBl> prepVpEcuList = prepVpModuleResult.getEncapsulatedModuleResultObject();

            logger.info("Trying to run callback (CB_PROGRAMMING_PRE_VP) for ecu list");
            // Runs the control tree callback over the whole ECU list in one call; its per-ECU
            // results are evaluated below.
            ControlTreeResultsForEcus ctResultForEcus = moduleContext.callControlTreeCbProgrammingPreVp(prepVpEcuList);
            vpPreparationResult = handleControlTreeResultForEcus(ctResultForEcus);
        }

        return vpPreparationResult;
    }

    private VpPreparationResult handleControlTreeResultForEcus(ControlTreeResultsForEcus ctResultForEcus) {
        VpPreparationResult vpPreparationResult;

        // On default success the control tree results are dropped, and getCtResultForEcus stays
        // empty.
        boolean isPerDefaultSuccess = ctResultForEcus.isPerDefaultSuccess();
        if (isPerDefaultSuccess) {
            ModuleResult moduleResult = new ModuleResult(ModuleResultType.PASSED);
            vpPreparationResult = new VpPreparationResult(moduleResult);

        } else {
            StandardErrorControllerContext standardErrCtrlContext = moduleContext.createStandardErrorControllerContext();
            // The error controller is built with the CB_PROGRAMMING_PRE_VP tree id, so the results
            // are judged against the same tree that produced them.
            StandardErrorControllerMultiEcuCB errorCallback = new StandardErrorControllerMultiEcuCB(
                    standardErrCtrlContext, moduleContext.getTreeIdCbProgrammingPreVp());
            ModuleResult moduleResult = errorCallback.calculateModuleResult(ctResultForEcus);

            vpPreparationResult = new VpPreparationResult(moduleResult);
            // Attached only on this failure path so the caller can inspect the per-ECU outcomes.
            vpPreparationResult.setCtResultForEcus(ctResultForEcus);
        }

        return vpPreparationResult;
    }

}
