package com.ixtatia.ib.main.onlineoffline.processsettings.details;

/**
 * Interface for all presenters of the online/offline process settings details view.
 */
public interface IOnOffProcessSettingsDetailPresenter {

  /**
   * Notify the presenter that the go back button was pressed.
   */
  void doBack();

  /**
   * Force the presenter to present the view.
   * <p/>
   * This method causes the presenter to show the view by informing the view manager which is
   * associated with the view.
   */
  void present();

}
