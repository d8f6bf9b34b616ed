/*
 * Per-ECU client contract for the main module. It adds three ECU queries to task-result handling
 * for MainTask. Only isClearDtcScn declares ControlFlowException.
 */
package com.ixtatia.ib.main.serviceclient;

import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.serviceclient.ITaskResultManagingServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public interface IMainEcuServiceClient extends ITaskResultManagingServiceClient<MainTask> {

	boolean isClearDtcScn() throws ControlFlowException;
	
	boolean isPlannedForCoding();
	
	boolean isMasterTool();
}
