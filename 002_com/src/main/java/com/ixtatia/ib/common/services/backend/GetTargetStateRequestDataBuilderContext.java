/*
 * Gathers the inputs for a target-state request for a fixed list of ECUs: session and request ids,
 * the VIN and codes from vehicle data, per-ECU contexts, SCN coding data and debug.ini switches.
 * Every getter looks up its service in the ServiceRegistry at call time and caches nothing, so
 * each result reflects the registry's state at the moment of the call. Switches read from
 * debug.ini fall back to false, or to null for the release id, when no DebugIni is present or the
 * entry is missing. The passed-in BackendBusinessLayerServiceContext supplies Diogenes names for
 * the ECUs.
 */
package com.ixtatia.ib.common.services.backend;

import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainsModel;
import com.ixtatia.ib.common.PipeSeparatedValuesData;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.SACodeleiste;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.util.FlashAlwaysCalculatorContext;
import com.ixtatia.ib.scn.manager.IsCodingDataEcu;
import com.ixtatia.ib.scn.manager.ScnManager;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Map;
import java.util.Optional;

public class GetTargetStateRequestDataBuilderContext {

	private static final IBProtocol logger = IBProtocol.getLogger(GetTargetStateRequestDataBuilderContext.class);

	private final BackendBusinessLayerServiceContext context;
	/**
	 * Stored by reference, not copied, so later changes the caller makes to this list show up in
	 * every method below.
	 */
	private final List<IEcuBl> ecus;

	GetTargetStateRequestDataBuilderContext(final BackendBusinessLayerServiceContext context,
			final List<IEcuBl> ecus) {
		this.context = context;
		this.ecus = ecus;
	}

	/**
	 * Lets a caller skip building a request when the context holds no ECUs.
	 */
	public boolean checkRequestEcusEmpty() {
		return ecus.isEmpty();
	}

	public String getDiogenesNamePipeSeparatedList() throws ControlFlowException {
		return context.getDiogenesNamePipeSeparatedList(ecus);
	}

	public String getSessionId() {
		return getBlService().getIbSessionId();
	}

	/**
	 * Comes from buildSessionId, whereas getSessionId reads getIbSessionId; the two ids have
	 * different sources.
	 */
	public String getRequestId() {
		return getBlService().buildSessionId();
	}

	/**
	 * Returns null, not an empty string, when there is no DebugIni or it lacks a release id. The
	 * DebugIni is fetched from the registry again for each check.
	 */
	public String getReleasedId() {
		if (getDebugIni().isPresent()) {
			if (getDebugIni().get().getMbosReleaseID().isPresent()) {
				return getDebugIni().get().getMbosReleaseID().get();
			}
		}
		return null;
	}

	/**
	 * Without a DebugIni this logs an error and answers false. With a DebugIni that lacks the
	 * entry, the answer is also false but nothing is logged.
	 */
	public boolean isMbosInternalTestViaDebugIni() {
		if (getDebugIni().isPresent()) {
			return isMbosInternalTest(getDebugIni().get());
		} else {
			logger.error("failed isInternalTest() -> For this usecase an Debug.Ini is needed");
		}
		return false;
	}

	/**
	 * Same pattern as isMbosInternalTestViaDebugIni: an error log and false without a DebugIni,
	 * and a silent false when the entry is missing.
	 */
	public boolean isMbosEcuApplicationIncompleteViaDebugIni() {
		if (getDebugIni().isPresent()) {
			return isMbosEcuApplicationIncomplete(getDebugIni().get());
		}
		logger.error("failed isMbosEcuApplicationIncompleteViaDebugIni() -> For this usecase an Debug.Ini is needed");
		return false;
	}

	public String getVin() {
		return getVehicleData().getFinLoadedFromVehicle();
	}

	public SACodeleiste getCodes() {
		return getVehicleData().getFdokData().getSACodeleiste();
	}

	public boolean isDebugIniPresent() {
		return getDebugIni().isPresent();
	}

	/**
	 * Maps each ECU to a stored pre-target-state context when one exists, and otherwise to the
	 * EcuManager's current context. An ECU whose lookup throws EcuContextException is logged and
	 * left out, so the map can be smaller than the list. A ControlFlowException leaves the loop
	 * and discards the partial map. Duplicate ECUs collapse into one HashMap entry.
	 */
	public Map<IEcuBl, EcuContext> initEcus() throws ControlFlowException {
		final Map<IEcuBl, EcuContext> map = Maps.newHashMap();
		for (final IEcuBl ecu : ecus) {
			try {
				final Optional<EcuContext> ecuContextPreTargetState = getBlService().getEcuDataCommon(ecu)
						.getEcuContextPreTargetState();
				final EcuContext ecuContext;
				if (ecuContextPreTargetState.isPresent()) {
					logger.info("EcuContext PreTargetState present, using this context for targetstate request");
					ecuContext = ecuContextPreTargetState.get();
				} else {
					ecuContext = getBlService().getEcuManager().getEcuContext(ecu);
				}
				map.put(ecu, ecuContext);
			} catch (final EcuContextException e) {
				logger.warn("failed retrieve ecuContext for ecu=" + context.getDiogenesName(ecu), e);
			}
		}
		return map;
	}

	/**
	 * True only when a DebugIni is present, holds the flash-always entry and that entry contains
	 * the given name. Every other case is false and is logged at debug level only.
	 */
	public boolean isFlashAlwaysActivatedViaDebugIniFor(final String diogenesName) {
		boolean isActivated = false;
		if (getDebugIni().isPresent() && getDebugIni().get().getFlashAlwaysActivated().isPresent()) {
			isActivated = getDebugIni().get().getFlashAlwaysActivated().get().contains(diogenesName);
			logger.info("isFlashAlwaysActivatedViaDebugIniFor for '" + diogenesName + "' value=" + isActivated);
		} else {
			logger.debug("isFlashAlwaysActivatedViaDebugIniFor is 'false' for '" + diogenesName
					+ "', since no debug.ini was in use or the entry was not given.");
		}
		return isActivated;
	}

	/**
	 * Follows the same rules as isFlashAlwaysActivatedViaDebugIniFor, but reads the coding-always
	 * entry.
	 */
	public boolean isCodingAlwaysActivatedViaDebugIniFor(final String diogenesName) {
		boolean isActivated = false;
		if (getDebugIni().isPresent() && getDebugIni().get().getCodingAlwaysActivated().isPresent()) {
			isActivated = getDebugIni().get().getCodingAlwaysActivated().get().contains(diogenesName);
			logger.info("isCodingAlwaysActivatedViaDebugIni for '" + diogenesName + "' value=" + isActivated);
		} else {
			logger.debug("isCodingAlwaysActivatedViaDebugIni is 'false' for '" + diogenesName
					+ "', since no debug.ini was in use or the entry was not given.");
		}
		return isActivated;
	}

	public String getCodinghashvalue() {
		return null;
	}

	public List<String> getScnReadFromEcu() {
		return null;
	}

	/**
	 * Reads the ECU hash from the pre-coding SCN values that the ScnManager holds for this ECU.
	 * When the hash is absent, this logs a warning and returns an empty string, not null.
	 */
	public String getVarCodeDomainsModelEcuHashValueFor(final IEcuBl ecu) {
		final IsCodingDataEcu codingDataEcu = getIsCodingDataEcuFor(ecu);
		final AsamVarcodeDomainsModel varcodeDomainsModel = codingDataEcu.getActualScnValuePreCodingData();
		if (varcodeDomainsModel.getEcuHashValue().isPresent()) {
			return varcodeDomainsModel.getEcuHashValue().get();
		}
		logMissingEcuHashValue(ecu);
		return "";
	}

	/**
	 * Copies the domain models by index into a new list, so callers can change the result without
	 * touching the domains model. A model of size 0 gives an empty list.
	 */
	public List<AsamVarcodeDomainModel> getActualScnValuePreCodingDataFor(final IEcuBl ecu) {
		final List<AsamVarcodeDomainModel> list = Lists.newArrayList();
		final AsamVarcodeDomainsModel varcodeDomainsModel = getIsCodingDataEcuFor(ecu).getActualScnValuePreCodingData();
		for (int i = 0; i < varcodeDomainsModel.size(); i++) {
			list.add(varcodeDomainsModel.getItemByIndex(i));
		}
		return list;
	}

	private boolean isMbosInternalTest(final DebugIni debugIni) {
		// A missing entry counts as false.
		return (debugIni.isMbosInternalTest().isPresent()) ? debugIni.isMbosInternalTest().get() : false;
	}

	private boolean isMbosEcuApplicationIncomplete(final DebugIni debugIni) {
		return (debugIni.isMbosEcuApplicationIncomplete().isPresent()) ? debugIni.isMbosEcuApplicationIncomplete().get()
				: false;
	}

	private IsCodingDataEcu getIsCodingDataEcuFor(final IEcuBl ecu) {
		return getScnManager().getIsCodingDataEcu(ecu);
	}

	private Optional<DebugIni> getDebugIni() {
		return getGlobalBlService().getDebugIni();
	}

	private static IVehicleData getVehicleData() {
		return getBlService().getVehicleData();
	}

	private static ScnManager getScnManager() {
		return getBlService().getScnManager();
	}

	/**
	 * Getting the Diogenes name can throw ControlFlowException. It is caught here so that a
	 * failure while only logging never escapes getVarCodeDomainsModelEcuHashValueFor.
	 */
	private void logMissingEcuHashValue(final IEcuBl ecu) {
		try {
			logger.warn("Hash value for ecu=" + context.getDiogenesName(ecu) + " not available");
		} catch (final ControlFlowException e) {
			logger.error("Could not get diogenesname", e);
		}
	}

	private static BusinessLayerService getBlService() {
		return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
	}

	private static GlobalBusinessLayerService getGlobalBlService() {
		return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class);
	}

	public boolean isFingerprintActivated(final IEcuBl ecu) throws ControlFlowException, EcuBlServiceException {
		return getBlService().isFingerprintActivated(ecu);
	}

	/**
	 * Each call builds a new context around a new CommonServiceClient; nothing is shared between
	 * calls.
	 */
	public FlashAlwaysCalculatorContext createFlashAlwaysCalculatorContext() {
		return new FlashAlwaysCalculatorContext(new CommonServiceClient());
	}
}
