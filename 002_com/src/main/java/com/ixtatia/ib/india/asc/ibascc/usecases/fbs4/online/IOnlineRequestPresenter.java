/*
 * Presenter contract that shows or hides the online-request view.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.online;

public interface IOnlineRequestPresenter {
   void show();
   void hide();
}
