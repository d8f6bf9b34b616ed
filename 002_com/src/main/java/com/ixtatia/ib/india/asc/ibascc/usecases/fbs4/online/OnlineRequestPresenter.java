/*
 * Displays the online-request view by pushing it onto the view manager, and removes it again on
 * hide.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.online;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;

public class OnlineRequestPresenter implements IOnlineRequestPresenter {
   private final IOnlineRequestView view;
   private final IViewManager viewManager;

   public OnlineRequestPresenter(IViewManager viewManager, IOnlineRequestView view) {
      this.view = view;
      this.viewManager = viewManager;
   }

   @Override
   public void show() {
      // Content is rebuilt before the push, so each showing gets newly created components and
      // rereads the text.
      view.update();
      viewManager.pushView(view);
   }

   @Override
   public void hide() {
      viewManager.removeView(view);
   }
}
