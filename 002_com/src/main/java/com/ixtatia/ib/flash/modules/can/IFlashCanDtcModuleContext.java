package com.ixtatia.ib.flash.modules.can;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.flash.datacontainer.FlashResult;
import com.ixtatia.ib.flash.util.can.CanRunningOrder;
import com.ixtatia.ib.flash.util.can.CanStatus;
import com.ixtatia.ib.flash.util.can.builder.CanMuteData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Interface for the dedicated context object for CAN DTC muting or un-muting modules to work with.
 * 
 *
 */
public interface IFlashCanDtcModuleContext  {

  /**
   * Calculate the correct running order for muting all CAN DTCs on all available CAN networks
   * 
   * @return running order
   * @throws ControlFlowException
   */
  CanRunningOrder calculateCanDtcMuteOrder() throws ControlFlowException;
  
  /**
   * Calculate the correct running order for un-muting all CAN DTCs on all available CAN networks
   * 
   * @return running order
   */
  CanRunningOrder calculateCanDtcUnmuteOrder() ;
  
  /**
   * Set the {@link CanStatus}
   * 
   * @param canStatus
   */
  void setCanStatus(CanStatus canStatus);
  
  /**
   * Add a {@link FlashResult}
   * 
   * @param value flash result to add
   */
  void addFlashResult(FlashResult value);

  /**
   * Builds mute data for the context's own ECU in the given running order.
   */
  CanMuteData buildCanData(CanRunningOrder runningOrder) throws ControlFlowException;

  /**
   * Stores the result under the given task for the context's ECU.
   */
  void addTaskResult(FlashTask task, ModuleResult moduleResult);

}
