/*
 * Presenter contract for the maintenance detail screen: show it, then leave it.
 */
package com.ixtatia.ib.main.onlineoffline.maintenance.details;

public interface IOnOffMaintenanceDetailPresenter {
    void present();
    void doBack();
}
