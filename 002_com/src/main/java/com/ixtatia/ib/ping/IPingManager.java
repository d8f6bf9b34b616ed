/*
 * Contract for running vehicle pings and reading their outcome: callers start a ping for a
 * PingExecutionPurpose, or an initial ping that may be skipped, then read results as maps from
 * IEcuBl to PingEcuResult, lists of ECU names, and a history of PingHistoryResult items. The
 * notify methods let other steps announce a flash job or a CAN unmute. The start methods and
 * addNewEcusToResultAfterPingIfAnyDetected declare ControlFlowException, so they can abort the
 * surrounding flow.
 */
package com.ixtatia.ib.ping;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.india.ping.PingDetectionType;
import com.ixtatia.ib.india.ping.PingEcuInformation;
import com.ixtatia.ib.india.ping.PingEcuResult;
import com.ixtatia.ib.india.ping.PingException;
import com.ixtatia.ib.india.ping.PingPendingStatus;
import com.ixtatia.ib.india.ping.PingResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Map;
import java.util.Optional;

public interface IPingManager {

    PingResult startPingFor(PingExecutionPurpose pingExecutionPurpose) throws ControlFlowException, PingException;

    /**
     * An empty Optional stands for no initial ping being started; otherwise the result of that
     * ping is returned.
     */
    Optional<PingResult> startInitialPingIfNeccessary() throws ControlFlowException, PingException;

    boolean checkEcuFound(String ecuDiogenesName);

    PingEcuInformation getCurrentEcuPingInformation(IEcuBl diogenesEcu, String flashStatus);

    List<String> getLastPingedCebasConfiguredEcus();

    List<String> getLastPingedEcus();

    void notifyExecutingUnmuteCan();

    PingPendingStatus getFlashPingPendingStatus();

    boolean wasPingInitialExecuted();

    void addNewEcusToResultAfterPingIfAnyDetected() throws ControlFlowException;

    /**
     * Filters the ECU results by how each ECU was detected, using the same map shape as
     * getCurrentPingResult.
     */
    Map<IEcuBl, PingEcuResult> getEcusByType(PingDetectionType pingDetectionType);

    Map<IEcuBl, PingEcuResult> getCurrentPingResult();

    void notifyExecutingFlashjob();

    List<PingHistoryResult> getPingHistory();

    boolean checkPingExecutionErrorFor(PingExecutionPurpose flashPing);

    boolean isDevelopmentVehicleDetected();

    List<String> calculateRemovedDetectedDiogenesNames();

    List<String> calculateNewDetectedDiogenesNames();

    Optional<PingHistoryResult> getLastVehiclePingPingHistoryResult();

    Optional<PingHistoryResult> getPingHistoryItemFor(PingExecutionPurpose pingExecutionPurpose);

}
