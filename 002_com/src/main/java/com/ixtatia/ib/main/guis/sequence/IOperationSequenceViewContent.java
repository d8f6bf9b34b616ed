package com.ixtatia.ib.main.guis.sequence;

import com.ixtatia.ib.main.types.IbActionStep;

import java.util.Set;

/**
 * Interface between presenter and view providing methods for a handling a view containing
 * VisualStatusUnits.
 */
public interface IOperationSequenceViewContent {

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
   * Cleans up the content of the sequence views
   *
   */
  void cleanUp();

  /**
   * Returns the Swing panel that renders this content; IbActionStepProcessPanel returns itself.
   */
  OperationSequenceViewContentPanel getPanel();

}
