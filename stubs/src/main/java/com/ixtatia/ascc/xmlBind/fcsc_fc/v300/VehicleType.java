/* Replacement for the ASCC client library (served by no registry): XML data class VehicleType, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.fcsc_fc.v300;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class VehicleType {

	private Vehicle vehicle;

	public Vehicle getVehicle() {
		return vehicle;
	}

	public void setVehicle(Vehicle vehicle) {
		this.vehicle = vehicle;
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	public static class Vehicle {

		private String category;
		private String modelSeries;
		private String modelType;
		private String vin;

		public String getCategory() {
			return category;
		}

		public void setCategory(String category) {
			this.category = category;
		}

		public String getModelSeries() {
			return modelSeries;
		}

		public void setModelSeries(String modelSeries) {
			this.modelSeries = modelSeries;
		}

		public String getModelType() {
			return modelType;
		}

		public void setModelType(String modelType) {
			this.modelType = modelType;
		}

		public void setVin(String vin) {
			this.vin = vin;
		}
	}
}
