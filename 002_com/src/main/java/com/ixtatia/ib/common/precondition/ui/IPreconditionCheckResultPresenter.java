package com.ixtatia.ib.common.precondition.ui;

import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * This presenter defines the external API for all precondition check result presenters.
 * The listeners (button presses) of the view are managed by the presenter.
 */
public interface IPreconditionCheckResultPresenter {

  PreConditionGuiReaction getReaction() throws ControlFlowException;

  void doRetry();

  /**
   * The cancel and ignore button actions call doCancel and doIgnore when their buttons are
   * pressed.
   */
  void doCancel();

  void doIgnore();

  void present(); 
}
