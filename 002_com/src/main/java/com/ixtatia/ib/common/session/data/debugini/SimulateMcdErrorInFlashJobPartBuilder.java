/*
 * Turns the pipe-separated value of one debug ini key into a map from flash job id to a list of
 * yes/no flags. build asks DebugIniLoader for the parts of the key's value in the section content,
 * parses each trimmed part as id:yes,no,... and collects the results. Parsing is all-or-nothing:
 * one malformed part logs an error naming the key and yields an empty map. For parts 1:yes,NO and
 * 3:no the result is {1=[true, false], 3=[false]}.
 */
package com.ixtatia.ib.common.session.data.debugini;

import com.ixtatia.ib.common.PipeSeparatedValuesData;
import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.debugini.model.DebugIniKey;
import com.ixtatia.ib.common.util.file.ini.WrongFormatException;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class SimulateMcdErrorInFlashJobPartBuilder {
  private static final IBProtocol logger =
      IBProtocol.getLogger(SimulateMcdErrorInFlashJobPartBuilder.class);

  private final DebugIniKey key;
  private final Map<String, String> sectionContent;
  private final DebugIniLoader debugIniLoader;

  public SimulateMcdErrorInFlashJobPartBuilder(DebugIniKey key,
      Map<String, String> sectionContent, DebugIniLoader debugIniLoader) {
    super();
    this.key = key;
    this.sectionContent = sectionContent;
    this.debugIniLoader = debugIniLoader;
  }

  /**
   * Returns an empty map when the loader yields null. A later part with the same id replaces an
   * earlier one, since each is put into the same map.
   */
  public Map<Integer, List<Boolean>> build() {
    Map<Integer, List<Boolean>> simulateMcdErrorInFlashJob = Maps.newHashMap();
    List<String> parts = getParts();

    try {
      for (String partValue : parts) {
        String part = partValue.trim();
        loadSimulateMcdErrorInFlashJobPart(simulateMcdErrorInFlashJob, part);
      }
      return simulateMcdErrorInFlashJob;
    } catch (WrongFormatException e) {
      logger.error(String.format("Disabling %s", key), e);
      return Maps.newHashMap();
    }
  }

  private List<String> getParts() {
    PipeSeparatedValuesData pipeSeparatedValuesData =
        debugIniLoader.buildPipeSeparatedValuesData(key, sectionContent);

    List<String> parts = pipeSeparatedValuesData != null ? pipeSeparatedValuesData
        .toList() : Lists.<String> newArrayList();
    return parts;
  }

  private static void loadSimulateMcdErrorInFlashJobPart(Map<Integer, List<Boolean>> map,
      String part)
      throws WrongFormatException {
    // The second group takes everything after the first colon, so 2:yes:no gives the sequence
    // yes:no, which the sequence parser then rejects. Integer.valueOf on an id too large for int
    // throws NumberFormatException, which build does not catch.
    final Pattern PART_PATTERN = Pattern.compile("(\\d+):(.+)");

    Matcher matcher = PART_PATTERN.matcher(part);

    if (matcher.matches()) {
      Integer flashJobId = Integer.valueOf(matcher.group(1));
      String sequence = matcher.group(2);

      map.put(flashJobId, parseSimulateMcdErrorInFlashJobSequence(sequence));
    } else {
      throw new WrongFormatException("The part " + part
          + " does not correspond to the valid pattern such as 2:yes,no");
    }
  }

  private static List<Boolean> parseSimulateMcdErrorInFlashJobSequence(String sequence)
      throws WrongFormatException {

    // split drops trailing empty strings, so yes,no, is accepted, but an inner empty entry as in
    // yes,,no is rejected. Entries are not trimmed, so yes, no fails on the leading space.
    String[] splitted = sequence.split(",");

    List<Boolean> result = new ArrayList<>(splitted.length);

    for (String sequencePart : splitted) {

      final Boolean resultPart;
      if ("YES".equalsIgnoreCase(sequencePart)) {
        resultPart = Boolean.TRUE;
      } else if ("NO".equalsIgnoreCase(sequencePart)) {
        resultPart = Boolean.FALSE;
      } else {
        throw new WrongFormatException("The string " + sequencePart + " out of " + sequence
            + " could not be matched to either 'yes' or 'no'");
      }
      result.add(resultPart);
    }

    return Collections.asArrayList(result);
  }
}
