/*
 * Contract for a view: its Swing component, its display name, a hook for when it is shown, and a
 * cleanup hook.
 */
package com.ixtatia.ib.ui.views;

import java.awt.Component;

public interface IView {

    Component setUpPanel();

    void viewHasBeenShown();

    void cleanUp();

    String getViewName();
}
