/*
 * Callback run once for each press of the global interrupt button.
 */
package com.ixtatia.ib.ui.views.state;

public interface IGlobalInterruptActionListener {
    void interruptActionPerformed();
}
