/*
 * Accepts .ini files, matching the extension without regard to case, when they contain a line
 * reading [cd-info] in any case. Both accept variants share one check that reads the file only
 * after the name test passes.
 */
package com.ixtatia.flashtactic.vp.copymodule.utils;

import com.google.common.collect.Collections2;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class RegioDibaIniFileFilter implements IOFileFilter {

    private final static Logger logger = LogManager.getLogger(RegioDibaIniFileFilter.class);

    public boolean accept (File file) {
        return isRegioIniFile(file);
    }

    public boolean accept (File parent, String name) {
        return isRegioIniFile(new File(parent, name));
    }

    private boolean isRegioIniFile (File file) {

        // The extension test comes first so that other files are never opened.
        if (!file.getName().toLowerCase().endsWith(".ini")) {
            return false;
        }

        try {
            // Reads the whole file into memory with the platform default charset.
            List<String> content = FileUtils.readLines(file, Charset.defaultCharset().toString());
            Collection<String> lowercaseContent = Collections2.transform(content, new ToLowercaseFunction());
            // A match needs a whole line equal to the marker after lowercasing; leading or
            // trailing spaces prevent it.
            return lowercaseContent.contains("[cd-info]");
        } catch (IOException e) {
            logger.debug(e.getMessage(), e);
            return false;
        }
    }

}
