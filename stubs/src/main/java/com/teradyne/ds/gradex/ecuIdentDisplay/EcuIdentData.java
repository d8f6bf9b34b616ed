/* Stand-in for the diagnosis host runtime (not available here): the identification read from an ECU: protocol, hardware and software part numbers and software ids. */
package com.teradyne.ds.gradex.ecuIdentDisplay;

import java.util.ArrayList;
import java.util.List;

public class EcuIdentData {

	private final ProtocolType protocolType;
	private final List<EcuIdentElement> partNumberHW = new ArrayList<>();
	private final List<EcuIdentElement> partNumberSW = new ArrayList<>();
	private final List<EcuIdentElement> bootSWid = new ArrayList<>();
	private final List<EcuIdentElement> codeSWid = new ArrayList<>();
	private final List<EcuIdentElement> dataSWid = new ArrayList<>();

	public EcuIdentData(ProtocolType protocolType) {
		this.protocolType = protocolType;
	}

	public ProtocolType getProtocolType() {
		return protocolType;
	}

	public List<EcuIdentElement> getPartNumberHW() {
		return partNumberHW;
	}

	public List<EcuIdentElement> getPartNumberSW() {
		return partNumberSW;
	}

	public List<EcuIdentElement> getBootSWid() {
		return bootSWid;
	}

	public List<EcuIdentElement> getCodeSWid() {
		return codeSWid;
	}

	public List<EcuIdentElement> getDataSWid() {
		return dataSWid;
	}
}
