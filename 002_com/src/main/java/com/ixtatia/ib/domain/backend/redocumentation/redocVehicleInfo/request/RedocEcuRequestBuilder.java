/*
 * Fills a RedocEcuRequest through chained calls and records whether any ECU data was supplied.
 * create makes the request with its fixed name. Each data method copies values in through the
 * package-private setters and returns the builder, and build hands back that same request. Every
 * data method except the two task-step methods sets containsData, which callers read through
 * containsUsefulDataForRedoc to decide whether the request has anything to send; build does not
 * check it.
 */
package com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request;

import com.ixtatia.ib.domain.backend.redocumentation.ServiceJobTaskStep;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.CebasEtmEcuRedocData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.CebasEtmRedocData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.CebasRedocData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.FlashData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.MBOSEcuCodingRedocData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.MBOSEcuSoftwareRedocData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.NavigationData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.ProvisioningCertificateIdData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.RadioCodeData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.ScnData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.SumsData;

import java.util.Map;
import java.util.Set;

public class RedocEcuRequestBuilder {
    private final RedocEcuRequest redocEcuRequest;
    /**
     * Starts false and only ever turns true, since no method resets it. It records that a data
     * method ran, not that the value was non-null, so assemblyDate(null) still sets it.
     */
    private boolean containsData;

    /**
     * The constructor is private, so builders come only from create, which pairs each builder with
     * a fresh request.
     */
    private RedocEcuRequestBuilder(RedocEcuRequest redocEcuRequest) {
    	this.redocEcuRequest = redocEcuRequest;
    	this.containsData = false;
    }

	public static RedocEcuRequestBuilder create(String diogenesname) {
		return new RedocEcuRequestBuilder(new RedocEcuRequest(diogenesname));
	}

	/**
	 * Returns the same instance on every call, not a copy, so builder calls made after build still
	 * change the request that was already handed out.
	 */
	public RedocEcuRequest build() {
		return redocEcuRequest;
	}

	public RedocEcuRequestBuilder ecuParameters(Map<String, String> ecuParameter) {
		redocEcuRequest.setEcuParameters(ecuParameter);
		containsData = true;
		return this;
	}

	public RedocEcuRequestBuilder additionalComponents(Map<String, String> additionalComponents) {
		redocEcuRequest.setAdditionalComponents(additionalComponents);
		containsData = true;
		return this;
	}

	/**
	 * Adds the step through the method inherited from ZblRequest and leaves containsData
	 * untouched. A builder given only task steps therefore still reports no useful data.
	 */
	public RedocEcuRequestBuilder taskStep(ServiceJobTaskStep step) {
		redocEcuRequest.addTaskStep(step);
		return this;
	}
	
	public RedocEcuRequestBuilder taskSteps(Set<ServiceJobTaskStep> taskSteps) {
		// Steps are added in the set's iteration order. An empty set adds nothing, and a null set
		// throws NullPointerException at the loop.
		for (ServiceJobTaskStep t : taskSteps) {
			this.taskStep(t);
		}
		return this;
	}

	public RedocEcuRequestBuilder assemblyDate(String assemblyDate) {
		redocEcuRequest.setAssemblyDate(assemblyDate);
		containsData = true;

		return this;
	}

	public RedocEcuRequestBuilder flashData(FlashData flashData) {
		// Reads from flashData before writing, so a null argument throws NullPointerException
		// before any field changes. This method replaces both the part number and the software
		// list, but a later navigationData or hardwarePartnumber call overwrites the part number
		// again: flashData followed by hardwarePartnumber("A") leaves "A".
		redocEcuRequest.setHardwarePartnumber(flashData.getHardwarePartNumber());
		redocEcuRequest.setSoftwares(flashData.getSoftwares());
		containsData = true;
		return this;
	}

	public RedocEcuRequestBuilder cebasRedocData(CebasRedocData cebasRedocData) {
		// The value is stored in certificateChainId, so getCertificateChainId is where it is read
		// back.
		redocEcuRequest.setCertificateChainId(cebasRedocData.getBackendSubjectKeyIdentifier());
		containsData = true;
		return this;
	}

	public RedocEcuRequestBuilder provisioningCertificateIdData(ProvisioningCertificateIdData pcid) {
		redocEcuRequest.setProvisioningCertificateId(pcid.getProvisioningCertificateId());
		containsData = true;
		return this;
	}

	public RedocEcuRequestBuilder scnData(ScnData scnData) {
		redocEcuRequest.setRefc(scnData.getRefc());
		redocEcuRequest.setScn(scnData.getScn());
		redocEcuRequest.setCvn(scnData.getCvn());
		containsData = true;
		return this;
	}

	public RedocEcuRequestBuilder radioCodeData(RadioCodeData radioCodeData) {
		// Pin and serial number are set together here. A later serialNumber call replaces only the
		// serial number and keeps this pin.
		redocEcuRequest.setPin(radioCodeData.getPin());
		redocEcuRequest.setSerialNumber(radioCodeData.getSerialNumber());

		containsData = true;
		return this;
	}

	public RedocEcuRequestBuilder navigationData(NavigationData navigationData) {
		redocEcuRequest.setEstandSwid(navigationData.getEstandSwid());
		redocEcuRequest.setHardwarePartnumber(navigationData.getHardwarePartNumber());
		redocEcuRequest.setMajorNumbers(navigationData.getMajorNumbers());
		containsData = true;
		return this;
	}

	public RedocEcuRequestBuilder hardwarePartnumber(String hardwarePartnumber) {
		redocEcuRequest.setHardwarePartnumber(hardwarePartnumber);
		containsData = true;
		return this;
	}

	public RedocEcuRequestBuilder manufacturerNumber(String manufacturerNumber) {
		redocEcuRequest.setManufacturerNumber(manufacturerNumber);
		containsData = true;
		return this;
	}

	public RedocEcuRequestBuilder sumsData(SumsData sumsData) {
		redocEcuRequest.setSums(sumsData);
		containsData = true;
		return this;
	}

	public RedocEcuRequestBuilder cebasEtmRedocData(CebasEtmRedocData cebasEtmRedocData) {
		redocEcuRequest.setCebasEtmRedocData(cebasEtmRedocData);
		containsData = true;
		return this;
	}

	public RedocEcuRequestBuilder cebasEtmEcuRedocData(CebasEtmEcuRedocData cebasEtmEcuRedocData) {
		redocEcuRequest.setCebasEtmEcuRedocData(cebasEtmEcuRedocData);
		containsData = true;
		return this;
	}

	public RedocEcuRequestBuilder serialNumber(String serialNumber) {
		redocEcuRequest.setSerialNumber(serialNumber);
		containsData = true;
		return this;
	}

	public RedocEcuRequestBuilder mbosEcuSoftwareRedocData(MBOSEcuSoftwareRedocData mbosEcuSoftwareRedocData) {
		redocEcuRequest.setMbosEcuSoftwareRedocData(mbosEcuSoftwareRedocData);
		containsData = true;
		return this;
	}

	public RedocEcuRequestBuilder mbosEcuCodingRedocData(MBOSEcuCodingRedocData mbosEcuCodingRedocData) {
		redocEcuRequest.setMbosEcuCodingRedocData(mbosEcuCodingRedocData);
		containsData = true;
		return this;
	}

	public boolean containsUsefulDataForRedoc() {
		return containsData;
	}
}
