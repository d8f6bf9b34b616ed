/*
 * Captures the ECU, backup relevance flag and common service client up front and creates a new
 * IbCvnRelevanceContext from them on each build call. Code outside the package obtains the
 * package-private context this way.
 */
package com.ixtatia.ib.scn.datacontainer;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

public class IbCvnRelevanceContextBuilder implements IBuilder<IbCvnRelevanceContext> {
	
	private final IEcuBl ecu;
	private final boolean isScnDataCvnRelevant;
	private final ICommonServiceClient commonServiceClient;
	
	public IbCvnRelevanceContextBuilder(IEcuBl ecu, boolean isScnDataCvnRelevant, ICommonServiceClient commonServiceClient) {
		this.ecu = ecu;
		this.isScnDataCvnRelevant = isScnDataCvnRelevant;
		this.commonServiceClient = commonServiceClient;
	}

	@Override
	public IbCvnRelevanceContext build() {
		return new IbCvnRelevanceContext(ecu, isScnDataCvnRelevant, commonServiceClient);
	}

}
