/*
 * Loads a properties file from a path as UTF-8 and, when debug logging is on, writes every key and
 * value to the debug log.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.google.common.base.Charsets;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Reads a property file as {@link Properties}.
 */
public final class PropertyFileReader {

    private static final IBProtocol logger = IBProtocol.getLogger(PropertyFileReader.class);

    private PropertyFileReader() {
    }

    /**
     * A missing or unreadable file surfaces as an IOException from readFileContent; the content
     * string is built only when debug logging is enabled.
     */
    public static Properties getProperties(String filepath) throws IOException {
        Properties props = readFileContent(filepath);
        if (logger.isDebugEnabled()) {
            logFileContent(filepath, props);
        }
        return props;
    }

    private static Properties readFileContent(String filepath) throws IOException {
        Properties props = new Properties();
        // Wrapping the stream in a UTF-8 reader makes Properties.load decode the text as UTF-8
        // instead of the ISO-8859-1 it uses for a raw InputStream; try-with-resources closes the
        // file even if load throws.
        try (InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(filepath), Charsets.UTF_8)) {
            // the file is read as UTF-8
            props.load(inputStreamReader);
        }
        return props;
    }

    private static void logFileContent(String filepath, Properties props) {
        logger.debug("Properties file loaded: " + filepath);
        Enumeration<?> e = props.keys();
        String key = null;
        StringBuilder sb = new StringBuilder();
        while (e.hasMoreElements()) {
            // The cast holds because Properties.load stores only String keys; entries come out in
            // hash table order, not file order.
            key = (String) e.nextElement();
            sb.append(key).append("=").append(props.getProperty(key)).append("; ");
        }
        logger.debug(sb.toString());
    }

}
