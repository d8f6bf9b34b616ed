/*
 * Defines the text blocks used by the file chooser dialogs, each pairing a numeric text block ID
 * with German default text. SupportfileFileChooserUtil resolves them through ITextBlockMapper.
 */
package com.ixtatia.ib.common.support.fileexchange;

import com.ixtatia.ib.common.textblocks.ITextBlock;

/**
 * This class provides unique text block IDs for translated strings used for encrypted file exchange.
 */
public enum SupportfileTexts implements ITextBlock {

    INSERT_USB(51906, "Bitte USB Laufwerk anschliessen."), NO_USB_FOUND(61094,
            "Es wurden keine USB Laufwerke gefunden"),

    FILE_EXISTS(60894, "Datei existiert bereits."), OVERWRITE_FILE(61090, "M\u00f6chten sie die Datei \u00fcberschreiben?"),

    FINLOG_WAS_SAVED(61310, "Finlog Datei wurde gespeichert."), INFORMATION(7780, "Information"),

    INSERT_ANY_DRIVE(51906, "Bitte Laufwerk anschliessen oder Datentr\u00e4ger einlegen."), NO_ANY_DRIVE_FOUND(
            61094, "Es wurden keine Wechseldatentr\u00e4ger gefunden"), NEW_FOLDER(60896, "Neuer Ordner");

    /**
     * Returned by getID as the key for looking up the text.
     */
    private final int textBlockId;
    /**
     * Returned by getDefaultText, and kept unchanged.
     */
    private final String defaultText;

    private SupportfileTexts(int id, String defaultText) {
        textBlockId = id;
        this.defaultText = defaultText;
    }

    @Override
    public int getID() {
        return textBlockId;
    }

    @Override
    public String getDefaultText() {
        return defaultText;
    }

}
