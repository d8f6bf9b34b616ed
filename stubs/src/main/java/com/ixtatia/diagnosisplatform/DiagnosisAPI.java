/* Replacement for the maker's diagnosis platform library (served by no registry): hands out the diagnosis part of the platform. */
package com.ixtatia.diagnosisplatform;

public final class DiagnosisAPI {

	private DiagnosisAPI() {
	}

	public static IDiagnosis getDiagnosis() {
		return new Diagnosis();
	}
}
