/*
 * Supplies an XdCvnConfig whose included and excluded lists come from the initial startup
 * properties. The constructor derives the sparte once from the vehicle data, and that choice
 * decides whether the P, F, T or G field is read. Each getter fetches the properties again from
 * the service client, so only the sparte is fixed; the property values themselves are never
 * cached. Comma-separated strings are split into unordered sets.
 */
package com.ixtatia.ib.scn.datacontainer;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.IInitialStartupProperties;
import com.google.common.base.Splitter;
import com.google.common.collect.Sets;

import java.util.Collection;

class XdCvnConfigFromInitialStartupProperties implements XdCvnConfig {

	private final ICommonServiceClient commonServiceClient;
	private final CvnSparte sparte;

	public XdCvnConfigFromInitialStartupProperties(ICommonServiceClient commonServiceClient) {
		this.commonServiceClient = commonServiceClient;
		// Computed once, so a later change in the vehicle data does not switch the branch the
		// getters use.
		this.sparte = CvnSparte.from(commonServiceClient.getVehicleData());
	}

	@Override
	public Collection<String> getIncluded() {
		return convertCommaSeparatedStringToSet(getIncludedAsString());
	}

	public String getIncludedAsString() {
		switch (sparte) {
		case P:
			return getInitialStartupProperties().getP_included();
		case F:
			return getInitialStartupProperties().getF_included();
		case T:
			return getInitialStartupProperties().getT_included();
		case G:
			return getInitialStartupProperties().getG_included();
		default:
			// Any CvnSparte constant other than the four handled above fails here on every call
			// instead of returning an empty list.
			throw new IllegalStateException("Unkown 'Cvn Sparte': " + sparte);
		}
	}

	@Override
	public Collection<String> getExcluded() {
		return convertCommaSeparatedStringToSet(getExcludedAsString());
	}
	
	public String getExcludedAsString() {
		switch (sparte) {
		case P:
			return getInitialStartupProperties().getP_excluded();
		case F:
			return getInitialStartupProperties().getF_excluded();
		case T:
			return getInitialStartupProperties().getT_excluded();
		case G:
			return getInitialStartupProperties().getG_excluded();
		default:
			throw new IllegalStateException("Unkown 'Cvn Sparte': " + sparte);
		}
	}

	private Collection<String> convertCommaSeparatedStringToSet(String collection) {
		// Guava trims each piece before dropping empty ones, so " a, ,b,a " gives the set {a, b}:
		// blanks are dropped, duplicates collapse and order is lost. Splitter rejects a null
		// string with a NullPointerException.
		return Sets.newHashSet(Splitter.on(',').omitEmptyStrings().trimResults().split(collection));
	}

	@Override
	public String toString() {
		// Calls both getters, so it hits the service client and throws in the same cases they do.
		return "XdCvnConfigFromInitialStartupProperties [sparte=" + sparte + ", getIncluded()=" + getIncluded()
				+ ", getExcluded()=" + getExcluded() + "]";
	}

	private IInitialStartupProperties getInitialStartupProperties() {
		return commonServiceClient.getInitialStartupProperties();
	}

	@Override
	public Collection<String> getCvnMandatoryUseCode_Ecu() {
		return getInitialStartupProperties().getCvnMandatoryUseCode_Ecu();
	}

}
