/*
 * Makes text bold at the given size, or at the component's current size when the size is zero,
 * colored by the TextAttentionType.
 */
package com.ixtatia.ib.ui.components.config;

import java.awt.Font;

import javax.swing.JComponent;

public class TextAttentionConfiguration extends TextBoldConfiguration {
  private int size;
  private final TextAttentionType type;

  public TextAttentionConfiguration(TextAttentionType type, int size) {
    this.type = type;
    this.size = size;
  }

  public TextAttentionConfiguration(TextAttentionType type) {
    this(type, 0);
  }

  @Override
  public void configure(JComponent component) {
    super.configure(component);
    // A zero size is fixed on the first call, so reusing this instance applies the first
    // component's size.
    if (this.size == 0) {
      this.size = component.getFont().getSize();
    }
    component.setFont(component.getFont().deriveFont(Font.BOLD, size));
    component.setForeground(type.getColor());
  }
}
