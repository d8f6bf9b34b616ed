/* Stand-in for the diagnosis host runtime (not available here): the result a presenter ended with: a tactic result, a result type, or null for the default result. */
package com.teradyne.ds.gradex.presentation;

import java.util.EventObject;

public class PresenterResultEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	private final transient Object result;

	public PresenterResultEvent(Object source, Object result) {
		super(source);
		this.result = result;
	}

	public Object getResult() {
		return result;
	}
}
