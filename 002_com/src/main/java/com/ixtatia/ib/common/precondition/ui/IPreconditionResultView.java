/*
 * Declares what a precondition result view must accept: its presenter, a list of results to
 * display through update, and the ignore, retry and cancel actions to bind to its buttons.
 */
package com.ixtatia.ib.common.precondition.ui;

import com.ixtatia.ib.common.precondition.PreconditionCheckResult;
import com.ixtatia.ib.ui.views.IView;

import java.util.List;

public interface IPreconditionResultView extends IView {
  void setPresenter(IPreconditionCheckResultPresenter presenter);
  void update(List<PreconditionCheckResult> results);
  void bindIgnoreAction(IgnoreAction ignoreAction);
  void bindRetryAction(RetryAction retryAction);
  void bindCancelAction(CancelAction cancelAction);
}
