package com.ixtatia.flashtactic.common.util;

import com.ixtatia.flashtactic.common.string.StringUtils;
import com.google.common.base.Splitter;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Parses MD5 files.<br/>
 * It supports the following file format: [md5_hash]|[file_path]<br/>
 * <br/>
 * 
*/
public final class MD5Parser {

  private static final Logger logger = LogManager
      .getLogger(MD5Parser.class);

  private MD5Parser() {
    // Prevent instantiation
  }

  /**
   * Parses the given MD5 file and returns all corresponding MD5 checksums and
   * their file names.<br/>
   * If something goes wrong ans IOExeption is logged and an empty map will be
   * returned.<br/>
   * If an entry could not be parsed, a warning will be logged and this entry
   * will be skipped.<br/>
   * 
   * @param md5File
   *          to be parsed
   * @return filename, MD5 mappings of the parsable entries in the provided md5
   *         file.
   */
  public static Map<String, String> parse(File md5File) {
    // Keyed by bare file name, so two lines naming the same file, even in different folders, keep
    // only the hash read last.
    Map<String, String> hashes = Maps.newHashMap();
    // Uses the platform default charset, so file names with non-ASCII characters are read
    // differently on different machines.
    try (BufferedReader reader = new BufferedReader(new InputStreamReader(
        new FileInputStream(md5File), Charset.defaultCharset()))) {
      String line;
      while ((line = reader.readLine()) != null) {
        // We expect one entry per line
        String data = line.trim();

        // Skip commented lines and empty lines
        if (data.startsWith(";") || StringUtils.isNullOrEmpty(data)) {
          continue;
        }

        // Split data on "|".
        // Potential values:
        // 82f62fa7f96a1a6b2b96c8c72bb35087|..\W1_1221_L3TAG1G5.TLQ_F.1.bin
        // 40557624a5f39039b6bfae438d945caf|..\file1.bin
        List<String> newHashesList = Lists.newArrayList(Splitter.on("|").split(
            data));
        // A line with no "|" or with more than one is logged and skipped. The two parts are not
        // trimmed, so spaces around "|" stay in the hash and the name.
        if (newHashesList.size() != 2) {
          logger.warn(String.format("Could not parse hashes from line: %s",
              data));
          continue;
        }
        String filename = extractName(newHashesList.get(1));
        String md5Hash = newHashesList.get(0);
        hashes.put(filename, md5Hash);
      }
    } catch (IOException e) {
      // Entries read before the failure stay in the map, so a partly read file returns a partial
      // map rather than an empty one.
      logger.warn(String.format("Returning no hashes for file %s", md5File), e);
    }
    return hashes;
  }

  /**
   * Extracts the file name from a Path.<br/>
   * 
   * @param filepath
   *          The Path which contains the filename.
   * @return the file name part of the filepath.
   */
  private static String extractName(String filepath) {
    // Only backslash separators are stripped: "..\file1.bin" becomes "file1.bin", while
    // "../file1.bin" is kept whole.
    int lastIndexOf = filepath.lastIndexOf("\\");
    if (lastIndexOf >= 0) {
      return filepath.substring(lastIndexOf + 1);
    }
    return filepath;
  }
}
