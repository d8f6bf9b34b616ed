/*
 * Lets a content panel take and release the root view panel.
 */
package com.ixtatia.ib.main.guis.sequence;

import javax.swing.JPanel;

interface ViewContainer
{
    void setViewRootPanel(JPanel viewRootPanel);
    void removeViewRootPanel(JPanel viewRootPanel);
}
