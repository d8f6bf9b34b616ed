/* Stand-in for the diagnosis host runtime (not available here): shows a model in a Swing component. */
package com.teradyne.ds.gradex.presentation;

import javax.swing.JComponent;

public interface SwingPresenter {

	PresenterModel getModel();

	JComponent getComponent();
}
