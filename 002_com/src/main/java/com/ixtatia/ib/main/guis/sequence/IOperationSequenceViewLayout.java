package com.ixtatia.ib.main.guis.sequence;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewLayout;
import com.ixtatia.ib.main.types.IbActionStep;

import java.util.Set;

/**
 * Interface between presenter and view providing methods for a handling a view containing
 * VisualStatusUnits.
 */
public interface IOperationSequenceViewLayout extends IViewLayout {

  /**
   * Adds the passed listener
   * 
   * @param layoutChangedListener
   *
   */
  void addLayoutChangedListener(ILayoutChangedListener layoutChangedListener);

  /**
   * Removes the passed listener
   * 
   * @param layoutChangedListener
   *
   */
  void removeLayoutChangedListener(ILayoutChangedListener layoutChangedListener);


  /**
   * Informs view about the new set of action steps
   * 
   * @param stepWrappers The action steps that get shown
   *
   */
  void update(Set<IbActionStep> stepWrappers);

  /**
   * Update a single step
   * 
   * @param ibActionStep
   *
   */
  void updateActionStep(IbActionStep ibActionStep);

  /**
   * Must be called if the internal structure of the layout changes after the view.update() method
   * was necessary
   * 
   * @param ibActionSteps
   *
   */
  void rebuildLayout(Set<IbActionStep> ibActionSteps);
}
