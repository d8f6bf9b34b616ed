/*
 * Carries the plus, minus and vedoc codes, the VIN and the code list URL for the mask. The list
 * getters return a new empty list when the stored list is null, so writes to that list are lost,
 * and getVin turns null into an empty string. The URL is returned as stored and may be null.
 */
package com.ixtatia.ib.india.nrc;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import java.net.URL;
import java.util.List;

public class NrcMaskeViewDataModel {

	private final List<String> plusCodeList;
	private final List<String> minusCodeList;
	private final List<String> vedocCodeList;
	private final String vin;
	private final URL codeListUrl;

	NrcMaskeViewDataModel(List<String> plusCodeList, List<String> minusCodeList, List<String> vedocCodeList, String vin, URL codeListUrl) {
		this.plusCodeList = plusCodeList;
		this.minusCodeList = minusCodeList;
		this.vedocCodeList = vedocCodeList;
		this.vin = vin;
		this.codeListUrl = codeListUrl;
	}

	public List<String> getPlusCodeList() {
		return plusCodeList != null ? plusCodeList : Lists.newArrayList();
	}

	public List<String> getMinusCodeList() {
		return minusCodeList != null ? minusCodeList : Lists.newArrayList();
	}

	public List<String> getVedocCodeList() {
		return vedocCodeList != null ? vedocCodeList : Lists.newArrayList();
	}

	public String getVin() {
		return Strings.nullToEmpty(vin);
	}

	public URL getCodeListUrl() {
		return codeListUrl;
	}

}
