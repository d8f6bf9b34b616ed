/*
 * Carries the displayable data of one ECU for the job documentation: for each item such as
 * hardware number, software version, supplier or status it holds a header text and a value text as
 * separate fields. It also holds two groups of action steps, one for successful and one for failed
 * steps, created with the object and never replaced. The ECU object passed to the constructor is
 * kept for the object's lifetime. Hint handling comes from the base class, while ecu name and
 * diogenesName are stored in fields of this class.
 */
package com.ixtatia.ib.main.jobDocumentation.data;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

public class JobDocuEcuSingleData extends JobDocuEcuSingleDataBase {
	private String diogenesName;
	private String ecuNameLong;

	// complex ecu data
	private String headerEcuData;

	// hardware number
	private String headerHwNumber;
	private String hwNumber;

	// hardware version
	private String headerHwVersion;
	private String hwVersion;

	// software version
	private String headerSwVersion;
	private String swVersion;

	// diagnostic version
	private String headerDiagnosticVersion;
	private String diagnosticVersion;

	// ecu variant
	private String headerEcuVariant;
	private String ecuVariant;

	// supplier
	private String headerSupplier;
	private String supplier;

	// origin sw
	private String headerOriginSw;
	private String originSw;

	// ecu status
	private String headerEcuStatus;
	private String ecuStatus;

	// ecu action steps
	private String headerEcuActionSteps;
	/**
	 * Defaults to false until setEcuDataAvailable is called; it sits beside headerNoDataAvailable,
	 * the header for the case without ECU status information.
	 */
	private boolean ecuDataAvailable;

	// no ecu status information
	private String headerNoDataAvailable;

	/**
	 * Both step groups are final and created eagerly, so callers fill them through the getters and
	 * never receive null.
	 */
	private final JobDocuEcuActionSteps successfulActionSteps = new JobDocuEcuActionSteps();

	private final JobDocuEcuActionSteps failedActionSteps = new JobDocuEcuActionSteps();

	/**
	 * The ECU this data describes; final and set only by the constructor, which does not check it
	 * for null.
	 */
	private final IEcuBl ecu;

	public JobDocuEcuSingleData(IEcuBl ecu) {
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
		return this.headerDiagnosticVersion;
	}

	public void setDiagnosticVersion(String diagnosticVersion) {
		this.diagnosticVersion = diagnosticVersion;
	}

	public String getDiagnosticVersion() {
		return this.diagnosticVersion;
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

	@Override
	public void setEcuName(String ecuNameLong) {
		this.ecuNameLong = ecuNameLong;
	}

	@Override
	public String getEcuName() {
		return this.ecuNameLong;
	}

	@Override
	public void setDiogenesName(String diogenesName) {
		this.diogenesName = diogenesName;
	}

	@Override
	public String getDiogenesName() {
		return this.diogenesName;
	}

	public void setEcuVariant(String ecuVariant) {
		this.ecuVariant = ecuVariant;
	}

	public String getEcuVariant() {
		return this.ecuVariant;
	}

	public void setEcuStatus(String ecuStatus) {
		this.ecuStatus = ecuStatus;
	}

	public String getEcuStatus() {
		return this.ecuStatus;
	}

	public void setEcuDataAvailable(boolean ecuDataAvailable) {
		this.ecuDataAvailable = ecuDataAvailable;
	}

	public boolean isEcuDataAvailable() {
		return this.ecuDataAvailable;
	}

	/**
	 * Returns the held group itself, not a copy, so steps added by callers become part of this
	 * object's state.
	 */
	public JobDocuEcuActionSteps getSuccessfulActionSteps() {
		return this.successfulActionSteps;
	}

	public JobDocuEcuActionSteps getFailedActionSteps() {
		return this.failedActionSteps;
	}

	/**
	 * Header for the no-data case; unlike the other header fields it has no matching value field.
	 */
	public void setHeaderNoDataAvailable(String headerNoDataAvailable) {
		this.headerNoDataAvailable = headerNoDataAvailable;
	}

	public String getHeaderNoDataAvailable() {
		return headerNoDataAvailable;
	}

	public IEcuBl getEcu() {
		return ecu;
	}
}
