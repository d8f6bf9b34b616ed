/*
 * Implements the redocumentation backend service on top of one shared ASCC online client. The two
 * immobilizer operations each build a typed definition from the request data and pass it to a
 * generic executor, which either executes the request or stores it in a cache, depending on a
 * flag. doRedoc sends an already built service request synchronously and hands the response to
 * RedocImplContext for validation. It converts ASCC exceptions into backend exceptions. The two
 * lookup methods search for an existing redoc service job by VIN, one of them also by diogenes
 * name, and wrap any match as an extended-info request.
 */
package com.ixtatia.ib.infrastructure.ascc.impl;

import com.ixtatia.ascc.client.IAsccOnline;
import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ascc.xmlBind.zbl_199.DoRedocVehicleExtendedInfoRequestBO;
import com.ixtatia.ib.infrastructure.ascc.ExistingAsccServiceJobTreatment;
import com.ixtatia.ib.infrastructure.ascc.definition.impl.RedocImmobilizerCodeDefinition;
import com.ixtatia.ib.infrastructure.ascc.definition.impl.RedocImmobilizerKeyIDEDefinition;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccLayerExceptionBuilder;
import com.ixtatia.ib.infrastructure.ascc.executor.RedocExecutor;
import com.ixtatia.ib.infrastructure.ascc.executor.impl.RedocExecutorImpl;
import com.ixtatia.ib.infrastructure.ascc.request.RedocBaseRequestWrapper;
import com.ixtatia.ib.infrastructure.ascc.request.RedocVehicleExtendedInfoRequestImpl;
import com.ixtatia.ib.infrastructure.ascc.response.RedocImmobilizerCodeResponseImpl;
import com.ixtatia.ib.infrastructure.ascc.response.RedocImmobilizerKeyIDEResponseImpl;
import com.ixtatia.ib.infrastructure.backend.BackendCommons;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.ServiceJobExtractionMode;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.ixtatia.ib.infrastructure.backend.exception.BackendException;
import com.ixtatia.ib.infrastructure.backend.service.Redocumentation;

import java.util.Optional;

/**
 * The injected client is the only field, and every method creates fresh helper objects for each
 * call.
 */
public class RedocImpl implements Redocumentation {

  private final IAsccOnline asccOnline;

  public RedocImpl(IAsccOnline asccOnline) {
    this.asccOnline = asccOnline;
  }

  @Override
  public RedocImmobilizerCodeResponseImpl immobilizerRedocCode(
      BackendRequestData.RedocImmobilizerCodeRequestData requestData, boolean storeInCache)
      throws BackendException {
    // A new executor is built for each call and binds the code definition made from requestData to
    // the shared client. The executor's type parameter fixes the response type that is returned.
    RedocExecutor<RedocImmobilizerCodeResponseImpl> redocExecutor =
        new RedocExecutorImpl<>(new RedocImmobilizerCodeDefinition(requestData), asccOnline);
    RedocImmobilizerCodeResponseImpl response;
    // A true storeInCache selects storeInCache() instead of execute(). Both paths return the same
    // response type to the caller.
    if (storeInCache) {
      response = redocExecutor.storeInCache();
    } else {
      response = redocExecutor.execute();
    }
    return response;
  }

  @Override
  public RedocImmobilizerKeyIDEResponseImpl immobilizerRedocKeyIde(
      BackendRequestData.RedocImmobilizerKeyIDERequestData requestData, boolean storeInCache)
      throws BackendException {
    // This follows the same pattern as the immobilizer code path and differs only in the
    // definition and the response type.
    RedocExecutor<RedocImmobilizerKeyIDEResponseImpl> redocExecutorImpl =
        new RedocExecutorImpl<>(new RedocImmobilizerKeyIDEDefinition(requestData), asccOnline);
    RedocImmobilizerKeyIDEResponseImpl response;
    if (storeInCache) {
      response = redocExecutorImpl.storeInCache();
    } else {
      response = redocExecutorImpl.execute();
    }
    return response;
  }

  @Override
  public void doRedoc(BackendCommons.ServiceRequestWrapper serviceRequestWrapper, Usecase usecase)
      throws BackendException {
    try {
      // The cast requires callers to pass a RedocBaseRequestWrapper. Any other
      // ServiceRequestWrapper fails with a ClassCastException, which the catch below does not
      // handle.
      final RedocBaseRequestWrapper<?> requestDataWrapper =
          (RedocBaseRequestWrapper<?>) serviceRequestWrapper;
      final ServiceRequest<?> serviceRequest = requestDataWrapper.getServiceRequest();

      // This is a blocking call, and nothing checks its result here. A null or failed response is
      // detected by RedocImplContext on the next lines.
      final ServiceResponse<IServiceFunction> serviceResponse =
          asccOnline.doRedocSynchron(serviceRequest);

      RedocImplContext redocImplContext = new RedocImplContext();
      // Throws a BackendException for a null response, for a non-zero state, or for a zero state
      // that still carries message data. Returning normally means none of these cases was found.
      redocImplContext.throwExceptionIfResponseIncomplete(serviceResponse, usecase);
    } catch (final AsccException e) {
      // Only an AsccException from the client is converted here. A BackendException thrown by the
      // response check propagates unchanged.
      throw AsccLayerExceptionBuilder.byThrowable(null, e).build();
    }
  }

  @Override
  public Optional<BackendRequestData.IDoRedocVehicleExtendedInfoRequestType> getRedocVehicleExtendedInfoRequest(
      String vin, String diogenesName, ServiceJobExtractionMode serviceJobExtractionMode) {

    // The extraction mode is handed to the job search, which uses the shared client to look for an
    // existing redoc service job.
    ExistingAsccServiceJobTreatment existingAsccServiceJobTreatment =
        new ExistingAsccServiceJobTreatment(asccOnline, serviceJobExtractionMode);

    // A null from the search means no matching job was found. That case becomes an empty Optional,
    // not an exception.
    ServiceRequest<DoRedocVehicleExtendedInfoRequestBO> serviceRequest =
        existingAsccServiceJobTreatment.searchExistingRedocServiceJob(vin, diogenesName);

    Optional<BackendRequestData.IDoRedocVehicleExtendedInfoRequestType> result;
    if (serviceRequest != null) {
      DoRedocVehicleExtendedInfoRequestBO serviceRequestBO =
          (DoRedocVehicleExtendedInfoRequestBO) serviceRequest.getServiceRequestBO();

      RedocVehicleExtendedInfoRequestImpl request =
          new RedocVehicleExtendedInfoRequestImpl(serviceRequest, serviceRequestBO);
      // Wrapping a freshly constructed object with ofNullable always yields a present Optional.
      result = Optional.ofNullable(request);
    } else {
      result = Optional.empty();
    }

    return result;
  }

  @Override
  public Optional<BackendRequestData.IDoRedocVehicleExtendedInfoRequestType> getRedocVehicleExtendedInfoRequest(
      String vin, ServiceJobExtractionMode serviceJobExtractionMode) {

    ExistingAsccServiceJobTreatment existingAsccServiceJobTreatment =
        new ExistingAsccServiceJobTreatment(asccOnline, serviceJobExtractionMode);

    // Identical to the overload above, except that the search uses the VIN alone, without a
    // diogenes name.
    ServiceRequest<DoRedocVehicleExtendedInfoRequestBO> serviceRequest =
        existingAsccServiceJobTreatment.searchExistingRedocServiceJob(vin);

    Optional<BackendRequestData.IDoRedocVehicleExtendedInfoRequestType> result;
    if (serviceRequest != null) {
      DoRedocVehicleExtendedInfoRequestBO serviceRequestBO =
          (DoRedocVehicleExtendedInfoRequestBO) serviceRequest.getServiceRequestBO();

      RedocVehicleExtendedInfoRequestImpl request =
          new RedocVehicleExtendedInfoRequestImpl(serviceRequest, serviceRequestBO);
      result = Optional.ofNullable(request);
    } else {
      result = Optional.empty();
    }

    return result;
  }
}
