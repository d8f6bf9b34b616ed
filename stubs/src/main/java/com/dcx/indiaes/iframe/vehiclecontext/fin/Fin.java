/* Stand-in for the Xentry integration frame (not available here): a decoded vehicle identification number: the value, the value the user typed, the model (e.g. 205.003) and the model range (e.g. 205). */
package com.dcx.indiaes.iframe.vehiclecontext.fin;

public class Fin {

	private final String finValue;

	private final String finUserValue;

	private final String model;

	private final String modelRange;

	public Fin(String finValue, String finUserValue, String model, String modelRange) {
		this.finValue = finValue;
		this.finUserValue = finUserValue;
		this.model = model;
		this.modelRange = modelRange;
	}

	public String getFinValue() {
		return finValue;
	}

	public String getFinUserValue() {
		return finUserValue;
	}

	public String getModel() {
		return model;
	}

	public String getModelRange() {
		return modelRange;
	}
}
