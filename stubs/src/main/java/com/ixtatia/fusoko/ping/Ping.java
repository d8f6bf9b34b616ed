/* Replacement for the maker's ping library (served by no registry): the ping tactic, which asks the vehicle's ECUs who is there. It holds its ECUs in a folder and keeps the ECUs found by its last run; no ECU answers here. */
package com.ixtatia.fusoko.ping;

import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Ping extends ContainerTacticSupport {

	private static final long serialVersionUID = 1L;

	private Map<String, FoundEcu> lastPingResult = new HashMap<>();

	/** The folder holding the ECUs this ping can ask. */
	public SimpleInternalFolder getAllPingEcusFolder() {
		return findChild(SimpleInternalFolder.class);
	}

	/** Asks the ECUs (all when null); the ECUs that answer make up the last ping result. */
	public void execute(TacticContext context, TacticListener listener, List<PingEcu> ecus, PingOptions options) throws Exception {
		lastPingResult = new HashMap<>();
		execute(context, listener);
	}

	public Map<String, FoundEcu> getLastPingResult() {
		return lastPingResult;
	}
}
