/*
 * Assembles a DiogenesNameResolverFactoryContext from three sources: the logger and startup
 * properties of the global business layer service in the service registry, the model range of the
 * vehicle data, and the diogenes name atom read through the stored filepath provider. build()
 * reads the atom's override flag and string value at the moment it is called, so each call
 * reflects the data as it stands then. The builder keeps only the vehicle data and provider given
 * to its constructor.
 */
package com.ixtatia.ib.india.ecu.diogenesname;

import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.IInitialStartupProperties;
import com.ixtatia.ib.india.access.node.IndiaString;
import com.ixtatia.ib.india.access.IndiaFilepathProvider;
import com.ixtatia.ib.india.access.wrapper.DiogenesNameAdapter;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class DiogenesNameResolverFactoryContextBuilder {

    private final IndiaFilepathProvider ecuFilepathProvider;
    private final IVehicleData vehicleData;

    public DiogenesNameResolverFactoryContextBuilder(final IVehicleData vehicleData, 
                                                     final IndiaFilepathProvider ecuFilepathProvider) {
        super();
        this.vehicleData = vehicleData;
        this.ecuFilepathProvider = ecuFilepathProvider;
    }

    /**
     * Any exception thrown while fetching the services or reading the atom propagates from here,
     * and no context is returned in that case.
     */
    public DiogenesNameResolverFactoryContext build() throws ControlFlowException, DataAccessException {
        AquaLoggerInterface aquaLogger = getGlobalBlService().getAquaLoggerAccess().getAquaLogger();
        IInitialStartupProperties isp = getGlobalBlService().getInitialStartupProperties().getProperties();
        IndiaString stringNode = DiogenesNameResolverBase.getDiogenesNameRelativePath();
        DiogenesNameAdapter diogenesNameAdapter = 
            DiogenesNameResolverBase.getDiogenesNameGrAtomBase(this.ecuFilepathProvider, stringNode);
        // Both the override flag and the name come from the same adapter, so they describe the
        // same atom read for this one build.
        boolean isIndiaNameOverridden = diogenesNameAdapter.isAtomOverridden();
        String diogenesNameFromIndia = diogenesNameAdapter.readString(); 
        DiogenesNameResolverFactoryContext context = new DiogenesNameResolverFactoryContext(aquaLogger, 
                                                                                            this.vehicleData.getModelRange(), 
                                                                                            isIndiaNameOverridden,
                                                                                            isp.getDiogenesnamesAuthoredOverwriteAcceptedModelseries(),
                                                                                            this.ecuFilepathProvider,
                                                                                            diogenesNameFromIndia);
        return context;
    }

    /**
     * Looked up again on every call instead of being cached, so one build() performs two registry
     * lookups.
     */
    private static GlobalBusinessLayerService getGlobalBlService() {
        return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class);
    }
}
