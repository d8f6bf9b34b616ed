/* Stand-in for the diagnosis host runtime (not available here): the identification read from an ECU that has part numbers per
 * partition (boot, code, data). */
package com.teradyne.ds.gradex.ecuIdentDisplay;

import java.util.ArrayList;
import java.util.List;

public class EcuIdentDataGAL extends EcuIdentData {

	private final List<EcuIdentElement> bootPartNumber = new ArrayList<>();
	private final List<EcuIdentElement> codePartNumber = new ArrayList<>();
	private final List<EcuIdentElement> dataPartNumber = new ArrayList<>();

	public EcuIdentDataGAL(ProtocolType protocolType) {
		super(protocolType);
	}

	public List<EcuIdentElement> getBootPartNumber() {
		return bootPartNumber;
	}

	public List<EcuIdentElement> getCodePartNumber() {
		return codePartNumber;
	}

	public List<EcuIdentElement> getDataPartNumber() {
		return dataPartNumber;
	}
}
