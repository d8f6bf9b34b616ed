package com.ixtatia.ib.ui.components;

import com.ixtatia.ib.ui.icon.IbIcons;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserLabelInDia;

import javax.swing.ImageIcon;

/**
 * Browser label shown as a list entry with a dot icon.
 */
public class IbBrowserList extends BrowserLabelInDia {

    /**
     * Constructs an IbBrowserList containing the specified text.
     * @param textToShow Text to show
     */
    public IbBrowserList(String textToShow) {
        super(textToShow);
        init();
        // Every entry gets the same dot icon, which marks it as a list item.
        ImageIcon icon = IbIcons.getDot();
        setIcon(icon);
    }
}
