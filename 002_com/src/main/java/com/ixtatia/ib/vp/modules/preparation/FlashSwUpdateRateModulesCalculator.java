/*
 * Chooses the FlashRateModulesValue for one ECU in a fixed order of precedence. A valid rate
 * modules method from debug.ini wins; otherwise the FlashAlwaysCalculator's flag forces ALWAYS;
 * otherwise the authoring data decides, refined by the ECU's flash-all and flash-independent flags
 * or by the FlashAlways list in the initial startup ECU data properties. All lookups go through
 * FlashSwUpdateRateModulesCalculatorContext, and the chosen value is logged with the ECU's
 * Diogenes name before it is returned.
 */
package com.ixtatia.ib.vp.modules.preparation;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.FlashSwUpdateRateModules;
import com.ixtatia.ib.common.util.FlashAlwaysCalculator;
import com.ixtatia.ib.common.util.FlashAlwaysCalculatorContext;
import com.ixtatia.ib.vp.types.FlashRateModulesValue;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

public class FlashSwUpdateRateModulesCalculator {

    private static final IBProtocol logger = IBProtocol.getLogger(FlashSwUpdateRateModulesCalculator.class);

    /**
     * Only dependency; the calculator itself holds no state between calls.
     */
    private final FlashSwUpdateRateModulesCalculatorContext moduleContext;

    public FlashSwUpdateRateModulesCalculator(FlashSwUpdateRateModulesCalculatorContext rateModulesCalculatorContext) {

        this.moduleContext = rateModulesCalculatorContext;
    }

    /**
     * calculates FlashRateModulesValue from debug.ini or authoring data
     *
     * @return FlashRateModulesValue
     * @throws ControlFlowException
     */
    public FlashRateModulesValue calculate(IEcuBl ecu) throws ControlFlowException, EcuBlServiceException {

        FlashRateModulesValue flashRateModulesValue;

        // 1. check if debug.ini contains a proper setting
        Optional<String> optRateModulesMethodViaDebugIni = moduleContext.getRateModulesMethodViaDebugIni();
        // An absent entry, whether there is no debug.ini or no method in it, falls straight
        // through to the authoring data.
        if (optRateModulesMethodViaDebugIni.isPresent()) {

            String debugIniRateModulesMethod = optRateModulesMethodViaDebugIni.get();

            Optional<FlashRateModulesValue> optDebugIniRateModulesValue = FlashRateModulesValue
                    .getFlashRateModulesValue(debugIniRateModulesMethod);

            // An unparseable debug.ini value does not fail: it is logged, and the same
            // authoring-data path as for a missing entry is used.
            if (optDebugIniRateModulesValue.isPresent()) {
                flashRateModulesValue = optDebugIniRateModulesValue.get();
            } else {
                logger.warn("Debug.ini is available but not valid value= " + debugIniRateModulesMethod);
                // if debug.ini does not contain a valid value --> use default value
                flashRateModulesValue = internalCalculateRateModulesValue(ecu);
            }

        } else { // 2. determine the values from authoring data
            flashRateModulesValue = internalCalculateRateModulesValue(ecu);
        }

        // The Diogenes name is looked up only for this log line, after the value is fixed.
        String diogenesName = moduleContext.getDiogenesName(ecu);
        logger.info("Using FlashRateModulesValue=" + flashRateModulesValue + " in vp request for ecu=" + diogenesName);

        return flashRateModulesValue;
    }

    /**
     * Example paths: a true flash-always flag gives ALWAYS whatever the authoring data says;
     * FLASHBYPRIORITY with flash-all true gives ALLMODULES even when flash-independent is also
     * true; FLASHBYPRIORITY with both flags false gives BYPRIORITY.
     */
    private FlashRateModulesValue internalCalculateRateModulesValue(IEcuBl ecu)
            throws ControlFlowException, EcuBlServiceException {

        FlashRateModulesValue retRateModulesValue;

        final boolean checkFlashAlwaysFlag = calculateFlashAlwaysFlag(ecu);

        if (checkFlashAlwaysFlag) {
            logger.debug("Use setRateModules_Always() => FlashAlways");
            retRateModulesValue = FlashRateModulesValue.ALWAYS;
        } else {

            // first read flashRateModules from the authoring data
            FlashSwUpdateRateModules flashRateModulesFromAuthoringData = moduleContext
                    .getFlashSwUpdateRateModulesFromAuthoringData(ecu);

            logger.debug("RateModules = " + flashRateModulesFromAuthoringData);

            if (FlashSwUpdateRateModules.FLASHBYPRIORITY.equals(flashRateModulesFromAuthoringData)) {

                // The flash-all flag is checked before the flash-independent flag, so it takes
                // precedence.
                if (moduleContext.isFlashAllModulesFromAuthoringData(ecu)) {
                    logger.debug("Use setRateModules_AllModules() => FlashAllModules");
                    retRateModulesValue = FlashRateModulesValue.ALLMODULES;
                } else {
                    if (moduleContext.isFlashIndependentFromAuthoringData(ecu)) {
                        logger.debug("Use setRateModules_None() => None / FlashIndepedantModules");
                        retRateModulesValue = FlashRateModulesValue.NONE;
                    } else {
                        logger.debug("Use setVPRateModules_ByPriority() => FlashByPriority");
                        retRateModulesValue = FlashRateModulesValue.BYPRIORITY;
                    }
                }
            } else {

                // The list is fetched for every value other than FLASHBYPRIORITY but consulted
                // only in the FLASHALWAYS branch.
                List<String> ecuFlashAlwaysFromISEcuDataProperties = moduleContext
                        .getEcuFlashAlwaysFromInitialStartupEcuDataProp();

                if (FlashSwUpdateRateModules.FLASHALWAYS.equals(flashRateModulesFromAuthoringData)) {

                    String diogenesName = moduleContext.getDiogenesName(ecu);
                    // Authored FLASHALWAYS is honoured only for ECUs whose Diogenes name is in the
                    // list; for example, an ECU named ABC with a list lacking ABC is downgraded to
                    // BYPRIORITY with a warning.
                    if (ecuFlashAlwaysFromISEcuDataProperties.contains(diogenesName)) {
                        logger.debug("Author configured FlashAlways and diogenesname " + diogenesName
                                + " is registered in InitialStartupEcuDataProperties => FlashAlways");

                        retRateModulesValue = flashRateModulesFromAuthoringData.getRateModulesValue();
                    } else {
                        logger.warn("Author configured FlashAlways and diogenesname " + diogenesName
                                + " is NOT registered in InitialStartupEcuDataProperties => FlashByPriority");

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
     * Builds a new FlashAlwaysCalculator with a fresh context on each call and returns its verdict
     * for this ECU.
     */
    private boolean calculateFlashAlwaysFlag(IEcuBl ecu) throws ControlFlowException, EcuBlServiceException {

        FlashAlwaysCalculatorContext flashAlwaysCalculatorContext = moduleContext.createFlashAlwaysCalculatorContext();

        FlashAlwaysCalculator flashAlwaysCalculator = new FlashAlwaysCalculator(flashAlwaysCalculatorContext);
        final boolean checkFlashAlwaysFlag = flashAlwaysCalculator.calculateFlashAlwaysFlag(ecu);
        return checkFlashAlwaysFlag;
    }

}
