/* Stand-in for the diagnosis host runtime (not available here): the base of the presenters that give a Swing component for a tactic model, shown inside another presenter;
 * exceptions go to the presentation they run in. */
package com.teradyne.ds.gradex.authoring;

import javax.swing.JComponent;

import com.teradyne.ds.gradex.presentation.Presentation;
import com.teradyne.ds.gradex.tactic.TacticModel;

public abstract class AbstractSwingComponentPresenter {

	private Object object;
	private Presentation presenterContext;

	/** The object the component shows. */
	public void setObject(Object object) {
		this.object = object;
	}

	public Presentation getPresenterContext() {
		return presenterContext;
	}

	public abstract JComponent getContent(TacticModel model);
}
