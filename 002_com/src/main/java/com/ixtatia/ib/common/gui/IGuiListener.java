/*
 * Callbacks for presses of the yes, no and event-log buttons.
 */
package com.ixtatia.ib.common.gui;

public interface IGuiListener
{

    public void yesButtonPressed();
    
    public void noButtonPressed();
    
    public void eventLogButtonPressed();
}
