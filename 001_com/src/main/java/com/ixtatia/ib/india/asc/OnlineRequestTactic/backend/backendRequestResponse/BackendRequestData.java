/*
 * Declares the request types passed to the backend under a root interface whose only own method
 * reports a request's use case. Aggregate-info and vehicle-info requests extend that root. The HV
 * battery redocumentation request extends the service request wrapper instead and carries its
 * aggregates. The remaining nested interfaces describe component, software, usage-parameter and
 * statistic data, some of which the response side also uses.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse;

import com.ixtatia.ascc.xmlBind.zbl_197.HighVoltageBatteryAggregateModuleType;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.usecases.ascc.OnlineRequestTacticUseCases;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.usecases.ascc.redocumentation.request.RedocDocumentHVBatteryInfoRequest;

import java.util.List;

public interface BackendRequestData {

    /**
     * Has the same shape as GetVehicleInfoResponse.ComponentResponseType in BackendResponseData
     * but is a distinct type, so values cannot be assigned from one to the other.
     */
    public interface ComponentResponseType {
        String getAlias();

        String getId();
    }

    public interface DasRequest {
        StatisticInformation getStatisticInformation();
    }

    /**
     * Does not extend BackendRequestData, so it has no getUsecase and is handled as a
     * ServiceRequestWrapper.
     */
    public interface DocumentHVBatteryInfoRequestData extends BackendCommons.ServiceRequestWrapper {

        RedocDocumentHVBatteryInfoRequest getAggregates();

        void setAggregates(RedocDocumentHVBatteryInfoRequest aggregates);

    }

    public interface GetAggregateInfoRequestData extends BackendRequestData {
        /**
         * As an interface field it is implicitly public static final, so it is one constant shared
         * by every implementation rather than a per-instance value.
         */
        final OnlineRequestTacticUseCases usecase = OnlineRequestTacticUseCases.GET_AGGREGATE_INFO;
        public String getAggregateType();
        public String getAggregateNumber();
        public String getSearchCategory();
    }

    public interface GetVehicleInfoRequestData extends BackendRequestData {
        String getVin();

        String getActionCode();

        String getCategory();

        String getSeries();

        String getModelDesignation();

    }

    /**
     * Must be implemented by each request that extends this root interface, including the
     * aggregate-info and vehicle-info requests.
     */
    OnlineRequestTacticUseCases getUsecase();

    public interface IAggregateRequestType {

        List<HighVoltageBatteryAggregateModuleType> getModules();

    }

    public interface ISoftwareResponseType {

        String getPriority();

        String getPartNumber();

        String getZgs();

        String getVersion();

        String getUnit();

        String getValue();
    }

    public interface IUsageParameterType {

        String getUsage();

        void setUsage(String usage);

        String getValue();

        void setValue(String value);

        String getUnit();

        void setUnit(String unit);

        Boolean isConfidential();

        void setConfidential(Boolean confidential);

        String getPid();

        void setPid(String pid);

        String getZgs();

        void setZgs(String zgs);
    }

    public interface StatisticInformation {
        public String getMode();

        public String getName();

        public String getPatch();

        public String getPlatform();

        public String getProcess();

        public String getRequestId();

        public String getSessionId();

        public String getStep();

        public String getVersion();


        public void setPlatform(String platform);

        public void setMode(String platform);

        public void setProcess(String platform);

        public void setStep(String platform);

        public void setName(String platform);

        public void setPatch(String platform);

        public void setVersion(String platform);

        public void setSessionId(String platform);

        public void setRequestId(String platform);
    }
}
