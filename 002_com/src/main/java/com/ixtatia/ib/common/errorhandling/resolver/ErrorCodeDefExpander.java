/*
 * Appends extra messages to the message list held by an IbError's error code definition, picking
 * them by the error's code. expand adds an ignition-state message for one code, addCallbackInfo
 * adds callback details, and addDialogExtension adds a parameterised message for certain dialog
 * codes. Each message is added in place to the ErrorCodeMessages already held by the error's
 * definition, so that definition must be set before these methods add anything. Messages from
 * several calls are appended in the order of the calls.
 */
package com.ixtatia.ib.common.errorhandling.resolver;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.model.ErrorCodeMessage;
import com.ixtatia.ib.common.errorhandling.model.ErrorCodeMessageType;
import com.ixtatia.ib.common.errorhandling.model.ErrorCodeMessages;
import com.ixtatia.ib.common.errorhandling.model.FreeMessageText;
import com.ixtatia.ib.common.errorhandling.model.TbIdBasedMessageText;
import com.ixtatia.ib.common.errorhandling.util.ErrorCodeUtil;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.google.common.base.Strings;

import java.util.Optional;

/**
 * Expands an {@link IbError} with additional information.
 */
public class ErrorCodeDefExpander {

  private final IbError ibError;

  public ErrorCodeDefExpander(final IbError pIbError) {
    ibError = pIbError;
  }

  /**
   * Covers only the code-driven extension; addCallbackInfo and addDialogExtension are not called
   * here and must be invoked separately by whoever needs them.
   */
  public void expand() {
      addFbs4Extension();
  }

  /**
   * Adds callback informations to message
   */
  public void addCallbackInfo() {
    // Two checks guard the addition: the code must count as a callback error, and the util must
    // actually supply callback text; otherwise the messages stay untouched.
    if (ErrorCodeUtil.isCallBackError(ibError.getErrorCode())) {
      Optional<String> callBackInfos = ErrorCodeUtil.getCallBackInfos();
      if (callBackInfos.isPresent()) {
        ErrorCodeMessages errorCodeMessages = ibError.getErrorCodeDefinition()
            .getErrorCodeMessages();
        errorCodeMessages.addMessage(ErrorCodeMessageType.ERROR, callBackInfos.get());
      }
    }
  }

  /**
   * Only used for specific dialog error codes which require an additional parameter for their error
   * message.
   *
   * @param additionalData might be {@code null}
   */
  public void addDialogExtension(final String additionalData) {
    ErrorCodeMessages errorCodeMessages = ibError.getErrorCodeDefinition().getErrorCodeMessages();
    // The error code must be non-null, because switching on a null String throws a
    // NullPointerException; unknown codes fall through to default and add nothing.
    switch (ibError.getErrorCode()) {
    case "DIALOG_60":
    case "DIALOG_61":
    case "DIALOG_62":
    case "DIALOG_63":
      ErrorCodeMessage addDataMessage1 = new ErrorCodeMessage(ErrorCodeMessageType.ERROR,
          TBIDs.FIRST_INVALID_SA_CODE);
      // The pattern's two positional placeholders join the message's texts, in order, with a
      // single space between them.
      addDataMessage1.setPattern("%1$s %2$s");
      // nullToEmpty turns a null additionalData into an empty string, so a missing parameter
      // yields an empty second part instead of the text null.
      addDataMessage1.addMessageText(new FreeMessageText(Strings.nullToEmpty(additionalData)));
      errorCodeMessages.addMessage(addDataMessage1);
      break;
    case "DIALOG_64":
      ErrorCodeMessage addDataMessage2 = new ErrorCodeMessage();
      addDataMessage2.setType(ErrorCodeMessageType.ERROR);
      addDataMessage2.setPattern("%1$s %2$s");
      // Unlike the case above, this message is built empty, so the text block is added explicitly
      // as the first text, ahead of the free text.
      addDataMessage2.addMessageText(new TbIdBasedMessageText(TBIDs.CODE));
      addDataMessage2.addMessageText(new FreeMessageText(Strings.nullToEmpty(additionalData)));
      errorCodeMessages.addMessage(addDataMessage2);
      break;
    default:
      // do nothing
    }
  }

  private void addFbs4Extension() {
    switch (ibError.getErrorCode()) {
      case "FBS4_0107":
        ErrorCodeMessages errorCodeMessages = ibError.getErrorCodeDefinition()
            .getErrorCodeMessages();
        ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE
            .getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();
        // The text for the ignition-off state is fetched first and passed as the parameter of the
        // ignition-state text block, yielding one already formatted message string.
        String messageText = textBlockMapper.getText(TBIDs.IGNITION_STATE,
            new String[]{textBlockMapper.getText(TBIDs.IGNITION_OFF)});
        errorCodeMessages.addMessage(ErrorCodeMessageType.ERROR, messageText);
        break;
    }

  }
}
