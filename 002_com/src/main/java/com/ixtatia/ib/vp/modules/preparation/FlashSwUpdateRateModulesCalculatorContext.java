/*
 * Adapts the common service client to the narrow questions FlashSwUpdateRateModulesCalculator
 * asks: the debug.ini override, the FlashAlways ECU list, an ECU's Diogenes name and its
 * authoring-data rate modules flags. Each per-ECU method resolves that ECU's service client anew
 * on every call and keeps nothing.
 */
package com.ixtatia.ib.vp.modules.preparation;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.FlashSwUpdateRateModules;
import com.ixtatia.ib.common.util.FlashAlwaysCalculatorContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

public class FlashSwUpdateRateModulesCalculatorContext {

    private final ICommonServiceClient commonServiceClient;

    public FlashSwUpdateRateModulesCalculatorContext(ICommonServiceClient commonServiceClient) {
        this.commonServiceClient = commonServiceClient;
    }

    /**
     * Empty when there is no DebugIni or when it holds no rate modules method; getDebugIni is
     * called twice, once to test and once to read.
     */
    Optional<String> getRateModulesMethodViaDebugIni() {
        return getDebugIni().isPresent() ? getDebugIni().get().getRateModulesMethod() : Optional.empty();
    }

    List<String> getEcuFlashAlwaysFromInitialStartupEcuDataProp() {
        return commonServiceClient.getInitialStartupEcuDataProperties().getEcuFlashAlways();
    }

    String getDiogenesName(IEcuBl ecu) {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu).getDiogenesName();
    }

    /**
     * Returns the authored rate modules setting from the ECU's IbIndiaData; a ControlFlowException
     * is passed on to the calculator.
     */
    FlashSwUpdateRateModules getFlashSwUpdateRateModulesFromAuthoringData(IEcuBl ecu) throws ControlFlowException {

        return commonServiceClient.getCommonEcuServiceClientFor(ecu).getIbIndiaData().getVpoRateModules();
    }

    boolean isFlashAllModulesFromAuthoringData(IEcuBl ecu) throws ControlFlowException {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu).getIbIndiaData().isFlashAllModules();
    }

    boolean isFlashIndependentFromAuthoringData(IEcuBl ecu) throws ControlFlowException {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu).getIbIndiaData().isFlashIndependent();
    }

    private Optional<DebugIni> getDebugIni() {
        return commonServiceClient.getDebugIni();
    }

    /**
     * Returns a new context over the same common client for each FlashAlwaysCalculator.
     */
    FlashAlwaysCalculatorContext createFlashAlwaysCalculatorContext() {
        return new FlashAlwaysCalculatorContext(commonServiceClient);
    }

}
