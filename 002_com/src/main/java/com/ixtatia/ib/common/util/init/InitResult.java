/*
 * Immutable record of one initialization step: its sequence id, task description, severity, and an
 * optional message and exception. Only code in this package can construct it. The description and
 * type must be non-null, while the message and exception may be null, and the getters for those
 * two are also package-private.
 */
package com.ixtatia.ib.common.util.init;

import com.google.common.base.Preconditions;

public class InitResult {
	private final int initResultId;
	private final String taskDescription;
	private final InitResultType resultType;
	private final String message;
	private final Exception exception;

	InitResult(int initResultId, String taskDescription, InitResultType resultType, String message, Exception exception) {
		Preconditions.checkNotNull(taskDescription, "taskDescription may not be null");
		Preconditions.checkNotNull(resultType, "resultType may not be null");
		
		this.initResultId = initResultId;
		this.taskDescription = taskDescription;
		this.resultType = resultType;
		this.message = message;
		this.exception = exception;
	}

	public String getTaskDescription() {
		return taskDescription;
	}

	public InitResultType getResultType() {
		return resultType;
	}

	String getMessage() {
		return message;
	}

	Exception getAttachedException() {
		return exception;
	}
	
	public int getInitResultId() {
		return initResultId;
	}

}
