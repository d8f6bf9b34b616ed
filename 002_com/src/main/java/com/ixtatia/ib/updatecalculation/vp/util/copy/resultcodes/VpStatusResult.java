/*
 * Maps each numeric VP result code to a constant with a fixed description. from turns a raw
 * integer into a constant by scanning values() in declaration order. isError classifies codes:
 * negatives are errors, zero and positives are not. Three fallback constants sit at the extreme
 * int values so they do not collide with the real codes.
 */
package com.ixtatia.ib.updatecalculation.vp.util.copy.resultcodes;

/**
 * <p>
 * The results codes provided by the VP will be encoded via this class.
 * </p>
 */
public enum VpStatusResult {

	PLUS_4_MISSING_FLASHDATA(4,
			"NO TEXT FOUND: file://docs.example/EMTC/PRJ/E-I/FP-MTE/public/Workpage/VPO-Testseite.html"),
	PLUS_2_DEPENDENT_ECU_REQUEST(2,
			"Es wurden Abhängigkeiten gefunden, die weitere Fahrzeugdaten benötigen. Die fehlenden SG sind in dem Attribut ECU_REQUEST in der Sektion ETN bzw. ETL aufgezählt."),
	PLUS_1_DATA_FOR_PROGRAMMING_FOUND(1,
			"Für mindestens ein SG wurden ein Treffer ermittelt. D.h. es liegen Daten vor, um die SG Programmierung durchzuführen."),
	ZERO_NO_DATA_FOR_PROGRAMMING_FOUND(0,
			"Es wurde kein Treffer ermittelt und es liegt kein Fehler vor. D.h. es liegen keine Daten vor, für eine SG Programmierung."),
	MINUS_1_ERROR_UPDATEING_FINLOG(-1,
			"Genereller Fehler beim Lesen (ETS Tabelle, die Datei muß existieren, auch wenn sie leer ist) oder Schreiben (FINlog Datei) von Daten."),
	MINUS_2_ETN_CASE_NO_MATCHES(-2, "ETNH or ETNS path not defined."),
	MINUS_3_FINLOG_NOT_FOUND(-3, "Die FINlog Datei wurde nicht gefunden."),
	MINUS_4_ETN_TABLES_COULD_NOT_BE_READ(-4, "ETN Tabellen (ETNh und ETNs) konnten nicht gelesen werden."),
	MINUS_5_AKTTAB_CSV_MISSING(-5, "Die akttab.csv (ETS) Datei existiert nicht in den angegebenen Pfaden."),
	MINUS_8_DEPRECATED_FINLOG_CORRUPT(-8, "Die FINlog Datei is korrupt."),
	MINUS_9_TIMEOUT_DETECTED(-9, "Timeout innerhalb des VP-Moduls (z.B. beim (Um-)Laden der ETNx)"),
	MINUS_11_EI_LOAD_FAILED(-11, "Fehler beim Laden der EI-Tabellen (z.B. Serversynchronisation)"),
	MINUS_12_DVD_IS_NO_MORE_SUPPORTED(-12,
			"DVD wird nicht mehr unterstützt, Steuerdaten sind nicht mehr gültig (DVD-Laufzeitbegrenzung)."),
	MINUS_30_DONT_FLASH_REDOC_PROBLEMS_MOVE_VEHICLE(-30,
			"Nicht flashen, wegen Dokuproblemen , aber Fzg. darf temporär an den Kunden bis zur Wiedervorstellung raus"),
	MINUS_31_DONT_FLASH_REDOC_PROBLEMS_STOP_VEHICLE(-31,
			"Nicht flashen, wegen Dokuproblemen und Fahrzeug darf so nicht auf der Strasse bewegt werden"),
	/**
	 * Integer.MAX_VALUE keeps this fallback positive, so isError reports false for it.
	 */
	DEFAULT_POSITIVE(Integer.MAX_VALUE, "Unknown VP Status."),
	/**
	 * This and the next constant share Integer.MIN_VALUE; from(Integer.MIN_VALUE) returns this one
	 * because it is declared first. Both count as errors.
	 */
	DEFAULT_NEGATIVE_ILLEGAL_RESULT_CODE(Integer.MIN_VALUE, "Illegales Result Code Format"),
	DEFAULT_NEGATIVE_FINLOG_READ_ERROR(Integer.MIN_VALUE, "FINLog Datei kann nicht geleden werden");

	private final int code;
	private final String description;

	private VpStatusResult(final int code, final String description) {
		this.code = code;
		this.description = description;
	}
	
	public int getCode() {
		return code;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * The sign decides: for example -9 gives true, while 0 and 4 give false.
	 */
	public boolean isError() {
		if (this.code < 0)
			return true;
		else
			return false;
	}

	@Override
	public String toString() {
		return "VpStatusResult [code=" + code + ", description=" + description + "]";
	}

	
	
	/**
	 * Creates this enum from the corresponding integer value.
	 * 
	 * @param intValue of the enum value
	 * @return the vp result or <code>MINUS_1_ERROR_UPDATEING_FINLOG</code>
	 *         if not a valid mapping exists
	 */
	public static VpStatusResult from(final int intValue) {

		// Linear scan over all constants; the first whose code equals intValue wins, so duplicate
		// codes resolve to the earlier declaration.
		for (VpStatusResult val : VpStatusResult.values()) {
			if (intValue == val.getCode()) {
				return val;
			}
		}

		// Any code with no matching constant, such as 3 or -6, maps here, so callers see it as an
		// error.
		return MINUS_1_ERROR_UPDATEING_FINLOG;
	}
}
