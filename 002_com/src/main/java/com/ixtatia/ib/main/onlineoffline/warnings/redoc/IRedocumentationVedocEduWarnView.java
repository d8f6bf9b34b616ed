/*
 * Marker subtype of the warning view contract; adds no methods.
 */
package com.ixtatia.ib.main.onlineoffline.warnings.redoc;

import com.ixtatia.ib.main.onlineoffline.warnings.IOnlineOfflineWarnView;

public interface IRedocumentationVedocEduWarnView extends IOnlineOfflineWarnView {
}
