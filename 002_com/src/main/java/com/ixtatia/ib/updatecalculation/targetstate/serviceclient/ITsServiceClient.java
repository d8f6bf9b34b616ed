package com.ixtatia.ib.updatecalculation.targetstate.serviceclient;

import com.ixtatia.ib.common.BuilderException;
import com.ixtatia.ib.common.manager.task.TargetStateTask;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.services.backend.response.IRedocDataFromSwUpdateInstructionResponse;
import com.ixtatia.ib.common.services.backend.response.ISwUpdateInstructionResponse;
import com.ixtatia.ib.common.services.backend.response.IVehicleInstructionResponse;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.updatecalculation.targetstate.modules.datacontainer.TsProcessResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

/**
 * Session-wide target-state client. Data for a single ECU is reached through
 * getTsEcuServiceClientFor.
 */
public interface ITsServiceClient extends IUpdateSwCalculationServiceClient<TargetStateTask> {

	ITsEcuServiceClient getTsEcuServiceClientFor(IEcuBl ecu);
	
	// title for the logging
	public String getLoggingTitle();


	void setTsManagerActive();

	/**
	 * Get the SwUpdateInstructionResponse from the backend response
	 */
	ISwUpdateInstructionResponse getSwUpdateInstructionResponse();

	/**
	 * Stores the ECUs used for the backend request. getBackendRequestEcus returns this stored
	 * list.
	 */
	void storeBackendRequestEcus(List<IEcuBl> ecusOfBackendRequest);

	/**
	 * Returns the ECUs which were stored for the backend request.
	 */
	List<IEcuBl> getBackendRequestEcus();

	/**
	 * Returns the ecu's with the flashware update calculation response.
	 */
	List<IEcuBl> getEcusWithFlashwareUpdateCalculationResponse();

	/**
	 * Asks the backend for the instruction for the given ECUs. It fails with IbBackendException or
	 * ControlFlowException.
	 */
	ISwUpdateInstructionResponse getSwUpdateInstruction(List<IEcuBl> ecus) throws ControlFlowException, IbBackendException;

	void storeSwInstructionResponseRedocData(IRedocDataFromSwUpdateInstructionResponse redocDataFromSwUpdateInstructionResponse);

	/**
	 * Returns the software update instruction response redoc data.
	 * 
	 * @return vehicle response redoc data
	 */
	IVehicleInstructionResponse getVehicleRedocDataFromSwUpdateInstructionResponse();


	/**
	 * Returns the PUC response
	 *
	 * @param ecusToRequestUpdateCalculationInformation the ecus for which the PUC
	 *                                                  is requested
	 * @throws IbBackendException When the backend request fails.
	 * @throws BuilderException   When building the request fails.
	 */
	BackendResponseData.GetPUCResponse getPUCForEcus(List<IEcuBl> ecusToRequestUpdateCalculationInformation)
			throws IbBackendException, BuilderException;

	/**
	 * The IB and VUM ECU lists are set and read separately. Nothing in this interface links the
	 * two.
	 */
	void setEcusToUpdateViaIb(List<IEcuBl> ecusToUpdateViaIb);

	List<IEcuBl> getEcusToUpdateViaIb();

	void setEcusToUpdateViaVum(List<IEcuBl> ecusToUpdateViaVum);

	List<IEcuBl> getEcusToUpdateViaVum();

	/**
	 * Holds the overall process result set through setTsResult.
	 */
	TsProcessResult getTsResult();

	void setTsResult(TsProcessResult result);

	/**
	 * Returns strings, unlike the other ECU lists here, which hold IEcuBl objects.
	 */
	List<String> getRelevantRequestEcus();

	/**
	 * Checks whether an ECU with the given diogenes name received a response
	 * from the backend.
	 */
	boolean isEcuResponseAvailableFor(String diognesName);

}
