/*
 * Pairs a placeholder's order index with its text, which MessageTextResolver resolves in turn.
 */
package com.ixtatia.ib.common.errorhandling.resolver;

import com.ixtatia.ib.common.errorhandling.generated.PlaceholderType;
import com.ixtatia.ib.common.errorhandling.model.MessageText;
import com.ixtatia.ib.common.errorhandling.model.MessageTextPlaceholder;

class PlaceholderResolver {

  private final PlaceholderType placeholder;

  PlaceholderResolver(PlaceholderType placeholder) {
    this.placeholder = placeholder;
  }

  MessageTextPlaceholder resolve() {
    // MessageTextResolver and this resolver call each other, so the recursion depth follows how
    // deeply placeholders are nested.
    MessageText text = new MessageTextResolver(placeholder.getText()).resolve();
    return new MessageTextPlaceholder(placeholder.getOrderIndex(), text);
  }

}
