/* Replacement for the ASCC client library (served by no registry): XML data class GetSysActImportRequestBO, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.vcs_04;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class GetSysActImportRequestBO implements IServiceRequest {

	private String crin;
	private String diogenesName;
	private String finOrVin;
	private String hwPartNumber;
	private SwPartNumbersType swPartNumbers;

	public void setCrin(String crin) {
		this.crin = crin;
	}

	public void setDiogenesName(String diogenesName) {
		this.diogenesName = diogenesName;
	}

	public void setFinOrVin(String finOrVin) {
		this.finOrVin = finOrVin;
	}

	public void setHwPartNumber(String hwPartNumber) {
		this.hwPartNumber = hwPartNumber;
	}

	public void setSwPartNumbers(SwPartNumbersType swPartNumbers) {
		this.swPartNumbers = swPartNumbers;
	}

	@Override
	public Class<GetSysActImportResponseBO> getExpectedResponseType() {
		return GetSysActImportResponseBO.class;
	}
}
