package com.ixtatia.ib.main.onlineoffline.warnings.connection;

import com.ixtatia.ib.main.onlineoffline.warnings.IOnlineOfflineWarnView;

/**
 * The base interface for the "Connection availability warning" view.
 */
public interface IConnectionAvailabilityWarnView extends IOnlineOfflineWarnView {

}
