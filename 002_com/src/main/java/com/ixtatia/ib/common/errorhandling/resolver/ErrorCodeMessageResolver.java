/*
 * Converts one specific message from the definitions into an ErrorCodeMessage: its type is mapped,
 * its pattern is copied if present, its texts are resolved one by one through MessageTextResolver,
 * and nested messages are resolved through ErrorCodeMessagesResolver.
 */
package com.ixtatia.ib.common.errorhandling.resolver;

import com.ixtatia.ib.common.errorhandling.generated.SpecificMessageType;
import com.ixtatia.ib.common.errorhandling.generated.TextType;
import com.ixtatia.ib.common.errorhandling.model.ErrorCodeMessage;
import com.ixtatia.ib.common.errorhandling.model.ErrorCodeMessages;
import com.ixtatia.ib.common.errorhandling.model.MessageText;

/**
 * Maps {@link SpecificMessageType} to {@link ErrorCodeMessage}
 */
class ErrorCodeMessageResolver {

  private final SpecificMessageType specificMessage;

  ErrorCodeMessageResolver(final SpecificMessageType pSpecificMessage) {
    specificMessage = pSpecificMessage;
  }

  ErrorCodeMessage resolve() {
    ErrorCodeMessage message = new ErrorCodeMessage();
    // A null input still yields a new, empty message rather than null, so callers can add the
    // result without checking.
    if (specificMessage != null) {
      message.setType(MessageTypeMapper.getMessageTypeFor(specificMessage.getType()));
      // Without a pattern in the source, the message keeps whatever pattern ErrorCodeMessage
      // starts with.
      if (specificMessage.isSetPattern()) {
        message.setPattern(specificMessage.getPattern());
      }
      // Texts are appended in source order, which keeps them aligned with positional placeholders
      // such as %1$s and %2$s.
      for (TextType textType : specificMessage.getText()) {
        MessageTextResolver messagesTypeResolver = new MessageTextResolver(textType);
        MessageText messageText = messagesTypeResolver.resolve();
        message.addMessageText(messageText);
      }
      if (specificMessage.isSetMessages()) {
        // Recursion: the nested resolver again builds one ErrorCodeMessageResolver per entry, so
        // nesting depth follows the data.
        ErrorCodeMessagesResolver errorMessageTypeResolver = new ErrorCodeMessagesResolver(
            specificMessage.getMessages());
        ErrorCodeMessages errorCodeMessages = errorMessageTypeResolver.resolve();
        message.setAdditionalMessages(errorCodeMessages);
      }
      return message;
    } else {
      return message;
    }
  }
}
