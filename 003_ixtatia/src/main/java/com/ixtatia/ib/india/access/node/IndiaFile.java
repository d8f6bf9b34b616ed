/*
 * Lists fixed relative file paths, stored without an extension. Each constant hands out its path
 * either bare through getFilepath or with the .xml suffix through getNameWithDefaultSuffix.
 */
package com.ixtatia.ib.india.access.node;

import com.ixtatia.ib.india.access.IndiaFilepathProvider;

/**
 * List of relevant file paths
 */
public enum IndiaFile implements IndiaFilepathProvider {

    Central_Parts_BASE("Templates/Inbetriebnahme/CentralPartsBasis"),
    Central_Parts_PKW("MB_PKW/Allgemein/Initial Startup/Central Parts"),
    Central_Parts_VAN("MB_VAN/Allgemein/Initial Startup/Central Parts"),
    XentryToInitialStartup_Interface_XML("Kontexte/Allgemeine_Ablaeufe/Inbetriebnahme/XentryToInitialStartup_Interface"),
    StdContext_XML("Kontexte/StdContext");

    private static final String DEFAULT_FILE_ENDING = ".xml";

    private final String filepath;

    IndiaFile(final String filepath) {
        this.filepath = filepath;
    }

    /**
     * Package-private; appends the suffix on each call. For example, StdContext_XML gives
     * "Kontexte/StdContext.xml", while getFilepath keeps the bare form.
     */
    String getNameWithDefaultSuffix() {
        return filepath + DEFAULT_FILE_ENDING;
    }

    @Override
    public String getFilepath() {
        return filepath;
    }

    @Override
    public String toString() {
        return "IndiaFile: " + filepath;
    }
    
}
