/*
 * Maps each supported precondition to the central-tool string identifiers of its expected and
 * actual values, and to the folders that hold its info, cause and remedy texts. The checker looks
 * a definition up by precondition with getBy. It reads the two string identifiers to fetch display
 * values and hands the whole definition on when additional texts are requested. Each constant
 * names a distinct precondition, so a lookup finds at most one.
 */
package com.ixtatia.ib.common.precondition.india;

import com.ixtatia.ib.common.precondition.Precondition;
import com.ixtatia.ib.india.access.node.IndiaFolder;
import com.ixtatia.ib.india.access.node.IndiaString;

public enum IndiaPreConCheckDefinition {

    /**
     * Every constant uses the same argument order: precondition, expected-value string,
     * actual-value string, then the info, causes and remedies folders. A swapped pair would still
     * compile but would surface the wrong text.
     */
    WIPER_STATE_CHECK(Precondition.WIPER_STATE,
            IndiaString.GLOBAL_PRECONCHECK_WIPERSTATE_VAL_EXPECTED,
            IndiaString.GLOBAL_PRECONCHECK_WIPERSTATE_VAL_ACTUAL,
            IndiaFolder.CP_PRECONCHECKS_WIPERSTATE_INFO,
            IndiaFolder.CP_PRECONCHECKS_WIPERSTATE_CAUSES,
            IndiaFolder.CP_PRECONCHECKS_WIPERSTATE_REMEDIES),
    BATTERY_VOLTAGE_CHECK(Precondition.BATTERY_VOLTAGE,
            IndiaString.GLOBAL_PRECONCHECK_BATT_VOLTAGE_VAL_EXPECTED,
            IndiaString.GLOBAL_PRECONCHECK_BATT_VOLTAGE_VAL_ACTUAL,
            IndiaFolder.CP_PRECONCHECKS_BATT_VOLTAGE_INFO,
            IndiaFolder.CP_PRECONCHECKS_BATT_VOLTAGE_CAUSES,
            IndiaFolder.CP_PRECONCHECKS_BATT_VOLTAGE_REMEDIES),
    ENGINE_STATE_CHECK(Precondition.ENGINE_STATE,
            IndiaString.GLOBAL_PRECONCHECK_ENGINESTATE_VAL_EXPECTED,
            IndiaString.GLOBAL_PRECONCHECK_ENGINESTATE_VAL_ACTUAL, IndiaFolder
            .CP_PRECONCHECKS_ENGINESTATE_INFO,
            IndiaFolder.CP_PRECONCHECKS_ENGINESTATE_CAUSES,
            IndiaFolder.CP_PRECONCHECKS_ENGINESTATE_REMEDIES),
    CONNECTION_TYPE_CHECK(Precondition.CONNECTION_TYPE,
            IndiaString.GLOBAL_PRECONCHECK_CONNECTIONTYPE_VAL_EXPECTED,
            IndiaString.GLOBAL_PRECONCHECK_CONNECTIONTYPE_VAL_ACTUAL,
            IndiaFolder.CP_PRECONCHECKS_CONNECTIONTYPE_INFO,
            IndiaFolder.CP_PRECONCHECKS_CONNECTIONTYPE_CAUSES,
            IndiaFolder.CP_PRECONCHECKS_CONNECTIONTYPE_REMEDIES),
    HV_CHARGER_CHECK(Precondition.HV_CHARGER_STATE,
            IndiaString.GLOBAL_PRECONCHECK_HVCHARGERSTATE_VAL_EXPECTED,
            IndiaString.GLOBAL_PRECONCHECK_HVCHARGERSTATE_VAL_ACTUAL,
            IndiaFolder.CP_PRECONCHECKS_HVCHARGERSTATE_INFO,
            IndiaFolder.CP_PRECONCHECKS_HVCHARGERSTATE_CAUSES,
            IndiaFolder.CP_PRECONCHECKS_HVCHARGERSTATE_REMEDIES),
    PT_READY_CHECK(Precondition.PT_READY_STATE,
            IndiaString.GLOBAL_PRECONCHECK_PTREADYSTATE_VAL_EXPECTED,
            IndiaString.GLOBAL_PRECONCHECK_PTREADYSTATE_VAL_ACTUAL,
            IndiaFolder.CP_PRECONCHECKS_PTREADYSTATE_INFO,
            IndiaFolder.CP_PRECONCHECKS_PTREADYSTATE_CAUSES,
            IndiaFolder.CP_PRECONCHECKS_PTREADYSTATE_REMEDIES),
    OTA_UPDATE_CHECK(Precondition.OTA_UPDATE_STATE,
            IndiaString.GLOBAL_PRECONCHECK_OTA_UPDATE_VAL_EXPECTED,
            IndiaString.GLOBAL_PRECONCHECK_OTA_UPDATE_VAL_ACTUAL,
            IndiaFolder.CP_PRECONCHECKS_OTA_UPDATE_STATE_INFO,
            IndiaFolder.CP_PRECONCHECKS_OTA_UPDATE_STATE_CAUSES,
            IndiaFolder.CP_PRECONCHECKS_OTA_UPDATE_STATE_REMEDIES),
    CHARGER_12V_CONNECTION_CHECK(Precondition.CHARGER_12V_CONNECTION_STATE,
            IndiaString.GLOBAL_PRECONCHECK_12V_CHARGER_CONNECTION_VAL_EXPECTED,
            IndiaString.GLOBAL_PRECONCHECK_12V_CHARGER_CONNECTION_VAL_ACTUAL,
            IndiaFolder.CP_PRECONCHECKS_12V_CHARGER_CONNECTION_STATE_INFO,
            IndiaFolder.CP_PRECONCHECKS_12V_CHARGER_CONNECTION_STATE_CAUSES,
            IndiaFolder.CP_PRECONCHECKS_12V_CHARGER_CONNECTION_STATE_REMEDIES);

    /**
     * The precondition this definition answers for; getBy compares it by identity, which suffices
     * for enum constants.
     */
    private final Precondition precondition;
    /**
     * Identifier of the string holding the expected value; the checker passes it to the central
     * tool access to read the display value.
     */
    private final IndiaString expectedValue;
    private final IndiaString actualValue;
    /**
     * Folders for the additional texts attached to failed and unknown results, one per info type:
     * info, causes and remedies.
     */
    private final IndiaFolder infoFolder;
    private final IndiaFolder causesFolder;
    private final IndiaFolder remediesFolder;

    /**
     * Parameters named with an Id suffix are stored in fields without it, and the getters return
     * these identifiers, not resolved text.
     */
    IndiaPreConCheckDefinition(Precondition precondition,
            IndiaString expectedValueId,
            IndiaString actualValueId,
            IndiaFolder infoFolder,
            IndiaFolder causesFolder,
            IndiaFolder remediesFolder) {
        this.precondition = precondition;
        this.expectedValue = expectedValueId;
        this.actualValue = actualValueId;
        this.infoFolder = infoFolder;
        this.causesFolder = causesFolder;
        this.remediesFolder = remediesFolder;
    }

    /**
     * Linear scan over all constants that returns the first whose precondition matches; with eight
     * constants the cost is trivial. A precondition with no constant throws
     * IllegalArgumentException, and the checker does not catch it. So a tree whose Precondition
     * has no matching constant here aborts the check run.
     */
    public static IndiaPreConCheckDefinition getBy(Precondition precondition) {
        for (IndiaPreConCheckDefinition valueDef : IndiaPreConCheckDefinition.values()) {
            if (valueDef.precondition == precondition) {
                return valueDef;
            }
        }

        throw new IllegalArgumentException(
                "No India value definition defined for precondition \"" + precondition.name()
                        + "\"");
    }

    public Precondition getPrecondition() {
        return this.precondition;
    }

    public IndiaString getExpectedValue() {
        return expectedValue;
    }

    public IndiaString getActualValue() {
        return actualValue;
    }

    public IndiaFolder getInfoFolder() {
        return infoFolder;
    }

    public IndiaFolder getCausesFolder() {
        return causesFolder;
    }

    public IndiaFolder getRemediesFolder() {
        return remediesFolder;
    }
}
