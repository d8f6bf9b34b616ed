/* Stand-in for the diagnosis host runtime (not available here): a press of a control button (OK, back) of a presenter's control pane. */
package com.teradyne.ds.gradex.presentation.controls;

import java.util.EventObject;

public class PresenterControlEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	public PresenterControlEvent(Object source) {
		super(source);
	}
}
