/*
 * View contract adding an update call that refreshes its content.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.online;

import com.ixtatia.ib.ui.views.IView;

public interface IOnlineRequestView extends IView{
   void update();
}
