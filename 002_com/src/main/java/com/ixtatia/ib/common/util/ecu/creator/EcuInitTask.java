/*
 * Names the steps of ECU initialization, each with a readable description and an integer priority.
 * Priority is independent of declaration order, so sorting by ordinal() and sorting by getPriority
 * give different orders for several constants.
 */
package com.ixtatia.ib.common.util.ecu.creator;

public enum EcuInitTask {
    /**
     * The constant names are printed through name() in EcuCreatorResult.logProtocol, so renaming a
     * constant changes the logged text.
     */
    resetIndiaVariables("Reset India variables.", 0),
    initGlobalPingIfNecessary("Initializing global ping (if necessary).", 10),
    checkIfDependantEcuFoundViaPing("Check if the dependent ECU is found via Ping.", 15),
    createEcuIfNecessary("creates the new ECU (if necessary)", 20),
    checkEcuIndiaToolEnabled("Check if EcuIndiaTool is enabled.", 30),
    checkAsam3dLink("Check ASAM link.", 40),
    checkCommunicationAndVariantUsable("Check ECU communication and variant usable.", 50),
    checkDiogenesNameIsUseableAndLogToAquaIfInvalid("Check, if DiogenesName is usable.", 60),
    checkIndiaURLForEcuUsable("Check URL for entry ECU.", 70),
    checkJavaEcuContextUsable("Check ECU Context accessability.", 80),
    checkAuthoredDataUsable("Check ECU authored InDia data usability.", 90),
    addEcuToPropertiesMap("Adds the ECU with its CreationPurpose to the EcuRegistry PropertiesMap", 110),
    checkForCebasModeIfVsmIsUsableForFurtherIb("check if a VSM was initialized and configured correctly", 120),
    addEcuCebasRelevantInitStatus("addEcuCebasRelevantInitStatusFor", 130),
    initProgrammingUseCase("Setting IB BusinessCase PROGRAMMING for ECU", 140),
    executeAllInitCbsForEcu("executeInitIndiaCallbacks Process ECU with UseCase MISC_INIT_AND_PROCESS_INIT", 150),
    checkProgrammableEcuVariant("updateIsProgrammableEcuVariant", 160),
    readEcuContext("Execute ExecuteReadFWInfo Tactic", 170),
    ecuInitialized("Sets ECU as initialized in ECUManager", 180),
    runCebasMethodsIfRequired("runCebasMethodsIfRequired for ECU and CebasIbUseCase INIT", 190),
    /**
     * Declared after runCebasMethodsIfRequired (190) but given priority 100, so by priority it
     * falls between checkAuthoredDataUsable (90) and addEcuToPropertiesMap (110).
     */
    checkSGInterfaceIsUsable("", 100),
    /**
     * These three share Integer.MAX_VALUE and an empty description, so by priority they tie with
     * each other and come after every other constant.
     */
    checkEcuGatewayBootmode("", Integer.MAX_VALUE),
    checkAuthoredDiogenesName("", Integer.MAX_VALUE),
    ensureStartCommIfNecessary("", Integer.MAX_VALUE);
    private final int priority;
    private final String description;

    EcuInitTask(String description, int priority) {
        this.description = description;
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }
    
    public String getDescription() {
        return description;
    }
    
    /**
     * Yields, for example, "EcuInitTask [name=checkAsam3dLink,priority=40,description=Check ASAM
     * link.]".
     */
    @Override
    public String toString() {
        return "EcuInitTask [name=" + name() + ",priority=" + priority + ",description=" + description + "]";
    }
}
