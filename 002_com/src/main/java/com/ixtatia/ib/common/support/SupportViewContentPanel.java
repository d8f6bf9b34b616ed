/*
 * Builds the white, single-column support panel. One GridBagLayout stacks a header hint, several
 * hint texts, a contact line, a bold system-number line and a support-tool hint with an icon. Each
 * label starts with the default text of its text block id. The whole layout is built in the
 * constructor, so the setters can be called right after construction to replace texts, the hint
 * icon or label visibility.
 */
package com.ixtatia.ib.common.support;

import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.config.Configurator;
import com.ixtatia.ib.ui.components.config.TextAttentionConfiguration;
import com.ixtatia.ib.ui.components.config.TextAttentionType;
import com.ixtatia.ib.ui.components.config.TextBoldConfiguration;
import com.ixtatia.ib.ui.components.config.TextComponentConfigurator;
import com.ixtatia.ib.ui.icon.IbIcons;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class SupportViewContentPanel extends JPanel {

	/**
	 * Leaves a 5-pixel gap below each component placed with it; the header label and the
	 * support-tool hint label are added without it.
	 */
	private static final Insets DEFAULT_INSETS = new Insets(0, 0, 5, 0);

	private static final long serialVersionUID = 1L;

	// start: Member Declaration for WindowBuilder
	private JLabel lblHeaderHint;
	/**
	 * Each label is created in initComponents and kept so the public setters can change its text,
	 * icon or visibility later.
	 */
	private JLabel lblSupportContact;
	private JLabel lblSupportDataRequired;
	private JLabel lblSupportDataCreate;
	private JLabel lblSupportDataSetting;
	private JLabel lblSupportToolButtonHint;
	private JLabel lblSystemNumber;
	// end: Member Declaration for WindowBuilder

	/**
	 * Constructor.
	 */
	public SupportViewContentPanel() {
		initComponents();
	}

	private void initComponents() {
		ComponentFactory componentFactory = ServiceRegistry.INSTANCE.getService(GuiComponentService.class).getComponentFactory();
		// Shared padding of 15 pixels left and 10 right for the hint labels; the contact label
		// gets its own border with the same insets.
		EmptyBorder textPadding = new EmptyBorder(2, 15, 2, 10);

		this.setName("SupportViewContentPanel");
		this.setAlignmentX(JComponent.LEFT_ALIGNMENT);
		this.setBackground(Color.WHITE);
		GridBagLayout gbl_mainPanel = new GridBagLayout();
		// The first column has a minimum width of 430 pixels and weight 1.0, so it takes all spare
		// width.
		gbl_mainPanel.columnWidths = new int[] { 430, 0 };
		gbl_mainPanel.rowHeights = new int[] { 0, 20, 15, 0, 0, 15, 0, 0, 0, 0, 0 };
		gbl_mainPanel.columnWeights = new double[] { 1.0, Double.MIN_VALUE };
		// Only the entry at index 9 has weight 1.0, so that row absorbs all extra height;
		// rowHeights gives minimum heights of 20 and 15 pixels to entries 1, 2 and 5.
		gbl_mainPanel.rowWeights = new double[] { 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0, Double.MIN_VALUE };
		this.setLayout(gbl_mainPanel);


		// start: Header
		lblHeaderHint = componentFactory.createLabel(TBIDs.HINT.getDefaultText());
		TextComponentConfigurator.configure(lblHeaderHint).as(new Configurator[] { new TextAttentionConfiguration(TextAttentionType.CRITICAL, 25) });
		lblHeaderHint.setBorder(new EmptyBorder(10, 10, 2, 10));
		this.add(lblHeaderHint, new ExtGridBagConstraints(0, 1).setAnchor(GridBagConstraints.NORTH).setFill(GridBagConstraints.HORIZONTAL));
		// The glue fillers have zero preferred size and their rows zero weight, so they only add
		// space through the minimum row height and the 5-pixel inset.
		this.add(Box.createVerticalGlue(), new ExtGridBagConstraints(0, 2).setAnchor(GridBagConstraints.NORTH).setFill(GridBagConstraints.HORIZONTAL).setInsets(DEFAULT_INSETS));
		// end: Header

		// start: Support Hint
		lblSupportDataRequired = componentFactory.createLabel(TBIDs.SUPPORT_DATA_REQUIRED.getDefaultText(), true);
		lblSupportDataRequired.setBorder(textPadding);
		this.add(lblSupportDataRequired, new ExtGridBagConstraints(0, 3).setAnchor(GridBagConstraints.NORTH).setFill(GridBagConstraints.HORIZONTAL).setInsets(DEFAULT_INSETS));

		String dataText = TBIDs.SUPPORT_DATA_CREATE_HINT.getDefaultText();
		String dataButtonText = TBIDs.SUPPORT_DATA_CREATE_BUTTON.getDefaultText();
		// Every "{0}" in the create hint becomes the create-button text, so "Click {0}" with
		// button text "Create" gives "Click Create"; a hint without the placeholder is used
		// unchanged.
		dataText = dataText.replace("{0}", dataButtonText);

		lblSupportDataCreate = componentFactory.createLabel(dataText, true);
		lblSupportDataCreate.setBorder(textPadding);
		this.add(lblSupportDataCreate, new ExtGridBagConstraints(0, 4).setAnchor(GridBagConstraints.NORTH).setFill(GridBagConstraints.HORIZONTAL).setInsets(DEFAULT_INSETS));
		this.add(Box.createVerticalGlue(), new ExtGridBagConstraints(0, 5).setAnchor(GridBagConstraints.NORTH).setFill(GridBagConstraints.HORIZONTAL).setInsets(DEFAULT_INSETS));

		lblSupportDataSetting = componentFactory.createLabel(TBIDs.SUPPORT_DATA_SETTING.getDefaultText(), true);
		lblSupportDataSetting.setBorder(textPadding);
		this.add(lblSupportDataSetting, new ExtGridBagConstraints(0, 6).setAnchor(GridBagConstraints.NORTH).setFill(GridBagConstraints.HORIZONTAL).setInsets(DEFAULT_INSETS));

		lblSupportContact = componentFactory.createLabel(TBIDs.SUPPORT_CONTACT_LAND_NUMBER.getDefaultText(), true);
		lblSupportContact.setBorder(new EmptyBorder(2, 15, 2, 10));
		this.add(lblSupportContact, new ExtGridBagConstraints(0, 7).setAnchor(GridBagConstraints.NORTH).setFill(GridBagConstraints.HORIZONTAL).setInsets(DEFAULT_INSETS));
		// end: Support Hint

		// start: System Number
		lblSystemNumber = componentFactory.createLabel(TBIDs.SYSTEM_NUMBER.getDefaultText());
		TextComponentConfigurator.configure(lblSystemNumber).as(new Configurator[] { new TextBoldConfiguration(18) });
		lblSystemNumber.setBorder(new EmptyBorder(15, 15, 2, 10));
		this.add(lblSystemNumber, new ExtGridBagConstraints(0, 8).setFill(GridBagConstraints.HORIZONTAL).setInsets(DEFAULT_INSETS));
		// Starts with the create-button text and the support-tool icon, both of which
		// SupportToolProcessListener clears on error; the 50-pixel bottom border keeps space under
		// this last label.
		lblSupportToolButtonHint = componentFactory.createLabel(TBIDs.SUPPORT_DATA_CREATE_BUTTON.getDefaultText());
		lblSupportToolButtonHint.setBorder(new EmptyBorder(10, 15, 50, 10));
		lblSupportToolButtonHint.setIcon(IbIcons.getSupportTool());
		this.add(lblSupportToolButtonHint, new ExtGridBagConstraints(0, 9).setFill(GridBagConstraints.HORIZONTAL));
		// end: System Number
	}

	/**
	 * Each setter forwards straight to one label; the text may contain <html> markup, as the error
	 * handler uses for its two-line message.
	 */
	public void setHeaderHintText(String text) {
		lblHeaderHint.setText(text);
	}

	public void setSupportContactText(String text) {
		lblSupportContact.setText(text);
	}

	public void setSupportDataRequiredText(String text) {
		lblSupportDataRequired.setText(text);
	}

	public void setSupportDataCreateText(String text) {
		lblSupportDataCreate.setText(text);
	}

	public void setSupportDataSettingText(String text) {
		lblSupportDataSetting.setText(text);
	}

	public void setSystemNumberText(String text) {
		lblSystemNumber.setText(text);
	}

	/**
	 * An empty string, as set on error, leaves the label blank; the icon setter below accepts null
	 * to remove the icon.
	 */
	public void setSupportToolButtonHintText(String text) {
		lblSupportToolButtonHint.setText(text);
	}

	public void setSupportToolButtonHintIcon(Icon icon) {
		lblSupportToolButtonHint.setIcon(icon);
	}

	/**
	 * GridBagLayout skips invisible components, so hiding a label frees its space, though any
	 * minimum row height from rowHeights still applies.
	 */
	public void setHeaderHintTextVisible(boolean value) {
		this.lblHeaderHint.setVisible(value);
	}

	public void setSupportContactTextVisible(boolean value) {
		this.lblSupportContact.setVisible(value);
	}

	public void setSupportDataRequiredTextVisible(boolean value) {
		this.lblSupportDataRequired.setVisible(value);
	}

	public void setSupportDataCreateTextVisible(boolean value) {
		this.lblSupportDataCreate.setVisible(value);
	}

	public void setSystemNumberTextVisible(boolean value) {
		this.lblSystemNumber.setVisible(value);
	}

	public void setSupportDataSettingTextVisible(boolean value) {
		this.lblSupportDataSetting.setVisible(value);
	}

}
