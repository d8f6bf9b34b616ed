/*
 * Common base for the request-data holders: each instance creates its own StatisticInformation
 * during construction and exposes it through a final getter.
 */
package com.ixtatia.ib.common.services.ascc.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

import java.util.Optional;

abstract class BaseRequestData implements BackendRequestData {

   private final StatisticInformation statisticInformation = new StatisticInformation();

   protected BaseRequestData() {
      super();
   }

   @Override
   public final Optional<IStatisticInformation> getStatisticInformation() {
      // The field is final and assigned at construction, so this Optional is always present.
      return Optional.ofNullable(this.statisticInformation);
   }

}
