/*
 * View contract for debug ini selection that adds to IView only a way to bind an action to a
 * button panel element.
 */
package com.ixtatia.ib.common.session.data.debugini;

import com.ixtatia.ib.ui.views.IView;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;

public interface IDebugIniSelectionView extends IView {
  void bindButtonPanelAction(ButtonPanelElement element, ButtonPanelAction action);
}
