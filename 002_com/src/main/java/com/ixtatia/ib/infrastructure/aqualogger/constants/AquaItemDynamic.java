/*
 * Fills a template taken from an AquaItemsDynamic with positional parameters, replacing {0}, {1}
 * and so on by the parameter at that index each time get is called.
 */
package com.ixtatia.ib.infrastructure.aqualogger.constants;

import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class AquaItemDynamic implements AquaItem {

  private final AquaItemsDynamic item;
  private final List<String> parameters;

  public AquaItemDynamic(AquaItemsDynamic item, List<String> parameters) {
    Preconditions.checkNotNull(item, "Item cannot be null");
    Preconditions.checkNotNull(parameters, "Parameters cannot be null");
    this.item = item;
    this.parameters = parameters;
  }

  @Override
  public String get() {
    String template = item.get();
    // Counts every '{' in the template, so a placeholder used twice counts twice.
    int countMatches = StringUtils.countMatches(template, "{");
    // The parameter count is checked only here, not in the constructor, so a mismatch surfaces
    // when the text is first requested.
    if (parameters.size() != countMatches) {
      throw new IllegalStateException("Count of parameters in item " + item.get() +
          " does not match parameters size to replace (" + parameters.size() + ")");
    }
    List<String> searchList = createSearchList(countMatches);
    // replaceEach pairs the two arrays by index; for example "A {0} B {1}" with ["x", "y"] gives
    // "A x B y".
    return StringUtils.replaceEach(template, searchList.toArray(new String[0]), parameters.toArray(new String[0]));
  }

  /**
   * Builds the placeholders {0} up to {count-1}; a count of zero gives an empty list and leaves
   * the template unchanged.
   */
  private List<String> createSearchList(int count) {
    List<String> searchList = Lists.newArrayList();
    for (int i = 0; i < count; i++) {
      searchList.add("{" + i + "}");
    }
    return searchList;
  }
}
