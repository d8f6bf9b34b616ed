package com.ixtatia.ib.domain.backend.redocumentation.request;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.domain.backend.redocumentation.util.TransferUtil;
import com.ixtatia.ib.infrastructure.backend.BackendCommons;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

/**
 * Static-only helper; the private constructor keeps it from being instantiated.
 */
public final class StatisticInformationHelper {

    private StatisticInformationHelper() {
    }

    private static final IBProtocol logger = IBProtocol.getLogger(StatisticInformationHelper.class);

    /**
     * Builds the statistic information and adds it to the given request wrapper.
     *
     * @param serviceRequest the wrapper of the service request to enrich
     */
    public static void transferCommonRequestData(BackendCommons.ServiceRequestWrapper serviceRequest) {
        logger.debug("Additional information:");

        // A new builder is created on every call, so this class caches no statistic information
        // between requests.
        BackendRequestData.StatisticInformation statisticInfo = new StatisticInformationBuilder().build();
        TransferUtil.addStatisticInformation(statisticInfo, serviceRequest);
    }

}
