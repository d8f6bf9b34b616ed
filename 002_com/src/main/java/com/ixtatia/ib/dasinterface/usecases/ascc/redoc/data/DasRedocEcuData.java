/*
 * Holds one ECU entry of the redocumentation data as plain fields and copies it to and from a
 * backend BackendRequestData.IVehicleEcuRequestType. fillIntoAsccPayload writes into an existing
 * request in a fixed order: scalar fields, navigation, softwares, ECU parameters, scn, additional
 * components and sums. fillFromAsccPayload reads the same groups back in the same order. The
 * writing direction skips null values and empty lists rather than clearing what the request
 * already holds. The reading direction overwrites the scalar fields and lists, including with
 * nulls, but replaces navigation and sums only when the request has them. Nested values go through
 * the small wrapper classes of this package, each converting itself to or from its request
 * counterpart.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc.redoc.data;

import com.ixtatia.ib.dasinterface.DasComment;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * A DAS wrapper object for an ECU/SG entry for usage in the redocumentation.
 *
 */
public class DasRedocEcuData {

    @DasComment("HW-Partnumber of the ECU, 10 digits")
    private String hardwarePartNumber;

    @DasComment("ZGS of the HW-Partnumber of the ECU SG, 3 digits.\nNote: This parameter is not set in XENTRY IB")
    private String hardwareZgs;

    /**
     * Boxed so that null means not set, in which case fillIntoAsccPayloadPart1 leaves the
     * request's value alone.
     */
    @DasComment("Note: This parameter is not set in XENTRY IB")
    private Boolean softwaresDelta;

    /**
     * Created on demand by getSoftwares. A null or empty list leaves the request's softwares
     * untouched, and a non-empty one replaces them.
     */
    private List<DasRedocEcuDataSoftware> softwares;

    /**
     * Same rules as softwares: a non-empty list replaces the request's scn list, and a null or
     * empty one changes nothing.
     */
    private List<String> scn;

    private String cvn;

    private String pin;

    private String provisioningCertificateId;

    /**
     * Entries are handed to the request one by one through their own transferIntoAsccPayload.
     * Unlike softwares and scn, the request's existing components are not cleared first.
     */
    private List<DasRedocEcuDataAdditionalComponent> additionalComponents;

    /**
     * May stay null, and only then is no navigation object created on the request.
     */
    private DasRedocEcuDataNavigation navigation;

    private List<DasRedocEcuDataUsageParameter> ecuParameters;

    private String diogenesName;

    /**
     * Boxed like softwaresDelta, so null skips it when writing.
     */
    @DasComment("Note: This parameter is not set in XENTRY IB")
    private Boolean createEcuWithoutProductionData;

    private String serialNumber;

    @DasComment("Note: XENTRY IB uses this parameter as 'manufacturer number'='hersteller_nr'")
    private String version;

    @DasComment("Note: XENTRY IB uses this parameter as 'assembly date'='hersteller_datum'")
    private String assemblyDate;

    /**
     * Written to the request only when non-null. When reading, it is replaced only if the request
     * has sums.
     */
    private DasRedocEcuDataSums sums;

    public String getHardwarePartNumber() {
	return hardwarePartNumber;
    }

    public void setHardwarePartNumber(String hardwarePartNumber) {
	this.hardwarePartNumber = hardwarePartNumber;
    }

    public String getHardwareZgs() {
	return hardwareZgs;
    }

    public void setHardwareZgs(String hardwareZgs) {
	this.hardwareZgs = hardwareZgs;
    }

    public Boolean getSoftwaresDelta() {
	return softwaresDelta;
    }

    public void setSoftwaresDelta(Boolean softwaresDelta) {
	this.softwaresDelta = softwaresDelta;
    }

    /**
     * Stores an empty list on first access, so callers can add to the returned list directly and
     * never get null.
     */
    public List<DasRedocEcuDataSoftware> getSoftwares() {
	if (this.softwares == null) {
	    this.softwares = Lists.newArrayList();
	}
	return this.softwares;
    }

    /**
     * Accepts null. The getter then recreates an empty list, and writing treats null like empty.
     */
    public void setSoftwares(List<DasRedocEcuDataSoftware> softwares) {
	this.softwares = softwares;
    }

    public List<String> getScn() {
	if (this.scn == null) {
	    this.scn = Lists.newArrayList();
	}
	return this.scn;
    }

    public void setScn(List<String> scn) {
	this.scn = scn;
    }

    public String getCvn() {
	return cvn;
    }

    public void setCvn(String cvn) {
	this.cvn = cvn;
    }

    public String getPin() {
	return pin;
    }

    public void setPin(String pin) {
	this.pin = pin;
    }

    public String getProvisioningCertificateId() {
	return provisioningCertificateId;
    }

    public void setProvisioningCertificateId(
	    String provisioningCertificateId) {
	this.provisioningCertificateId = provisioningCertificateId;
    }

    public List<DasRedocEcuDataAdditionalComponent> getAdditionalComponents() {
	if (this.additionalComponents == null) {
	    this.additionalComponents = Lists.newArrayList();
	}
	return this.additionalComponents;
    }

    public void setAdditionalComponents(
	    List<DasRedocEcuDataAdditionalComponent> additionalComponents) {
	this.additionalComponents = additionalComponents;
    }

    public DasRedocEcuDataNavigation getNavigation() {
	return navigation;
    }

    public void setNavigation(DasRedocEcuDataNavigation navigation) {
	this.navigation = navigation;
    }

    public List<DasRedocEcuDataUsageParameter> getEcuParameters() {
	if (this.ecuParameters == null) {
	    this.ecuParameters = Lists.newArrayList();
	}
	return this.ecuParameters;
    }

    public void setEcuParameters(
	    List<DasRedocEcuDataUsageParameter> ecuParameters) {
	this.ecuParameters = ecuParameters;
    }

    public String getDiogenesName() {
	return diogenesName;
    }

    public void setDiogenesName(String diogenesName) {
	this.diogenesName = diogenesName;
    }

    public Boolean getCreateEcuWithoutProductionData() {
	return createEcuWithoutProductionData;
    }

    public void setCreateEcuWithoutProductionData(
	    Boolean createEcuWithoutProductionData) {
	this.createEcuWithoutProductionData = createEcuWithoutProductionData;
    }

    public String getSerialNumber() {
	return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
	this.serialNumber = serialNumber;
    }

    public String getVersion() {
	return version;
    }

    public void setVersion(String version) {
	this.version = version;
    }

    public String getAssemblyDate() {
	return assemblyDate;
    }

    public void setAssemblyDate(String assemblyDate) {
	this.assemblyDate = assemblyDate;
    }

    public DasRedocEcuDataSums getSums() {
	return sums;
    }

    public void setSums(DasRedocEcuDataSums sums) {
	this.sums = sums;
    }

    /**
     * Mutates ecuWrapper in place. The scn list is cleared before being refilled, while additional
     * components and ECU parameters are handed over again on each call.
     */
    public void fillIntoAsccPayload(
	    BackendRequestData.IVehicleEcuRequestType ecuWrapper) {

	fillIntoAsccPayloadPart1(ecuWrapper);

	fillIntoAsccPayloadPart2(ecuWrapper);

	fillIntoAsccPayloadNavigation(ecuWrapper);

	fillIntoAsccPayloadSoftwares(ecuWrapper);

	fillIntoAsccPayloadEcuParameters(ecuWrapper);

	fillIntoAsccPayloadScn(ecuWrapper);

	fillIntoAsccPayloadAdditionalComponents(ecuWrapper);

	fillIntoAsccPayloadSums(ecuWrapper);

    }

    /**
     * Lists are rebuilt as new list objects, so a list returned earlier by a getter no longer
     * reflects this object afterwards.
     */
    public void fillFromAsccPayload(
	    BackendRequestData.IVehicleEcuRequestType ecuWrapper) {

	fillFromAsccPayloadPart1(ecuWrapper);

	fillFromAsccPayloadPart2(ecuWrapper);

	fillFromAsccPayloadNavigation(ecuWrapper);

	fillFromAsccPayloadSoftwares(ecuWrapper);
	fillFromAsccPayloadEcuParameters(ecuWrapper);
	fillFromAsccPayloadScn(ecuWrapper);

	fillFromAsccPayloadAdditionalComponents(ecuWrapper);

	fillFromAsccPayloadSums(ecuWrapper);

    }

    /**
     * Each value is set only when non-null, so a null here keeps whatever the request already has
     * instead of erasing it.
     */
    private void fillIntoAsccPayloadPart1(
	    BackendRequestData.IVehicleEcuRequestType ecuEntry) {

	if (this.hardwarePartNumber != null)
	    ecuEntry.setHardwarePartNumber(this.hardwarePartNumber);

	if (this.hardwareZgs != null)
	    ecuEntry.setHardwareZgs(this.hardwareZgs);

	if (this.softwaresDelta != null)
	    ecuEntry.setInstalledSoftwareDelta(this.softwaresDelta);

	if (this.cvn != null)
	    ecuEntry.setCvn(this.cvn);

	if (this.pin != null)
	    ecuEntry.setPin(this.pin);
    }

    /**
     * Copies unconditionally, so a value missing in the request becomes null here and replaces any
     * value set before.
     */
    private void fillFromAsccPayloadPart1(
	    BackendRequestData.IVehicleEcuRequestType ecuEntry) {

	this.hardwarePartNumber = ecuEntry.getHardwarePartNumber();
	this.hardwareZgs = ecuEntry.getHardwareZgs();
	this.softwaresDelta = ecuEntry.isInstalledSoftwareDelta();
	
	this.cvn = ecuEntry.getCvn();
	this.pin = ecuEntry.getPin();
    }

    /**
     * Same null-skipping rule as part 1, applied to the remaining scalar fields.
     */
    private void fillIntoAsccPayloadPart2(
	    BackendRequestData.IVehicleEcuRequestType ecuEntry) {

	if (this.provisioningCertificateId != null)
	    ecuEntry.setProvisioningCertificateId(this.provisioningCertificateId);

	if (this.diogenesName != null)
	    ecuEntry.setDiogenesName(this.diogenesName);

	if (this.createEcuWithoutProductionData != null)
	    ecuEntry.setCreateEcuWithoutProductionData(
		    this.createEcuWithoutProductionData);

	if (this.serialNumber != null)
	    ecuEntry.setSerialNumber(this.serialNumber);

	if (this.version != null)
	    ecuEntry.setVersion(this.version);

	if (this.assemblyDate != null)
	    ecuEntry.setAssemblyDate(this.assemblyDate);

    }

    /**
     * Like part 1, every value is overwritten, nulls included.
     */
    private void fillFromAsccPayloadPart2(
	    BackendRequestData.IVehicleEcuRequestType ecuEntry) {

	this.provisioningCertificateId = ecuEntry.getProvisioningCertificateId();
	this.diogenesName = ecuEntry.getDiogenesName();
	this.createEcuWithoutProductionData = ecuEntry.isCreateEcuWithoutProductionData();
	
	this.serialNumber = ecuEntry.getSerialNumber();
	this.version = ecuEntry.getVersion();
	this.assemblyDate = ecuEntry.getAssemblyDate();
    }

    private void fillIntoAsccPayloadNavigation(
	    BackendRequestData.IVehicleEcuRequestType ecuEntry) {

	if (this.navigation != null) {
	    // Creates the navigation only when the request lacks one, so an existing navigation is
	    // updated rather than replaced. A non-null navigation whose two values are both null still
	    // leaves a created navigation on the request.
	    if (ecuEntry.getNavigation() == null) {
		// create navigation type object for this ecu entry payload
		// object
		ecuEntry.createNavigation();
	    }

	    // now fill the data
	    if (this.navigation.geteStandSWId() != null) {
		// Each sub-value is written only when set, so a null keeps the request's current value.
		ecuEntry.getNavigation().setEStandSWId(
			this.navigation.geteStandSWId());
	    }

	    if (this.navigation.getMajorNumber() != null) {
		ecuEntry.getNavigation().setMajorNumber(
			this.navigation.getMajorNumber());
	    }
	}
    }

    private void fillFromAsccPayloadNavigation(
	    BackendRequestData.IVehicleEcuRequestType ecuEntry) {

	// A new wrapper is built only when the request has navigation. Otherwise the current
	// navigation field keeps its old value and is not set to null.
	if (ecuEntry.getNavigation() != null) {
	    this.navigation = new DasRedocEcuDataNavigation();

	    this.navigation.seteStandSWId(
		    ecuEntry.getNavigation().getEStandSWId());

	    this.navigation.setMajorNumber(
		    ecuEntry.getNavigation().getMajorNumber());

	}
    }

    private void fillFromAsccPayloadSums(
	    BackendRequestData.IVehicleEcuRequestType ecuEntry) {

	// As with navigation, an absent request sums object leaves this.sums unchanged.
	if (ecuEntry.getSums() != null) {
	    this.sums = new DasRedocEcuDataSums();

	    // first the group scn
	    this.sums.setGroupScn(ecuEntry.getSums().getGroupScn());

	    // now the single scns
	    List<DasRedocEcuDataSingleScn> singleScn = Lists.newArrayList();
	    // Each request entry becomes one DasRedocEcuDataSingleScn in the same order. For example,
	    // two single scns in the request give a two-element list here.
	    List<BackendRequestData.ISingleScnType> singleScns = ecuEntry.getSums().getSingleScns();
	    
	    for (BackendRequestData.ISingleScnType singleScnType : singleScns) {
		singleScn.add(new DasRedocEcuDataSingleScn(singleScnType));
	    }
	    this.sums.setSingleScns(singleScn);

	}
    }

    private void fillIntoAsccPayloadSoftwares(
	    BackendRequestData.IVehicleEcuRequestType ecuEntry) {
	// Replaces the request's softwares as a whole. Three softwares here give three request entries
	// via toAsccPayloadObject, in list order.
	if (this.softwares != null && !this.softwares.isEmpty()) {
	    ecuEntry.clearSoftwares();

	    for (DasRedocEcuDataSoftware software : this.softwares) {
		BackendRequestData.IVehicleSoftwareRequestType asccPayloadObject = software.toAsccPayloadObject();

		// add this object
		ecuEntry.addSoftware(asccPayloadObject);
	    }
	}
    }

    private void fillIntoAsccPayloadSums(
	    BackendRequestData.IVehicleEcuRequestType ecuEntry) {
	if (this.sums != null) {

	    // first make sure that the sums object is existing and not null
	    if (ecuEntry.getSums() == null) {
		// Ensures the sums object exists before the fields below are written into it.
		ecuEntry.createSums();
	    }

	    // this is the sums parent
	    BackendRequestData.ISumsType sumsType = ecuEntry.getSums();

	    // first the group scn
	    if (this.sums.getGroupScn() != null) {
		// The group scn is overwritten only when set, and it is kept otherwise.
		sumsType.setGroupScn(this.sums.getGroupScn());
	    }

	    // afterwards the single scns
	    if (this.sums.getSingleScns() != null
		    && !this.sums.getSingleScns().isEmpty()) {

		// remove all already existing
		sumsType.getSingleScns().clear();

		// The single scns replace the request's list completely, but only when this side has at
		// least one entry.
		for (DasRedocEcuDataSingleScn singleScn : this.sums.getSingleScns()) {
		    // add the generated single scn object
		    sumsType.addSingleScnType(singleScn.toAsccPayloadObject());
		}
	    }
	}
    }

    private void fillFromAsccPayloadSoftwares(
	    BackendRequestData.IVehicleEcuRequestType ecuEntry) {
	// Always starts from a fresh list, with one wrapper per request software in the request's
	// order.
	this.softwares = Lists.newArrayList();
	List<BackendRequestData.IVehicleSoftwareRequestType> softwares = ecuEntry.getSoftwares();

	for (BackendRequestData.IVehicleSoftwareRequestType asccSoftware : softwares) {
	    this.softwares.add(new DasRedocEcuDataSoftware(asccSoftware));
	}
    }

    private void fillIntoAsccPayloadAdditionalComponents(
	    BackendRequestData.IVehicleEcuRequestType ecuEntry) {
	// An empty or null list adds nothing, and existing request components are kept either way.
	if (this.additionalComponents != null) {

	    for (DasRedocEcuDataAdditionalComponent additionalComponent : this.additionalComponents) {

		additionalComponent.transferIntoAsccPayload(ecuEntry);
	    }
	}

    }

    private void fillFromAsccPayloadAdditionalComponents(
	    BackendRequestData.IVehicleEcuRequestType ecuEntry) {
	this.additionalComponents = Lists.newArrayList();
	List<BackendRequestData.IComponentRequestType> additionalComponents = ecuEntry.getAdditionalComponents();

	for (BackendRequestData.IComponentRequestType asccAdditionalComponent : additionalComponents) {

	    this.additionalComponents.add(new DasRedocEcuDataAdditionalComponent(asccAdditionalComponent));
	}
    }

    private void fillIntoAsccPayloadEcuParameters(
	    BackendRequestData.IVehicleEcuRequestType ecuEntry) {

	// Each parameter goes through its own transferIntoAsccPayload, and the request's existing
	// parameters are not cleared here.
	if (this.ecuParameters != null) {

	    for (DasRedocEcuDataUsageParameter ecuParameter : this.ecuParameters) {

		ecuParameter.transferIntoAsccPayload(ecuEntry);
	    }
	}
    }
    
    private void fillIntoAsccPayloadScn(
	    BackendRequestData.IVehicleEcuRequestType ecuEntry) {

	// Clears the request's scn list and copies every string in order, so ["a","b"] here leaves
	// exactly ["a","b"] there.
	if (this.scn != null && !this.scn.isEmpty()) {
	    ecuEntry.getScn().clear();

	    for (String scnStr : this.scn) {
		ecuEntry.getScn().add(scnStr);
	    }
	}
    }
    

    private void fillFromAsccPayloadEcuParameters(
	    BackendRequestData.IVehicleEcuRequestType ecuEntry) {

	// A new list is built even when the request has no parameters, leaving it empty.
	this.ecuParameters = Lists.newArrayList();
	List<BackendRequestData.IUsageParameterType> ecuParameters = ecuEntry.getEcuParameters();

	for (BackendRequestData.IUsageParameterType asccEcuParameter : ecuParameters) {

	    this.ecuParameters.add(new DasRedocEcuDataUsageParameter(asccEcuParameter));
	}
    }

    private void fillFromAsccPayloadScn(
	    BackendRequestData.IVehicleEcuRequestType ecuEntry) {

	// Copies the strings into a new list rather than keeping the request's own list, so later
	// changes to either side stay separate.
	this.scn = Lists.newArrayList();
	
	for (String scnStr : ecuEntry.getScn()) {
	    this.scn.add(scnStr);
	}
    }

}
