/*
 * Sets the programming and SCN necessity of one ECU at distinct points: after the update software
 * calculation, for ECUs planned or not planned for work, and from the outcome of flash and SCN
 * tasks.
 */
package com.ixtatia.ib.main.modules.necessity;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public interface INecessityModule {

	/**
	 * Whether coding is demanded comes from the caller, not from this module.
	 */
	public void setScnNecessityForEcuAfterUpdateSwCalculation(IEcuBl ecu, boolean hasCodingDemand)
			throws ControlFlowException;

	public void setProgrammingNecessityForEcuAfterUpdateSwCalculation(IEcuBl ecu) throws ControlFlowException;

	public void setNecessityForPlannedScnEcu(IEcuBl ecu) throws ControlFlowException;

	public void setNecessityForPlannedProgrammingEcu(IEcuBl ecu) throws ControlFlowException;

	public void setProgrammingNecessityForNotPlannedEcu(IEcuBl ecu) throws ControlFlowException;

	public void setCodingNecessityForNotPlannedEcu(IEcuBl ecu) throws ControlFlowException;

	public void setScnNecessityForEcuTaskResult(IEcuBl ecu) throws ControlFlowException;

	public void setProgrammingNecessityForEcuTaskResult(IEcuBl ecu) throws ControlFlowException;

}
