/* Replacement for the maker's ping library (served by no registry): how a ping runs. */
package com.ixtatia.fusoko.ping;

public final class PingOptions {

	/** What the ping does with the ECUs' fault memories. */
	public enum AdvancedDTCOption {
		NORMAL, READ_DTCS, CLEAR_NEW_DTCS
	}

	private final boolean secOcCheck;
	private final AdvancedDTCOption dtcOption;
	private final boolean disableIgnitionCheck;
	private final boolean readEcuIdent;
	private final boolean readETM;

	private PingOptions(boolean secOcCheck, AdvancedDTCOption dtcOption, boolean disableIgnitionCheck,
			boolean readEcuIdent, boolean readETM) {
		this.secOcCheck = secOcCheck;
		this.dtcOption = dtcOption;
		this.disableIgnitionCheck = disableIgnitionCheck;
		this.readEcuIdent = readEcuIdent;
		this.readETM = readETM;
	}

	public static PingOptions buildInitialStartupPingOptions(Ping ping, boolean secOcCheck, AdvancedDTCOption dtcOption,
			boolean disableIgnitionCheck, boolean readEcuIdent, boolean readETM) {
		return new PingOptions(secOcCheck, dtcOption, disableIgnitionCheck, readEcuIdent, readETM);
	}

	@Override
	public String toString() {
		return "PingOptions[secOcCheck=" + secOcCheck + ", dtcOption=" + dtcOption + ", disableIgnitionCheck="
				+ disableIgnitionCheck + ", readEcuIdent=" + readEcuIdent + ", readETM=" + readETM + "]";
	}
}
