/*
 * Base for loaders that turn diagnostic names into initialised ECUs using a shared
 * EcuUtilityContext. Subclasses log their input lists through logEntries and create each ECU
 * through createAndInitEcuIfRequiredFor. That method decides which failures stop loading and which
 * only skip the ECU.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.CreationPurpose;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.util.ecu.creator.EcuCreatorResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

import org.apache.commons.lang.StringUtils;

abstract class EcuUtilityLoaderBase {
  private static final IBProtocol logger = IBProtocol.getLogger(EcuUtilityLoaderBase.class);
  /**
   * Uses the runtime subclass name, so for the ping loader the log title is
   * "EcuUtilityLoaderFromPingResult".
   */
  private final String title = this.getClass().getSimpleName();

  protected final EcuUtilityContext ecuUtilityContext;

  EcuUtilityLoaderBase(EcuUtilityContext ecuUtilityContext) {
    super();
    this.ecuUtilityContext = ecuUtilityContext;
  }

  protected void logEntries(List<String> ecuList, String info) {
    logger.logSeparationLong();
    if (ecuList.isEmpty()) {
      logger.info(info);
    } else {
        // Entries are joined with "|", so ["A","B"] logs as "ecuList=A|B".
        String message = ("ecuList=" + StringUtils.join(ecuList, "|"));
      logger.info(message);
    }
    logger.logSeparationShort();
  }
  
  /**
   * A new creator is made for each call. Gateway bootloader and init failures are logged and
   * rethrown, while a not-relevant ECU, a non-OK result or any other EcuUtilityException only
   * returns an empty Optional.
   */
  protected Optional<IEcuBl> createAndInitEcuIfRequiredFor(String diogenesName, String headerTxt, CreationPurpose creationPurpose) throws ControlFlowException, EcuUtilityInitGatewayBootloaderException, EcuUtilityInitException {
    try {
      EcuCreatorResult ecuCreatorResult = new EcuCreatorAndInitializer(ecuUtilityContext).createAndInitEcuFor(diogenesName, creationPurpose);
      if (ecuCreatorResult.isOK()) {
        IEcuBl ecu = ecuCreatorResult.getEcu().get();
        return Optional.of(ecu);
      } else {
        logger.warn(title, getCouldNotLoadErrorMessage(diogenesName, headerTxt) + "reason= ecu creation failed");
      }
    } catch (EcuUtilityInitGatewayBootloaderException | EcuUtilityInitException e) {
      logger.error(title, getCouldNotLoadErrorMessage(diogenesName, headerTxt), e);
      throw e;
    } catch (EcuUtilityNotRelevantException e) {
      logger.info("Skipping ECU because ist not relevant for modelseries", e);
    } catch(EcuUtilityException e) {
      logger.warn(title, getCouldNotLoadErrorMessage(diogenesName, headerTxt), e);
    }
    
    return Optional.empty();
  }
  
  private String getCouldNotLoadErrorMessage(String diogenesName, String header) {
    // Header and name are joined without a space, e.g. "Could not load ping list ECU=" and "X"
    // give "Could not load ping list ECU=X"; with a null name only the header is used.
    return (diogenesName != null ? header + diogenesName : header);
  }
}
