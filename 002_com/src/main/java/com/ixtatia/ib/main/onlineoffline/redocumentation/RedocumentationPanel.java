/*
 * Builds a white warning panel from a bordered inner panel that stacks, in rows 0 to 4, a bold red
 * caution title, three red hint lines and a blue checkbox. Every text is resolved once, in the
 * constructor, from a German or English default chosen by the data locale, so a later locale
 * change does not relabel an existing panel. The checkbox is the only interactive part. Its
 * selection is read, set and listened to only through the IRedocumentationPanel methods.
 * castToPanel hands out this same instance to code that needs a JPanel.
 */
package com.ixtatia.ib.main.onlineoffline.redocumentation;

import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineTBID;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.icon.IbIcons;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.teradyne.ds.Res;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public class RedocumentationPanel extends JPanel implements IRedocumentationPanel
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * The only component whose state leaves the panel. It is created in the constructor and
	 * reached through the interface methods.
	 */
	private final JCheckBox cbxReDocumentation;
	
	public RedocumentationPanel()
	{
		GridBagLayout gridBagLayout = new GridBagLayout();
		// Outer grid: column 0 has a minimum width of 450 pixels and weight 0, while column 1 has
		// weight 1. Surplus width therefore goes to the empty right column, and the bordered
		// content stays on the left at its own width.
		gridBagLayout.columnWidths = new int[] {450, 0, 0};
		gridBagLayout.rowHeights = new int[] {0, 0};
		gridBagLayout.columnWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
		gridBagLayout.rowWeights = new double[]{0.0, Double.MIN_VALUE};
		setLayout(gridBagLayout);
		setBackground(Color.WHITE);
		
		JPanel panelContent = new JPanel();
		panelContent.setBorder(new LineBorder(Color.LIGHT_GRAY));
		panelContent.setBackground(Color.WHITE);
		// Fill HORIZONTAL stretches the content across column 0, and the 5-pixel right inset keeps
		// its border clear of the column beside it.
		add(panelContent, new ExtGridBagConstraints(0, 0).setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 0, 0, 5));
		GridBagLayout gbl_panelContent = new GridBagLayout();
		gbl_panelContent.columnWidths = new int[]{0, 0};
		// Five content rows (title, three hints, checkbox), each with weight 0 so no row grows;
		// each array ends with one extra trailing entry.
		gbl_panelContent.rowHeights = new int[]{0, 0, 0, 0, 0, 0};
		gbl_panelContent.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_panelContent.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		panelContent.setLayout(gbl_panelContent);
					
		// The factory is looked up once and reused for all five components below.
		ComponentFactory componentFactory = ServiceRegistry.INSTANCE.getService(GuiComponentService.class).getComponentFactory();
		JLabel lblTitleHint = componentFactory.createLabel(getTitleHintText(), true);
		lblTitleHint.setIcon(IbIcons.getCaution());
		Font font = lblTitleHint.getFont();
				
		// Keeps the label's current point size and only switches the style to bold, so a 12-point
		// plain font becomes 12-point bold.
		float fSize = font.getSize();
		lblTitleHint.setFont(font.deriveFont(Font.BOLD, fSize));
		lblTitleHint.setForeground(Color.RED);
		// The 5-pixel top padding separates the title from the line border. The hint labels below
		// use 0 top padding and rely on each row's 5-pixel bottom inset instead.
		lblTitleHint.setBorder(new EmptyBorder(5, 5, 0, 5));
		panelContent.add(lblTitleHint, new ExtGridBagConstraints(0, 0).setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 0, 5, 0));
					
		JLabel lblHint1 = componentFactory.createLabel(getHint1Text(), true);
		lblHint1.setBorder(new EmptyBorder(0, 5, 0, 5));
		lblHint1.setForeground(Color.RED);
		panelContent.add(lblHint1, new ExtGridBagConstraints(0, 1).setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 0, 5, 0));
		
		JLabel lblHint2 = componentFactory.createLabel(getHint2Text(), true);
		lblHint2.setBorder(new EmptyBorder(0, 5, 0, 5));
		lblHint2.setForeground(Color.RED);
		panelContent.add(lblHint2, new ExtGridBagConstraints(0, 2).setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 0, 5, 0));
					
		JLabel lblHint3 = componentFactory.createLabel(getHint3Text(), true);
		lblHint3.setBorder(new EmptyBorder(0, 5, 0, 5));
		lblHint3.setForeground(Color.RED);
		panelContent.add(lblHint3, new ExtGridBagConstraints(0, 3).setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 0, 5, 0));
		
		// The checkbox row has no bottom inset; its own 5-pixel empty border supplies the gap to
		// the bottom edge of the border.
		cbxReDocumentation = componentFactory.createCheckBox(getCheckBoxHintText(), true);
		cbxReDocumentation.setName("chkRedocDespiteAuthoringSystem");
		cbxReDocumentation.setForeground(new Color(30, 144, 255));
		cbxReDocumentation.setBorder(new EmptyBorder(5, 5, 5, 5));
		cbxReDocumentation.setBackground(Color.WHITE);
		cbxReDocumentation.setAlignmentX(Component.CENTER_ALIGNMENT);
		panelContent.add(cbxReDocumentation, new ExtGridBagConstraints(0, 4).setFill(GridBagConstraints.HORIZONTAL));
	}

	@Override
	public boolean isReDocumentationSelected()
	{
		// Reads the checkbox directly; the panel keeps no separate copy of the state.
		return cbxReDocumentation.isSelected();
	}

	@Override
	public void setReDocumentationSelected(boolean selected)
	{
		// In Swing, setSelected changes the state without firing an ActionEvent, so listeners
		// added through addRedocumentationStateListener are not called here.
		cbxReDocumentation.setSelected(selected);
	}

	@Override
	public void addRedocumentationStateListener(ActionListener listener)
	{
		// Each added listener is called on user clicks; adding the same listener twice makes it
		// run twice.
		cbxReDocumentation.addActionListener(listener);
	}
	
	private String getCheckBoxHintText()
	{
		// Only an exact match with Locale.GERMANY (language de, country DE) picks the German
		// default. For example, de_AT or a plain de locale falls back to English, and the same
		// holds for the other text getters.
		return Res.getDataLocale().equals(Locale.GERMANY)
			? OnlineOfflineTBID.AUTH_SYS_VEDOC_ENABLE_DE.getDefaultText()
			: OnlineOfflineTBID.AUTH_SYS_VEDOC_ENABLE_EN.getDefaultText();
	}
	
	private String getTitleHintText()
	{
		return Res.getDataLocale().equals(Locale.GERMANY)
			? OnlineOfflineTBID.AUTH_SYS_ATTENTION_DE.getDefaultText()
			: OnlineOfflineTBID.AUTH_SYS_ATTENTION_EN.getDefaultText();
	}
	
	private String getHint1Text()
	{
		return Res.getDataLocale().equals(Locale.GERMANY)
			? OnlineOfflineTBID.AUTH_SYS_DETECTED_DE.getDefaultText()
			: OnlineOfflineTBID.AUTH_SYS_DETECTED_EN.getDefaultText();
	}
	
	private String getHint2Text()
	{
		return Res.getDataLocale().equals(Locale.GERMANY)
			? OnlineOfflineTBID.AUTH_SYS_VEDOC_IS_DISABLED_DE.getDefaultText()
			: OnlineOfflineTBID.AUTH_SYS_VEDOC_IS_DISABLED_EN.getDefaultText();
	}
	
	private String getHint3Text()
	{
		return Res.getDataLocale().equals(Locale.GERMANY)
			? OnlineOfflineTBID.AUTH_SYS_VEDOC_TO_ENABLE_DE.getDefaultText()
			: OnlineOfflineTBID.AUTH_SYS_VEDOC_TO_ENABLE_EN.getDefaultText();
	}
	
	@Override
	public JPanel castToPanel()
	{
		// Returns this very instance, so callers embed and lay out the live panel whose checkbox
		// the interface methods act on.
		return this;
	}
}
