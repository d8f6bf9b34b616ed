package com.ixtatia.ib.india.asc.dbl.asccshortcut;

/**
 * Possible return values of the Tactic of the AsccShortcut
 * 
 */
public enum DblTacticAsccShortcutResult {
/**
 * no DBL necessary anymore, Shortcut has been used
 */
DblNotNecessaryAnymore,
/**
 * shortcut was not possible, continue with DblCall
 */
ContinueWithDblCall
}
