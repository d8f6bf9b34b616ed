package com.ixtatia.ib.main.onlineoffline.warnings;

/**
 * Base presenter for all warnings, which will be shown to inform or navigate the user in some kind of way.
 *
 */
public interface IWarnPresenter {
	/**
	 * Shows the view
	 */
	void showView();
	/**
	 * Hides the view.
	 */
	void hideView();
}
