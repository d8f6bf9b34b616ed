/*
 * Turns the parameters of a finished secure coding MCD job into ScnSecureCodingJobTask entries in
 * a shared ScnSecureCodingJobTaskResults. collect hands the job to the extractor along with an
 * inner TaskCollector. The TaskCollector keeps currentTask between calls: a "Step" parameter or a
 * known task name sets it, and the next "Result" parameter creates a task with that id and result.
 * The first task kept for each id wins, and later ones are ignored. isResultComplete reports
 * whether the status, the overall result and every step have been gathered.
 */
package com.ixtatia.ib.scn.datacontainer.cebas;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDJob;

import com.ixtatia.ib.common.logger.IBProtocol;

import java.util.Set;

public class ScnSecureCodingResultCollector {

	private static final IBProtocol logger = IBProtocol.getLogger(ScnSecureCodingResultCollector.class);

	private final ScnSecureCodingJobTaskResults scnSecureCodingJobResults;

	/**
	 * Never reset, even across collect calls, so a Result seen before any Step or task name gets a
	 * null id, which maps to Undefined.
	 */
	private String currentTask;

	public ScnSecureCodingResultCollector(ScnSecureCodingJobTaskResults scnSecureCodingJobResults) {
		this.scnSecureCodingJobResults = scnSecureCodingJobResults;
	}

	public boolean isResultComplete() {
		final boolean task1 = hasVariantCodingStatus();
		final boolean task2 = hasOverallResult();
		// Requires as many stored steps as there are step constants, currently 9. Steps are only
		// added for known step ids and never twice for one id, so the count cannot exceed that.
		final boolean task3 = scnSecureCodingJobResults.getSteps().size() == ScnSecureCodingTaskType
				.getStepTaskSize();

		if (task1 && task2 && task3) {
			return true;
		}
		
		return false;
	}

	public void collect(MCDDiagComPrimitive primitive) {
		try {
			// A null primitive also fails this check and is only logged.
			if (!(primitive instanceof MCDJob)) {
				logger.warn("cannnot collect results - no MCDJob was deleivered primitive=" + primitive);
				return;
			}
			final MCDJob scnVarcodingSecureJob = (MCDJob) primitive;
			new ScnSecureCodingMcdResultExtractor(scnVarcodingSecureJob, new TaskCollector())
					.extract();
		} catch (MCDException e) {
			logger.error(e.getMessage(), e);
		}
	}

	private void addTaskToCodingjobResults(ScnSecureCodingJobTask task) {
		final String taskId = task.getId();
		final ScnSecureCodingTaskType taskByActionId = ScnSecureCodingTaskType.getTaskById(taskId);
		// An unknown or null id maps to Undefined, falls to default and is logged, not stored.
		switch (taskByActionId) {
		case ParsingCodingInputFile:
		case ReadBackendSubjectKeyIdentifierFromECU:
		case ReadVINFromEcu:
		case PrepareCodingServices:
		case GetCodingSignatureAndCodingCertificateFromZenZefi:
		case ExecutingRoutineEvaluateDataVerificationCertificateStart:
		case WritingCodingServiceSFunctionCodingWriteDump:
		case WritingSCNToECU:
		case ExecutingRoutineVerifySignatureStart:
			final Set<ScnSecureCodingJobTask> steps = scnSecureCodingJobResults.getSteps();
			// The stored id has its dots removed before the comparison. A step whose id is already
			// present is dropped, even if its result differs.
			if (checkContainsStep(steps, taskId)) {
				logger.debug("Still collected Step=" + taskId);
			} else {
				logger.debug("added Step task=" + taskId);
				steps.add(task);
			}
			break;
			
		case OverallResult:
			// The first overall result is kept, and later ones are dropped.
			if (hasOverallResult()) {
				logger.debug("Still collected OverallResult=" + taskId);
			} else {
				logger.info("added Step task=" + taskId);
				scnSecureCodingJobResults.setOverallResult(task);
			}
			break;

		case VariantCodingStatus:
			if (hasVariantCodingStatus()) {
				logger.debug("Still collected VariantCodingStatus=" + taskId);
			} else {
				logger.info("added Step task=" + taskId);
				scnSecureCodingJobResults.setVariantCodingStatus(task);
			}
			break;

		default:
			logger.error("unkonwn task type name= " + taskId);
		}
		
		
	}

	private boolean isOverallResult(String name) {
		if (ScnSecureCodingTaskType.getTaskById(name) == ScnSecureCodingTaskType.OverallResult) {
			return true;
		}
		return false;
	}

	private boolean isStep(String name) {
		return "Step".equals(name);
	}

	private boolean isResult(final String name) {
		return "Result".equals(name);
	}

	private boolean checkContainsStep(final Set<ScnSecureCodingJobTask> steps, final String taskIdToAddCandidate) {
		final long count = steps.stream().filter(result -> check(result, taskIdToAddCandidate)).count();
		if (count > 0) {
			return true;
		}
		return false;
	}

	private boolean check(final ScnSecureCodingJobTask listResult, final String taskIdToAddCandidate) {
		// Example: a stored id "Writing SCN to ECU." compares as "Writing SCN to ECU".
		final String task = listResult.getId().replace(".", "");
		final boolean isEqual = task.equals(taskIdToAddCandidate);
		return isEqual;
	}

	private boolean isScnSecureCodingTask(String name) {
		if(ScnSecureCodingTaskType.getTaskById(name) != ScnSecureCodingTaskType.Undefined) {
			return true;
		}
		return false;
	}

	private boolean hasOverallResult() {
		if (scnSecureCodingJobResults.getOverallResult() != null) {
			return true;
		}
		return false;
	}

	private boolean hasVariantCodingStatus() {
		if (scnSecureCodingJobResults.getVariantCodingStatus() != null) {
			return true;
		}
		return false;
	}

	private final class TaskCollector implements IConsum {
		@Override
		public void consume(String name, String value) {
			// "Result" is checked first, so it never changes currentTask. The Result only takes
			// the id set by the last Step or task name.
			if (isResult(name)) {
				final ScnSecureCodingJobTask task = new ScnSecureCodingJobTask(currentTask);
				task.setResult(value);
				addTaskToCodingjobResults(task);
			} else if (isOverallResult(name)) {
				final ScnSecureCodingJobTask task = new ScnSecureCodingJobTask(name);
				task.setResult(value);
				addTaskToCodingjobResults(task);
			} else if (isStep(name)) {
				// The enum ids contain no dots, so stripping them lets a value like "Read VIN from
				// ecu." still match ReadVINFromEcu.
				final String task = value.replace(".", "");
				currentTask = task;
			} else if(isScnSecureCodingTask(name)){
				currentTask = name;
			}

		}
	}

	interface IConsum {
		void consume(final String name, final String value);
	}
}
