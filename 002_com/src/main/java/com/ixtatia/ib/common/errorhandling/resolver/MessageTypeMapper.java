/*
 * Maps parsed message types to model message types through a lookup table that is filled once when
 * the class loads. Any type without an entry falls back to UNDEFINED.
 */
package com.ixtatia.ib.common.errorhandling.resolver;

import com.ixtatia.ib.common.errorhandling.generated.MessageType;
import com.ixtatia.ib.common.errorhandling.model.ErrorCodeMessageType;

import java.util.EnumMap;
import java.util.Map;

final class MessageTypeMapper {

  /**
   * EnumMap returns null for a null key instead of throwing, so a null type also reaches the
   * UNDEFINED fallback.
   */
  private static final Map<MessageType, ErrorCodeMessageType> messageTypeMapping = new EnumMap<>(MessageType.class);
  static {
    messageTypeMapping.put(MessageType.ERROR, ErrorCodeMessageType.ERROR);
    messageTypeMapping.put(MessageType.CAUSE, ErrorCodeMessageType.CAUSE);
    messageTypeMapping.put(MessageType.REMEDY, ErrorCodeMessageType.REMEDY);
    messageTypeMapping.put(MessageType.HINT, ErrorCodeMessageType.HINT);
    messageTypeMapping.put(MessageType.UNDEFINED, ErrorCodeMessageType.UNDEFINED);
  }

  private MessageTypeMapper() {}

  static final ErrorCodeMessageType getMessageTypeFor(MessageType messageType) {
    ErrorCodeMessageType additionalErrorMessageType = messageTypeMapping.get(messageType);
    return additionalErrorMessageType != null ? additionalErrorMessageType : ErrorCodeMessageType.UNDEFINED;
  }

}
