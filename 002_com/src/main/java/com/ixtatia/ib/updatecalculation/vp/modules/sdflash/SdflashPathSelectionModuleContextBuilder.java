/*
 * Assembles the module context from live session data: the current state machine title, the master
 * ECU's name and ASAM access, and the candidate SdFlash path list. The candidates are built by
 * SdflashPathValidation from the local SdFlash directory in the VP paths plus any paths listed in
 * the debug ini. The builder creates its own common and VP service clients as fields. The same VP
 * client instance is passed to both the working data and the context, so both use one client.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.sdflash;

import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.util.MissingConfigurationDataException;
import com.ixtatia.ib.updatecalculation.vp.sdflashpathvalidation.SdflashPathValidation;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.VpServiceClient;
import com.ixtatia.ib.updatecalculation.vp.types.SdFlashPath;
import com.google.common.collect.Lists;

import java.io.File;
import java.util.List;
import java.util.Optional;

/**
 * Builder for {@link SdflashPathSelectionModuleContext}
 *
 */
public class SdflashPathSelectionModuleContextBuilder implements IBuilder<SdflashPathSelectionModuleContext> {

    private final static IBProtocol logger = IBProtocol.getLogger(SdflashPathSelectionModuleContextBuilder.class);
    
    /**
     * Created once per builder instance; build() uses these for every lookup.
     */
    private final CommonServiceClient commonServiceClient = new CommonServiceClient();
    private final VpServiceClient vpServiceClient = new VpServiceClient();
    
    /** The constructor */
    public SdflashPathSelectionModuleContextBuilder() {

    }
    
    /* (non-Javadoc)
     * @see com.ixtatia.ib.common.IBuilder#build()
     */
    @Override
    public SdflashPathSelectionModuleContext build() throws EcuBlServiceException {
    
        // A missing configuration is logged and rethrown unchecked, since build() declares only
        // EcuBlServiceException; ECU service errors pass through unchanged.
        try {
            final String title = commonServiceClient.getIbManager().getStatemachineManager().getCurrentTitle();
            final SdflashPathSelectionWorkingData sdflashPathSelectionWorkingData = buildModuleWorkingData(title);
            return new SdflashPathSelectionModuleContext(vpServiceClient, sdflashPathSelectionWorkingData);
        } catch (final MissingConfigurationDataException e) {
            logger.error("Failed to build SdflashPathSelectionModuleContext.", e);
            throw new RuntimeException(e);
        }
    }

    private SdflashPathSelectionWorkingData buildModuleWorkingData(final String title) throws MissingConfigurationDataException, EcuBlServiceException {
        // The adapter is built before the path list, so an ECU service failure stops the build
        // before the debug ini and paths are read.
        final SdflashPathSelectionEcuAdapter ecuAdapter = buildEcuAdapter();
        final List<SdFlashPath> srcSdflashPathList = buildSourceSdFlashPathList();
        final SdflashPathSelectionWorkingData sdflashPathSelectionWorkingvData = new SdflashPathSelectionWorkingData(title, this.vpServiceClient, srcSdflashPathList, ecuAdapter);
        return sdflashPathSelectionWorkingvData;
    }
    
    /**
     * Combines the local SdFlash directory from the VP paths with the debug ini list into the
     * candidate list.
     */
    private List<SdFlashPath> buildSourceSdFlashPathList() throws MissingConfigurationDataException {
        Optional<DebugIni> optDebugIni = this.commonServiceClient.getDebugIni();
        final File localSdflashPath = this.vpServiceClient.getVpPaths().getLocalSdflashPath();
        final List<String> sdflashPathsViaDebugIni = getSdflashPathsViaDebugIni(optDebugIni);
        final List<SdFlashPath> sdflashPathList = SdflashPathValidation.prepareSdFlashPath(localSdflashPath, sdflashPathsViaDebugIni);
        return sdflashPathList;
    }

    /**
     * Empty when there is no debug ini or it lists no SdFlash paths, so the path preparation then
     * receives the local path and an empty list.
     */
    private List<String> getSdflashPathsViaDebugIni(Optional<DebugIni> optDebugIni) {
        if ( optDebugIni.isPresent() && optDebugIni.get().getSdflashPaths().isPresent()) {
            return optDebugIni.get().getSdflashPaths().get();
        } else {
            return Lists.newArrayList();
        }
    }

    private SdflashPathSelectionEcuAdapter buildEcuAdapter() throws EcuBlServiceException {
        // The adapter always describes the initial master ECU; its ASAM access may be null, which
        // the adapter turns into an empty Optional.
        final IEcuBl initialMasterEcu = this.commonServiceClient.getInitialMasterEcu();
        final ICommonEcuServiceClient commonEcuServiceClient = this.commonServiceClient.getCommonEcuServiceClientFor(initialMasterEcu);
        final String diogenesName = commonEcuServiceClient.getDiogenesName();
        final IAsamAccess asamAccessForMasterEcu = commonEcuServiceClient.getAsamAccess();
        final SdflashPathSelectionEcuAdapter ecuAdapter = new SdflashPathSelectionEcuAdapter(diogenesName, asamAccessForMasterEcu);
        return ecuAdapter;
    }

}
