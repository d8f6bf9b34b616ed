package com.ixtatia.ib.ui.components.enablement;

import com.ixtatia.ib.ui.util.IbSwingUtilitiesWithLogging;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collection;
import java.util.List;

/**
 * The {@link ComponentEnablementHandler} class observes the properties of a container, and enables the 
 * target component basing on an enablement policy.
 * 
 * The class can be configured as follows:
 * <br>
 * <code>
 * ComponentEnablementHandler handler = new ComponentEnablementHandler(myComponent);
 * handler.addPropertyChecker("property1", new IRuleComponentProperty("property1", "valueProperty1"));
 * targetContainer.addPropertyChangeListener(handler);
 * </code>
 * where the constructor parameter is the component which shall be enabled/disabled. 
 * </br>
 * 
 * Above, if the property 1 of the target container (or any other property monitored given the 
 * {@link ComponentEnablementHandler}) has been changed, then the object iterates on every condition
 * composing the policy. If all the conditions pass, then the target component is 
 * enabled; otherwise it is disabled. An empty policy leaves the component unchanged.
 */
public class ComponentEnablementHandler implements PropertyChangeListener {

  private final Component component;
  /**
   * A name and checker pair that is already present is not added again; checkers for one name run
   * in no fixed order.
   */
  private final Multimap<String, IRuleChecker> propertyComponentMap = HashMultimap.create();
  
  public ComponentEnablementHandler(Component component) {
    this.component = component;
  }
  
  public void addPropertyChecker(String propertyName, IRuleChecker checker) {
    this.propertyComponentMap.put(propertyName, checker);
  }
  
  /**
   * Varargs and list overloads register each checker under the same property name.
   */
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
    // An event without a property name only triggers checkers registered under null.
    final String propertyName = evt.getPropertyName();
    execute(propertyName);
  }
  
  public void executeChecker(Collection<IRuleChecker> checkers) {
    // A null collection also leaves the component unchanged.
    if (checkers == null || checkers.isEmpty()) {
      return;
    }
    
    for (final IRuleChecker checker : checkers) {
      IRuleChecker.CheckResult result = checker.execute();
      // The first FAILED result stops the loop; later checkers are not executed.
      if (result == IRuleChecker.CheckResult.FAILED) {
        setComponentEnabled(false);
        return;
      }
    }
    setComponentEnabled(true);
  }

  /**
   * Public, so the policy for a property can be applied without an event, for example to set the
   * initial state.
   */
  public void execute(String propertyName) {
    if (propertyComponentMap.containsKey(propertyName)) {
      executeChecker(propertyComponentMap.get(propertyName));
    }
  }

  private void setComponentEnabled(final boolean value) {
    // Uses invokeAndWaitTolerant, unlike ActionEnablementHandler, which uses invokeLaterTolerant
    // for its action.
    IbSwingUtilitiesWithLogging.invokeAndWaitTolerant(() -> component.setEnabled(value));
  }  
}
