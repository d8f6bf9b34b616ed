/*
 * Joins the view contract with the progress operations so one object serves both.
 */
package com.ixtatia.ib.common.gui.views.progress.common;

import com.ixtatia.ib.common.gui.views.progress.IProgressPresentation;
import com.ixtatia.ib.ui.views.IView;

public interface IProgressView extends IView, IProgressPresentation {

}
