/*
 * Lists the text blocks of the maintenance screen, each pairing a numeric text block id with a
 * German default text that getID and getDefaultText hand out through ITextBlock.
 */
package com.ixtatia.ib.domain.backend.maintenance.views;

import com.ixtatia.ib.common.textblocks.ITextBlock;

public enum MaintenanceTBID implements ITextBlock {
	/**
	 * The presenter sets this as the header text of the maintenance view.
	 */
	MAINTENANCE_HINT(91115, "Meldungen aus dem Zentralsystem"),
	CONINUE_NOT_POSSIBLE(90895, "Die Fortsetzung des Vorgangs ist nicht möglich."),
	NUMBER(7851, "Nr."),
	ACTIVE(382, "AKTIV"),
	/**
	 * START_DATE and END_DATE hold a {0} placeholder for the value to be inserted, while
	 * UNKNOW_DATE is a separate text with no placeholder.
	 */
	START_DATE(89290, "Ab {0}"),
	END_DATE(89289, "Bis {0}"),
	UNKNOW_DATE(90927, "AKTUELL NICHT BEKANNT"),
	INFORMATION(7780, "Information"),
	AFFECTED_FUNCTIONS(89286, "Betroffene Funktionen:"),
	ADDITIONAL_INFOS(86691, "Zusätzliche Informationen:"),
	IS_READ_HINT(89288, "Soll diese Meldung als gelesen markiert werden?"),

	COMMUNICATION_IS_NOT_POSSIBLE(90896,"Aktuell ist keine Kommunikation mit den Zentralsystemen möglich."),

	COMMUNICATION_WILL_BE_NOT_POSSIBLE(90897,"Im angegebenen Zeitraum ist keine Kommunikation zu den Zentralsystemen möglich."),

	COMMUNICATION_IS_PARTLY_NOT_POSSIBLE(91151,"Aktuell ist die Kommunikation mit den Zentralsystemen nur eingeschränkt möglich."),

	COMMUNICATION_WILL_BE_PARTLY_NOT_POSSIBLE(90898,"Im angegebenen Zeitraum ist die Kommunikation zu den Zentralsystemen nur eingeschränkt möglich");

	/**
	 * Both fields are fixed per constant when the enum is initialised.
	 */
	private final int textBlockId;
	private final String defaultText;

	private MaintenanceTBID(int textBlockId, String defaultText) {
		this.textBlockId = textBlockId;
		this.defaultText = defaultText;
	}

	@Override
	public int getID() {
		return this.textBlockId;
	}

	@Override
	public String getDefaultText() {
		return this.defaultText;
	}
}
