package com.ixtatia.ib.infrastructure.ascc.request;

/**
 * Plain mutable holder: every field starts null and setters accept any value without checks.
 * Unlike RequestXuiEcu it defines no toString, so GetVUIRequest.toString shows only the default
 * Object text for each ECU.
 */
public class RequestVuiEcu {

	private String hw_part_no;

	private String sw_part_no;

	private String sw_uuid;

	/**
	 * Held as a String rather than a boolean, so any text is accepted and nothing here interprets
	 * it.
	 */
	private String flashalways;

	private String ecu_variant;

	private String rate_modules;

	private String ecuName;

	private String bkskid;

	private String sw_part_no_new;

	private String sw_uuid_new;

	/**
	 * Return ecuName.
	 * 
	 * @return ecuName
	 */
	public String getEcuName() {
		return ecuName;
	}

	/**
	 * Set ecuName.
	 * 
	 * @param ecuName the ecuName to set
	 */
	public void setEcuName(String ecuName) {
		this.ecuName = ecuName;
	}

	/**
	 * @return the hw_part_no
	 */
	public String getHw_part_no() {
		return hw_part_no;
	}

	/**
	 * @param hw_part_no the hw_part_no to set
	 */
	public void setHw_part_no(String hw_part_no) {
		this.hw_part_no = hw_part_no;
	}

	/**
	 * @return the sw_part_no
	 */
	public String getSw_part_no() {
		return sw_part_no;
	}

	/**
	 * @param sw_part_no the sw_part_no to set
	 */
	public void setSw_part_no(String sw_part_no) {
		this.sw_part_no = sw_part_no;
	}

	/**
	 * @return the sw_uuid
	 */
	public String getSw_uuid() {
		return sw_uuid;
	}

	/**
	 * @param sw_uuid the sw_uuid to set
	 */
	public void setSw_uuid(String sw_uuid) {
		this.sw_uuid = sw_uuid;
	}

	/**
	 * @return the ecu_variant
	 */
	public String getEcu_variant() {
		return ecu_variant;
	}

	/**
	 * @param ecu_variant the ecu_variant to set
	 */
	public void setEcu_variant(String ecu_variant) {
		this.ecu_variant = ecu_variant;
	}

	/**
	 * @return the rate_modules
	 */
	public String getRate_modules() {
		return rate_modules;
	}

	/**
	 * @param rate_modules the rate_modules to set
	 */
	public void setRate_modules(String rate_modules) {
		this.rate_modules = rate_modules;
	}

	/**
	 * @return the bkskid
	 */
	public String getBkskid() {
		return bkskid;
	}

	/**
	 * @param bkskid the bkskid to set
	 */
	public void setBkskid(String bkskid) {
		this.bkskid = bkskid;
	}

	/**
	 * @return the sw_part_no_new
	 */
	public String getSw_part_no_new() {
		return sw_part_no_new;
	}

	/**
	 * @param sw_part_no_new the sw_part_no_new to set
	 */
	public void setSw_part_no_new(String sw_part_no_new) {
		this.sw_part_no_new = sw_part_no_new;
	}

	/**
	 * @return the flashalways
	 */
	public String getFlashalways() {
		return flashalways;
	}

	/**
	 * @param flashalways the flashalways to set
	 */
	public void setFlashalways(String flashalways) {
		this.flashalways = flashalways;
	}

	/**
	 * Return sw_uuid_new.
	 * 
	 * @return sw_uuid_new
	 */
	public String getSw_uuid_new() {
		return sw_uuid_new;
	}

	/**
	 * Set sw_uuid_new.
	 * 
	 * @param sw_uuid_new the sw_uuid_new to set
	 */
	public void setSw_uuid_new(String sw_uuid_new) {
		this.sw_uuid_new = sw_uuid_new;
	}
}
