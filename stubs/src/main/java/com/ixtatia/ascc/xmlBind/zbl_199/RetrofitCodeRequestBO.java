/* Replacement for the ASCC client library (served by no registry): XML data class RetrofitCodeRequestBO, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zbl_199;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class RetrofitCodeRequestBO implements IServiceRequest {

	private String actionCode;
	private List<String> addedCodes;
	private List<String> deletedCodes;
	private String finOrVin;
	private boolean redocCode;

	public String getActionCode() {
		return actionCode;
	}

	public List<String> getAddedCodes() {
		if (addedCodes == null) {
			addedCodes = new ArrayList<>();
		}
		return addedCodes;
	}

	public List<String> getDeletedCodes() {
		if (deletedCodes == null) {
			deletedCodes = new ArrayList<>();
		}
		return deletedCodes;
	}

	public void setFinOrVin(String finOrVin) {
		this.finOrVin = finOrVin;
	}

	public boolean isRedocCode() {
		return redocCode;
	}

	public void setRedocCode(boolean redocCode) {
		this.redocCode = redocCode;
	}
}
