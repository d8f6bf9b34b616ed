/*
 * Contract for the session data that Cebas and SecOC initialisation steps use. It covers the VSM
 * and entry-master ECUs, per-ECU name and communication access, error display, ping-service data
 * and mode flags. CebasContextBuilder builds one and sets on it the flashware.ini SecOcIbInit
 * names, a target-backend id provider and a CebasTaskErrorManager; its getters here expose that
 * data. Several methods declare ControlFlowException, so callers must be ready to handle it or
 * pass it on.
 */
package com.ixtatia.ib.main.sessioninit.util;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.EcuServiceContext;
import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.asam.cebas.AsamAccessCheckCebasRightsException;
import com.ixtatia.ib.asam.cebas.CebasMcdSDGsResolverContext;
import com.ixtatia.ib.asam.cebas.ITargetBackendIdProvider;
import com.ixtatia.ib.cebas.ping.IProgressAdapter;
import com.ixtatia.ib.cebas.taskhandling.CebasTaskExecutorContext;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.CebasTaskErrorManager;
import com.ixtatia.ib.cebas.tools.IEcuCreator;
import com.ixtatia.ib.common.error.IIbErrorDefinition;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.manager.EcuManager;
import com.ixtatia.ib.common.manager.IbActionStepsManager;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.ping.IPingAccess;
import com.ixtatia.ib.common.session.IbMode;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.IInitialStartupProperties;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.common.util.ecu.EcuUtilityContext;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.ping.IPingManager;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;
import java.util.List;
import java.util.Optional;

public interface ICebasContext {

	/**
	 * The ECU given to CebasContextBuilder.build as vsmEcu.
	 */
	public IEcuBl getVsmEcu();

	public IViewManager getViewManager();

	public EcuManager getEcuManager();

	public IProgressAdapter createCebasProgressAdapter();

	/**
	 * The VSM's diogenes name as the Cebas model uses it; the builder derives it from the task
	 * context.
	 */
	public String getVsmDiogenesnameForCebasModel();

	public IbBusinessCase getIbBusinessCase();

	/**
	 * The flag selects an ECU creator for the entry master or for other ECUs.
	 */
	public IEcuCreator getEcuCreator(final boolean isEntryMaster);

	/**
	 * @return the entry master ecu.
	 */
	public IEcuBl getEntryMasterEcu();

	/**
	 * @return the diogenesnames of all ECUs with a SecOcIbInit definition in
	 *         flashware.ini.
	 */
	public Collection<String> getExternalFlashWareIniSecOcIbInitEcus();

	public AquaLoggerInterface getAquaLogger();

	public ITargetBackendIdProvider getTargetBackendIdProvider();

	public IbActionStepsManager getIbActionStepsManager();

	public CebasTaskErrorManager getCebasTaskErrorManager();

	public boolean isMbos();

	/**
	 * True when build was called with hasETM set.
	 */
	public boolean isVehicleETM();

	public IPingManager getPingManager();

	/**
	 * An empty Optional means no debug ini is available; callers must handle that case.
	 */
	public Optional<DebugIni> getDebugIni();

	public boolean isCebasMode();

	public EcuUtilityContext getEcuUtilityContext();

	/**
	 * Builds a new resolver context for the given ECU.
	 */
	public CebasMcdSDGsResolverContext buildCebasMcdSDGsResolverContext(final IEcuBl ecu) throws ControlFlowException;

	/**
	 * An empty Optional means no subject public key was found; ECU-service and control-flow
	 * failures are thrown instead.
	 */
	public Optional<String> readCebasETMEcuCertificateSubjectPublicKey(IEcuBl ecu)
			throws EcuBlServiceException, ControlFlowException;

	/**
	 * @return the user action.
	 */
	public WorkflowBehavior showErrorAndWait(IbError error, boolean waitForUserInteraction)
			throws ControlFlowException;

	/**
	 * Returns the audiences for the given ECU and security stage; the lookup can fail with either
	 * declared exception.
	 */
	public List<String> getAudiencesForEcuService(IEcuBl ecu, String securityStageName)
			throws ControlFlowException, EcuBlServiceException;

	public IInitialStartupProperties getInitialStartupProperties();

	public ITextBlockMapper getTextBlockMapper();

	public IIbCentralToolAccess getCentralToolAccess();
	
	/**
	 * The single-argument overload declares no checked exception. The named-service overload
	 * returns an EcuServiceContext and may throw ControlFlowException.
	 */
	public IAsamService createServiceContext(IEcuBl ecu);

	public EcuServiceContext createServiceContext(final IEcuBl ecu, String serviceName) throws ControlFlowException;

	/**
	 * Takes an ECU, unlike the no-argument getDiogenesName at the end of the interface.
	 */
	public String getDiogenesname(IEcuBl ecu);

	public String getEcuNameLong(IEcuBl ecu);

	public String getMbrSnr(IEcuBl ecu) throws EcuContextException;

	public boolean isInterfaceConnected(IEcuBl ecu) throws ControlFlowException;

	/**
	 * Paired with stopCommunication; either can throw an ASAM access or control-flow exception.
	 */
	public void startCommunication(IEcuBl ecu) throws AsamAccessException, ControlFlowException;

	public void stopCommunication(IEcuBl ecu) throws AsamAccessException, ControlFlowException;

	/** is given ecu the MASTER ecu? */
	public boolean isMasterEcu(IEcuBl ecu);

	/** does this ModelSeries support given mode ? */
	public boolean supports(IbMode mode);

	/** creates a {@link CebasTaskExecutorContext} */
	public CebasTaskExecutorContext createCebasTaskExecutorContext();

	/** does the model series support given the ecu ? */
	public boolean isInScopeEcu(String diogenesName) throws ControlFlowException;
	
	/**
	 * When true, ping-service data is the intended source; getPingServiceAccess may still return
	 * empty.
	 */
	public boolean isUsePingServiceAsDataSource();
	
	public Optional<IPingAccess> getPingServiceAccess();
	
	public IbError getIbErrorFor(IIbErrorDefinition errorDefinition);
	
	/**
	 * @return the cebas relevant IB ecus in scope
	 */
	public List<IEcuBl> getCebasRelevantIbInScobeEcus() throws ControlFlowException;
		
	/** returns a list of all configured cebas-relevant ecu */
	public List<String> getConfiguredCebasVehicleEcus() throws ControlFlowException;


	public boolean isDisabled(IEcuBl ecu);

	public boolean shouldSuppressCebasFunctions(); 
	
	/**
	 * Can throw a Cebas-rights exception, so a false result is not the only negative outcome.
	 */
	public boolean checkAfterSalesEnhancedRights(final IEcuBl ecu)  throws AsamAccessCheckCebasRightsException, ControlFlowException;

	public String getDiogenesName();

}
