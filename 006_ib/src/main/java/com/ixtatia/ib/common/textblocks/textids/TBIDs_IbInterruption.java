/*
 * Provides fixed German texts for the dialog that interrupts the initial startup; each constant
 * carries its own text, and all of them report the same ID. Because the ID is shared, only the
 * constant itself or its default text tells the texts apart, and anything keyed by getID() treats
 * all sixteen texts as one entry.
 */
package com.ixtatia.ib.common.textblocks.textids;

import com.ixtatia.ib.common.textblocks.ITextBlock;

/**
 * Texts of the user interruption of the initial startup.
 * <p>
 * These texts have no ID in the text database. They carry the ID 0, for which the text block
 * mapper shows the default text as it is, without a lookup.
 */
public enum TBIDs_IbInterruption implements ITextBlock {

    /**
     * The strings are shown verbatim, so changing a wording or a language means editing the
     * constant's argument here.
     */
    INTERRUPT_PROCESS("Vorgang unterbrechen"),
    QUESTION_FOR_INTERRUPT("Soll der Vorgang unterbrochen werden?"),
    INTERRUPTING_PROCESS("Der Vorgang wird unterbrochen."),
    CURRENT_STEP_IS_COMPLETED("Der aktuelle Prozessschritt wird noch abgeschlossen."),
    FOLLOW_SCREEN_INSTRUCTIONS("Bitte den Anweisungen auf dem Bildschirm folgen."),
    PROCESS_IS_INTERRUPTED("Der Vorgang wurde unterbrochen."),
    PROCESS_IS_FINISHED("Der Vorgang ist beendet."),
    INTERRUPTION_NOT_POSSIBLE("Eine Unterbrechung ist nicht mehr möglich."),
    PROCESS_HAS_COMPLETED_IN_FULL("Der Vorgang wurde vollständig abgeschlossen."),
    VEHICLE_MAY_BE_INCOMPLETE("Das Fahrzeug ist möglicherweise nicht vollständig aktualisiert."),
    PROPOSED_ACTIONS_RESTART_PROCESS_STEPS_TO_FINISH_UPDATES(
            "Die Prozessschritte erneut starten, um die Aktualisierungen abzuschließen."),
    REPEAT_PROCESS_FOR_ECULIST("Den Vorgang für die folgenden Steuergeräte wiederholen:"),
    OVERALL_STATUS_UPDATES_NOT_ANALYZED_YET("Der Gesamtstatus der Aktualisierungen wurde noch nicht ausgewertet."),
    WAIT_UNTIL_REMAINING_PROCESS_STEPS_DONE("Bitte warten, bis die restlichen Prozessschritte abgeschlossen sind."),
    COMPLETE_PROCESS_STEPS_UNTIL_INTERRUPT("Die Prozessschritte werden bis zur Unterbrechung abgeschlossen."),
    STEPS_INTERRUPTED_BY_USER("Prozessschritte durch den Benutzer unterbrochen.");

    /**
     * The text block mapper returns the default text unchanged for this ID.
     */
    private static final int NO_DATABASE_ID = 0;

    /**
     * Set once per constant by the constructor and never changed, so getDefaultText always returns
     * the literal given in the list above.
     */
    private final String defaultText;

    TBIDs_IbInterruption(String defaultText) {
        this.defaultText = defaultText;
    }

    @Override
    public int getID() {
        // Returning the shared constant and not ordinal() keeps every entry on the mapper's path
        // that uses the default text without a lookup.
        return NO_DATABASE_ID;
    }

    @Override
    public String getDefaultText() {
        return defaultText;
    }
}
