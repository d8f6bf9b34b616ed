/*
 * Supplies progress presenters: the current one, or a newly created one.
 */
package com.ixtatia.ib.cebas.ping;

import com.ixtatia.ib.common.gui.views.progress.common.IProgressPresenter;

public interface IProgressAdapter {
	IProgressPresenter getProgressPresenter();

	IProgressPresenter createNewProgressPresenter();

}
