/*
 * Public entry point to this package's module types: each call constructs a new async
 * online/offline module for the given view manager and data access.
 */
package com.ixtatia.ib.india.asc.onlineoffline.module;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.main.onlineoffline.modul.IOnlineOfflineModuleAsync;
import com.ixtatia.ib.main.onlineoffline.service.OnlineOfflineDataAccess;

public final class OnlineOfflineModuleFactory {
	private OnlineOfflineModuleFactory() {
		// private constructor to disable class instance ...
	}

	public static IOnlineOfflineModuleAsync createOnlineOfflineModuleAsync(IViewManager viewManager,
			OnlineOfflineDataAccess dataAccess) {
		return new OnlineOfflineModuleAsync(viewManager, dataAccess);
	}

}
