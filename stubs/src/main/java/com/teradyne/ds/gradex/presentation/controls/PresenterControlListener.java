/* Stand-in for the diagnosis host runtime (not available here): receives the presses of the control buttons of a presenter's control pane. */
package com.teradyne.ds.gradex.presentation.controls;

public interface PresenterControlListener {

	void okAction(PresenterControlEvent event);

	void backAction(PresenterControlEvent event);
}
