/* Stand-in for the Xentry integration frame (not available here): the company and outlet a user works for. */
package com.dcx.indiaes.service.userinfo;

public class CompanyInfo {

	private final String companyId;
	private final String outletId;
	private final String outletName;
	private final String outletZipCode;
	private final String outletCity;
	private final String outletStreet;
	private final String outletPostOfficeBox;
	private final String outletRegion;
	private final String outletCountry;
	private final String outletCode;
	private final String userId;

	public CompanyInfo(String companyId, String outletId, String outletName, String outletZipCode, String outletCity,
			String outletStreet, String outletPostOfficeBox, String outletRegion, String outletCountry, String outletCode,
			String userId) {
		this.companyId = companyId;
		this.outletId = outletId;
		this.outletName = outletName;
		this.outletZipCode = outletZipCode;
		this.outletCity = outletCity;
		this.outletStreet = outletStreet;
		this.outletPostOfficeBox = outletPostOfficeBox;
		this.outletRegion = outletRegion;
		this.outletCountry = outletCountry;
		this.outletCode = outletCode;
		this.userId = userId;
	}

	public String getCompanyId() {
		return companyId;
	}

	public String getOutletId() {
		return outletId;
	}

	public String getOutletName() {
		return outletName;
	}

	public String getOutletZipCode() {
		return outletZipCode;
	}

	public String getOutletCity() {
		return outletCity;
	}

	public String getOutletStreet() {
		return outletStreet;
	}

	public String getOutletPostOfficeBox() {
		return outletPostOfficeBox;
	}

	public String getOutletRegion() {
		return outletRegion;
	}

	public String getOutletCountry() {
		return outletCountry;
	}

	public String getOutletCode() {
		return outletCode;
	}

	public String getUserId() {
		return userId;
	}
}
