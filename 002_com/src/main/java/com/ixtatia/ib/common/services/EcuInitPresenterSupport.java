/*
 * Tracks at most one active ECU init presenter. Setting a presenter replaces the previous one, and
 * removal clears it. The getter wraps the current value in an Optional, which is empty when none
 * is set.
 */
package com.ixtatia.ib.common.services;

import com.ixtatia.ib.common.gui.views.ecuinit.IEcuInitPresenter;

import java.util.Optional;

public class EcuInitPresenterSupport {

    private IEcuInitPresenter activeEcuInitPresenter;
    
    public Optional<IEcuInitPresenter> getActiveEcuInitPresenter() {
        return Optional.ofNullable(this.activeEcuInitPresenter);
    }

    public void setActiveEcuInitPresenter(final IEcuInitPresenter activeEcuInitPresenter) {
        this.activeEcuInitPresenter = activeEcuInitPresenter;
    }
    
    public void removeActiveEcuInitPresenter () {
        this.activeEcuInitPresenter = null;
    }
    
}
