/* Stand-in for the diagnosis host runtime (not available here): the attributes of an observer run in a tactic context for an atom. */
package com.teradyne.ds.gradex.interactor;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.TacticContext;

public class DefaultObserverAttributes implements ObserverAttributes {

	private final TacticContext tacticContext;
	private final GrAtom atom;
	private Object requestParameters;

	public DefaultObserverAttributes(TacticContext tacticContext, GrAtom atom) {
		this.tacticContext = tacticContext;
		this.atom = atom;
	}

	@Override
	public void setRequestParameters(Object requestParameters) {
		this.requestParameters = requestParameters;
	}
}
