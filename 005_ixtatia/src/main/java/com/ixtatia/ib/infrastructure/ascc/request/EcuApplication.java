/*
 * Plain data holder for one ECU application in a request: an id, a version and a list of Flashware
 * entries, all filled through setters after the no-argument constructor and printed by toString.
 */
package com.ixtatia.ib.infrastructure.ascc.request;

import java.util.List;

public class EcuApplication {

	private String ecuApplicationId;
	private String version;
	/**
	 * The setter stores the caller's list as given, not a copy, so both sides share it; if never
	 * set it stays null, and toString prints it as null.
	 */
	private List<Flashware> flashwares;

	public EcuApplication() {
	}

	public String getEcuApplicationId() {
		return ecuApplicationId;
	}

	public void setEcuApplicationId(String ecuApplicationId) {
		this.ecuApplicationId = ecuApplicationId;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public List<Flashware> getFlashwares() {
		return flashwares;
	}

	public void setFlashwares(List<Flashware> flashwares) {
		this.flashwares = flashwares;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("EcuApplication [ecuApplicationId=");
		builder.append(ecuApplicationId);
		builder.append(", version=");
		builder.append(version);
		builder.append(", flashwares=");
		builder.append(flashwares);
		builder.append("]");
		return builder.toString();
	}

}
