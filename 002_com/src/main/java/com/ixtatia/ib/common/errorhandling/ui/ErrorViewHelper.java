/*
 * Static helpers for the error view, sharing only one logger. doLogging writes an error's source,
 * code, business case and optional session id as a log table. checkIbError turns a null or
 * definition-less IbError into one that has an error code definition.
 * checkExpandErrorCodeDefinition runs the consistency check and then adds callback info to an
 * error. logErrorInformation writes a one-line summary that also shows the retry flag, the
 * reaction type and the optional error data content.
 */
package com.ixtatia.ib.common.errorhandling.ui;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.ecd.ErrorCodeDefChecker;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesOthers;
import com.ixtatia.ib.common.errorhandling.model.ApplicationReactionType;
import com.ixtatia.ib.common.errorhandling.model.ApplicationRetryDefinition;
import com.ixtatia.ib.common.errorhandling.model.ErrorSessionInfo;
import com.ixtatia.ib.common.errorhandling.resolver.ErrorCodeDefExpander;
import com.ixtatia.ib.common.logger.IBProtocol;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * Helper functions for the error view.
 */
final class ErrorViewHelper
{

  private static final IBProtocol logger = IBProtocol.getLogger(ErrorViewHelper.class);

  /** hide utility class constructor */
  private ErrorViewHelper()
  {
  }

  /** do logging */
  static void doLogging(IbError passedErrorData, ErrorSessionInfo errorSessionInfo)
  {
    // Each row is a label/value pair; the three fixed rows always come first.
    List<String[]> sbError = new ArrayList<>();
    sbError.add(new String[] { "ErrorSource:", passedErrorData.getErrorSource() });
    sbError.add(new String[] { "ErrorCode:", passedErrorData.getErrorCode() });
    sbError.add(new String[] { "ErrorBusinessCase:", passedErrorData.getBusinessCase() });

    // The session id row is appended only when the session info holds an id, so the table has
    // three or four rows.
    errorSessionInfo.getSessionId().ifPresent(id -> {
      sbError.add(new String[] { "SessionId:", id });
    });

    logger.logErrorTable(ErrorViewHelper.class.getSimpleName(), sbError, 1);
  }

  /** replaces a missing error by an unknown error and ensures that an error code definition is set */
  static IbError checkIbError(IbError currentError)
  {
    // A null error becomes a freshly built UNKNOWN_ERROR error, so the rest of the method never
    // sees null.
    IbError rIbError = currentError != null ? currentError
            : IbErrorBuilder.withDefinition(IbErrorCodesOthers.UNKNOWN_ERROR).build();

    // The error is rebuilt from its plain error definition, with its meta information carried
    // over. The process name comes from the callback error definition if one is present, and is
    // null otherwise.
    if (rIbError.getErrorCodeDefinition() == null) {
      String processName = rIbError.getCallbackErrorDefinition().isPresent()
              ? rIbError.getCallbackErrorDefinition().get().getProcessName() : null;
      return IbErrorBuilder.withDefinition(rIbError.getErrorDefinition()).withProcessName(processName)
              .withMetaInformation(rIbError).build();
    } else {
      return rIbError;
    }
  }

  static void checkExpandErrorCodeDefinition(IbError currentError)
  {
    ErrorCodeDefChecker errorCodeDefChecker = new ErrorCodeDefChecker(currentError);
    errorCodeDefChecker.checkConsistency();

    ErrorCodeDefExpander errorCodeDefExpander = new ErrorCodeDefExpander(currentError);
    errorCodeDefExpander.addCallbackInfo();
  }

  static void logErrorInformation(IbError ibError, Optional<String> errorDataContent)
  {
    String source = ibError.getErrorSource();
    String code = ibError.getErrorCode();
    String businesscase = ibError.getBusinessCase();
    // This requires a workflow definition with an XML workflow definition and a non-null reaction,
    // because name() is called on the reaction.
    Optional<ApplicationRetryDefinition> retryDefinition = ibError.getErrorWorkflowDefinition().getXmlWorkflowDefinition()
            .getApplicationRetryDefinition();
    ApplicationReactionType reactionType = ibError.getErrorWorkflowDefinition().getXmlWorkflowDefinition().getReaction();
    // With no retry definition this is false; otherwise it is the definition's retry-by-user flag.
    boolean isRetry = retryDefinition.isPresent() ? retryDefinition.get().isRetryByUser() : false;
    // An absent errorDataContent is logged as "<not set>".
    String logMessage = String.format("BusinessCase: %s, Source: %s, Code: %s, retryDefinition: %b, reactionType: %s, errorDataContent: %s",
            businesscase,
            source, code, isRetry, reactionType.name(), errorDataContent.orElse("<not set>"));
    logger.info(logMessage);
  }

}
