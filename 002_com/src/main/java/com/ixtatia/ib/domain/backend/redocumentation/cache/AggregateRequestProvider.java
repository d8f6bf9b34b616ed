/*
 * Finds or adds an aggregate entry inside a redoc vehicle extended info request, keyed by a type
 * and typeOf pair. getOrCreateAggregate first scans the wrapper's aggregate list through
 * getExistingAggregate, and only when nothing matches does it build a new entry with
 * createAggregate. createAggregate also attaches that entry to the same wrapper, so a later call
 * with the same pair gets the stored instance back.
 */
package com.ixtatia.ib.domain.backend.redocumentation.cache;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendRequestDataBuilder;

import java.util.List;
import java.util.Optional;

public final class AggregateRequestProvider {

  
  private static final IBProtocol logger = IBProtocol.getLogger(AggregateRequestProvider.class);


  private AggregateRequestProvider() {
    
  }

  /**
   * Returns the first entry whose type and typeOf both match, so an entry that matches only one of
   * the two does not count.
   */
  public static BackendRequestData.IAggregateRequestType getOrCreateAggregate(String type,
      String typeOf, BackendRequestData.IDoRedocVehicleExtendedInfoRequestType serviceRequestWrapper) {
    
    Optional<BackendRequestData.IAggregateRequestType> optExistingAggregate = getExistingAggregate(type, typeOf, serviceRequestWrapper);
    
    if (optExistingAggregate.isPresent()) {
      return optExistingAggregate.get();
    }
    
    logger.debug("Didn't find existing aggregate entry for: " + type + " and " + typeOf);
    BackendRequestData.IAggregateRequestType newAggregateInstance = createAggregate(type, typeOf, serviceRequestWrapper);
    return newAggregateInstance;
  }



  private static BackendRequestData.IAggregateRequestType createAggregate(String type, String typeOf,
      BackendRequestData.IDoRedocVehicleExtendedInfoRequestType serviceRequestWrapper) {
    logger.debug("Creating new aggregate instance.");
    BackendRequestData.IAggregateRequestType aggregate = BackendRequestDataBuilder.createAggregateRequestType(type, typeOf);


    // Attaching the new aggregate to the wrapper is what lets the next lookup find it; without
    // this step it would be returned but stay outside the request.
    serviceRequestWrapper.addAggregateRequestType(aggregate);
    
    return aggregate;

  }

  private static Optional<BackendRequestData.IAggregateRequestType> getExistingAggregate(String type, String typeOf,
      BackendRequestData.IDoRedocVehicleExtendedInfoRequestType serviceRequestWrapper) {
    List<BackendRequestData.IAggregateRequestType> aggregates = serviceRequestWrapper.getAggregates();
    
    for (BackendRequestData.IAggregateRequestType aggregate : aggregates) {
      // Both fields are compared ignoring case, so type "A" matches a stored "a". Entries with a
      // null type or typeOf never match and are passed over, and the loop stops at the first
      // match.
      if ((aggregate.getType() != null && aggregate.getType().equalsIgnoreCase(type)) && 
          (aggregate.getTypeOf() != null && aggregate.getTypeOf().equalsIgnoreCase(typeOf))) {
        logger.debug("Found existing aggregate entry for: " + type + " and " + typeOf);
        return Optional.of(aggregate);
      }
    }
    
    return Optional.empty();
  }
}
