/*
 * Maps function names to text blocks: each constant pairs a text block ID with a fallback text,
 * and getTextBlockByName looks up a constant by its name, falling back to a block built from the
 * name itself.
 */
package com.ixtatia.ib.domain.ascc.maintenance.views;

import com.ixtatia.ib.common.textblocks.ITextBlock;

public enum MaintenanceTBIDFunctionMapping implements ITextBlock {

	CHANGE(26245, "Steuergerätetausch"),
	PARA(63929, "Online-Parametrierung"),
	PROG(3143, "Steuergeräteprogrammierung"),
	CODE(13000, "Rückdokumentation von Ausstattungscodes"),
	SCN(9823, "SCN-Codierung"),
	FBS(59870, "Anfrage der Fahrberechtigungsdaten"),
	CAR(7934, "Personenwagen"),
	VAN(7921, "Transporter"),
	TRUCK(7936, "Lastkraftwagen"),
	BUS(64675, "Bus"),
	IMMOBILIZER(31565, "Wegfahrsperre"),
	X_CLASS(119061, "X-Klasse"),
	ETM_ECUCERTIFICATEREPLACEMENT(144513, "Auswechseln der Zertifikatskette in einer Baureihe mit MB.OS Technologie"),
	ETM_ECUREPLACEMENT(144512, "Steuergerätetausch in einer Baureihe mit MB.OS Technologie"),
	REPROGRAMMING_NVIDIA(144088, "Steuergeräteprogrammierung des Steuergerätes \'{0}\'");

	private final int textBlockId;
	private final String defaultText;

	private MaintenanceTBIDFunctionMapping(int textBlockId, String defaultText) {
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

	/**
	 * Matching ignores case, so "prog" or "Prog" both return PROG; the first constant whose name
	 * matches is returned.
	 */
	public static ITextBlock getTextBlockByName(final String functionName) {
		for (MaintenanceTBIDFunctionMapping tbFunctionMapping : values()) {
			if (tbFunctionMapping.name().equalsIgnoreCase(functionName)) {
				return tbFunctionMapping;
			}
		}

		// Unknown names get a fresh block whose default text is the name as given, so "FOO" shows
		// as "FOO". A null name lands here too, since equalsIgnoreCase(null) is false.
		return new ITextBlock() {

			@Override
			public int getID() {
				// uses always default textblock
				return 0;
			}

			@Override
			public String getDefaultText() {
				return functionName;
			}
		};
	}
}
