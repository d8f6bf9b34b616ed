/*
 * Gives an ECU factory the steps it needs for one ECU tool: parameter pre-checks, tool info, and
 * setup of India data, the ASAM link and the ECU data in the EcuManager. The instance holds only
 * the tool, the optional name and the master flag. All services are fetched from ServiceRegistry's
 * BusinessLayerService on every call. preCheckParameters rejects a null tool before anything else
 * uses it, then checks that the tool is enabled and that a sub-tactic executor exists, and throws
 * EcuFactoryException on any failure.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.EcuManager;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.IndiaBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.EcuFactory;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.EcuFactoryException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.india.car.IbEcuToolIF;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class EcuFactoryContext {
	/**
	 * Messages are logged under the EcuFactory class's logger, while title tags them with this
	 * class's simple name.
	 */
	private static final IBProtocol logger = IBProtocol.getLogger(EcuFactory.class);
	private final String title = getClass().getSimpleName();
	private final IbEcuToolIF ecuTool;
	private final boolean isMasterEcu;
	/**
	 * Set from the constructor's optionalVpDiogenesName and passed unchanged to getToolInfo and
	 * EcuCreationData.
	 */
	private final String optEcuToCreateDiogenesName;

	public EcuFactoryContext(IbEcuToolIF ecuTool, String optionalVpDiogenesName, boolean isMasterEcu) {
		this.ecuTool = ecuTool;
		this.optEcuToCreateDiogenesName = optionalVpDiogenesName;
		this.isMasterEcu = isMasterEcu;
	}

	/**
	 * this method checks the basic parameters for the ecu creation
	 * @throws ControlFlowException
	 * @throws EcuFactoryException
	 */
	public void preCheckParameters() throws EcuFactoryException, ControlFlowException {
		final String header = "Pre-Check failed";
		final String post = "- skipped ecu creation process";
		// This check must come first, because getToolInfo and isEcuToolEnabled below both receive
		// this tool.
		if (this.ecuTool == null) {
			String message = header + "- IbEcuTool Tool == NULL" + post;
			this.logger.debug(title, message);
			throw new EcuFactoryException(message);
		}
		String toolInfo = getToolInfo();
		String postInfo = post + " for " + toolInfo;

		// A DataAccessException means the enabled state is unknown, so it is treated as a failure
		// and wrapped with its cause.
		try {
			if (!getIndiaBlService().isEcuToolEnabled(this.ecuTool)) {
				String message = header + "- IbEcuTool is not enabled" + postInfo;
				this.logger.debug(this.title, message);
				throw new EcuFactoryException(message);
			}
		} catch (DataAccessException e) {
			//can not determine whether ecu is not disabled
			String message = header + "- can not determine whether IbEcuTool is enabled or not " +postInfo;
			this.logger.debug(this.title, message);
			throw new EcuFactoryException(message, e);
		}
		// Runs only after the tool checks pass, so its message can include the tool info.
		if (!hasSubTacticExecutor()) {
			String message = header + " - SubTacticExecutor == NULL" + postInfo;
			this.logger.debug(title, message);
			throw new EcuFactoryException(message);
		}
	}

	
	public String getToolInfo() {
		return getIndiaBlService().getToolInfo(this.ecuTool, this.optEcuToCreateDiogenesName);
	}

	/**
	 * this method initialize the blsChemes for ecu and Tool
	 * @param ecuToInit
	 * @throws ControlFlowException 
	 * @throws EcuFactoryException 
	 */
	public void initializeIndiaBlService(IEcuBl ecuToInit) throws ControlFlowException, EcuFactoryException {
		try {
			// DataAccessException is wrapped so that callers deal with EcuFactoryException alone.
			getIndiaBlService().createIndiaDataFor(this.ecuTool, ecuToInit);
		} catch (DataAccessException e) {
			throw new EcuFactoryException(e);
		}
	}

	/**
	 * this method initialize link to Asam xml for the ecu. 
	 * @param ecuToInit
	 */
	public void initializeAsamBlService(IEcuBl ecuToInit) {
		getBlService().getAsamBlService().createAsamLinkFor(ecuToInit);
	}

	/**
	 * this method creates an {@link EcuCreationData} and installs it into the {@link EcuManager}
	 * After that, the ecu data in Common Module are accessible 
	 * @see EcuManager#installEcuData(IEcuBl)
	 * @param ecuToInit
	 */
	public void initializeEcuData(IEcuBl ecuToInit) {
		EcuManager ecuManager = getEcuManager();
		// Built from the context's tool, optional name and master flag together with the given
		// ECU.
		EcuCreationData ecuCreatData = new EcuCreationData(ecuToInit, this.ecuTool, this.optEcuToCreateDiogenesName,
				this.isMasterEcu);
		// The creation data are registered before installEcuData runs for the same ECU, and per
		// the javadoc the ECU data are reachable only after installation.
		ecuManager.create(ecuCreatData);
		ecuManager.installEcuData(ecuToInit);
	}


	public Optional<IEcuBl> getEcuByTool() {
		return getEcuManager().getEcuByTool(this.ecuTool);
	}


	public boolean isEcuInitialized(IEcuBl ecu) {
		return getEcuManager().isEcuInitialized(ecu);
	}
	
	
	
	// --- private section --- //
	
	
	private boolean hasSubTacticExecutor() {
		if (getIndiaBlService().getSubTacticExecutor() != null) {
			return true;
		}
		return false;
	}




	private static EcuManager getEcuManager() {
		return getBlService().getEcuManager();
	}
	
	private static IndiaBusinessLayerService getIndiaBlService() {
		return getBlService().getIndiaBlService();
	}
	
	/**
	 * Looked up on every call rather than cached, so each method uses whatever
	 * BusinessLayerService is registered at that moment.
	 */
	private static BusinessLayerService getBlService() {
		return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
	}


}
