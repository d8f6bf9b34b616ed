/*
 * Lets the back action call into the presenter without its concrete class.
 */
package com.ixtatia.ib.main.onlineoffline.specialconfig.details;

public interface IOnOffSpecialConfigDetailPresenter {
    void doBack();

    void present();
}
