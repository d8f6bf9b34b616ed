/*
 * Runs the coding comparison for one ECU. If the context holds a flashware update calculation
 * response for it, the coding values are checked; otherwise a NOK comparison entry describing the
 * missing response is added. The NOK and OK maps inherited from the base class are then stored
 * back into the context.
 */
package com.ixtatia.ib.scn.modules.redoc;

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

public class CompareCodingTargetStateWithCurrentStateModule extends CompareTargetStateWithCurrentStateModuleBase implements IModule<ModuleResult> {
   private static final IBProtocol logger = IBProtocol.getLogger(CompareCodingTargetStateWithCurrentStateModule.class);
   private final IEcuBl ecuBl;

   public CompareCodingTargetStateWithCurrentStateModule(CompareEcuTargetStateWithCurrentStateModuleContext moduleContext) {
      super(moduleContext);
      this.ecuBl = moduleContext.getEcu();
   }

   public ModuleResult run() throws ControlFlowException {
      ModuleResult moduleResult = this.doRun();
      return moduleResult;
   }

   private ModuleResult doRun() throws ControlFlowException {
      logger.info("Perform comparison ...");
      ModuleResult moduleResult;
      try {
         String ecuName = this.moduleContext.getDiogenesName(this.ecuBl);
         // Without a calculation response there is nothing to compare the coding against, so the
         // else branch records the gap instead.
         if (this.moduleContext.hasEcuFlashwareUpdateCalculationResponse(this.ecuBl)) {
            this.checkCodingValues(ecuName, this.ecuBl);
         } else {
            String description = "No flashware update calculation response available for ecu = " + ecuName;
            logger.warn(description);
            this.createAddCompareValueDataNOK(CompareValue.DIOGENESNAMES, CompareType.DIOGENESNAMES, ecuName, description);
         }

         // PASSED is returned even when NOK entries exist; comparison outcomes are reported
         // through the stored maps, not the result type.
         moduleResult = new ModuleResult(ModuleResultType.PASSED);
      } finally {
         // Runs even when checkCodingValues throws a ControlFlowException, so entries gathered
         // before the failure still reach the context.
         this.moduleContext.storeComparisonResultMaps(this.mapNOK, this.mapOK);
      }

      return moduleResult;
   }
}
