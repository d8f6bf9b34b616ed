/*
 * Data for a GetPUC backend request: the vehicle VIN, mode, model, flash sequence type, request
 * creation time and a list of ECU entries. Each entry pairs an ECU DiogenesName with a duration.
 * The outer constructor tags the request with the GetPUCRequestData usecase, and the static nested
 * class supplies the entry type that callers use to build the list.
 */
package com.ixtatia.ib.common.services.backend.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

import java.util.Date;
import java.util.List;

class GetPUCRequestDataImpl extends BaseRequestData implements BackendRequestData.GetPUCRequestData {

    private final List<GetPUCRequestEcu> ecuList;
    private final Date requestCreationTime;
    private final String vin;
    private final String mode;
    private final String model;
    private final String flashSequenceType;

    /**
     * Static, so entries can be created without an outer instance, before the request object that
     * will hold them exists.
     */
    static public class PUCRequestEcuDataImpl implements GetPUCRequestEcu {

        private final String diogenesName;
        private final Integer duration;

        /**
         * The duration is a boxed Integer, so null is accepted and returned unchanged.
         */
        public PUCRequestEcuDataImpl(String diogenesName, Integer duration) {
            this.diogenesName = diogenesName;
            this.duration = duration;
        }

        public String getEcuDiogenesName() {
            return diogenesName;
        }

        public Integer getDuration() {
            return duration;
        }

    }

    public GetPUCRequestDataImpl(List<GetPUCRequestEcu> ecuList, Date requestCreationTime, String vin, String mode,
            String model, String flashSequenceType) {
        super(BackendRequestData.GetPUCRequestData.usecase);
        this.ecuList = ecuList;
        this.requestCreationTime = requestCreationTime;
        this.vin = vin;
        this.mode = mode;
        this.model = model;
        this.flashSequenceType = flashSequenceType;
    }

    public Date getRequestCreationTime() {
        return requestCreationTime;
    }

    @Override
    public String getVin() {
        return vin;
    }

    public String getFlashSequenceType() {
        return flashSequenceType;
    }

    public String getModel() {
        return model;
    }

    public String getMode() {
        return mode;
    }

    public List<GetPUCRequestEcu> getEcus() {
        return ecuList;
    }

}
