/*
 * Declares the per-ECU view of an update calculation. It covers the optional flash data container,
 * the filtered and downloadable flashware lists, the calculation result and error state, whether
 * programming is recommended, and the ECU context for the calculation. Callers obtain it for one
 * ECU through IUpdateCalculationServiceClient.getUpdateCalculationEcuServiceClient.
 */
package com.ixtatia.ib.common.serviceclient;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.flash.datacontainer.EcuFlashDataContainer;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareList;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

public interface IUpdateCalculationEcuServiceClient {

    Optional<EcuFlashDataContainer> getFlashDataContainer();

    List<String> getFilteredFlashwareListAsStringList();

    FlashWareList getFlashWaresForDownload();

    boolean isProgrammingRecommended();

    FlashwareUpdateCalculationResult getFlashwareUpdateCalculationResult();

    boolean hasFlashwareCalculationError() throws ControlFlowException;

    EcuContext getEcuContextForFlashwareCalculation() throws EcuContextException;

}
