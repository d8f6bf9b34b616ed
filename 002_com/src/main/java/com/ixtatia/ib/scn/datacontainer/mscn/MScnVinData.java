package com.ixtatia.ib.scn.datacontainer.mscn;

/**
 * Immutable holder for vehicle identifiers.
 */
class MScnVinData implements IMScnVinData {

	private final String fin;
	private final String finOrVin;
	private final String vin;

	MScnVinData(String fin, String finOrVin, String vin) {
		this.fin = fin;
		this.finOrVin = finOrVin;
		this.vin = vin;
	}

	/**
	 * Use one vin for all data
	 * 
	 * @param finAndVin value used as fin, vin and fin-or-vin
	 */
	MScnVinData(String finAndVin) {
		this.fin = finAndVin;
		this.finOrVin = finAndVin;
		this.vin = finAndVin;
	}

	@Override
	public String getFinOrVin() {
		return finOrVin;
	}

	@Override
	public String getFin() {
		return fin;
	}

	@Override
	public String getVin() {
		return vin;
	}

}
