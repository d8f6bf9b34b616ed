/* Stand-in for the diagnosis host runtime (not available here): the short test tool: reads the fault codes of all ECUs; keeps the result of its first run (the entry test) and of its last run; before it ran, its result is
 * not available. */
package com.teradyne.ds.gradex.dtcReader.shortTestTool;

import com.teradyne.ds.gradex.atom.ContainerAtom;

import java.util.List;

public class ShortTestTool extends ContainerAtom {

	private static final long serialVersionUID = 1L;

	private transient ShortTestToolResult entryResult;
	private transient ShortTestToolResult lastResult;

	public synchronized void setShortTestToolResult(ShortTestToolResult result) {
		if (entryResult == null) {
			entryResult = result;
		}
		lastResult = result;
	}

	public synchronized ShortTestToolResult getShortTestToolResult() {
		return lastResult != null ? lastResult : new ShortTestToolResult(ShortTestToolResult.Status.NOTAVAILABLE, null, List.of());
	}

	public synchronized ShortTestToolResult getEntryShortTestToolResult() {
		return entryResult;
	}
}
