/*
 * Parses a comma-separated configuration string into a set of typed values and answers membership
 * questions, with optional inversion. Subclasses supply convertSingleToSpecificType. The
 * constructor splits and converts the string once, and contains then checks against the stored
 * set, with the answer flipped for the wildcard forms.
 */
package com.ixtatia.ib.common;

import com.google.common.base.Splitter;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Sets;

import java.util.LinkedHashSet;
import java.util.Optional;
import java.util.Set;

public abstract class AbstractCommaSeparatedData<Type> {

  private static final String WILDCARD = "*";
  private static final String WILDCARD_EXCEPT_FOR = "* except for ";

  protected final Set<Type> values;

  private final boolean invertLogic;

  /**
   * Four cases: null or empty gives an empty, non-inverted set, so contains is always false; "*"
   * gives an empty inverted set, so contains is always true; "* except for A, B" gives {A, B}
   * inverted; anything else gives the listed items, not inverted. The prefix must match exactly,
   * including its spaces.
   */
  public AbstractCommaSeparatedData(final String commaSeparatedString) {
    if (commaSeparatedString != null && !commaSeparatedString.isEmpty()) {
      if (commaSeparatedString.startsWith(WILDCARD_EXCEPT_FOR)) {
        values = convertToSpecificType(
            Splitter.on(',').trimResults().omitEmptyStrings().split(commaSeparatedString.substring(WILDCARD_EXCEPT_FOR.length())));

        invertLogic = true;
      } else if (commaSeparatedString.equals(WILDCARD)) {
        values = ImmutableSet.of();
        invertLogic = true;
      } else {
        // Each piece is trimmed and empty pieces are dropped, so " A, ,B," yields A and B.
        values = convertToSpecificType(Splitter.on(',').trimResults().omitEmptyStrings().split(commaSeparatedString));

        invertLogic = false;
      }
    } else {
      values = ImmutableSet.of();
      invertLogic = false;
    }
  }

  protected LinkedHashSet<Type> convertToSpecificType(final Iterable<String> input) {
    LinkedHashSet<Type> result = Sets.newLinkedHashSet();

    for (String inputValue : input) {
      // Items that cannot be converted are silently dropped; duplicates collapse, and first-seen
      // order is kept by the LinkedHashSet.
      Optional<Type> conversionResult = convertSingleToSpecificType(inputValue);
      if (conversionResult.isPresent()) {
        result.add(conversionResult.get());
      }
    }

    return result;
  }

  /**
   * Abstract method to deserialize a single String representing a subtype into the specific type (e.g. Category to Enum)
   * 
   * @param input
   *          to be used to convert to the specific type
   * @return the converted object or absent if the item cannot be converted
   */
  protected abstract Optional<Type> convertSingleToSpecificType(String input);

  public boolean contains(Type itemToCheck) {
    // Exclusive-or of the inversion flag and set membership: for "* except for A", contains(A) is
    // true != true, which is false, and contains(B) is true != false, which is true.
    return invertLogic != values.contains(itemToCheck);
  }

  @Override
  public String toString() {
    String result;
    if (invertLogic) {
      if (values.isEmpty()) {
        result = "CommaSeparatedData [*]";
      } else {
        result = "CommaSeparatedData [" + WILDCARD_EXCEPT_FOR + values + "]";
      }
    } else {
      result = "CommaSeparatedData [" + values + "]";
    }

    return result;
  }
}
