package com.ixtatia.ib.main.util;

import com.ixtatia.ib.main.datacontainer.IbActionSteps;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

/**
 * Creates a list of {@link IbActionSteps} based on the given {@link StepsPlannerEcu}.
 *
 */
interface IIbActionStepsCreator {

  /**
   * Creates a list of {@link IbActionSteps}.
   *
   * @param stepsPlannerEcus - list of {@link StepsPlannerEcu}
   * @return list of {@link IbActionSteps}
   * @throws ControlFlowException 
   */
  IbActionSteps create(List<StepsPlannerEcu> stepsPlannerEcus) throws ControlFlowException;

}
