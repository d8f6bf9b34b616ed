/*
 * Builds a white hint box with a header label above five hint labels stacked in one column, each
 * label made by the component factory taken from the service registry. The constructor lays
 * everything out once; afterwards the six setters only replace label text, and
 * BusinessCaseHintPanelController uses them to fill or blank each row for a business case. Until
 * then the labels show the default texts of the general hint and of the five exchange hints.
 */
package com.ixtatia.ib.india.asc.onlineoffline.module.views.businesscase;

import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineTBID;
import com.ixtatia.ib.ui.components.ComponentFactory;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public class BusinessCaseHintPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Header followed by hint rows 1 to 5; the constructor places them in rows 0 to 5 of the
	 * bordered inner panel in that order, which is not the order the fields are declared in.
	 */
	private final JLabel lblHeaderHint;
	private final JLabel lblHint1Text;
	private final JLabel lblHint2Text;
	private final JLabel lblHint4Text;
	private final JLabel lblHint5Text;
	private final JLabel lblHint3Text;

	public BusinessCaseHintPanel() {

		// The factory is looked up once per construction and makes every label below, so the
		// registry must already hold a GuiComponentService when this panel is built.
		ComponentFactory componentFactory = ServiceRegistry.INSTANCE
				.getService(GuiComponentService.class).getComponentFactory();

		setName("BusinessCaseHintPanel");
		setBackground(Color.WHITE);
		GridBagLayout gridBagLayout = new GridBagLayout();
		// Column 0 is at least 450 pixels wide and gets no extra space, while column 1 takes all
		// surplus width, so on a wide parent the hint box keeps its width at the left instead of
		// stretching; no component is placed in column 1 or 2.
		gridBagLayout.columnWidths = new int[] { 450, 0, 0 };
		gridBagLayout.rowHeights = new int[2];
		gridBagLayout.columnWeights = new double[] { 0.0, 1.0,
				Double.MIN_VALUE };
		gridBagLayout.rowWeights = new double[] { 0.0, Double.MIN_VALUE };
		setLayout(gridBagLayout);

		// Bordered inner box holding all six labels; horizontal fill makes it span the whole of
		// column 0 while its height follows the labels, and the 5-pixel right inset keeps it clear
		// of column 1.
		JPanel panelContent = new JPanel();
		panelContent.setBackground(Color.WHITE);
		panelContent.setBorder(new LineBorder(Color.LIGHT_GRAY));
		GridBagConstraints gbc_panelContent = new GridBagConstraints();
		gbc_panelContent.fill = GridBagConstraints.HORIZONTAL;
		gbc_panelContent.insets = new Insets(0, 0, 0, 5);
		gbc_panelContent.gridx = 0;
		gbc_panelContent.gridy = 0;
		add(panelContent, gbc_panelContent);
		GridBagLayout gbl_panelContent = new GridBagLayout();
		gbl_panelContent.columnWidths = new int[2];
		gbl_panelContent.rowHeights = new int[7];
		// One column taking all width and six rows, 0 to 5, kept at their preferred heights; the
		// last weight entry only pads the array past the used rows.
		gbl_panelContent.columnWeights = new double[] { 1.0, Double.MIN_VALUE };
		gbl_panelContent.rowWeights = new double[] { 0.0, 0.0, 0.0, 0.0, 0.0,
				0.0, Double.MIN_VALUE };
		panelContent.setLayout(gbl_panelContent);

		// The header starts with the general hint default text and gets padding on every side but
		// the bottom.
		lblHeaderHint = componentFactory.createLabel(OnlineOfflineTBID.HINT
				.getDefaultText());
		lblHeaderHint.setBorder(new EmptyBorder(5, 5, 0, 5));
		GridBagConstraints gbc_lblHeaderHint = new GridBagConstraints();
		gbc_lblHeaderHint.fill = GridBagConstraints.HORIZONTAL;
		gbc_lblHeaderHint.insets = new Insets(0, 0, 5, 0);
		gbc_lblHeaderHint.gridx = 0;
		gbc_lblHeaderHint.gridy = 0;
		panelContent.add(lblHeaderHint, gbc_lblHeaderHint);

		// Each hint label starts with its exchange default text and gets 5 pixels of left and
		// right padding; the 5-pixel bottom inset separates it from the next row.
		lblHint1Text = componentFactory.createLabel(
				OnlineOfflineTBID.EXCHANGE_HINT_1.getDefaultText(), true);
		lblHint1Text.setBorder(new EmptyBorder(0, 5, 0, 5));
		GridBagConstraints gbc_lblHint1Text = new GridBagConstraints();
		gbc_lblHint1Text.fill = GridBagConstraints.BOTH;
		gbc_lblHint1Text.insets = new Insets(0, 0, 5, 0);
		gbc_lblHint1Text.gridx = 0;
		gbc_lblHint1Text.gridy = 1;
		panelContent.add(lblHint1Text, gbc_lblHint1Text);

		lblHint2Text = componentFactory.createLabel(
				OnlineOfflineTBID.EXCHANGE_HINT_2.getDefaultText(), true);
		lblHint2Text.setBorder(new EmptyBorder(0, 5, 0, 5));
		GridBagConstraints gbc_lblHint2Text = new GridBagConstraints();
		gbc_lblHint2Text.fill = GridBagConstraints.BOTH;
		gbc_lblHint2Text.insets = new Insets(0, 0, 5, 0);
		gbc_lblHint2Text.gridx = 0;
		gbc_lblHint2Text.gridy = 2;
		panelContent.add(lblHint2Text, gbc_lblHint2Text);

		lblHint3Text = componentFactory.createLabel(
				OnlineOfflineTBID.EXCHANGE_HINT_3.getDefaultText(), true);
		lblHint3Text.setBorder(new EmptyBorder(0, 5, 0, 5));
		GridBagConstraints gbc_lblHint3Text = new GridBagConstraints();
		gbc_lblHint3Text.fill = GridBagConstraints.BOTH;
		gbc_lblHint3Text.insets = new Insets(0, 0, 5, 0);
		gbc_lblHint3Text.gridx = 0;
		gbc_lblHint3Text.gridy = 3;
		panelContent.add(lblHint3Text, gbc_lblHint3Text);

		lblHint4Text = componentFactory.createLabel(
				OnlineOfflineTBID.EXCHANGE_HINT_4.getDefaultText(), true);
		lblHint4Text.setBorder(new EmptyBorder(0, 5, 0, 5));
		GridBagConstraints gbc_lblHint4Text = new GridBagConstraints();
		// Unlike the other hint rows, row 4 fills only horizontally, so its label keeps its
		// preferred height inside its cell.
		gbc_lblHint4Text.fill = GridBagConstraints.HORIZONTAL;
		gbc_lblHint4Text.insets = new Insets(0, 0, 5, 0);
		gbc_lblHint4Text.gridx = 0;
		gbc_lblHint4Text.gridy = 4;
		panelContent.add(lblHint4Text, gbc_lblHint4Text);

		lblHint5Text = componentFactory.createLabel(
				OnlineOfflineTBID.EXCHANGE_HINT_5.getDefaultText(), true);
		// The last row has no bottom inset; the 5-pixel bottom padding in its border keeps the
		// text off the line border instead.
		lblHint5Text.setBorder(new EmptyBorder(0, 5, 5, 5));
		GridBagConstraints gbc_lblHint5Text = new GridBagConstraints();
		gbc_lblHint5Text.fill = GridBagConstraints.BOTH;
		gbc_lblHint5Text.gridx = 0;
		gbc_lblHint5Text.gridy = 5;
		panelContent.add(lblHint5Text, gbc_lblHint5Text);

	}

	/**
	 * Each setter only replaces one label's text, with no check on the value; the controller
	 * passes mapped HTML, or an empty string to blank a row.
	 */
	public void setHeaderHintText(String text) {
		lblHeaderHint.setText(text);
	}

	public void setHint1Text(String text) {
		lblHint1Text.setText(text);
	}

	public void setHint2Text(String text) {
		lblHint2Text.setText(text);

	}

	public void setHint3Text(String text) {
		lblHint3Text.setText(text);

	}

	public void setHint4Text(String text) {
		lblHint4Text.setText(text);

	}

	public void setHint5Text(String text) {
		lblHint5Text.setText(text);

	}
}
