/*
 * Declares the state and steps an ECU utility checker works through for one ECU. These cover the
 * current ECU, which can be replaced, access to managers and tools, a set of usability and link
 * checks, Diogenes name updating and caching, and registration. Only declarations are given, so
 * the order of calls comes from the implementing class.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.asam.pubcommerrorcheck.sync.IPubCommErrorCheckExecutorSync;
import com.ixtatia.ib.common.manager.CreationPurpose;
import com.ixtatia.ib.common.manager.IbManager;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.EcuFactoryException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.india.ecu.diogenesname.DiogenesNameTuple;
import com.ixtatia.ib.india.ping.PingException;
import com.ixtatia.ib.ping.IPingManager;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

interface IUtilityCheckerContext {

	IEcuBl getEcu();

	/**
	 * The current ECU is mutable, so later calls act on whatever ECU was set last.
	 */
	void setEcu(IEcuBl ecu);

	IEcuBl createEcu() throws ControlFlowException, EcuFactoryException;

	IbManager getIbManager();

	IbEcuToolUtility getIbEcuToolUtility();

	IPingManager getPingManager();

	/**
	 * The executor may be absent, so callers must handle an empty Optional.
	 */
	Optional<IPubCommErrorCheckExecutorSync> getGlobalPubCommErrorCheckExecutorSync();

	void initGlobalPingIfNecessary() throws ControlFlowException, PingException, EcuUtilityException;

	void checkAuthoredDataUsable() throws ControlFlowException, EcuFactoryException;

	void checkUseabiltyForEcu() throws ControlFlowException, EcuUtilityException, EcuBlServiceException;

	void setIsDiogenesNameUseable(boolean isDiogenesNameUseable);

	void checkEcuIndiaToolEnabled()throws EcuUtilityException, ControlFlowException;

	void checkIfDependantEcuFoundViaPing()throws EcuUtilityException, ControlFlowException;

	void checkJavaEcuContextUsable()throws EcuUtilityException, ControlFlowException;

	void checkAsam3dLink()throws EcuBlServiceException;

	void initSpecialEcuParameters();

	void initVariableMonitor() throws ControlFlowException;

	void register();

	void resetIndiaAsamDiogenesName() throws ControlFlowException;

	/**
	 * Two overloads update the names, one from an explicit Diogenes name; either returned tuple
	 * can be passed to cacheDiogenesNames.
	 */
	DiogenesNameTuple updateDiogenesNames(String diogenesName) throws ControlFlowException;

	DiogenesNameTuple updateDiogenesNames() throws ControlFlowException;

	void cacheDiogenesNames(DiogenesNameTuple diogenesNameTuple);

	/**
	 * Reports an invalid name as false but can also throw, so callers must handle both outcomes.
	 */
	boolean checkDiogenesNameIsUsableAndLogToAquaIfInvalid() throws EcuUtilityException;

	/**
	 * Returns a boolean and may throw ControlFlowException or EcuUtilityException.
	 */
	boolean checkUrl() throws ControlFlowException, EcuUtilityException;

	void addEcuToPropertiesMap(CreationPurpose creationPurpose);

	/**
	 * The creation purpose may be unset, hence the Optional.
	 */
	Optional<CreationPurpose> getCreationPurpose();

}
