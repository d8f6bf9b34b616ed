package com.ixtatia.ib.dasinterface.usecases.ascc.mscn;

/**
 * Holds the data that is response for a MScn data request being sent to DAS in
 * order to retrieve MScn data for ECU.
 * 
 *
 */
class DasEcuDataResponse {
	
	
	private String diogenesName;
	private String hwPartNumber;
	
	private DasEcuScnData newEcuScnData;

	/**
	 * The argument ecuScnData becomes newEcuScnData; the constructor checks none of its arguments.
	 */
	DasEcuDataResponse(String diogenesName, String hwPartNumber,
			DasEcuScnData ecuScnData) {
		super();
		this.diogenesName = diogenesName;
		this.hwPartNumber = hwPartNumber;
		this.newEcuScnData = ecuScnData;
	}

	public String getDiogenesName() {
		return diogenesName;
	}

	public String getHwPartNumber() {
		return hwPartNumber;
	}

	public DasEcuScnData getNewEcuScnData() {
		return newEcuScnData;
	}

	public void setDiogenesName(String diogenesName) {
		this.diogenesName = diogenesName;
	}

	public void setHwPartNumber(String hwPartNumber) {
		this.hwPartNumber = hwPartNumber;
	}

	public void setNewEcuScnData(DasEcuScnData ecuScnData) {
		this.newEcuScnData = ecuScnData;
	}

	/**
	 * Unlike the other fields, newEcuScnData is dereferenced here, so toString throws
	 * NullPointerException while it is null.
	 */
	@Override
	public String toString() {
		return "EcuDataResponse [diogenesName=" + diogenesName
				+ ", hwPartNumber=" + hwPartNumber + ", newEcuScnData="
				+ newEcuScnData.toString() + "]";
	}

	
	
}
