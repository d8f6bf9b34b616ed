/*
 * Supplies McdSDGsResolverBuilder with its configuration and ASAM access for one ECU, pulling both
 * from the common service client. Flags such as Softing and the ping-service data source come
 * straight from the client on each call. Every access method looks up the ECU's service client and
 * its ASAM access again, without caching. The ECU's name used for ping lookups falls back to the
 * active ECU and variant info when the service client has none.
 */
package com.ixtatia.ib.asam;

import asam.d.MCDDbEcuBaseVariant;
import asam.d.MCDDbSpecialDataGroups;
import asam.d.MCDException;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.ping.IPingAccess;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.teradyne.ds.gradex.core.asam3d.Asam3dLink;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class McdSDGsResolverBuilderContext {
    private static final IBProtocol logger = IBProtocol.getLogger(McdSDGsResolverBuilderContext.class);
    private final IEcuBl ecu;
    private final ICommonServiceClient commonServiceClient;

    public McdSDGsResolverBuilderContext(IEcuBl ecu, ICommonServiceClient commonServiceClient) {
        this.ecu = ecu;
        this.commonServiceClient = commonServiceClient;
    }


    /**
     * Example: if the ECU service client returns null, the name from the active ECU and variant
     * info is used instead, and that may itself be null.
     */
    String getDiogenesName() throws ControlFlowException {
        String diogenesName = getCommonEcuServiceClientFor().getDiogenesName();
        if (diogenesName == null) {
            diogenesName = getDiogenesNameFallback();    
        }   
        return diogenesName;
    }

    boolean isSofting() {
        return commonServiceClient.isSofting();
    }
    
    boolean useEcuVariantSDGsViaPingService() {
        return commonServiceClient.isUsePingServiceAsDataSource();
    }
    
    MCDDbSpecialDataGroups getAsamDbSDGs() throws AsamAccessException, ControlFlowException, MCDException { 
        return getAsamAccess().getMcdDbLocation().getDbSDGs();
    }
    
    Optional<IPingAccess> getPingServiceAccess() {
        return commonServiceClient.getPingService().getPingServiceAccess();
    }
    
    boolean isInterfaceConnected() throws ControlFlowException {
        return getAsamAccess().isInterfaceConnected();
    }
    
    /**
     * Starts communication unconditionally on each call; callers check the connection afterwards
     * with isInterfaceConnected.
     */
    void ensureStartCommunication() throws ControlFlowException, AsamAccessException {
        getAsamAccess().startCommunication();
    }
    
    /**
     * The argument is passed to the link's base-variant lookup as the ECU name from the ping
     * service.
     */
    MCDDbEcuBaseVariant getMCDDbEcuBaseVariant(String currentEcuIdVariant) throws AsamAccessException, ControlFlowException {
        return getAsam3dSoftingCoreLink().getMCDDbEcuBaseVariant(currentEcuIdVariant);
    }
    
    private String getDiogenesNameFallback() throws ControlFlowException {
        logger.info(this.getClass().getSimpleName(), "try getDiogenesNameFallback() via getActiveEcuAndVariantInfo");
        String diogenesName = getAsamAccess().getActiveEcuAndVariantInfo().getEcuDiogenesName();
        logger.info(this.getClass().getSimpleName(), "found diogensname via fallback => getActiveEcuAndVariantInfo => diogenesname=" + diogenesName);
        return diogenesName;
    }
    
    /**
     * The checked EcuBlServiceException is rethrown as an unchecked IllegalStateException, so it
     * passes through callers that only catch AsamAccessException or MCDException.
     */
    private IAsamAccess getAsamAccess() {
        try {
            return commonServiceClient.getCommonEcuServiceClientFor(ecu).getAsamAccess();
        } catch (EcuBlServiceException e) {
            throw new IllegalStateException(e);
        }
    }

    private ICommonEcuServiceClient getCommonEcuServiceClientFor() {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu);        
    }
    
    /**
     * The link is cast to the concrete Asam3dLink type, so a different link implementation fails
     * here with a ClassCastException.
     */
    private Asam3dLink getAsam3dSoftingCoreLink() throws AsamAccessException, ControlFlowException  {
        return (Asam3dLink) getAsamAccess().getAsam3dLink();
    }


}
