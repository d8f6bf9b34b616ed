/*
 * Resolves what AsamBusinessLayerService needs (sub-tactic executor, error-check executor, ASAM
 * access and links, ECU variant, diogenes name) by fetching BusinessLayerService from
 * ServiceRegistry on each call and delegating to it or its sub-services. ASAM access is always
 * returned wrapped in a new EcuCommunicationObserver, and the ASAM 3D link is read through that
 * wrapper. The class has no fields, so it keeps no state between calls.
 */
package com.ixtatia.ib.common.services;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsam3dLinkAccess;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.asam.pubcommerrorcheck.sync.IPubCommErrorCheckExecutorSync;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

public class AsamBusinessLayerServiceContext {

    ISubTacticExecutor getSubTacticExecutor() {
        return getBlService().getIndiaBlService().getSubTacticExecutor();
    }

    IPubCommErrorCheckExecutorSync getPubCommErrorCheckExecutorSync(IEcuBl ecu) throws ControlFlowException {
        return getBlService().getPubCommErrorCheckExecutorSync(ecu);
    }

    IAsamAccess getAsamAccess(IEcuBl ecu) throws AsamAccessException {
        final IAsamAccess asamAccessForEcu = getAsamAccessService().getAsamAccess(ecu);
        // A new observer is built on every call, so two calls for the same ECU return distinct
        // wrapper objects around whatever the access service returned.
        return createWrappedCommObserverAccess(ecu, asamAccessForEcu);
    }

    ICAsam3dLink getAsam3dLink(IEcuBl ecu) throws AsamAccessException, ControlFlowException {
        // Goes through getAsamAccess, so the link is taken from the observer-wrapped access and
        // not from the raw one held by the access service.
        return getAsamAccess(ecu).getAsam3dLink();
    }

    void add(IEcuBl ecu, IAsam3dLinkAccess asam3dLinkAccess) {
        // Registers the link access with the same AsamAccessService that getAsamAccess later reads
        // from.
        getAsamAccessService().add(ecu, asam3dLinkAccess);
    }

    String getEcuVariantFromProvider(IEcuBl ecu) throws ControlFlowException {
        return getEcuBlService(ecu).getEcuVariantFromProvider(ecu);
    }
    
    String getDiogenesName(IEcuBl ecu) {
        return getBlService().getDiogenesName(ecu);
    }

    private IAsamAccess createWrappedCommObserverAccess(IEcuBl ecu, IAsamAccess asamAccessForEcu) {
        final EcuCommunicationObserverContext context = new EcuCommunicationObserverContext(ecu, asamAccessForEcu);
        return new EcuCommunicationObserver(context);
    }    

    private static EcuBlService getEcuBlService(IEcuBl ecu) {
        return getBlService().getEcuBlService(ecu);
    }
    
    private static AsamAccessService getAsamAccessService() {
        return getBlService().getAsamAccessService();
    }      
    
    private static BusinessLayerService getBlService() {
        // The registry is queried on every call; no reference to the business layer is kept here.
        return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
    }    
}
