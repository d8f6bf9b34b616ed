/*
 * Maps parsed reaction types to application reaction types; only CANCEL and CONTINUE have entries.
 */
package com.ixtatia.ib.common.errorhandling.resolver;

import com.ixtatia.ib.common.errorhandling.generated.ReactionType;
import com.ixtatia.ib.common.errorhandling.model.ApplicationReactionType;

import java.util.EnumMap;
import java.util.Map;

final class ReactionTypeMapper {

  private static final Map<ReactionType, ApplicationReactionType> reactionTypeMapping = new EnumMap<>(ReactionType.class);

  static {
    reactionTypeMapping.put(ReactionType.CANCEL, ApplicationReactionType.CANCEL);
    reactionTypeMapping.put(ReactionType.CONTINUE, ApplicationReactionType.CONTINUE);
  }

  private ReactionTypeMapper() {
  }

  static final ApplicationReactionType getReactionTypeFor(ReactionType reactionType) {
    ApplicationReactionType applicationReactionType = reactionTypeMapping.get(reactionType);
    // Any other constant, or null, yields UNDEFINED, which WorkflowBehaviorResolver.getBehavior
    // turns into NOT_HANDLED.
    return applicationReactionType != null ? applicationReactionType : ApplicationReactionType.UNDEFINED;
  }

}
