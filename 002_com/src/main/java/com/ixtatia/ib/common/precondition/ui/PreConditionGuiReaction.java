package com.ixtatia.ib.common.precondition.ui;

/**
 * this enum describes all reactions, the <code>PreconditionCheckResultPresenter</code> can have.
 *
 */
public enum PreConditionGuiReaction {
  CANCEL, 
  RETRY, 
  IGNORE, 
  /**
   * UNKNOWN means none of the three button reactions applies.
   */
  UNKNOWN
}
