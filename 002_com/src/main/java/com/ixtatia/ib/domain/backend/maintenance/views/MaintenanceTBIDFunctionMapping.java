/*
 * Maps function names to displayable text blocks by matching them against the constant names. Most
 * constants carry their own id and German default text, while PROG and SCN copy both from shared
 * TBIDs entries through the delegating constructor.
 */
package com.ixtatia.ib.domain.backend.maintenance.views;

import com.ixtatia.ib.common.textblocks.ITextBlock;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;

/**
 * Looks up the corresponding TBID for internal function names.
 * Unknown names yield a text block with id 0 and the name as its text.
 */
enum MaintenanceTBIDFunctionMapping implements ITextBlock {
	CHANGE(26245, "Steuergerätetausch"),
	
	PARA(63929, "Online-Parametrierung"),
	
	PROG(TBIDs.PROG),
	
	CODE(13000, "Rückdokumentation von Ausstattungscodes"),
	
	SCN(TBIDs.SCN_COD),
	
	FBS(59870, "Anfrage der Fahrberechtigungsdaten"),
	
	CAR(7934, "Personenwagen"),
	
	VAN(7921, "Transporter"),
	
	TRUCK(7936, "Lastkraftwagen"),
	
	BUS(64675, "Bus"),
	
	IMMOBILIZER(31565, "Wegfahrsperre"),
	
	X_CLASS(119061, "X-Klasse"),
	
	ETM_ECUCERTIFICATEREPLACEMENT(144513, "Auswechseln der Zertifikatskette in einer Baureihe mit MB.OS Technologie"),
	
	ETM_ECUREPLACEMENT(144512, "Steuergerätetausch in einer Baureihe mit MB.OS Technologie"),
	
	REPROGRAMMING_NVIDIA(144088, "Steuergeräteprogrammierung des Steuergerätes '{0}'");

	private final int textBlockId;
	private final String defaultText;

	private MaintenanceTBIDFunctionMapping(int textBlockId, String defaultText) {
		this.textBlockId = textBlockId;
		this.defaultText = defaultText;
	}
	
	/**
	 * Reads id and default text from the referenced block once, when the enum is initialised.
	 */
	private MaintenanceTBIDFunctionMapping(ITextBlock tbReference) {
		this(tbReference.getID(), tbReference.getDefaultText());
	}

	@Override
	public int getID() {
		return this.textBlockId;
	}

	@Override
	public String getDefaultText() {
		return this.defaultText;
	}
	
	static ITextBlock getTextBlockByName(final String functionName) {
		// Linear scan over all constants. equalsIgnoreCase makes "prog" or "Prog" resolve to PROG,
		// and a null name matches nothing.
		for (MaintenanceTBIDFunctionMapping tbidMapping : values()) {
			if (tbidMapping.name().equalsIgnoreCase(functionName)) {
				return tbidMapping;	
			}			
		}
		
		// Fallback: each call builds a new block with id 0 whose default text is the name itself,
		// so a null name gives null text.
		return new ITextBlock() {
			@Override
			public int getID() {
				return 0;
			}
			
			@Override
			public String getDefaultText() {
				return functionName;
			}
		};
	}
}
