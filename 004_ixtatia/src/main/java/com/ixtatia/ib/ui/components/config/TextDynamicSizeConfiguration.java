package com.ixtatia.ib.ui.components.config;

import java.awt.Font;

import javax.swing.JComponent;

/**
 * Configuration to make the text of the component take the {@code fontSize} 
 * if it is higher than {@code TextDynamicSizeConfiguration.MIN_FONT_SIZE}, or
 * {@code MIN_FONT_SIZE} if lower.
 */
class TextDynamicSizeConfiguration implements Configurator {
  
  private final float fontSize;
  static final float MIN_FONT_SIZE =12f;
  
  TextDynamicSizeConfiguration(float fontSize) {
    this.fontSize = fontSize;
  }
  
  @Override
  public void configure(JComponent component) {
    Font font = component.getFont();
    // Create a font with the style it already has, and with the calculated pt size
    int style = font.getStyle();
    
    
    float calculatedFontSize;
    // Clamp to the minimum: 10f gives 12f, 14f stays 14f. Unlike the other configurators, this
    // keeps the component's current style.
    if (fontSize<MIN_FONT_SIZE) {
      calculatedFontSize = MIN_FONT_SIZE;
    }
    else {
       calculatedFontSize = fontSize;
    }
      
    component.setFont(font.deriveFont(style, calculatedFontSize));
  }
}
