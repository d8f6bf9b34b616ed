/*
 * Records one ECU action step for the job documentation: which action it was, its result, and a
 * header and value text. The result starts as UNKNOWN and is replaced through setActionState once
 * the outcome is known.
 */
package com.ixtatia.ib.main.jobDocumentation.data;

import java.io.Serializable;

public class JobDocuEcuActionStep implements Serializable {
	private static final long serialVersionUID = 6026730786582976122L;
	private String header;
	private String value;
	private EcuActionStepResult actionState;
	private EcuActionStep action;

	/**
	 * Outcome of a step; each constant carries a lowercase description string returned by
	 * getDescription.
	 */
	public enum EcuActionStepResult {
		FAILED("failed"), INTERRUPTED_BY_USER("interrupted"), SUCCESS("success"), UNKNOWN("unknown");

		private final String description;

		private EcuActionStepResult(String description) {
			this.description = description;
		}

		public String getDescription() {
			return description;
		}
	}

	public enum EcuActionStep {
		EXCHANGE, PROGRAMMING, MANUAL_CODING, SCN, FBS4, IMMOBILIZER, SEC_OC;
	}

	public JobDocuEcuActionStep(EcuActionStep action) {
		this.action = action;
		// Every new step starts as UNKNOWN, so getActionState returns null only if null is set
		// explicitly.
		this.actionState = EcuActionStepResult.UNKNOWN;
	}

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getValue() {
		return this.value;
	}

	public void setActionState(EcuActionStepResult actionState) {
		this.actionState = actionState;
	}

	public EcuActionStepResult getActionState() {
		return this.actionState;
	}

	public void setAction(EcuActionStep action) {
		this.action = action;
	}

	public EcuActionStep getAction() {
		return this.action;
	}
}
