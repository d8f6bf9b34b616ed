package com.ixtatia.ib.ui.components.config;

import java.awt.Font;

import javax.swing.JComponent;

public class TextSmallConfiguration implements Configurator {
  // Minimum font size passed to component.
  static final float SMALLEST_FONT_SIZE = 12;
  // Removes SMALL_FONT_SIZE_SUBTRACTION from the default font size
  static final float SMALL_FONT_SIZE_SUBTRACTION = 3;

  @Override
  public void configure(JComponent component) {
    Font font = component.getFont();
    // A 16 pt font becomes 13 pt; a 14 pt font would give 11 pt and is raised to 12 pt. The
    // current style is kept.
    float fSizeSmall = font.getSize() - SMALL_FONT_SIZE_SUBTRACTION;
    if (fSizeSmall < SMALLEST_FONT_SIZE) {
      fSizeSmall = SMALLEST_FONT_SIZE;
    }
    component.setFont(font.deriveFont(fSizeSmall));
  }
}
