package com.ixtatia.ib.flash.guis;

import com.ixtatia.ib.ui.views.IView;

/**
 * Button presses are forwarded to the presenter through the bound actions, as NoAction does.
 */
public interface IPreFlashSaveCodingView extends IView {

    public abstract void reenableAllButtons();

    /**
     * Action for button 'no'.
     */
    void bindNoAction( NoAction noAction );

    /**
     * Action for button 'yes'.
     */
    void bindYesAction( YesAction yesAction );
}
