/* Stand-in for the diagnosis host runtime (not available here): ends a tactic when the presenter of its model ends: removes the model from the presentation and hands the
 * presenter's result (or exception) to the tactic's listener. */
package com.teradyne.ds.gradex.presentation;

import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.tactic.SimpleTacticResult;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticModel;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.tactic.TacticResultType;

public class SimplePresenterListener implements PresenterListener {

	private final Presentation presentation;
	private final PresenterModel model;
	private final TacticListener tacticListener;

	public SimplePresenterListener(Presentation presentation, PresenterModel model, TacticListener tacticListener) {
		this.presentation = presentation;
		this.model = model;
		this.tacticListener = tacticListener;
	}

	@Override
	public void notifyResult(PresenterResultEvent event) {
		presentation.removePresenterModel(model, this);
		Object result = event.getResult();
		if (result instanceof TacticResult) {
			tacticListener.tacticComplete((TacticResult) result);
		} else if (result instanceof TacticResultType) {
			tacticListener.tacticComplete(new SimpleTacticResult((TacticResultType) result));
		} else {
			tacticListener.tacticComplete(TacticModel.defaultResult);
		}
	}

	@Override
	public void presenterException(ExceptionEvent event) {
		presentation.removePresenterModel(model, this);
		tacticListener.tacticException(event);
	}
}
