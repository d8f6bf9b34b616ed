/*
 * On each property change, asks the installer to ensure the IB handler is installed, and a flag
 * drops changes raised during that call.
 */
package com.ixtatia.ib.flash.flashjoblog;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class FlashJobLogSettingsListener implements PropertyChangeListener {

    private final FlashJobLogInstaller installer;

    private boolean alreadyEntered;

    public FlashJobLogSettingsListener(FlashJobLogInstaller installer) {
        super();
        this.installer = installer;
        this.alreadyEntered = false;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Calls that re-enter during the install are ignored, and finally clears the flag even if
        // installing throws.
        if (!alreadyEntered) {
            try {
                alreadyEntered = true;
                installer.ensureIbHandlerInstalled();
            } finally {
                alreadyEntered = false;
            }
        }
    }
}
