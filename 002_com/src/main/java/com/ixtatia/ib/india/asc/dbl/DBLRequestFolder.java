/*
 * Request folder whose request data is read through a data provider keyed per class and per
 * session. tidyUp clears the stored entry under that key from the session's Configuration service.
 */
package com.ixtatia.ib.india.asc.dbl;

import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.RequestData;
import com.teradyne.ds.gradex.service.configuration.Configurable;
import com.teradyne.ds.gradex.service.configuration.Configuration;

import java.util.Optional;

public class DBLRequestFolder extends AbstractDBLFolder implements Configurable {

    /**
     * Uses the runtime class, so a DBLRedocDataTypeFolder gets
     * "DBLRedocDataTypeFolder_REQUEST_DATA" and never shares an entry with a plain request folder.
     */
    private final String CS_KEY_REQUEST_DATA =  this.getClass().getSimpleName() + "_REQUEST_DATA";

    @Override
    public String getIdentifier() {
        return "DBL - Request";
    }

    @Override
    public String getXmlTag() {
        return super.getXmlTag() + "-REQUEST";
    }

    public RequestData getRequestData() {
        // A new provider is built on every call, using the key as it stands at that moment.
        return new DBLRequestFolderDataProvider(this, generateCSRequestKey()).getRequestData();
    }

    public void tidyUp() {
        // tidying up the cache of RequestData from Configuration service.
        getConfiuration().clear(generateCSRequestKey(), getSession());
    }

    Configuration getConfiuration() {
        return (Configuration) getSession().getService(Configuration.serviceSelector);
    }

    /**
     * With a business layer service whose session id is "s1", the key is
     * "DBLRequestFolder_REQUEST_DATA_s1". A missing service, or an id that
     * StringUtils.isNullOrWhitespace reports, yields the bare key. tidyUp therefore clears the
     * entry that getRequestData used only while the session id is unchanged.
     */
    private String generateCSRequestKey() {
        if (getBlService().isPresent()) {
            String ibSessionId = getBlService().get().getIbSessionId();
            if (!StringUtils.isNullOrWhitespace(ibSessionId)) {
                return CS_KEY_REQUEST_DATA + "_" + ibSessionId;
            }
        }
        return CS_KEY_REQUEST_DATA;
    }
    private static Optional <BusinessLayerService> getBlService() {
        return ServiceRegistry.INSTANCE.getOptionalService(BusinessLayerService.class);
    }

}
