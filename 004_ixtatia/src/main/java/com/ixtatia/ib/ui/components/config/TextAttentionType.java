/*
 * Attention levels, each carrying the foreground color TextAttentionConfiguration applies: red, a
 * custom RGB color, and black.
 */
package com.ixtatia.ib.ui.components.config;

import java.awt.Color;

public enum TextAttentionType {
  CRITICAL(Color.RED),
  WARNING(new Color(255,150,0)),
  INFO(Color.BLACK);
  
  
  private final Color color;

  private TextAttentionType(Color color) {
    this.color = color;
  }
  
  Color getColor() {
    return color;
  }
}
