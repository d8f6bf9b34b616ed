/* Replacement for the ASCC client library (served by no registry): XML data class DoRedocVehicleExtendedInfoRequestBO, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zbl_199;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class DoRedocVehicleExtendedInfoRequestBO implements IServiceRequest {

	private String actionCode;
	private List<AggregateRequestType> aggregates;
	private String brand;
	private String caesarNumber;
	private String category;
	private String certificateChainId;
	private String finOrVin;
	private ImmobilizerCodeType immobilizer;
	private String maxSpeed;
	private String productGroup;
	private EnumRoutingType routingType;
	private String series;
	private String unit;
	private VehicleRequestType vehicle;
	private String version;

	public String getActionCode() {
		return actionCode;
	}

	public List<AggregateRequestType> getAggregates() {
		if (aggregates == null) {
			aggregates = new ArrayList<>();
		}
		return aggregates;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getCaesarNumber() {
		return caesarNumber;
	}

	public void setCaesarNumber(String caesarNumber) {
		this.caesarNumber = caesarNumber;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getCertificateChainId() {
		return certificateChainId;
	}

	public void setCertificateChainId(String certificateChainId) {
		this.certificateChainId = certificateChainId;
	}

	public void setFinOrVin(String finOrVin) {
		this.finOrVin = finOrVin;
	}

	public void setImmobilizer(ImmobilizerCodeType immobilizer) {
		this.immobilizer = immobilizer;
	}

	public String getMaxSpeed() {
		return maxSpeed;
	}

	public void setMaxSpeed(String maxSpeed) {
		this.maxSpeed = maxSpeed;
	}

	public String getProductGroup() {
		return productGroup;
	}

	public void setProductGroup(String productGroup) {
		this.productGroup = productGroup;
	}

	public void setRoutingType(EnumRoutingType routingType) {
		this.routingType = routingType;
	}

	public void setSeries(String series) {
		this.series = series;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public VehicleRequestType getVehicle() {
		return vehicle;
	}

	public void setVehicle(VehicleRequestType vehicle) {
		this.vehicle = vehicle;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	@Override
	public Class<DoRedocVehicleExtendedInfoResponseBO> getExpectedResponseType() {
		return DoRedocVehicleExtendedInfoResponseBO.class;
	}
}
