/*
 * Builds a white Swing panel that shows one header hint and five hint lines inside a light-grey
 * bordered box, and exposes setters so other code can replace each line's text. The constructor
 * creates every label through the component factory from the service registry, with default texts,
 * and lays them out in a single column. The view hooks do nothing beyond returning the panel
 * itself and a fixed view name, so the panel has no state besides the six labels.
 */
package com.ixtatia.ib.india.asc.onlineoffline.module.views.businesscase;

import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineTBID;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.views.IView;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

/**
 * Business case extra hint view.
 */
public class BusinessCaseHintView extends JPanel implements IView {
  
  private static final long serialVersionUID = 1L;

  /**
   * Created once in the constructor and kept so the setters below can overwrite the text later;
   * they are final, so each setter always writes to the label that is already on screen.
   */
  private final JLabel lblHeaderHint;
  private final JLabel lblHint1Text;
  private final JLabel lblHint2Text;
  private final JLabel lblHint3Text;
  private final JLabel lblHint4Text;
  private final JLabel lblHint5Text;
  
  /**
   * Create the panel.
   */
  public BusinessCaseHintView() {
    // The service registry must already hold a GuiComponentService when this panel is constructed,
    // because every label is built by its factory.
    final ComponentFactory componentFactory = ServiceRegistry.INSTANCE.getService(GuiComponentService.class)
        .getComponentFactory();
    setBackground(Color.WHITE);
    GridBagLayout gridBagLayout = new GridBagLayout();
    // The outer grid puts the content box in column 0, which is at least 450 pixels wide; column 1
    // has weight 1.0, so it takes up any extra width and keeps the box left-aligned instead of
    // stretched.
    gridBagLayout.columnWidths = new int[] { 450, 0, 0 };
    gridBagLayout.rowHeights = new int[] { 0, 0 };
    gridBagLayout.columnWeights = new double[] { 0.0, 1.0, Double.MIN_VALUE };
    gridBagLayout.rowWeights = new double[] { 0.0, Double.MIN_VALUE };
    setLayout(gridBagLayout);
    
    // The bordered box that holds all six labels; it fills column 0 horizontally and keeps a
    // 5-pixel gap on its right.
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
    gbl_panelContent.columnWidths = new int[] {0, 0};
    // Six rows, one per label: row 0 is the header and rows 1 to 5 are hints 1 to 5.
    gbl_panelContent.rowHeights = new int[] {0, 0, 0, 0, 0, 0, 0};
    gbl_panelContent.columnWeights = new double[] {1.0, Double.MIN_VALUE};
    gbl_panelContent.rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
    panelContent.setLayout(gbl_panelContent);
    
    // The header starts with the default text of the HINT block, and its 5-pixel top border keeps
    // it off the box edge.
    lblHeaderHint = componentFactory.createLabel(OnlineOfflineTBID.HINT.getDefaultText());
    lblHeaderHint.setBorder(new EmptyBorder(5, 5, 0, 5));
    GridBagConstraints gbc_lblHeaderHint = new GridBagConstraints();
    gbc_lblHeaderHint.fill = GridBagConstraints.HORIZONTAL;
    // The 5-pixel bottom inset spaces each row from the next; rows 0 to 4 all use it.
    gbc_lblHeaderHint.insets = new Insets(0, 0, 5, 0);
    gbc_lblHeaderHint.gridx = 0;
    gbc_lblHeaderHint.gridy = 0;
    panelContent.add(lblHeaderHint, gbc_lblHeaderHint);
    
    // Hint labels start with the default texts of the EXCHANGE blocks until a setter replaces
    // them.
    lblHint1Text = componentFactory.createLabel(OnlineOfflineTBID.EXCHANGE_HINT_1.getDefaultText(), true);
    lblHint1Text.setBorder(new EmptyBorder(0, 5, 0, 5));
    GridBagConstraints gbc_lblHint1Text = new GridBagConstraints();
    gbc_lblHint1Text.fill = GridBagConstraints.BOTH;
    gbc_lblHint1Text.insets = new Insets(0, 0, 5, 0);
    gbc_lblHint1Text.gridx = 0;
    gbc_lblHint1Text.gridy = 1;
    panelContent.add(lblHint1Text, gbc_lblHint1Text);
    
    lblHint2Text = componentFactory.createLabel(OnlineOfflineTBID.EXCHANGE_HINT_2.getDefaultText(), true);
    lblHint2Text.setBorder(new EmptyBorder(0, 5, 0, 5));
    GridBagConstraints gbc_lblHint2Text = new GridBagConstraints();
    gbc_lblHint2Text.fill = GridBagConstraints.BOTH;
    gbc_lblHint2Text.insets = new Insets(0, 0, 5, 0);
    gbc_lblHint2Text.gridx = 0;
    gbc_lblHint2Text.gridy = 2;
    panelContent.add(lblHint2Text, gbc_lblHint2Text);
    
    lblHint3Text = componentFactory.createLabel(OnlineOfflineTBID.EXCHANGE_HINT_3.getDefaultText(), true);
    lblHint3Text.setBorder(new EmptyBorder(0, 5, 0, 5));
    GridBagConstraints gbc_lblHint3Text = new GridBagConstraints();
    gbc_lblHint3Text.fill = GridBagConstraints.BOTH;
    gbc_lblHint3Text.insets = new Insets(0, 0, 5, 0);
    gbc_lblHint3Text.gridx = 0;
    gbc_lblHint3Text.gridy = 3;
    panelContent.add(lblHint3Text, gbc_lblHint3Text);
    
    lblHint4Text = componentFactory.createLabel(OnlineOfflineTBID.EXCHANGE_HINT_4.getDefaultText(), true);
    lblHint4Text.setBorder(new EmptyBorder(0, 5, 0, 5));
    GridBagConstraints gbc_lblHint4Text = new GridBagConstraints();
    gbc_lblHint4Text.fill = GridBagConstraints.HORIZONTAL;
    gbc_lblHint4Text.insets = new Insets(0, 0, 5, 0);
    gbc_lblHint4Text.gridx = 0;
    gbc_lblHint4Text.gridy = 4;
    panelContent.add(lblHint4Text, gbc_lblHint4Text);
    
    lblHint5Text = componentFactory.createLabel(OnlineOfflineTBID.EXCHANGE_HINT_5.getDefaultText(), true);
    // Hint 5 has no bottom inset, because it is the last row; its 5-pixel bottom border keeps its
    // text off the box edge instead.
    lblHint5Text.setBorder(new EmptyBorder(0, 5, 5, 5));
    GridBagConstraints gbc_lblHint5Text = new GridBagConstraints();
    gbc_lblHint5Text.fill = GridBagConstraints.BOTH;
    gbc_lblHint5Text.gridx = 0;
    gbc_lblHint5Text.gridy = 5;
    panelContent.add(lblHint5Text, gbc_lblHint5Text);
  }
  
  /**
   * Each setter only replaces the text of its label, and the layout row stays in place even when
   * the text is empty.
   */
  public void setHeaderHintText(String str) {
    this.lblHeaderHint.setText(str);
  }
  
  public void setHint1Text(String str) {
    this.lblHint1Text.setText(str);
  }
  
  public void setHint2Text(String str) {
    this.lblHint2Text.setText(str);
  }
  
  public void setHint3Text(String str) {
    this.lblHint3Text.setText(str);
  }
  
  public void setHint4Text(String str) {
    this.lblHint4Text.setText(str);
  }
  
  public void setHint5Text(String str) {
    this.lblHint5Text.setText(str);
  }

  /**
   * The panel itself is the component handed to whoever shows this view.
   */
  @Override
  public Component setUpPanel() {
    return this;
  }

  @Override
  public void viewHasBeenShown() {
  }

  @Override
  public void cleanUp() {
  }
  
  /**
   * A fixed name that does not change with the texts being shown.
   */
  @Override
  public String getViewName() {
    return "BusinessCaseHintView";
  }
  
}
