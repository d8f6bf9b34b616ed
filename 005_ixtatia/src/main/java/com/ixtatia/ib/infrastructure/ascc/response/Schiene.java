/*
 * Adapts one generated SchieneId record to the ISchiene interface. Every string getter reads
 * straight through to the wrapped record, and the separate int id is stored alongside it. The
 * constructor is package-private, so only code in this package can create instances.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.json.fbs4_27.SchieneId;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

public class Schiene implements BackendResponseData.IFbs4Usecase06Response.ISchiene {

	private final SchieneId	schieneId;
	private final int id;

	Schiene(SchieneId schieneId, int id) {
		this.schieneId = schieneId;
		this.id = id;
	}

	@Override
	public String getNokId() {
		return schieneId.getNokId();
	}

	@Override
	public String getArtKid() {
		return schieneId.getArtKid();
	}

	@Override
	public String getAdseKz() {
		return schieneId.getAdseKz();
	}

	@Override
	public String getMietKz() {
		return schieneId.getMietKz();
	}

	/**
	 * Returns the same value as getNokId, since both interface methods read SchieneId.getNokId.
	 */
	@Override
	public String getNoKId() {
		return schieneId.getNokId();
	}

	@Override
	public String getLockKz() {
		return schieneId.getLockKz();
	}

	@Override
	public String getSonderKz() {
		return schieneId.getSonderKz();
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public String toString() {
		// Prints the string fields once each; id is not part of the text.
		return "Schiene [getNoKId()=" + getNoKId() + ", getLockKz()=" + getLockKz()
						+ ", getSonderKz()=" + getSonderKz()
						+ ", getArtKid()=" + getArtKid() + ", getAdseKz()=" + getAdseKz()
						+ ", getMietKz()=" + getMietKz() + "]";
	}
}
