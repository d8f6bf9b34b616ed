/*
 * Adapts one bound VehicleResponseType to the backend interface IVehicleResponseType by forwarding
 * each getter and setter to that single wrapped instance. Plain values (strings, Booleans, Long,
 * the calendar and the list of paint codes) pass through unchanged. List getters whose elements
 * are bound objects build a new list on each call, wrapping every element in its matching wrapper
 * class. The two single nested objects are wrapped on read and unwrapped by a cast on write.
 * Writes go straight into the wrapped object, so its state is shared with whoever holds the
 * instance returned by getVehicleResponseType.
 */
package com.ixtatia.ib.infrastructure.ascc.wrapper;

import com.ixtatia.ascc.xmlBind.zbl_193.VehicleResponseType;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

import java.util.List;
import java.util.stream.Collectors;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * The only state is the wrapped reference, so two wrappers built around the same
 * VehicleResponseType see each other's writes at once.
 */
public class VehicleResponseTypeWrapper implements BackendRequestData.IVehicleResponseType {
    
    /**
     * Final, so a wrapper stays bound to one instance for its whole life; it is not checked for
     * null, so a null passed to the first constructor only surfaces as a NullPointerException on
     * the first accessor call.
     */
    private final VehicleResponseType objectToWrap;
    
    /**
     * Stores the given reference without copying it, so later changes made through the wrapper's
     * setters land in the caller's object.
     */
    public VehicleResponseTypeWrapper(VehicleResponseType objectToWrap) {
        this.objectToWrap = objectToWrap;
    }
    
    /**
     * Starts from a freshly constructed VehicleResponseType, for filling a vehicle record from
     * scratch through the setters below.
     */
    public VehicleResponseTypeWrapper() {
        objectToWrap = new VehicleResponseType();
    }
    
    /**
     * Hands back the same instance the wrapper writes into, not a copy; this is how the filled
     * bound object is taken out after the setters have run.
     */
    public VehicleResponseType getVehicleResponseType() {
        return this.objectToWrap;
    }
    
    /**
     * The plain getters from here on return the wrapped value exactly as the bound type holds it,
     * with no trimming, defaulting or conversion.
     */
    @Override
    public String getAdditionalEquipmentInfo() {
        return objectToWrap.getAdditionalEquipmentInfo();
    }
    
    @Override
    public String getAmgCountNumber() {
        return objectToWrap.getAmgCountNumber();
    }
    
    @Override
    public String getBodyNumber() {
        return objectToWrap.getBodyNumber();
    }
    
    @Override
    public String getCaesarNumber() {
        return objectToWrap.getCaesarNumber();
    }
    
    @Override
    public String getCertificateChainId() {
        return objectToWrap.getCertificateChainId();
    }
    
    @Override
    public String getCkdProductionNumber() {
        return objectToWrap.getCkdProductionNumber();
    }
    
    @Override
    public String getCocControlElement() {
        return objectToWrap.getCocControlElement();
    }
    
    @Override
    public String getCvBodyType() {
        return objectToWrap.getCvBodyType();
    }
    
    @Override
    public String getCvOptCodeInfo() {
        return objectToWrap.getCvOptCodeInfo();
    }
    
    @Override
    public String getCvRims() {
        return objectToWrap.getCvRims();
    }
    
    @Override
    public String getCvVehicleType() {
        return objectToWrap.getCvVehicleType();
    }
    
    @Override
    public String getDateOfTechnicalState() {
        return objectToWrap.getDateOfTechnicalState();
    }
    
    @Override
    public List<BackendResponseData.EquipmentCode> getEquipmentCodes() {
        // The raw List cast is needed because the stream yields a List of EquipmentCodeWrapper,
        // which Java generics will not accept as a List of BackendResponseData.EquipmentCode; the
        // cast compiles with an unchecked warning. Each call collects a new list, so adding to or
        // removing from the result never changes the wrapped list, and two calls return two
        // distinct lists.
        return (List) objectToWrap.getEquipmentCodes().stream()
                .map(EquipmentCodeWrapper::new)
                .collect(Collectors.toList());
    }
    
    @Override
    public String getExhaustSystem() {
        return objectToWrap.getExhaustSystem();
    }
    
    @Override 
    public List<BackendRequestData.IFieldOrganisationTextType> getFieldOrganisationText() {
        // Same mapping as for equipment codes, with FieldOrganisationTextTypeWrapper as the
        // element wrapper; a list of three bound entries gives a new list of three wrappers in the
        // same order.
        return (List) objectToWrap.getFieldOrganisationText().stream()
                .map(FieldOrganisationTextTypeWrapper::new)
                .collect(Collectors.toList());
    }
    
    @Override
    public String getFin() {
        return objectToWrap.getFin();
    }
    
    @Override
    public String getFrontAxleLeftPc() {
        return objectToWrap.getFrontAxleLeftPc();
    }
    
    @Override
    public String getFrontAxleRightPc() {
        return objectToWrap.getFrontAxleRightPc();
    }
    
    @Override
    public String getFrontAxleTransmissionNo() {
        return objectToWrap.getFrontAxleTransmissionNo();
    }
    
    @Override
    public String getFrontAxleTransmissionObjNo() {
        return objectToWrap.getFrontAxleTransmissionObjNo();
    }
    
    @Override
    public String getHeater() {
        return objectToWrap.getHeater();
    }
    
    @Override
    public String getIntegralSupportNo() {
        return objectToWrap.getIntegralSupportNo();
    }
    
    @Override
    public String getIntegralSupportObjectNo() {
        return objectToWrap.getIntegralSupportObjectNo();
    }
    
    @Override
    public List<BackendRequestData.IInteriorEquipmentType> getInteriorEquipments() {
        // Builds a new list on every call, so callers that read it in a loop should keep one
        // result rather than call this repeatedly.
        return (List) objectToWrap.getInteriorEquipments().stream()
                .map(InteriorEquipmentTypeWrapper::new)
                .collect(Collectors.toList());
    }
    
    @Override
    public XMLGregorianCalendar getLastDiagnosticSession() {
        // XMLGregorianCalendar is mutable and is returned without a copy, so changing the returned
        // calendar changes the wrapped object's value too.
        return objectToWrap.getLastDiagnosticSession();
    }
    
    @Override
    public String getLicencePlateNumber() {
        return objectToWrap.getLicencePlateNumber();
    }
    
    @Override
    public String getLights() {
        return objectToWrap.getLights();
    }
    
    @Override 
    public List<BackendRequestData.IMapVersionType> getMapVersion() {
        // Stream order is kept, so the Nth map version wrapper corresponds to the Nth entry of the
        // bound list.
        return (List) objectToWrap.getMapVersion().stream()
                .map(MapVersionTypeWrapper::new)
                .collect(Collectors.toList());
    }
    
    @Override
    public String getMaxSpeed() {
        return objectToWrap.getMaxSpeed();
    }
    
    @Override
    public String getModeOfShipment() {
        return objectToWrap.getModeOfShipment();
    }
    
    @Override
    public String getModelDesignation() {
        return objectToWrap.getModelDesignation();
    }
    
    @Override
    public String getMteOrderNumber() {
        return objectToWrap.getMteOrderNumber();
    }
    
    @Override
    public String getMteOrderer() {
        return objectToWrap.getMteOrderer();
    }
    
    @Override
    public String getNationalSalesType() {
        return objectToWrap.getNationalSalesType();
    }
    
    /**
     * A new NavigationSystemTypeWrapper is made on each call, so two results are never the same
     * object even though they wrap the same data; setNavigationSystem accepts such a wrapper back.
     */
    @Override
    public BackendRequestData.INavigationSystemType getNavigationSystem() {
        return new NavigationSystemTypeWrapper(objectToWrap.getNavigationSystem());
    }
    
    @Override
    public Long getOperationalPerformance() {
        return objectToWrap.getOperationalPerformance();
    }
    
    @Override
    public String getOrderNumber() {
        return objectToWrap.getOrderNumber();
    }
    
    @Override
    public List<BackendRequestData.IPaintType> getPaint() {
        // As with the other list getters, only the list is new; the raw cast lets the wrapper list
        // stand in for the interface element type.
        return (List) objectToWrap.getPaint().stream()
                .map(PaintTypeWrapper::new)
                .collect(Collectors.toList());
    }
    
    /**
     * Returned without mapping because the elements are already Strings; whatever list the bound
     * type returns reaches the caller as is, unlike the wrapped lists above.
     */
    @Override
    public List<String> getPaintCodes() {
        return objectToWrap.getPaintCodes();
    }
    
    @Override
    public String getPallet() {
        return objectToWrap.getPallet();
    }
    
    @Override
    public List<BackendResponseData.IPartType> getParts() {
        // The element type comes from BackendResponseData rather than BackendRequestData, matching
        // the interface method this overrides.
        return (List) objectToWrap.getParts().stream()
                .map(PartTypeWrapper::new)
                .collect(Collectors.toList());
    }
    
    @Override
    public String getPlant() {
        return objectToWrap.getPlant();
    }
    
    @Override
    public String getPowerTakeOff() {
        return objectToWrap.getPowerTakeOff();
    }
    
    @Override
    public String getProductionNumber() {
        return objectToWrap.getProductionNumber();
    }
    
    @Override
    public String getRearAxlePc() {
        return objectToWrap.getRearAxlePc();
    }
    
    @Override
    public String getRetarder() {
        return objectToWrap.getRetarder();
    }
    
    @Override
    public List<BackendRequestData.ISalesCountryType> getSalesCountries() {
        // Sales countries are mapped through SalesCountryTypeWrapper one to one; an empty bound
        // list gives an empty result list.
        return (List) objectToWrap.getSalesCountries().stream()
                .map(SalesCountryTypeWrapper::new)
                .collect(Collectors.toList());
    }
    
    @Override
    public String getScratchResistantVarnish() {
        return objectToWrap.getScratchResistantVarnish();
    }
    
    @Override
    public String getSeries() {
        return objectToWrap.getSeries();
    }
    
    @Override
    public String getShipmentDate() {
        return objectToWrap.getShipmentDate();
    }
    
    @Override
    public String getSmallSeriesNumber() {
        return objectToWrap.getSmallSeriesNumber();
    }
    
    @Override
    public String getSpecialPlantText() {
        return objectToWrap.getSpecialPlantText();
    }
    
    @Override
    public String getStatus() {
        return objectToWrap.getStatus();
    }
    
    @Override
    public String getSteeringInfoId() {
        return objectToWrap.getSteeringInfoId();
    }
    
    @Override
    public String getSteeringInfoObjectNo() {
        return objectToWrap.getSteeringInfoObjectNo();
    }
    
    @Override
    public String getTechnicalApprovalDate() {
        return objectToWrap.getTechnicalApprovalDate();
    }
    
    /**
     * Like getNavigationSystem, this wraps on every call; the wrapper can be passed back to
     * setTechnicalData, which unwraps it again.
     */
    @Override
    public BackendRequestData.ITechnicalDataType getTechnicalData() {
        return new TechnicalDataTypeWrapper(objectToWrap.getTechnicalData());
    }
    
    @Override
    public String getTechnicalState() {
        return objectToWrap.getTechnicalState();
    }
    
    @Override
    public String getTire() {
        return objectToWrap.getTire();
    }
    
    @Override
    public String getTrailerHitch() {
        return objectToWrap.getTrailerHitch();
    }
    
    @Override
    public String getTransferCaseObjectNo() {
        return objectToWrap.getTransferCaseObjectNo();
    }
    
    @Override
    public String getTransferCaseSerialNo() {
        return objectToWrap.getTransferCaseSerialNo();
    }
    
    @Override
    public String getTtz() {
        return objectToWrap.getTtz();
    }
    
    @Override
    public String getUnit() {
        return objectToWrap.getUnit();
    }
    
    @Override
    public String getVin() {
        return objectToWrap.getVin();
    }
    
    @Override
    public List<BackendRequestData.IVpdType> getVpd() {
        // The last of the list getters; like the others it returns a new list of VpdTypeWrapper
        // elements in source order.
        return (List) objectToWrap.getVpd().stream()
                .map(VpdTypeWrapper::new)
                .collect(Collectors.toList());
    }
    
    @Override
    public String getWinch() {
        return objectToWrap.getWinch();
    }
    
    @Override
    public String getWindscreenTransmission() {
        return objectToWrap.getWindscreenTransmission();
    }
    
    @Override
    public String getWindscreenWiper() {
        return objectToWrap.getWindscreenWiper();
    }
    
    /**
     * The return type is Boolean rather than boolean, so null is possible and callers that unbox
     * the flags from the three is accessors must check first.
     */
    @Override
    public Boolean isFinStamping() {
        return objectToWrap.isFinStamping();
    }
    
    @Override
    public Boolean isLockIndicator() {
        return objectToWrap.isLockIndicator();
    }
    
    @Override
    public Boolean isProductLiabilityIndicator() {
        return objectToWrap.isProductLiabilityIndicator();
    }
    
    /**
     * The setters from here on write straight into the wrapped object with no validation, trimming
     * or conversion; a null value is passed on as is.
     */
    @Override
    public void setAdditionalEquipmentInfo(String value) {
        objectToWrap.setAdditionalEquipmentInfo(value);
    }
    
    @Override
    public void setAmgCountNumber(String value) {
        objectToWrap.setAmgCountNumber(value);
    }
    
    @Override
    public void setBodyNumber(String value) {
        objectToWrap.setBodyNumber(value);
    }
    
    @Override
    public void setCaesarNumber(String value) {
        objectToWrap.setCaesarNumber(value);
    }
    
    @Override
    public void setCertificateChainId(String value) {
        objectToWrap.setCertificateChainId(value);
    }
    
    @Override
    public void setCkdProductionNumber(String value) {
        objectToWrap.setCkdProductionNumber(value);
    }
    
    @Override
    public void setCocControlElement(String value) {
        objectToWrap.setCocControlElement(value);
    }
    
    @Override
    public void setCvBodyType(String value) {
        objectToWrap.setCvBodyType(value);
    }
    
    @Override
    public void setCvOptCodeInfo(String value) {
        objectToWrap.setCvOptCodeInfo(value);
    }
    
    @Override
    public void setCvRims(String value) {
        objectToWrap.setCvRims(value);
    }
    
    @Override
    public void setCvVehicleType(String value) {
        objectToWrap.setCvVehicleType(value);
    }
    
    @Override
    public void setDateOfTechnicalState(String value) {
        objectToWrap.setDateOfTechnicalState(value);
    }
    
    @Override
    public void setExhaustSystem(String value) {
        objectToWrap.setExhaustSystem(value);
    }
    
    @Override
    public void setFin(String value) {
        objectToWrap.setFin(value);
    }
    
    /**
     * The Boolean flag setters sit in alphabetical order among the string setters rather than next
     * to their is accessors.
     */
    @Override
    public void setFinStamping(Boolean value) {
        objectToWrap.setFinStamping(value);
    }
    
    @Override
    public void setFrontAxleLeftPc(String value) {
        objectToWrap.setFrontAxleLeftPc(value);
    }
    
    @Override
    public void setFrontAxleRightPc(String value) {
        objectToWrap.setFrontAxleRightPc(value);
    }
    
    @Override
    public void setFrontAxleTransmissionNo(String value) {
        objectToWrap.setFrontAxleTransmissionNo(value);
    }
    
    @Override
    public void setFrontAxleTransmissionObjNo(String value) {
        objectToWrap.setFrontAxleTransmissionObjNo(value);
    }
    
    @Override
    public void setHeater(String value) {
        objectToWrap.setHeater(value);
    }
    
    @Override
    public void setIntegralSupportNo(String value) {
        objectToWrap.setIntegralSupportNo(value);
    }
    
    @Override
    public void setIntegralSupportObjectNo(String value) {
        objectToWrap.setIntegralSupportObjectNo(value);
    }
    
    /**
     * The calendar is stored by reference, so changing it afterwards through the caller's variable
     * also changes the wrapped value.
     */
    @Override
    public void setLastDiagnosticSession(XMLGregorianCalendar value) {
        objectToWrap.setLastDiagnosticSession(value);
    }
    
    @Override
    public void setLicencePlateNumber(String value) {
        objectToWrap.setLicencePlateNumber(value);
    }
    
    @Override
    public void setLights(String value) {
        objectToWrap.setLights(value);
    }
    
    @Override
    public void setLockIndicator(Boolean value) {
        objectToWrap.setLockIndicator(value);
    }
    
    @Override
    public void setMaxSpeed(String value) {
        objectToWrap.setMaxSpeed(value);
    }
    
    @Override
    public void setModeOfShipment(String value) {
        objectToWrap.setModeOfShipment(value);
    }
    
    @Override
    public void setModelDesignation(String value) {
        objectToWrap.setModelDesignation(value);
    }
    
    @Override
    public void setMteOrderNumber(String value) {
        objectToWrap.setMteOrderNumber(value);
    }
    
    @Override
    public void setMteOrderer(String value) {
        objectToWrap.setMteOrderer(value);
    }
    
    @Override
    public void setNationalSalesType(String value) {
        objectToWrap.setNationalSalesType(value);
    }
    
    /**
     * Takes a boxed Long to match getOperationalPerformance, so null can be passed through as well
     * as a number.
     */
    @Override
    public void setOperationalPerformance(Long value) {
        objectToWrap.setOperationalPerformance(value);
    }
    
    @Override
    public void setOrderNumber(String value) {
        objectToWrap.setOrderNumber(value);
    }
    
    @Override
    public void setPallet(String value) {
        objectToWrap.setPallet(value);
    }
    
    @Override
    public void setPlant(String value) {
        objectToWrap.setPlant(value);
    }
    
    @Override
    public void setPowerTakeOff(String value) {
        objectToWrap.setPowerTakeOff(value);
    }
    
    /**
     * Mirrors isProductLiabilityIndicator; the value round-trips unchanged through the wrapped
     * object.
     */
    @Override
    public void setProductLiabilityIndicator(Boolean value) {
        objectToWrap.setProductLiabilityIndicator(value);
    }
    
    @Override
    public void setProductionNumber(String value) {
        objectToWrap.setProductionNumber(value);
    }
    
    @Override
    public void setRearAxlePc(String value) {
        objectToWrap.setRearAxlePc(value);
    }
    
    @Override
    public void setRetarder(String value) {
        objectToWrap.setRetarder(value);
    }
    
    @Override
    public void setScratchResistantVarnish(String value) {
        objectToWrap.setScratchResistantVarnish(value);
    }
    
    @Override
    public void setSeries(String value) {
        objectToWrap.setSeries(value);
    }
    
    @Override
    public void setShipmentDate(String value) {
        objectToWrap.setShipmentDate(value);
    }
    
    @Override
    public void setSmallSeriesNumber(String value) {
        objectToWrap.setSmallSeriesNumber(value);
    }
    
    @Override
    public void setSpecialPlantText(String value) {
        objectToWrap.setSpecialPlantText(value);
    }
    
    @Override
    public void setStatus(String value) {
        objectToWrap.setStatus(value);
    }
    
    @Override
    public void setSteeringInfoId(String value) {
        objectToWrap.setSteeringInfoId(value);
    }
    
    @Override
    public void setSteeringInfoObjectNo(String value) {
        objectToWrap.setSteeringInfoObjectNo(value);
    }
    
    @Override
    public void setTechnicalApprovalDate(String value) {
        objectToWrap.setTechnicalApprovalDate(value);
    }
    
    /**
     * Only scalar fields get setters here; the list fields and the two nested objects are handled
     * differently.
     */
    @Override
    public void setTechnicalState(String value) {
        objectToWrap.setTechnicalState(value);
    }
    
    @Override
    public void setTire(String value) {
        objectToWrap.setTire(value);
    }
    
    @Override
    public void setTrailerHitch(String value) {
        objectToWrap.setTrailerHitch(value);
    }
    
    @Override
    public void setTransferCaseObjectNo(String value) {
        objectToWrap.setTransferCaseObjectNo(value);
    }
    
    @Override
    public void setTransferCaseSerialNo(String value) {
        objectToWrap.setTransferCaseSerialNo(value);
    }
    
    @Override
    public void setTtz(String value) {
        objectToWrap.setTtz(value);
    }
    
    @Override
    public void setUnit(String value) {
        objectToWrap.setUnit(value);
    }
    
    /**
     * Sets only the vin field; the fin field has its own setter and neither one copies into the
     * other.
     */
    @Override
    public void setVin(String value) {
        objectToWrap.setVin(value);
    }
    
    @Override
    public void setWinch(String value) {
        objectToWrap.setWinch(value);
    }
    
    @Override
    public void setWindscreenTransmission(String value) {
        objectToWrap.setWindscreenTransmission(value);
    }
    
    @Override
    public void setWindscreenWiper(String value) {
        objectToWrap.setWindscreenWiper(value);
    }
    
    /**
     * Only a TechnicalDataTypeWrapper is accepted: any other implementation of ITechnicalDataType
     * fails the cast with a ClassCastException. A null value passes the cast but then fails with a
     * NullPointerException when getTechnicalDataType is called on it.
     */
    @Override
    public void setTechnicalData(BackendRequestData.ITechnicalDataType value) {
        // Unwrapping stores the bound TechnicalDataType itself, so a wrapper taken from
        // getTechnicalData on one VehicleResponseTypeWrapper and set here makes both vehicles
        // share that one nested object.
        objectToWrap.setTechnicalData(((TechnicalDataTypeWrapper) value).getTechnicalDataType());
    }
    
    /**
     * Same rule as setTechnicalData: the value must be a NavigationSystemTypeWrapper, and a null
     * value fails on the unwrap call rather than clearing the field.
     */
    @Override
    public void setNavigationSystem(BackendRequestData.INavigationSystemType value) {
        objectToWrap.setNavigationSystem(((NavigationSystemTypeWrapper) value).getNavigationSystemType());
    }
    
}
