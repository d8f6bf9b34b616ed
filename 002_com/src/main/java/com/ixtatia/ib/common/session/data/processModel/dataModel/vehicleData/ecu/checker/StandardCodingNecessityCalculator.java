package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.checker;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.types.EcuBusinessCase;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * This class is used to determine whether coding is a necessary step on an ECU, depending on different settings
 * and states detected for the ECU.
 *
 * <p>The following rules are applied in sequence for checking the coding necessity.</p>
 * <ul>
 *     <li>If an additional coding demand was detected, coding is planned.</li>
 *     <li>If a flash ware calculation error (VP error) was detected, or the ECU is in bootloader and
 *     will not be flashed, coding is not planned.</li>
 *     <li>If a save coding was tried before and programming is recommended, coding is planned.</li>
 *     <li>If the ECU is not codeable (no SCN, no manual coding, no ForceCodingAfterProgramming,
 *     no merge coding), coding is not planned.</li>
 *     <li>If a regular planning condition (coding dependency, usecase, programming, dependent ECU,
 *     merge coding) applies, coding is planned.</li>
 *     <li>Otherwise coding is not planned.</li>
 * </ul>
 *
 */
class StandardCodingNecessityCalculator {

    private static final IBProtocol logger = IBProtocol.getLogger(StandardCodingNecessityCalculator.class);

    private final String diogenesName;
    private final ICodingNecessityCalculatorContext context;

    /**
     * Constructor.
     *
     * @param diogenesName  The Id/Diogenes name of the current ECU
     * @param codingContext The context providing the data of the current ECU
     */
    StandardCodingNecessityCalculator(String diogenesName, ICodingNecessityCalculatorContext codingContext) {
        this.diogenesName = diogenesName;
        this.context = codingContext;
    }

    /**
     * Check, whether for the given target ECU a coding shall be performed or not.
     *
     * @return <b>true</b> if for the current ECU has to be planned for coding,
     * <b>false</b> otherwise.
     * @throws ControlFlowException May be thrown when retrieving values from the context
     */
    boolean shallCodingBePlanned() throws ControlFlowException {
        String headerTxt = "shallCodingBePlanned() - ";
        logger.info(headerTxt + "Checking coding conditions for ECU '" + diogenesName + "'.");

        // The context's toString lists the ECU, the flash flag and the update-software client, so
        // this line shows the inputs of the decision.
        logger.debug(headerTxt + "Input for checking mechanism: " + context);
        boolean shallCodingBePlanned;
        // check additional coding demand, then error cases
        if (hasAdditionalCodingDemandDetected()) {
            shallCodingBePlanned = true;
        } else if (identifySkipCondition()) {
            logger.debug(headerTxt + "Identified skip condition!");
            shallCodingBePlanned = false;
            // check save coding case
        } else if (identifySaveCodingCase()) {
            logger.debug(headerTxt + "Identified save coding case condition.");
            shallCodingBePlanned = true;
            // check that ECU is configured to be codeable in any case
        } else if (identifyEcuAsNotCodable()) {
            logger.debug(headerTxt + "Identified ECU as not codable.");
            shallCodingBePlanned = false;
            // check usecase demand, global and per ECU
        } else if (identifyRegularPlanningCondition()) {
            logger.debug(headerTxt + "Identified regular planning condition.");
            shallCodingBePlanned = true;
        } else if (identifyUsecaseProgrammingNoFlashNeededAlwaysSCN()) {
            logger.debug(headerTxt + "Identified ECU without need to flash and always scn.");
            shallCodingBePlanned = false;
        } else {
            // Falling through every rule is logged as an error but still ends in no coding. No
            // exception is thrown.
            logger.error(headerTxt + "Did not find a match to any known coding configuration for ECU '" + diogenesName
                    + "'. The ECU configuration should be checked! Not planning coding for this ECU.");
            shallCodingBePlanned = false;
        }

        logger.info(String.format(headerTxt + "Coding %s be planned for ECU '%s'.",
                shallCodingBePlanned ? "will" : "will not",
                diogenesName));

        return shallCodingBePlanned;
    }

    /**
     * Read whether an additional coding demand is detected
     *
     * @return <b>true</b> - for coding, <b>false</b> - for no coding
     */
    private boolean hasAdditionalCodingDemandDetected() {
        return context.hasAdditionalCodingDemandDetected();
    }

    /**
     * Check, if the usecase only plans programming and coding, the ECU is not recommended for programming
     * and the ECU uses SCN. Without flashing, the coding data will not be lost.
     *
     * @return true, if we can ignore coding - false otherwise
     * @throws ControlFlowException May be thrown when retrieving values from the context
     */
    private boolean identifyUsecaseProgrammingNoFlashNeededAlwaysSCN() throws ControlFlowException {
        EcuBusinessCase usecase = context.getEcuBusinessCase();
        // All three must hold. A programming-recommended ECU or a non-SCN ECU does not match.
        if (usecase.isOnlyProgrammingAndCodingPlanned()
                && !context.isProgrammingRecommended()
                && context.isEcuUsesSCN()) {
            logger.info("Usecase is PROGRAMMING and ECU uses SCN but there is no need to flash, therefore coding data will not be lost. Coding not necessary.");
            return true;
        }
        return false;
    }


    /**
     * Check for some conditions, which lead to planning no coding in any case.
     * <p>We check, if a flash ware calculation error was detected, or if it is an ECU in BL and it is not planned to be
     * flashed (an SCN attempt would not be successful in that case -> not planned at all).</p>
     *
     * @return True in any skip condition case, false otherwise
     * @throws ControlFlowException May be thrown when retrieving values from the context
     */
    private boolean identifySkipCondition() throws ControlFlowException {
        // 1. We would be in an error state and shall not save coding, if an VP Error was identified
        if (context.hasFlashwareCalculationError()) {
            logger.error("Identified VpError, so no coding should be planned.");
            return true;
        }
        // 2. If it is an ECU in BL and not planned to be flashed, an SCN would not be successful
        if (context.isBootloader() && !context.isShallFlashenBePlanned()) {
            logger.error("ECU is in Bootloader and will not be flashed. SCN would not be successful and is therefore not planned.");
            return true;
        }
        return false;
    }

    /**
     * If a save coding case was identified, we must plan a SCN demand.
     * This is the case if a save coding was attempted and programming is recommended.
     *
     * @return True, if coding plan, otherwise false
     * @throws ControlFlowException May be thrown when retrieving values from the context
     */
    private boolean identifySaveCodingCase() throws ControlFlowException {
        // 3. A save coding was tried earlier and the ECU is recommended for programming -> plan coding
        if (context.isSaveCodingTried() && context.isProgrammingRecommended()) {
            logger.info("We tried earlier to save the coding data for this ECU, so we have to plan coding now.");
            return true;
        }
        return false;
    }

    /**
     * Test, if ECU is not codable (no SCN, manual coding, ForceCodingAfterProgramming or merge coding).
     * For such ECUs, it does not make much sense to go forward with more checks.
     *
     * @return True, if ECU is not codable, otherwise false.
     * @throws ControlFlowException May be thrown when retrieving values from the context
     */
    private boolean identifyEcuAsNotCodable() throws ControlFlowException {
        boolean ecuCodeable = identifyEcuAsCodable();
        // if the ECU is not codeable in a way, no coding can be planned at all for this ECU
        if (!ecuCodeable) {
            logger.warn("ECU is not configured as codeable!");
            return true;
        }
        return false;
    }

    /**
     * Test, if ECU is codable in a way (by checking configuration and runtime data)
     *
     * @return true if it is codeable at all, otherwise false
     * @throws ControlFlowException May be thrown when retrieving values from the context
     */
    private boolean identifyEcuAsCodable() throws ControlFlowException {
        // This is queried before the short-circuit chain, so the manual coding lookup runs even
        // when the ECU uses SCN.
        boolean isManualCodingRequired = context.isAnyManualCodingRequired();
        // Any one source is enough for codeability. Merge coding also counts here, so an ECU that
        // needs only merge coding passes this gate.
        boolean ecuCodeable = context.isEcuUsesSCN()        // SCN dependent ECU
                || isManualCodingRequired                // manual coding is required
                || context.isForceCodingAfterProgramming()
                || context.isMergeCodingRequired();
        return ecuCodeable;
    }

    /**
     * Check the regular planning conditions (individual per usecase, programming requirement and some special attributes of ECU)
     *
     * @return true if coding is to be planned in this case
     * @throws ControlFlowException May be thrown when retrieving values from the context
     */
    private boolean identifyRegularPlanningCondition() throws ControlFlowException {
        // The first matching branch wins. All of them set true, so their order only affects which
        // reason is logged.
        boolean codingCaseIdentified = false;

        if (context.isMustBeCodedDueToCodingDependency()) {
            logger.info("ECU is a coding dependent ECU of another ECU. It must be coded.");
            codingCaseIdentified = true;
        } else if (identifyUsecaseSpecificPlanningCondition()) {
            logger.debug("Identified usecase specific condition.");
            codingCaseIdentified = true;
        } else if (identifyProgrammingSpecificPlanningCondition()) {
            logger.debug("Identified programming specific condition.");
            codingCaseIdentified = true;
        } else if (!context.isMasterEcu() && context.isForceCodingForDependentEcu()) {
            logger.info("ECU is not the master ECU and configured as a coding dependent ECU.");
            codingCaseIdentified = true;
        } else if (context.isMergeCodingRequired()) {
            logger.info("Merge coding is required.");
            codingCaseIdentified = true;
        }
        return codingCaseIdentified;
    }

    /**
     * Check some special planning conditions posed for certain usecases by configuration.
     *
     * @return true if coding is to be planned in this case
     * @throws ControlFlowException May be thrown when retrieving values from the context
     */
    private boolean identifyUsecaseSpecificPlanningCondition() throws ControlFlowException {
        boolean codingCaseIdentified = false;

        EcuBusinessCase usecase = context.getEcuBusinessCase();
        // An only-coding usecase plans coding without regard to programming recommendation or
        // coding type.
        if (usecase.isOnlyCodingPlanned()) {
            logger.info("Usecase is SCN.");
            codingCaseIdentified = true;
        } else if (context.isManualCodingRequiredMIS()) {
            logger.info("Usecase is " + usecase + " and manual coding (MIS) is required.");
            codingCaseIdentified = true;
        } else if (identifyInitialStartupUsecaseSpecificPlanningCondition()) {
            logger.debug("Identified initial startup usecase specific condition.");
            codingCaseIdentified = true;
        }
        return codingCaseIdentified;
    }

    /**
     * Check special planning conditions posed by the usecase of initial startup.
     *
     * @return true if one of the conditions is valid for planning a coding - false otherwise.
     * @throws ControlFlowException May be thrown when retrieving values from the context
     */
    private boolean identifyInitialStartupUsecaseSpecificPlanningCondition() throws ControlFlowException {
        boolean codingCaseIdentified = false;

        EcuBusinessCase usecase = context.getEcuBusinessCase();
        // Any manual coding plans coding here whatever the usecase. Only the SCN case below
        // depends on the ECU having been added to the vehicle.
        if (context.isAnyManualCodingRequired()) {
            logger.info("Manual coding is required.");
            codingCaseIdentified = true;
        } else if (usecase.wasAddedToVehicle() && context.isEcuUsesSCN()) {
            logger.info("ECU uses SCN.");
            codingCaseIdentified = true;
        }
        return codingCaseIdentified;
    }

    /**
     * Check some special planning conditions, which are posed by requirements for programming/flashing.
     *
     * @return true if one of the conditions is valid for planning a coding - false otherwise.
     * @throws ControlFlowException May be thrown when retrieving values from the context
     */
    private boolean identifyProgrammingSpecificPlanningCondition() throws ControlFlowException {
        boolean codingCaseIdentified = false;

        boolean programmingRecommended = context.isProgrammingRecommended();
        // Without a programming recommendation, neither SCN nor ForceCodingAfterProgramming plans
        // coding in this step.
        if (programmingRecommended && context.isEcuUsesSCN()) {
            logger.info("ECU is recommended for programming and ECU uses SCN.");
            codingCaseIdentified = true;
        } else if (programmingRecommended && context.isForceCodingAfterProgramming()) {
            logger.info("ECU is recommended for programming and ForceCodingAfterProgramming is active.");
            codingCaseIdentified = true;
        }
        return codingCaseIdentified;
    }

}
