/*
 * Splits four pipe-separated fitting strings into parallel lists, pairs them by position into
 * FittingElement objects and drops repeats, keeping first-seen order. The constructor does all the
 * work; the getters then join one field of the distinct elements back into a pipe string, and
 * getDuplicateFittingElements returns the repeats found.
 */
package com.ixtatia.ib.infrastructure.finlog.model.impl;

import com.ixtatia.ib.common.string.StringUtils;
import com.google.common.base.Joiner;
import com.google.common.base.Splitter;
import com.google.common.base.Strings;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

class FittingKeyValueDeDuplicator {

  /**
   * Insertion-ordered, so the joined outputs keep the order in which each element first appeared.
   */
  private final Set<FittingElement> distinctFittingElements = Sets.newLinkedHashSet();

  /**
   * Holds each repeated element once, even if it appears three or more times, since it is also a
   * set.
   */
  private final Set<FittingElement> duplicateFittingElements = Sets.newLinkedHashSet();

  private static final class InfoExtractor {
    private final List<String> flashSW;

    private InfoExtractor(List<String> flashSW) {
      this.flashSW = flashSW;
    }

    // returns the entry at index i, or an empty string if the list is shorter
    private String getInfoFrom(int i, List<String> listToCheck) {
      String info = "";
      // The index comes from the flash SW loop, so when both lengths match it is always in range;
      // otherwise the second test guards shorter lists.
      if ((flashSW.size() == listToCheck.size()) || ((i) < listToCheck.size())) {
        info = listToCheck.get(i);
      }
      return info;
    }

    // a list whose length differs from the flash SW list cannot be matched reliably
    private boolean checkMandatory(List<String> listToCheck) {
      boolean onlyMandatory = false;
      if (flashSW.size() != listToCheck.size()) {
        onlyMandatory = true;
      }
      return onlyMandatory;
    }
  }

  FittingKeyValueDeDuplicator(String fittingFlashSW, String fittingPrios, String fittingFlashwareSizes,
      String fittingFlashWareInfo) {

    List<String> flashSW = split(Strings.nullToEmpty(fittingFlashSW));
    List<String> flashWareInfo = split(Strings.nullToEmpty(fittingFlashWareInfo));
    List<String> flashwareSizes = split(Strings.nullToEmpty(fittingFlashwareSizes));
    List<String> prios = split(Strings.nullToEmpty(fittingPrios));

    // Example: SW A|B|A with info x|y|x, sizes 10|20|10 and prios 1|2|1 gives distinct A and B and
    // duplicate A; if prios were 1|2, every element would compare by SW alone, with the missing
    // prio read as empty.
    for (int i = 0; i < flashSW.size(); i++) {
      boolean onlyMandatory = false;

      String sw = flashSW.get(i);

      InfoExtractor extractor = new InfoExtractor(flashSW);

      onlyMandatory = extractor.checkMandatory(flashWareInfo);
      String info = extractor.getInfoFrom(i, flashWareInfo);

      // The non-short-circuit or collects the flag across all three lists; since it depends only
      // on list lengths, it is the same for every element.
      onlyMandatory = onlyMandatory | extractor.checkMandatory(prios);
      String prio = extractor.getInfoFrom(i, prios);

      onlyMandatory = onlyMandatory | extractor.checkMandatory(flashwareSizes);
      String size = extractor.getInfoFrom(i, flashwareSizes);

      FittingElement fittingElement = new FittingElement(sw, info, size, prio, onlyMandatory);
      boolean wasAdded = distinctFittingElements.add(fittingElement);
      if (!wasAdded) {
        duplicateFittingElements.add(fittingElement);
      }
    }
  }

  private List<String> split(String pipeString) {
    // Empty pieces are dropped, so A||B yields two entries and later positions shift; null input
    // was already turned into an empty string, giving no elements.
    return Splitter.on("|").omitEmptyStrings().splitToList(pipeString);
  }

  String getFittingFlashSW() {
    // Values that StringUtils.isNullOrWhitespace reports are filtered out in this and the other
    // joining getters, so the joined lists can be shorter than the flash SW list.
    return Joiner.on('|').join(
        distinctFittingElements.stream()
                               .filter(it -> !StringUtils.isNullOrWhitespace(it.getFlashSW()))
                               .map(FittingElement::getFlashSW)
                               .collect(Collectors.toList()));
  }

  String getFittingFlashWareInfo() {
    return Joiner.on('|')
                 .join(distinctFittingElements.stream()
                                              .filter(it -> !StringUtils.isNullOrWhitespace(it.getFlashwareInfo()))
                                              .map(FittingElement::getFlashwareInfo)
                                              .collect(Collectors.toList()));
  }

  String getFittingFlashwareSizes() {
    return Joiner.on('|')
                 .join(distinctFittingElements.stream()
                                              .filter(it -> !StringUtils.isNullOrWhitespace(it.getSize()))
                                              .map(FittingElement::getSize)
                                              .collect(Collectors.toList()));
  }

  String getFittingPrios() {
    List<String> collect = distinctFittingElements.stream()
                                                  .filter(it -> !StringUtils.isNullOrWhitespace(it.getPrio()))
                                                  .map(FittingElement::getPrio)
                                                  .collect(Collectors.toList());
    return Joiner.on('|').join(collect);
  }

  Set<FittingElement> getDuplicateFittingElements() {
    return duplicateFittingElements;
  }
}
