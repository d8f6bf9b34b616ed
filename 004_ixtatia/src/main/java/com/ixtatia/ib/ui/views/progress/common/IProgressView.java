package com.ixtatia.ib.ui.views.progress.common;

import com.ixtatia.ib.ui.views.IView;
import com.ixtatia.ib.ui.views.progress.IProgressPresentation;

/**
 * Common progress bar.
 *
 */
public interface IProgressView extends IView, IProgressPresentation {

}
