/*
 * Stateless facade over the vehicle-wide CEBAS manager, which every method fetches anew from the
 * service registry's business layer service and delegates to. Per-ECU work is handed out as a new
 * CebasEcuServiceClient for each request. The update run for all relevant ECUs follows the same
 * pattern as the per-ECU one: calculate the demand from the use case, perform it, swallow demand
 * errors other than personalization, and always run the ETM redocumentation module afterwards.
 */
package com.ixtatia.ib.common.serviceclient;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.cebas.ICebas;
import com.ixtatia.ib.cebas.PersonalizationException;
import com.ixtatia.ib.cebas.certrepl.CertificateUpdateException;
import com.ixtatia.ib.cebas.redoc.CebasEtmRedocumentationModule;
import com.ixtatia.ib.cebas.redoc.CebasEtmRedocumentationModuleContext;
import com.ixtatia.ib.cebas.redoc.CebasEtmRedocumentationModuleContextBuilder;
import com.ixtatia.ib.cebas.secoc.SecOcIbException;
import com.ixtatia.ib.cebas.secoc.SecOcIbResultContainer;
import com.ixtatia.ib.cebas.taskhandling.CebasTaskManager;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.CebasTaskErrorManager;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.exceptions.ZenzefiException;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Set;

class CebasServiceClient implements ICebasServiceClient {
	
	/**
	 * Nothing is cached, so two calls for the same ECU give two separate client objects.
	 */
	@Override
	public ICebasEcuServiceClient getCebasEcuServiceClientFor(IEcuBl ecuBl) {
		return new CebasEcuServiceClient(ecuBl);
	}
	
	@Override
	public boolean isVsmEcu(List<IEcuBl> ecus) {
		return getCebasManager().containsVehicleMaster(ecus);
	}
	
	@Override
	public boolean  isCebasMode() {
		return getCebasManager().isCebasMode();
	}
	
	@Override
	public boolean isEcuSecureCodingRelevant(IEcuBl ecu) throws ControlFlowException {
		return getCebasManager().isEcuSecureCodingRelevant(ecu);
	}
	
	/**
	 * @return true if the vehicle security master ecu is equal to the entry master ecu
	 */
	@Override
	public boolean isVsmEqualEntryMasterEcu() {
		return getCebasManager().isVsmEqualEntryMasterEcu();
	}
	
	@Override
    public boolean isVsmConnected() throws ControlFlowException {
		return getCebasManager().isVsmConnected();
	}
	
	@Override
    public boolean ensureVsmConnection() throws ControlFlowException {
		return getCebasManager().ensureVsmConnection();
	}
	
	@Override
	public void determineTargetSKIds(CebasIbUseCase cebasUseCase)
			throws ControlFlowException, AsamAccessException, ZenzefiException, IbBackendException {
		getCebasManager().determineTargetSKIds(cebasUseCase);
	}

	@Override
	public void performCebasMethodsIfRequiredForRelevantEcus(CebasIbUseCase cebasUsecase)
			throws ControlFlowException, SecOcIbException, CertificateUpdateException, PersonalizationException {

		try {
			// The input carries only the use case, unlike the per-ECU variant, which also passes
			// the ECU and its Diogenes name. getCebasManager is called twice, so calculation and
			// execution each fetch the manager from the registry.
			CebasUpdateCalculatorData input = new CebasUpdateCalculatorData(cebasUsecase);
			CebasUpdateCalcResult calculateCebasDemand = getCebasManager().calculateCebasDemand(input);
			getCebasManager().performCebasMethodsIfRequiredFor(calculateCebasDemand);
		} catch (CebasDemandException e) {
			// only a personalization error is passed on, other demand errors are ignored
			if (e.getCause() instanceof PersonalizationException) {
				PersonalizationException ex = (PersonalizationException) e.getCause();
				// This exception leaves the method only after the finally block below has run.
				throw ex;
			}
		} finally {
			// does not maintain any error handling just creates the readout information (will be executed independent of errors)
        	CebasEtmRedocumentationModuleContextBuilder builder = new CebasEtmRedocumentationModuleContextBuilder();
        	CebasEtmRedocumentationModuleContext moduleContext = builder.build();
        	new CebasEtmRedocumentationModule(moduleContext).run();
		}

	}
	
	@Override
	public boolean checkVsmIsConfiguredAsCebasEcu() throws ControlFlowException {
		return getCebasManager().checkVsmIsConfiguredAsCebasEcu();
	}
	
	@Override
	public CebasTaskErrorManager getCebasTaskErrorManager() {
		return getCebasManager().getCebasTaskErrorManager();
	}
	
	@Override
	public IEcuBl getVsmEcu() {
		return getCebasManager().getVsmEcu();
	}
	
	@Override
	public SecOcIbResultContainer getSecOcIbAllRunsResultContainer() {
		return getCebasManager().getSecOcIbAllRunsResultContainer();
	}
	
	@Override
	public Set<IEcuBl> getEtmRedocEcus() {
		return getCebasManager().getEtmRedocEcus();
	}
	
	@Override
	public void clearRedocData() {
		getCebasManager().clearRedocData();
	}
	
	@Override
    public boolean isVehicleETM() {
		return getCebasManager().isVehicleETM();
	}
	
	@Override
	public CebasTaskManager createCebasTaskManager() {
		return getCebasManager().createCebasTaskManager();
	}
	
	/**
	 * Looked up on every call rather than cached, so each method uses whatever manager the
	 * registry holds at that moment.
	 */
	private static ICebas getCebasManager() {
		return getBlService().getCebasManager().get();
	}

	private static BusinessLayerService getBlService() {
		return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
	}
}
