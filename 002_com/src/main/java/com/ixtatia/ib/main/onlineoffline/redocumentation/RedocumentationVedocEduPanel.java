/*
 * Builds a white warning panel with a bordered inner panel holding, in rows 0 to 4, a bold red
 * caution title, three red explanation lines and a blue checkbox for using productive VeDoc. Each
 * text is resolved once during construction from a German or English default, chosen by the data
 * locale. The checkbox is reached only through the IRedocumentationVedocEduPanel methods.
 * castToPanel returns the instance itself so callers can embed it.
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

public class RedocumentationVedocEduPanel extends JPanel implements IRedocumentationVedocEduPanel
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * The only component whose state leaves the panel. It is created in the constructor and
	 * exposed through the interface methods.
	 */
	private final JCheckBox cbxUseProductiveVedoc;
	
	public RedocumentationVedocEduPanel()
	{
		GridBagLayout gridBagLayout = new GridBagLayout();
		// Column 0 has a minimum width of 450 pixels and weight 0, and column 1 takes all surplus
		// width with weight 1. The bordered content therefore stays left-aligned at its own width.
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
		// the border off the neighbouring column.
		add(panelContent, new ExtGridBagConstraints(0, 0).setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 0, 0, 5));
		GridBagLayout gbl_panelContent = new GridBagLayout();
		gbl_panelContent.columnWidths = new int[]{0, 0};
		// Five content rows (title, three explanations, checkbox) with weight 0, plus one extra
		// trailing entry in each array.
		gbl_panelContent.rowHeights = new int[]{0, 0, 0, 0, 0, 0};
		gbl_panelContent.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_panelContent.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		panelContent.setLayout(gbl_panelContent);
					
		// The factory is looked up once and reused for every label and the checkbox.
		ComponentFactory componentFactory = ServiceRegistry.INSTANCE.getService(GuiComponentService.class).getComponentFactory();
		JLabel lblTitleHint = componentFactory.createLabel(getTitleHintText(), true);
		lblTitleHint.setIcon(IbIcons.getCaution());
		Font font = lblTitleHint.getFont();
		// Same point size as before, only bold: a 12-point plain font becomes 12-point bold.
		float fSize = font.getSize();
		lblTitleHint.setFont(font.deriveFont(Font.BOLD, fSize));
		lblTitleHint.setForeground(Color.RED);
		// The 5-pixel top padding applies only to the title. The following rows get their spacing
		// from the 5-pixel bottom insets of the row above.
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
		
		// The checkbox row has no bottom inset, so its 5-pixel empty border provides the gap to
		// the bottom of the border.
		cbxUseProductiveVedoc = componentFactory.createCheckBox(getCheckBoxText(), true);
		cbxUseProductiveVedoc.setName("chkUseProductiveVedoc");
		cbxUseProductiveVedoc.setForeground(new Color(30, 144, 255));
		cbxUseProductiveVedoc.setBorder(new EmptyBorder(5, 5, 5, 5));
		cbxUseProductiveVedoc.setBackground(Color.WHITE);
		cbxUseProductiveVedoc.setAlignmentX(Component.CENTER_ALIGNMENT);
		panelContent.add(cbxUseProductiveVedoc, new ExtGridBagConstraints(0, 4).setFill(GridBagConstraints.HORIZONTAL));
	}
	
	@Override
	public boolean isSelectedUseProductiveVedoc()
	{
		// Reads the checkbox itself; no copy of the selection is kept.
		return cbxUseProductiveVedoc.isSelected();
	}
	
	@Override
	public void setSelectedUseProductiveVedoc(boolean selected)
	{
		// In Swing, setSelected does not fire an ActionEvent, so registered listeners are not
		// called when the state is set from code.
		cbxUseProductiveVedoc.setSelected(selected);
	}

	@Override
	public void addUseProductiveVedocStateListener(ActionListener listener)
	{
		// Each listener added here runs on every user click of the checkbox.
		cbxUseProductiveVedoc.addActionListener(listener);
	}
	
	private String getTitleHintText()
	{
		// German text only for an exact Locale.GERMANY match (language de, country DE). For
		// example, de_CH gets English, and the other four getters follow the same rule.
		return Res.getDataLocale().equals(Locale.GERMANY)
			? OnlineOfflineTBID.AUTH_SYS_ATTENTION_DE.getDefaultText()
			: OnlineOfflineTBID.AUTH_SYS_ATTENTION_EN.getDefaultText();
	}
	
	private String getHint1Text()
	{
		return Res.getDataLocale().equals(Locale.GERMANY)
			? OnlineOfflineTBID.AUTH_SYS_VEDOC_EDU_PERMISSION_DE.getDefaultText()
			: OnlineOfflineTBID.AUTH_SYS_VEDOC_EDU_PERMISSION_EN.getDefaultText();
	}
	
	private String getHint2Text()
	{
		return Res.getDataLocale().equals(Locale.GERMANY)
			? OnlineOfflineTBID.AUTH_SYS_VEDOC_EDU_EXPLANATION_1_DE.getDefaultText()
			: OnlineOfflineTBID.AUTH_SYS_VEDOC_EDU_EXPLANATION_1_EN.getDefaultText();
	}
	
	private String getHint3Text()
	{
		return Res.getDataLocale().equals(Locale.GERMANY)
			? OnlineOfflineTBID.AUTH_SYS_VEDOC_EDU_EXPLANATION_2_DE.getDefaultText()
			: OnlineOfflineTBID.AUTH_SYS_VEDOC_EDU_EXPLANATION_2_EN.getDefaultText();
	}
	
	private String getCheckBoxText()
	{
		return Res.getDataLocale().equals(Locale.GERMANY)
			? OnlineOfflineTBID.AUTH_SYS_USE_PRODUCTIVE_VEDOC_DE.getDefaultText()
			: OnlineOfflineTBID.AUTH_SYS_USE_PRODUCTIVE_VEDOC_EN.getDefaultText();
	}
	@Override
	public JPanel castToPanel()
	{
		// Returns this instance, not a wrapper, so the embedded panel is the one the interface
		// methods control.
		return this;
	}
}
