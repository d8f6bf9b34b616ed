/*
 * Fluent entry point. configure(component) wraps a component, and as(...) applies each
 * Configurator to it in argument order, so later ones override earlier font or color settings.
 */
package com.ixtatia.ib.ui.components.config;

import javax.swing.JComponent;

public final class TextComponentConfigurator {
  private final JComponent component;
  
  private TextComponentConfigurator(JComponent component) {
    this.component = component;
  }

  public void as(Configurator... configurators) {
    for (Configurator configurator : configurators)
      configurator.configure(component);
  }
  
  public static TextComponentConfigurator configure(JComponent component) {
    return new TextComponentConfigurator(component);
  }
}
