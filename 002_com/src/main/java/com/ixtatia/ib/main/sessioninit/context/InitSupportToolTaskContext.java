/*
 * Supplies the support tool init task with settings and services read from process-wide
 * singletons: the service registry and the global system settings. The class holds no state, so
 * every call reads the current registry or settings. checkPreconditions has nothing to verify.
 */
package com.ixtatia.ib.main.sessioninit.context;

import com.ixtatia.ib.common.error.IIbErrorDefinition;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.SupportPackageServiceAccess;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.GlobalSystemSettings;
import com.ixtatia.ib.common.util.MissingConfigurationDataException;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;

public class InitSupportToolTaskContext {

    public void checkPreconditions() {

    }

    public boolean isAuthoringSystem() {
        return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class).isAuthoringSystem();
    }

    public AquaLoggerInterface getAquaLogger() {
        return ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class).getAquaLogger();
    }

    /**
     * Declared to throw MissingConfigurationDataException, which callers must handle for this path
     * and the support tool file path alike.
     */
    public String getOneclickToolDataPath() throws MissingConfigurationDataException {
        return GlobalSystemSettings.INSTANCE.getOneclickToolDataPath();
    }

    public String getSupportToolFilePath() throws MissingConfigurationDataException {
        return GlobalSystemSettings.INSTANCE.getSupportToolFilePath();
    }

    public SupportPackageServiceAccess getSupportPackageServiceAccess() {
        return ServiceRegistry.INSTANCE.getService(SupportPackageServiceAccess.class);
    }

    /**
     * Pushes the override into the shared singleton registry, so its effect is not confined to
     * this context instance but reaches every user of that registry.
     */
    public void overrideSupportPackageServiceAccess(
            final SupportPackageServiceAccess supportPackageServiceAccess) {
        ServiceRegistry.INSTANCE.pushOverrideService(SupportPackageServiceAccess.class, supportPackageServiceAccess);

    }

    /**
     * Builds an error from the definition alone, with nothing else attached.
     */
    public IbError createIbError(final IIbErrorDefinition errorDefinition) {
        return IbErrorBuilder.withDefinition(errorDefinition)
                .build();

    }

}
