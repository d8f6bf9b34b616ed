/*
 * Makes a component's font bold and larger by HEADING_FONT_SIZE_ADDITION; a 12-point font becomes
 * 27-point bold, and each repeated call enlarges it again.
 */
package com.ixtatia.ib.ui.components.config;

import java.awt.Font;

import javax.swing.JComponent;

public class HeadingConfiguration implements Configurator {
  // Adds HEADING_FONT_SIZE_ADDITION to the default font size
  static final float HEADING_FONT_SIZE_ADDITION = 15;
  
  @Override
  public void configure(JComponent component) {
    Font fontHeading = component.getFont();
    float fSizeHeading = fontHeading.getSize() + HEADING_FONT_SIZE_ADDITION;
    component.setFont(fontHeading.deriveFont(Font.BOLD, fSizeHeading));
  }
}
