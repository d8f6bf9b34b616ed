/*
 * A view that is both an IView and a progress presentation, and adds no methods of its own.
 */
package com.ixtatia.ib.common.gui.views.progress.search;

import com.ixtatia.ib.common.gui.views.progress.IProgressPresentation;
import com.ixtatia.ib.ui.views.IView;

@SuppressWarnings("javadoc")
public interface IProgressSearchView extends IView, IProgressPresentation {

}
