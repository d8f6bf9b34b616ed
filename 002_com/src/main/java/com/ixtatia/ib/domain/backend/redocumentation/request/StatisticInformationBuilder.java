/*
 * Builds the statistic information block of a backend request with a fixed name, a mode made from
 * the hardware and system IDs, and the DVD version reported by the diagnosis platform.
 */
package com.ixtatia.ib.domain.backend.redocumentation.request;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.services.DiagnosisPlatformApi;
import com.ixtatia.ib.common.util.HardwareIdUtil;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendRequestDataBuilder;

import org.apache.commons.lang.StringUtils;

public class StatisticInformationBuilder implements IBuilder<BackendRequestData.StatisticInformation> {

    private final static String NAME = "XD";
    private final DiagnosisPlatformApi diagnosisPlatformApi;

    public StatisticInformationBuilder() {
        // The platform API is fetched once per builder, and each build() queries it again for
        // current values.
        diagnosisPlatformApi = new CommonServiceClient().getDiagnosisPlatformApi();
    }

    @Override
    public BackendRequestData.StatisticInformation build() {
        final BackendRequestData.StatisticInformation statisticInformation = BackendRequestDataBuilder.createStatisticInformation();
        statisticInformation.setName(NAME);
        statisticInformation.setMode(determineMode());
        statisticInformation.setVersion(diagnosisPlatformApi.getDvdVersion());
        
        return statisticInformation;
    }

    private String determineMode() {
        String hwId = HardwareIdUtil.determineHardwareId(diagnosisPlatformApi);
        if (StringUtils.isEmpty(hwId)) {
            hwId = "-";
        }

        String systemId = diagnosisPlatformApi.getSystemId();
        if (StringUtils.isEmpty(systemId)) {
            systemId = "-";
        }

        // Empty IDs become "-", so the mode always has two parts; for example, an empty hardware
        // ID and system ID "S1" give "-_S1".
        return hwId + "_" + systemId;
    }

}
