/*
 * Answers symptom lookups from two maps that are keyed by symptom ID. One map gives the tips
 * symptom ID, the other a "||"-joined list of textblock IDs that ThesTextResolver turns into text.
 * The maps are stored as passed in, not copied.
 */
package com.ixtatia.ib.india.vp.sympflash.symptomvp.impl;

import com.ixtatia.ib.updatecalculation.vp.sympflash.ThesTextAccess;
import com.ixtatia.ib.updatecalculation.vp.sympflash.ThesTextResolver;
import com.google.common.base.Splitter;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;

public class ThesTextFileAccess implements ThesTextAccess {

  private static final String TEXTBLOCKS_DIVIDER = "||";

  private final Map<String, String> symptomIdsToTipsSymptomIds;

  private final Map<String, String> symptomIdsToTextblockIds;

  private final ThesTextResolver thesTextResolver;

  ThesTextFileAccess(Map<String, String> symptomIdsToTipsSymptomIds,
      Map<String, String> symptomIdsToTextblockIds,
      ThesTextResolver thesTextResolver) {
    this.symptomIdsToTipsSymptomIds = symptomIdsToTipsSymptomIds;
    this.symptomIdsToTextblockIds = symptomIdsToTextblockIds;
    this.thesTextResolver = thesTextResolver;
  }

  @Override
  public boolean symptomExists(String symptomId) {
    // Existence is judged only by the textblock map, so an ID present only in the tips map counts
    // as missing.
    return this.symptomIdsToTextblockIds.containsKey(symptomId);
  }

  @Override
  public String getTipsSymptomIdForSymptomId(String symptomId) {
    return this.symptomIdsToTipsSymptomIds.get(symptomId);
  }

  @Override
  public String getXdTextForSymptomId(String symptomId) {
    String textblockIdsAsString = this.symptomIdsToTextblockIds.get(symptomId);
    if (textblockIdsAsString == null) {
      // An unknown symptom gives null, not an empty text.
      return null;
    }
    // For example, "A||B||C" splits into the three IDs A, B and C, which are resolved in that
    // order.
    List<String> textblockIds = Lists.newArrayList(Splitter.on(TEXTBLOCKS_DIVIDER)
        .split(textblockIdsAsString));
    return getTextForIds(textblockIds);
  }

  private String getTextForIds(List<String> ids) {
    return this.thesTextResolver.resolveTokensToString(ids);
  }
}
