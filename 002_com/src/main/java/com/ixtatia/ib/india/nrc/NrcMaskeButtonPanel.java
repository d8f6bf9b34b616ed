/*
 * Builds a white panel with two left-aligned buttons that start with no text, stacked in one
 * column: the lupe button on top and the questionmark button below it. Their label, icon and
 * behaviour come only from the actions later bound through the two bind methods, which the
 * containing content panel calls after construction.
 */
package com.ixtatia.ib.india.nrc;

import com.ixtatia.ib.ui.factories.PureSwingComponentFactory;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

class NrcMaskeButtonPanel extends JPanel {

	/**
	 * serial VersionID
	 */
	private static final long serialVersionUID = 1L;

	/** Lupe button */
	private JButton lupeButton;

	private JButton questionmarkButton;

	public NrcMaskeButtonPanel() {
		setName("NrcMaskeContentPanel");
		createPanel();
	}

	private void createPanel() {
		this.setBackground(Color.WHITE);
		this.setLayout(new GridBagLayout());

		lupeButton = createLupe();
		// Row 0 with horizontal fill and weightx 1, so the button stretches to the panel width.
		this.add(lupeButton, new ExtGridBagConstraints(0, 0).setWeight(1, 0).setInsets(new Insets(0, 0, 0, 0))
				.setAnchor(GridBagConstraints.WEST).setFill(GridBagConstraints.HORIZONTAL));

		questionmarkButton = createFragezeichen();

		// Row 1, with a 5 pixel top inset that separates it from the lupe button.
		this.add(questionmarkButton, new ExtGridBagConstraints(0, 1).setWeight(1, 0).setInsets(new Insets(5, 0, 0, 0))
				.setAnchor(GridBagConstraints.WEST).setFill(GridBagConstraints.HORIZONTAL));
	}

	private JButton createFragezeichen() {
		JButton btn = new PureSwingComponentFactory().createButton("");
		btn.setName("NrcMaskeButtonQuestionmark");
		btn.setHorizontalAlignment(SwingConstants.LEFT);
		return btn;
	}

	private JButton createLupe() {
		JButton btn = new PureSwingComponentFactory().createButton("");
		btn.setName("NrcMaskeButtonLupe");
		btn.setHorizontalAlignment(SwingConstants.LEFT);
		return btn;
	}

	void bindLupeAction(AbstractAction action) {
		// Swing's setAction copies the action's text, icon and enabled state onto the button and
		// makes the action its click handler, replacing any earlier action.
		lupeButton.setAction(action);
	}

	void bindQuestionmarkAction(AbstractAction action) {
		questionmarkButton.setAction(action);
	}

}
