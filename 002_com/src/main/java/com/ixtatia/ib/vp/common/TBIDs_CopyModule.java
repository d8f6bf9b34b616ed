/*
 * Lists text blocks used during the copy module, each pairing a fixed numeric ID with German
 * default text exposed through ITextBlock. Each constant's ID and text are fixed when the constant
 * is built and never change. Some texts carry numbered placeholders such as {0} and {1} that a
 * caller fills in; the rest are plain texts for hints, choices and progress labels.
 */
package com.ixtatia.ib.vp.common;

import com.ixtatia.ib.common.textblocks.ITextBlock;

/**
 * Enum of Text Block IDs for CopyModule
 * 
 *
 */
public enum TBIDs_CopyModule implements ITextBlock {
    VELOCITY(199, "Geschwindigkeit"),
    /**
     * {0} takes the required amount of free space.
     */
    MIN_SPACE_LEFT_ON_DEVICE(117434, "Der Datentr\u00E4ger muss mindestens {0} freien Speicherplatz haben."),
    CONNECT_USB_DEVICE(50232,  "USB-Stick an das Diagnoseger\u00E4t anschlie\u00DFen."),
    DEVICE_CONNECTION_HINT(117435, "Der Datentr\u00E4ger muss in einem sp\u00E4teren Schritt im Fahrzeug eingesteckt werden."),
    PROGRAMMING_NEEDS_USB_HINT(117431, "F\u00FCr die Steuerger\u00E4teprogrammierung m\u00FCssen Daten auf einen USB-Datentr\u00E4ger gespeichert werden."),
    COPY_SW_TO_USB(117433, "Steuerger\u00E4te-Software auf einen USB-Datentr\u00E4ger speichern."),
    COPY_TO_USB_CHOICE_CONTINUE(151291, "Wenn die Daten bereits auf einem USB-Datentr\u00E4ger gespeichert sind, Vorgang ohne Speichern fortsetzen."),
    COPY_TO_USB_CHOICE_SAVE(151290, "Daten jetzt auf USB-Datentr\u00E4ger speichern und Vorgang fortsetzen."),
    AKAMAI_TO_RDS(117809, "Die Dateien werden \u00C3\u00BCber die Internetverbindung heruntergeladen."),
    RDS_TO_XENTRY(117810, "Die Dateien werden an XENTRY Diagnostics \u00dcbertragen."),
    /**
     * Used with a file count in {0}; the next constant covers the single-file case with its own
     * wording.
     */
    RDS_TO_XENTRY_WITH_NUMBER_OF_FILES(169806, "{0} Dateien werden an XENTRY Diagnostics \u00fcbertragen."),
    RDS_TO_XENTRY_WITH_ONE_FILE(169988, "Es wird eine Datei an XENTRY Diagnosis \u00fcbertragen."),
    WAITING_FOR_DATA(9396, "Warten auf Daten..."),
    REMAINING_TIME(197, "Restlaufzeit"),
    /**
     * Takes two values in order: 3 and 10 give "Datei 3 von 10" once the placeholders are filled.
     */
    FILE_X_FROM_Y(26404, "Datei {0} von {1}"),
    NO_XUS_VALUE(169492, "Der XENTRY Update Service liefert derzeit keinen Wert.");

    private final int id;
    private final String defaultText;

    private TBIDs_CopyModule(final int id, final String defaultText) {
        this.id = id;
        this.defaultText = defaultText;
    }

    @Override
    public int getID() {
        return id;
    }

    @Override
    public String getDefaultText() {
        return defaultText;
    }
}
