/*
 * Builds lookup tables from the Filelist section of parsed regio.ini content, in the shape
 * RegioIniFileUtil.parse returns. Each key of that section is read as a hash followed by a
 * relative path. It is indexed both by that path and by its bare file name.
 */
package com.ixtatia.flashtactic.vp.copymodule.utils;

import com.google.common.base.Splitter;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 *
 * Wrapper class around the content of a regio.ini file.
 *
 */
public class RegioIni {

    private final Map<String, String> hashesForFilepaths;
    private final Map<String, String> hashesForFilenames;

    public RegioIni(Map<String, Map<String, String>> content) {

        hashesForFilepaths = Maps.newHashMap();
        hashesForFilenames = Maps.newHashMap();

        // The section lookup is case-sensitive; without this section both maps stay empty.
        Map<String, String> filelistSection = content.get("Filelist");

        if (filelistSection == null) {
            return;
        }

        Set<String> filelistEntries = filelistSection.keySet();
        for (String entry : filelistEntries) {
            // Splits on spaces and skips runs of them: "abc  dir/x.bin" gives [abc, dir/x.bin]; a
            // path containing spaces yields more parts and is skipped.
            List<String> parts = Lists.newArrayList(Splitter.on(" ").omitEmptyStrings().split(entry));

            // ignore not matching entries
            if (parts.size() == 2) {
                hashesForFilepaths.put(getRelativeFilepath(parts), getHash(parts));
                // Equal file names in different directories overwrite each other, and which hash
                // remains depends on HashMap iteration order.
                hashesForFilenames.put(getFilename(parts), getHash(parts));
            }
        }

    }

    /**
     * Returns the internal map itself, so callers see and can change its entries.
     */
    public Map<String, String> getHashesForFilenames() {
        return hashesForFilenames;
    }

    private String getFilename(List<String> parts) {
        String relativeFilepath = parts.get(1);

        // Takes whichever separator comes last: "a\b/c.bin" gives "c.bin".
        int lastSeparator = Math.max(relativeFilepath.lastIndexOf('/'), relativeFilepath.lastIndexOf('\\'));

        if (lastSeparator >= 0) {
            return relativeFilepath.substring(lastSeparator + 1);
        } else {
            return relativeFilepath;
        }
    }

    private String getHash(List<String> parts) {
        return parts.get(0);
    }

    private String getRelativeFilepath(List<String> parts) {
        return parts.get(1);
    }

}
