/* Replacement for the ASCC client library (served by no registry): XML data class ScnRequestRequestBO, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.vcs_mscn_213;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ScnRequestRequestBO implements IServiceRequest {

	private CodesListV2 codes;
	private String dateOfTechnicalState;
	private EcusListV2 ecus;
	private String fin;
	private String finOrVin;
	private StatisticV2 statistic;
	private boolean testRequest;

	public CodesListV2 getCodes() {
		return codes;
	}

	public void setCodes(CodesListV2 codes) {
		this.codes = codes;
	}

	public void setDateOfTechnicalState(String dateOfTechnicalState) {
		this.dateOfTechnicalState = dateOfTechnicalState;
	}

	public void setEcus(EcusListV2 ecus) {
		this.ecus = ecus;
	}

	public void setFin(String fin) {
		this.fin = fin;
	}

	public void setFinOrVin(String finOrVin) {
		this.finOrVin = finOrVin;
	}

	public StatisticV2 getStatistic() {
		return statistic;
	}

	public void setStatistic(StatisticV2 statistic) {
		this.statistic = statistic;
	}

	public void setTestRequest(boolean testRequest) {
		this.testRequest = testRequest;
	}

	@Override
	public Class<ScnResponseResponseBO> getExpectedResponseType() {
		return ScnResponseResponseBO.class;
	}
}
