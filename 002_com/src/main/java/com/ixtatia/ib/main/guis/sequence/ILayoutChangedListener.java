package com.ixtatia.ib.main.guis.sequence;

/**
 * An {@link ILayoutChangedListener} can be attached to a {@link IOperationSequenceViewLayout}
 * and informs that it has changed and, especially, should be refreshed.
 */
interface ILayoutChangedListener {

  /**
   * Notifies that attached items have changed status
   * 
   */
  void layoutChanged();
}
