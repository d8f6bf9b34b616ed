/*
 * Pairs each vehicle-information text block with a numeric ID and a German fallback text. Both are
 * exposed through the text-block interface, so callers can look up wording by ID and fall back to
 * the default.
 */
package com.ixtatia.ib.domain.ascc.vehicleInformation.views;

import com.ixtatia.ib.common.textblocks.ITextBlock;

public enum VehicleInformationTBID implements ITextBlock {

	WARN(7673, "Warnung"),
	HINT(488, "Wichtiger Hinweis:"),
	HINTS(3473, "Wichtige Hinweise:"),
	FIN(12697, "FIN:"),
	VEHICLE_IDENT_NUMBER(4066, "Fahrzeug-Identifizierungsnummer"),
	VEHICLE_IS_STOLEN(13822, "Das Fahrzeug ist in VeDoc als gestohlen gekennzeichnet."),
	CONTACT_MPC(3065, "Hierzu wenden Sie sich an Ihre zuständige Landesorganisation (MPC)."),
	PASSWORD_FUNCTION(7987, "Passwortgesicherte Funktion"),
	PASSWORD_NOT_VALID(7983, "Das Passwort ist nicht gültig."),
	POSSIBILITIES(12705, "Sie haben folgende Möglichkeiten:"),
	PASSWORD_ENTER_AND_CONTINUE(7988, "Passwort eingeben und Taste 'Weiter' betätigen."),
	PASSWORD_ENTER_RETRY(13823, "Passwort erneut eingeben."),
	PASSWORD_ORDER_NEW(13824, "Neues Passwort beantragen."),
	PASSWORD_NOT_SUPPORTED(13825, "Passwörter, die nicht zentral vergeben wurden, werden nicht mehr unterstützt."),
	PASSWORD_CAN_ORDERED(13826, "Passwörter können bei Ihrer zuständigen Werkstattbetreuung beantragt werden.");
	
	/**
	 * The numeric key returned by getID; it is fixed per constant and does not depend on the
	 * declaration order.
	 */
	private final int textBlockId;
	/**
	 * The German wording returned by getDefaultText, used as the default text for the block.
	 */
	private final String defaultText;
	
	private VehicleInformationTBID(int textBlockId, String defaultText) {
		this.textBlockId = textBlockId;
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
