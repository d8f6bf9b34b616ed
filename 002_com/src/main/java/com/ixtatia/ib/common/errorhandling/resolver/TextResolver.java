package com.ixtatia.ib.common.errorhandling.resolver;

import com.ixtatia.ib.common.errorhandling.model.ErrorCodeMessage;
import com.ixtatia.ib.common.errorhandling.model.ErrorCodeMessageType;
import com.ixtatia.ib.common.errorhandling.model.ErrorCodeMessages;
import com.ixtatia.ib.common.errorhandling.model.FreeMessageText;
import com.ixtatia.ib.common.errorhandling.model.MessageText;
import com.ixtatia.ib.common.errorhandling.model.MessageTextPlaceholder;
import com.ixtatia.ib.common.errorhandling.model.TbIdBasedMessageText;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.google.common.base.Function;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;

import java.util.Comparator;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Resolves the text for an error code message.
 */
public final class TextResolver {

  private static final  IBProtocol logger =  IBProtocol.getLogger(TextResolver.class);

  private TextResolver() {
  }

  /**
   * The message must not be null, because hasUrl is called for every type. Types other than the
   * two handled here resolve to "" but still get the link applied.
   */
  static String resolveMessageText(final MessageText message) {
    String messageText = "";
    if (message instanceof TbIdBasedMessageText) {
      messageText = resolveMessageByTextId((TbIdBasedMessageText) message);
    } else if (message instanceof FreeMessageText) {
      messageText = resolveMessageByFreetext((FreeMessageText) message);
    }

    // The link is wrapped around the text after placeholders have been substituted.
    if(message.hasUrl()) {
      messageText = StringUtils.createHtmlStringWithLink(messageText, message.getUrl().get());
    }

    return messageText;
  }

  static List<String> resolveMessageTexts(final List<MessageText> messageList) {
    // Lists.transform returns a lazy view, so every get resolves the text again and queries the
    // text block mapper anew. Copy it if it is read more than once.
    return Lists.transform(messageList, new Function<MessageText, String>() {
      @Override
      public String apply(MessageText message) {
        return TextResolver.resolveMessageText(message);
      }
    });
  }

  /**
   * This is also a lazy view, so each access re-runs resolveText.
   */
  public static List<String> resolveMessages(List<ErrorCodeMessage> messages) {
    return Lists.transform(messages, new Function<ErrorCodeMessage, String>() {
      @Override
      public String apply(ErrorCodeMessage message) {
        return TextResolver.resolveText(message);
      }
    });
  }

  /**
   * Gets Message by TextId.
   * @param message which is based on TextId
   * @return String of resolved Textblock with replaced Placeholder
   */
  private static String resolveMessageByTextId(TbIdBasedMessageText message) {
    String messageText = "";

    // The mapper is looked up from the registry on every call.
    ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();
    // A missing default message is passed on as "".
    String defaultText = message.hasDefaultMessage()?message.getDefaultMessage().get():"";

    if(message.hasPlaceholder()) {
      // Placeholders are resolved first and handed over positionally in order-index order.
      String[] resolvedPlaceholderTextList = resolvePlaceholderText(message);

      messageText = textBlockMapper.getText(message.getId(), defaultText, resolvedPlaceholderTextList);
    }
    else {
      messageText = textBlockMapper.getText(message.getId(), defaultText);
    }
    return messageText;
  }

  /**
   * Resolves a Freetext Message with replaced placeholders.
   * @param message which is a Freetext.
   * @return String of resolved freetext with replaced placeholders
   */
  private static String resolveMessageByFreetext(final FreeMessageText message) {
    String messageText = "";

    if(message.hasPlaceholder()) {
      String[] resolvedPlaceholderTextList = resolvePlaceholderText(message);
      ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();
      // The free text itself serves as the format into which the mapper substitutes the
      // placeholders.
      messageText = textBlockMapper.getText(message.getMessage(), resolvedPlaceholderTextList);
    }
    else {
      messageText = message.getMessage();
    }

    return messageText;
  }

  /**
   * Resolves all placeholders and return them as single placeholder array.
   * @param message to resolve the placeholders for
   * @return String array of all resolved placeholders
   */
  private static String[] resolvePlaceholderText(final MessageText message) {
    // Sorting uses orderIndex, not list position, and is stable for equal indexes. Indexes 2, 0, 1
    // give [text0, text1, text2].
    List<MessageText> sortedPlaceholderMessageTextList = message.getPlaceholder().stream()
        .sorted(Comparator.comparingInt(MessageTextPlaceholder::getOrderIndex))
        .map(placeholder -> placeholder.getText())
        .collect(Collectors.toList());

    // Each placeholder goes through resolveMessageText, so nested placeholders and links inside
    // placeholders are resolved too.
    List<String> resolvedPlaceholderTextList = sortedPlaceholderMessageTextList.stream()
        .map(placeholderText -> resolveMessageText(placeholderText))
        .collect(Collectors.toList());
    return resolvedPlaceholderTextList.stream().toArray(i -> new String[i]);
  }


  private static final String DEFAULT_SEPARATOR = " ";

  /**
   * Resolves and formats all placeholders in an
   * error message. The placeholders were resolved as well.
   *
   * @param errorMessage the error message to format
   * @return the formatted error message
   */
  static String resolveUnformattedText(ErrorCodeMessage errorMessage) {
    String formatedMessage = "";

    //No pattern, so all message texts are joined space separated
    List<String> messageTexts = Lists.newLinkedList();
    List<MessageText> messageList = errorMessage.getMessageTexts();
    messageTexts.addAll(resolveMessageTexts(messageList));

    // Texts are joined with single spaces. An empty list gives "".
    formatedMessage = Joiner.on(DEFAULT_SEPARATOR).join(messageTexts);
    return formatedMessage;
  }

  /**
   * Creates a error code messages based on the
   * pattern of the given error message. The pattern
   * defines how the placeholders should be formatted.
   * If the is no pattern, the placeholders join with the default
   * separator.
   *
   * @return the formatted error message
   */
  static String resolveText(ErrorCodeMessage errorMessage) {

    String formatedMessage = "";
    if (errorMessage.hasPattern()) {
      try {
        // Get resolved messages
        List<MessageText> messageList = errorMessage.getMessageTexts();
        // The view is copied so each text is resolved once before formatting.
        List<String> messagesTextList = Lists.newLinkedList(resolveMessageTexts(messageList));

        String pattern = errorMessage.getPattern().get();
        // The pattern uses String.format syntax: "%s: %s" with ["A","B"] gives "A: B". Surplus
        // texts are ignored, while too few throw and fall back below.
        formatedMessage = String.format(pattern, messagesTextList.toArray());
      }
      catch (IllegalFormatException e) {
        // On an invalid pattern, the texts are space-joined instead.
        logger.warn("invalid pattern found in error code definition file: " + errorMessage.getPattern().get());
        formatedMessage = resolveUnformattedText(errorMessage);
      }
    } else {
      formatedMessage = resolveUnformattedText(errorMessage);
    }

    // The whole result is marked as HTML whenever any text carries a link, because the link markup
    // was embedded during resolution.
    if (errorMessage.getMessageTexts().stream().anyMatch(messageText -> messageText.hasUrl())) {
      formatedMessage = StringUtils.asHtml(formatedMessage);
    }

    return formatedMessage;
  }

  /**
   * Checks whether <code>errorCodeMessages</code> contains an
   * <code>ErrorCodeMessage</code> that has a <code>messageType</code>
   * and a message text with <code>errorMessageText</code>.
   *
   * @param errorCodeMessages the message set to check
   * @param messageType the type of the message to inspect
   * @param errorMessageText the error message text to check
   * @return <code>true</code> if <code>errorCodeMessages</code> contains such a message
   */
  public static boolean containsMessageWithText(ErrorCodeMessages errorCodeMessages, ErrorCodeMessageType messageType, String errorMessageText) {
    final List<ErrorCodeMessage> messages = errorCodeMessages.getMessages(messageType);
    for (ErrorCodeMessage errorCodeMessage : messages) {
      final String messageText = resolveText(errorCodeMessage);
      // This is a substring match on the fully resolved text, so "fail" also matches "failed".
      if (messageText.contains(errorMessageText)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Checks whether <code>errorCodeMessages</code> contains a given
   * <code>ErrorCodeMessage</code>.
   *
   * @param errorCodeMessages the message set to check
   * @param errorMessage the error message to check
   * @return <code>true</code> if <code>errorCodeMessages</code> contains such a message
   */
  public static boolean containsMessage(ErrorCodeMessages errorCodeMessages, ErrorCodeMessage errorMessage) {
    final List<ErrorCodeMessage> messages = errorCodeMessages.getMessages(errorMessage.getType());
    for (ErrorCodeMessage errorCodeMessage : messages) {
      final String messageText = resolveText(errorCodeMessage);
      // Two messages count as equal when their resolved texts match within the same type, even if
      // their definitions differ.
      if (messageText.equals(resolveText(errorMessage))) {
        return true;
      }
    }
    return false;
  }

}
