/*
 * Bundles a progress adapter with a maximum progress value so callers reach the presenter and its
 * text through one object; the maximum is fixed at construction.
 */
package com.ixtatia.ib.cebas;

import com.ixtatia.ib.cebas.ping.IProgressAdapter;
import com.ixtatia.ib.common.gui.views.progress.common.IProgressPresenter;

/**
 * <p>Abstracts access to {@link IProgressAdapter}
 */
public class ProgressContext {

	private final IProgressAdapter progressAdapter;
	private final int max;

	ProgressContext(IProgressAdapter progressAdapter, int max) {
		this.progressAdapter = progressAdapter;
		this.max = max;
	}

	public int getMax() {
		return max;
	}

	public IProgressPresenter getProgressPresenter() {
		return progressAdapter.getProgressPresenter();
	}

	public void setText(String text) {
		// Each call asks the adapter for the presenter again.
		getProgressPresenter().setText(text);
	}
	public IProgressAdapter getProgressAdapter() {
		return progressAdapter;
	}
}
