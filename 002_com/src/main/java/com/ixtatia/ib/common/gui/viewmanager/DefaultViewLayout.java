/*
 * Default layout: it nests the current view panel in the center of a new BorderLayout panel and
 * returns that panel. Its cleanUp and postShow do nothing.
 */
package com.ixtatia.ib.common.gui.viewmanager;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewLayout;
import com.ixtatia.ib.ui.util.IbSwingUtilitiesWithLogging;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

/**
 * The default Layout just outsources the JPanel without real processing.
 */
class DefaultViewLayout implements IViewLayout
{
    @Override
    public Component setUp(final JPanel currentViewPanel)
    {
        final JPanel layoutRootPanel = new JPanel(new BorderLayout());
        // The add runs through the invokeAndWait helper before setUp returns the new panel.
        IbSwingUtilitiesWithLogging.invokeAndWait(new Runnable()
        {
            @Override
            public void run()
            {
                layoutRootPanel.add(currentViewPanel, BorderLayout.CENTER);
            }
        });
        return layoutRootPanel;
    }

    @Override
    public void cleanUp(final JPanel currentViewPanel)
    {
    }

    @Override
    public void postShow(final JPanel rootDisplayPanel)
    {
    }

    @Override
    public String getLayoutName()
    {
        return "Default Layout";
    }

}
