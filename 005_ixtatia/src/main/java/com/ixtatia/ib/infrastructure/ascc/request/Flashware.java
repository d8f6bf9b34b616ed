/*
 * Package-private data holder that pairs a software part number with a flashware application id;
 * EcuApplication keeps a list of these, and the list's own toString calls this toString for each
 * element when an EcuApplication is printed.
 */
package com.ixtatia.ib.infrastructure.ascc.request;

class Flashware {

	private String softwarePartNumber;
	private String flashwareApplicationId;

	public Flashware() {
	}

	public String getSoftwarePartNumber() {
		return softwarePartNumber;
	}

	public void setSoftwarePartNumber(String softwarePartNumber) {
		this.softwarePartNumber = softwarePartNumber;
	}

	public String getFlashwareApplicationId() {
		return flashwareApplicationId;
	}

	public void setFlashwareApplicationId(String flashwareApplicationId) {
		this.flashwareApplicationId = flashwareApplicationId;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Unset fields print as null, for example "Flashware [softwarePartNumber=null,
		// flashwareApplicationId=null]".
		StringBuilder builder = new StringBuilder();
		builder.append("Flashware [softwarePartNumber=");
		builder.append(softwarePartNumber);
		builder.append(", flashwareApplicationId=");
		builder.append(flashwareApplicationId);
		builder.append("]");
		return builder.toString();
	}

}
