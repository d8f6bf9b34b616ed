/*
 * Mouse handler on a result row's toggle bar that flips the info visibility flag of one
 * precondition result on each press, so two presses restore the original state.
 */
package com.ixtatia.ib.common.precondition.ui;

import com.ixtatia.ib.common.precondition.PreconditionCheckResult;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ResultRowMousePressedHandler extends MouseAdapter {
  
  private final PreconditionCheckResult result;

  public ResultRowMousePressedHandler( PreconditionCheckResult result ) {
    super();
    this.result = result;
  }

  @Override
  public void mousePressed( MouseEvent evt ) {
    
    result.setInfoVisible( !result.isInfoVisible() );
    
  }
  
}
