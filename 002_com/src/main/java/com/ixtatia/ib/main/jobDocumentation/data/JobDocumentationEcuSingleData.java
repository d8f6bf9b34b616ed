package com.ixtatia.ib.main.jobDocumentation.data;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

/**
 * 
 *         NOTE: Model for single Ecu Data to show on ECU Tab.
 * 
 */
public class JobDocumentationEcuSingleData {

	/**
	 * Most value fields pair with a header field holding its label. All of them are null until
	 * set.
	 */
	private String headerEcuData;
	private String headerHwNumber;
	private String hwNumber;
	private String headerHwVersion;
	private String hwVersion;
	private String headerSwVersion;
	private String swVersion;
	private String headerDiagnosticVersion;
	private String diagnosticVersion;
	private String headerEcuVariant;
	private String ecuVariant;
	private String headerSupplier;
	private String supplier;
	private String headerOriginSw;
	private String originSw;
	private String headerEcuStatus;
	private String ecuStatus;
	private String headerEcuActionSteps;

	private String ecuName;
	private String diogenesName;
	// Failed/Succeded Actions Steps
	private final JobDocumentationEcuActionSteps successfulActionSteps = new JobDocumentationEcuActionSteps();
	/**
	 * Like the successful group, this one is created with the instance and never replaced. Callers
	 * add to it through the getter.
	 */
	private final JobDocumentationEcuActionSteps failedActionSteps = new JobDocumentationEcuActionSteps();

	// indicator if data for current ECU are available
	private boolean ecuDataAvailable;
	// if data for current ECU are not, what should be shown instead
	private String headerNoDataAvailable;

	// medium representation of ECU
	private final IEcuBl ecu;

	/**
	 * The ECU is fixed for the lifetime of this data. Every other field is filled in through
	 * setters, and ecuDataAvailable stays false until set.
	 */
	public JobDocumentationEcuSingleData(IEcuBl ecu) {
		this.ecu = ecu;
	}

	public String getHeaderEcuData() {
		return headerEcuData;
	}

	public void setHeaderEcuData(String headerEcuData) {
		this.headerEcuData = headerEcuData;
	}

	public String getHeaderHwNumber() {
		return headerHwNumber;
	}

	public void setHeaderHwNumber(String headerHwNumber) {
		this.headerHwNumber = headerHwNumber;
	}

	public String getHwNumber() {
		return hwNumber;
	}

	public void setHwNumber(String hwNumber) {
		this.hwNumber = hwNumber;
	}

	public String getHeaderHwVersion() {
		return headerHwVersion;
	}

	public void setHeaderHwVersion(String headerHwVersion) {
		this.headerHwVersion = headerHwVersion;
	}

	public String getHwVersion() {
		return hwVersion;
	}

	public void setHwVersion(String hwVersion) {
		this.hwVersion = hwVersion;
	}

	public String getHeaderSwVersion() {
		return headerSwVersion;
	}

	public void setHeaderSwVersion(String headerSwVersion) {
		this.headerSwVersion = headerSwVersion;
	}

	public String getSwVersion() {
		return swVersion;
	}

	public void setSwVersion(String swVersion) {
		this.swVersion = swVersion;
	}

	public void setHeaderDiagnosticVersion(String headerDiagnosticVersion) {
		this.headerDiagnosticVersion = headerDiagnosticVersion;
	}

	public String getHeaderDiagnosticVersion() {
		return headerDiagnosticVersion;
	}

	public void setDiagnosticVersion(String diagnosticVersion) {
		this.diagnosticVersion = diagnosticVersion;
	}

	public String getDiagnosticVersion() {
		return diagnosticVersion;
	}

	public String getHeaderEcuVariant() {
		return headerEcuVariant;
	}

	public void setHeaderEcuVariant(String headerEcuVariant) {
		this.headerEcuVariant = headerEcuVariant;
	}

	public String getHeaderSupplier() {
		return headerSupplier;
	}

	public void setHeaderSupplier(String headerSupplier) {
		this.headerSupplier = headerSupplier;
	}

	public String getSupplier() {
		return supplier;
	}

	public void setSupplier(String supplier) {
		this.supplier = supplier;
	}

	public String getHeaderOriginSw() {
		return headerOriginSw;
	}

	public void setHeaderOriginSw(String headerOriginSw) {
		this.headerOriginSw = headerOriginSw;
	}

	public String getOriginSw() {
		return originSw;
	}

	public void setOriginSw(String originSw) {
		this.originSw = originSw;
	}

	public String getHeaderEcuStatus() {
		return headerEcuStatus;
	}

	public void setHeaderEcuStatus(String headerEcuStatus) {
		this.headerEcuStatus = headerEcuStatus;
	}

	public String getHeaderEcuActionSteps() {
		return headerEcuActionSteps;
	}

	public void setHeaderEcuActionSteps(String headerEcuActionSteps) {
		this.headerEcuActionSteps = headerEcuActionSteps;
	}

	public void setEcuName(String ecuName) {
		this.ecuName = ecuName;
	}

	public String getEcuName() {
		return ecuName;
	}

	public void setDiogenesName(String diogenesName) {
		this.diogenesName = diogenesName;
	}

	public String getDiogenesName() {
		return diogenesName;
	}

	public void setEcuVariant(String ecuVariant) {
		this.ecuVariant = ecuVariant;
	}

	public String getEcuVariant() {
		return ecuVariant;
	}

	public void setEcuStatus(String ecuStatus) {
		this.ecuStatus = ecuStatus;
	}

	public String getEcuStatus() {
		return ecuStatus;
	}

	public void setEcuDataAvailable(boolean ecuDataAvailable) {
		this.ecuDataAvailable = ecuDataAvailable;
	}

	/**
	 * 
	 * Report if Ecudata is available.
	 * 
	 * @return True if ECU Data available otherwise false
	 */
	public boolean isEcuDataAvailable() {
		// False until setEcuDataAvailable(true) is called.
		return ecuDataAvailable;
	}

	/**
	 * Get List which hold succeeded Action steps.
	 * 
	 * @return List which holds succeeded Action steps
	 */
	public JobDocumentationEcuActionSteps getSuccessfulActionSteps() {
		// Returns the held group itself, so changes made by the caller are kept.
		return successfulActionSteps;
	}

	/**
	 * Get List which hold failed Action steps.
	 * 
	 * @return List which holds failed Action steps
	 */
	public JobDocumentationEcuActionSteps getFailedActionSteps() {
		return failedActionSteps;
	}

	/**
	 * Sets string which shall be used as replacement in case of no Ecu Data
	 * available.
	 * 
	 * @param val
	 *            : String.
	 */
	public void setHeaderNoDataAvailable(final String val) {
		headerNoDataAvailable = val;
	}

	/**
	 * Gets string which shall be used as replacement in case of no Ecu Data
	 * available.
	 * 
	 * @return : String which shall be used as replacement in case of no Ecu Data
	 *         available, null if not set.
	 */
	public String getHeaderNoDataAvailable() {
		return headerNoDataAvailable;
	}

	/**
	 * Gets a medium representation of the ECU
	 * 
	 * @return medium representation of the ECU
	 */
	public IEcuBl getEcu() {
		return ecu;
	}
}
