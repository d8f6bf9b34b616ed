/*
 * Builds the ICebasContext used by the vehicle-master ECU initialisation task. It gathers the
 * flashware.ini SecOcIbInit ECU names, a target-backend id provider and an error manager, and sets
 * them on a new CebasContext. The error manager needs the VSM ECU's ASAM 3D server and the Zenzefi
 * service from the service registry. If either of those cannot be obtained, build stops with an
 * IllegalStateException.
 */
package com.ixtatia.ib.main.sessioninit.util;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.cebas.ITargetBackendIdProvider;
import com.ixtatia.ib.asam.cebas.TargetBackendIdProvider;
import com.ixtatia.ib.cebas.taskhandling.CebasTaskCheckConditionManager;
import com.ixtatia.ib.cebas.taskhandling.conditions.CebasTaskConditionKey;
import com.ixtatia.ib.cebas.taskhandling.conditions.CebasTaskConditionZenzefiState;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.CebasTaskErrorManager;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.CebasTaskErrorProviderManager;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.StringErrorCodeProvider;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.provider.CebasTaskErrorProviderAscc;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.provider.CebasTaskErrorProviderCebasJob;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.provider.CebasTaskErrorProviderContext;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.provider.CebasTaskErrorProviderKey;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.provider.CebasTaskErrorProviderZenzefiState;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.provider.ICebasTaskErrorProvider;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.IntegrationFrameManagerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.UserInformationServiceAccess;
import com.ixtatia.ib.common.session.data.FlashwareInis;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.zenzefi.ZenzefiStateProvider;
import com.ixtatia.ib.india.cebas.ExceptionToErrorCodeInfoTranslater;
import com.ixtatia.ib.india.cebas.IErrorCodeInfoTranslater;
import com.ixtatia.ib.india.zenzefi.ZenzefiAccess;
import com.ixtatia.ib.main.sessioninit.initcebasvsmtask.InitVehicleMasterEcuTaskContext;
import com.ixtatia.ib.main.sessioninit.initcebasvsmtask.TargetBackendIdProviderContext;
import com.ixtatia.ib.main.sessioninit.initcebasvsmtask.TargetBackendIdProviderContextBuilder;
import com.ixtatia.india.zenzefiadapter.ZenZefiDummyService;
import com.dcx.inifile.exception.IniFileException;
import com.google.common.base.Joiner;
import com.google.common.collect.Sets;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dServer;

import java.io.File;
import java.util.Collection;

public class CebasContextBuilder {

	/**
	 * Task context passed in at construction; build reads the VSM diogenes name from it, and the
	 * constructor takes the shared service client from it.
	 */
	private final InitVehicleMasterEcuTaskContext taskContext;
	private final ICommonServiceClient commonServiceClient;
	/**
	 * Runtime simple class name, passed as the log title in logDiognesNames.
	 */
	private final String title = getClass().getSimpleName();
	private final static IBProtocol logger = IBProtocol.getLogger(CebasContextBuilder.class);
	/**
	 * Prefix for the log line written by logDiognesNames; the trailing space separates it from the
	 * message.
	 */
	private static final String useSecOCIbInitText = "use the following detected SecOcIbInit ";

	public CebasContextBuilder(final InitVehicleMasterEcuTaskContext taskContext) {
		this.taskContext = taskContext;
		this.commonServiceClient = taskContext.getCommonServiceClient();
	}

	/**
	 * The flashware.ini names are read first, and a parse failure there only logs. The error
	 * manager is built next, and it can throw IllegalStateException when no ASAM server or Zenzefi
	 * service is available. So a context is returned only once all collaborators exist, and the
	 * same vsmEcu is used for both the diogenes name and the ASAM server.
	 */
	public ICebasContext build(IEcuBl vsmEcu, boolean hasETM) throws ControlFlowException {
		String vsmDiogenesName = taskContext.getDiogenesName(vsmEcu);

		final Collection<String> externalSecOcIbFlashWareIniInitDiogenesNames = calcExternalFlashwareIniSecOcIbEcus();

		final CebasTaskErrorManager cebasErrorManager = createCebasErrorProviderManager(getAsam3dServer(vsmEcu));
		final CebasContext cebasContext = new CebasContext(vsmEcu, vsmDiogenesName, hasETM, commonServiceClient);
		cebasContext.setExtSecOCIbFlashwareIniDiogenesNames(externalSecOcIbFlashWareIniInitDiogenesNames);
		// A new target-backend id provider is built on each call to build, from the common service
		// client.
		cebasContext.setTargetBackendIdProvider(createTargetBackendIdProvider());
		cebasContext.setCebasTaskErrorManager(cebasErrorManager);
		return cebasContext;
	}

	private ITargetBackendIdProvider createTargetBackendIdProvider() {
		final TargetBackendIdProviderContext context = new TargetBackendIdProviderContextBuilder(commonServiceClient)
				.build();
		return new TargetBackendIdProvider(context);
	}

	/**
	 * Wires the error manager from two parts. A condition manager holds the Zenzefi state
	 * condition. A provider manager maps three keys to providers, and all of them share one
	 * CebasTaskErrorProviderContext. Only the CEBASJOB provider gets the ASAM 3D server, the
	 * string code provider and the exception translator.
	 */
	private CebasTaskErrorManager createCebasErrorProviderManager(ICAsam3dServer icAsam3dServer) {
		final StringErrorCodeProvider stringErrorProvider = new StringErrorCodeProvider();
		final CebasTaskErrorProviderContext context = new CebasTaskErrorProviderContext(commonServiceClient);
		final ICebasTaskErrorProvider cebasErrorProvider = new CebasTaskErrorProviderCebasJob(context, icAsam3dServer,
				stringErrorProvider, getErrorCodeInfoTranslater());

		final CebasTaskCheckConditionManager cebasTaskCheckConditionManager = new CebasTaskCheckConditionManager();
		// getZenzefiStateProvider throws when the registry has no Zenzefi service, so
		// error-manager creation fails there.
		cebasTaskCheckConditionManager.addCondition(CebasTaskConditionKey.ZENZEFI,
				new CebasTaskConditionZenzefiState(getZenzefiStateProvider()));

		final CebasTaskErrorProviderManager cebasErrorProviderManager = new CebasTaskErrorProviderManager();
		cebasErrorProviderManager.addErrorProvider(CebasTaskErrorProviderKey.CEBASJOB, cebasErrorProvider);
		cebasErrorProviderManager.addErrorProvider(CebasTaskErrorProviderKey.ASCC_GETZKE,
				new CebasTaskErrorProviderAscc(context));
		cebasErrorProviderManager.addErrorProvider(CebasTaskErrorProviderKey.ZENZEFI,
				new CebasTaskErrorProviderZenzefiState(context));
		return new CebasTaskErrorManager(cebasTaskCheckConditionManager, cebasErrorProviderManager);
	}

	/**
	 * Adapts the static ExceptionToErrorCodeInfoTranslater.translate to the
	 * IErrorCodeInfoTranslater interface, passing both arguments through unchanged.
	 */
	private IErrorCodeInfoTranslater getErrorCodeInfoTranslater() {
		return (asam3dServer, e) -> ExceptionToErrorCodeInfoTranslater.translate(asam3dServer, e);
	}

	/**
	 * Returns a HashSet, so duplicate names from several flashware.ini files collapse and the
	 * iteration order is unspecified.
	 */
	private Collection<String> calcExternalFlashwareIniSecOcIbEcus() {
		final Collection<File> flashwareInis = FlashwareInis.findAll();
		logger.info("Found flashware.ini's: " + flashwareInis);
		final Collection<String> secOcIbInitNames = Sets.newHashSet();
		// On an IniFileException the addAll never runs, so the error is logged and an empty set is
		// returned instead of failing the build.
		try {
			secOcIbInitNames.addAll(FlashwareInis.parseSecOcIbInitFrom(flashwareInis));
		} catch (IniFileException e) {
			logger.error("Could not parse 'SecOcIbInit' key/value from flashware.ini", e);
		}
		// Logs only when at least one name was found; for example {A, B} gives "... [A;B]", with
		// the order taken from the HashSet.
		logDiognesNames("configured (flashware.ini) ecu diogenesnames", secOcIbInitNames);
		return secOcIbInitNames;
	}

	/**
	 * Follows the chain service client, ECU client, ASAM access, 3D link and server. Either
	 * checked exception is turned into an unchecked IllegalStateException, so callers of build do
	 * not see AsamAccessException or EcuBlServiceException.
	 */
	private ICAsam3dServer getAsam3dServer(IEcuBl vsmEcu) throws ControlFlowException {
		try {
			return commonServiceClient.getCommonEcuServiceClientFor(vsmEcu).getAsamAccess().getAsam3dLink()
					.getAsam3dServer();
		} catch (final AsamAccessException | EcuBlServiceException e) {
			throw new IllegalStateException("No asmaAccess available", e);
		}
	}

	private ZenzefiStateProvider getZenzefiStateProvider() {
		ZenZefiDummyService zenezfiService = getIntegrationFrameManagerAccess().getZenzefiService();

		// Cebas mode requires the Zenzefi service, so a null here is treated as a fatal
		// application error.
		if (zenezfiService == null) {
			throw new IllegalStateException(
					"Application Error- Zenzefi Service is not available in Cebas Mode (fatal error)");
		}

		// The user information service comes straight from the registry and is passed unchecked to
		// the ZenzefiStateProvider.
		UserInformationServiceAccess uisa = ServiceRegistry.INSTANCE.getService(UserInformationServiceAccess.class);

		return new ZenzefiStateProvider(new ZenzefiAccess(zenezfiService), uisa);
	}

	/**
	 * A null or empty collection produces no log line at all.
	 */
	private void logDiognesNames(String message, Collection<String> diogenesNames) {
		if (diogenesNames == null || diogenesNames.isEmpty()) {
			return;
		}
		logger.info(title, useSecOCIbInitText + message + " [" + Joiner.on(";").join(diogenesNames) + "]");
	}

	/**
	 * Looked up from the global registry on every call; it is not cached in a field.
	 */
	private IntegrationFrameManagerAccess getIntegrationFrameManagerAccess() {
		return ServiceRegistry.INSTANCE.getService(IntegrationFrameManagerAccess.class);
	}
}
