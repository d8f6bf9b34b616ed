/* Stand-in for the Xentry integration frame (not available here): the SD connect toolkit, which tells how the diagnosis device is connected. */
package com.dcx.indiaes.service.interfaces.sdconnect;

import com.dcx.indiaes.service.interfaces.XentryService;

public interface SDConnectService extends XentryService {

	int getUsedAccessMedia() throws SDConnectServiceException;
}
