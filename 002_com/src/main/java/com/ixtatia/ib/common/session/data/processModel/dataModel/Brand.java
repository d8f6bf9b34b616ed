/*
 * Maps a fixed set of brands to display strings and turns such a string back into its constant,
 * with BRAND_NOT_DEFINED as the fallback.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel;

public enum Brand {
	MERCEDES_BENZ("Mercedes-Benz"),
	SMART("smart"),
	MAYBACH("Maybach"),
	BAIC("BAIC"),
	BRAND_NOT_DEFINED("Brand not defined");
	
	private final String pueDescription;
	
	private Brand(String pueDescription) {
		this.pueDescription = pueDescription;
	}
	
	public String getPueDescription() {
		return pueDescription;
	}

	/**
	 * Returns the description rather than the constant name, so Brand.valueOf cannot parse this
	 * output back into a constant.
	 */
	public String toString() {
		return this.pueDescription;
	}
	
	/**
	 * Compares the input against each description ignoring case. Null input, or input that matches
	 * no description, gives BRAND_NOT_DEFINED.
	 */
	public static Brand brandForPueBrand(String pueBrand) {
		Brand detectedBrand = BRAND_NOT_DEFINED;
		if (pueBrand != null) {
			for(Brand brand : Brand.values()) {
				if(pueBrand.equalsIgnoreCase(brand.getPueDescription())) {
					detectedBrand = brand;
					break;
				}
			}
		}
		
		return detectedBrand;
		
	}
	
}
