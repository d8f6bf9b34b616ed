package com.ixtatia.ib.updatecalculation.vp.gui.flashreason;

/**
 * Possible actions of user in FlashReasonView
 */
enum FlashReasonViewGuiReactions {
  /**
   * The only reaction defined: the user continues past this view.
   */
  CONTINUE
}
