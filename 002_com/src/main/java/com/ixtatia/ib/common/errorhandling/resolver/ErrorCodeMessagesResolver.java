/*
 * Turns a messages element into an ErrorCodeMessages list by resolving each entry with
 * ErrorCodeMessageResolver, keeping source order. It serves both as the entry point for a business
 * case's messages and as the nested step for a message's additional messages.
 */
package com.ixtatia.ib.common.errorhandling.resolver;

import com.ixtatia.ib.common.errorhandling.generated.BusinesscaseType;
import com.ixtatia.ib.common.errorhandling.generated.MessagesType;
import com.ixtatia.ib.common.errorhandling.generated.SpecificMessageType;
import com.ixtatia.ib.common.errorhandling.model.ErrorCodeMessage;
import com.ixtatia.ib.common.errorhandling.model.ErrorCodeMessages;

import java.util.List;

/**
 * Maps {@link MessagesType} to {@link ErrorCodeMessages}
 */
class ErrorCodeMessagesResolver {

  private final MessagesType messagesType;

  ErrorCodeMessagesResolver(final MessagesType pMessagesType) {
    messagesType = pMessagesType;
  }

  ErrorCodeMessagesResolver(final BusinesscaseType pBusinesscaseType) {
    // A null business case becomes a null messages element, which makes resolve return an empty
    // list.
    this(pBusinesscaseType != null ? pBusinesscaseType.getErrorContent().getMessages() : null);
  }

  ErrorCodeMessages resolve() {
    ErrorCodeMessages messages = new ErrorCodeMessages();
    // An empty result is never null; ErrorResolver detects it through hasMessages and adds its
    // generic fallback texts.
    if (messagesType != null) {
      List<SpecificMessageType> messageList = messagesType.getMessage();
      for (SpecificMessageType specificMessage : messageList) {
        ErrorCodeMessageResolver messageResolver = new ErrorCodeMessageResolver(specificMessage);
        ErrorCodeMessage errorCodeMessage = messageResolver.resolve();
        messages.addMessage(errorCodeMessage);
      }
      return messages;
    } else {
      return messages;
    }
  }
}
