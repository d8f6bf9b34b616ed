/*
 * Copies a generated EcuResponseType into fields at construction. Scalar values are read once, and
 * the parameter, component and software lists are mapped into new lists of their respective
 * wrappers. Getters return the stored values and hand out lists through
 * Collections.unmodifiableList, so callers cannot add or remove entries through them. The scnPlant
 * and scn lists are kept as the references returned by the source object rather than copied here.
 */
package com.ixtatia.ib.infrastructure.ascc.wrapper;

import com.ixtatia.ascc.xmlBind.zbl_199.EcuResponseType;
import com.ixtatia.ib.infrastructure.backend.BackendCommons;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public class EcuResponseTypeWrapper implements BackendCommons.IEcuResponseType {
	// don't forget to update the toString() method when adding new field!
	private final String diogenesName;
	private final String serialNumber;
	/**
	 * Holds the source's own list reference. The unmodifiable view in the getter blocks writes
	 * through this class but still reflects any change made to that list elsewhere.
	 */
	private final List<String> scnPlant;
	private final String hardwarePartnumber;
	private final List<String> scn;
	/**
	 * cvn has no getter and appears only in toString.
	 */
	private final String cvn;
	private final Boolean cvnMissing;
	private final List<BackendRequestData.IUsageParameterType> usageParameterTypes;
	private final List<BackendResponseData.ComponentResponseType> components;
	private final List<BackendRequestData.ISoftwareResponseType> softwares;

	public EcuResponseTypeWrapper(EcuResponseType ecuResponseType) {
		this.diogenesName = ecuResponseType.getDiogenesName();
		this.serialNumber = ecuResponseType.getSerialNumber();
		this.scnPlant = ecuResponseType.getScnPlant();
		this.scn = ecuResponseType.getScn();
		this.cvn = ecuResponseType.getCvn();
		this.cvnMissing = ecuResponseType.isCvnIsMissing();
		this.hardwarePartnumber = ecuResponseType.getHardwarePartNumber();
		// Each nested list is mapped into a new list at this point, so later additions to the
		// source's lists do not reach these three fields. Each element gets its own wrapper:
		// UsageParameterTypeWrapper, ComponentResponseTypeWrapper or SoftwareResponseTypeWrapper.
		this.usageParameterTypes = ecuResponseType.getEcuParameters().stream()
				.map(UsageParameterTypeWrapper::new)
				.collect(Collectors.toList());
		this.components = ecuResponseType.getAdditionalComponents().stream()
				.map(ComponentResponseTypeWrapper::new)
				.collect(Collectors.toList());
		this.softwares = ecuResponseType.getSoftwares().stream()
				.map(SoftwareResponseTypeWrapper::new)
				.collect(Collectors.toList());
	}

	@Override
	public String getDiogenesName() {
		return this.diogenesName;
	}

	@Override
	public String getSerialNumber() {
		return this.serialNumber;
	}

	@Override
	public List<String> getScnPlant() {
		return Collections.unmodifiableList(this.scnPlant);
	}

	@Override
	public String getHardwarePartNumber() {
		return this.hardwarePartnumber;
	}

	@Override
	public List<String> getScn() {
		return Collections.unmodifiableList(this.scn);
	}

	@Override
	public Boolean isCvnIsMissing() {
		return this.cvnMissing;
	}

	@Override
	public List<BackendRequestData.IUsageParameterType> getEcuParameters() {
		return Collections.unmodifiableList(this.usageParameterTypes);
	}

	@Override
	public List<BackendResponseData.ComponentResponseType> getAdditionalComponents() {
		return Collections.unmodifiableList(this.components);
	}

	@Override
	public List<BackendRequestData.ISoftwareResponseType> getSoftwares() {
		return Collections.unmodifiableList(this.softwares);
	}

	/**
	 * List fields are printed through each element's toString, so components appear as Component
	 * [...] entries inside the output.
	 */
	@Override
	public String toString() {
		return String.format(
				"Ecu [diogenesName=%s, serialNumber=%s, scnPlant=%s, hardwarePartnumber=%s, scn=%s, cvn=%s, cvnMissing=%s, usageParameters=%s, components=%s, softwares=%s]",
				diogenesName, serialNumber, scnPlant, hardwarePartnumber, scn, cvn, cvnMissing, usageParameterTypes,
				components, softwares);
	}

}
