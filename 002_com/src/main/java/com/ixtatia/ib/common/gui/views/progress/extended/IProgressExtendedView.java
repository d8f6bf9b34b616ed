package com.ixtatia.ib.common.gui.views.progress.extended;

import com.ixtatia.ib.common.gui.views.progress.IProgressPresentation;
import com.ixtatia.ib.ui.views.IView;

/**
 * The Interface IProgressExtendedView.
 */
public interface IProgressExtendedView extends IView, IProgressPresentation {

}
