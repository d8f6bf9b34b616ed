/*
 * Contract for showing the business case hints view and leaving it.
 */
package com.ixtatia.ib.main.onlineoffline.businesscasehint.details;

public interface IOnOffBusinessCaseHintPresenter {

    void present();

    void doBack();

}
