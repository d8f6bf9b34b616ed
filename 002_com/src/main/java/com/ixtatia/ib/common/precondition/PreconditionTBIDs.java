package com.ixtatia.ib.common.precondition;

import com.ixtatia.ib.common.textblocks.ITextBlock;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;

/** Textblocks for Precondition check processes */
public enum PreconditionTBIDs implements ITextBlock {

    /** dummy text */
    DUMMY_TEXT(-1, "DUMMY TEXT"),

    /** default value for precondition battery voltage (in German) */
    BATTERY_VOLTAGE(418, "Batteriespannung"),

    /** default value for precondition engine state (in German) */
    ENGINE_STATE(7823, "Motorstatus"),

    /** default value for precondition wiper state (in German) */
    WIPER_STATE(31906, "Wischerstatus"),

    /** default value for precondition connection type (in German) */
    CONNECTION_TYPE(122175, "Erforderliche Verbindung des Multiplexers"),

    /** default value for precondition hv charger state (in German) */
    HV_CHARGER_STATE(116542, "Status der Fahrzeugsteckdose"),

    /** default value for precondition charger 12v state (in German) */
    CHARGER_12V_STATE (169124, "Einspeisung in {0}-V-Bordnetz"),

    /** default value for precondition pt ready state (in German) */
    PT_READY_STATE(143070, "Fahrbereitschaft"),

    /** default value for precondition OTA update state (in German) */
    OTA_UPDATE_STATE(140223, "Online-Update für Steuergeräte-Software und Parameter"),

    /** abort header */
    PRECONDITION_FAULT_HEADER(115390, "Die nachfolgenden Vorbedingungen sind unbedingt zu erfüllen."),

    /** Pre con description (German) */
    PRE_CON_DESCRIPTION(31247, "Vorbedingungen:"),

    /** Pre con expected value (German) */
    PRE_CON_EXP_VALUE(8797, "Sollwert:"),

    /** Pre con actual value (German) */
    PRE_CON_ACT_VALUE(33362, "Istwert:"),

    /** Pre con information causes (German) */
    PRE_CON_INFO_CAUSES(79579, "Mögliche Ursachen:"),

    /** Pre con information remedies (German) */
    PRE_CON_INFO_REMEDIES(111041, "Mögliche Abhilfen:"),

    /** Cause for undervoltage reaction */
	ONBOARD_POWER_SUPPLY_VOLTAGE_LOW_CAUSE_1(TBIDs.ONBOARD_POWER_SUPPLY_VOLTAGE_LOW),

	/**  First remedy for undervoltage reaction */
	ONBOARD_POWER_SUPPLY_VOLTAGE_LOW_REMEDY_1(TBIDs.ONBOARD_POWER_SUPPLY_CONNECT_CHARGER),

	/**  Second remedy for undervoltage reaction */
	ONBOARD_POWER_SUPPLY_VOLTAGE_LOW_REMEDY_2(TBIDs.SAFETYHINT_CHECK_VOLTAGE_OF_CHARGER),

	/** Cause for overvoltage reaction */
	ONBOARD_POWER_SUPPLY_VOLTAGE_HIGH_CAUSE_1(TBIDs.ONBOARD_POWER_SUPPLY_VOLTAGE_HIGH),

	/** Second cause for overvoltage reaction */
	ONBOARD_POWER_SUPPLY_VOLTAGE_HIGH_CAUSE_2(35955, "Das angeschlossene Ladegerät erzeugt eine zu hohe Spannung."),

	/**  Remedy for overvoltage reaction */
	ONBOARD_POWER_SUPPLY_VOLTAGE_HIGH_REMEDY_1(TBIDs.SAFETYHINT_CHECK_VOLTAGE_OF_CHARGER),

	/** pre con "no battery voltage possible" cause 1 (in German) */
    PRE_CON_BATTERY_NO_VOLTAGE_CAUSE_1(25506, "Die Batteriespannung ist nicht in Ordnung."),

    /** pre con "no battery voltage possible" remedy 1 (in German) */
    PRE_CON_BATTERY_NO_VOLTAGE_REMEDY_1(10700, "Batteriespannung prüfen."),

    /** pre con "no battery voltage possible" remedy 2 (in German) */
    PRE_CON_BATTERY_NO_VOLTAGE_REMEDY_2(111102, "OBD-Stecker prüfen."),

    /** pre con "no battery voltage possible" remedy 3 (in German) */
    PRE_CON_BATTERY_NO_VOLTAGE_REMEDY_3(17703, "Elektrische Steckverbindungen prüfen."),

    /** "cable" for pre con connection type (in German) */
    PRE_CON_CONNECTION_TYPE_CABLE(122174, "Kabel"),

    /** "WLAN" for pre con connection type (in German) */
    PRE_CON_CONNECTION_TYPE_WLAN(123777, "WLAN"),

    /** "unknown" for pre con connection type (in German) */
    PRE_CON_CONNECTION_TYPE_UNKNOWN(7779, "UNBEKANNT"),

    /** info 1 for "connection type" precondition check (in German) */
    PRE_CON_CONNECTION_TYPE_INFO_1(122173, "Jetzt den Multiplexer und das Diagnosegerät mit einem Anschlusskabel verbinden."),

    /** info 2 for "connection type" precondition check (in German) */
    PRE_CON_CONNECTION_TYPE_INFO_2(32615, "Danach Taste '{0}' drücken."),

    /** info 3 for "connection type" precondition check (in German) */
    PRE_CON_CONNECTION_TYPE_INFO_3(8061, "Wiederholen");

    /** the id */
    private final int textBlockId;
    /** the default text */
    private final String defaultText;

    /**
     *
     * @param textBlockId the text block id
     * @param defaultText the default text
     */
    private PreconditionTBIDs(int textBlockId, String defaultText) {
        // IDs are not checked for uniqueness, and DUMMY_TEXT uses -1. Default texts containing
        // "{0}" keep the placeholder unresolved here.
        this.textBlockId = textBlockId;
        this.defaultText = defaultText;
    }

    /**
     * @param textBlock the text block
     */
    private PreconditionTBIDs(ITextBlock textBlock) {
        // ID and default text are copied from the given block when the enum is initialised.
        // ONBOARD_POWER_SUPPLY_VOLTAGE_LOW_REMEDY_2 and ONBOARD_POWER_SUPPLY_VOLTAGE_HIGH_REMEDY_1
        // both come from SAFETYHINT_CHECK_VOLTAGE_OF_CHARGER, so they share one ID and cannot be
        // told apart by it.
        this.textBlockId = textBlock.getID();
        this.defaultText = textBlock.getDefaultText();
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ixtatia.ib.common.textblocks.ITextBlock#getID()
     */
    @Override
    public int getID() {
        // The ID is returned unchanged, so DUMMY_TEXT yields -1.
        return this.textBlockId;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ixtatia.ib.common.textblocks.ITextBlock#getDefaultText()
     */
    @Override
    public String getDefaultText() {
        return this.defaultText;
    }

    /**
     * @return the String representation of the text block id
     */
    public String getIDString() {
        // Gives the decimal form: BATTERY_VOLTAGE gives "418" and DUMMY_TEXT gives "-1".
        return String.valueOf(textBlockId);
    }

}
