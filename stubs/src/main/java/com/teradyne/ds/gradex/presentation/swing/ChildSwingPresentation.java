/* Stand-in for the diagnosis host runtime (not available here): a presentation embedded in a presenter of its parent presentation: it has no window of its own and shares
 * the parent's session. */
package com.teradyne.ds.gradex.presentation.swing;

import com.teradyne.ds.gradex.message.MessageModel;

public class ChildSwingPresentation extends SwingPresentation {

	public ChildSwingPresentation(SwingPresentation parent) {
		super(parent.getSession());
	}

	@Override
	protected void showWindow(MessageModel title) {
		// shown inside the parent's presenter
	}
}
