package com.ixtatia.ib.common.gui.components.defaults;

import java.util.EventListener;

/**
 * Event listener for button bar interaction.
 *
 */
public interface ButtonPanelEventListener extends EventListener {

    /**
     * Button presses are forwarded to this method.
     *
     * @param buttonEvent
     *            the event originated from a button in Button-Panel.
     */
    void buttonPressed(ButtonPanelEvent buttonEvent);

}
