package com.ixtatia.flashtactic.common.util;

import com.ixtatia.flashtactic.common.io.DirectoryFileFilter;
import com.ixtatia.flashtactic.vp.copymodule.utils.MD5FileFilter;
import com.ixtatia.flashtactic.vp.copymodule.utils.RegioDibaIniFileFilter;
import com.ixtatia.flashtactic.vp.copymodule.utils.RegioIni;
import com.ixtatia.flashtactic.vp.copymodule.utils.RegioIniFileUtil;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.OrFileFilter;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Extracts md5 sums from different sources:
 * <ul>
 * <li>md5 Files
 * <li>Regio.ini files
 * </ul>
 * 
 * @see MD5Parser
 * @see RegioIni 
 * 
 */
public class Md5SumExtractor {

  private final Logger logger = LogManager.getLogger(Md5SumExtractor.class);

  /**
   * Iterates over all md5 and ini files in the given path and extracts all the 
   * MD5 checksums from them.<br/>
   * 
   * @param searchPaths of type File to search for md5 or ini files. 
   * 
   * @return all the MD5 checksums extracted from ini and md5 files available 
   * in the given paths. Whenever something went wrong and no checksums could 
   * be retrieved an empty multimap will be returned.<br/>
   */
  public Multimap<String, String> extractFromMd5FilesIn(File searchPaths) {
    // A HashMultimap stores an identical name and hash pair once, but keeps every distinct hash
    // given for the same name.
    Multimap<String, String> filenameHashes = HashMultimap.create();
    
    Collection<File> filesWithMD5Data = searchForHashFiles(searchPaths);
    
    Collection<File> iniFiles = extractFilesByExtension(filesWithMD5Data, ".ini");
    filenameHashes.putAll(parseMD5FromInis(iniFiles));

    Collection<File> md5Files = extractFilesByExtension(filesWithMD5Data, ".md5");
    filenameHashes.putAll(parseMD5FromMD5Files(md5Files));
    
    return filenameHashes;
  }

  private Collection<File> extractFilesByExtension(Collection<File> files, final String fileExtension) {
    return files.stream().filter(new Predicate<File>() {
      @Override
      public boolean test(File t) {
        // The match ignores case, so "A.MD5" counts as an md5 file. Files accepted by the search
        // filters but ending in neither ".ini" nor ".md5" are never parsed.
        return t.getName().toLowerCase().endsWith(fileExtension);
      }
    })
    .collect(Collectors.toList());
    
  }

  public Collection<File> searchForHashFiles(File searchPath) {
    List<File> md5Files = Lists.newArrayList();

    // isDirectory is false for a missing path, so a missing or plain-file input gives an empty
    // result. A null path throws a NullPointerException here.
    boolean isDir = searchPath.isDirectory();
    if (isDir) {
      logger.debug(String.format("searchForHashFiles single input: %s [isFile=%b isDirectory=%b exists=%b]", searchPath.toString(), searchPath.isFile(), searchPath.isDirectory(), searchPath.exists()));
      md5Files.addAll(FileUtils.listFiles(searchPath, new OrFileFilter(new RegioDibaIniFileFilter(), new MD5FileFilter()), new DirectoryFileFilter(true)));
    } else {
      logger.warn(String.format("Skipping searchForHashFiles single input: %s [isFile=%b isDirectory=%b exists=%b]", searchPath.toString(), searchPath.isFile(), searchPath.isDirectory(), searchPath.exists()));
    }

    return md5Files;
  }

  /**
   * Takes all files (which should be md5 files) and parses all MD5 data
   * available.<br/>
   * 
   * @param md5Files
   *          of type {@link MD5FileFilter} 
   * @return all the MD5 checksums of the md5 files available in the given 
   * paths. Whenever something went wrong and no checksums could be retrieved 
   * an empty multimap will be returned.<br/>
   * @see MD5Parser
   */
  private Multimap<String, String> parseMD5FromMD5Files(Collection<File> md5Files) {
    Multimap<String, String> filenameHashes = HashMultimap.create();
    
    for (final File md5File : md5Files) {
      Map<String, String> newHashes = MD5Parser.parse(md5File);
      for (Map.Entry<String, String> entry : newHashes.entrySet()) {
        // Names are lower-cased, so lookups in the returned multimap must use lower-case file
        // names.
        final String newKey = entry.getKey().toLowerCase();
        final String newValue = entry.getValue();
        filenameHashes.put(newKey, newValue);
        logger.debug(String.format("MD5 entry (file -> MD5): %s -> %s", newKey, newValue));
      }
    }
    return filenameHashes;
  }

  /**
   * Takes all files (which should be ini files) and parses their MD5 checksums
   * 
   * @param iniFiles
   *          of type {@link RegioDibaIniFileFilter} 
   * @return all the MD5 checksums of the ini files available in the given 
   * paths. Whenever something went wrong and no checksums could be retrieved 
   * an empty multimap will be returned.<br/>
   */
  private Multimap<String, String> parseMD5FromInis(Collection<File> iniFiles) {
    Multimap<String, String> filenameHashes = HashMultimap.create();
    
    for (final File iniFile : iniFiles) {
      // Parse INI file, and add all entries to the hashes
      try {
        RegioIni regioIni = new RegioIni(RegioIniFileUtil.parse(iniFile));
        Map<String, String> newHashes = regioIni.getHashesForFilenames();
        for (Map.Entry<String, String> entry : newHashes.entrySet()) {
          final String newKey = entry.getKey().toLowerCase();
          final String newValue = entry.getValue();
          filenameHashes.put(newKey, newValue);
          logger.debug(String.format("MD5 entry (file -> MD5): %s -> %s", newKey, newValue));
        }
      } catch (IOException e) {
        logger.debug(e.getMessage(), e);
      }
    }
    return filenameHashes;
  }

  /**
   * Package-private so tests can reach the private ini parsing without going through the file
   * search.
   */
  Multimap<String, String> parseMD5FromInisForTest(Collection<File> iniFiles) {
    return parseMD5FromInis(iniFiles);
  }
}
