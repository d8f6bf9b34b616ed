/*
 * Logs a control tree result for an ECU to the aqua logger. It first writes one entry with the
 * incident derived from the result under the context's item. It writes a second entry under a
 * derived item when the tactic outcome and the sign of the callback result disagree.
 * AquaLoggingContext fixes the diagnostic function, process step and base item that every log call
 * shares, so callers supply only the name and the result.
 */
package com.ixtatia.ib.india.controltree.logging;

import com.ixtatia.ib.common.util.errorstatistics.IncidentUtil;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItemFreeText;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.infrastructure.aqualogger.IAquaProcessStep;
import com.teradyne.ds.gradex.tactic.FailResultType;
import com.teradyne.ds.gradex.tactic.TacticResultType;

import java.util.Optional;

public class ControlTreeAquaLoggingSupport {

  /**
   * Holds the three values passed unchanged to each aqua log call; the outer class reads its
   * fields directly, so it has no getters.
   */
  public static class AquaLoggingContext {
    private final AquaDiagFunction aquaDiagFunction;
    private final IAquaProcessStep aquaProcessStep;
    private final AquaItem item;

    public AquaLoggingContext(AquaDiagFunction aquaDiagFunction, IAquaProcessStep aquaProcessStep, AquaItem item) {
      this.aquaDiagFunction = aquaDiagFunction;
      this.aquaProcessStep = aquaProcessStep;
      this.item = item;
    }
  }

  private static final char EQUAL = '=';
  private static final char SEMICOLON = ';';
  private static final String ABNORMALITY = "Abnormality";
  private static final String AMBIVALENT_RESULT = "AmbivalentResult";
  private static final String NEGATIVE = "Negative";
  private static final String POSITIVE = "Positive";
  private static final String AND = "And";

  private final AquaLoggingContext aquaLoggingContext;
  private final AquaLoggerInterface aquaLogger;

  public ControlTreeAquaLoggingSupport(AquaLoggerInterface aquaLogger, AquaLoggingContext aquaLoggingContext) {
    this.aquaLogger = aquaLogger;
    this.aquaLoggingContext = aquaLoggingContext;
  }

  public void logControlTreeResultForEcu(String diogenesName,
      ControlTreeResult controlTreeResult) {
    // The incident entry comes first and is always written, whatever the callback result is.
    String incident = IncidentUtil.getIncidentFromCallbackResult(controlTreeResult);
    logItemValue(diogenesName, aquaLoggingContext.item, incident);
    // Runs after the incident entry, so an ambivalent entry always follows the normal one for the
    // same name.
    logAmbivalentControlTreeResult(diogenesName, controlTreeResult);
  }

  private void logAmbivalentControlTreeResult(String diogenesName, ControlTreeResult controlTreeResult) {
    if (isAmbivalentResult(controlTreeResult.getResultType().getCallControlTreeRawType(),
        controlTreeResult.getCallbackResultVariable())) {
      logItemValue(diogenesName, createAmbivalentItem(), createAmbivalentResultString(controlTreeResult));
    }
  }

  /**
   * A callback result is ambivalent when its sign contradicts the tactic outcome. Examples: a
   * non-fail tactic result with callback -3 gives true, a fail result with callback 0 gives true,
   * a fail result with -1 gives false, and an empty callback result always gives false.
   */
  private boolean isAmbivalentResult(TacticResultType tacticResult, Optional<Short> callbackResult) {
    if (callbackResult.isPresent() && (
        (tacticResult != FailResultType.failResultType && callbackResult.get() < 0) ||
        (tacticResult == FailResultType.failResultType && callbackResult.get() >= 0))
    ) {
      return true;
    }
    return false;
  }

  private void logItemValue(String diogenesName, AquaItem item, String value) {
    aquaLogger.log(aquaLoggingContext.aquaDiagFunction, aquaLoggingContext.aquaProcessStep, diogenesName, item, value);
  }

  private AquaItem createAmbivalentItem() {
    // The derived item is the base item's text followed by ";Abnormality", so the ambivalent entry
    // can be told apart from the base entry.
    return new AquaItemFreeText(aquaLoggingContext.item.get() + SEMICOLON + ABNORMALITY);
  }

  private String createAmbivalentResultString(ControlTreeResult controlTreeResult) {
    // Example: result type id "X" and callback result -1 give "AmbivalentResult=XAndNegative". The
    // unchecked get() is reached only after isAmbivalentResult has confirmed that the value is
    // present.
    return AMBIVALENT_RESULT + EQUAL +
        controlTreeResult.getResultType().getId() + AND + signAsString(controlTreeResult.getCallbackResultVariable().get());
  }

  private String signAsString(Short number) {
    // Zero counts as Positive, which matches the >= 0 boundary used in isAmbivalentResult.
    if (number >= 0) {
      return POSITIVE;
    }
    return NEGATIVE;
  }

}
