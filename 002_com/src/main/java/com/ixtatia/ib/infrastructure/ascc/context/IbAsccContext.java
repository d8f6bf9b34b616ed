package com.ixtatia.ib.infrastructure.ascc.context;

import com.ixtatia.ib.common.logbook.generated.Entry;
import com.ixtatia.ib.common.logbook.extensions.LogBookProvider;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.support.packageservice.SupportToolPackageService;
import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.ascc.definition.Usecase;
import com.ixtatia.ib.infrastructure.ascc.service.IbAsccRedoc;

import java.util.Optional;

/**
 * This encapsulates the API for the business logics
 * to make use of the functionality that gets provided
 * by the IbAscc API.
 */
class IbAsccContext {

	/**
	 * Creates an group of ASCC specific log entries.
	 *
	 * @param useCase the used ascc use case.
	 * @return the ASCC related LoggingComponent, if logbook
	 *         is available.
	 */
	public Optional<Entry> createAndAddAsccInfos(final Usecase useCase) {
		Optional<Entry> optAsccEntry;
		// Without a registered BusinessLayerService there is no logbook, so no entry is created
		// and the caller receives an empty Optional.
		if (getBlService().isPresent()) {
			LogBookProvider logBookProvider = getBlService().get().getLogBookProvider();
			// Each call opens a new root entry labelled with the IbAsccRedoc class name, for
			// online and redocumentation contexts alike.
			Entry asccEntry = logBookProvider.createAndAdd2RootAsNewRoot(IbAsccRedoc.class.getCanonicalName());
			// Requires the use case to carry an aqua logging id; Optional.get throws if it is
			// empty.
			getBlService().get().getPerformanceLoggingProvider().addPerformanceAsccInfos(asccEntry,
					useCase.getAquaLoggingId().get());
			optAsccEntry = Optional.of(asccEntry);
		} else {
			optAsccEntry = Optional.empty();
		}

		return optAsccEntry;
	}

	/**
	 * Finalizes the specified logbook entry with a note
	 * to the logbook that the corresponding business case was executed successfully.
	 *
	 * @param asccEntry the logbook entry to finalize.
	 */
	public void finalizeLogBookEntryPassed(final Entry asccEntry) {
		// Does nothing when no BusinessLayerService is registered, matching the empty result of
		// createAndAddAsccInfos.
		if (getBlService().isPresent()) {
			LogBookProvider logBookProvider = getBlService().get().getLogBookProvider();
			logBookProvider.finalizeEntry(asccEntry, true);
		}
	}

	/**
	 * Finalizes the specified logbook entry with a note
	 * to the logbook that the corresponding business case failed.
	 *
	 * @param useCase   the used ascc use case.
	 * @param asccEntry the logbook entry to finalize.
	 * @param e         the exception that caused the failure.
	 */
	public void finalizeLogBookEntryFailed(final Usecase useCase, final Entry asccEntry, final Exception e) {
		if (getBlService().isPresent()) {
			LogBookProvider logBookProvider = getBlService().get().getLogBookProvider();
			// The use case description is appended so the failed entry names the business case.
			logBookProvider.finalizeEntryException(asccEntry, e, "Ascc usecase failed useCase=" + useCase.getDescription());
		}
	}


	/**
	 * Write a structured log entry to the aqua logger.
	 */
	public void log(final AquaDiagFunction function,
					final AquaProcessStep processStep,
					final AquaItem item,
					final String value) {
		// Unlike the logbook methods, aqua logging goes through the global service, looked up as a
		// required rather than optional service.
		getGlobalBlService().getAquaLoggerAccess()
				.getAquaLogger()
				.log(function, processStep, item, value);
	}

	public void collectCreationEvent(final SupportToolPackageService.CreationEvent creationEvent) {
		getGlobalBlService().getSupportToolPackageService().collectCreationEvent(creationEvent);
	}

	/**
	 * Looked up on every call, so each method sees the registry as it is at that moment.
	 */
	private Optional<BusinessLayerService> getBlService() {
		return ServiceRegistry.INSTANCE.getOptionalService(BusinessLayerService.class);
	}

	private GlobalBusinessLayerService getGlobalBlService() {
		return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class);
	}
}
