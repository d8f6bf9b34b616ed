package com.ixtatia.ib.cebas.ping;

/**
 * Working data of one pinged ECU: its key and diogName, or, as the requested ECU, its name as a
 * single value.
 */
class PingWorkingDataModel implements IPingWorkingDataModelBasic, IPingWorkingDataModelRequestedEcu {

	private String key;
	private String diogName;
	private String value;

	@Override
	public String getKey() {
		return key;
	}

	@Override
	public void setKey(String key) {
		this.key = key;
	}

	@Override
	public String getDiogName() {
		return diogName;
	}

	@Override
	public void setDiogName(String diogName) {
		this.diogName = diogName;
	}

	@Override
	public String get() {
		return value;
	}

	@Override
	public void set(String v) {
		this.value = v;
	}
}
