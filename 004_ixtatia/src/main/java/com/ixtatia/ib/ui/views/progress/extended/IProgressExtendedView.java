/*
 * Joins IView and IProgressPresentation into one type, adding no members.
 */
package com.ixtatia.ib.ui.views.progress.extended;

import com.ixtatia.ib.ui.views.IView;
import com.ixtatia.ib.ui.views.progress.IProgressPresentation;

public interface IProgressExtendedView extends IView, IProgressPresentation {

}
