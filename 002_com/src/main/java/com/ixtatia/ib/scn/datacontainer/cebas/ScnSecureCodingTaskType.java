/*
 * Lists each task a secure coding job can report, with the exact text id the job uses, and flags
 * nine of them as steps. getTaskById does a linear, case-sensitive exact match and returns
 * Undefined for any unknown id, including null, since equals(null) is false. getStepTaskSize
 * counts the step-flagged constants, which sets how many steps the collector needs for a complete
 * result.
 */
package com.ixtatia.ib.scn.datacontainer.cebas;

enum ScnSecureCodingTaskType {

	VariantCodingStatus("VariantCodingStatus", false), OverallResult("OverallResult", false),
	ParsingCodingInputFile("Parsing coding input file",  true),
	ReadBackendSubjectKeyIdentifierFromECU("Read Backend Subject Key Identifier from ECU",  true),
	ReadVINFromEcu("Read VIN from ecu",  true),
	PrepareCodingServices("Prepare coding services",  true),
	GetCodingSignatureAndCodingCertificateFromZenZefi("Get coding signature and coding certificate from ZenZefi",  true),
	ExecutingRoutineEvaluateDataVerificationCertificateStart("Executing routine Evaluate_Data_Verification_Certificate_Start",  true),
	WritingCodingServiceSFunctionCodingWriteDump("Writing coding service: Function_Coding_Write_Dump",  true),
	WritingSCNToECU("Writing SCN to ECU",  true),
	ExecutingRoutineVerifySignatureStart("Executing routine Verify_Signature_Start",  true),
	Undefined("no task found", false);

	private final String taskId;
	private final boolean isStep;

	private ScnSecureCodingTaskType(String taskId, boolean isStep) {
		this.taskId = taskId;
		this.isStep = isStep;
	}

	static ScnSecureCodingTaskType getTaskById(final String taskId) {
		for (final ScnSecureCodingTaskType task : values()) {
			final boolean equals = task.taskId.equals(taskId);
			if (equals) {
				return task;
			}
		}
		return Undefined;
	}

	public String getTaskId() {
		return taskId;
	}

	/**
	 * Adding or removing a step-flagged constant changes the number of steps the collector
	 * requires before it reports complete.
	 */
	static int getStepTaskSize() {
		int stepIndex = 0;
		for (final ScnSecureCodingTaskType task : values()) {
			if (task.isStep) {
				stepIndex++;
			}
		}
		return stepIndex;
	}


}
