/*
 * Holds the ECU, the central tool access and the sub tactic executor that the functional access
 * provider needs, and answers its queries from them. Global services such as the debug.ini holder
 * and the business layer service are fetched from ServiceRegistry.INSTANCE on each call rather
 * than stored. The functional group lookup walks from the ECU's internal ASAM access to its link,
 * then to the server, then to the functional group folder, and finally to a child chosen by id.
 */
package com.ixtatia.ib.asam.functional;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.AsamBusinessLayerService;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.VehicleDataException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.productgroup.ProductGroup;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.exception.IndiaException;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.ixtatia.ib.india.util.impl.access.IVehicleDataLoader;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.core.asam3d.Asam3dFunctionalGroup;
import com.teradyne.ds.gradex.core.asam3d.Asam3dFunctionalGroupFolder;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dServer;

import java.util.Optional;

public class AsamFunctionalAccessProviderContext
{
    private static final IBProtocol logger = IBProtocol.getLogger(AsamFunctionalAccessProviderContext.class);

    private final IIbCentralToolAccess centralToolAccess;
    private final ISubTacticExecutor subTacticExecuter;
    private final IEcuBl ecu;

    public AsamFunctionalAccessProviderContext(IEcuBl ecu,
                                               IIbCentralToolAccess centralToolAccess,
                                               ISubTacticExecutor subTacticExecuter)
    {
        this.ecu = ecu;
        this.centralToolAccess = centralToolAccess;
        this.subTacticExecuter = subTacticExecuter;
    }

    public Optional<DebugIni> getDebugIni()
    {
        // The Optional may be empty; the provider treats empty the same as functional groups being
        // disabled.
        return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class).getDebugIni();
    }

    public boolean isSofting() throws DataAccessException, ControlFlowException
    {
        // The central tool's ODX flag is what the provider reads as "Softing".
        return this.centralToolAccess.isOdxFlag();
    }

    Asam3dFunctionalGroup getFunctionalGroupFolderViaAsamServer(final String asam3dFunctionalGroupFolderId)
            throws AsamAccessException, ControlFlowException
    {
        // The casts assume the children found have these types; a child of another type would
        // raise ClassCastException.
        Asam3dFunctionalGroupFolder functionalGroupFolder = (Asam3dFunctionalGroupFolder) getAsam3dServer()
                .asContainerAtom().findChild(Asam3dFunctionalGroupFolder.class);
        final ContainerAtom container = functionalGroupFolder.asContainerAtom();
        return (Asam3dFunctionalGroup) container.findChild(asam3dFunctionalGroupFolderId);
    }

    ICAsam3dLink getGlobalUdsAsamLink() throws DataAccessException
    {
        ICAsam3dLink asam3dLinkUds = centralToolAccess.getGlobalUdsAsamLink();
        return asam3dLinkUds;
    }

    ICAsam3dLink getGlobalKwpAsamLink() throws DataAccessException
    {
        ICAsam3dLink asam3dLinkKwp = centralToolAccess.getGlobalKwpAsamLink();
        return asam3dLinkKwp;
    }

    ISubTacticExecutor getSubTacticExecuter()
    {
        return this.subTacticExecuter;
    }

    /**
     * Loads vehicle data anew on every call. A VehicleDataException or IndiaException is logged as
     * a warning and turned into BUSINESSUNIT_NOT_DEFINED, and any other exception propagates.
     */
    public ProductGroup getProductGroup()
    {
        try
        {
            IVehicleDataLoader vehicleDataLoader = IVehicleDataLoader.Factory.createLoader(centralToolAccess);
            IVehicleData vehicleData = vehicleDataLoader.load();
            return vehicleData.getProductGroup();
        }
        catch(VehicleDataException | IndiaException e)
        {
            logger.warn(e.getMessage(), e);
        }
        return ProductGroup.BUSINESSUNIT_NOT_DEFINED;
    }


    private ICAsam3dServer getAsam3dServer() throws AsamAccessException, ControlFlowException
    {
        // Each call resolves the server again through the business layer service for this
        // context's ECU.
        return getAsamAccess().getAsam3dLink().getAsam3dServer();
    }

    private IAsamAccess getAsamAccess() throws AsamAccessException
    {
        return getAsamBlService().getInternalAsamAccess(this.ecu);
    }

    private AsamBusinessLayerService getAsamBlService()
    {
        return getBlService().getAsamBlService();
    }

    private static BusinessLayerService getBlService()
    {
        return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
    }
}
