/*
 * Keeps actions that must be disabled while the results hold a mandatory failure or any
 * FAIL_ABORT. disableIfMandatory() only registers an action; the enablement check runs in
 * updateEnablement() for each update.
 */
package com.ixtatia.ib.common.precondition.ui;

import com.ixtatia.ib.common.precondition.PreconditionCheckResult;
import com.ixtatia.ib.common.precondition.PreconditionResultUtil;
import com.google.common.collect.Lists;

import java.util.List;

import javax.swing.Action;

class PreconditionResultViewEnablementHandler {
  
  private final List<Action> actionList = Lists.newArrayList();
 
  void disableIfMandatory( Action action ) {
    actionList.add( action );
  }
  
  void updateEnablement( List<PreconditionCheckResult> results ) {
    for ( Action action : actionList ) {
      // Only FAIL and FAIL_ABORT results are considered, so UNKNOWN_FAIL results never disable an
      // action; a list with one FAIL_ABORT disables every registered action, whether or not it is
      // mandatory.
      List<PreconditionCheckResult> filterResults = PreconditionResultUtil.filterResults( results, PreconditionCheckResult.Type.FAIL, PreconditionCheckResult.Type.FAIL_ABORT );
      action.setEnabled( !PreconditionResultUtil.containsMandatory( filterResults ) 
          && ! PreconditionResultUtil.containsType(filterResults, PreconditionCheckResult.Type.FAIL_ABORT ));
    }
  }

}
