/*
 * Adapts one generated SchieneIdUC19 record to the ISchieneExt interface. Each string getter
 * passes straight through to the wrapped record, and the int id is stored beside it. Only code in
 * this package can construct it.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.json.fbs4_27.SchieneIdUC19;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

public class SchieneExt implements BackendResponseData.IFbs4Usecase19Response.ISchieneExt {

	private final SchieneIdUC19 schieneExtType;
	private final int id;

	SchieneExt(SchieneIdUC19 schieneExtType, int id) {
		this.schieneExtType = schieneExtType;
		this.id = id;
	}

	@Override
	public String getNoKId() {
		// Reads getNokid, as the generated type spells it, behind the interface name getNoKId.
		return schieneExtType.getNokid();
	}

	@Override
	public String getLockKz() {
		return schieneExtType.getLockKz();
	}

	@Override
	public String getSonderKz() {
		return schieneExtType.getSonderKz();
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public String getArtKId() {
		return schieneExtType.getArtKid();
	}

	@Override
	public String getAdseKz() {
		return schieneExtType.getAdseKz();
	}

	@Override
	public String getMietKz() {
		return schieneExtType.getMietKz();
	}

	@Override
	public String toString() {
		// Prints only the ArtKId, AdseKz and MietKz values.
		return "SchieneExt [getArtKId()=" + getArtKId() + ", getAdseKZ()=" + getAdseKz() + ", getMietKZ()=" + getMietKz()
				+ "]";
	}
}
