/*
 * Collects major-assembly data for one vehicle. The vin and the list of VehicleAssemblyData are
 * fixed by the constructor, while the transmission, transfer case, front-axle transmission,
 * steering, frame-type integral support and axle numbers are filled in afterwards through setters.
 * Because it extends ZblRequest, an instance can be passed wherever a ZblRequest is expected. The
 * setter-backed fields start as null and stay null until set.
 */
package com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models;

import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request.ZblRequest;

import java.util.List;

public class VehicleMajorAssemblyData extends ZblRequest {

    /**
     * The vin and assembly list are final and assigned only in the constructor. The list reference
     * is kept as passed, so later changes a caller makes to that list show up here.
     */
    private final String vin;
    private final List<VehicleAssemblyData> vehicleAssemblyData;
    
    // transmission assembly information (ZBL)
    private String transmissionNumber;
    /**
     * Stored apart from transmissionNumber with no link between them, so one can be set while the
     * other stays null.
     */
    private String transmissionObjectNumber;

    // transfer assembly information (ZBL)
    private String awdTransferCaseSerialNumber;
    /**
     * Like every number and object-number pair in this class, these are plain strings with no
     * check that both or neither of a pair are set.
     */
    private String transferCaseObjectNumber;
    private String awdFrontAxleTransmissionNumber;
    private String awdFrontAxleTransmissionObjectNumber;
    
    // steering assembly information (ZBL)
    private String steeringNumber;
    private String steeringObjectNumber;

    // frame type integral support assembly information (ZBL)
    private String frameTypeIntegralSupportNumber;
    private String frameTypeIntegralSupportObjectNumber;
    
    // axles assembly information (ZBL)
    private String leftFrontAxleNumber;
    private String rightFrontAxleNumber;
    /**
     * The axle group has no object-number fields, unlike the other groups.
     */
    private String rearAxleNumber;

    /**
     * ZblRequest's no-argument constructor runs implicitly, so whatever state ZblRequest holds is
     * not set from vin or the assembly list.
     */
    public VehicleMajorAssemblyData(String vin, List<VehicleAssemblyData> vehicleAssemblyData) {
        this.vin = vin;
        this.vehicleAssemblyData = vehicleAssemblyData;
    }

    public String getVin() {
        return vin;
    }

    /**
     * Returns the vehicleAssemblyData list given to the constructor as the same reference, so
     * callers and this object share it.
     */
    public List<VehicleAssemblyData> getEngineData() {
        return vehicleAssemblyData;
    }

    public String getTransmissionNumber() {
		return transmissionNumber;
	}

	/**
	 * Each setter stores its argument unchanged, without trimming or null checks, and may be
	 * called any number of times; the last call wins.
	 */
	public void setTransmissionNumber(String transmissionNumber) {
		this.transmissionNumber = transmissionNumber;
	}

	public String getTransmissionObjectNumber() {
		return transmissionObjectNumber;
	}

	public void setTransmissionObjectNumber(String transmissionObjectNumber) {
		this.transmissionObjectNumber = transmissionObjectNumber;
	}

	public String getAwdTransferCaseSerialNumber() {
		return awdTransferCaseSerialNumber;
	}

	public void setAwdTransferCaseSerialNumber(String awdTransferCaseSerialNumber) {
		this.awdTransferCaseSerialNumber = awdTransferCaseSerialNumber;
	}

	public String getTransferCaseObjectNumber() {
		return transferCaseObjectNumber;
	}

	public void setTransferCaseObjectNumber(String transferCaseObjectNumber) {
		this.transferCaseObjectNumber = transferCaseObjectNumber;
	}

	public String getAwdFrontAxleTransmissionNumber() {
		return awdFrontAxleTransmissionNumber;
	}

	public void setAwdFrontAxleTransmissionNumber(String awdFrontAxleTransmissionNumber) {
		this.awdFrontAxleTransmissionNumber = awdFrontAxleTransmissionNumber;
	}

	public String getAwdFrontAxleTransmissionObjectNumber() {
		return awdFrontAxleTransmissionObjectNumber;
	}

	public void setAwdFrontAxleTransmissionObjectNumber(String awdFrontAxleTransmissionObjectNumber) {
		this.awdFrontAxleTransmissionObjectNumber = awdFrontAxleTransmissionObjectNumber;
	}

	public String getSteeringNumber() {
		return steeringNumber;
	}

	public void setSteeringNumber(String steeringNumber) {
		this.steeringNumber = steeringNumber;
	}

	public String getSteeringObjectNumber() {
		return steeringObjectNumber;
	}

	public void setSteeringObjectNumber(String steeringObjectNumber) {
		this.steeringObjectNumber = steeringObjectNumber;
	}

	public String getFrameTypeIntegralSupportNumber() {
		return frameTypeIntegralSupportNumber;
	}

	public void setFrameTypeIntegralSupportNumber(String frameTypeIntegralSupportNumber) {
		this.frameTypeIntegralSupportNumber = frameTypeIntegralSupportNumber;
	}

	public String getFrameTypeIntegralSupportObjectNumber() {
		return frameTypeIntegralSupportObjectNumber;
	}

	public void setFrameTypeIntegralSupportObjectNumber(String frameTypeIntegralSupportObjectNumber) {
		this.frameTypeIntegralSupportObjectNumber = frameTypeIntegralSupportObjectNumber;
	}

	public String getLeftFrontAxleNumber() {
		return leftFrontAxleNumber;
	}

	public void setLeftFrontAxleNumber(String leftFrontAxleNumber) {
		this.leftFrontAxleNumber = leftFrontAxleNumber;
	}

	public String getRightFrontAxleNumber() {
		return rightFrontAxleNumber;
	}

	public void setRightFrontAxleNumber(String rightFrontAxleNumber) {
		this.rightFrontAxleNumber = rightFrontAxleNumber;
	}

	public String getRearAxleNumber() {
		return rearAxleNumber;
	}

	public void setRearAxleNumber(String rearAxleNumber) {
		this.rearAxleNumber = rearAxleNumber;
	}


	/**
	 * Prints the vin, the assembly list and all thirteen setter-backed numbers, including nulls,
	 * but only the fields declared here, not any state inherited from ZblRequest.
	 */
	@Override
    public String toString() {
        return "VehicleMajorAssemblyData [vin=" + vin + ", vehicleAssemblyData=" + vehicleAssemblyData
                + ", transmissionNumber=" + transmissionNumber + ", transmissionObjectNumber=" + transmissionObjectNumber
                + ", awdTransferCaseSerialNumber=" + awdTransferCaseSerialNumber
                + ", transferCaseObjectNumber=" + transferCaseObjectNumber + ", awdFrontAxleTransmissionNumber="
                + awdFrontAxleTransmissionNumber + ", awdFrontAxleTransmissionObjectNumber="
                + awdFrontAxleTransmissionObjectNumber + ", steeringNumber=" + steeringNumber + ", steeringObjectNumber="
                + steeringObjectNumber + ", frameTypeIntegralSupportNumber=" + frameTypeIntegralSupportNumber
                + ", frameTypeIntegralSupportObjectNumber=" + frameTypeIntegralSupportObjectNumber
                + ", leftFrontAxleNumber=" + leftFrontAxleNumber + ", rightFrontAxleNumber=" + rightFrontAxleNumber
                + ", rearAxleNumber=" + rearAxleNumber + "]";
    }

}
