/*
 * Relays the events of one MCD job to a job listener. Info messages and progress percentages are
 * logged and passed on as they arrive. Termination or the last event triggers a single completion
 * step: it judges success from the job's error list, logs every fetched result, and then reports
 * the outcome. The jobFinished flag ensures the listener hears of completion only once, even when
 * both callbacks fire.
 */
package com.ixtatia.ib.asam.softing;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDError;
import asam.d.MCDErrors;
import asam.d.MCDException;
import asam.d.MCDJob;
import asam.d.MCDLogicalLink;
import asam.d.MCDResult;
import asam.d.MCDResultState;
import asam.d.MCDResults;

import com.ixtatia.ib.asam.mcd.IMcdJobListener;
import com.ixtatia.ib.asam.mcd.MCDLogger;
import com.ixtatia.ib.asam.mcd.McdEventHandlerBase;
import com.ixtatia.ib.common.logger.IBProtocol;

public class ChangeAutenticatedMcdHandler extends McdEventHandlerBase {
	private static final IBProtocol logger = IBProtocol.getLogger(ChangeAutenticatedMcdHandler.class);
	private final MCDJob mcdJob;
	private final IMcdJobListener jobListener;
	/**
	 * Set once the finish report has gone out and never reset, so later termination callbacks do
	 * nothing.
	 */
	private boolean jobFinished;

	/**
	 * Constructor
	 *
	 * @param mcdJob
	 *        MCDJob to be executed
	 * @param jobListener
	 *        Listener notified about job info, progress and success/failure of the job
	 */
	public ChangeAutenticatedMcdHandler(final MCDJob mcdJob, final IMcdJobListener jobListener) {
		this.mcdJob = mcdJob;
		this.jobListener = jobListener;

	}

	@Override
	public void onPrimitiveJobInfo(final MCDDiagComPrimitive primitive,
	        final MCDLogicalLink logicalLink,
	        final String message) {
		logger.info("onPrimitiveJobInfo = " + message);
		this.jobListener.notifyJobInfo(message);
	}

	@Override
	public void onPrimitiveProgressInfo(final MCDDiagComPrimitive primitive,
	        final MCDLogicalLink logicalLink,
	        final short percentage) {
		logger.info("onPrimitiveProgressInfo =" + percentage);
		this.jobListener.notifiyProgress(percentage);
	}

	@Override
	public void onPrimitiveTerminated(final MCDDiagComPrimitive primitive,
	        final MCDLogicalLink logicalLink,
	        final MCDResultState resultState) {
		logger.info("onPrimitiveTerminated");
		notifyJobFinished();
	}

	@Override
	public void onLastEvent() {
		logger.info("onLastEvent");
		notifyJobFinished();
	}

	/**
	 * Success is decided before results are logged. An MCDException while logging results is
	 * logged, but it changes neither the success value nor the notification. The flag is set
	 * before the listener is called.
	 */
	private void notifyJobFinished() {
		if (!this.jobFinished) {
			final boolean success = checkJobSucceededAndLog();

			try {
				logResults();
			} catch (final MCDException e) {
				logger.error(e.getMessage(), e);
			}
			this.jobFinished = true;
			this.jobListener.notifyJobFinished(success);
		}
	}

	/**
	 * A job fails when its error collection has a count above zero or when reading it throws. A
	 * null collection or a count of zero counts as success. Each error is logged before returning
	 * false.
	 */
	private boolean checkJobSucceededAndLog() {
		try {
			final MCDErrors errors = this.mcdJob.getErrors();
			if (errors != null) {
				final long count = errors.getCount();
				if (count > 0) {
					logger.error("ChangeAutenticated Job Error occured");

					for (long e = 0; e < count; e++) {
						final MCDError mcdError = errors.getItemByIndex(e);
						MCDLogger.logMcdError(mcdError);

					}
					return false;
				}
			}
			return true;
		} catch (final MCDException e) {
			logger.error(e.getMessage(), e);
			return false;
		}
	}

	/**
	 * Fetches each result buffer index from 0 to the buffer size minus one and logs every result
	 * in it. A buffer size of 0 logs nothing.
	 */
	private void logResults() throws MCDException {
		final int resultBufferSize = this.mcdJob.getResultBufferSize();
		for (int r = 0; r < resultBufferSize; r++) {
			final MCDResults results = this.mcdJob.fetchResults(r);
			final long count = results.getCount();
			for (int fr = 0; fr < count; fr++) {
				final MCDResult mcdResult = results.getItemByIndex(fr);
				MCDLogger.logMcdResult(true, mcdResult);
			}
		}
	}
}
