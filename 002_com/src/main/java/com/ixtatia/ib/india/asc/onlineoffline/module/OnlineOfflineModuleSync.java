/*
 * Adapts the async module to the presenter-support base class by building a fresh async module for
 * the given view manager and data access and passing it to the superclass.
 */
package com.ixtatia.ib.india.asc.onlineoffline.module;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.main.onlineoffline.modul.OnlineOfflineModulePresenterSupport;
import com.ixtatia.ib.main.onlineoffline.service.OnlineOfflineDataAccess;

class OnlineOfflineModuleSync extends OnlineOfflineModulePresenterSupport {

	public OnlineOfflineModuleSync(IViewManager viewManager, OnlineOfflineDataAccess dataAccess) {
		super(new OnlineOfflineModuleAsync(viewManager, dataAccess));
	}
}
