/*
 * Holds one diagnostic trouble code record read from an ECU response: seven text fields and two
 * flags, each with a plain getter and setter. DtcReader creates one model per DTC_Record entry,
 * fills every field through the setters and then, depending on its filters, puts it in the list it
 * returns. When a response value is missing, the reader stores the text "no stringValue available"
 * in the field instead of null.
 */
package com.ixtatia.ib.asam.dtc;

public class DtcModel {
	// Diagnostic_Trouble_Code
	private String diagnosticTroubleCodeValue;

	// DTC_Short_Name
	private String dtcShortNameValue;

	// DTC_Level
	private String dtcLevelValue;

	// DTC_Display_Trouble_Code
	private String dtcDisplayTroubleCodeValue;

	// DTC_Trouble_Code_Text
	private String dtcTroubleCodeTextValue;

	// DTC_Status
	private String dtcStatusValue;

	// DTC_Status_Text
	private String dtcStatusTextValue;

	// DTC_Status_Bits --> Active
	private boolean dtcStatus_Active;

	// DTC_Status_Bits --> Stored
	private boolean dtcStatus_Stored;

	public String getDiagnosticTroubleCodeValue() {
		return diagnosticTroubleCodeValue;
	}

	public void setDiagnosticTroubleCodeValue(String diagnosticTroubleCodeValue) {
		this.diagnosticTroubleCodeValue = diagnosticTroubleCodeValue;
	}

	public String getDtcShortNameValue() {
		return dtcShortNameValue;
	}

	public void setDtcShortNameValue(String dtcShortNameValue) {
		this.dtcShortNameValue = dtcShortNameValue;
	}

	public String getDtcLevelValue() {
		return dtcLevelValue;
	}

	public void setDtcLevelValue(String dtcLevelValue) {
		this.dtcLevelValue = dtcLevelValue;
	}

	public String getDtcDisplayTroubleCodeValue() {
		return dtcDisplayTroubleCodeValue;
	}

	public void setDtcDisplayTroubleCodeValue(String dtcDisplayTroubleCodeValue) {
		this.dtcDisplayTroubleCodeValue = dtcDisplayTroubleCodeValue;
	}

	public String getDtcTroubleCodeTextValue() {
		return dtcTroubleCodeTextValue;
	}

	public void setDtcTroubleCodeTextValue(String dtcTroubleCodeTextValue) {
		this.dtcTroubleCodeTextValue = dtcTroubleCodeTextValue;
	}

	public String getDtcStatusValue() {
		return dtcStatusValue;
	}

	public void setDtcStatusValue(String dtcStatusValue) {
		this.dtcStatusValue = dtcStatusValue;
	}

	public String getDtcStatusTextValue() {
		return dtcStatusTextValue;
	}

	public void setDtcStatusTextValue(String dtcStatusTextValue) {
		this.dtcStatusTextValue = dtcStatusTextValue;
	}

	/**
	 * DtcReader sets this from the DTC_Status_Active sub-parameter. It is false when the response
	 * has no value and when the value's text is anything other than "true" in any letter case.
	 * This flag alone decides whether a matched DTC passes the status-bit filter.
	 */
	public boolean isDtcStatus_Active() {
		return dtcStatus_Active;
	}

	public void setDtcStatus_Active(boolean dtcStatus_Active) {
		this.dtcStatus_Active = dtcStatus_Active;
	}

	/**
	 * DtcReader fills this from DTC_Status_Stored the same way as the active flag, but none of the
	 * reader's filters reads it.
	 */
	public boolean isDtcStatus_Stored() {
		return dtcStatus_Stored;
	}

	public void setDtcStatus_Stored(boolean dtcStatus_Stored) {
		this.dtcStatus_Stored = dtcStatus_Stored;
	}

	@Override
	public String toString() {
		// Lists every field by name; DtcReader logs this string at debug level for each record
		// before any filtering.
		return "DtcModel [diagnosticTroubleCodeValue=" + diagnosticTroubleCodeValue + ", dtcShortNameValue="
				+ dtcShortNameValue + ", dtcLevelValue=" + dtcLevelValue + ", dtcDisplayTroubleCodeValue="
				+ dtcDisplayTroubleCodeValue + ", dtcTroubleCodeTextValue=" + dtcTroubleCodeTextValue
				+ ", dtcStatusValue=" + dtcStatusValue + ", dtcStatusTextValue=" + dtcStatusTextValue
				+ ", dtcStatus_Active=" + dtcStatus_Active + ", dtcStatus_Stored=" + dtcStatus_Stored + "]";
	}
}
