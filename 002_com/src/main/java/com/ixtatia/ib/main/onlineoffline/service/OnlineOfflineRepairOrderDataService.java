/*
 * Collects repair order details into a new OnlineOfflineRepairOrderData: the current number, a
 * lock flag, the stored numbers and the central tool number. A ControlFlowException from the last
 * lookup propagates, and no partial data is returned.
 */
package com.ixtatia.ib.main.onlineoffline.service;

import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineRepairOrderData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class OnlineOfflineRepairOrderDataService {

	public OnlineOfflineRepairOrderData getRepairOrderData(final OnlineOfflineDataAccess dataAccess) throws ControlFlowException {
		OnlineOfflineRepairOrderData data = new OnlineOfflineRepairOrderData();
		data.setRepairOrderNumber(dataAccess.getRepairOrderNumber());
		// The order number counts as locked whenever more than one IB session is present.
		data.setRepairOrderNumberLocked(dataAccess.hasMultipleIbSessions());
		data.setStoredRepairOrderNumbers(dataAccess.getStoredOrderNumbers());
		data.setCentralToolRepairOrderNumber(dataAccess.getCentralToolRepairOrderNumber());
		return data;
	}
}
