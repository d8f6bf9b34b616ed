/*
 * Base for DAS backend requests. Besides the use case passed up to BaseRequestData, each instance
 * creates its statistic information once, at construction. The final getter returns that same
 * object on every call.
 */
package com.ixtatia.ib.common.services.backend.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendRequestDataBuilder;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

abstract class BaseRequestDataDAS extends BaseRequestData implements BackendRequestData.DasRequest{

    private final BackendRequestData.StatisticInformation statisticInformation;

	protected BaseRequestDataDAS(Usecase usecase) {
		super(usecase);
		this.statisticInformation = BackendRequestDataBuilder.createStatisticInformation();
	}

	@Override
	public final BackendRequestData.StatisticInformation getStatisticInformation() {
		return this.statisticInformation;
	}
}
