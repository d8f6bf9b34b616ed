/*
 * Adapts a generated EcuVehicleRequestType to the BackendRequestData.IEcuVehicleRequestType
 * interface so request-building code works with interface types instead of the bound classes.
 * Scalar getters and setters read and write the wrapped object directly. Nested collections and
 * objects are handed out as fresh wrappers around the stored elements, and elements added or set
 * must be this package's own wrapper classes, which are unwrapped before storing. Navigation and
 * sums stay absent until a create method or setter installs one.
 */
package com.ixtatia.ib.infrastructure.ascc.wrapper;

import com.ixtatia.ascc.xmlBind.zbl_196.EcuVehicleRequestType;
import com.ixtatia.ascc.xmlBind.zbl_199.NavigationType;
import com.ixtatia.ascc.xmlBind.zbl_199.SumsType;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.stream.Collectors;

public class EcuVehicleRequestTypeWrapper implements BackendRequestData.IEcuVehicleRequestType {

  /**
   * The single instance every accessor reads and writes; getEcuVehicleRequestType hands out this
   * same instance rather than a copy.
   */
  private final EcuVehicleRequestType objectToWrap;

  public EcuVehicleRequestTypeWrapper(EcuVehicleRequestType objectToWrap) {
    this.objectToWrap = objectToWrap;
  }

  /**
   * Starts from a new, otherwise empty EcuVehicleRequestType with only the Diogenes name set.
   */
  public EcuVehicleRequestTypeWrapper(String diogenesName) {
    this(new EcuVehicleRequestType());
    this.objectToWrap.setDiogenesName(diogenesName);
  }

  public EcuVehicleRequestType getEcuVehicleRequestType() {
    return objectToWrap;
  }

  @Override
  public String getDiogenesName() {
    return objectToWrap.getDiogenesName();
  }

  @Override
  public String getHardwarePartNumber() {
    return objectToWrap.getHardwarePartNumber();
  }

  @Override
  public void setHardwarePartNumber(String val) {
    objectToWrap.setHardwarePartNumber(val);
  }

  /**
   * Creates a new SoftwareRequestTypeWrapper per stored software on each call and returns an
   * immutable copy; add or clear entries through addSoftware and clearSoftwares instead.
   */
  @Override
  public ImmutableList<BackendRequestData.ISoftwareRequestType> getSoftwares() {
    List<BackendRequestData.ISoftwareRequestType> collect = objectToWrap.getSoftwares()
      .stream()
      .map(SoftwareRequestTypeWrapper::new)
      .collect(Collectors.toList());

    return ImmutableList.copyOf(collect);
  }

  /**
   * The argument must be a SoftwareRequestTypeWrapper; its unwrapped object is appended to the
   * list the wrapped object returns from getSoftwares.
   */
  @Override
  public void addSoftware(BackendRequestData.ISoftwareRequestType newSoftwareInstance) {
    objectToWrap.getSoftwares().add(((SoftwareRequestTypeWrapper) newSoftwareInstance).getSoftwareRequestType());
  }

  @Override
  public void clearSoftwares() {
    objectToWrap.getSoftwares().clear();
  }

  @Override
  public void setSoftwaresDelta(Boolean bool) {
    objectToWrap.setSoftwaresDelta(bool);
  }

  /**
   * Returns the wrapped object's list itself, with no wrapping or copying here, unlike the other
   * list getters.
   */
  @Override
  public List<String> getScn() {
    return objectToWrap.getScn();
  }

  @Override
  public String getRefC() {
    return objectToWrap.getRefC();
  }

  @Override
  public String getCvn() {
    return objectToWrap.getCvn();
  }

  @Override
  public void setRefC(String val) {
    objectToWrap.setRefC(val);
  }

  @Override
  public void setCvn(String val) {
    objectToWrap.setCvn(val);
  }

  @Override
  public String getSerialNumber() {
    return objectToWrap.getSerialNumber();
  }

  @Override
  public String getVersion() {
    return objectToWrap.getVersion();
  }

  @Override
  public String getAssemblyDate() {
    return objectToWrap.getAssemblyDate();
  }

  @Override
  public void setVersion(String val) {
    objectToWrap.setVersion(val);
  }

  @Override
  public void setSerialNumber(String val) {
    objectToWrap.setSerialNumber(val);
  }

  @Override
  public void setAssemblyDate(String val) {
    objectToWrap.setAssemblyDate(val);
  }

  @Override
  public String getProvisioningCertificateId() {
    return objectToWrap.getProvisioningCertificateId();
  }

  /**
   * Returns null rather than an empty wrapper when no navigation is set, so callers check for null
   * or call createNavigation first; each call wraps the current object in a new
   * NavigationTypeWrapper.
   */
  @Override
  public BackendRequestData.INavigationType getNavigation() {
    if (objectToWrap.getNavigation() == null) {
      return null;
    }

    return new NavigationTypeWrapper(objectToWrap.getNavigation());
  }

  @Override
  public void setProvisioningCertificateId(String val) {
    objectToWrap.setProvisioningCertificateId(val);
  }

  /**
   * Replaces any existing navigation with a new, empty NavigationType.
   */
  @Override
  public void createNavigation() {
    objectToWrap.setNavigation(new NavigationType());
  }

  @Override
  public String getPin() {
    return objectToWrap.getPin();
  }

  @Override
  public void setPin(String val) {
    objectToWrap.setPin(val);
  }

  /**
   * Only UsageParameterTypeWrapper arguments are accepted; the unwrapped object goes into the ECU
   * parameter list that getEcuParameters reads.
   */
  @Override
  public void addUsageParameterType(BackendRequestData.IUsageParameterType val) {
    objectToWrap.getEcuParameters().add(((UsageParameterTypeWrapper) val).getUsageParameterType());
  }

  @Override
  public ImmutableList<BackendRequestData.IAdditionalComponentType> getAdditionalComponents() {
    List<BackendRequestData.IAdditionalComponentType> collect = objectToWrap.getAdditionalComponents()
      .stream()
      .map(AdditionalComponentTypeWrapper::new)
      .collect(Collectors.toList());

    return ImmutableList.copyOf(collect);
  }

  @Override
  public void addAdditionalComponent(BackendRequestData.IAdditionalComponentType val) {
    objectToWrap.getAdditionalComponents().add(((AdditionalComponentTypeWrapper) val).getAdditionalComponentType());
  }

  /**
   * Same contract as getNavigation: null when unset, otherwise a new SumsTypeWrapper over the
   * stored object.
   */
  @Override
  public BackendRequestData.ISumsType getSums() {
    if (objectToWrap.getSums() == null) {
      return null;
    }

    return new SumsTypeWrapper(objectToWrap.getSums());
  }

  @Override
  public void createSums() {
    objectToWrap.setSums(new SumsType());
  }

  @Override
  public String getHardwareZgs() {
    return objectToWrap.getHardwareZgs();
  }

  @Override
  public Boolean isSoftwaresDelta() {
    return objectToWrap.isSoftwaresDelta();
  }

  @Override
  public boolean isCreateEcuWithoutProductionData() {
    return objectToWrap.isCreateEcuWithoutProductionData();
  }

  @Override
  public void setHardwareZgs(String val) {
    objectToWrap.setHardwareZgs(val);
  }

  @Override
  public void setDiogenesName(String val) {
    objectToWrap.setDiogenesName(val);
  }

  @Override
  public void setCreateEcuWithoutProductionData(Boolean bool) {
    objectToWrap.setCreateEcuWithoutProductionData(bool);
  }

  @Override
  public Boolean isAdditionalComponentsDelta() {
    return objectToWrap.isAdditionalComponentsDelta();
  }

  @Override
  public void setAdditionalComponentsDelta(Boolean value) {
    objectToWrap.setAdditionalComponentsDelta(value);
  }

  /**
   * Returns a new mutable list built on each call, so adding to or removing from it does not
   * change the wrapped parameters; use addUsageParameterType for that.
   */
  @Override
  public List<BackendRequestData.IUsageParameterType> getEcuParameters() {
    return objectToWrap.getEcuParameters()
      .stream()
      .map(UsageParameterTypeWrapper::new)
      .collect(Collectors.toList());
  }

  /**
   * Only NavigationTypeWrapper values are accepted; a null argument throws NullPointerException
   * rather than clearing the navigation.
   */
  @Override
  public void setNavigation(BackendRequestData.INavigationType value) {
    objectToWrap.setNavigation(((NavigationTypeWrapper) value).getNavigationType());
  }

  @Override
  public void setSums(BackendRequestData.ISumsType value) {
    objectToWrap.setSums(((SumsTypeWrapper) value).getSumsType());
  }

  @Override
  public String getEtmPublicKey() {
    return objectToWrap.getEtmPublicKey();
  }

  @Override
  public void setEtmPublicKey(String value) {
    objectToWrap.setEtmPublicKey(value);
  }

}
