package com.ixtatia.ib.common.session.data;

import com.google.common.collect.Maps;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class XMLDataInfos {

    private XMLDataInfos() {
        // Utility class
    }

    /**
     * Extract revisions from XML Data Infos
     * 
     * @return the mapping filename => revision
     */
    public static Map<String, String> getPvcsXmlRevisions( final List<XMLDataInfo> xmlDataInfos )
            throws UnsupportedEncodingException {
        // Maps a file name to the bare revision number. A later entry with the same file name
        // overwrites the earlier one.
        Map<String, String> revisions = Maps.newHashMap();
        for ( XMLDataInfo xmlDataInfo : xmlDataInfos ) {
            String revisionStringWithGarbage = xmlDataInfo.getRevision();
            URL url = xmlDataInfo.getUrl();
            String path = url.getPath();
            // URLDecoder.decode is needed because of special sequences like %20 in the URL's path
            String decodedPath = URLDecoder.decode( path, "UTF-8" );
            // Splits on both slash and backslash, so Windows-style paths also yield just the file
            // name.
            String[] segments = decodedPath.split( "/|\\\\" );
            String filename = segments[segments.length - 1];

            // Takes the first dotted number in the text. For example "$Revision: 1.12 $" gives
            // "1.12".
            Pattern p = Pattern.compile( "(\\d+(\\.\\d+)*)" );
            Matcher m = p.matcher( revisionStringWithGarbage );
            // An entry whose revision contains no digit is skipped.
            if ( !m.find() ) {
                continue;
            }
            String match = m.group( 1 ).trim();

            revisions.put( filename, match );
        }
        return revisions;
    }
}
