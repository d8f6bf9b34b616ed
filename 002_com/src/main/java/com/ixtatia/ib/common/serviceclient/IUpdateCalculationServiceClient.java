/*
 * Declares the session-wide side of the update calculation: whether its manager is active, which
 * ECUs have results, execution errors or a programming recommendation, flashware filtering by a
 * string predicate, search paths and the collection of task results. Details for a single ECU come
 * from getUpdateCalculationEcuServiceClient. The abstract UpdateCalculationServiceClient
 * implements the model range, timestamp and getIbFbvPath getters by delegating to the business
 * layer service.
 */
package com.ixtatia.ib.common.serviceclient;

import com.ixtatia.ib.common.ModulResult;
import com.ixtatia.ib.common.manager.IIbTaskDefinition;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.FwInfo;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.File;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

public interface IUpdateCalculationServiceClient {

    boolean isUpdateCalculationManagerActive();

    List<IEcuBl> getEcusWithFlashwareUpdateCalculationResponse() throws ControlFlowException;

    String getModelRange();

    long getTimestamp();

    List<FwInfo> filterFlashwares(Predicate<String> flashKeyPredicate);

    String getIbFbvPath();

    Optional<File> getHighestPrioritySearchPath();

    void setHighestPrioritySearchPath(File parent);

    void addResult(IIbTaskDefinition ibTaskDefinition, ModulResult result);

    boolean flashWareForProgrammingFound();

    boolean checkHasInCompleteTaskExecution();

    boolean checkHasFailedTaskErrors();

    IUpdateCalculationEcuServiceClient getUpdateCalculationEcuServiceClient(IEcuBl ecu);

    List<IEcuBl> getExecutedUpdateCalculationErrorEcus() throws ControlFlowException;

    List<IEcuBl> getProgrammingRecommendedEcus(boolean programmingRecommended) throws ControlFlowException;
    
}
