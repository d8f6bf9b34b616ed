/*
 * Reads a semicolon-separated file line by line into two maps keyed by the first column: one gets
 * the second column, the other the fourth. Each build() call fills fresh maps and wraps them, with
 * a ThesTextResolver over the given mapper, in a ThesTextFileAccess. The third column is never
 * read.
 */
package com.ixtatia.ib.india.vp.sympflash.symptomvp.impl;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.updatecalculation.vp.sympflash.ThesTextResolver;
import com.google.common.base.Preconditions;
import com.google.common.collect.Maps;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Map;

public class ThesTextFileAccessBuilder {

  private static final IBProtocol logger = IBProtocol.getLogger(ThesTextFileAccessBuilder.class);

  /**
   * Column 3 is the highest index read, so rows with fewer than four columns are skipped instead
   * of failing.
   */
  private static final int THESTXT_MIN_LENGTH = 4;

  private static final int THESTXT_COL_SYMPID = 0;

  private static final int THESTXT_COL_SYMPTREEIDS = 1;

  private static final int THESTXT_COL_XDTXTINFO = 3;

  private static final String COLUMN_DIVIDER = ";";

  private Map<String, String> symptomIdsToTipsSymptomIds;

  private Map<String, String> symptomIdsToTextblockIds;

  private final File thesTextCsvFile;

  private final ITextBlockMapper textBlockMapper;

  public ThesTextFileAccessBuilder(File thesTextCsvFile, ITextBlockMapper textBlockMapper) {
    // Only the file is checked; the mapper is passed on to ThesTextResolver as given, even if
    // null.
    Preconditions.checkNotNull(thesTextCsvFile, "ThesTextCsvFile is null");
    this.thesTextCsvFile = thesTextCsvFile;
    this.textBlockMapper = textBlockMapper;
  }

  public ThesTextFileAccess build() throws IOException {
    // New maps on each build keep the maps of an earlier ThesTextFileAccess from being filled
    // again.
    this.symptomIdsToTextblockIds = Maps.newHashMap();
    this.symptomIdsToTipsSymptomIds = Maps.newHashMap();
    parseFile();
    return new ThesTextFileAccess(this.symptomIdsToTipsSymptomIds, this.symptomIdsToTextblockIds,
        new ThesTextResolver(this.textBlockMapper));
  }

  private void parseFile() throws IOException {
    logger.debug("Init symptom mapping csv...");
    String strRawLine = "";
    // The JVM default charset decodes the file, so non-ASCII text depends on the platform. Both
    // readers are closed by try-with-resources, even when reading throws.
    try (InputStreamReader fileReader = new InputStreamReader(new FileInputStream(
        this.thesTextCsvFile),
        Charset.defaultCharset()); BufferedReader bufReader = new BufferedReader(fileReader)) {
      while (strRawLine != null) {
        strRawLine = bufReader.readLine();
        if (strRawLine != null) {
          parseLine(strRawLine);
        }
      }
    }
  }

  private void parseLine(String line) {
    // split drops trailing empty strings, so "a;b;c;" yields three columns and is skipped, while
    // "a;b;;d" yields four columns with an empty third one.
    String[] columns = line.split(COLUMN_DIVIDER);
    if (columns.length >= THESTXT_MIN_LENGTH) {
      String symptomId = columns[THESTXT_COL_SYMPID];
      this.symptomIdsToTipsSymptomIds.put(symptomId, columns[THESTXT_COL_SYMPTREEIDS]);
      // When a symptom ID appears on more than one line, the later line overwrites both map
      // entries.
      this.symptomIdsToTextblockIds.put(symptomId, columns[THESTXT_COL_XDTXTINFO]);
    }
  }
}
