/* Stand-in for the diagnosis host runtime (not available here): the result of a short test: when it ran, whether it is available, and what it read from each ECU. */
package com.teradyne.ds.gradex.dtcReader.shortTestTool;

import java.util.ArrayList;
import java.util.List;

import com.teradyne.ds.gradex.dtcReader.common.DtcContainer;

public class ShortTestToolResult {

	public enum Status {
		AVAILABLE, NOTAVAILABLE
	}

	private final Status status;
	private final Long time;
	private final List<DtcContainer> dtcContainerList;

	public ShortTestToolResult(Status status, Long time, List<DtcContainer> dtcContainerList) {
		this.status = status;
		this.time = time;
		this.dtcContainerList = new ArrayList<>(dtcContainerList);
	}

	public Status getStatus() {
		return status;
	}

	public Long getTime() {
		return time;
	}

	public List<DtcContainer> getDtcContainerList() {
		return dtcContainerList;
	}
}
