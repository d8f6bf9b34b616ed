/* Stand-in for the diagnosis host runtime (not available here): the base of the tactics that are plain atoms. Unless a subclass runs something, executing hands the default
 * result to the listener. */
package com.teradyne.ds.gradex.tactic;

import com.teradyne.ds.gradex.atom.GrAtom;

public class TacticSupport extends GrAtom implements TacticModel {

	private static final long serialVersionUID = 1L;

	@Override
	public void execute(TacticContext context, TacticListener listener) {
		listener.tacticComplete(defaultResult);
	}

	/** The result the tactic ends with when it is disabled. */
	public TacticResult getDisabledResult() {
		return defaultResult;
	}

	@Override
	public TacticResult[] getResults() {
		return defaultResults;
	}
}
