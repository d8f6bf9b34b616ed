package com.ixtatia.ib.updatecalculation.vp.serviceclient;

import com.ixtatia.ib.common.manager.task.VpTask;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationEcuServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.datacontainer.flashware.EcuContextFlashwareList;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.VpEcuSectionResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 *
 * Service client for {@link VpTask}.
 */
public interface IVpEcuServiceClient extends IUpdateSwCalculationEcuServiceClient<VpTask> {

	/**
	 * Hand over the changed filtered FlashwareList.
	 * 
	 * @param filteredFlashwareList the final FlashwareList after processing the VP.
	 */
	void setFilteredFlashwareList(EcuContextFlashwareList filteredFlashwareList);

	/**
	 * Store the {@link VpEcuSectionResult} and forward it to authoring system.
	 * 
	 * @throws ControlFlowException handling control flow exceptions
	 */
	void saveVpResultContainer(VpEcuSectionResult vpEcuSectionResult) throws ControlFlowException;

	/**
	 * Get the {@link VpEcuSectionResult} of this ecu.
	 *
	 * @return vpSectionResult See {@link VpEcuSectionResult}
	 */
	VpEcuSectionResult getVpSectionResult();

	/**
	 * The ecu this client serves; in VpEcuServiceClient every per-ecu query is keyed by it.
	 */
	IEcuBl getEcuBl();

	/**
	 * Checks if ecu has fingerprint error.
	 * 
	 * @return true if the ecu has a fingerprint error
	 * @throws ControlFlowException handling control flow exceptions
	 * @throws EcuBlServiceException if the ecu business layer service fails
	 */
	boolean hasFingerprintError() throws ControlFlowException, EcuBlServiceException;

	boolean isEtneDependent();

	/**
	 * Keep the spelling as declared; the implementation forwards to VpManager.getFittingSwFrom for
	 * its own ecu.
	 */
	String getFttingSwFrom();

	/**
	 * Registers this client's own ecu for the current ETNE run, which is why no ecu argument is
	 * taken.
	 */
	void addEcuToEtneCurrentRunList();
}
