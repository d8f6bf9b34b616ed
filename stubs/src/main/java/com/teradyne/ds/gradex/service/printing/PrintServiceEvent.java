/* Stand-in for the diagnosis host runtime (not available here): a state change of a print job. */
package com.teradyne.ds.gradex.service.printing;

import java.util.EventObject;

public class PrintServiceEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	public PrintServiceEvent(Object source) {
		super(source);
	}
}
