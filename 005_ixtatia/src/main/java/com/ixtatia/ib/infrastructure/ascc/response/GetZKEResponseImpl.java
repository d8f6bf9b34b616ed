/*
 * Flattens a ZKE response object into fixed fields in the constructor. From the calculated CEBAS
 * part it takes the part number, the whitelist flag and the backend key identifier, and it takes
 * the matching identifier read from the vehicle. It also takes the root key identifiers from the
 * ETM parts, plus the version and vin. Getters for key identifiers strip hyphens on each call,
 * while toString shows the stored values with their hyphens.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.xmlBind.zke.v300.CebasResponseBodyType;
import com.ixtatia.ascc.xmlBind.zke.v300.GetZkeResponseBO;
import com.ixtatia.ascc.xmlBind.zke.v300.VehicleReadType;
import com.ixtatia.ascc.xmlBind.zke.v300.ZkeCalculatedType;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

import java.util.Optional;

import org.apache.commons.lang.StringUtils;

public final class GetZKEResponseImpl extends Response implements BackendResponseData.GetZKEResponse {
	private final String vin;
	private final String skidRequest;
	private final String skid;
	private final String rootSkidRequest;
	private final String rootSkid;
	private final String version;
	private final boolean whitelist;
	private final String zksnr;

	public GetZKEResponseImpl(GetZkeResponseBO asccSideResponseBO) {
		// The calculated part, its CEBAS part and the vehicle read part are used without null
		// checks, so the response object must contain all three.
		ZkeCalculatedType zkeCalculated = asccSideResponseBO.getZkeCalculated();
		CebasResponseBodyType cebas = zkeCalculated.getCebas();
		zksnr = cebas.getZkPartNo();
		skid = cebas.getBackendSubjectKeyIdentifier();
		VehicleReadType vehicleRead = asccSideResponseBO.getVehicleRead();
		// A vehicle read without a CEBAS part gives an empty request identifier rather than null,
		// unlike the root identifiers below.
		if (vehicleRead.getCebas() != null) {
			skidRequest = vehicleRead.getCebas().getBackendSubjectKeyIdentifier();
		} else {
			skidRequest = "";
		}
		if (zkeCalculated.getEtm() != null) {
			rootSkid = zkeCalculated.getEtm().getRootSubjectKeyIdentifier();
		} else {
			rootSkid = null;
		}
		if (vehicleRead.getEtm() != null) {
			rootSkidRequest = vehicleRead.getEtm().getRootSubjectKeyIdentifier();
		} else {
			rootSkidRequest = null;
		}
		version = asccSideResponseBO.getVersion();
		vin = asccSideResponseBO.getFinOrVin();
		// A null Boolean from the CEBAS part counts as false.
		if (cebas.isWhitelist() != null) {
			whitelist = cebas.isWhitelist();

		} else {
			whitelist = false;
		}
	}

	@Override
	public String getVersion() {
		return version;
	}

	@Override
	public boolean isWhitelist() {
		return whitelist;
	}

	@Override
	public String getVin() {
		return vin;
	}

	@Override
	public String getSkidForCebas() {
		return removeHyphenFrom(skid);
	}

	@Override
	public Optional<String> getRootSkidForEtm() {
		// Empty when the calculated ETM part was absent; otherwise the identifier without hyphens,
		// so "12-AB-34" becomes "12AB34".
		return Optional.ofNullable(removeHyphenFrom(rootSkid));
	}

	@Override
	public String getZksnr() {
		return zksnr;
	}

	@Override
	public String getSkidRequestForCebas() {
		return removeHyphenFrom(skidRequest);
	}

	@Override
	public Optional<String> getRootSkidRequestForEtm() {
		return Optional.ofNullable(removeHyphenFrom(rootSkidRequest));
	}

	@Override
	public String toString() {
		return "GetZKEResponse [vin=" + vin + ", BkSKIdResponse=" + skid + ", BkSKIdRequest=" + skidRequest
				+ ", rootSKIdResponse=" + rootSkid + ", rootSKIdRequest=" + rootSkidRequest + ", version=" + version
				+ ", zksnr=" + zksnr + ", whitelist=" + whitelist + "]";
	}

	/**
	 * Null passes through, so the Optional getters can map it to empty.
	 */
	private String removeHyphenFrom(final String input) {
		if (input == null) {
			return null;
		}

		return StringUtils.remove(input, '-');
	}
}
