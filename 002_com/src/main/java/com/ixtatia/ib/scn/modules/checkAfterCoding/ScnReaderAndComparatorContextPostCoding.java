/*
 * A reader/comparator context for the post-coding read. It passes the ECU and common service
 * client to the shared base and fixes the log title to the SCN post-coding title text.
 */
package com.ixtatia.ib.scn.modules.checkAfterCoding;

import com.ixtatia.ib.common.logger.Title;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.scn.modules.checkcoding.ScnReaderAndComparatorContextBase;

public class ScnReaderAndComparatorContextPostCoding extends ScnReaderAndComparatorContextBase {
	public ScnReaderAndComparatorContextPostCoding(IEcuBl ecu,
			ICommonServiceClient commonServiceClient) {
		super(ecu, commonServiceClient, Title.SCN_POST_CODING.getText());
	}
}
