package com.ixtatia.ib.domain.backend.maintenance.views;

/**
 * View presenter interface for the maintenance view presenter.
 *
 */
public interface IMaintenanceViewPresenter {

    /**
     * Back.
     */
    void doBack();

    /**
     * Next.
     */
    void doNext();

    /**
     * Present the view.
     */
    void present();
}
