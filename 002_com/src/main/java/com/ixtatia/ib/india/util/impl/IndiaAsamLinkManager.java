/*
 * Finds the Asam3d link atom for an ECU, first as an enabled child through the ECU's file path
 * provider, then through fixed URLs built from the ECU tool's URL. Each failed lookup is stored in
 * cachedExeptions instead of being thrown. When every route fails, the stored failures are logged
 * together and turned into one IndiaException, or a broken-link variant if a broken atom URL is
 * found. The first link found also sets asam3dLinkType, which later calls on the same instance use
 * to try only one URL form.
 */
package com.ixtatia.ib.india.util.impl;

import com.ixtatia.ib.asam.AbstractAsamCore;
import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.common.util.thread.Propagater;
import com.ixtatia.ib.india.access.IndiaAccessToWorkerThreadDelegate;
import com.ixtatia.ib.india.access.IndiaEdgeCasesSync;
import com.ixtatia.ib.india.access.IndiaFilepathProvider;
import com.ixtatia.ib.india.access.node.IndiaNode;
import com.ixtatia.ib.india.car.IbEcuToolIF;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.ixtatia.ib.india.exception.IndiaBrokenLinkException;
import com.ixtatia.ib.india.exception.IndiaException;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public final class IndiaAsamLinkManager {
  private static final IBProtocol logger = IBProtocol.getLogger(IndiaAsamLinkManager.class);

  private static final String ASAM3D_LINK_ID = "Asam3d Link";

  private static final String SG = "#SG";
  private static final String DETACHED_ECU = "Detached_ECU";

  /**
   * Example: a prefix of "p" yields "p#SG/Asam3d Link" for Caesar and "p#SG/Detached_ECU/Asam3d
   * Link" for Softing.
   */
  private static final String URL_ASAMLINK_CAESAR = SG + '/' + ASAM3D_LINK_ID;
  private static final String URL_ASAMLINK_SOFTING = SG + '/' + DETACHED_ECU + '/' + ASAM3D_LINK_ID;
  /**
   * Holds the failures of the current retrieval; it is cleared at the start of each retrieval and
   * again after being logged.
   */
  private final List<DataAccessException> cachedExeptions = Lists.newArrayList();
  /**
   * Stays UNDEFINED until a found link is classified, and then keeps its value across calls on
   * this instance.
   */
  private IndiaAsamLinkManager.Asam3dLinkType asam3dLinkType = IndiaAsamLinkManager.Asam3dLinkType.UNDEFINED;


  public ICAsam3dLink retrieveAsam3dLink(final IndiaFilepathProvider ecuFilepathProvider, final IbEcuToolIF ibEcuTool) throws IndiaException {
    try {
      // Drops failures left from an earlier call in which a later route succeeded, so only this
      // call's failures get logged.
      cachedExeptions.clear();

      ICAsam3dLink asam3dLink = getAsam3dLink(ecuFilepathProvider, ibEcuTool);

      // Runs only after a link was found. If classification fails, the type stays UNDEFINED and
      // the next call tries both URL forms again.
      initializeAsam3dLinkType(asam3dLink);
      return asam3dLink;
    } catch (ControlFlowException e) {
      throw Propagater.propagateIfControlFlowExceptionAsRuntime(e);
    }
  }

  private ICAsam3dLink getAsam3dLink(final IndiaFilepathProvider ecuFilepathProvider, final IbEcuToolIF ibEcuTool) throws IndiaException, ControlFlowException {
    try {
      ICAsam3dLink asamLink = getAsamLinkViaFindDeepChild(ecuFilepathProvider);

      if (asamLink != null) {
        return asamLink;
      } else {
        String urlPrefix = getUrlPrefix(ibEcuTool);

        asamLink = getAsamLinkViaUrls(urlPrefix);

        if (asamLink == null) {
          // The built exception is thrown here. A DataAccessException raised while searching for a
          // broken link is wrapped into IndiaException below instead.
          throw handleCachedExceptions(ibEcuTool);
        }

        return asamLink;
      }
    } catch (MalformedURLException | DataAccessException e) {
      throw new IndiaException(e.getMessage(), e);
    }
  }

  private static String getUrlPrefix(IbEcuToolIF ibEcuTool) {
    String urlString = ibEcuTool.getUrlString();
    // split reads "#SG" as a regex, which has no special characters here. Example: "x/ecu#SG/tool"
    // gives "x/ecu", and a URL without "#SG" is kept whole.
    String[] split = urlString.split(SG);
    String urlHeader = split[0];
    return urlHeader;
  }

  private ICAsam3dLink getAsamLinkViaFindDeepChild(final IndiaFilepathProvider ecuFilepathProvider) throws ControlFlowException {
    try {
      return IndiaAccessToWorkerThreadDelegate.getEnabledAtom(ecuFilepathProvider, IndiaNode.ASAM3D_LINK_ID, ICAsam3dLink.class);
    } catch (DataAccessException e) {
      cachedExeptions.add(e);
      return null;
    }
  }

  private ICAsam3dLink getAsamLinkViaUrls(final String urlPrefix) throws MalformedURLException, ControlFlowException {
    ICAsam3dLink retAsam3dLink = null;

    // Once the type is known, only that URL form is tried, with no fallback to the other. While
    // UNDEFINED, Caesar is tried first and Softing only if Caesar yields null.
    switch (asam3dLinkType) {
      case SOFTING:
        // Try softing
        retAsam3dLink = tryRetrieveSoftingAsm3dLink(urlPrefix);
        break;

      case CAESAR:
        // Try caesar
        retAsam3dLink = tryRetrieveCaesarAsam3dLink(urlPrefix);
        break;

      default:
        retAsam3dLink = handleTryAndErrorAsam3dLinkCalculation(urlPrefix);
        break;
    }
    return retAsam3dLink;
  }

  private ICAsam3dLink handleTryAndErrorAsam3dLinkCalculation(final String urlPrefix) throws MalformedURLException, ControlFlowException {
    // Try caesar
    ICAsam3dLink caesarLink = tryRetrieveCaesarAsam3dLink(urlPrefix);

    if (caesarLink != null) {
      return caesarLink;
    } else {
      // Try softing
      return tryRetrieveSoftingAsm3dLink(urlPrefix);
    }
  }

  private ICAsam3dLink tryRetrieveCaesarAsam3dLink(final String urlPrefix) throws MalformedURLException, ControlFlowException {
    // Try caesar
    URL caesarUrl = new URL(urlPrefix + URL_ASAMLINK_CAESAR);
    try {
      return IndiaEdgeCasesSync.getAtomWithUrl(caesarUrl.toString(), ICAsam3dLink.class);
    } catch (IndiaAccessException e) {
      cachedExeptions.add(new DataAccessException("Failed to get ICAsam3dLink with caesar url: " + caesarUrl, e));
      return null;
    }
  }

  private ICAsam3dLink tryRetrieveSoftingAsm3dLink(final String urlPrefix) throws MalformedURLException, ControlFlowException {
    // Try softing
    URL softingUrl = new URL(urlPrefix + URL_ASAMLINK_SOFTING);
    try {
      return IndiaEdgeCasesSync.getAtomWithUrl(softingUrl.toString(), ICAsam3dLink.class);
    } catch (IndiaAccessException e) {
      cachedExeptions.add(new DataAccessException("Failed to get ICAsam3dLink with softing url: " + softingUrl, e));
      return null;
    }
  }

  private IndiaException handleCachedExceptions(final IbEcuToolIF indiaEcuLocalTool) throws ControlFlowException, DataAccessException {
    logAllCachedExceptionsToEventLog();
    cachedExeptions.clear();

    // When Check.isNotEmpty accepts the returned URL, the result is an IndiaBrokenLinkException
    // carrying it; otherwise it is a plain IndiaException.
    String brokenAtomUrl = IndiaEdgeCasesSync.findBrokenAtomUrl(indiaEcuLocalTool, ASAM3D_LINK_ID);

    IndiaException ie;
    if (Check.isNotEmpty(brokenAtomUrl)) {
      ie = new IndiaBrokenLinkException(
          "getAsamLinkViaUrls() / getAsamLinkViaFindDeepChild() Asam3dLink is not available",
          "Found broken Link url=" + brokenAtomUrl);
    } else {
      ie = new IndiaException("getAsamLinkViaUrls() / getAsamLinkViaFindDeepChild() Asam3dLink is not available");
    }
    return ie;
  }

  private void logAllCachedExceptionsToEventLog() {
    for (Exception e : cachedExeptions) {
      logger.error(e.getMessage(), e);
    }
  }

  private void initializeAsam3dLinkType(final ICAsam3dLink asam3dLink) {
    // Classification happens once per instance, so later links are not re-checked even if they are
    // of the other kind.
    if (asam3dLinkType == IndiaAsamLinkManager.Asam3dLinkType.UNDEFINED) {
      try {
        boolean softing = AbstractAsamCore.isSofting(asam3dLink);

        if (softing) {
          asam3dLinkType = IndiaAsamLinkManager.Asam3dLinkType.SOFTING;
        } else {
          asam3dLinkType = IndiaAsamLinkManager.Asam3dLinkType.CAESAR;
        }
      } catch (AsamAccessException e) {
        logger.error("Could not initialize asam3dLinkType (softing/caesar).", e);
      }
    }
  }

  private enum Asam3dLinkType {
    SOFTING, CAESAR, UNDEFINED
  }
}
