/*
 * Turns a parsed text definition into a model message text, choosing between a text-block-id
 * message and a free-text message and copying over the optional default text, URL and
 * placeholders. Placeholders are resolved through PlaceholderResolver, which builds a new resolver
 * for each nested text, so placeholders can nest to any depth. Definitions that cannot be resolved
 * are not thrown as errors; they become fixed free-text messages.
 */
package com.ixtatia.ib.common.errorhandling.resolver;

import com.ixtatia.ib.common.errorhandling.generated.FreeTextType;
import com.ixtatia.ib.common.errorhandling.generated.PlaceholderType;
import com.ixtatia.ib.common.errorhandling.generated.TextBlockIdType;
import com.ixtatia.ib.common.errorhandling.generated.TextType;
import com.ixtatia.ib.common.errorhandling.model.FreeMessageText;
import com.ixtatia.ib.common.errorhandling.model.MessageText;
import com.ixtatia.ib.common.errorhandling.model.TbIdBasedMessageText;
import com.ixtatia.ib.common.logger.IBProtocol;

import java.util.List;

class MessageTextResolver {

  private static final IBProtocol logger =  IBProtocol.getLogger(MessageTextResolver.class);

  private final TextType text;

  MessageTextResolver(TextType text) {
    this.text = text;
  }

  MessageText resolve() {
    // The text block id is checked first, so a definition that sets both an id and free text is
    // resolved from the id alone.
    if (text.hasTextBlockId()) {
      return resolveTbIdText(text.getTextBlockId());
    }
    if (text.isSetFreeText()) {
      return resolveFreeText(text.getFreeText());
    }
    // With neither form set, a fixed free text is returned instead of throwing, so callers always
    // receive a message.
    logger.warn("Unknown type of text definition found");
    return new FreeMessageText("Unknown error message type");
  }

  private MessageText resolveTbIdText(TextBlockIdType textBlockId) {
    try {
      // The id string must be a plain integer, such as "147049" giving 147049; a value like "12a"
      // throws and is handled below.
      int id = Integer.parseInt(textBlockId.getId());
      TbIdBasedMessageText tbMessage = new TbIdBasedMessageText(id);
      if (textBlockId.isSetDefaultText()) {
        tbMessage.setDefaultMessage(textBlockId.getDefaultText());
      }
      if (textBlockId.isSetUrl()) {
        tbMessage.setUrl(textBlockId.getUrl());
      }
      if (textBlockId.isSetPlaceholder()) {
        List<PlaceholderType> placeholderList = textBlockId.getPlaceholder();
        // Placeholders are added in list order, and each keeps its own order index, which decides
        // its final position.
        placeholderList.forEach(placeholder -> {
          tbMessage.addPlaceholder(new PlaceholderResolver(placeholder).resolve());
        });
      }
      return tbMessage;
    } catch (NumberFormatException e) {
      logger.warn("Invalid text block id found. could not be parsed as an interger: " + text.getTextBlockId().getId(), e);
      return new FreeMessageText("Invalid text block id");
    }
  }


  private MessageText resolveFreeText(FreeTextType freeText) {
    FreeMessageText freeMessage = new FreeMessageText(text.getFreeText().getText());
    if (freeText.isSetUrl()) {
      freeMessage.setUrl(freeText.getUrl());
    }
    if (freeText.isSetPlaceholder()) {
      List<PlaceholderType> placeholderList = freeText.getPlaceholder();
      placeholderList.forEach(placeholder -> {
        freeMessage.addPlaceholder(new PlaceholderResolver(placeholder).resolve());
      });
    }
    return freeMessage;
  }

}
