/* Stand-in for the diagnosis host runtime (not available here): the base of the tactics that hold child atoms (their folders and variables). Unless a subclass runs something,
 * executing hands the default result to the listener. A tactic is attached while it is placed in a container. */
package com.teradyne.ds.gradex.tactic;

import com.teradyne.ds.gradex.atom.GrObject;
import com.teradyne.ds.gradex.presentation.PresenterModel;

public class ContainerTacticSupport extends GrObject implements TacticModel, PresenterModel {

	private static final long serialVersionUID = 1L;

	@Override
	public void execute(TacticContext context, TacticListener listener) throws Exception {
		listener.tacticComplete(defaultResult);
	}

	@Override
	public TacticResult[] getResults() {
		return defaultResults;
	}

	public boolean isAttached() {
		return getOwner() != null;
	}
}
