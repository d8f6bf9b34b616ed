/*
 * Folder with the fixed identifier Response that stores its response data through the session's
 * configuration service. It relays configuration changes as property changes, so listeners on the
 * folder see each update.
 */
package com.ixtatia.ib.india.asc.ibascc.folders;

import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.ResponseData;
import com.teradyne.ds.gradex.service.configuration.Configurable;
import com.teradyne.ds.gradex.service.configuration.Configuration;

import java.util.List;

public class IbAsccResponseFolder extends IbAsccAbstractFolder implements Configurable {

    private static final String PROPERTY_RESPONSE_DATA = "responseData";
    private static final String XML_TAG = "COMMUNICATIONSERVICE-NEW-FOLDER";

    @Override
    public String getIdentifier() {
        return "Response";
    }

    @Override
    public String getXmlTag() {
        return "COMMUNICATIONSERVICE-NEW-FOLDER";
    }

    /**
     * Writes the list under the responseData property of the configuration service instead of a
     * field, so the session must be available when this is called.
     */
    public void setResponseData(final List<ResponseData> data) {
        final Configuration c = (Configuration) getSession().getService(Configuration.serviceSelector);
        c.setValue(this, PROPERTY_RESPONSE_DATA, data);
    }

    /**
     * Re-firing the change lets property listeners on this folder react when a new response data
     * list is stored.
     */
    public void configurationChange(final String property, final Object oldValue, final Object newValue) {
        // just forward the notification up
        firePropertyChange(property, oldValue, newValue);
    }

}
