/*
 * Defines the GET_TARGETSTATE usecase. Request building is delegated to
 * GetTargetStateServiceRequestBuilder, which gets the request data plus this usecase's description
 * to title its log table. The whole returned service object is wrapped unchanged in the response
 * object.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

import com.ixtatia.ascc.json.mags.v20250423.TargetstateV7RequestBO;
import com.ixtatia.ascc.json.mags.v20250423.TargetstateV7ResponseBO;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ib.infrastructure.ascc.response.GetTargetStateResponseImpl;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

public final class GetTargetStateDefinition
  extends
  BaseUsecaseDescription<TargetstateV7RequestBO, TargetstateV7ResponseBO, GetTargetStateResponseImpl> {

  private static final Usecase usecase = Usecase.GET_TARGETSTATE;
  private final BackendRequestData.TargetStateRequestData requestData;

  public GetTargetStateDefinition(BackendRequestData.TargetStateRequestData requestData) {
    super(usecase, requestData);
    this.requestData = requestData;
  }

  @Override
  public TargetstateV7RequestBO createRqBusinessObject() {
    GetTargetStateServiceRequestBuilder getTargetStateServiceRequestBuilder =
        new GetTargetStateServiceRequestBuilder(requestData, getDescription());
    // A new builder is created on every call, so no state is carried over between requests.
    return getTargetStateServiceRequestBuilder.build();
  }

  @Override
  public GetTargetStateResponseImpl transferResponseData(
      ServiceResponse<TargetstateV7ResponseBO> asccResponse) {
    // Unlike the system activation usecases, the complete service object is passed on, not just
    // one part of it.
    return new GetTargetStateResponseImpl(asccResponse.getServiceResponseBO());
  }

}
