/*
 * Enumerates the text block IDs for the copy process screens, each pairing a numeric ID with a
 * German default text through the ITextBlock interface. Several defaults carry {0} or {1}
 * placeholders. A text mapper fills these with arguments passed in order, such as the required
 * free space, a file count or a file position.
 */
package com.ixtatia.ib.updatecalculation.vp.common;

import com.ixtatia.ib.common.textblocks.ITextBlock;

/**
 * IDs of TextBlocks for the module Copyprocess
 *
 */
public enum TBIDs_CopyModule implements ITextBlock {

	VELOCITY(199, "Geschwindigkeit"),
	/**
	 * Takes one argument, the free space to require, inserted at {0}.
	 */
	MIN_SPACE_LEFT_ON_DEVICE(117434, "Der Datenträger muss mindestens {0} freien Speicherplatz haben."),
	CONNECT_USB_DEVICE(50232, "USB-Stick an das Diagnosegerät anschließen."),
	DEVICE_CONNECTION_HINT(117435, "Der Datenträger muss in einem späteren Schritt im Fahrzeug eingesteckt werden."),

	PROGRAMMING_NEEDS_USB_HINT(117431, "Für die Steuergeräteprogrammierung müssen Daten auf einen USB-Datenträger gespeichert werden."),
	COPY_SW_TO_USB(117433, "Steuergeräte-Software auf einen USB-Datenträger speichern."),
	COPY_TO_USB_CHOICE_CONTINUE(151291, "Wenn die Daten bereits auf einem USB-Datenträger gespeichert sind, Vorgang ohne Speichern fortsetzen."),
	COPY_TO_USB_CHOICE_SAVE(151290, "Daten jetzt auf USB-Datenträger speichern und Vorgang fortsetzen."),

	AKAMAI_TO_RDS(117809, "Die Dateien werden über die Internetverbindung heruntergeladen."),
	RDS_TO_XENTRY(117810, "Die Dateien werden an XENTRY Diagnostics Übertragen."),
	/**
	 * The file-count message is split into a many-files constant taking the count as {0}, and the
	 * following single-file constant, which takes no argument.
	 */
	RDS_TO_XENTRY_WITH_NUMBER_OF_FILES(169806, "{0} Dateien werden an XENTRY Diagnostics übertragen."),
	RDS_TO_XENTRY_WITH_ONE_FILE(169988, "Es wird eine Datei an XENTRY Diagnosis übertragen."),

	WAITING_FOR_DATA(9396, "Warten auf Daten..."),
	REMAINING_TIME(197, "Restlaufzeit"),
	/**
	 * Takes two arguments in order: {0} for the current file and {1} for the total.
	 */
	FILE_X_FROM_Y(26404, "Datei {0} von {1}"),
	NO_XUS_VALUE(169492, "Der XENTRY Update Service liefert derzeit keinen Wert.");

	/**
	 * Returned by getID and used as the lookup key; defaultText is the fallback wording returned
	 * by getDefaultText.
	 */
	private final int id;
	private final String defaultText;

	TBIDs_CopyModule(final int id, final String defaultText) {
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
