/*
 * Looks up the ECUs registered under a given name through the ECU helper service, which it gets
 * from the service registry. Each ECU becomes an EcuInfo holding its type and runtime URL. If the
 * service cannot be found, the error is logged and an empty list is returned instead of an
 * exception.
 */
package com.ixtatia.ib.india.wrapper;

import com.ixtatia.fusoko.xdmopf.data.ECUHelperService;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.IntegrationFrameManagerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.india.wrapper.impl.EcuInfoImpl;
import com.dcx.indiaes.iframe.exception.ServiceNotFoundException;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public class EcuHelperAccess implements IEcuHelperAccess {

    private static final IBProtocol logger = IBProtocol.getLogger(EcuHelperAccess.class);

    @Override
    public List<EcuInfo> getEcusForDiogenesName(final String diogenesName) {
        List<EcuInfo> r;
        try {
            final ECUHelperService helper = getECUHelperService();
            // The same helper instance both lists the ECUs and resolves each one's runtime URL, so
            // results keep the order of the list the helper returns.
            r = helper.getAllEcusForDiogName(diogenesName).stream().map(x -> new EcuInfoImpl(x.type, helper.getRuntimeEcuURL(x))).collect(Collectors.toList());
        }catch(ServiceNotFoundException e){
            logger.error(e.getMessage(), e);
            r = Collections.emptyList();
        }
        return r;
    }


    private ECUHelperService getECUHelperService() throws ServiceNotFoundException{
        return ServiceRegistry.INSTANCE.getService(IntegrationFrameManagerAccess.class).getEcuHelperService();
    }
}
