package com.ixtatia.ib.main.guis.sequence;

/**
 * The presenter for actions
 *
 */
public interface IOperationSequencePresenter {


  /**
   * Shows the screen
   */
  void show();

  /**
   * Hides the screen
   */
  void hide();
}
