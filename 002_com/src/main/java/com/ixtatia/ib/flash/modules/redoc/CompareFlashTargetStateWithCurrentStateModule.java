/*
 * Module that compares flash target data with the ECU's scanned state, using comparison helpers
 * and result maps inherited from its base class. It reads the ECU from the module context once, at
 * construction. On each run it checks whether a flashware update calculation response exists for
 * that ECU. If one exists, it runs the flash value checks; otherwise it records a single NOK entry
 * keyed by the ECU's diogenes name. Either way, the collected NOK and OK maps are handed back to
 * the context.
 */
package com.ixtatia.ib.flash.modules.redoc;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.main.modules.comparetargetstatewithcurrentstate.CompareEcuTargetStateWithCurrentStateModuleContext;
import com.ixtatia.ib.main.modules.comparetargetstatewithcurrentstate.CompareTargetStateWithCurrentStateModuleBase;
import com.ixtatia.ib.main.modules.comparetargetstatewithcurrentstate.CompareType;
import com.ixtatia.ib.main.modules.comparetargetstatewithcurrentstate.CompareValue;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * FlashModule to check data from FlashWare update calculation against scanned data in flash state.
 */
public class CompareFlashTargetStateWithCurrentStateModule extends CompareTargetStateWithCurrentStateModuleBase implements IModule<ModuleResult> {

    private static final IBProtocol logger = IBProtocol.getLogger(CompareFlashTargetStateWithCurrentStateModule.class);

    private final IEcuBl ecuBl;

    public CompareFlashTargetStateWithCurrentStateModule(CompareEcuTargetStateWithCurrentStateModuleContext moduleContext) {
    	
        super(moduleContext);
        this.ecuBl = moduleContext.getEcu();
    }

    @Override
    public ModuleResult run() throws ControlFlowException {

        ModuleResult moduleResult = doRun();
        return moduleResult;
    }

    private ModuleResult doRun() throws ControlFlowException {

        logger.info("Perform comparison ...");

        ModuleResult moduleResult = null;

        // The finally block stores the NOK and OK maps in the context, so results gathered so far
        // reach it even when an exception leaves this block early.
        try {

            // The name is fetched first because both branches and the missing-response message use
            // it.
            String diogenesName = this.moduleContext.getDiogenesName(this.ecuBl);

            if (this.moduleContext.hasEcuFlashwareUpdateCalculationResponse(this.ecuBl)) {

                checkFlashValues(diogenesName, this.ecuBl);
            } else {

                String description = "No flashware update calculation response available for ecu = " + diogenesName;
                logger.warn(description);

                this.createAddCompareValueDataNOK(
                    CompareValue.DIOGENESNAMES,
                    CompareType.DIOGENESNAMES,
                    diogenesName,
                    description);
            }

            // Whatever the comparison result is, we return ModuleResultType.PASSED
            moduleResult = new ModuleResult(ModuleResultType.PASSED);

        } finally {

            // Store all comparison results:
            this.moduleContext.storeComparisonResultMaps(this.mapNOK, this.mapOK);
        }

        // Never null here, because if the try block throws, the exception propagates after the
        // finally block and this line is not reached.
        return moduleResult;
    }
}
