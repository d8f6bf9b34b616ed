/*
 * Forwards CEBAS operations for one ECU to the CEBAS manager, which is fetched from the service
 * registry's business layer service on every call, passing the stored ECU along. An update run
 * computes a demand from the ECU, its Diogenes name and the use case, executes it, and then always
 * runs the ETM redocumentation module, even when the update throws. ETM reads happen only when the
 * vehicle is ETM and the ECU is configured for it, and they wrap the reader's value in an
 * Optional. Readers are built per call from an EcuServiceContext that pairs the Diogenes name with
 * the ECU's ASAM access.
 */
package com.ixtatia.ib.common.serviceclient;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.EcuServiceContext;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.asam.cebas.TargetBackendIdProvider;
import com.ixtatia.ib.asam.cebas.models.SSAVersionInformationResult;
import com.ixtatia.ib.cebas.BackendSkIdReaderBuilder;
import com.ixtatia.ib.cebas.CebasEcuSessionData;
import com.ixtatia.ib.cebas.IBackendSkIdReader;
import com.ixtatia.ib.cebas.ICebas;
import com.ixtatia.ib.cebas.IRootSkIdReader;
import com.ixtatia.ib.cebas.PersonalizationException;
import com.ixtatia.ib.cebas.RootSkIdReaderBuilder;
import com.ixtatia.ib.cebas.certrepl.CertificateUpdateException;
import com.ixtatia.ib.cebas.redoc.CebasEtmRedocumentationModule;
import com.ixtatia.ib.cebas.redoc.CebasEtmRedocumentationModuleContext;
import com.ixtatia.ib.cebas.redoc.CebasEtmRedocumentationModuleContextBuilder;
import com.ixtatia.ib.cebas.secoc.SecOcEtmRedocData;
import com.ixtatia.ib.cebas.secoc.SecOcIbException;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.AsamBusinessLayerService;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.ping.IPingAccess;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.main.sessioninit.util.ICebasContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

class CebasEcuServiceClient implements ICebasEcuServiceClient {
	private final static IBProtocol logger = IBProtocol.getLogger(TargetBackendIdProvider.class);
	private final String title = this.getClass().getSimpleName();
	/**
	 * The ECU that every call on this client is made for; it is set once at construction.
	 */
	private final IEcuBl ecu;
	
	CebasEcuServiceClient(IEcuBl ecu) {
		this.ecu = ecu;
	}
	
	
	/**
	 * Errors from the update, including a rethrown PersonalizationException, propagate only after
	 * the finally block has run the redocumentation module; an exception thrown inside that block
	 * would replace the original one.
	 */
	@Override
    public void performCebasMethodsForSingleEcuIfRequired(CebasIbUseCase useCase)
			throws ControlFlowException, PersonalizationException, SecOcIbException, CertificateUpdateException {
		
		try {
			performCebasMethodsIfRequiredFor(useCase);
        } finally {
			// does not maintain any error handling just creates the readout information (will be
			// executed independent of errors)
        	CebasEtmRedocumentationModuleContextBuilder builder = new CebasEtmRedocumentationModuleContextBuilder();
        	CebasEtmRedocumentationModuleContext moduleContext = builder.build();
        	new CebasEtmRedocumentationModule(moduleContext).run();
		}
	}
	
	@Override
	public IbError getZenzefiIbError(Exception e) throws ControlFlowException {
		return getCebasManager().getZenzefiIbError(ecu, e);
	}
	
	@Override
	public String readCurrentBackendSkId() throws EcuBlServiceException, ControlFlowException, AsamAccessException {
		IBackendSkIdReader ecuBackendSKIdReader = createBackendSkIdReader();
		return ecuBackendSKIdReader.read();
	}
	

	/**
	 * Returns empty without reading from the ECU unless both ETM checks pass, and a null read also
	 * comes back as empty.
	 */
	@Override
    public Optional<String> readCurrentRootSubjectKeyIdentifierForEtm() throws EcuBlServiceException, ControlFlowException{

		if (getCebasManager().isVehicleETM() && getCebasManager().isEcuConfiguredForEtm(ecu)){
			logger.debug(title, "start read RootSkIdFromVsm");
	    	
	    	ICebasContext cebasContext = getCebasManager().getCebasContext();
	    	IRootSkIdReader ecuRootSkidReader =
					new RootSkIdReaderBuilder(cebasContext, createEcuContext()).build();

	        Optional<String> result = Optional.ofNullable(ecuRootSkidReader.read());
	        logger.debug(title, "finished read RootSkIdFromVsm value=" + result.orElse(null));

	        return result;
        }
        return Optional.empty();
    }
	
	/**
	 * Uses the same ETM guard as the root key read; the reader works directly on a fresh ECU
	 * service context.
	 */
	@Override
    public Optional<String> readCebasETMEcuCertificateSubjectPublicKey() throws EcuBlServiceException,
			ControlFlowException {
		if (getCebasManager().isVehicleETM() && getCebasManager().isEcuConfiguredForEtm(ecu)) {
			SubjectPublicKeyReaderByService ecuRootSkidReader = new SubjectPublicKeyReaderByService(createEcuContext());
			return Optional.ofNullable(ecuRootSkidReader.read());
		}
		return Optional.empty();
	}
	
	@Override
	public Optional<SSAVersionInformationResult> readSSAVersionInformation()
			throws EcuBlServiceException, ControlFlowException, AsamAccessException {
		return Optional.empty();
	}

	@Override
	public IbError getCertUpdateIbError(Exception e) throws ControlFlowException {
		return getCebasManager().getCertUpdateIbError(ecu, e);
	}
	
	@Override
    public IbError getSecOcIbError(Exception e) throws ControlFlowException {
		return getCebasManager().getSecOcIbError(ecu, e);
	}
	
	@Override
	public boolean isConfiguredAsCebasEcu() throws ControlFlowException {
		return getCebasManager().isConfiguredAsCebasEcu(ecu);
	}
	
	@Override
	public Optional<SecOcEtmRedocData> getEtmRedocDataFor() {
		return getCebasManager().getEtmRedocDataFor(ecu);
	}
	
	@Override
	public void addCebasEcuSessionData(CebasEcuSessionData sessionData) {
		getCebasManager().getCebasEcuManager().add(ecu, sessionData);
	}
	
	@Override
	public boolean isVehicleMaster() {
		return getCebasManager().isVehicleMaster(ecu);
	}
	
	/**
	 * The Diogenes name is fetched before the try, so failures there are not caught. Calculation
	 * must finish before performing, because performing takes its result.
	 */
	private void performCebasMethodsIfRequiredFor(CebasIbUseCase useCase)
			throws ControlFlowException, SecOcIbException, CertificateUpdateException, PersonalizationException {

		String diogenesName = getBlService().getDiogenesName(ecu);
		CebasUpdateCalculatorData input = new CebasUpdateCalculatorData(ecu, diogenesName, useCase);
		try {
			ICebas cebasManager = getCebasManager();
			CebasUpdateCalcResult calculateCebasDemand = cebasManager.calculateCebasDemand(input);
			cebasManager.performCebasMethodsIfRequiredFor(calculateCebasDemand);
		} catch (CebasDemandException e) {
			// only a personalization error is passed on, other demand errors are ignored
			if (e.getCause() instanceof PersonalizationException) {
				PersonalizationException ex = (PersonalizationException) e.getCause();
				throw ex;
			}
		}

	}
	
	private String getDiogenesName() {
		return getBlService().getDiogenesName(ecu);
	}
	
	/**
	 * Builds a new service context on each call, looking up the Diogenes name and ASAM access
	 * again.
	 */
	private IAsamService createEcuContext() throws EcuBlServiceException {
		return new EcuServiceContext(getDiogenesName(), getAsamAccess());
	}
	
	private IAsamAccess getAsamAccess() throws EcuBlServiceException {
		return getAsamBlService().getAsamAccess(ecu);
	}
	
	/**
	 * No ICebas is cached, so every method uses whatever manager the registry holds at call time.
	 */
	private static ICebas getCebasManager() {
		return getBlService().getCebasManager().get();
	}
	
	private static AsamBusinessLayerService getAsamBlService() {
		return getBlService().getAsamBlService();
	}
	
	private static BusinessLayerService getBlService() {
		return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
	}
	
	/**
	 * When no ping service access is present, the builder receives null, together with the flag
	 * that chooses ping as the main data source and the ECU service context.
	 */
	private IBackendSkIdReader createBackendSkIdReader() throws EcuBlServiceException {
		ICebasContext cebasContext = getCebasManager().getCebasContext();
		boolean usePingAsMainDataSourceForModel = cebasContext.isUsePingServiceAsDataSource();

		Optional<IPingAccess> pingServiceAccess = cebasContext.getPingServiceAccess();

		IAsamService serviceAdapter = createEcuContext();

		BackendSkIdReaderBuilder builder = new BackendSkIdReaderBuilder(usePingAsMainDataSourceForModel,
				pingServiceAccess.orElse(null), serviceAdapter);
		IBackendSkIdReader reader = builder.build();
		return reader;
	}

}
