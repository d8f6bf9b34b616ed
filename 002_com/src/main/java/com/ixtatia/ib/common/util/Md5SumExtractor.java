/*
 * Builds a multimap from lowercased filename to checksum by finding .ini and .md5 hash files under
 * a search path and parsing each kind with its own reader. searchForHashFiles finds candidates,
 * and extractFilesByExtension splits them by suffix. parseMD5FromInis and parseMD5FromMD5Files
 * turn them into entries that are merged per path. getHashes repeats this for several paths and
 * unions the results.
 */
package com.ixtatia.ib.common.util;

import com.ixtatia.flashtactic.common.io.DirectoryFileFilter;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.vp.copymodulerds.utils.IniFileFilter;
import com.ixtatia.ib.vp.copymodulerds.utils.MD5FileFilter;
import com.ixtatia.ib.vp.copymodulerds.utils.Md5Ini;
import com.ixtatia.ib.vp.copymodulerds.utils.Md5IniFileUtil;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;
import com.google.common.collect.Sets;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.OrFileFilter;

/**
 * Loads the filename md5sum information of all contained md5sum files.
 *
 */
public class Md5SumExtractor {

    private final IBProtocol logger = IBProtocol.getLogger(Md5SumExtractor.class);

    /**
     * Reads all MD5 files from the given {@code File} searchPaths and returns a Multimap with all file-md5sum
     * pairs.
     *
     * @return a mapping from file to md5sum for all following file type specifications *.ini, *.md5
     */
    public Multimap<String, String> extractFromMd5FilesIn(File searchPaths) {
        // HashMultimap keeps several checksums for one filename but stores an identical
        // filename-checksum pair once. For example, "a.bin" -> "x" found in both an ini file and
        // an md5 file yields one entry.
        Multimap<String, String> filenameHashes = HashMultimap.create();

        // The files returned here are split only by suffix below. One ending in neither .ini nor
        // .md5, ignoring case, is listed but contributes no entries.
        Collection<File> filesWithMD5Data = searchForHashFiles(searchPaths);

        /* extract all ini files */
        Collection<File> iniFiles = extractFilesByExtension(filesWithMD5Data, ".ini");
        filenameHashes.putAll(parseMD5FromInis(iniFiles));

        /* extract all md5 files */
        Collection<File> md5Files = extractFilesByExtension(filesWithMD5Data, ".md5");
        filenameHashes.putAll(parseMD5FromMD5Files(md5Files));

        return filenameHashes;
    }

    /**
     * The name is lowercased before matching, so "DATA.INI" is kept for ".ini". The extension
     * argument must itself be lowercase, or nothing can match it.
     */
    private Collection<File> extractFilesByExtension(Collection<File> filesWithMD5Data, final String extension) {
        return filesWithMD5Data.stream() //
                .filter(new Predicate<File>() {
                    @Override
                    public boolean test(File file) {
                        return file.getName().toLowerCase().endsWith(extension);
                    }
                }).collect(Collectors.toList());
    }

    /**
     * Recursively collect all file names within a root directory, that follow a certain naming strategy: *.ini OR
     * *.md5
     *
     * @param searchPath
     * @return
     */
    public Collection<File> searchForHashFiles(File searchPath) {
        List<File> md5Files = Lists.newArrayList();

        // A path that is not a directory, including one that does not exist, is only logged as a
        // warning and yields an empty list.
        if (searchPath.isDirectory()) {

            logger.debug(
                String.format("searchForHashFiles single input: %s [isFile=%b isDirectory=%b exists=%b]",
                    searchPath.toString(),
                    searchPath.isFile(),
                    searchPath.isDirectory(),
                    searchPath.exists()
                )
            );

            // FileUtils.listFiles applies the first filter to files and the second to
            // subdirectories, which decides which subdirectories it descends into.
            md5Files.addAll(
                FileUtils.listFiles(
                    searchPath,
                    new OrFileFilter(new IniFileFilter(), new MD5FileFilter()),
                    new DirectoryFileFilter(true)
                )
            );

        } else {
            logger.warn(String.format("Skipping searchForHashFiles single input: %s [isFile=%b isDirectory=%b exists=%b]",
                searchPath.toString(),
                searchPath.isFile(),
                searchPath.isDirectory(),
                searchPath.exists()
            ));
        }

        return md5Files;

    }

    private Multimap<String, String> parseMD5FromMD5Files(Collection<File> md5Files) {
        Multimap<String, String> filenameHashes = HashMultimap.create();

        for (File md5File : md5Files) {
            // Nothing here catches exceptions, unlike the ini branch, so anything parse throws
            // propagates out of extractFromMd5FilesIn.
            Map<String, String> newHashes = MD5Parser.parse(md5File);
            for (Map.Entry<String, String> entry : newHashes.entrySet()) {
                // TODO This should not be done automatically but later.
                String key = entry.getKey().toLowerCase();
                String value = entry.getValue();
                // Keys are lowercased, so "A.bin" and "a.BIN" share one key, and lookups must also
                // use lowercased filenames.
                filenameHashes.put(key, value);
                logger.debug(String.format("MD5 entry (file -> MD5): %s -> %s", key, value));
            }
        }

        return filenameHashes;
    }

    private Multimap<String, String> parseMD5FromInis(Collection<File> iniFiles) {
        Multimap<String, String> filenameHashes = HashMultimap.create();

        for (File iniFile : iniFiles) {
            try {
                Md5Ini md5Ini = new Md5Ini(Md5IniFileUtil.parse(iniFile));
                Map<String, String> newHashes = md5Ini.getHashesForFilenames();
                for (Map.Entry<String, String> entry : newHashes.entrySet()) {
                    // TODO This should not be done automatically but later.
                    String key = entry.getKey().toLowerCase();
                    String value = entry.getValue();
                    filenameHashes.put(key, value);
                    logger.debug(String.format("MD5 entry (file -> MD5): %s -> %s", key, value));
                }
            } catch (IOException exception) {
                // An IOException skips only the current ini file, logged at debug level. Entries
                // from ini files read earlier stay in the map.
                logger.debug(exception.getMessage(), exception);
            }

        }

        return filenameHashes;
    }

    public Collection<File> getHashfiles(Iterable<File> validSearchPaths) {
        // The set removes duplicate files reached through overlapping search paths, such as a root
        // and one of its subfolders.
        Collection<File> hashFiles = Sets.newHashSet();
        for (File searchPath : validSearchPaths) {
            hashFiles.addAll(searchForHashFiles(searchPath));
        }
        return hashFiles;
    }

    public Multimap<String, String> getHashes(Collection<File> validSearchPaths) {
        logger.debug(String.format("getHashes Input: %s", validSearchPaths));

        Multimap<String, String> hashesForFilename = HashMultimap.create();

        for (File searchPath : validSearchPaths) {
            // Each path is processed independently, so a hash file under two overlapping paths is
            // parsed twice. The multimap absorbs the repeated pairs.
            hashesForFilename.putAll(extractFromMd5FilesIn(searchPath));
        }

        return hashesForFilename;
    }
}
