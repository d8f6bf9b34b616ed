package com.ixtatia.ib.flash.guis;

/**
 * Lets a view switch all of its relevant buttons on or off as a group.
 */
public interface IButtons {

    /**
     * Activate all necessary buttons
     */
    void reenableButtons();

    /**
     * Deactivate all necessary buttons.
     */
    void disableButtons();
}
