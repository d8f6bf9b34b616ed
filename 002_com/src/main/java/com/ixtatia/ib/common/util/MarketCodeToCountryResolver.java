/*
 * Loads a semicolon-separated market-code table from a CSV file under the configured mappings
 * directory, and answers lookups from the resulting in-memory map. The first call to
 * getMarketCodeMap creates the map and fills it through initAndFillMapFromFile, processFile and
 * processLine, in that order. resolveFromGspMarketCode reads the map through getMarketCode and
 * logs whether the code was found. Load failures are only logged, so later lookups see an empty or
 * partly filled map.
 */
package com.ixtatia.ib.common.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.google.common.base.Charsets;
import com.google.common.base.Splitter;
import com.google.common.collect.Maps;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Provides a mapping of market codes (possibly used in GSP authoring) to 
 * ISO-3166-2 codes (e.g. 'DE' for Germany).
 */
public class MarketCodeToCountryResolver
{    
    private static final IBProtocol logger = IBProtocol.getLogger(MarketCodeToCountryResolver.class);
    /**
     * Relative path added to the mappings directory; a directory D gives
     * D/initialstartup/CountryCode.csv, using the platform separator.
     */
    private static final String FILE_NAME = PathNames.INITIALSTARTUP + File.separator + "CountryCode.csv";
    private static final String COMMENT_PREFIX = "#";
    
    /**
     * Stays null until the first getMarketCodeMap call; after that it is never null, even if
     * loading failed.
     */
    private Map<String, String> marketCodeToIso31662Code;


    public Map<String, String> getMarketCodeMap()
    {
        // The map is assigned before it is filled because processLine writes straight into this
        // field. Once the field is non-null it is reused, so a missing or unreadable file is not
        // read again on later calls.
        if(null == marketCodeToIso31662Code)
        {
            marketCodeToIso31662Code = Maps.newHashMap();
            initAndFillMapFromFile();
        }
        return marketCodeToIso31662Code;
    }
    


    private void initAndFillMapFromFile()
    {
        String mappingsPath = getGlobalBlService().getConfiguredConstantsService().getMappingsPath();
        File sourceFile = null;
        // With no configured mappings path nothing is read and the map stays empty.
        if(null != mappingsPath)
        {
            try
            {
                // The configured path is URL-decoded first, so %20 becomes a space; a malformed
                // escape raises IllegalArgumentException and ends in the first catch.
                String decodedPath = URLDecoder.decode(mappingsPath, StandardCharsets.UTF_8);
                File mappingsDir = new File(decodedPath);
                sourceFile = new File(mappingsDir, FILE_NAME);
                processFile(sourceFile);
            } 
            catch(IllegalArgumentException | UnsupportedEncodingException e)
            {
                logger.warn("Could not decode path: " + mappingsPath, e);
            }
            catch(IOException e)
            {
                logger.warn("Could not parse file: " + sourceFile, e);
            }
        }
    }



    private void processFile(File sourceFile) throws IOException
    {
        try(BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(sourceFile), Charsets.UTF_8)))
        {
            String line = reader.readLine();
            while(null != line)
            {
                processLine(line);
                line = reader.readLine();
            }
        }
    }



    private void processLine(String line)
    {
        // Blank lines and lines starting with # are skipped; leading spaces before # are not
        // stripped, so such a line is parsed as data.
        if(line.isEmpty() || line.startsWith(COMMENT_PREFIX)) { return; }
        
        // Splitting keeps empty fields and does not trim, so "XY;DE;extra" gives key "XY" and
        // value "DE" with the third field ignored, and "XY;" stores an empty value.
        List<String> splitted = Splitter.on(';').splitToList(line);
        if(Check.isNullOrEmpty(splitted) || splitted.size() < 2) { return;}
        
        String key = splitted.get(0);
        String value = splitted.get(1);
        if(key != null && value != null)
        {
            // A repeated key replaces the earlier entry, so the last matching line in the file
            // wins.
            this.marketCodeToIso31662Code.put(key, value);
        }
    }
    
    
    
    /**
     * Resolves the given market Code into a ISO-3166-2 string, e.g. 'DE'.
     */
    public Optional<String> resolveFromGspMarketCode(String code)
    {
        // An unknown or null code gives an empty Optional, because the map lookup returns null in
        // both cases.
        Optional<String> result = getMarketCode(code);
        if(result.isPresent())
        {
            logger.debug("Resolved market code " + code + " to " + result.get());
        } else
        {
            logger.info("Market code " + code + " could not be resolved to a ISO-3166-2 code.");
        }
        return result;
    }
    
   
    private Optional<String> getMarketCode(String code)
    {
        return Optional.ofNullable(getMarketCodeMap().get(code));
    }
    
    
    
    private static GlobalBusinessLayerService getGlobalBlService()
    {
        return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class);
    }
}
