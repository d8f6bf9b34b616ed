/*
 * Holds one task's id, fixed at construction, and its result string, which stays null until set.
 */
package com.ixtatia.ib.scn.datacontainer.cebas;

class ScnSecureCodingJobTask {

	private final String id;
	private String result;

	ScnSecureCodingJobTask(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setResult(final String valueAsString) {
		this.result = valueAsString;
	}

	public String getResult() {
		return result;
	}

}
