/*
 * Enables or disables a Swing Action in response to property change events. Checkers are
 * registered per property name. When a watched property changes, its checkers run, and the action
 * is enabled only if none of them fails. The new state is handed to
 * IbSwingUtilitiesWithLogging.invokeLaterTolerant rather than being set directly.
 */
package com.ixtatia.ib.ui.components.enablement;

import com.ixtatia.ib.ui.util.IbSwingUtilitiesWithLogging;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collection;
import java.util.List;

import javax.swing.Action;

public class ActionEnablementHandler implements PropertyChangeListener {

  private final Action action;
  /**
   * A HashMultimap, so registering the same checker twice for one property keeps one entry, and
   * the order in which the checkers run is not defined.
   */
  private final Multimap<String, IRuleChecker> propertyActionMap = HashMultimap.create();
  
  public ActionEnablementHandler(Action action) {
    this.action = action;
  }
  
  public void addPropertyChecker(String propertyName, IRuleChecker checker) {
    this.propertyActionMap.put(propertyName, checker);
  }
  
  void addPropertyChecker(String propertyName, IRuleChecker ... checker) {
    for (final IRuleChecker c : checker) {
      addPropertyChecker(propertyName, c);
    }
  }
  
  public void addPropertyChecker(String propertyName, List<IRuleChecker> checker) {
    for (final IRuleChecker c : checker) {
      addPropertyChecker(propertyName, c);
    }
  }
  
  @Override
  public void propertyChange(PropertyChangeEvent evt) {
    final String propertyName = evt.getPropertyName();
    execute(propertyName);
  }
  
  public void executeChecker(Collection<IRuleChecker> checkers) {
    
    // With no checkers, the action's state is left unchanged rather than enabled.
    if (checkers == null || checkers.isEmpty()) {
      return;
    }
    
    for (IRuleChecker checker : checkers) {
      IRuleChecker.CheckResult checkResult = checker.execute();
      // Stops at the first FAILED result, so the remaining checkers are not executed.
      if (checkResult == IRuleChecker.CheckResult.FAILED) {
        setActionEnabled(false);
        return;
      }
    }
    setActionEnabled(true);
  }

  private void setActionEnabled(final boolean value) {
    IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> action.setEnabled(value));
  }

  private void execute(String propertyName) {
    if (propertyActionMap.containsKey(propertyName)) {
      executeChecker(propertyActionMap.get(propertyName));
    }
    
  }
  
  
}
