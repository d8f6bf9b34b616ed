/*
 * Chooses the rate-modules value for one ECU's VP request. A valid method name from the debug ini
 * wins. Otherwise the flash-always calculator and the ECU's authoring data decide, with the
 * initial startup ECU data properties gating an authored FLASHALWAYS. All lookups go through
 * FlashSwUpdateRateModulesCalculatorContext, and the chosen value is logged with the ECU's
 * diogenes name before it is returned.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.preparation;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.FlashSwUpdateRateModules;
import com.ixtatia.ib.common.util.FlashAlwaysCalculator;
import com.ixtatia.ib.common.util.FlashAlwaysCalculatorContext;
import com.ixtatia.ib.updatecalculation.vp.types.FlashRateModulesValue;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

class FlashSwUpdateRateModulesCalculator {

    private static final IBProtocol logger = IBProtocol.getLogger(FlashSwUpdateRateModulesCalculator.class);
    private final FlashSwUpdateRateModulesCalculatorContext moduleContext;

    FlashSwUpdateRateModulesCalculator(FlashSwUpdateRateModulesCalculatorContext context) {
        moduleContext = context;
    }

    FlashRateModulesValue calculate(IEcuBl ecu) throws ControlFlowException, EcuBlServiceException {
        FlashRateModulesValue flashRateModulesValue;
        // A debug ini value overrides all other sources, but only if FlashRateModulesValue can
        // parse it. An unparsable value is logged as a warning and ignored.
        Optional<String> optRateModulesMethodViaDebugIni = moduleContext.getRateModulesMethodViaDebugIni();
        if (optRateModulesMethodViaDebugIni.isPresent()) {
            String debugIniRateModulesMethod = optRateModulesMethodViaDebugIni.get();
            Optional<FlashRateModulesValue> optDebugIniRateModulesValue = FlashRateModulesValue.getFlashRateModulesValue(debugIniRateModulesMethod);
            if (optDebugIniRateModulesValue.isPresent()) {
                flashRateModulesValue = optDebugIniRateModulesValue.get();
            } else {
                logger.warn("Debug.ini is available but not valid value= " + debugIniRateModulesMethod);
                flashRateModulesValue = internalCalculateRateModulesValue(ecu);
            }
        } else {
            flashRateModulesValue = internalCalculateRateModulesValue(ecu);
        }
        String diogenesName = moduleContext.getDiogenesName(ecu);
        logger.info("Using FlashRateModulesValue=" + flashRateModulesValue + " in vp request for ecu=" + diogenesName);
        return flashRateModulesValue;
    }

    /**
     * Order of precedence: a computed flash-always flag gives ALWAYS. Otherwise an authored
     * FLASHBYPRIORITY is refined first by the all-modules flag (ALLMODULES), then by the
     * independent flag (NONE), and falls back to BYPRIORITY.
     */
    private FlashRateModulesValue internalCalculateRateModulesValue(IEcuBl ecu) throws ControlFlowException, EcuBlServiceException {
        FlashRateModulesValue retRateModulesValue;
        boolean checkFlashAlwaysFlag = calculateFlashAlwaysFlag(ecu);
        if (checkFlashAlwaysFlag) {
            logger.debug("Use setRateModules_Always() => FlashAlways");
            retRateModulesValue = FlashRateModulesValue.ALWAYS;
        } else {
            FlashSwUpdateRateModules flashRateModulesFromAuthoringData = moduleContext.getFlashSwUpdateRateModulesFromAuthoringData(ecu);
            logger.debug("RateModules = " + flashRateModulesFromAuthoringData);

            if (FlashSwUpdateRateModules.FLASHBYPRIORITY.equals(flashRateModulesFromAuthoringData)) {
                if (moduleContext.isFlashAllModulesFromAuthoringData(ecu)) {
                    logger.debug("Use setRateModules_AllModules() => FlashAllModules");
                    retRateModulesValue = FlashRateModulesValue.ALLMODULES;
                } else if (moduleContext.isFlashIndependentFromAuthoringData(ecu)) {
                    logger.debug("Use setRateModules_None() => None / FlashIndepedantModules");
                    retRateModulesValue = FlashRateModulesValue.NONE;
                } else {
                    logger.debug("Use setVPRateModules_ByPriority() => FlashByPriority");
                    retRateModulesValue = FlashRateModulesValue.BYPRIORITY;
                }
            } else {
                // The allow list is fetched for every authored value other than FLASHBYPRIORITY,
                // though only FLASHALWAYS consults it.
                List<String> ecuFlashAlwaysFromISEcuDataProperties = moduleContext.getEcuFlashAlwaysFromInitialStartupEcuDataProp();
                // An authored FLASHALWAYS is honoured only for ECUs whose diogenes name is in the
                // allow list. For example, if the list holds only another ECU's name, this ECU
                // falls back to BYPRIORITY.
                if (FlashSwUpdateRateModules.FLASHALWAYS.equals(flashRateModulesFromAuthoringData)) {
                    String diogenesName = moduleContext.getDiogenesName(ecu);
                    if (ecuFlashAlwaysFromISEcuDataProperties.contains(diogenesName)) {
                        logger.debug("Author configured FlashAlways and diogenesname " + diogenesName + " is registered in InitialStartupEcuDataProperties => FlashAlways");
                        retRateModulesValue = flashRateModulesFromAuthoringData.getRateModulesValue();
                    } else {
                        logger.warn("Author configured FlashAlways and diogenesname " + diogenesName + " is NOT registered in InitialStartupEcuDataProperties => FlashByPriority");
                        retRateModulesValue = FlashRateModulesValue.BYPRIORITY;
                    }

                } else {
                    // Any other authored value maps directly through its own getRateModulesValue.
                    retRateModulesValue = flashRateModulesFromAuthoringData.getRateModulesValue();
                }
            }
        }
        return retRateModulesValue;
    }

    /**
     * Builds a new calculator context and calculator on every call, so nothing is reused between
     * ECUs.
     */
    private boolean calculateFlashAlwaysFlag(IEcuBl ecu) throws ControlFlowException, EcuBlServiceException {
        FlashAlwaysCalculatorContext flashAlwaysCalculatorContext = moduleContext.createFlashAlwaysCalculatorContext();
        return new FlashAlwaysCalculator(flashAlwaysCalculatorContext).calculateFlashAlwaysFlag(ecu);
    }

}
