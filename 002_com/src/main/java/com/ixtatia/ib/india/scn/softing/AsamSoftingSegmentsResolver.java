/*
 * Resolves the segment number of a diagnostic service for a selected ECU variant from its database
 * description. findSegmentNumberByServiceId fetches the data primitive through the shared
 * AsamSoftingImpl. Only when the primitive's semantic is exactly VARCODEWRITEDUMP does it read the
 * "SegmentNumber" entry from the special data groups. getSegmentNumberByServiceId then parses that
 * text to an int. MCD and access errors, other semantics, an absent entry and unparsable text all
 * end as AsamAccessMissingSegmentNumberException, while ControlFlowException passes through.
 */
package com.ixtatia.ib.india.scn.softing;

import asam.d.MCDDbDataPrimitive;
import asam.d.MCDDbSpecialDataGroups;
import asam.d.MCDException;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.AsamAccessMissingSegmentNumberException;
import com.ixtatia.ib.asam.mcd.McdSDGsResolver;
import com.ixtatia.ib.asam.softing.AsamSoftingImpl;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

class AsamSoftingSegmentsResolver
{

  private static final IBProtocol        logger             = IBProtocol.getLogger(AsamSoftingSegmentsResolver.class);
  private final String                   VARCODEWRITEDUMP   = "VARCODEWRITEDUMP";
  private final String                   DUMP               = "Dump";
  /**
   * Key looked up in the primitive's special data groups through McdSDGsResolver.
   */
  private final String                   SEGMENTNUMBER      = "SegmentNumber";
  private final String                   message             = "No Segment available";
  private final AsamSoftingImpl          asamSoftingAccess;

  AsamSoftingSegmentsResolver(final AsamSoftingImpl asamSoftingAccess)
  {
    this.asamSoftingAccess = asamSoftingAccess;
  }

  /**
   * The text is parsed with Integer.parseInt, so "12" gives 12. Text such as "12a" or " 12" throws
   * NumberFormatException, which is logged and rethrown as AsamAccessMissingSegmentNumberException
   * with the cause kept.
   */
  int getSegmentNumberByServiceId(final String serviceId, final String selectedEcuVariant)
      throws AsamAccessMissingSegmentNumberException, ControlFlowException
  {
    final String segmentNumber = findSegmentNumberByServiceId(serviceId, selectedEcuVariant);
    try
    {
       return Integer.parseInt(segmentNumber);
    }
    catch (final NumberFormatException e)
    {
      logger.error(e.getMessage(), e);
      throw new AsamAccessMissingSegmentNumberException("No valid type for SegmentNumber found, cannot transform to an int value", e);
    }
  }

  private String findSegmentNumberByServiceId(final String serviceId, final String selectedEcuVariant)
      throws AsamAccessMissingSegmentNumberException, ControlFlowException
  {
    try
    {
      final MCDDbDataPrimitive mcdDbDataPrimitive = asamSoftingAccess.getMCDDbDataPrimitiveByIdBySelectedVariant(serviceId, selectedEcuVariant);
      final String semantic = mcdDbDataPrimitive.getSemantic();
      // Only logging depends on this case-sensitive substring check; it does not affect which
      // primitive is accepted.
      if (serviceId.contains(DUMP))
      {
        logger.debug("FOUND Service with Dump= " + semantic);
      }

      // An exact, case-sensitive match is required. Any other semantic falls through to the
      // cause-less throw at the end of the method.
      if (VARCODEWRITEDUMP.equals(semantic))
      {
        final MCDDbSpecialDataGroups specialDataGroups = mcdDbDataPrimitive.getDbSDGs();
        final McdSDGsResolver mcdSDGsResolver = new McdSDGsResolver(specialDataGroups);
        final Optional<String> segmentNumber = mcdSDGsResolver.getSDGContentFor(SEGMENTNUMBER);

        if (segmentNumber.isPresent())
        {
          logSegmentInformations(serviceId, mcdDbDataPrimitive, semantic, segmentNumber);
          return segmentNumber.get();
        }
      }
    }
    catch (MCDException | AsamAccessException e)
    {
      logger.warn(e.getMessage());
      throw new AsamAccessMissingSegmentNumberException(message, e);
    }
    // Reached when the semantic differs or the SegmentNumber entry is absent.
    throw new AsamAccessMissingSegmentNumberException(message);
  }

  /**
   * The Optional itself is concatenated into the log, so the text shows its toString form, for
   * example "Optional[12]" rather than "12". An MCDException from the name getters surfaces inside
   * the caller's try and is wrapped there.
   */
  private void logSegmentInformations(final String serviceId, final MCDDbDataPrimitive mcdDbDataPrimitive,
      final String semantic, final Optional<String> segmentNumber) throws MCDException
  {
    logger.debug("----------------------------------------------");

    logger.debug("Service ID= " + serviceId);
    logger.debug("FOUND Services for Semantic= " + semantic);
    logger.debug("Service ShortName= " + mcdDbDataPrimitive.getShortName());
    logger.debug("Service LongName= " + mcdDbDataPrimitive.getLongName());
    logger.debug("Service SegmentNummer = " + segmentNumber);

    logger.debug("----------------------------------------------");
  }

}
