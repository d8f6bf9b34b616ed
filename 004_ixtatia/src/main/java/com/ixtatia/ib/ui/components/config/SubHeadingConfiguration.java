package com.ixtatia.ib.ui.components.config;

import java.awt.Font;

import javax.swing.JComponent;

/**
 * Configures sub headings by increasing the text size by {@code SUB_HEADING_FONT_SIZE_ADDITION}
 * and forces bold font.
 */
public class SubHeadingConfiguration implements Configurator {
  static final float SUB_HEADING_FONT_SIZE_ADDITION = 5;

  @Override
  public void configure(JComponent component) {
    Font fontHeading = component.getFont();
    // A 12 pt font becomes 17 pt; the style is replaced by bold, so italic is lost.
    float fSizeHeading = fontHeading.getSize() + SUB_HEADING_FONT_SIZE_ADDITION;
    component.setFont(fontHeading.deriveFont(Font.BOLD, fSizeHeading));
  }
}
