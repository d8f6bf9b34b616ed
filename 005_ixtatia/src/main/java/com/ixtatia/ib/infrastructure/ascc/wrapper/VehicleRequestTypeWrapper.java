/*
 * Adapts a generated VehicleRequestType object to the BackendRequestData.IVehicleRequestType
 * interface, so callers can read and fill a vehicle request through that interface. Nearly every
 * method forwards one scalar property straight to the single instance held in objectToWrap. The
 * wrapper keeps no state of its own, so every change lands on that instance. Nested data is
 * handled differently: getters stream the underlying lists or object into newly built wrapper
 * objects, and the add and set methods cast the incoming interface value back to its concrete
 * wrapper to take out the bound object before storing it. getVehicleRequestType hands the filled
 * instance back out.
 */
package com.ixtatia.ib.infrastructure.ascc.wrapper;

import com.ixtatia.ascc.xmlBind.zbl_199.VehicleRequestType;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

import java.util.List;
import java.util.stream.Collectors;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Construction only stores a reference and copies nothing. Two wrappers built around the same
 * VehicleRequestType therefore see each other's changes.
 */
public class VehicleRequestTypeWrapper implements BackendRequestData.IVehicleRequestType {
    /**
     * This is the only state. Because it is final, a wrapper stays bound to one request object for
     * its whole lifetime, and every getter and setter reads or writes this instance.
     */
    private final VehicleRequestType objectToWrap;

    /**
     * Stores the given reference as is. A null argument is accepted here, but every later accessor
     * then throws NullPointerException.
     */
    public VehicleRequestTypeWrapper(final VehicleRequestType objectToWrap) {
        this.objectToWrap = objectToWrap;
    }

    /**
     * Starts from a new, empty VehicleRequestType, for building a request from scratch through the
     * setters and add methods.
     */
    public VehicleRequestTypeWrapper() {
        this(new VehicleRequestType());
    }
    
    /**
     * Returns the wrapped instance itself, so it reflects every setter and add call made so far
     * through this wrapper. It is not part of the interface, so a caller needs the concrete type
     * to unwrap.
     */
    public VehicleRequestType getVehicleRequestType() {
        return this.objectToWrap;
    }
    
    /**
     * This getter and the plain getters after it return the wrapped object's value unchanged, with
     * no defaulting or trimming. An unset property comes back as whatever the bound type holds for
     * it.
     */
    @Override
    public String getAdditionalEquipmentInfo() {
        return this.objectToWrap.getAdditionalEquipmentInfo();
    }

    @Override
    public String getAmgCountNumber() {
        return this.objectToWrap.getAmgCountNumber();
    }

    @Override
    public String getBodyNumber() {
        return this.objectToWrap.getBodyNumber();
    }

    @Override
    public String getCaesarNumber() {
        return this.objectToWrap.getCaesarNumber();
    }

    @Override
    public String getCertificateChainId() {
        return this.objectToWrap.getCertificateChainId();
    }

    @Override
    public String getCkdProductionNumber() {
        return this.objectToWrap.getCkdProductionNumber();
    }

    @Override
    public String getCocControlElement() {
        return this.objectToWrap.getCocControlElement();
    }

    @Override
    public String getCvBodyType() {
        return this.objectToWrap.getCvBodyType();
    }

    @Override
    public String getCvOptCodeInfo() {
        return this.objectToWrap.getCvOptCodeInfo();
    }

    @Override
    public String getCvRims() {
        return this.objectToWrap.getCvRims();
    }

    @Override
    public String getCvVehicleType() {
        return this.objectToWrap.getCvVehicleType();
    }

    @Override
    public String getDateOfTechnicalState() {
        return this.objectToWrap.getDateOfTechnicalState();
    }

    /**
     * Builds a new list on every call by wrapping each underlying equipment code in an
     * EquipmentCodeWrapper, so adding to or removing from the returned list does not change the
     * wrapped request. The raw List cast is needed because Java generics are invariant: a List of
     * EquipmentCodeWrapper is not a List of EquipmentCode, so this is an unchecked conversion. An
     * empty underlying list gives an empty result.
     */
    @Override
    public List<BackendResponseData.EquipmentCode> getEquipmentCodes() {
        return (List) this.objectToWrap.getEquipmentCodes().stream()
                .map(EquipmentCodeWrapper::new)
                .collect(Collectors.toList());
    }

    @Override
    public String getEtmCertificateChainId() {
        return this.objectToWrap.getEtmCertificateChainId();
    }

    @Override
    public String getExhaustSystem() {
        return this.objectToWrap.getExhaustSystem();
    }

    @Override
    public String getFin() {
        return this.objectToWrap.getFin();
    }

    @Override
    public String getFrontAxleLeftPc() {
        return this.objectToWrap.getFrontAxleLeftPc();
    }

    @Override
    public String getFrontAxleRightPc() {
        return this.objectToWrap.getFrontAxleRightPc();
    }

    @Override
    public String getFrontAxleTransmissionNo() {
        return this.objectToWrap.getFrontAxleTransmissionNo();
    }

    @Override
    public String getFrontAxleTransmissionObjNo() {
        return this.objectToWrap.getFrontAxleTransmissionObjNo();
    }

    @Override
    public String getHeater() {
        return this.objectToWrap.getHeater();
    }

    @Override
    public String getIntegralSupportNo() {
        return this.objectToWrap.getIntegralSupportNo();
    }

    @Override
    public String getIntegralSupportObjectNo() {
        return this.objectToWrap.getIntegralSupportObjectNo();
    }

    /**
     * Most date-like fields here, such as getShipmentDate and getTechnicalApprovalDate, are plain
     * strings. This one is an XMLGregorianCalendar and is passed through without conversion.
     */
    @Override
    public XMLGregorianCalendar getLastDiagnosticSession() {
        return this.objectToWrap.getLastDiagnosticSession();
    }

    @Override
    public String getLicencePlateNumber() {
        return this.objectToWrap.getLicencePlateNumber();
    }

    @Override
    public String getLights() {
        return this.objectToWrap.getLights();
    }

    @Override
    public String getModeOfShipment() {
        return this.objectToWrap.getModeOfShipment();
    }

    @Override
    public String getModelDesignation() {
        return this.objectToWrap.getModelDesignation();
    }

    @Override
    public String getMteOrderNumber() {
        return this.objectToWrap.getMteOrderNumber();
    }

    @Override
    public String getMteOrderer() {
        return this.objectToWrap.getMteOrderer();
    }

    @Override
    public String getNationalSalesType() {
        return this.objectToWrap.getNationalSalesType();
    }

    /**
     * Returns a boxed Long. When the wrapped value is null, unboxing the result into a long throws
     * NullPointerException.
     */
    @Override
    public Long getOperationalPerformance() {
        return this.objectToWrap.getOperationalPerformance();
    }

    @Override
    public String getOrderNumber() {
        return this.objectToWrap.getOrderNumber();
    }

    @Override
    public String getPallet() {
        return this.objectToWrap.getPallet();
    }

    @Override
    public String getPlant() {
        return this.objectToWrap.getPlant();
    }

    @Override
    public String getPowerTakeOff() {
        return this.objectToWrap.getPowerTakeOff();
    }

    @Override
    public String getProductionNumber() {
        return this.objectToWrap.getProductionNumber();
    }

    @Override
    public String getRearAxlePc() {
        return this.objectToWrap.getRearAxlePc();
    }

    @Override
    public String getRetarder() {
        return this.objectToWrap.getRetarder();
    }

    @Override
    public String getScratchResistantVarnish() {
        return this.objectToWrap.getScratchResistantVarnish();
    }

    @Override
    public String getSeries() {
        return this.objectToWrap.getSeries();
    }

    @Override
    public String getShipmentDate() {
        return this.objectToWrap.getShipmentDate();
    }

    @Override
    public String getSmallSeriesNumber() {
        return this.objectToWrap.getSmallSeriesNumber();
    }

    @Override
    public String getSpecialPlantText() {
        return this.objectToWrap.getSpecialPlantText();
    }

    @Override
    public String getStatus() {
        return this.objectToWrap.getStatus();
    }

    @Override
    public String getSteeringInfoId() {
        return this.objectToWrap.getSteeringInfoId();
    }

    @Override
    public String getSteeringInfoObjectNo() {
        return this.objectToWrap.getSteeringInfoObjectNo();
    }

    @Override
    public String getTechnicalApprovalDate() {
        return this.objectToWrap.getTechnicalApprovalDate();
    }

    @Override
    public String getTechnicalState() {
        return this.objectToWrap.getTechnicalState();
    }

    @Override
    public String getTire() {
        return this.objectToWrap.getTire();
    }

    @Override
    public String getTrailerHitch() {
        return this.objectToWrap.getTrailerHitch();
    }

    @Override
    public String getTransferCaseObjectNo() {
        return this.objectToWrap.getTransferCaseObjectNo();
    }

    @Override
    public String getTransferCaseSerialNo() {
        return this.objectToWrap.getTransferCaseSerialNo();
    }

    @Override
    public String getTtz() {
        return this.objectToWrap.getTtz();
    }

    @Override
    public String getUnit() {
        return this.objectToWrap.getUnit();
    }

    @Override
    public String getVin() {
        return this.objectToWrap.getVin();
    }

    @Override
    public String getWinch() {
        return this.objectToWrap.getWinch();
    }

    @Override
    public String getWindscreenTransmission() {
        return this.objectToWrap.getWindscreenTransmission();
    }

    @Override
    public String getWindscreenWiper() {
        return this.objectToWrap.getWindscreenWiper();
    }

    /**
     * This flag and the two after it are boxed Booleans. Test them with Boolean.TRUE.equals rather
     * than unboxing, since a null value throws on unboxing.
     */
    @Override
    public Boolean isFinStamping() {
        return this.objectToWrap.isFinStamping();
    }

    @Override
    public Boolean isLockIndicator() {
        return this.objectToWrap.isLockIndicator();
    }

    @Override
    public Boolean isProductLiabilityIndicator() {
        return this.objectToWrap.isProductLiabilityIndicator();
    }

    /**
     * Each setter writes straight into the wrapped object with no validation or conversion. Null
     * is passed through, and the new value is visible at once through getVehicleRequestType.
     */
    @Override
    public void setAdditionalEquipmentInfo(final String value) {
        this.objectToWrap.setAdditionalEquipmentInfo(value);
    }

    @Override
    public void setAmgCountNumber(final String value) {
        this.objectToWrap.setAmgCountNumber(value);
    }

    @Override
    public void setBodyNumber(final String value) {
        this.objectToWrap.setBodyNumber(value);
    }

    @Override
    public void setCaesarNumber(final String value) {
        this.objectToWrap.setCaesarNumber(value);
    }

    @Override
    public void setCertificateChainId(final String value) {
        this.objectToWrap.setCertificateChainId(value);
    }

    @Override
    public void setCkdProductionNumber(final String value) {
        this.objectToWrap.setCkdProductionNumber(value);
    }

    @Override
    public void setCocControlElement(final String value) {
        this.objectToWrap.setCocControlElement(value);
    }

    @Override
    public void setCvBodyType(final String value) {
        this.objectToWrap.setCvBodyType(value);
    }

    @Override
    public void setCvOptCodeInfo(final String value) {
        this.objectToWrap.setCvOptCodeInfo(value);
    }

    @Override
    public void setCvRims(final String value) {
        this.objectToWrap.setCvRims(value);
    }

    @Override
    public void setCvVehicleType(final String value) {
        this.objectToWrap.setCvVehicleType(value);
    }

    @Override
    public void setDateOfTechnicalState(final String value) {
        this.objectToWrap.setDateOfTechnicalState(value);
    }

    @Override
    public void setEtmCertificateChainId(final String value) {
        this.objectToWrap.setEtmCertificateChainId(value);
    }

    @Override
    public void setExhaustSystem(final String value) {
        this.objectToWrap.setExhaustSystem(value);
    }

    @Override
    public void setFin(final String value) {
        this.objectToWrap.setFin(value);
    }

    @Override
    public void setFinStamping(final Boolean value) {
        this.objectToWrap.setFinStamping(value);
    }

    @Override
    public void setFrontAxleLeftPc(final String value) {
        this.objectToWrap.setFrontAxleLeftPc(value);
    }

    @Override
    public void setFrontAxleRightPc(final String value) {
        this.objectToWrap.setFrontAxleRightPc(value);
    }

    @Override
    public void setFrontAxleTransmissionNo(final String value) {
        this.objectToWrap.setFrontAxleTransmissionNo(value);
    }

    @Override
    public void setFrontAxleTransmissionObjNo(final String value) {
        this.objectToWrap.setFrontAxleTransmissionObjNo(value);
    }

    @Override
    public void setHeater(final String value) {
        this.objectToWrap.setHeater(value);
    }

    @Override
    public void setIntegralSupportNo(final String value) {
        this.objectToWrap.setIntegralSupportNo(value);
    }

    @Override
    public void setIntegralSupportObjectNo(final String value) {
        this.objectToWrap.setIntegralSupportObjectNo(value);
    }

    /**
     * Stores the XMLGregorianCalendar instance as given; the wrapper does not normalise time zone
     * or precision.
     */
    @Override
    public void setLastDiagnosticSession(final XMLGregorianCalendar value) {
        this.objectToWrap.setLastDiagnosticSession(value);
    }

    @Override
    public void setLicencePlateNumber(final String value) {
        this.objectToWrap.setLicencePlateNumber(value);
    }

    @Override
    public void setLights(final String value) {
        this.objectToWrap.setLights(value);
    }

    @Override
    public void setLockIndicator(final Boolean value) {
        this.objectToWrap.setLockIndicator(value);
    }

    @Override
    public void setModeOfShipment(final String value) {
        this.objectToWrap.setModeOfShipment(value);
    }

    @Override
    public void setModelDesignation(final String value) {
        this.objectToWrap.setModelDesignation(value);
    }

    @Override
    public void setMteOrderNumber(final String value) {
        this.objectToWrap.setMteOrderNumber(value);
    }

    @Override
    public void setMteOrderer(final String value) {
        this.objectToWrap.setMteOrderer(value);
    }

    @Override
    public void setNationalSalesType(final String value) {
        this.objectToWrap.setNationalSalesType(value);
    }

    @Override
    public void setOperationalPerformance(final Long value) {
        this.objectToWrap.setOperationalPerformance(value);
    }

    @Override
    public void setOrderNumber(final String value) {
        this.objectToWrap.setOrderNumber(value);
    }

    @Override
    public void setPallet(final String value) {
        this.objectToWrap.setPallet(value);
    }

    @Override
    public void setPlant(final String value) {
        this.objectToWrap.setPlant(value);
    }

    @Override
    public void setPowerTakeOff(final String value) {
        this.objectToWrap.setPowerTakeOff(value);
    }

    @Override
    public void setProductLiabilityIndicator(final Boolean value) {
        this.objectToWrap.setProductLiabilityIndicator(value);
    }

    @Override
    public void setProductionNumber(final String value) {
        this.objectToWrap.setProductionNumber(value);
    }

    @Override
    public void setRearAxlePc(final String value) {
        this.objectToWrap.setRearAxlePc(value);
    }

    @Override
    public void setRetarder(final String value) {
        this.objectToWrap.setRetarder(value);
    }

    @Override
    public void setScratchResistantVarnish(final String value) {
        this.objectToWrap.setScratchResistantVarnish(value);
    }

    @Override
    public void setSeries(final String value) {
        this.objectToWrap.setSeries(value);
    }

    @Override
    public void setShipmentDate(final String value) {
        this.objectToWrap.setShipmentDate(value);
    }

    @Override
    public void setSmallSeriesNumber(final String value) {
        this.objectToWrap.setSmallSeriesNumber(value);
    }

    @Override
    public void setSpecialPlantText(final String value) {
        this.objectToWrap.setSpecialPlantText(value);
    }

    @Override
    public void setStatus(final String value) {
        this.objectToWrap.setStatus(value);
    }

    @Override
    public void setSteeringInfoId(final String value) {
        this.objectToWrap.setSteeringInfoId(value);
    }

    @Override
    public void setSteeringInfoObjectNo(final String value) {
        this.objectToWrap.setSteeringInfoObjectNo(value);
    }

    @Override
    public void setTechnicalApprovalDate(final String value) {
        this.objectToWrap.setTechnicalApprovalDate(value);
    }

    @Override
    public void setTechnicalState(final String value) {
        this.objectToWrap.setTechnicalState(value);
    }

    @Override
    public void setTire(final String value) {
        this.objectToWrap.setTire(value);
    }

    @Override
    public void setTrailerHitch(final String value) {
        this.objectToWrap.setTrailerHitch(value);
    }

    @Override
    public void setTransferCaseObjectNo(final String value) {
        this.objectToWrap.setTransferCaseObjectNo(value);
    }

    @Override
    public void setTransferCaseSerialNo(final String value) {
        this.objectToWrap.setTransferCaseSerialNo(value);
    }

    @Override
    public void setTtz(final String value) {
        this.objectToWrap.setTtz(value);
    }

    @Override
    public void setUnit(final String value) {
        this.objectToWrap.setUnit(value);
    }

    @Override
    public void setVin(final String value) {
        this.objectToWrap.setVin(value);
    }

    @Override
    public void setWinch(final String value) {
        this.objectToWrap.setWinch(value);
    }

    @Override
    public void setWindscreenTransmission(final String value) {
        this.objectToWrap.setWindscreenTransmission(value);
    }

    @Override
    public void setWindscreenWiper(final String value) {
        this.objectToWrap.setWindscreenWiper(value);
    }

    /**
     * Checks the underlying value first, so an absent release yields null rather than a wrapper
     * around null. Otherwise each call builds a new CarPackageReleaseWrapper, so two calls give
     * distinct wrapper objects. Compare their contents, not their references.
     */
    @Override
    public BackendRequestData.ICarPackageRelease getCarPackageRelease() {
        if (this.objectToWrap.getCarPackageRelease() == null) {
            return null;
        }
        return new CarPackageReleaseWrapper(this.objectToWrap.getCarPackageRelease());
    }

    /**
     * The value must be a CarPackageReleaseWrapper, because its bound object is taken out and
     * stored. Any other implementation of the interface throws ClassCastException. Null throws
     * NullPointerException, so this method cannot clear the release.
     */
    @Override
    public void setCarPackageRelease(final BackendRequestData.ICarPackageRelease value) {
        this.objectToWrap.setCarPackageRelease(
                ((CarPackageReleaseWrapper) value).getCarPackageRelease());
    }

    /**
     * The interface name VehicleEcus maps to the bound property ecus. Each element of the getEcus
     * list is wrapped in a VehicleEcuRequestTypeWrapper and collected into a new list, with the
     * same raw cast as getEquipmentCodes. Changing the returned list has no effect on the request;
     * use addVehicleEcuRequestType instead.
     */
    @Override
    public List<BackendRequestData.IVehicleEcuRequestType> getVehicleEcus() {
        return (List) this.objectToWrap.getEcus().stream()
                .map(VehicleEcuRequestTypeWrapper::new)
                .collect(Collectors.toList());
    }

    /**
     * Appends to the list returned by getEcus. The new ECU reaches the request only if that list
     * is the wrapped object's own list, which getVehicleEcus relies on too. The argument must be a
     * VehicleEcuRequestTypeWrapper or the cast throws ClassCastException. No duplicate check is
     * made here.
     */
    @Override
    public void addVehicleEcuRequestType(final BackendRequestData.IVehicleEcuRequestType value) {
        this.objectToWrap.getEcus().add(
                ((VehicleEcuRequestTypeWrapper) value).getVehicleEcuRequestType());
    }

    /**
     * Follows the same pattern as getVehicleEcus. It builds a new list of PartTypeWrapper objects
     * on each call, typed through a raw cast to the response-side IPartType interface. Edits to
     * the returned list do not reach the request.
     */
    @Override
    public List<BackendResponseData.IPartType> getParts() {
        return (List) this.objectToWrap.getParts().stream()
                .map(PartTypeWrapper::new).collect(Collectors.toList());
    }

    /**
     * Unwraps through PartTypeWrapper.getPartType and appends the part at the end of the
     * underlying list. A part from any other IPartType implementation throws ClassCastException.
     */
    @Override
    public void addPartType(final BackendResponseData.IPartType value) {
        this.objectToWrap.getParts().add(((PartTypeWrapper) value).getPartType());
    }

    /**
     * Returns a new list of FieldOrganisationTextTypeWrapper objects, one for each underlying text
     * entry, in the same order as the wrapped list.
     */
    @Override
    public List<BackendRequestData.IFieldOrganisationTextType> getFieldOrganisationText() {
        return (List) this.objectToWrap.getFieldOrganisationText().stream()
                .map(FieldOrganisationTextTypeWrapper::new)
                .collect(Collectors.toList());
    }

    /**
     * Mirrors the other add methods. The argument must be a FieldOrganisationTextTypeWrapper so
     * its bound text entry can be appended to the wrapped list. Any other implementation throws
     * ClassCastException, and null throws NullPointerException.
     */
    @Override
    public void addFieldOrganisationText(final BackendRequestData.IFieldOrganisationTextType fieldOrganisationTextType) {
        this.objectToWrap.getFieldOrganisationText().add(
                ((FieldOrganisationTextTypeWrapper) fieldOrganisationTextType).getFieldOrganisationTextType());
    }
}
