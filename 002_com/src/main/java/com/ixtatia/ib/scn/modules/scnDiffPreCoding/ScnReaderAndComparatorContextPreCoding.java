/*
 * Supplies the reader-and-comparator base with an ecu, the common service client and the
 * SCN_PRE_CODING title text, adding nothing beyond that fixed title.
 */
package com.ixtatia.ib.scn.modules.scnDiffPreCoding;

import com.ixtatia.ib.common.logger.Title;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.scn.modules.checkcoding.ScnReaderAndComparatorContextBase;

class ScnReaderAndComparatorContextPreCoding extends ScnReaderAndComparatorContextBase {

	public ScnReaderAndComparatorContextPreCoding(final IEcuBl ecu, final ICommonServiceClient commonServiceClient) {
		super(ecu, commonServiceClient, Title.SCN_PRE_CODING.getText());
	}
}
