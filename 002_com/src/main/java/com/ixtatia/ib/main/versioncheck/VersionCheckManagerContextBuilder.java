/*
 * Builds a VersionCheckManagerContext by parsing the version config file whose path comes from
 * ConfiguredConstantsService. The parse also receives a workspace directory, which is the parent
 * of the mappings path in GlobalSystemSettings. It also receives a file ending from the India
 * business layer service. The parsed config is cleaned up before the context receives it.
 */
package com.ixtatia.ib.main.versioncheck;

import com.ixtatia.ib.common.BuilderException;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.ConfiguredConstantsService;
import com.ixtatia.ib.common.services.IndiaBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.GlobalSystemSettings;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;

public class VersionCheckManagerContextBuilder implements IBuilder<VersionCheckManagerContext> {

    @Override
    public VersionCheckManagerContext build() throws BuilderException {
        final VersionCheckConfig config = readConfig();
        return new VersionCheckManagerContext(config);
    }

    private VersionCheckConfig readConfig() throws BuilderException {

        String versionConfigFilepath = ServiceRegistry.INSTANCE.getService(ConfiguredConstantsService.class)
                .getVersionConfigPath();

        // Resolved before the try block, so any runtime failure here propagates unwrapped; only a
        // VersionCheckerException from parsing becomes a BuilderException carrying the config
        // path.
        Path pathToWorkspace = getPathOfConfig();

        try {
            File file = new File(versionConfigFilepath);
            String fileEnding = getFileEnding();
            VersionCheckConfig config = new VersionCheckConfigReader(fileEnding).parse(file, pathToWorkspace);
            config.cleanup();
            return config;
        } catch (VersionCheckerException e) {
            throw new BuilderException("Failed to read version-config.xml! Filepath: " + versionConfigFilepath, e);
        }
    }

    private Path getPathOfConfig() {
        // the workspace is the parent directory of the mappings path
        String mappingsPath = GlobalSystemSettings.INSTANCE.getMappingsPath();
        // Example: /data/ws/mappings gives /data/ws, while a path with no parent component gives
        // null.
        Path path = Paths.get(mappingsPath).getParent();
        return path;
    }

    private String getFileEnding() {
        BusinessLayerService blService = ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
        IndiaBusinessLayerService indiaBlService = blService.getIndiaBlService();
        return indiaBlService.getFileEnding();
    }

}
