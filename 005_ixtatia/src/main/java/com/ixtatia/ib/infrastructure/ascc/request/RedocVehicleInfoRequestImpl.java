/*
 * Adapts a DoRedocVehicleInfoRequestBO to the BackendRequestData.RedocVehicleInfoRequest interface
 * by forwarding each accessor to the business object held by RedocBaseRequestWrapper. Callers
 * either wrap an existing service request and business object, or use the convenience constructor,
 * which creates empty ones and fills in the vehicle identifier, version and routing type. ECU
 * entries cross the boundary as EcuVehicleRequestTypeWrapper instances: adding unwraps them into
 * the business object's list, and reading wraps each stored entry anew.
 */
package com.ixtatia.ib.infrastructure.ascc.request;

import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.xmlBind.zbl_196.DoRedocVehicleInfoRequestBO;
import com.ixtatia.ascc.xmlBind.zbl_196.EnumRoutingType;
import com.ixtatia.ib.infrastructure.ascc.wrapper.EcuVehicleRequestTypeWrapper;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.stream.Collectors;

public class RedocVehicleInfoRequestImpl extends RedocBaseRequestWrapper<DoRedocVehicleInfoRequestBO>
  implements BackendRequestData.RedocVehicleInfoRequest {

  public RedocVehicleInfoRequestImpl(ServiceRequest<DoRedocVehicleInfoRequestBO> serviceRequest,
                                     DoRedocVehicleInfoRequestBO serviceRequestBO) {
    super(serviceRequest, serviceRequestBO);

  }


  /**
   * Delegates to the two-argument constructor first so getRequestBo() has a fresh business object
   * to fill; the vin argument is stored as the FIN-or-VIN field.
   */
  public RedocVehicleInfoRequestImpl(final String vin, final String version, final String routingType) {
    this(new ServiceRequest<>(), new DoRedocVehicleInfoRequestBO());

    this.getRequestBo().setFinOrVin(vin);
    setVersion(version);
    setRoutingType(routingType);
  }

  public DoRedocVehicleInfoRequestBO getServiceRequestBO() {
    return this.getRequestBo();
  }

  public Class<DoRedocVehicleInfoRequestBO> getServiceRequestBOType() {
    return DoRedocVehicleInfoRequestBO.class;
  }

  public void setVersion(String version) {
    this.getRequestBo().setVersion(version);
  }

  /**
   * The string goes through EnumRoutingType.fromValue, so the value passed must be one that enum
   * accepts.
   */
  public void setRoutingType(String type) {
    this.getRequestBo().setRoutingType(EnumRoutingType.fromValue(type));
  }

  /**
   * Only EcuVehicleRequestTypeWrapper instances are accepted; any other implementation of the
   * interface fails the cast with a ClassCastException. The unwrapped object is appended to the
   * list the business object returns from getEcus.
   */
  @Override
  public void addEcuVehicleRequestType(BackendRequestData.IEcuVehicleRequestType newEcuInstance) {
    this.getRequestBo().getEcus().add(((EcuVehicleRequestTypeWrapper) newEcuInstance).getEcuVehicleRequestType());
  }

  @Override
  public String getActionCode() {
    return this.getRequestBo().getActionCode();
  }

  @Override
  public String getCertificateChainId() {
    return this.getRequestBo().getCertificateChainId();
  }

  @Override
  public void setCertificateChainId(String certificateChainId) {
    this.getRequestBo().setCertificateChainId(certificateChainId);
  }

  /**
   * Builds a new wrapper per stored ECU on every call and returns an ImmutableList, so adding or
   * removing through the result throws; setters called on the returned wrappers still change the
   * stored ECU objects, since each wrapper holds the stored element itself.
   */
  @Override
  public ImmutableList<BackendRequestData.IEcuVehicleRequestType> getEcus() {
    List<BackendRequestData.IEcuVehicleRequestType> collect = this.getRequestBo()
      .getEcus()
      .stream()
      .map(EcuVehicleRequestTypeWrapper::new)
      .collect(Collectors.toList());

    return ImmutableList.copyOf(collect);
  }

  @Override
  public String getFinOrVin() {
    return this.getRequestBo().getFinOrVin();
  }

  @Override
  public String getCategory() {
    return this.getRequestBo().getCategory();
  }

  @Override
  public void setCategory(final String val) {
    this.getRequestBo().setCategory(val);
  }

  @Override
  public String getSeries() {
    return this.getRequestBo().getSeries();
  }

  @Override
  public void setSeries(final String val) {
    this.getRequestBo().setSeries(val);
  }

  @Override
  public String getModelDesignation() {
    return this.getRequestBo().getModelDesignation();
  }

  @Override
  public void setModelDesignation(final String val) {
    this.getRequestBo().setModelDesignation(val);
  }

}
