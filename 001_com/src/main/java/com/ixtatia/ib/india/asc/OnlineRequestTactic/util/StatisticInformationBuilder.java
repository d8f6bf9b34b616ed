/*
 * Builds the statistic record attached to backend requests: a fixed name, the diagnosis version
 * and a mode string that joins the hardware ID and the system ID. Both values are read from the
 * DiagnosisPlatformApi in the service registry when the builder is constructed. Each build call
 * then returns a new record carrying those same cached values.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.util;

import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.StatisticInformationImpl;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendRequestData;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.ibBackend.IBuilder;

import org.apache.commons.lang.StringUtils;

public class StatisticInformationBuilder implements IBuilder<BackendRequestData.StatisticInformation> {

    private static final String NAME = "XD";
    private final String version;
    private final String mode;

    public StatisticInformationBuilder() {
        version = ServiceRegistry.INSTANCE.getService(DiagnosisPlatformApi.class).getDvdVersion();
        this.mode = determineMode();
    }

    /**
     * Null or empty parts become "-", so hardware ID "ABC" with no system ID gives "ABC_-", and
     * with neither ID present the result is "-_-".
     */
    private String determineMode() {
        DiagnosisPlatformApi diagnosisPlatformApi = ServiceRegistry.INSTANCE.getService(DiagnosisPlatformApi.class);

        String hwId = HardwareIdUtil.determineHardwareId(diagnosisPlatformApi);

        if (StringUtils.isEmpty(hwId)) {
            hwId = "-";
        }

        String systemId = diagnosisPlatformApi.getSystemId();
        if (StringUtils.isEmpty(systemId)) {
            systemId = "-";
        }
        return new StringBuilder(String.valueOf(hwId)).append("_").append(systemId).toString();
    }

    @Override
    public BackendRequestData.StatisticInformation build() {
        BackendRequestData.StatisticInformation statisticInformation = new StatisticInformationImpl();
        statisticInformation.setName(NAME);
        statisticInformation.setMode(mode);
        statisticInformation.setVersion(version);

        return statisticInformation;
    }
}
