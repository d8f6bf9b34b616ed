/* Stand-in for the diagnosis host runtime (not available here): the pane in which a presentation shows the components of its presenters. */
package com.teradyne.ds.gradex.presentation.controls;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class PresentationPane extends JPanel {

	private static final long serialVersionUID = 1L;

	public PresentationPane() {
		super(new BorderLayout());
	}
}
