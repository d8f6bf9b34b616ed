/*
 * Declares per-session state holders: paired setters and getters for a sub-tactic executor and a
 * central tool access, a store of IbIndiaData keyed by ECU, and reset, which may throw
 * ControlFlowException.
 */
package com.ixtatia.ib.india;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public interface IndiaAccessSession {

	void setSubTacticExecutor(ISubTacticExecutor subTacticExecutor);

	ISubTacticExecutor getSubTacticExecutor();

	/**
	 * The interface sets no rule for adding the same ECU twice or for reading an ECU that was
	 * never added.
	 */
	void addIbIndiaData(IEcuBl ecuBl, IbIndiaData ibIndiaData);

	IbIndiaData getIbIndiaData(IEcuBl ecuBl);

	void setCentralToolAccess(IIbCentralToolAccess centralToolAccess);

	IIbCentralToolAccess getCentralToolAccess();

	void reset() throws ControlFlowException;

}
