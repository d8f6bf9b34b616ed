/*
 * Holds the per-ECU part of a target-state request in final fields: mbSnr, the flashware list, the
 * flash-always and code-always flags, the diogenes name, the current coding and the hardware
 * version. Values are stored as passed, with no checks or copies. toString prints them under
 * shorter labels for logging.
 */
package com.ixtatia.ib.common.services.backend.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

import java.util.List;

class  GetTargetStateRequestEcuDataImpl implements BackendRequestData.TargetStateRequestData.GetTargetStateRequestEcuData {
	private final String mbSnr;
	private final List<BackendRequestData.TargetStateRequestData.GetTargetStateRequestEcuFlashware> flashWareList;
	private final boolean flashalways;
	private final boolean codealways;
	private final String ecuDiogenesName;
	private final BackendRequestData.TargetStateRequestData.GetTargetStateCurrentEcuCodingData currentCoding;
	private final String hardwareYwpVersion;

	public GetTargetStateRequestEcuDataImpl(String mbSnr,
			List<BackendRequestData.TargetStateRequestData.GetTargetStateRequestEcuFlashware> flashWareList, boolean flashalways,
			boolean codealways,String ecuDiogenesName,BackendRequestData.TargetStateRequestData.GetTargetStateCurrentEcuCodingData currentCoding, String hardwareYwpVersion) {

		this.mbSnr = mbSnr;
		this.flashWareList = flashWareList;
		this.flashalways = flashalways;
		this.codealways = codealways;
		this.ecuDiogenesName = ecuDiogenesName;
		this.currentCoding = currentCoding;
		this.hardwareYwpVersion = hardwareYwpVersion;
	}

	/**
	 * Returns the mbSnr constructor argument; the interface calls this value the hardware part
	 * number.
	 */
	@Override
	public String getHardwarePartNumber() {

		return mbSnr;
	}

	@Override
	public List<BackendRequestData.TargetStateRequestData.GetTargetStateRequestEcuFlashware> getFlashwares() {

		return flashWareList;
	}

	/**
	 * The two flag getters use get rather than is and carry no Override mark, unlike getFlashwares
	 * and getEcuDiogenesName.
	 */
	public boolean getFlashalways() {

		return flashalways;
	}

	public boolean getCodealways() {

		return codealways;
	}

	@Override
	public String getEcuDiogenesName() {

		return ecuDiogenesName;
	}

	public BackendRequestData.TargetStateRequestData.GetTargetStateCurrentEcuCodingData getCurrentCoding() {
		return currentCoding;
	}

	public String getHardwareYwpVersion() {
		
		return hardwareYwpVersion;
	}

	@Override
	public String toString() {
		// Labels differ from the field names: hwPartnr shows mbSnr, diogenesName shows
		// ecuDiogenesName and hwYwpVersion shows hardwareYwpVersion. flashWares comes after
		// diogenesName.
		return "GetTargetStateRequestEcuData [hwPartnr=" + mbSnr + ", flashalways=" + flashalways + ", codealways="
				+ codealways + ", diogenesName=" + ecuDiogenesName + ", flashWares=" + flashWareList + ", currentCoding="
				+ currentCoding + ", hwYwpVersion=" + hardwareYwpVersion + "]";
	}	
}
