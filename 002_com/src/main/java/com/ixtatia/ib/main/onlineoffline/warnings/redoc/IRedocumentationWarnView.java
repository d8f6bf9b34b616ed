/*
 * Marker subtype of the warning view contract, with no members of its own.
 */
package com.ixtatia.ib.main.onlineoffline.warnings.redoc;

import com.ixtatia.ib.main.onlineoffline.warnings.IOnlineOfflineWarnView;

public interface IRedocumentationWarnView extends IOnlineOfflineWarnView {
}
