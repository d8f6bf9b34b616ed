package com.ixtatia.ib.asam.cebas;

/**
 * Helper to get the enums of the data parameters for the
 * Get Certificate Entry. The id's can be requested without typing mistakes.
 */
public enum GetCertificateEntryDataParameters{
	/**
	 * The In and Out constants for identification and entry share the same ids. Code that compares
	 * ids alone cannot tell the request direction from the response.
	 */
	In_Certificate_Identification("Certificate_Identification"),
	In_Certificate_Entry("Certificate_Entry"),

	Out_Routine_Info("routineInfo"),
	Out_Verification_Result("Verification_Result"),
	Out_Certificate_Identification("Certificate_Identification"),
	Out_Certificate_Entry("Certificate_Entry"),
	Out_Certificate_Content("Certificate_Content");
	
	final private String id;
	
	private GetCertificateEntryDataParameters(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

}
