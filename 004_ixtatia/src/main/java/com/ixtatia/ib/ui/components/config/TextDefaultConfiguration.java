/*
 * Resets a component to a plain font at a given size, or at its current size when the size is
 * zero, and to the application's default text foreground.
 */
package com.ixtatia.ib.ui.components.config;

import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Font;

import javax.swing.JComponent;

public class TextDefaultConfiguration implements Configurator {
  
  private int size;
  
  public TextDefaultConfiguration() {
    this(0);
  }
  
  public TextDefaultConfiguration(int size) {
    this.size = size;
  }
  
  @Override
  public void configure(JComponent component) {
    // The zero size is fixed on first use and reused for every later component.
    if (this.size == 0) {
      this.size = component.getFont().getSize();
    }
    component.setFont(component.getFont().deriveFont(Font.PLAIN,size));
    component.setForeground(SwingDeliveryUI.getDefaultTextForeground());
  }
}
