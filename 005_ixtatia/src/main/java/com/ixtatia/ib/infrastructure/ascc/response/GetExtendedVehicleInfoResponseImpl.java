/*
 * Adapts a backend vehicle response into the GetExtendedVehicleInfoResponse interface. Every
 * scalar is copied once at construction, and each ECU, part and equipment code from the response
 * is wrapped in its interface type. Aggregates, the lock flag and the certificate chain id come
 * from separate constructor arguments, not from the response. All fields are final, so an instance
 * never changes after it is built. The no-argument constructor makes an empty instance with every
 * reference null and both flags false, and the list getters route their fields through
 * Collections.nullToEmpty for that case.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.xmlBind.zbl_199.AggregateResponseType;
import com.ixtatia.ascc.xmlBind.zbl_199.VehicleResponseType;
import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.infrastructure.ascc.wrapper.AggregateResponseTypeWrapper;
import com.ixtatia.ib.infrastructure.ascc.wrapper.EcuResponseTypeWrapper;
import com.ixtatia.ib.infrastructure.ascc.wrapper.EquipmentCodeWrapper;
import com.ixtatia.ib.infrastructure.ascc.wrapper.PartTypeWrapper;
import com.ixtatia.ib.infrastructure.backend.BackendCommons;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

import java.util.List;
import java.util.stream.Collectors;

public class GetExtendedVehicleInfoResponseImpl extends Response
        implements BackendResponseData.GetExtendedVehicleInfoResponse {
    private final String fin;

    private final String vin;

    private final String ttz;

    private final String series;

    private final String plant;

    /**
     * Id and version both come from the same nested car package release object, so they are either
     * both set from it or both null.
     */
    private final String carPackageReleaseId;

    private final String carPackageReleaseVersion;

    /**
     * Null only in an instance made by the no-argument constructor; otherwise it holds one wrapper
     * per ECU in response order.
     */
    private final List<BackendCommons.IEcuResponseType> ecus;

    private final List<BackendResponseData.EquipmentCode> equipmentCodes;

    /**
     * Supplied by the caller rather than read from the response, so this class cannot tell where
     * the lock state came from.
     */
    private final boolean vehicleMarkedAsLocked;

    /**
     * True for every instance built from a response and false only for the empty instance.
     */
    private final boolean vehicleInVedoc;

    /**
     * Passed in beside the response and stored as given, null included.
     */
    private final String certificateChainId;

    /**
     * Built from the separate aggregate list given to the constructor, not from the vehicle
     * response.
     */
    private final List<BackendResponseData.IAggregateResponseType> aggregates;

    private final List<BackendResponseData.IPartType> parts;

    /* Transmission Information */
    private final String awdFrontAxleTransmissionNumber;

    private final String awdFrontAxleTransmissionObjectNumber;

    private final String transferCaseSerialNo;

    private final String transferCaseObjectNo;

    /* Steering Information */
    private final String steeringNumber;

    private final String steeringObjectNumber;

    private final String frameTypeIntegralSupportNumber;

    private final String frameTypeIntegralSupportObjectNumber;

    private final String leftFrontAxleNumber;

    private final String rightFrontAxleNumber;

    private final String rearAxleNumber;

    /**
     * The response, its ECU, part and equipment code lists, and the aggregates argument must all
     * be non-null, or streaming them throws a NullPointerException.
     */
    public GetExtendedVehicleInfoResponseImpl(final VehicleResponseType response,
                                              final boolean vehicleMarkedAsLocked,
                                              final String certificateChainId,
                                              final List<AggregateResponseType> aggregates) {
        this.fin = response.getFin();
        this.vin = response.getVin();
        this.ttz = response.getTtz();
        this.series = response.getSeries();
        this.plant = response.getPlant();
        // The car package release is optional in the response; the null check keeps a missing one
        // from throwing and leaves both id and version null.
        this.carPackageReleaseId = null == response.getCarPackageRelease() ? null : response.getCarPackageRelease().getId();
        this.carPackageReleaseVersion = null == response.getCarPackageRelease() ? null : response.getCarPackageRelease().getVersion();
        // Field names here follow this interface, not the response accessors, for example
        // getSteeringInfoId feeds steeringNumber and getFrontAxleLeftPc feeds leftFrontAxleNumber;
        // keep each pair aligned when adding fields.
        this.awdFrontAxleTransmissionNumber = response.getFrontAxleTransmissionNo();
        this.awdFrontAxleTransmissionObjectNumber = response.getFrontAxleTransmissionObjNo();
        this.transferCaseSerialNo = response.getTransferCaseSerialNo();
        this.transferCaseObjectNo = response.getTransferCaseObjectNo();
        this.steeringNumber = response.getSteeringInfoId();
        this.steeringObjectNumber = response.getSteeringInfoObjectNo();
        this.frameTypeIntegralSupportNumber = response.getIntegralSupportNo();
        this.frameTypeIntegralSupportObjectNumber = response.getIntegralSupportObjectNo();
        this.leftFrontAxleNumber = response.getFrontAxleLeftPc();
        this.rightFrontAxleNumber = response.getFrontAxleRightPc();
        this.rearAxleNumber = response.getRearAxlePc();

        this.certificateChainId = certificateChainId;

        this.vehicleMarkedAsLocked = vehicleMarkedAsLocked;
        // Hard-coded true whenever a response object is supplied; only the no-argument constructor
        // yields false.
        this.vehicleInVedoc = true;

        // Collectors.toList builds a new list here, so elements later added to or removed from the
        // source list do not show up in this object.
        this.ecus = response.getEcus().stream().map(EcuResponseTypeWrapper::new).collect(Collectors.toList());
        // Order and content follow exactly what the caller passes; an empty argument gives an
        // empty list, a null one throws.
        this.aggregates = aggregates.stream().map(AggregateResponseTypeWrapper::new).collect(Collectors.toList());
        this.parts = response.getParts().stream().map(PartTypeWrapper::new).collect(Collectors.toList());
        this.equipmentCodes = response.getEquipmentCodes().stream().map(EquipmentCodeWrapper::new)
                .collect(Collectors.toList());
    }

    /**
     * Empty placeholder: the list getters shield callers from the null lists, but the string
     * getters return null as stored.
     */
    public GetExtendedVehicleInfoResponseImpl() {
        this.fin = null;
        this.vin = null;
        this.ttz = null;
        this.series = null;
        this.plant = null;
        this.carPackageReleaseId = null;
        this.carPackageReleaseVersion = null;
        this.awdFrontAxleTransmissionNumber = null;
        this.awdFrontAxleTransmissionObjectNumber = null;
        this.transferCaseSerialNo = null;
        this.transferCaseObjectNo = null;
        this.steeringNumber = null;
        this.steeringObjectNumber = null;
        this.frameTypeIntegralSupportNumber = null;
        this.frameTypeIntegralSupportObjectNumber = null;
        this.leftFrontAxleNumber = null;
        this.rightFrontAxleNumber = null;
        this.rearAxleNumber = null;
        this.certificateChainId = null;

        this.vehicleMarkedAsLocked = false;
        this.vehicleInVedoc = false;

        this.ecus = null;
        this.equipmentCodes = null;
        this.aggregates = null;
        this.parts = null;
    }

    @Override
    public String getFin() {
        return this.fin;
    }

    @Override
    public String getVin() {
        return this.vin;
    }

    @Override
    public String getTtz() {
        return this.ttz;
    }

    @Override
    public String getSeries() {
        return this.series;
    }

    @Override
    public String getPlant() {
        return this.plant;
    }

    @Override
    public String getCarPackageReleaseId() {
        return this.carPackageReleaseId;
    }

    @Override
    public String getCarPackageReleaseVersion() {
        return this.carPackageReleaseVersion;
    }

    @Override
    public List<BackendCommons.IEcuResponseType> getEcus() {
        // Goes through Collections.nullToEmpty because the no-argument constructor leaves this
        // list null; the other list getters do the same.
        return Collections.nullToEmpty(ecus);
    }

    @Override
    public List<BackendResponseData.EquipmentCode> getEquipmentCodes() {
        return Collections.nullToEmpty(this.equipmentCodes);
    }

    @Override
    public boolean isVehicleMarkedAsLocked() {
        return this.vehicleMarkedAsLocked;
    }

    @Override
    public boolean isVehicleInVedoc() {
        return this.vehicleInVedoc;
    }

    @Override
    public List<BackendResponseData.IAggregateResponseType> getAggregates() {
        return Collections.nullToEmpty(aggregates);
    }

    @Override
    public List<BackendResponseData.IPartType> getParts() {
        return Collections.nullToEmpty(parts);
    }

    @Override
    public String getAwdFrontAxleTransmissionNumber() {
        return this.awdFrontAxleTransmissionNumber;
    }

    @Override
    public String getAwdFrontAxleTransmissionObjectNumber() {
        return this.awdFrontAxleTransmissionObjectNumber;
    }

    @Override
    public String getTransferCaseSerialNo() {
        return this.transferCaseSerialNo;
    }

    @Override
    public String getTransferCaseObjectNo() {
        return this.transferCaseObjectNo;
    }

    @Override
    public String getSteeringNumber() {
        return this.steeringNumber;
    }

    @Override
    public String getSteeringObjectNumber() {
        return this.steeringObjectNumber;
    }

    @Override
    public String getFrameTypeIntegralSupportNumber() {
        return this.frameTypeIntegralSupportNumber;
    }

    @Override
    public String getFrameTypeIntegralSupportObjectNumber() {
        return this.frameTypeIntegralSupportObjectNumber;
    }

    @Override
    public String getLeftFrontAxleNumber() {
        return this.leftFrontAxleNumber;
    }

    @Override
    public String getRightFrontAxleNumber() {
        return this.rightFrontAxleNumber;
    }

    @Override
    public String getRearAxleNumber() {
        return this.rearAxleNumber;
    }

    @Override
    public String toString() {
        // Reads the fields directly rather than through the getters, so an empty instance prints
        // its lists as null; each list prints through its own toString, so the text grows with the
        // number of ECUs, parts and aggregates.
        return "GetExtendedVehicleInfoResponseImpl [fin=" + fin + ", vin=" + vin + ", ttz=" + ttz + ", series=" + series
                + ", plant=" + plant + ", carPackageReleaseId=" + carPackageReleaseId + ", ecus=" + ecus
                + ", equipmentCodes=" + equipmentCodes + ", vehicleMarkedAsLocked=" + vehicleMarkedAsLocked
                + ", vehicleInVedoc=" + vehicleInVedoc + ", certificateChainId=" + certificateChainId + ", aggregates="
                + aggregates + ", parts=" + parts + ", awdFrontAxleTransmissionNumber=" + awdFrontAxleTransmissionNumber
                + ", awdFrontAxleTransmissionObjectNumber=" + awdFrontAxleTransmissionObjectNumber + ", transferCaseSerialNo=" + transferCaseSerialNo
                + ", transferCaseObjectNo=" + transferCaseObjectNo + ", steeringNumber=" + steeringNumber + ", steeringObjectNumber=" + steeringObjectNumber
                + ", frameTypeIntegralSupportNumber=" + frameTypeIntegralSupportNumber + ", frameTypeIntegralSupportObjectNumber=" + frameTypeIntegralSupportObjectNumber
                + ", leftFrontAxleNumber=" + leftFrontAxleNumber + ", rightFrontAxleNumber=" + rightFrontAxleNumber + ", rearAxleNumber=" + rearAxleNumber + "]";
    }

}
