/*
 * Builds the working context for a precondition check module with retry, choosing its logging
 * definitions from the precondition group. build first maps the group to a
 * PreconResultLogDefinitions bundle made of an error-statistics collector type, an Aqua item, an
 * Aqua diag function and an Aqua process step. It then passes that bundle, together with the ECU,
 * session, view manager, India adapter and ASAM access, to the context constructor.
 */
package com.ixtatia.ib.common.precondition.module;

import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.precondition.PreconditionGroup;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.common.util.errorstatistics.ErrorStatisticsCollectorType;
import com.ixtatia.ib.india.IndiaAccessSession;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaItems;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaProcessStep;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class CheckPreconditionWorkingDataBuilder {

  public static CheckPreconditionModuleWithRetryModuleContext build(PreconditionGroup preconditionGroup,
      IEcu workingEcu, IbSession ibSession, IViewManager viewManager, IndiaAccessSession indiaAdapter,
      IAsamAccess asamAccessForEcu) throws ControlFlowException {
    // The mapping runs before the context is constructed, so an unsupported group fails without
    // creating a context.
    PreconResultLogDefinitions logDefinitions = getPreconResultLogDefinitions(preconditionGroup);
    return new CheckPreconditionModuleWithRetryModuleContext(preconditionGroup, workingEcu,
        ibSession, viewManager, indiaAdapter, asamAccessForEcu, logDefinitions);
  }

  private static PreconResultLogDefinitions getPreconResultLogDefinitions(
      PreconditionGroup preconditionGroup) {
    // Switching on a null group throws NullPointerException; any enum constant not listed below
    // reaches the default branch.
    switch (preconditionGroup) {
      case PRE_SCN:
        return new PreconResultLogDefinitions(ErrorStatisticsCollectorType.SCN,
            AquaItems.SCN_PRE_CONDITION_CHECK, AquaDiagFunction.SCN, AquaProcessStep.SCN_DOWNLOAD);
      case PRE_FLASH:
        return new PreconResultLogDefinitions(ErrorStatisticsCollectorType.FLASH_SYNC,
            AquaItems.FLASHSYMPTOME_DERROR, AquaDiagFunction.FLASH, AquaProcessStep.FLASH_DOWNLOAD);
      // POST_VP reuses the flash Aqua item and diag function from PRE_FLASH, but has its own
      // collector type VP and process step VP_END.
      case POST_VP:
        return new PreconResultLogDefinitions(ErrorStatisticsCollectorType.VP,
            AquaItems.FLASHSYMPTOME_DERROR, AquaDiagFunction.FLASH, AquaProcessStep.VP_END);
      default:
        // Rejects groups that have no log definitions, naming the group in the message.
        throw new IllegalStateException("Undefined PreconditionGroup found: " + preconditionGroup.name());
    }
  }

}
