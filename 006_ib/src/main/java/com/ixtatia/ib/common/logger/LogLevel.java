package com.ixtatia.ib.common.logger;

/**
 * DEFAULT is listed apart from the four severities, which run from least to most severe.
 */
public enum LogLevel {
	DEFAULT("info"), DEBUG("debug"), INFO("info"), WARN("warn"), ERROR("error");

	/** Name of the IBProtocol method that logs at this level; DEFAULT logs as info. */
	private final String methodName;

	LogLevel(String methodName) {
		this.methodName = methodName;
	}

	public String getMethodName() {
		return methodName;
	}
}
