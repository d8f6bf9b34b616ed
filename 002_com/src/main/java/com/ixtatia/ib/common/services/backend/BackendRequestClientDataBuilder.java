package com.ixtatia.ib.common.services.backend;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.backend.request.impl.RequestClientData;
import com.ixtatia.ib.domain.backend.BackendMetaInfoProviderImpl;
import com.ixtatia.ib.domain.backend.redocumentation.request.StatisticInformationBuilder;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.Optional;

public class BackendRequestClientDataBuilder {

	private static final IBProtocol logger = IBProtocol.getLogger(BackendRequestClientDataBuilder.class);

	private final RequestClientData baseData;

	public BackendRequestClientDataBuilder(RequestClientData baseData) {
		this.baseData = baseData;
	}

	
	/**
	 * Fills the shared client fields into baseData in place. It returns nothing, so callers keep
	 * and return their own reference.
	 */
	public void build() {
		final BackendMetaInfoProviderImpl backendMetainfoProvider = new BackendMetaInfoProviderImpl();
		final BackendRequestData.StatisticInformation statisticsInformation = new StatisticInformationBuilder().build();
		baseData.setVin(getVin());
		baseData.setSessionId(getSessionId());
		baseData.setRequestId(getRequestId());
		baseData.setReqestCreationTime(createtReqestCreationTime());
		baseData.setAppName(statisticsInformation.getName());
		baseData.setAppVersion(statisticsInformation.getVersion());
		final Optional<Integer> taskProcess = backendMetainfoProvider.getDblBusinessCase();

		// When no business case is available, the task process is left unset and only an error is
		// logged. The rest of the fields are still filled.
		if (taskProcess.isPresent()) {
			baseData.setTaskProcess(taskProcess.get());
		} else {
			logger.error("No TaskProcess available");
		}

		baseData.setTaskMode(statisticsInformation.getMode());
	}

	/**
	 * The creation time is taken in UTC so it does not depend on the host's zone.
	 */
	private OffsetDateTime createtReqestCreationTime() {
		return OffsetDateTime.now(ZoneOffset.UTC);
	}

	public String getSessionId() {
		return getBlService().getIbSessionId();
	}

	/**
	 * The request id is drawn from buildSessionId rather than from the session id getter used
	 * above.
	 */
	public String getRequestId() {
		return getBlService().buildSessionId();
	}

	public String getVin() {
		return getBlService().getFinLoadedFromVehicle();
	}

	/**
	 * Looked up from the registry on every call; no instance is cached here.
	 */
	private static BusinessLayerService getBlService() {
		return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
	}

}
