package com.ixtatia.ib.common.precondition.ui;

import com.ixtatia.ib.common.precondition.PreconditionCheckResult;
import com.ixtatia.ib.common.precondition.PreconditionResultUtil;
import com.ixtatia.ib.common.util.thread.ThreadUtil;

import java.util.List;

/**
 * The {@link PreconditionCheckResultPresenter} shows the result of preconditions check after the process.
 *
 */
public class PreconditionCheckResultPresenter implements IPreconditionCheckResultPresenter {


	private final IPreconditionResultView view;
	private final List<PreconditionCheckResult> model;

	private final PreconResultReactionListener preconditionResultActionListener;

	/**
	 * Create a new {@link PreconditionCheckResultPresenter} with an action listener.
	 *
	 * @param view
	 *            the precondition result view
	 * @param model
	 *            the list of precondition results
	 * @param preconditionResultActionListener
	 *            the listener for user reactions on the results listed.
	 *            Interacting with the view will always hide the view. Afterwards the listener receives the interaction
	 *            on a worker thread.
	 */
	public PreconditionCheckResultPresenter(final IPreconditionResultView view,
			final List<PreconditionCheckResult> model, final PreconResultReactionListener preconditionResultActionListener) {
		this.view = view;
		this.model = model;
		this.preconditionResultActionListener = preconditionResultActionListener;

		// Registered last, after every field is set, so calls back from the view always find a
		// fully set-up presenter.
		this.view.setPresenter(this);
	}

	@Override
	public void doCancel() {
		// The view is hidden before the listener is notified, so the listener never acts while the
		// dialog is still visible.
		this.view.hideView();
		ThreadUtil.ensureOnWorkerThread(new Runnable() {

			@Override
			public void run() {
				PreconditionCheckResultPresenter.this.preconditionResultActionListener.cancel();
			}
		});
	}

	@Override
	public void doIgnore() {
		this.view.hideView();
		ThreadUtil.ensureOnWorkerThread(new Runnable() {

			@Override
			public void run() {
				PreconditionCheckResultPresenter.this.preconditionResultActionListener.ignore();
			}
		});
	}

	@Override
	public void doRetry() {
		this.view.hideView();
		ThreadUtil.ensureOnWorkerThread(new Runnable() {

			@Override
			public void run() {
				PreconditionCheckResultPresenter.this.preconditionResultActionListener.retry();
			}
		});
	}

	@Override
	public void present() {
		// Only FAIL, UNKNOWN_FAIL and FAIL_ABORT results reach the view, and it is filled before
		// it is shown.
		this.view.update(PreconditionResultUtil.filterResults(this.model, PreconditionCheckResult.Type.FAIL,
				PreconditionCheckResult.Type.UNKNOWN_FAIL, PreconditionCheckResult.Type.FAIL_ABORT));
		this.view.showView();
	}

	@Override
	public PreConditionGuiReaction getReaction() {
		// Always UNKNOWN; the user's actual choice reaches the caller through the listener
		// instead.
		return PreConditionGuiReaction.UNKNOWN;
	}
}
