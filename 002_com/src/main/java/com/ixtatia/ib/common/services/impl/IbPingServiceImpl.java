/*
 * Starts asynchronous ping runs and reads their results through a Ping instance. That instance
 * comes from the central tool access of the business-layer service held in ServiceRegistry.
 * startPing resolves the requested ECU names to PingEcu objects and builds startup PingOptions
 * from the IbPingOptions flags. It then wraps the ping in an Executable and hands it to the
 * session's global pub-comm error-check executor in MMI mode, so results reach the TacticListener
 * after the call returns. Checked start failures become IllegalStateException, while
 * getLastPingResult falls back to an empty map.
 */
package com.ixtatia.ib.common.services.impl;

import com.ixtatia.fusoko.ping.FoundEcu;
import com.ixtatia.fusoko.ping.Ping;
import com.ixtatia.fusoko.ping.PingEcu;
import com.ixtatia.fusoko.ping.PingOptions;
import com.ixtatia.ib.asam.pubcommerrorcheck.IPubCommErrorCheckExecutor;
import com.ixtatia.ib.asam.pubcommerrorcheck.PubCommErrorCheckMode;
import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.ping.IIbPingService;
import com.ixtatia.ib.common.services.ping.IPingAccess;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.IbSessionException;
import com.ixtatia.ib.common.session.IbSessionHandler;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.exception.IndiaException;
import com.ixtatia.ib.india.services.ping.PingServiceAccess;
import com.ixtatia.ib.india.util.impl.Ecus;
import com.ixtatia.ib.india.util.impl.MissingPingEcuException;
import com.ixtatia.ib.ping.IbPingOptions;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.teradyne.ds.gradex.tactic.Executable;
import com.teradyne.ds.gradex.tactic.TacticListener;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class IbPingServiceImpl implements IIbPingService {
	private static final IBProtocol logger = IBProtocol.getLogger(IbPingServiceImpl.class);
	private static final String logTitle = IbPingServiceImpl.class.getSimpleName();


	@Override
	public Optional<IPingAccess> getPingServiceAccess() {
		// No instance is cached: each call builds a new PingServiceAccess, and callers must handle
		// the empty Optional when the service reports itself unavailable.
		final PingServiceAccess pingServiceAccess = new PingServiceAccess();
		if (pingServiceAccess.isPingServiceAvailable()) {
			return Optional.of(pingServiceAccess);
		} else {
			return Optional.empty();
		}
	}

	@Override
	public void startPing(Collection<String> pingEcuDiogenesNames, TacticListener pingListener,
			IbPingOptions ibPingOptions) throws MissingPingEcuException {
		try {
			// Fetched first because converting names to PingEcu objects needs this instance; a
			// null instance aborts with IndiaException before anything is scheduled.
			final Ping pingInstance = getPingInstanceFromCentralTool();
			// MissingPingEcuException from the name conversion is not caught here and reaches the
			// caller as the only checked exception of this method.
			final List<PingEcu> pingEcuList = fetchPingEcus(pingEcuDiogenesNames, pingInstance);
			// The same advanced DTC option is passed into the startup options and logged by name
			// below.
			final PingOptions.AdvancedDTCOption advancedDtcOption = ibPingOptions.getDtcOption().getAdvancedDTCOption();
			final PingOptions pingOptions = PingOptions.buildInitialStartupPingOptions(
					pingInstance,
					ibPingOptions.isSecOcCheckEnabled(),
					advancedDtcOption,
					ibPingOptions.isDisableIgnitionCheck(),
					ibPingOptions.isReadEcuIdent(),
					ibPingOptions.isReadETM());

			logger.info(logTitle, "Invoking ping with options: " + pingOptions.toString());
			logger.info(logTitle, "Invoking ping with advancedDtcOption=" + advancedDtcOption.name());
			runPingUsingOptions(pingInstance, pingOptions, pingEcuList, pingListener);
		} catch (DataAccessException | IbSessionException e) {
			// DataAccessException and IbSessionException are both rethrown unchecked, keeping the
			// original as the cause.
			throw new IllegalStateException("Ping Invoking Exception", e);
		}
	}

	@Override
	public Map<String, FoundEcu> getLastPingResult() {
		try {
			return getPingInstanceFromCentralTool().getLastPingResult();
		} catch (final DataAccessException e) {
			// Any failure to reach the Ping instance is only logged, so an empty mutable map is
			// returned both when nothing was found and when the instance was unavailable.
			logger.warn(e.getMessage(), e);
			return Maps.newHashMap();
		}
	}

	private List<PingEcu> fetchPingEcus(Collection<String> pingEcuDiogenesNames, Ping pingInstance) throws MissingPingEcuException {
		// Keeps Ecus.convertToPingEcus from being called with null or no names; both cases give an
		// empty list.
		if (pingEcuDiogenesNames == null || pingEcuDiogenesNames.isEmpty()) {
			return Lists.newArrayList();
		}

		return Ecus.convertToPingEcus(pingInstance, pingEcuDiogenesNames);
	}

	private void runPingUsingOptions(Ping pingInstance, PingOptions pingOptions, List<PingEcu> ecus, TacticListener pingListener) throws IbSessionException {
		final Executable pingExecutable = createPingExecutable(pingInstance, pingOptions, ecus);
		// executeAsyncTactic schedules the ping and returns before it completes; the session
		// lookup can fail with IbSessionException.
		getGlobalPubCommErrorCheckExecutor().executeAsyncTactic(PubCommErrorCheckMode.MMI, pingExecutable, pingListener);
	}
	private Executable createPingExecutable(final Ping pingInstance, final PingOptions pingOptions, final List<PingEcu> pingEcus) {
		// An empty list is replaced by null before the lambda captures it, so pinging with no
		// named ECUs hands null rather than an empty list to Ping.execute.
		final List<PingEcu> pingEcustoUse = Collections.emptyToNull(pingEcus);
		// Ping.execute is deferred until the executor calls this lambda with its own tactic
		// context and listener.
		return (tacticContext, tacticListener) -> pingInstance.execute(tacticContext, tacticListener, pingEcustoUse, pingOptions);
	}

	private IPubCommErrorCheckExecutor getGlobalPubCommErrorCheckExecutor() throws IbSessionException {
		final IbSession ibSession = IbSessionHandler.getSessionInstance();
		return ibSession.getGlobalPubCommErrorCheckExecutor();
	}

	@Override
	public List<String> getEcuNamesRelevantForTheCurrentModelSeries() {
		return new PingServiceAccess().getEcuNamesRelevantForTheCurrentModelSeries();
	}

	private Ping getPingInstanceFromCentralTool() throws DataAccessException {
		// Looked up on every call through the registry rather than stored, so the currently
		// registered business-layer service is used.
		final IIbCentralToolAccess centralToolAccess = getBlService().getIndiaBlService().getCentralToolAccess();
		final Ping pingInstance = centralToolAccess.getPingInstance();
		if (pingInstance == null) {
			throw new IndiaException("IbCentralTool.getPingInstance returned null");
		}
		return pingInstance;
	}

	private BusinessLayerService getBlService() {
		return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
	}

}
