package com.ixtatia.ib.india.aqualogger.constants;

import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Class to support creation of the instances of dynamic messages towards AquaLogger for an
 * instance of #AquaItems. The placeholders {0}, {1}, ... of the item are replaced by the
 * parameters in order.
 *
 * @see AquaItemsDynamic
 */
public class AquaItemDynamic implements AquaItem {

  private final AquaItemsDynamic item;

  private final List<String> parameters;

  /**
   * Creates an instance of dynamic message item towards AquaLogger
   *
   * @param item Type of the item to be reported to AquaLogger
   * @param parameters Parameters required for the item type. Number of parameters has to be
   *        consistent (equal) to number of parameters required for specific type.
   */
  public AquaItemDynamic(final AquaItemsDynamic item, final List<String> parameters) {
    Preconditions.checkNotNull(item, "Item cannot be null");
    Preconditions.checkNotNull(parameters, "Parameters cannot be null");
    this.item = item;
    // The list is stored as given, not copied, so the caller's later changes show up in get().
    this.parameters = parameters;
  }

  @Override
  public String get() {
    String template = item.get();
    // This counts every '{', not only the placeholders. A literal brace in the template therefore
    // needs one extra parameter, or the call throws.
    int countMatches = StringUtils.countMatches(template, "{");
    if (parameters.size() != countMatches) {
      throw new IllegalStateException("Count of parameters in item " + item.get()
          + " does not match parameters size to replace (" + parameters.size() + ")");
    }
    // This assumes the placeholders are numbered without gaps from {0}. For example, "a {0} b {1}"
    // with [x, y] gives "a x b y".
    List<String> searchList = createSearchList(countMatches);
    // Everything is replaced in one pass. A parameter that contains "{1}" is not replaced again.
    return StringUtils.replaceEach(template, searchList.toArray(new String[] {}),
        parameters.toArray(new String[] {}));
  }

  private List<String> createSearchList(final int count) {
    List<String> searchList = Lists.newArrayList();
    for (int i = 0; i < count; i++) {
      searchList.add("{" + i + "}");
    }
    return searchList;
  }

  @Override
  public String toString() {
    // This calls get(), so toString also throws IllegalStateException when the counts do not
    // match.
    return String.format("AquaItemDynamic[item=%s, parameters=%s, get()=%s]", item, parameters,
        get());
  }
}
