/*
 * Finds the additional audiences enabled for one diagnostic service in one ECU variant's MCD
 * database. It locates the variant through its base variant and takes the variant's first
 * location. It then returns the audience names of the first data primitive whose short name
 * matches the service ID, ignoring case. The call is timed and its result logged. An MCDException
 * gives an empty list, while ControlFlowException and AsamAccessException still propagate.
 */
package com.ixtatia.ib.common.services;

import asam.d.MCDDbAdditionalAudiences;
import asam.d.MCDDbDataPrimitive;
import asam.d.MCDDbDataPrimitives;
import asam.d.MCDDbEcuBaseVariant;
import asam.d.MCDDbEcuVariant;
import asam.d.MCDDbEcuVariants;
import asam.d.MCDDbLocation;
import asam.d.MCDException;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.time.SystemTime;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

class ServiceAudienceCreator {

  private static final IBProtocol logger = IBProtocol.getLogger(ServiceAudienceCreator.class);
  private final ServiceAudienceCreatorContext context;

  ServiceAudienceCreator(ServiceAudienceCreatorContext context) {
    this.context = context;
  }

  List<String> create() throws ControlFlowException, AsamAccessException {
    List<String> retAllAudiencesForTheServiceAndVariant = Lists.newArrayList();
    // The finally block logs the duration in milliseconds even when an exception leaves the
    // method.
    long timeBefore = SystemTime.nanosForTimeCalculations();
    try {
      retAllAudiencesForTheServiceAndVariant = loadAudiencesForServiceIdAndCurrentVariant();
    } catch (MCDException e) {
      logger.error(e.getMessage(), e);
    } finally {
      long timeAfter = SystemTime.nanosForTimeCalculations();
      long duration = timeAfter - timeBefore;
      logger.info("duration=" + TimeUnit.NANOSECONDS.toMillis(duration));
    }

    // Example: audiences ["A", "B"] are logged as "A|B"; an empty list logs an empty string.
    String audiences = Joiner.on("|").join(retAllAudiencesForTheServiceAndVariant);
    logger.info("all audiences for the service=" + context.getServiceId() + " and variant=" + context.getEcuVariantFromProvider()
        + " values="
        + audiences);
    return retAllAudiencesForTheServiceAndVariant;
  }

  private List<String> loadAudiencesForServiceIdAndCurrentVariant() throws MCDException, ControlFlowException,
      AsamAccessException {
    MCDDbLocation ecuVariantLocation = getEcuVariantDbLocation();
    Set<String> audiences = getAudiencesForService(ecuVariantLocation);
    return Lists.newArrayList(audiences);
  }

  /**
   * Returns a Set of all audiences
   *
   * @param dbLocation The location which contains the service
   * @return Set of all audiences enabled for the service
   * @throws MCDException if an error occurs during polling the data from MCDDb
   */
  private Set<String> getAudiencesForService(MCDDbLocation dbLocation) throws MCDException {
    // The LinkedHashSet keeps the order returned by MCD and drops duplicate names.
    Set<String> audienceNames = new LinkedHashSet<String>();
    MCDDbDataPrimitives dataPrimitives = dbLocation.getDbDataPrimitives();
    long primitivesCount = dataPrimitives.getCount();

    // The loop returns at the first primitive whose name matches, so later primitives with the
    // same name are ignored. When nothing matches, the empty set is returned.
    for (int i = 0; i < primitivesCount; i++) {
      MCDDbDataPrimitive primitive = dataPrimitives.getItemByIndex(i);
      String primitiveName = primitive.getShortName();
      if (context.getServiceId().equalsIgnoreCase(primitiveName)) {
        MCDDbAdditionalAudiences dbEnabledAdditionalAudiences = primitive.getDbEnabledAdditionalAudiences();
        String[] primitiveAudiences = dbEnabledAdditionalAudiences.getNames();
        for (String audience : primitiveAudiences) {
          audienceNames.add(audience);
        }
        return audienceNames;
      }
    }

    return audienceNames;
  }

  private MCDDbLocation getEcuVariantDbLocation() throws ControlFlowException, AsamAccessException, MCDException {
    // The same variant name selects the base variant and then the variant within it.
    String currentEcuIdVariant = context.getEcuVariantFromProvider();
    MCDDbEcuBaseVariant ecuBaseVariant = context.getMCDDbEcuBaseVariant(currentEcuIdVariant);

    MCDDbEcuVariants dbEcuVariants = ecuBaseVariant.getDbEcuVariants();
    MCDDbEcuVariant ecuVariant = dbEcuVariants.getItemByName(currentEcuIdVariant);

    // Only the first database location of the variant is searched for the service.
    MCDDbLocation ecuVariantLocation = ecuVariant.getDbLocations().getItemByIndex(0L);
    return ecuVariantLocation;
  }
}
