/* Stand-in for the diagnosis host runtime (not available here): a tactic that writes an entry into the protocol. */
package com.teradyne.ds.gradex.dataCollection;

import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;

public class LogManuallyTactic extends ContainerTacticSupport {

	private static final long serialVersionUID = 1L;
}
