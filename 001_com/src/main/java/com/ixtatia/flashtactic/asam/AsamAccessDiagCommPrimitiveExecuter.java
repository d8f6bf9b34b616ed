/*
 * Wraps one MCD diagnostic primitive and runs it synchronously with retries. tryExecuteSync builds
 * a log text from the primitive's names, then hands an inner callable to
 * AsamRetriableTaskRepeater. The repeater starts communication and repeats the call on
 * AsamAccessException. Each attempt executes the primitive and logs the result, turning result
 * errors and MCD exceptions into AsamAccessException so they can be retried. close removes the
 * primitive from the core's logical link, so try-with-resources frees it after execution.
 */
package com.ixtatia.flashtactic.asam;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDJob;
import asam.d.MCDLogicalLink;
import asam.d.MCDResponses;
import asam.d.MCDResult;

import com.ixtatia.flashtactic.asam.mcd.MCDLogger;
import com.ixtatia.flashtactic.asam.mcd.MCDUtil;
import com.google.common.base.Preconditions;

import org.apache.commons.lang.mutable.MutableInt;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AsamAccessDiagCommPrimitiveExecuter implements AutoCloseable

{

	/**
	 * Retriable unit for the repeater; each call runs the captured primitive once through execute.
	 */
	private class DiagServiceCallable implements RetriableAsamTask<MCDResult> {

		private final MCDDiagComPrimitive diagCommPrimitive;

		public DiagServiceCallable(final MCDDiagComPrimitive diagCommPrimitive) {
			super();
			this.diagCommPrimitive = diagCommPrimitive;
		}

		@Override
		public MCDResult call() throws AsamAccessException {
			// A null primitive raises NullPointerException, which the repeater does not catch, so
			// it fails at once without retries.
			Preconditions.checkNotNull(diagCommPrimitive, "MCDDiagComPrimitive service was null.");
			return execute(diagCommPrimitive);
		}

	}

	private static final Logger logger = LogManager.getLogger(AsamAccessDiagCommPrimitiveExecuter.class);
	private MCDDiagComPrimitive mcdDiagComPrimitiveService;
	private final IAsamAccessCore asamAccessCore;

	protected AsamAccessDiagCommPrimitiveExecuter(final AbstractAsamCore asamAccessCore,
			final MCDDiagComPrimitive service) {
		super();
		this.asamAccessCore = asamAccessCore;
		this.mcdDiagComPrimitiveService = service;

	}

	@Override
	public void close() {
		// Errors on removal are logged and swallowed, so close never throws.
		try {
			removeService();
		} catch (AsamAccessException | MCDException e) {
			logger.error("close failed", e);
		}

	}

	public MCDDiagComPrimitive getDiagCommPrimitive() throws AsamAccessException {
		return mcdDiagComPrimitiveService;
	}

	public MCDResult executeSync(final int maxTries, final int pauseBetweeenTries) throws AsamAccessException {
		// Starts from a fresh zero counter; call tryExecuteSync directly to share one counter
		// across calls.
		final MutableInt countTries = new MutableInt();
		return tryExecuteSync(maxTries, pauseBetweeenTries, countTries);

	}

	/**
	 * The repeater increases countTries once per attempt, and the value stays after return, so the
	 * caller can read how many attempts were made.
	 */
	public MCDResult tryExecuteSync(final int maxTries, final int pauseBetweenTries, final MutableInt countTries)
			throws AsamAccessException {
		final MCDDiagComPrimitive diagCommPrimitive = getDiagCommPrimitive();

		Preconditions.checkNotNull(diagCommPrimitive, "MCDDiagComPrimitive service was null.");
		final String serviceInfoText = getServiceInfo(diagCommPrimitive, pauseBetweenTries, countTries);

		logger.info(serviceInfoText);

		final AsamRetriableTaskRepeater<MCDResult> asamRetriableTaskRepeater = new AsamRetriableTaskRepeater<MCDResult>(
				asamAccessCore, new DiagServiceCallable(diagCommPrimitive), serviceInfoText);
		return asamRetriableTaskRepeater.executeSync(maxTries, pauseBetweenTries, countTries);
	}

	private MCDResult execute(final MCDDiagComPrimitive diagCommPrimitive) throws AsamAccessException {
		MCDResult mcdResult;
		try {
			// Each call sends the request anew; the result is logged before any checks.
			mcdResult = diagCommPrimitive.executeSync();
			MCDLogger.logMcdResult(asamAccessCore.isSofting(), mcdResult, false);
			// A result carrying an error counts as a failed attempt, and the repeater retries it.
			if (mcdResult.hasError()) {
				final MCDError mcdError = mcdResult.getError();
				MCDLogger.logMcdError(mcdError);
				logger.error("mcdDiagCommPrimitiv result error occured!");
				throw new AsamAccessException("mcdDiagCommPrimitiv result error occured!");
			}

			final MCDResponses responses = mcdResult.getResponses();
			MCDUtil.checkForNegativeResponse(responses);
			logger.debug("mcdDiagCommPrimitiv service execution successful");

		} catch (final MCDException e) {
			logger.error("failed to execute service id=", e);
			logger.error(e.getMessage());
			// Wrapping the MCD exception makes it retriable, since the repeater catches only
			// AsamAccessException.
			throw new AsamAccessException(e.getMessage(), e);

		}

		return mcdResult;
	}

	/**
	 * Tries the short name, then the long name, then the long name ID, moving on only when the
	 * current value is an empty string. For example, an empty short name and a long name "X" give
	 * "X". A null value stops the chain and is returned as is, and "" is returned if the database
	 * object throws.
	 */
	private String getDiagComPrimitivShortName(MCDDiagComPrimitive diagCommPrimitive) {
		String id = "";
		try {
			id = diagCommPrimitive.getDbObject().getShortName();
			if(isValid(id)) {
				id = diagCommPrimitive.getDbObject().getLongName();
				if(isValid(id)) {
					id = diagCommPrimitive.getDbObject().getLongNameID();
				}
			}
		} catch (MCDException e) {
			logger.debug("shortname not available", e);
		}
		return id;
	}

	/**
	 * True only for a non-null empty string, which is what triggers the fallback above.
	 */
	private boolean isValid(String id) {
		return id != null ? id.isEmpty() : false;
	}

	private void removeService() throws MCDException, AsamAccessException {
		try {
			// Looks up the logical link at close time instead of keeping one, so it follows
			// whatever link the core currently reports.
			final MCDLogicalLink locicalLink = asamAccessCore.getMCDLogicalLink();
			locicalLink.removeDiagComPrimitive(mcdDiagComPrimitiveService);
		} catch (MCDException e) {
			logger.error("Remove DiagService Failed", e);
			throw e;
		}

	}

	
	private String getServiceInfo(MCDDiagComPrimitive diagCommPrimitive,int pauseBetweenTries,MutableInt countTries){
		String shortName = getDiagComPrimitivShortName(diagCommPrimitive);
		String serviceInfoText = " tries. shortName=" + shortName + " maxTries=" +  countTries
				+ " pause= " + pauseBetweenTries ;
		String message = "try execute service id=" + serviceInfoText;
		// Only the message prefix differs between jobs and other services.
		if(diagCommPrimitive instanceof MCDJob) {
			message ="try execute job id=" + serviceInfoText;
		}else {
			message = "try execute service id=" + serviceInfoText;
		}
		return message;
	}
}
