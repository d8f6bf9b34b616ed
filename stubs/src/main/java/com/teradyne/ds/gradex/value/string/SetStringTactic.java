/* Stand-in for the diagnosis host runtime (not available here): a tactic that sets a string variable (given by reference) to its text. */
package com.teradyne.ds.gradex.value.string;

import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticSupport;
import com.teradyne.ds.gradex.value.StringVariable;

public class SetStringTactic extends TacticSupport {

	private static final long serialVersionUID = 1L;

	private Object variable;
	private String text;

	public void setVariable(Object reference) {
		this.variable = reference;
	}

	public void setText(String text) {
		this.text = text;
	}

	/** The variable the tactic sets, resolved from its reference; null if it cannot be resolved. */
	public Object getVariableAsObject() {
		return getRefObject(variable, Object.class);
	}

	@Override
	public void execute(TacticContext context, TacticListener listener) {
		Object target = getVariableAsObject();
		if (target instanceof StringVariable) {
			((StringVariable) target).setStringValue(text);
		}
		listener.tacticComplete(defaultResult);
	}
}
