/*
 * Uses an optional BusinessLayerService's log-book provider to open a root entry for a DBL use
 * case and later close it as passed or aborted. Callers are expected to call createLogBookEntry
 * first and then one finalize method. The finalize methods close the provider's root entry rather
 * than the Entry returned earlier. Without a service, every method does nothing and
 * createLogBookEntry returns an empty Optional.
 */
package com.ixtatia.ib.india.asc.dbl.context;

import com.ixtatia.ib.common.abortutil.IbAbortCauseAbort;
import com.ixtatia.ib.common.logbook.extensions.LogBookProvider;
import com.ixtatia.ib.common.logbook.generated.Entry;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.teradyne.ds.gradex.exception.AbortException;

import java.util.Optional;

public class DBLPresenterSupportContext {
	
	private final Optional<BusinessLayerService> optBlService;
	
	DBLPresenterSupportContext(BusinessLayerService blService) {
		// ofNullable accepts the null that the builder passes when no service is registered.
		optBlService = Optional.ofNullable(blService);
	}

	public Optional<Entry> createLogBookEntry(String useCase) {
		Optional<Entry> optEntry;
		if(this.optBlService.isPresent()) {
			LogBookProvider logBookProvider = this.optBlService.get().getLogBookProvider();
			// The entry is named after this class's canonical name and becomes the new root, which
			// the finalize methods later close.
			Entry dblLogBookEntry = logBookProvider.createAndAdd2RootAsNewRoot(getClass().getCanonicalName());
			this.optBlService.get().getPerformanceLoggingProvider().addPerformanceDblInfos(dblLogBookEntry, useCase);
			optEntry = Optional.of(dblLogBookEntry);
		} else {
			optEntry = Optional.empty();
		}
		return optEntry;
	}
	
	public void finalizeLogBookEntry(boolean isRunningHolderAborted, AbortException abortException) {
		if(this.optBlService.isPresent()) {
			// Only on abort is abortException used, wrapped as the abort cause; otherwise it is
			// ignored and the root is closed as PASSED.
			if (isRunningHolderAborted) {
				finalizeLogBookEntryAborted(abortException);
			} else {
				LogBookProvider logBookProvider = this.optBlService.get().getLogBookProvider();
				logBookProvider.finalizeRootEntry(ModuleResultType.PASSED);
			}
		}
	}
	
	public void finalizeLogBookEntryAborted(AbortException abortException) {
		if(this.optBlService.isPresent()) {
			LogBookProvider logBookProvider = this.optBlService.get().getLogBookProvider();
			IbAbortCauseAbort abortCause = new IbAbortCauseAbort(abortException);
			logBookProvider.finalizeRootEntryAborted(abortCause);
		}
	}

}
