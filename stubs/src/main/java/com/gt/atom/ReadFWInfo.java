/* Stand-in for the diagnosis host runtime (not available here): the tool atom that reads an ECU's firmware information; its folders hold what was read. */
package com.gt.atom;

import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;

public class ReadFWInfo extends ContainerTacticSupport {

	private static final long serialVersionUID = 1L;
}
