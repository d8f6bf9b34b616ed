package com.ixtatia.ib.domain.ascc.redocumentation.redocVehicleInfo.models;

import java.util.List;

/**
 * The scn redocumentation data of an ecu in the users vehicle.
 * The basic idea is that every ecu has a diogenesName by which it is identified,
 * together with its scns, refc and cvn.
 *
 */
public class ScnData extends CommonRedocData {

	/**
	 * Eight zero characters that zeroCvn writes in place of the cvn given to the constructor.
	 */
	private static final String CVN_ZERO = "00000000";

	private final String refc;
	/**
	 * Not final so that zeroCvn can replace it after construction. All other fields stay as
	 * passed.
	 */
	private String cvn;
	private final List<String> scn;

	/**
	 * Constructor for the ScnData.
	 * @param diogenesName This is the ECU's diogenesName
	 * @param refc This is the ECU's refc
	 */
	public ScnData(final String diogenesName, final List<String> scn, final String refc, final String cvn) {
		super(diogenesName);

		this.scn = scn;
		this.refc = refc;
		this.cvn = cvn;
	}

	/**
	 * Returns the current operation context of the ECU.
	 * @return the refc
	 */
	public String getRefc() {
		return refc;
	}

	/**
	 * Returns the ECU's scns.
	 * @return the list of scns
	 */
	public List<String> getScn() {
		return scn;
	}

	/**
	 * Returns the ECU's CVN.
	 * @return cvn
	 */
	public String getCvn() {
		return cvn;
	}


	/**
	 * Sets the cvn to zero
	 */
	public void zeroCvn() {
		// Overwrites any cvn, including null. The previous value is lost, and getCvn afterwards
		// returns "00000000".
		this.cvn = CVN_ZERO;
	}


	@Override
	public String toString() {
		return "ScnData [diogenesName=" + getDiogenesName() + ", scn=" + scn + ", refc=" + refc + ", cvn=" + cvn + "]";
	}

}
