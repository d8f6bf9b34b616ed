/*
 * Gives the rate-modules calculator read access to the debug ini, the initial startup ECU data
 * properties and per-ECU authoring data, all through one common service client. Each method
 * queries the client again, so every value reflects the client's state at call time.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.preparation;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.FlashSwUpdateRateModules;
import com.ixtatia.ib.common.util.FlashAlwaysCalculatorContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

class FlashSwUpdateRateModulesCalculatorContext {

    private final ICommonServiceClient commonServiceClient;

    FlashSwUpdateRateModulesCalculatorContext(ICommonServiceClient commonServiceClient) {
        this.commonServiceClient = commonServiceClient;
    }

    Optional<String> getRateModulesMethodViaDebugIni() {
        // Returns empty when there is no debug ini or when the debug ini holds no rate-modules
        // method. On the present path the debug ini is fetched twice.
        return getDebugIni().isPresent() ? getDebugIni().get().getRateModulesMethod() : Optional.empty();
    }

    List<String> getEcuFlashAlwaysFromInitialStartupEcuDataProp() {
        return commonServiceClient.getInitialStartupEcuDataProperties().getEcuFlashAlways();
    }

    String getDiogenesName(IEcuBl ecu) {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu).getDiogenesName();
    }

    /**
     * This lookup and the two flag lookups below each resolve the ECU's service client and its
     * IbIndiaData anew.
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
     * Passes the same common service client on, so the flash-always calculation reads from the
     * same source.
     */
    FlashAlwaysCalculatorContext createFlashAlwaysCalculatorContext() {
        return new FlashAlwaysCalculatorContext(commonServiceClient);
    }

}
