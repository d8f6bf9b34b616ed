package com.ixtatia.ib.updatecalculation.targetstate.serviceclient;

import com.ixtatia.ib.common.manager.task.TargetStateTask;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationEcuServiceClient;
import com.ixtatia.ib.common.services.backend.response.IEcuInstructionResponseRedocData;
import com.ixtatia.ib.flash.datacontainer.flashware.EcuContextFlashwareList;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl;
import com.ixtatia.ib.updatecalculation.targetstate.modules.datacontainer.UpdateSwCalculationResultContainerEcu;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

/**
 * Per-ECU client for the target-state process, typed with TargetStateTask. FlashwareFilterContext
 * reads fitting software, DTL and flash data through it.
 */
public interface ITsEcuServiceClient extends IUpdateSwCalculationEcuServiceClient<TargetStateTask> {

	/**
	 * Store the result container of the executed TS tasks to ts result container of
	 * the related ECU.
	 * 
	 * @param resultContainer The result of the TS process
	 * @throws ControlFlowException When an error occurs.
	 */
	void saveTsResultContainer(UpdateSwCalculationResultContainerEcu resultContainer) throws ControlFlowException;

	/**
	 * Sets the filtered flashware list. Filtered means that the new flash
	 * wares are filtered with fitting flash wares according to the soft- and
	 * hardware version (SNR and ZGS).
	 * 
	 * @param filteredFlashDataContainer flashware list with new flash wares
	 *                                   which are filtered according to the
	 *                                   installed soft- and hardware version.
	 */
	void setFilteredFlashwareList(EcuContextFlashwareList filteredFlashDataContainer);

	/**
	 * This method returns the TS update calculation result for a specific ECU.
	 *
	 * @return the TS update calculation.
	 */
	Optional<UpdateSwCalculationResultContainerEcu> getTsResultContainer();

	/**
	 * The method returns software incl. the ECU specific meta information.
	 *
	 * @return List with software incl. the ECU specific meta information.
	 */
	List<TargetStateEcuApplication> getFittingSws();

	/**
	 * Method to get the ECU instruction response redoc data.
	 * 
	 * @return the ECU instruction response redoc data.
	 */
	Optional<IEcuInstructionResponseRedocData> getEcuInstructionResponseRedocData();

	/**
	 * Empty when the ECU has no DTL section. FlashwareFilter passes null to FwInfo in that case.
	 */
	Optional<TargetStateEcuDtl> getDtl();

}
