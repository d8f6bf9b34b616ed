/*
 * Shows the failed precondition results in a view and hands the user's choice of cancel, ignore or
 * retry back to the caller. The constructor binds the three button actions and the presenter
 * itself into the view. present() passes only FAIL, UNKNOWN_FAIL and FAIL_ABORT results to the
 * view and pushes it onto the view manager. The do* callbacks store the chosen reaction in the
 * inherited guiReaction holder, and getReaction() reads it and then removes the view, so present()
 * is meant to be called before getReaction().
 */
package com.ixtatia.ib.common.precondition.ui;

import com.ixtatia.ib.common.gui.AbortSupportPresenter;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.precondition.PreconditionCheckResult;
import com.ixtatia.ib.common.precondition.PreconditionResultUtil;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class PreconditionCheckResultPresenterSync extends AbortSupportPresenter<PreConditionGuiReaction>
    implements IPreconditionCheckResultPresenter {

  private final IPreconditionResultView view;
  private final List<PreconditionCheckResult> model;
  private final IViewManager viewManager;


  public PreconditionCheckResultPresenterSync( IViewManager viewManager, IPreconditionResultView view, List<PreconditionCheckResult> results ) {
    this.view = view;
    this.model = results;
    this.viewManager = viewManager;
    // Each action keeps a reference to this presenter and calls back into one of the do* methods
    // when its button is pressed.
    view.bindCancelAction(new CancelAction(this));
    view.bindRetryAction( new RetryAction( this ) );
    view.bindIgnoreAction( new IgnoreAction( this ) );
    view.setPresenter(this);
  }

  @Override
  public void doCancel() {
    guiReaction.set(PreConditionGuiReaction.CANCEL);
  }


  @Override
  public void doIgnore() {
    guiReaction.set(PreConditionGuiReaction.IGNORE);
  }


  @Override
  public void doRetry() {
    guiReaction.set(PreConditionGuiReaction.RETRY);
  }

  public void present() {
    view.update( PreconditionResultUtil.filterResults( model, PreconditionCheckResult.Type.FAIL, PreconditionCheckResult.Type.UNKNOWN_FAIL, PreconditionCheckResult.Type.FAIL_ABORT ) );
    viewManager.pushView( view );
  }

  public PreConditionGuiReaction getReaction() throws ControlFlowException {
    try {
      // The finally block removes the view even when reading the reaction throws
      // ControlFlowException, so the view is taken off the view manager however this call ends.
      PreConditionGuiReaction preConditionGuiReaction = guiReaction.get();
      return preConditionGuiReaction;
    }
    finally {
      viewManager.removeView( view );
    }
  }
  
}
