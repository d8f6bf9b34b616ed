/*
 * Declares the per-ECU VUI service client, reached through
 * IVuiServiceClient.getVuiEcuServiceClientFor. It exposes the ECU's target-state results and
 * stores its calculation result container and filtered flashware list.
 */
package com.ixtatia.ib.vui.serviceclient;

import com.ixtatia.ib.common.manager.task.TargetStateTask;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationEcuServiceClient;
import com.ixtatia.ib.common.services.backend.response.IEcuInstructionResponseRedocData;
import com.ixtatia.ib.flash.datacontainer.flashware.EcuContextFlashwareList;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl;
import com.ixtatia.ib.updatecalculation.targetstate.modules.datacontainer.UpdateSwCalculationResultContainerEcu;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

public interface IVuiEcuServiceClient extends IUpdateSwCalculationEcuServiceClient<TargetStateTask> {

    void saveVuiResultContainer(final UpdateSwCalculationResultContainerEcu vuiResultContainer) throws ControlFlowException;

    void setFilteredFlashwareList(EcuContextFlashwareList filteredFlashwareList);

    Optional<UpdateSwCalculationResultContainerEcu> getVuiResultContainer();

    /**
     * FlashwareFilterContext turns these applications into FittingFwInfo records, and
     * non-flashable entries are skipped at that point.
     */
    List<TargetStateEcuApplication> getFittingSws();

    Optional<IEcuInstructionResponseRedocData> getEcuInstructionResponseRedocData();

    /**
     * May be empty; FlashwareFilter then passes a null DTL into FwInfo.
     */
    Optional<TargetStateEcuDtl> getDtl();
}
