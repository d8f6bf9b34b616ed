/*
 * Pairs a pre-flash status with whether variant identification is to be done. Each of the two
 * enums maps a result string back to a constant.
 */
package com.ixtatia.ib.asam;

public class PreFlashResult {
	
	public enum Status {
		Success("success"),
		FailedWrongKey("failed (wrong key"),
		FailedCommunicationError("failed (communication error"),
		Unknown("unknown");
		
		private final String value;
		
		Status(String value) {
			this.value = value;
		}
		
		public String getValue() {
			return value;
		}
		
		/**
		 * Exact, case-sensitive match against each constant's value in declaration order; no
		 * match, including a null input, gives Unknown.
		 */
		static Status getResultFor(String result) {
			for (Status status : values()) {
				if (status.getValue().equals(result)) {
					return status;
				}
			}
			return Unknown;
		}
	}
	
	public enum DoVariantIdentification {
		No("No"),
		Yes("Yes"),
		Unknown("unknown");
		
		private final String value;
		
		DoVariantIdentification(String value) {
			this.value = value;
		}
		
		public String getValue() {
			return value;
		}
		
		/**
		 * Example: "Yes" maps to Yes, but "yes" matches nothing and gives Unknown; "unknown" also
		 * maps to Unknown by matching its own value.
		 */
		static DoVariantIdentification getResultFor(String result) {
			for (DoVariantIdentification doVariantIdentification : values()) {
				if (doVariantIdentification.getValue().equals(result)) {
					return doVariantIdentification;
				}
			}
			return Unknown;
		}
	}
	
	private final Status status;
	private final DoVariantIdentification doVariantIdentification;

	public PreFlashResult(Status status, DoVariantIdentification doVariantIdentification) {
		this.status = status;
		this.doVariantIdentification = doVariantIdentification;
	}
	
	public Status getStatus() {
		return status;
	}
	
	public DoVariantIdentification getDoVariantIdentification() {
		return doVariantIdentification;
	}

}
