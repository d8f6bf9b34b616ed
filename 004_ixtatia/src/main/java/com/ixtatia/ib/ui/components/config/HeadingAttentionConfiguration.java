/*
 * Applies the heading styling (bold and 15 points larger), then sets the foreground to red.
 */
package com.ixtatia.ib.ui.components.config;

import java.awt.Color;

import javax.swing.JComponent;

public class HeadingAttentionConfiguration extends HeadingConfiguration {
  @Override
  public void configure(JComponent component) {
    super.configure(component);
    component.setForeground(Color.red);
  }
}
