/*
 * Plain mutable holder for the statistic information of a request, implementing
 * BackendRequestData.StatisticInformation with one field per getter and setter pair. No value is
 * validated or defaulted. Every field starts as null, and each setter stores its argument as
 * given, null included.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend;

import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendRequestData;

public class StatisticInformationImpl implements BackendRequestData.StatisticInformation {

	private String platform;
	private String name;
	private String patch;
	private String version;
	private String mode;
	private String process;
	private String step;
	private String sessionId;
	private String requestId;

	@Override
	public String getPlatform() {
		return this.platform;
	}

	@Override
	public void setPlatform(String val) {
		this.platform = val;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public void setName(final String val) {
		this.name = val;
	}

	@Override
	public String getPatch() {
		return this.patch;
	}

	@Override
	public void setPatch(final String val) {
		this.patch = val;
	}

	@Override
	public String getVersion() {
		return this.version;
	}

	@Override
	public void setVersion(final String val) {
		this.version = val;
	}

	@Override
	public String getMode() {
		return this.mode;
	}

	@Override
	public void setMode(final String val) {
		this.mode = val;
	}

	@Override
	public String getProcess() {
		return this.process;
	}

	@Override
	public void setProcess(final String val) {
		this.process = val;
	}

	@Override
	public String getStep() {
		return this.step;
	}

	@Override
	public void setStep(final String val) {
		this.step = val;
	}

	@Override
	public String getSessionId() {
		return this.sessionId;
	}

	@Override
	public void setSessionId(String val) {
		this.sessionId = val;
	}

	@Override
	public String getRequestId() {
		return this.requestId;
	}

	@Override
	public void setRequestId(String val) {
		this.requestId = val;
	}

	@Override
	public String toString() {
		// Lists all nine fields in declaration order. Unset fields print as null, because
		// StringBuilder.append renders a null String as "null" instead of throwing.
		StringBuilder str = new StringBuilder();
		str.append("StatisticInformation [platform=");
		str.append(this.platform);
		str.append(", name=");
		str.append(this.name);
		str.append(", patch= ");
		str.append(this.patch);
		str.append(", version=");
		str.append(this.version);
		str.append(", mode=");
		str.append(this.mode);
		str.append(", process=");
		str.append(this.process);
		str.append(", step=");
		str.append(this.step);
		str.append(", sessionId=");
		str.append(this.sessionId);
		str.append(", requestId=");
		str.append(this.requestId);
		str.append("]");

		return str.toString();
	}
}
