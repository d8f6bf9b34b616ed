package com.ixtatia.ib.scn.serviceclient;

import com.ixtatia.ib.common.manager.task.IIbTaskDefinition;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.scn.gui.IScnFallbackPresenter;
import com.ixtatia.ib.scn.modules.offline.IScnFallbackPresentationModuleContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Set;

/**
 * Interface for all operations needed for the SCN UseCase above ECU level.
 */
public interface IScnServiceClient {

	/**
	 * returns the ScnEcuServiceClient containing ECU specific data
	 * or creates a new ScnEcuServiceClient for the given ECU.
	 *
	 * @param ecuBl from which the EcuServiceClient will be provided
	 * @return an EcuSpecific ScnEcuServiceClient
	 */
	IScnEcuServiceClient getScnEcuServiceClientFor(IEcuBl ecuBl);

	/**
	 * @param ecuBl IEcuBl-object which is worked on as the current ECU
	 */
	void setWorkingEcu(IEcuBl ecuBl);

	/**
	 *
	 * @return the Ecu which is currently worked on
	 */
	IEcuBl getWorkingEcu();

	/**
	 * determines if the current execution is SCN online
	 *
	 * @return true if it is SCN online, false otherwise
	 */
	boolean isScnOnline();

	/**
	 *
	 * @return if this is the SCN usecase
	 */
	boolean isScnUseCase();

	/**
	 *
	 * @param isScnOnlineBlackList flag for isScnOnlineBlackList
	 */
	void setScnOnline(boolean isScnOnlineBlackList);

	/**
	 * @return a flag indicating if the serviceclient is enabled
	 */
	boolean isEnabled();

	/**
	 * set enabling for the serviceclient
	 *
	 * @param enable a flag indicating whether to activate/deactivate the serviceclient
	 */
	void setEnabled(boolean enable);

	/**
	 * Sets the flag that indicates if ReadCvn was called for the given ECU
	 * @param ecuName
	 *          the ecuName for which the flag should be set
	 * @param readCvnCalled
	 *          the value which should be set for the given ecu
	 */
	void setReadCvnCalled(String ecuName, boolean readCvnCalled);

	/**
	 * Returns whether ReadCvn was already called for the given ECU
	 * @param ecuName
	 *          the ecuName for which the flag should be checked
	 * @return whether ReadCvn was already called for the given ECU
	 */
	boolean wasReadCvnCalled(String ecuName);

	/**
	 * Check, whether the execution of a SCN task failed either for all SCN Ecus or just the given Ecu with errors.
	 * @param failedTasksSinceLastEcu the failed tasks since last ecu
	 * @param ecuBl ecu to be analyzed
	 * @param forAll flag for whether to check for all ecus
	 * @return boolean whether the execution of a SCN task failed.
	 */
	boolean checkHasFailedTaskErrorsForEcu(Set<? extends IIbTaskDefinition> failedTasksSinceLastEcu, IEcuBl ecuBl,
			boolean forAll);

	/**
	 * creates new ScnFallbackPresenter
	 *
	 * @param context SCN presentation context
	 * @return the ScnFallbackPresenter
	 * @throws ControlFlowException if usecase should be aborted
	 */
	IScnFallbackPresenter createScnFallbackPresenter(IScnFallbackPresentationModuleContext context)
			throws ControlFlowException;

}
