package com.ixtatia.ib.dasinterface.usecases.ascc.vehicleinfo;

import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesOthers;
import com.ixtatia.ib.common.services.backend.usecases.GetExtendedVehicleInfoConvenience;
import com.ixtatia.ib.dasinterface.DasProcessorService;
import com.ixtatia.ib.dasinterface.login.DasLogin;
import com.ixtatia.ib.dasinterface.usecases.ascc.AsccCommonDasUtil;
import com.ixtatia.ib.dasinterface.usecases.ascc.AsccErrorDasResponseUtil;
import com.ixtatia.ib.dasinterface.usecases.ascc.DASProcessorASCCUsecase;
import com.ixtatia.ib.dasinterface.usecases.ascc.IDASProcessoerAsccUsecase;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.exception.IbBackendExceptionBuilder;
import com.ixtatia.ib.infrastructure.backend.BackendCommons;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.google.common.base.Strings;

import java.util.List;

public class GetVehicleInfoDasProcessor extends
        DasProcessorService<GetVehicleInfoDasRequest, GetVehicleInfoDasResponse> {

  /**
   * Single use case constant that supplies the ASCC use case for response info and error
   * definitions, and the description for unexpected errors.
   */
  private static final IDASProcessoerAsccUsecase USECASE = DASProcessorASCCUsecase.GETEXTENDEDVEHICLEINFO;

  /**
   * The unique method inside (Template Pattern) for processing particular request and preparing
   * particular responses (implemented by derived classes).
   *
   * @param vehicleInfoDasRequest to process.
   * @param asccResponse supposed to be built for the particular request.
   */
  @Override
  protected void process(GetVehicleInfoDasRequest vehicleInfoDasRequest,
          GetVehicleInfoDasResponse asccResponse) {

    final DasLogin login = new DasLogin();
    // On a failed login the response is left as doLogin left it, and no backend call is made.
    boolean isSuccessLogin = login.doLogin(vehicleInfoDasRequest, asccResponse);
    if (!isSuccessLogin) {
      return;
    }

    // Every failure in the block, checked or runtime, becomes an error written into asccResponse.
    // Nothing propagates to the caller.
    try {
      //Execute usecase and get response
      BackendResponseData.GetExtendedVehicleInfoResponse response = asccGetExtendedVehicleInfo(vehicleInfoDasRequest);

      //Transfer ASCC response information
      AsccCommonDasUtil.transferAsccResponseInfo(asccResponse, response.getBackendInformation(),
              USECASE.getIbAsccUseCase());
      //Transfer Payload
      transferResponsePayload(asccResponse, response);

    } catch (IbBackendException e) {
      log.error("Failed to execute [Online] request of [" + GetVehicleInfoDasRequest.class
              .getSimpleName() + "]", e);

      //Prepare error response
      AsccErrorDasResponseUtil.prepareAsccError(asccResponse, e);
    } catch (RuntimeException e) {
      log.error("Unhandled Exception in %s", this.getClass().getName(), e);
      // Any runtime failure, including one from a missing ASCC setting, is reported as the generic
      // connection error DAS_IB_CONN_001 with the exception message.
      AsccErrorDasResponseUtil
              .prepareAsccError(asccResponse, 1,
                      1, IbErrorCodesOthers.DAS_IB_CONN_001.getCode(),
                      IbErrorCodesOthers.DAS_IB_CONN_001.getSource(), USECASE.getDescription(),
                      e.getMessage(), e);
    }
  }

  /**
   * Execute the use case [asccGetExtendedVehicleInfo] and return the result of execute method (invoke
   * backend request) as a response of type [GetExtendedVehicleInfoResponse] object;
   *
   * @param vehicleInfoDasRequest The DAS request that is initiate this backend request.
   * @return Response payload of type [GetExtendedVehicleInfoResponse] object.
   * @throws IbBackendException in case an error trough backend execution or in case of ASCC error.
   */
  private BackendResponseData.GetExtendedVehicleInfoResponse asccGetExtendedVehicleInfo(
          GetVehicleInfoDasRequest vehicleInfoDasRequest) throws IbBackendException {

    GetExtendedVehicleInfoConvenience requestConvenience = prepareRequest(vehicleInfoDasRequest);
    BackendResponseData.GetExtendedVehicleInfoResponse response = requestConvenience.execute();

    return response;
  }

  /**
   * Prepares the GetExtendedVehicleInfoConvenience object for usecase
   *
   * @param vehicleInfoDasRequest GetVehicle Information Request
   * @return GetExtendedVehicleInfoConvenience object
   */
  private GetExtendedVehicleInfoConvenience prepareRequest(
          GetVehicleInfoDasRequest vehicleInfoDasRequest) {
    // This value is passed unchanged as the vin of the backend request.
    String vin = vehicleInfoDasRequest.getFinOrVin();
    // The ASCC setting must be present. If it is null, the NullPointerException ends in the
    // runtime error branch of process.
    String actionCode = vehicleInfoDasRequest.getAsccSetting().getActionCode();
    String category = null;
    String series = null;
    String modelDesignation = null;
    // The vehicle filter is optional. Empty strings become null, so "" and null both reach the
    // backend as absent.
    if (vehicleInfoDasRequest.getVehicle() != null) {
      category = Strings.emptyToNull(vehicleInfoDasRequest.getVehicle().getCategory());
      series = Strings.emptyToNull(vehicleInfoDasRequest.getVehicle().getSeries());
      modelDesignation = Strings
              .emptyToNull(vehicleInfoDasRequest.getVehicle().getModelDesignation());
    }
    GetExtendedVehicleInfoConvenience getExtendedVehicleInfoConvenience = new GetExtendedVehicleInfoConvenience(
            vin, actionCode, category, series, modelDesignation, vehicleInfoDasRequest);
    return getExtendedVehicleInfoConvenience;
  }

  /**
   * Transfers the response payload
   *
   * @param vehicleInfoDasResponse get vehicle info response
   * @param payload backend response
   * @throws IbBackendException in case vehicle does not exist in VeDoc
   */
  private void transferResponsePayload(GetVehicleInfoDasResponse vehicleInfoDasResponse,
          BackendResponseData.GetExtendedVehicleInfoResponse payload) throws IbBackendException {

    //Set resource identifier.
    vehicleInfoDasResponse.setFinOrVin(payload.getFin());

    // The FIN is set before this check, so the E0029 error response still carries the identifier
    // the backend returned.
    if (!payload.isVehicleInVedoc()) {
      log.debug("Vehicle does not exist in VeDoc, cancel transfering [GetExtendedVehicleInfoResponseBO].");

      // Thrown rather than returned so process turns it into an ASCC error. No vehicle is set on
      // the response in this case.
      throw IbBackendExceptionBuilder
              .byDefinition(USECASE.getIbAsccUseCase(), BackendErrorCodeDefinition.E0029)
              .build();
    }

    // The vehicle must be attached before the ECU and equipment code transfers, because both reach
    // it through getVehicle().
    VehicleResponse dasVehicle = new VehicleResponse();
    vehicleInfoDasResponse.setVehicle(dasVehicle);

    //Transfer Vehicle's properties.
    dasVehicle.setFin(payload.getFin());
    dasVehicle.setVin(payload.getVin());
    dasVehicle.setTtz(payload.getTtz());
    dasVehicle.setMarkedAsLocked(payload.isVehicleMarkedAsLocked());

    //Transfer Vehicle's ECU list.
    transferVehicleEcuResponse(vehicleInfoDasResponse, payload);

    //Transfer Vehicle's Vehicle equipment codes.
    transferEquipmentCodes(vehicleInfoDasResponse, payload);
  }

  /**
   * Transfers the ECU response
   *
   * @param vehicleInfoDasResponse get vehicle info response
   * @param payload backend response
   */
  private void transferVehicleEcuResponse(GetVehicleInfoDasResponse vehicleInfoDasResponse,
          BackendResponseData.GetExtendedVehicleInfoResponse payload) {

    log.debug("Transfer ASCC vehicle EcuResponseType to DAS EcuResponse list object.");
    // Keeps the backend order of ECUs. Null entries are logged and skipped rather than added.
    for (BackendCommons.IEcuResponseType ecu : payload.getEcus()) {
      if (ecu != null) {
        EcuResponse dasEcuResponse = new EcuResponse();
        dasEcuResponse.setDiogenesName(ecu.getDiogenesName());
        dasEcuResponse.setHardwarePartNumber(ecu.getHardwarePartNumber());
        dasEcuResponse.setSerialNumber(ecu.getSerialNumber());
        //Transfer ECU scn list.
        transferVehicleEcuScn(ecu, dasEcuResponse);
        dasEcuResponse.setCvnIsMissing(ecu.isCvnIsMissing());
        //Transfer ECU scnPlant list.
        transferVehicleEcuScnPlant(ecu, dasEcuResponse);
        //Transfer ECU software response list.
        transferVehicleEcuSoftwareResponse(ecu, dasEcuResponse);

        // Added only after all fields and lists are filled.
        vehicleInfoDasResponse.getVehicle().getEcus().add(dasEcuResponse);
      } else {
        log.debug("Retrieve a [null] ECU value from list of: "
                + vehicleInfoDasResponse.getVehicle().getEcus());
      }
    }
  }

  /**
   * Transfers the SCN (Software Configuration Number) by ECU
   *
   * @param ecu IEcuResponseType
   * @param dasEcuResponse EcuResponse
   */
  private void transferVehicleEcuScn(BackendCommons.IEcuResponseType ecu, EcuResponse dasEcuResponse) {
    //Transfer ECU software configuration numbers.
    for (String scn : ecu.getScn()) {
      // Appends to any existing entries. A null source list throws and ends in the runtime error
      // branch.
      dasEcuResponse.getScn().add(scn);
    }
  }

  /**
   * Transfers the SCNPlant (Software Configuration Number) by ECU
   *
   * @param ecu IEcuResponseType
   * @param dasEcuResponse EcuResponse
   */
  private void transferVehicleEcuScnPlant(BackendCommons.IEcuResponseType ecu, EcuResponse dasEcuResponse) {
    //Transfer ECU software configuration numbers.
    for (String scnPlant : ecu.getScnPlant()) {
      // Same as for scn: appends in source order, one entry per backend value, duplicates kept.
      dasEcuResponse.getScnPlant().add(scnPlant);
    }

  }

  /**
   * Transfers the SoftwareResponse information by ECU
   *
   * @param ecu IEcuResponseType
   * @param dasEcuResponse EcuResponse
   */
  private void transferVehicleEcuSoftwareResponse(BackendCommons.IEcuResponseType ecu,
          EcuResponse dasEcuResponse) {
    //Transfer ECU software responses.
    log.debug(
            "Transfer ASCC SoftwareResponseType to DAS SoftwareResponse list object for Ecu ["
                    + dasEcuResponse.getDiogenesName() + "].");
    // One SoftwareResponse per backend entry, in backend order, with each value copied unchanged.
    for (BackendRequestData.ISoftwareResponseType software : ecu.getSoftwares()) {
      SoftwareResponse dasSoftwareResponse = new SoftwareResponse();
      dasSoftwareResponse.setPartNumber(software.getPartNumber());
      dasSoftwareResponse.setPriority(software.getPriority());
      dasSoftwareResponse.setZgs(software.getZgs());
      dasEcuResponse.getSoftwares().add(dasSoftwareResponse);
    }
  }

  /**
   * Transfers the equipment codes of GetVehicleInfo Response
   *
   * @param vehicleInfoDasResponse get vehicle info response
   * @param payload backend response
   */
  private void transferEquipmentCodes(GetVehicleInfoDasResponse vehicleInfoDasResponse,
          BackendResponseData.GetExtendedVehicleInfoResponse payload) {
    //Transfer all Vehicle's equipment codes.
    log.debug("Transfer ASCC VehicleResponseType equipment codes: " + payload.getEquipmentCodes()
            + " to DAS VehicleResponse equipment codes.");
    // Codes are appended to the list held by the vehicle, keeping the backend order and any
    // duplicates.
    List<DasEquipmentCode> dasEquipmentCodes = vehicleInfoDasResponse.getVehicle().getCodes();
    for (BackendResponseData.EquipmentCode equipmentCode : payload.getEquipmentCodes()) {
      dasEquipmentCodes.add(new DasEquipmentCode(equipmentCode.getCode(), equipmentCode.getCodeType(),
              equipmentCode.getSource()));
    }
  }

}
