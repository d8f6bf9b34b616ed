/*
 * Holds per-session India access state: a stack of sub-tactic executors, a map from each ECU to
 * its IbIndiaData, and the current central tool access. setSubTacticExecutor pushes onto the stack
 * and getSubTacticExecutor reads its top. reset pops one entry, clears all state if no IbSession
 * is present, and switches the central tool's use-case flags off.
 */
package com.ixtatia.ib.common.services;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.IbSessionHandler;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.india.IndiaAccessSession;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Map;
import java.util.Optional;

public class IndiaAccessSessionService implements IndiaAccessSession {
	private static final IBProtocol logger = IBProtocol.getLogger(IndiaAccessSessionService.class);
	private IIbCentralToolAccess centralToolAccess;
	/**
	 * Used as a stack whose last element is the active executor; removing the top in reset makes
	 * the previously set executor active again.
	 */
	private final List<ISubTacticExecutor> subTacticExecutorList = Lists.newArrayList();
	/**
	 * Keyed by IEcuBl, so lookups depend on its equals and hashCode. A second put for the same ECU
	 * replaces the earlier data.
	 */
	private final Map<IEcuBl,IbIndiaData> indiaDataMap = Maps.newHashMap();

	@Override
	public void setSubTacticExecutor(ISubTacticExecutor subTacticExecutor) {
		this.subTacticExecutorList.add(subTacticExecutor);
		
	}

	@Override
	public ISubTacticExecutor getSubTacticExecutor() {
		int size = subTacticExecutorList.size();
		// Requires at least one executor to have been set. On an empty list, size-1 is -1 and get
		// throws IndexOutOfBoundsException.
		return subTacticExecutorList.get(size-1);
	}

	@Override
	public void addIbIndiaData(IEcuBl ecu,IbIndiaData indiaEcuAccess) {
		indiaDataMap.put(ecu, indiaEcuAccess);
		
	}

	@Override
	public IbIndiaData getIbIndiaData(IEcuBl ecu) {
		// Returns null for an ECU that was never added.
		return indiaDataMap.get(ecu);
	}
	
	@Override
	public void setCentralToolAccess(IIbCentralToolAccess centralToolAccess) {
		this.centralToolAccess = centralToolAccess;
	}
	
	@Override
	public IIbCentralToolAccess getCentralToolAccess() {
		return centralToolAccess;
	}
	
	@Override
	public void reset() throws ControlFlowException {
		// Pops only the newest executor, so the executors set before it stay available.
		if(!subTacticExecutorList.isEmpty()){
			int size = subTacticExecutorList.size();
			subTacticExecutorList.remove(size-1);
		}	
		Optional<IbSession> sessionInstance = IbSessionHandler.getOptionalSessionInstance();
		// Without an IbSession, all executors and ECU data are discarded, not just the top entry.
		if(!sessionInstance.isPresent()){
			indiaDataMap.clear();
		    subTacticExecutorList.clear();
		}
		try {
			// Requires setCentralToolAccess to have been called first. A DataAccessException from
			// any flag skips the flags after it and is only logged, not rethrown.
			this.centralToolAccess.setUseCaseAutoIs(false);
			this.centralToolAccess.setUseCaseManuIs(false);
			this.centralToolAccess.setUseCaseProg(false);
			this.centralToolAccess.setUseCaseScn(false);
		} catch (DataAccessException e) {
			logger.error("Unable to reset use case variables - "+e.getMessage(),e);
		}
	}
}
