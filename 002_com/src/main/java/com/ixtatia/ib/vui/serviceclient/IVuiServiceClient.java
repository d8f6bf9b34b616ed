/*
 * Declares the vehicle-level VUI service client. It hands out per-ECU clients and fetches and
 * stores the software update instruction response with its redoc data. It also keeps the ECU lists
 * chosen for backend requests and for updating through IB or VUM, and stores the comparison
 * results between target and current state. Most stored values have a matching getter.
 */
package com.ixtatia.ib.vui.serviceclient;

import com.ixtatia.ib.common.manager.task.TargetStateTask;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.services.backend.response.IRedocDataFromSwUpdateInstructionResponse;
import com.ixtatia.ib.common.services.backend.response.ISwUpdateInstructionResponse;
import com.ixtatia.ib.common.services.backend.response.IVehicleInstructionResponse;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetPUCResponse;
import com.ixtatia.ib.main.modules.comparetargetstatewithcurrentstate.CompareType;
import com.ixtatia.ib.main.modules.comparetargetstatewithcurrentstate.CompareValueData;
import com.ixtatia.ib.vui.modules.datacontainer.VuiProcessResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Map;
import java.util.Optional;

public interface IVuiServiceClient extends IUpdateSwCalculationServiceClient<TargetStateTask> {

    /**
     * FlashwareFilterContext sends every per-ECU VUI query through this method.
     */
    IVuiEcuServiceClient getVuiEcuServiceClientFor(IEcuBl ecuBl);

    String getLoggingTitle();

    void setVuiManagerActive();

    ISwUpdateInstructionResponse getSwUpdateInstructionResponse();

    void storeBackendRequestEcus(List<IEcuBl> backendRequestEcus);

    List<IEcuBl> getBackendRequestEcus();

    List<IEcuBl> getEcusWithFlashwareUpdateCalculationResponse();

    void getSwUpdateInstruction(final List<IEcuBl> backendRetrievalEcus) throws ControlFlowException, IbBackendException;

    void setVui(String vui);

    void storeSwInstructionResponseRedocData(IRedocDataFromSwUpdateInstructionResponse redocDataFromSwUpdateInstructionResponse);

    IVehicleInstructionResponse getVehicleRedocDataFromSwUpdateInstructionResponse();

    /**
     * Both maps are keyed first by a string and then by CompareType; the two Optional getters
     * below each take one such string key, one for the NOK results and one for the OK results.
     */
    void storeComparisonResultMaps(Map<String, Map<CompareType, List<CompareValueData>>> comparisonResultNOKMap,
            Map<String, Map<CompareType, List<CompareValueData>>> comparisonResultOKMap);

    Optional<Map<CompareType, List<CompareValueData>>> getComparisonResultNOKFor(String key);

    Optional<Map<CompareType, List<CompareValueData>>> getComparisonResultOKFor(String key);

    boolean hasComparisonDifferences();

    String getVui();

    GetPUCResponse getPUCForEcus(List<IEcuBl> ecuList) throws IbBackendException;

    void setEcusToUpdateViaIb(List<IEcuBl> ecusToUpdateViaIb);

    List<IEcuBl> getEcusToUpdateViaIb();

    void setEcusToUpdateViaVum(List<IEcuBl> ecusToUpdateViaVum);

    List<IEcuBl> getEcusToUpdateViaVum();

	VuiProcessResult getVuiResult();

	void setVuiResult(VuiProcessResult vuiResult);
}
