/*
 * Gathers the outcome of a secure coding job: an optional variant coding status task, an optional
 * overall result task, step tasks in arrival order, and a separate MCD check flag. hasErrors and
 * logResults both build the same combined order: status first, then overall, then the steps.
 * Errors are reported unless the MCD flag was set to true and every task present has exactly the
 * result "Success".
 */
package com.ixtatia.ib.scn.datacontainer.cebas;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.google.common.collect.Sets;

import java.util.Set;

public class ScnSecureCodingJobTaskResults {

	private static final IBProtocol logger = IBProtocol.getLogger(ScnSecureCodingJobTaskResults.class);
	private ScnSecureCodingJobTask variantCodingStatus;
	private ScnSecureCodingJobTask overallResult;
	/**
	 * Returned live by getSteps, and callers add to it directly. ScnSecureCodingJobTask does not
	 * override equals, so the set does not stop two tasks with the same id; the collector prevents
	 * that itself.
	 */
	private final Set<ScnSecureCodingJobTask> steps = Sets.newLinkedHashSet();
	/**
	 * Defaults to false, so hasErrors reports errors until setMcdCheckResult(true) is called.
	 */
	private boolean mcdResultOk;

	public ScnSecureCodingJobTask getVariantCodingStatus() {
		return variantCodingStatus;
	}

	public void setVariantCodingStatus(ScnSecureCodingJobTask variantCodingStatus) {
		this.variantCodingStatus = variantCodingStatus;
	}

	public Set<ScnSecureCodingJobTask> getSteps() {
		return steps;
	}

	public ScnSecureCodingJobTask getOverallResult() {
		return overallResult;
	}

	public void setOverallResult(ScnSecureCodingJobTask overallResult) {
		this.overallResult = overallResult;
	}

	public boolean hasErrors() {
		// With the flag true and no tasks at all, this returns false. With the flag true, status
		// "Success" and overall "Failed", it returns true.
		if (mcdResultOk && !hasJobTaskErrors()) {
			return false;
		}
		return true;
	}

	public void logResults() {
		final Set<ScnSecureCodingJobTask> tasks = createTasks();
		if (!tasks.isEmpty()) {
			logger.logSeparationLong();
			logger.info("Summary of VarCodingJobResults");
			int index = 0;
			for (final ScnSecureCodingJobTask task : tasks) {
				// Numbering starts at 0 and follows the status, overall, steps order.
				final String logMessage = String.format(" #%d: task id='%s', result='%s'", index++,
						task.getId(), task.getResult());
				logger.info(logMessage);
			}
			logger.logSeparationLong();
		}
	}

	public void setMcdCheckResult(boolean mcdResultOk) {
		this.mcdResultOk = mcdResultOk;
	}

	private Set<ScnSecureCodingJobTask> createTasks() {
		final Set<ScnSecureCodingJobTask> tasks = Sets.newLinkedHashSet();
		if (variantCodingStatus != null) {
			tasks.add(variantCodingStatus);
		} else {
			logger.trace(ScnSecureCodingTaskType.VariantCodingStatus.getTaskId() + " is not available");
		}

		if (overallResult != null) {
			tasks.add(overallResult);
		} else {
			logger.trace(ScnSecureCodingTaskType.OverallResult.getTaskId() + " is not available");
		}
		if (steps.isEmpty()) {
			logger.trace("No Steps available");
		} else {
			tasks.addAll(steps);
		}
		return tasks;
	}

	private boolean hasJobTaskErrors() {
		final Set<ScnSecureCodingJobTask> tasks = createTasks();
		for (final ScnSecureCodingJobTask task : tasks) {
			// The match is exact and case-sensitive, so "success" or a null result counts as an
			// error.
			if (!"Success".equals(task.getResult())) {
				return true;
			}
		}
		return false;
	}

}
