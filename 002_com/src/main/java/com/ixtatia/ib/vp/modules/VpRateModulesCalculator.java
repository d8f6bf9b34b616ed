/*
 * Picks the VP rate-modules value for one ECU. A valid debug ini method overrides the result.
 * Otherwise a flash-always check comes first, using either the debug ini entry for the ECU's
 * Diogenes name or its boot mode and fingerprint state; a true result yields ALWAYS. If that check
 * is false, the ECU's configured VpoRateModules decides. FLASHBYPRIORITY is refined by the
 * IbIndiaData flags, and FLASHALWAYS is kept only for ECUs listed in the startup properties.
 */
package com.ixtatia.ib.vp.modules;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.InitialStartupEcuDataProperties;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.VpoRateModules;
import com.ixtatia.ib.vp.types.VpRateModulesValue;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class VpRateModulesCalculator {

    private static final IBProtocol logger = IBProtocol.getLogger(VpRateModulesCalculator.class);
    /**
     * Read by calculate, for the global method override, and by calculateFlashAlwaysFlag, for the
     * per-ECU flash-always switch.
     */
    private final DebugIni debugIni;
    /**
     * Supplies the list of Diogenes names that may keep an author-configured FlashAlways.
     */
    private final InitialStartupEcuDataProperties initialStartupEcuDataProperties;

    public VpRateModulesCalculator(DebugIni debugIni, InitialStartupEcuDataProperties initialStartupEcuDataProperties) {
        this.debugIni = debugIni;
        this.initialStartupEcuDataProperties = initialStartupEcuDataProperties;
    }

    /**
     * The debug ini override wins only when it parses to a known value; in every other case the
     * ECU-based calculation runs, so the result comes from one of these two sources.
     */
    public VpRateModulesValue calculate(IEcu ecu) throws ControlFlowException {
        VpRateModulesValue flashTypeResult;
        if (debugIni.isRateModulesMethodAvailable()) {
            String debugIniRateModulesMethod = debugIni.getRateModulesMethod();
            flashTypeResult = VpRateModulesValue.getVpRateModulesValue(debugIniRateModulesMethod);
            // A null lookup result is treated as an unusable debug entry, so control falls back to
            // the same calculation used when no debug method is configured.
            if (flashTypeResult == null) {
                logger.warn("Debug.ini is available but not valid value= " + debugIniRateModulesMethod);
                flashTypeResult = internalCalculateVpRateModulesValue(ecu);
                logger.warn("now we use the Ib defined RateModulesValue value=" + flashTypeResult);
            }
        } else {
            flashTypeResult = internalCalculateVpRateModulesValue(ecu);
        }
        return flashTypeResult;
    }

    /**
     * Order matters: the flash-always flag is checked first and short-circuits everything else, so
     * a boot-mode ECU gets ALWAYS even when its configured VpoRateModules says otherwise.
     */
    private VpRateModulesValue internalCalculateVpRateModulesValue(IEcu ecu) throws ControlFlowException {
        boolean checkFlashAlwaysFlag = calculateFlashAlwaysFlag(ecu);
        VpRateModulesValue flashTypeResult = null;
        if (checkFlashAlwaysFlag) {
            logger.info("Use setVPRateModules_Always() => FlashAlways");
            flashTypeResult = VpRateModulesValue.ALWAYS;
        } else {
            VpoRateModules vpoRateModules = ecu.getEcuInterfaces().getIbIndiaData().getVpoRateModules();
            logger.info("VpoRateModules = " + vpoRateModules);
            // Within FLASHBYPRIORITY the flags are tested in a fixed order: flash-all beats
            // flash-independent, and BYPRIORITY is used only when neither is set.
            if (vpoRateModules.equals(VpoRateModules.FLASHBYPRIORITY)) {
                if (ecu.getEcuInterfaces().getIbIndiaData().isFlashAllModules()) {
                    logger.info("Use setVPRateModules_AllModules() => FlashAllModules");
                    flashTypeResult = VpRateModulesValue.ALLMODULES;
                } else if (ecu.getEcuInterfaces().getIbIndiaData().isFlashIndependent()) {
                    logger.info("Use setVPRateModules_None() => None / FlashIndepedantModules");
                    flashTypeResult = VpRateModulesValue.NONE;
                } else {
                    logger.info("Use setVPRateModules_ByPriority() => FlashByPriority");
                    flashTypeResult = VpRateModulesValue.BYPRIORITY;
                }
            } else {
                // Fetched before the inner branch but only used when the author configured
                // FLASHALWAYS.
                List<String> ecuFlashAlways = initialStartupEcuDataProperties.getEcuFlashAlways();
                if (vpoRateModules.equals(VpoRateModules.FLASHALWAYS)) {
                    String diogenesName = ecu.getDiogenesName();
                    // Exact string match on the Diogenes name, so an unlisted ECU is downgraded to
                    // BYPRIORITY with a warning instead of keeping FlashAlways.
                    if (ecuFlashAlways.contains(diogenesName)) {
                        logger.info("Author configured FlashAlways and diogenesname " + diogenesName +
                                " is registered in InitialStartupEcuDataProperties" + " => FlashAlways");
                        flashTypeResult = vpoRateModules.getVpRateModulesValue();
                    } else {
                        logger.warn("Author configured FlashAlways and diogenesname " + diogenesName +
                                " is NOT registered in InitialStartupEcuDataProperties => FlashByPriority");
                        flashTypeResult = VpRateModulesValue.BYPRIORITY;
                    }
                } else {
                    // Every other configured value is mapped straight through the enum without
                    // further checks.
                    flashTypeResult = vpoRateModules.getVpRateModulesValue();
                }
            }
        }

        return flashTypeResult;
    }

    /**
     * Calculates if the flashware should be flashed always, overwriting the current flashware
     * (i.e. without checking the data on the ECU).
     * <p>
     * Returns true if the debug ini activates FlashAlways for the ECU or if the state of the ECU requires it.
     */
    private boolean calculateFlashAlwaysFlag(IEcu ecu) throws ControlFlowException {
        // When the debug ini enables flash-always for this ECU name, the ECU itself is never
        // queried for boot mode or fingerprint state.
        if (debugIni.isFlashAlwaysActivated(ecu.getDiogenesName())) {
            return true;
        } else {
            return calculateFlashAlwaysByEcu(ecu);
        }
    }

    /**
     * Calculates if the flashware should be flashed always, overwriting the current flashware
     * (i.e. without checking the data on the ECU).
     * <p>
     * This method uses several parameters to calculate this, like:
     * <ul>
     *     <li>physical state of ECU</li>
     *     <li>fingerprint error</li>
     * </ul>
     *
     * @return {@code true} if the ECU should flashed and {@code false} else
     */
    private boolean calculateFlashAlwaysByEcu(IEcu ecu) throws ControlFlowException {
        boolean isFingerprintActivated;
        boolean ecuIsInBootMode;
        // Starts as false, so an EcuContextException thrown by any query below leaves the result
        // false.
        boolean flashAlways = false;
        try {
            isFingerprintActivated = isFingerprintActivated(ecu);
            ecuIsInBootMode = ecu.isInBootmode();
            logger.info("Handling ECU: " + ecu.getDiogenesName());
            logger.info(String.format("ECU %s support FingerPrint.", isFingerprintActivated ? "does" : "doesn't") + " " +
                    String.format("ECU %s in Bootmode.", ecuIsInBootMode ? "is" : "is not"));
            if (isFingerprintActivated) {
                boolean fingerprintIsOkay = !ecu.hasFingerprintError();
                // Example: fingerprint active, no fingerprint error, in boot mode gives true. The
                // same ECU with a fingerprint error gives false, because reflashing the same
                // flashware would fail the fingerprint again.
                flashAlways = fingerprintIsOkay && ecuIsInBootMode;
                logger.debug(String.format("Fingerprint %s OK.", fingerprintIsOkay ? "is" : "is not"));
                if (ecuIsInBootMode) {
                    if (fingerprintIsOkay) {
                        logger.info("Assuming flashalways will fix the problem, based on the given parameters.");
                    } else {
                        logger.warn("Assuming flashalways won't fix the problem!");
                        logger.warn("The same flashware will again result in a fingerprint error, leaving the ECU in" +
                                " the defective state.");
                    }
                } else {
                    logger.info("Assuming ECU works fine. No necessity for flashAlways.");

                }
            } else {
                // Without fingerprint support, boot mode alone decides the result.
                flashAlways = ecuIsInBootMode;
                if (flashAlways) {
                    logger.warn("Assuming flashalways will fix the problem.");
                } else {
                    logger.info("Assuming ECU works fine. No necessity for flashAlways.");
                }
            }
        } catch (EcuContextException e) {
            // The failure is only logged; the method still logs and returns the default false.
            logger.warn("Unable to calculate FlashAlways due to EcuContextException", e);
        }
        logger.info(String.format("FlashAlways %s be set to FinLog.", flashAlways ? "will" : "won't"));
        return flashAlways;
    }

    /**
     * Thin delegate kept as its own method; it declares ControlFlowException like the ECU call it
     * wraps.
     */
    private boolean isFingerprintActivated(IEcu ecu) throws ControlFlowException {
        return ecu.isFingerprintActivated();
    }
}
