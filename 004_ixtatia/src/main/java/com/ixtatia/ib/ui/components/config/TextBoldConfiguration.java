/*
 * Sets a component's font to bold at a given size.
 */
package com.ixtatia.ib.ui.components.config;

import java.awt.Font;

import javax.swing.JComponent;

public class TextBoldConfiguration implements Configurator {
  
  private int size;
  
  public TextBoldConfiguration() {
    this(0);
  }
  
  public TextBoldConfiguration(int size) {
    this.size = size;
  }
  
  @Override
  public void configure(JComponent component) {
    final Font font = component.getFont();
    // Zero means the component's own size; it is stored on the first call, so a shared instance
    // reuses that first size.
    if (this.size == 0) {
      this.size = font.getSize();
    }
    component.setFont(font.deriveFont(Font.BOLD, size));
  }
}
