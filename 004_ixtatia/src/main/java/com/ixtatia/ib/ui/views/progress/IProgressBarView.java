package com.ixtatia.ib.ui.views.progress;

import com.ixtatia.ib.ui.components.IProgressBar;
import com.ixtatia.ib.ui.views.IView;

/**
 * This is the interface for the ProgressBar view.
 */
public interface IProgressBarView extends IView, IProgressBar {
	
	
}
