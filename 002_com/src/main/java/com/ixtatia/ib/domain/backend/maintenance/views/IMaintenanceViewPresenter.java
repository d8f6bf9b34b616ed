package com.ixtatia.ib.domain.backend.maintenance.views;

/**
 * Presenter of the maintenance view: shows it and handles the back and next buttons.
 */
public interface IMaintenanceViewPresenter {

	void doBack();

	void doNext();

	void present();
}
