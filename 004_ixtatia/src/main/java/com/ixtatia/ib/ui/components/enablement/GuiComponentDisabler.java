package com.ixtatia.ib.ui.components.enablement;

import com.ixtatia.ib.ui.util.IbSwingUtilitiesWithLogging;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Disables components. Remembers every component 
 * added using "addComponents".
 * Reenabling reenables all of them - regardless of their enabled state before.
 */
public class GuiComponentDisabler {
  private final List<Component> componentsToDisable = new ArrayList<>();
  
  public void addComponents(Component... components) {
    // Duplicates are kept, and components are never removed from the list.
    Collections.addAll(componentsToDisable, components);
  }
  public void disableAll() {
    // The whole loop runs inside one invokeAndWaitTolerant call.
    IbSwingUtilitiesWithLogging.invokeAndWaitTolerant(() -> {
      for (Component component: componentsToDisable) {
        component.setEnabled(false);
      }
    });
  }
  
  public void reenableAll() {
    IbSwingUtilitiesWithLogging.invokeAndWaitTolerant(() -> {
      for (Component component: componentsToDisable) {
        component.setEnabled(true);
      }
    });    
  }
}
