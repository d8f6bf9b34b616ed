/*
 * Loads an object from a URL resolved against the current GUI session's root and returns it if it
 * matches the requested class. It also supplies the file extension for the configured data format.
 * getObjectFromURL first tries the loaded content itself and then, for an atom, its reference
 * object for the same URL. A missing file is only logged, and missing targets or malformed URLs
 * give null.
 */
package com.ixtatia.ib.india.util.impl;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.ib.common.format.UrlFormatter;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.UrlEncoding;
import com.ixtatia.ib.india.util.GrAtomUtil;
import com.dcx.xentry.XentryGUIManager;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.base.TargetNotFoundException;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class AsyncGrAtomUtilImpl implements GrAtomUtil {

    private final static IBProtocol logger = IBProtocol.getLogger(AsyncGrAtomUtilImpl.class);

    @Override
    public <T> T getObjectFromURL(String url, Class<T> clazz) {
        try {
            Session session = XentryGUIManager.getInstance().getSession();

            URL root = session.getRoot();
            URL targetXml = UrlFormatter.create(root, url);
            logger.trace("Read file, URL targetXml: " + targetXml);
            String filepath = targetXml.getPath();
            logger.trace("Read file, String filepath: " + filepath);
            // A missing file is logged but loading is still attempted, so Base.getContent decides
            // the outcome.
            if (isFileMissing(filepath)) {
                logger.error("Broken Link - File does not exist: " + filepath);
            }
            Object o = Base.getContent(session, targetXml);
            // Content of the requested class or of a subclass is returned as it is.
            if (o != null && clazz.isAssignableFrom(o.getClass())) {
                return clazz.cast(o);
            }
            // Content that is neither of the class nor an atom gives null.
            if (!(o instanceof GrAtom)) {
                return null;
            }
            // The atom's reference object for the same URL is tried next, with the same class
            // check.
            o = ((GrAtom) o).getRefObject(targetXml, clazz);
            if (o != null && clazz.isAssignableFrom(o.getClass())) {
                return clazz.cast(o);
            }

        } catch (TargetNotFoundException | MalformedURLException e) {
            logger.error("Broken Link - Object does not exist: " + url, e);
        }
        return null;
    }

    private boolean isFileMissing(String filepath) {
        // The URL path is percent-decoded first, because URL.getPath keeps encoded characters such
        // as %20, which File would take literally.
        String decodedFilePath = UrlEncoding.decode(filepath);
        boolean isFileMissing = !new File(decodedFilePath).exists();
        return isFileMissing;
    }

    @Override
    public String getFileEnding() {

        FuSoKoCommon.DATA_FORMAT dataFormat = FuSoKoCommon.getDataFormat();
        // Lower-cased enum name with a leading dot: a format named XML yields ".xml".
        return new StringBuilder().append('.').append(dataFormat.name().toLowerCase()).toString();
    }

}
