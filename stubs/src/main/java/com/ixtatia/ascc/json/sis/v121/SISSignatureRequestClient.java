/* Replacement for the ASCC client library (served by no registry): JSON data class SISSignatureRequestClient, with the members its callers use. */
package com.ixtatia.ascc.json.sis.v121;

import java.time.OffsetDateTime;

public class SISSignatureRequestClient {

	private String appName;
	private String appVersion;
	private OffsetDateTime requestCreationTime;
	private String requestId;
	private String sessionId;
	private String taskMode;
	private int taskProcess;

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public OffsetDateTime getRequestCreationTime() {
		return requestCreationTime;
	}

	public void setRequestCreationTime(OffsetDateTime requestCreationTime) {
		this.requestCreationTime = requestCreationTime;
	}

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getTaskMode() {
		return taskMode;
	}

	public void setTaskMode(String taskMode) {
		this.taskMode = taskMode;
	}

	public int getTaskProcess() {
		return taskProcess;
	}

	public void setTaskProcess(int taskProcess) {
		this.taskProcess = taskProcess;
	}
}
