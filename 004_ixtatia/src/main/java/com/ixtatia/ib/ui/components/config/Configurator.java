/*
 * Single-method contract that TextComponentConfigurator applies to style a component.
 */
package com.ixtatia.ib.ui.components.config;

import javax.swing.JComponent;

public interface Configurator {
  void configure(JComponent component);
}
