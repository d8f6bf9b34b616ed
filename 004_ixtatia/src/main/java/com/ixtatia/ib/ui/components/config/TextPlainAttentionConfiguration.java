/*
 * Paints text red in a plain font, overwriting the bold set by the superclass. The size works as
 * in the other configurations: zero means the component's size, fixed on the first call.
 */
package com.ixtatia.ib.ui.components.config;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JComponent;

public class TextPlainAttentionConfiguration extends TextBoldConfiguration {

  private int size;
  
  public TextPlainAttentionConfiguration() {
    this.size = 0;
  }
  
  public TextPlainAttentionConfiguration(int size) {
    this.size = size;
  }
  
  @Override
  public void configure(JComponent component) {
    super.configure(component);
    if (this.size == 0) {
      this.size = component.getFont().getSize();
    }
    component.setFont(component.getFont().deriveFont(Font.PLAIN,size));
    component.setForeground(Color.RED);
  }
}
