/*
 * Declares a package-private, deprecated contract for redocumentation. Implementations collect
 * per-ECU request data, namely provisioning certificate ids and action codes, and send it by
 * strategy, as equipment codes or as a ready DAS request. They also validate the results per ECU
 * id.
 */
package com.ixtatia.ib.domain.ascc.redocumentation;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.dasinterface.usecases.ascc.redoc.SetRedocVehicleInfoDasRequest;
import com.ixtatia.ib.domain.ascc.redocumentation.redocVehicleInfo.models.ProvisioningCertificateIdData;
import com.ixtatia.ib.domain.ascc.redocumentation.redocVehicleInfo.models.RedocEquipmentCodesData;
import com.ixtatia.ib.india.asc.ibascc.Constants;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Set;

@Deprecated
interface IRedocumentationProvider {

	/**
	 * This variant declares only ControlFlowException, with no IbAsccException.
	 */
	void sendRequestData(Constants.Ascc.General.Request.SendStrategy sendStrategy) throws ControlFlowException;

	void sendRequestData(RedocEquipmentCodesData redocEquipmentCodeData) throws IbAsccException, ControlFlowException;

	/**
	 * This variant declares only IbAsccException, unlike the two sendRequestData overloads, which
	 * declare ControlFlowException.
	 */
	void sendDasRequestData(SetRedocVehicleInfoDasRequest redocVehicleInfoDasRequest) throws IbAsccException;

	void addRequestData(String ecuId, ProvisioningCertificateIdData certificateIdData);

	void addActionCodes(String ecuId, Set<String> actionCodes);

	/**
	 * This overload identifies the ECU by its IEcu object instead of an id string.
	 */
	void addActionCodes(IEcu iEcu, Set<String> actionCodes);

	/**
	 * 
	 * @param ecuId Id of the ECU.
	 * @return validation result.
	 */
	RedocumentationValidationDataContainer validate(String ecuId) throws IbAsccException;

}
