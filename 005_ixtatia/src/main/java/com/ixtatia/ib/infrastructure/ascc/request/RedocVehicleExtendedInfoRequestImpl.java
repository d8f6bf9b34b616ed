/*
 * Wraps a redoc vehicle extended-info request body so backend code can read and fill it through
 * the BackendRequestData interfaces. Plain fields pass straight through to the body, while
 * aggregates and the vehicle are exposed as wrapper objects. Every vehicle-part accessor goes
 * through getVehicle, which creates the vehicle section on first use. The String constructor
 * starts from an empty source request and presets identifier, version and routing type.
 */
package com.ixtatia.ib.infrastructure.ascc.request;

import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.xmlBind.zbl_199.DoRedocVehicleExtendedInfoRequestBO;
import com.ixtatia.ascc.xmlBind.zbl_199.EnumRoutingType;
import com.ixtatia.ascc.xmlBind.zbl_199.VehicleRequestType;
import com.ixtatia.ib.infrastructure.ascc.wrapper.AggregateRequestTypeWrapper;
import com.ixtatia.ib.infrastructure.ascc.wrapper.VehicleRequestTypeWrapper;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.stream.Collectors;

public class RedocVehicleExtendedInfoRequestImpl extends RedocBaseRequestWrapper<DoRedocVehicleExtendedInfoRequestBO> implements BackendRequestData.IDoRedocVehicleExtendedInfoRequestType {

    /**
     * Use this form to carry user, client, tracking and destination over from an existing request;
     * the body is taken as passed.
     */
    public RedocVehicleExtendedInfoRequestImpl(ServiceRequest<DoRedocVehicleExtendedInfoRequestBO> serviceRequest, DoRedocVehicleExtendedInfoRequestBO serviceRequestBO) {
        super(serviceRequest, serviceRequestBO);
    }

    public RedocVehicleExtendedInfoRequestImpl(String vin) {
        this(new ServiceRequest<>(), new DoRedocVehicleExtendedInfoRequestBO());
        final DoRedocVehicleExtendedInfoRequestBO requestBo = getRequestBo();
        requestBo.setFinOrVin(vin);
        // Version and routing type are the same for every request built through this constructor,
        // whatever the VIN.
        requestBo.setVersion("1.9.9");
        requestBo.setRoutingType(EnumRoutingType.fromValue("CAR"));
    }

    @Override
    public String getActionCode() {
        return getRequestBo().getActionCode();
    }
    
    @Override
    public String getCertificateChainId() {
        return getRequestBo().getCertificateChainId();
    }
    
    @Override
    public void setCertificateChainId(String certificateChainId) {
        getRequestBo().setCertificateChainId(certificateChainId);
    }
    
    @Override
    public void setFinOrVin(String value) {
        getRequestBo().setFinOrVin(value);
    }
    
    @Override
    public String getProductGroup() {
        return getRequestBo().getProductGroup();
    }


    public void setProductGroup(String value) {
        getRequestBo().setProductGroup(value);
    }


    @Override
    public String getBrand() {
        return getRequestBo().getBrand();
    }


    public void setBrand(String value) {
        getRequestBo().setBrand(value);
    }



    @Override
    public String getMaxSpeed() {
        return getRequestBo().getMaxSpeed();
    }


    @Override
    public void setMaxSpeed(String value) {
        getRequestBo().setMaxSpeed(value);
    }

    @Override
    public String getUnit() {
        return getRequestBo().getUnit();
    }


    @Override
    public void setUnit(String value) {
        getRequestBo().setUnit(value);
    }

    @Override
    public String getCaesarNumber() {
        return getRequestBo().getCaesarNumber();
    }


    @Override
    public void setCaesarNumber(String value) {
        getRequestBo().setCaesarNumber(value);
    }

    @Override
    public List<BackendRequestData.IAggregateRequestType> getAggregates() {
        // Builds a new wrapper per aggregate on each call and returns an immutable copy, so adding
        // to or removing from the returned list throws rather than changing the body; use the
        // addAggregateRequestType methods to add entries.
        final List<BackendRequestData.IAggregateRequestType> collect = getRequestBo().getAggregates()
                .stream()
                .map(AggregateRequestTypeWrapper::new)
                .collect(Collectors.toList());
        return ImmutableList.copyOf(collect);
    }

    @Override
    public void addAggregateRequestType(BackendRequestData.IAggregateRequestType newAggregateInstance) {
        // Works only with AggregateRequestTypeWrapper instances: any other implementation fails
        // the cast, and a null argument fails with a NullPointerException. The unwrapped aggregate
        // is appended to the body's list.
        getRequestBo().getAggregates().add(((AggregateRequestTypeWrapper) newAggregateInstance).getAggregateRequestType());
    }

    @Override
    public BackendRequestData.IVehicleRequestType getVehicle() {
        // Because of this lazy creation, even a read through this method, or through any
        // vehicle-part getter below, leaves an empty vehicle section in the body; each call
        // returns a new wrapper over the stored vehicle.
        if (getRequestBo().getVehicle() == null) {
            getRequestBo().setVehicle(new VehicleRequestType());
        }
        return new VehicleRequestTypeWrapper(getRequestBo().getVehicle());
    }


    public void setVehicle(BackendRequestData.IVehicleRequestType value) {
        // value must be a non-null VehicleRequestTypeWrapper; its vehicle replaces the body's
        // current one, including any parts set earlier through the vehicle-part setters.
        getRequestBo().setVehicle(((VehicleRequestTypeWrapper)value).getVehicleRequestType());
    }

    @Override
    public BackendRequestData.IAggregateRequestType addAggregateRequestType()  {
        final AggregateRequestTypeWrapper aggregateRequestTypeWrapper = new AggregateRequestTypeWrapper();
        getRequestBo().getAggregates().add(aggregateRequestTypeWrapper.getAggregateRequestType());
        return aggregateRequestTypeWrapper;
    }

    @Override
    public String getAwdTransferCaseSerialNumber() {
        // The vehicle-part accessors map onto differently named vehicle fields, for example
        // transfer case serial number to TransferCaseSerialNo and steering number to
        // SteeringInfoId; each get/set pair reads and writes the same field.
        return getVehicle().getTransferCaseSerialNo();
    }



    public void setAwdTransferCaseSerialNumber(String val) {
        getVehicle().setTransferCaseSerialNo(val);
    }

    @Override
    public String getTransferCaseObjectNumber() {
        return getVehicle().getTransferCaseObjectNo();
    }



    public void setTransferCaseObjectNumber(String val) {
        getVehicle().setTransferCaseObjectNo(val);
    }

    @Override
    public String getAwdFrontAxleTransmissionNumber() {
        return getVehicle().getFrontAxleTransmissionNo();
    }



    public void setAwdFrontAxleTransmissionNumber(String val) {
        getVehicle().setFrontAxleTransmissionNo(val);
    }

    @Override
    public String getAwdFrontAxleTransmissionObjectNumber() {
        return getVehicle().getFrontAxleTransmissionObjNo();
    }



    public void setAwdFrontAxleTransmissionObjectNumber(String val) {
        getVehicle().setFrontAxleTransmissionObjNo(val);
    }

    @Override
    public String getSteeringNumber() {
        return getVehicle().getSteeringInfoId();
    }



    public void setSteeringNumber(String val) {
        getVehicle().setSteeringInfoId(val);
    }


    @Override
    public String getSteeringObjectNumber() {
        return getVehicle().getSteeringInfoObjectNo();
    }



    public void setSteeringObjectNumber(String val) {
        getVehicle().setSteeringInfoObjectNo(val);
    }

    @Override
    public String getFrameTypeIntegralSupportNumber() {
        return getVehicle().getIntegralSupportNo();
    }



    public void setFrameTypeIntegralSupportNumber(String val) {
        getVehicle().setIntegralSupportNo(val);
    }

    @Override
    public String getFrameTypeIntegralSupportObjectNumber() {
        return getVehicle().getIntegralSupportObjectNo();
    }



    public void setFrameTypeIntegralSupportObjectNumber(String val) {
        getVehicle().setIntegralSupportObjectNo(val);
    }

    @Override
    public String getLeftFrontAxleNumber() {
        // The three axle numbers have no setters here and are read from the FrontAxleLeftPc,
        // FrontAxleRightPc and RearAxlePc fields; like the other getters they create an empty
        // vehicle if none is set yet.
        return getVehicle().getFrontAxleLeftPc();
    }

    @Override
    public String getRightFrontAxleNumber() {
        return getVehicle().getFrontAxleRightPc();
    }

    @Override
    public String getRearAxleNumber() {
        return getVehicle().getRearAxlePc();
    }
}
