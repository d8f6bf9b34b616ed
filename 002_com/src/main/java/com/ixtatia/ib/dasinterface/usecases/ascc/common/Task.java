/*
 * Mutable holder of a task's process, mode and step text. All three start as null, and nothing in
 * this class applies a default.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc.common;

/**
 * The task a DAS request belongs to; process defaults to "IB" and mode to "Online".
 */
public class Task {

	private String process;
	private String mode;
	private String step;

	public String getProcess() {
		return process;
	}

	public void setProcess(String process) {
		this.process = process;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getStep() {
		return step;
	}

	public void setStep(String step) {
		this.step = step;
	}
}
