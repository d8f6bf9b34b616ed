/*
 * Answers the FDOK usecase by reading the request's "fin", calling the extended vehicle info
 * backend usecase and turning the result into six string response entries. Equipment codes are
 * joined with '|' in the backend's order, and skipNulls drops any null code. tbecodes keeps every
 * code, while vcodes drops codes whose type is null or "partsident". For example, codes A
 * (partsident), B (type x) and C (no type) give tbecodes "A|B|C" and vcodes "B". theftFlag is "J"
 * when the vehicle is marked locked and "N" otherwise. A missing "fin" is passed on as null.
 */
package com.ixtatia.ib.india.asc.dbl.asccshortcut;

import com.ixtatia.ib.common.services.backend.usecases.GetExtendedVehicleInfoConvenience;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.RequestData;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.SimpleData;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.india.asc.ibascc.IbAsccTacticContext;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.google.common.base.Function;
import com.google.common.base.Joiner;
import com.google.common.collect.Collections2;

import java.util.List;

class DblTacticGetFdokShortcut extends DblTacticAsccShortcut {

    /**
     * A new backend usecase object is built per call, so no result is cached between requests.
     */
    private BackendResponseData.GetExtendedVehicleInfoResponse executeBackendUsecase(String fin) throws IbBackendException{
        GetExtendedVehicleInfoConvenience backendUsecase = new GetExtendedVehicleInfoConvenience(fin);
        return backendUsecase.execute();
    }

    @Override
    public void process (RequestData dblRequestData, List<SimpleData> dblResponseData, IbAsccTacticContext ibAsccTacticContext)
            throws IbBackendException {
        String fin = getRequestStringValue(dblRequestData,"fin");
        BackendResponseData.GetExtendedVehicleInfoResponse response = executeBackendUsecase(fin);
        setResponseStringValue(dblResponseData, "fin", response.getFin());
        setResponseStringValue(dblResponseData, "vin", response.getVin());
        setResponseStringValue(dblResponseData, "ttz", response.getTtz());
        setResponseStringValue(dblResponseData, "tbecodes", getTbeCodes(response));
        setResponseStringValue(dblResponseData, "vcodes", getVCodes(response));
        setResponseStringValue(dblResponseData, "theftFlag",
                response.isVehicleMarkedAsLocked() ? "J" : "N");
    }

    /**
     * Returning null from the function is what removes an entry, because the joiner skips nulls.
     */
    private String getVCodes(BackendResponseData.GetExtendedVehicleInfoResponse responsePayload) {
        return Joiner.on('|').skipNulls().join(Collections2.transform(responsePayload.getEquipmentCodes(),
                new Function<BackendResponseData.EquipmentCode, String>() {
                    @Override
                    public String apply(BackendResponseData.EquipmentCode equipmentCode) {
                        if(equipmentCode.getType() == null
                                || "partsident".equalsIgnoreCase(equipmentCode.getType())) {
                            // take only non-partsident
                            return null;
                        } else {
                            return equipmentCode.getCode();
                        }
                    }
                }));
    }

    /**
     * Unlike getVCodes, type is ignored here; only null codes are left out.
     */
    private String getTbeCodes(BackendResponseData.GetExtendedVehicleInfoResponse responsePayload) {
        return Joiner.on('|').skipNulls().join(Collections2.transform(responsePayload.getEquipmentCodes(),
                new Function<BackendResponseData.EquipmentCode, String>() {
                    @Override
                    public String apply(BackendResponseData.EquipmentCode equipmentCode) {
                        return equipmentCode.getCode();
                    }
                }));
    }

    @Override
    public boolean shouldDoDblCallAsWell() {

        return false;
    }
}
