/*
 * Shows or hides a component according to rule checkers registered per property, in the same way
 * as ActionEnablementHandler. When a registered property changes, all its checkers must pass for
 * the component to be visible, and the first failure hides it. Unlike ActionEnablementHandler,
 * setVisible is called directly on the thread that delivered the event.
 */
package com.ixtatia.ib.ui.components.enablement;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collection;
import java.util.List;

public class ComponentVisibilityHandler implements PropertyChangeListener {

  private final Component component;
  private final Multimap<String, IRuleChecker> propertyComponentMap = HashMultimap.create();
  
  public ComponentVisibilityHandler(Component component) {
    this.component = component;
  }
  
  public void addPropertyChecker(String propertyName, IRuleChecker checker) {
    this.propertyComponentMap.put(propertyName, checker);
  }
  
  void addPropertyChecker(String propertyName, IRuleChecker ... checker) {
    for (final IRuleChecker c : checker) {
      addPropertyChecker(propertyName, c);
    }
  }
  
  void addPropertyChecker(String propertyName, List<IRuleChecker> checker) {
    for (final IRuleChecker c : checker) {
      addPropertyChecker(propertyName, c);
    }
  }
  
  @Override
  public void propertyChange(PropertyChangeEvent evt) {
    final String propertyName = evt.getPropertyName();
    execute(propertyName);
  }
  
  private void executeChecker(Collection<IRuleChecker> checkers) {
    // A missing or empty checker set leaves the visibility as it is.
    if (checkers == null || checkers.isEmpty()) {
      return;
    }
    
    for (final IRuleChecker checker : checkers) {
      IRuleChecker.CheckResult result = checker.execute();
      if (result == IRuleChecker.CheckResult.FAILED) {
        component.setVisible(false);
        return;
      }
    }
    component.setVisible(true);
  }

  /**
   * Public, so callers can evaluate the rules for a property name without firing an event.
   */
  public void execute(String propertyName) {
    if (propertyComponentMap.containsKey(propertyName)) {
      executeChecker(propertyComponentMap.get(propertyName));
    }
  }
  
}
