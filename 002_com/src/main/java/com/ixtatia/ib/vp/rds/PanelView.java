/*
 * Wraps an already built JPanel as an IView: setUpPanel returns that same panel, the name comes
 * from the panel, and both lifecycle hooks do nothing.
 */
package com.ixtatia.ib.vp.rds;

import com.ixtatia.ib.ui.views.IView;

import java.awt.Component;

import javax.swing.JPanel;

public class PanelView implements IView {
    private final JPanel panel;

    public PanelView(final JPanel panel) {
        this.panel = panel;
    }

    @Override
    public Component setUpPanel() {
        return panel;
    }

    @Override
    public void viewHasBeenShown() {
    }

    @Override
    public void cleanUp() {
    }

    @Override
    public String getViewName() {
        return panel.getName();
    }
}
