/*
 * Callback that receives a ButtonPanelEvent for each press of a panel button.
 */
package com.ixtatia.ib.ui.views.base;

import java.util.EventListener;

public interface ButtonPanelEventListener extends EventListener {

    void buttonPressed(ButtonPanelEvent buttonEvent);
}
