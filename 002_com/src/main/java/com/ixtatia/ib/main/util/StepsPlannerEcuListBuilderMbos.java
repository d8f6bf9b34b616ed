/*
 * Variant of the standard planning ecu list builder for the Mbos case. It overrides only the
 * modular-IS decision, which it forces to false for ecus updated via VUM; all other ecus keep the
 * standard result.
 */
package com.ixtatia.ib.main.util;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class StepsPlannerEcuListBuilderMbos extends StepsPlannerEcuListBuilderStandard {

  public StepsPlannerEcuListBuilderMbos(StepsPlannerContext plannerContext) {
    super(plannerContext);
  }

  @Override
  protected boolean calculateUseModularIS(IEcuBl ecu) throws ControlFlowException {
    if (context.isToUpdateViaVum(ecu)) {
      // ignore base implementation
      return false;
    } else { 
      return super.calculateUseModularIS(ecu);
    }
  }
}
