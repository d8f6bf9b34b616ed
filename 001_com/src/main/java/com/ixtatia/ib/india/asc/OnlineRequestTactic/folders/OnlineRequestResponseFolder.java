/*
 * Folder atom identified as Response. Response data is not kept in a field: setResponseData writes
 * it to the session's Configuration service under the responseData property, and as a Configurable
 * the folder relays configuration changes as property change events. Its XML tag is the plain
 * shared constant, without the suffix the other folders add.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.folders;

import com.ixtatia.flashtactic.india.exception.IndiaException;
import com.ixtatia.flashtactic.india.flash.util.IndiaHelperAsync;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.core.asam3d.ResponseData;
import com.teradyne.ds.gradex.service.configuration.Configurable;
import com.teradyne.ds.gradex.service.configuration.Configuration;

import java.util.ArrayList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class OnlineRequestResponseFolder extends OnlineRequestAbstractFolder implements Configurable {

    private static final Logger logger = LogManager.getLogger(OnlineRequestResponseFolder.class);

    private static final String XML_TAG = "COMMUNICATIONSERVICE-NEW-FOLDER";

    private static final String PROPERTY_RESPONSE_DATA = "responseData";

    // Constructors
    public OnlineRequestResponseFolder() {
        super();
    }

    @Override
    public String getIdentifier() {
        // The identifier is the name of the Atom and is shown in the Gradex
        // Plan
        return "Response";
    }

    @Override
    public String getXmlTag() {
        return XML_TAG;
    }

    /*================================================================================
    Method:   getResponseFolder
    ================================================================================*/
    /***
     * The enabled response folder contained in this folder.
     *
     * @return The Folder, or null if it could not be read.
     */
    @Deprecated
    public OnlineRequestResponseFolder getResponseFolder() {

        try {
            // Looks up an enabled item of this same folder class within this folder; a lookup
            // failure is logged with its stack trace and the method returns null, so callers must
            // check for null.
            return IndiaHelperAsync.getEnabledContentItem(this,
                    OnlineRequestResponseFolder.class);
        } catch (final IndiaException ie) {
            logger.error(ie.getMessage(), ie);
        }

        return null;
    }

    public void setResponseData(final ArrayList<ResponseData> data) {
        // The Configuration service is fetched from the session on each call, and the list is
        // stored for this atom under the responseData property.
        final Configuration c = (Configuration) getSession().getService(Configuration.serviceSelector);
        c.setValue(this, PROPERTY_RESPONSE_DATA, data);
    }

    public void configurationChange(final String property, final Object oldVal, final Object newVal) {
        // Relays a configuration change unchanged as a property change event, so listeners on this
        // folder see it.
        firePropertyChange(property, oldVal, newVal);
    }

    @SuppressWarnings("deprecation")
    @Override
    @Deprecated
    public GrAtom findChild(final String identifier) {
        return super.findChild(identifier);
    }

}
