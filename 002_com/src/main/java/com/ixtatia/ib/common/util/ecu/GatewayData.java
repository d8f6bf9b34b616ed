/*
 * Carries a gateway's Diogenes name with its boot mode and master ECU flags; all three are final,
 * and toString prints every field.
 */
package com.ixtatia.ib.common.util.ecu;

public class GatewayData {
	private final String gatewayDiogenesName;
	private final boolean bootmode;
	private final boolean masterEcu;

	public GatewayData(String gatewayDiogenesName, boolean bootmode, boolean masterEcu) {
		this.gatewayDiogenesName = gatewayDiogenesName;
		this.bootmode = bootmode;
		this.masterEcu = masterEcu;
	}

	public String getGatewayDiogenesName() {
		return gatewayDiogenesName;
	}

	public boolean isBootmode() {
		return bootmode;
	}

	public boolean isMasterEcu() {
		return masterEcu;
	}

	@Override
	public String toString() {
		return "GatewayData [gatewayDiogenesName=" + gatewayDiogenesName + ", bootmode=" + bootmode + ", masterEcu=" + masterEcu + "]";
	}
}
