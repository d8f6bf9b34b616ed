package com.ixtatia.ib.common.errorhandling.ui;

import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.model.ErrorCodeDefinition;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.services.IbErrorDataForOneClickProvider;

import java.util.Set;

/**
 * Data and method provider for the error view. The class is used as a parameter for the error view mvp. All data accessed by the mvp should be
 * provided by the context instance.
 * 
 */
public class ErrorViewContext {

	private static final IBProtocol logger = IBProtocol.getLogger(ErrorViewContext.class);
	/**
	 * Set by update() and read when the view is set up. It stays null until the first update.
	 */
	private IbError cachedIbError;

	void cache1ClickData(IbError ibError) {
		cachedIbError = ibError;
	}

	/**
	 * Publishes the cached error to the one-click provider. With no cached error it only logs, and
	 * the provider is left unchanged.
	 */
	void set1ClickData() {
		if (cachedIbError == null) {
			logger.warn("No error data given for error view!");
			return;
		}
		final String errorCode = cachedIbError.getErrorCode();
		final Set<Integer> suppressed1ClickToolQuestionsIDs = Collections.emptySet();
		final ErrorCodeDefinition errorCodeDefinition = cachedIbError.getErrorCodeDefinition();
		// Suppressed question IDs are added only when both the definition and its presentation
		// exist. Otherwise the set stays empty.
		if (errorCodeDefinition != null) {
			if (errorCodeDefinition.getErrorCodePresentation().isPresent()) {
				suppressed1ClickToolQuestionsIDs.addAll(errorCodeDefinition.getErrorCodePresentation().get().getSuppressed1ClickSupportQuestions());
			}
		}

		IbErrorDataForOneClickProvider.SINGLETON.set(errorCode, suppressed1ClickToolQuestionsIDs);
	}

	/**
	 * Called from cleanUp so that one-click data does not outlive the view.
	 */
	void reset1ClickData() {
		IbErrorDataForOneClickProvider.SINGLETON.reset();
	}

}
