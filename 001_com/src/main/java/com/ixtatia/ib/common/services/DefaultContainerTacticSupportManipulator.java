/*
 * Forwards setup and insert-class queries to ContainerTacticSupportManipulator.
 */
package com.ixtatia.ib.common.services;

import com.teradyne.ds.gradex.base.features.EditContext;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportManipulator;

import java.util.Set;

public class DefaultContainerTacticSupportManipulator implements ContainerTacticSupportManipulatorInterface {

  @Override
  public Set getInsertClasses(EditContext editContext) {
    // Each method builds its own ContainerTacticSupportManipulator, so this object keeps no
    // manipulator between initialise and getInsertClasses.
    return new ContainerTacticSupportManipulator().getInsertClasses(editContext);

  }

  @Override
  public void initialise(EditContext editContext) {
    new ContainerTacticSupportManipulator().initialise(editContext);

  }

}
