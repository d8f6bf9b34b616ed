package com.ixtatia.ib.common.services;

import java.beans.PropertyVetoException;

/**
 * Showing the dialog may end in a PropertyVetoException, which callers must catch or declare.
 */
public interface IConfirmUserInterruptSupport {
    
    /**
     * Shows the confirm user interrupt dialog.
     */
    void showConfirmInterruptDialog() throws PropertyVetoException;

}
