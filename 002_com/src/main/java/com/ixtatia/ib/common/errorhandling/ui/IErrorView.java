/*
 * Declares the error view contract: it renders an ErrorViewUiContext, binds ButtonPanelAction
 * handlers to the next, retry and event-log buttons, holds one hyperlink listener, and switches
 * button state, with retry and event-log setters covering visibility too.
 */
package com.ixtatia.ib.common.errorhandling.ui;

import com.ixtatia.ib.ui.views.IView;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;

import javax.swing.event.HyperlinkListener;

public interface IErrorView extends IView {

    void update(ErrorViewUiContext errorViewUiContext);

    void bindNextAction(ButtonPanelAction buttonPanelAction);

    void bindRetryAction(ButtonPanelAction buttonPanelAction);

    void bindEventLogAction(ButtonPanelAction buttonPanelAction);

    void setHyperlinkListener(HyperlinkListener listener);
    
    void removeHyperlinkListener();
    
    void setRetryButtonEnableAndVisible(boolean enabled);

    void setContinueButtonEnable(boolean enabled);
    
    void setEventLogButtonEnableAndVisible(boolean enabled);

}
