/*
 * Defines the cache eviction usecase. Its request carries an empty business object plus the client
 * data the base class adds, and its response carries no data.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

import com.ixtatia.ascc.json.uis.v120.EvictUserFromCacheRequestBO;
import com.ixtatia.ascc.json.uis.v120.EvictUserFromCacheResponseBO;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ib.infrastructure.ascc.response.EvictUserFromCacheResponseImpl;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

public class EvictUserFromCacheDefinition extends
    BaseUsecaseDescription<EvictUserFromCacheRequestBO, EvictUserFromCacheResponseBO, EvictUserFromCacheResponseImpl> {

  /**
   * Shared by every instance and passed to the base constructor, which uses it for the description
   * and error tagging.
   */
  private static final Usecase usecase = Usecase.EVICT_USER_FROM_CACHE;

  public EvictUserFromCacheDefinition(BackendRequestData.EvictUserFromCacheRequestData requestData) {
    super(usecase, requestData);
  }

  @Override
  public EvictUserFromCacheRequestBO createRqBusinessObject() {
    return new EvictUserFromCacheRequestBO();
  }

  @Override
  public EvictUserFromCacheResponseImpl transferResponseData(ServiceResponse<EvictUserFromCacheResponseBO> asccResponse) {
    // Ignores the ASCC response content and always returns a new EvictUserFromCacheResponseImpl.
    return new EvictUserFromCacheResponseImpl();
  }

}
