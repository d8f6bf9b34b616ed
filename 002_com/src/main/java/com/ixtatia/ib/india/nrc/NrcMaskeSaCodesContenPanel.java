/*
 * Builds the white content area of the vedoc-code screen as one column: a heading, a separator, a
 * SACODE subheading, an explanatory label and a text area for the codes. createContent numbers the
 * rows in the order the components are added, and every component fills its cell. update replaces
 * the text area's content with the given codes joined by a vertical bar and turns on line wrapping
 * so that a long list breaks across lines.
 */
package com.ixtatia.ib.india.nrc;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.config.Configurator;
import com.ixtatia.ib.ui.components.config.HeadingConfiguration;
import com.ixtatia.ib.ui.components.config.SubHeadingConfiguration;
import com.ixtatia.ib.ui.components.config.TextComponentConfigurator;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.ixtatia.ib.ui.util.GuiUtilities;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextArea;

class NrcMaskeSaCodesContenPanel extends JPanel {

	private static final long serialVersionUID = -9124216939030816709L;
	private final ITextBlockMapper textBlockMapper;
	private final ComponentFactory componentFactory;

	private JTextArea saLabel;
	private final GuiUtilities utils;

	NrcMaskeSaCodesContenPanel(ITextBlockMapper textBlockMapper, ComponentFactory componentFactory) {

		this.textBlockMapper = textBlockMapper;
		this.componentFactory = componentFactory;

		// Created before createContent, which uses it for the explanatory label.
		this.utils = new GuiUtilities(componentFactory, textBlockMapper);

		setBackground(Color.WHITE);

		createContent();

	}

	private void createContent() {
		this.setLayout(new GridBagLayout());

		// Post-increment gives rows 0 to 4 in the order the components are added.
		int rowCount = 0;

		addContentPanel(rowCount++, createHeader());
		addContentPanel(rowCount++, new JSeparator());
		addContentPanel(rowCount++, createSubHeader());
		addContentPanel(rowCount++,
				utils.createLabel(textBlockMapper.getText(TBIDs.NRC_VCODES_CODESINVEDOC)));
		// Kept in a field because update writes into it later; it starts with empty text.
		saLabel = componentFactory.createTextArea("", true);
		addContentPanel(rowCount++, saLabel);

	}

	private JLabel createSubHeader() {
		JLabel headerSubLabel = componentFactory.createLabel(textBlockMapper.getText(TBIDs.SACODE));
		headerSubLabel.setBackground(Color.WHITE);
		TextComponentConfigurator.configure(headerSubLabel).as(new Configurator[] { new SubHeadingConfiguration() });
		return headerSubLabel;
	}

	private JLabel createHeader() {

		JLabel headerLabel = componentFactory.createLabel(textBlockMapper.getText(TBIDs.NRC_CODEINPUT_HEADING));
		headerLabel.setBackground(Color.WHITE);

		TextComponentConfigurator.configure(headerLabel).as(new Configurator[] { new HeadingConfiguration() });

		return headerLabel;
	}

	/**
	 * A null component is skipped, but the caller has already used up that row number.
	 */
	private void addContentPanel(int nextRow, JComponent componentToAdd) {

		if (null != componentToAdd) {

			// Every row gets weight 1,1 and fills in both directions, so spare space is shared
			// among the rows.
			this.add(componentToAdd, new ExtGridBagConstraints(0, nextRow).setWeight(1, 1).setInsets(new Insets(0, 0, 0, 0))
					.setAnchor(GridBagConstraints.LINE_START).setFill(GridBagConstraints.BOTH));

		}

	}

	/**
	 * For example, codes A, B and C show as "A | B | C"; an empty list gives empty text, and a
	 * null list makes String.join throw NullPointerException.
	 */
	void update(List<String> saCodes) {
		String codesFormatted = String.join(" | ", saCodes);
		saLabel.setText(codesFormatted);
		saLabel.setLineWrap(true);

	}

}
