/*
 * Shared base for the backend contexts, giving them logbook, performance-logging, aqua-logging and
 * support-package hooks. Logbook work goes through the optional BusinessLayerService and does
 * nothing when none is registered. Aqua logging and creation events go through
 * GlobalBusinessLayerService. The Entry returned by createAndAddAsccInfos is the one the two
 * finalize methods take.
 */
package com.ixtatia.ib.domain.backend.context;

import com.ixtatia.ib.common.logbook.extensions.LogBookProvider;
import com.ixtatia.ib.common.logbook.generated.Entry;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.backend.IbBackendRedoc;
import com.ixtatia.ib.common.support.packageservice.SupportToolPackageService;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

import java.util.Optional;

class BaseBackendContext {

	/**
	 * Creates a new root logbook entry named after IbBackendRedoc and attaches performance info
	 * keyed by the use case's aqua logging id. The use case must carry that id, because the
	 * Optional is read with get(), which throws NoSuchElementException when it is empty. Returns
	 * empty when no BusinessLayerService is registered.
	 */
	public final Optional<Entry> createAndAddAsccInfos(Usecase usecase) {
		// add ascc infos in performance logging
		Optional<Entry> optAsccEntry;
		if (getBlService().isPresent()) {

			LogBookProvider logBookProvider = getBlService().get().getLogBookProvider();
			Entry asccEntry = logBookProvider.createAndAdd2RootAsNewRoot(IbBackendRedoc.class.getCanonicalName());

			getBlService().get().getPerformanceLoggingProvider().addPerformanceAsccInfos(asccEntry, usecase.getAquaLoggingId().get());
			optAsccEntry = Optional.of(asccEntry);
		} else {
			optAsccEntry = Optional.empty();
		}
		return optAsccEntry;
	}

	public final void finalizeLogBookEntryPassed(Entry entry) {
		if (getBlService().isPresent()) {
			LogBookProvider logBookProvider = getBlService().get().getLogBookProvider();
			logBookProvider.finalizeEntry(entry, true);
		}
	}

	/**
	 * Closes the entry as failed, recording the exception and a message with the use case
	 * description. It does nothing without a BusinessLayerService.
	 */
	public final void finalizeLogBookEntryFailed(Usecase usecase, Entry entry, Exception exception) {
		if (getBlService().isPresent()) {
			LogBookProvider logBookProvider = getBlService().get().getLogBookProvider();
			logBookProvider.finalizeEntryException(entry, exception, "Ascc usecase failed useCase=" + usecase.getDescription());
		}
	}

	public final void log(AquaDiagFunction diagFunction, AquaProcessStep processStep, AquaItem item, String value) {
		getAquaLogger().log(diagFunction, processStep, item, value);
	}

	public final void log(AquaDiagFunction diagFunction, AquaProcessStep processStep, String diogenesName, AquaItem item, String value) {
		getAquaLogger().log(diagFunction, processStep, diogenesName, item, value);
	}

	private AquaLoggerInterface getAquaLogger() {
		return getGlobalBlService().getAquaLoggerAccess().getAquaLogger();
	}

	public final void collectCreationEvent(SupportToolPackageService.CreationEvent creationEvent) {
		getGlobalBlService().getSupportToolPackageService().collectCreationEvent(creationEvent);
	}

	/**
	 * Looked up on every call rather than stored, so each method sees the registry's current
	 * state.
	 */
	private Optional<BusinessLayerService> getBlService() {
		return ServiceRegistry.INSTANCE.getOptionalService(BusinessLayerService.class);
	}

	private GlobalBusinessLayerService getGlobalBlService() {
		return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class);
	}

}
