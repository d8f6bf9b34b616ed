/* Replacement for the ASCC client library (served by no registry): ready-made calls that need no request of the caller. */
package com.ixtatia.ascc.client;

import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.ascc.xmlBind.asservice.MaintenanceResponseBO;

public interface IBaseConvenience {

	MaintenanceResponseBO getMaintenanceData(boolean includeSeen, String userId) throws AsccException;
}
