/*
 * Copies firmware into the fbv directory and trims that directory. copy assembles its
 * collaborators anew on every call: disk-space limits, RDS connection settings, session data with
 * the negative-checksum Aqua logger, progress presenters reset to an indeterminate wait, an abort
 * supporter and the copy-information writer of the initial master ECU. It then picks the XUS or
 * the RDS copy implementation, delegates to it, and turns a CopyModuleException into an
 * IbCoreCopyModuleException. cleanFbv converts a day delta into a keep timestamp and passes it to
 * CleanFBV.trim for the same directory.
 */
package com.ixtatia.ib.vp.util.mbfkca;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.gui.views.progress.extended.IProgressExtendedPresenter;
import com.ixtatia.ib.common.gui.views.progress.search.IProgressSearchPresenter;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.abort.IbAbortSupporter;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.common.time.Age;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareDescBuilder;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashwareDescBuilderFactory;
import com.ixtatia.ib.india.car.IIbIndiaAuthoringDataAccess;
import com.ixtatia.ib.vp.common.copymodule.CopyInformationJsonWriter;
import com.ixtatia.ib.vp.common.copymodule.CopyModuleException;
import com.ixtatia.ib.vp.common.copymodule.CopyModuleResult;
import com.ixtatia.ib.vp.common.copymodule.Copymodule;
import com.ixtatia.ib.vp.common.copymodule.DiskspaceCalculator;
import com.ixtatia.ib.vp.common.copymodule.FwInfo;
import com.ixtatia.ib.vp.common.copymodule.InvalidChecksumException;
import com.ixtatia.ib.vp.common.copymodule.MetadataDirectoryPolicy;
import com.ixtatia.ib.vp.common.copymodule.SearchPaths;
import com.ixtatia.ib.vp.common.copymodule.SessionData;
import com.ixtatia.ib.vp.copymodulerds.clean.CleanFBV;
import com.ixtatia.ib.vp.copymodulerds.copy.RdsCopymodule;
import com.ixtatia.ib.vp.copymodulerds.utils.SISizes;
import com.ixtatia.ib.vp.copymodulexus.copy.XusCopymodule;
import com.ixtatia.ib.vp.copymodulexus.copy.XusUseCase;
import com.ixtatia.ib.xusconfig.IXusConfigProperties;
import com.ixtatia.ib.xusconfig.IXusConfigPropertiesService;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.File;
import java.util.Collection;

public class JavaCopyModule {

    private static final IBProtocol logger = IBProtocol.getLogger(JavaCopyModule.class);

    private final File fbv;
    private final IViewManager viewManager;
    private final IProgressExtendedPresenter progressExtendedPresenter;
    private final IProgressSearchPresenter progressSearchPresenter;

    public JavaCopyModule(File fbv, IViewManager viewManager, IProgressExtendedPresenter progressExtendedPresenter,
                          IProgressSearchPresenter progressSearchPresenter) {
        this.fbv = fbv;
        this.viewManager = viewManager;
        this.progressExtendedPresenter = progressExtendedPresenter;
        this.progressSearchPresenter = progressSearchPresenter;
    }

    public CopyModuleResult copy(SearchPaths searchPaths, long keepTimestamp, Collection<FwInfo> missingFwInfos,
                                 MetadataDirectoryPolicy metadataDirectoryPolicy,
                                 Collection<String> ignoreLateboundsForTheseDiogenesNames)
        throws IbCoreCopyModuleException, InvalidChecksumException, ControlFlowException {
        try {
            // Reading MAX_DISK_USAGE_FOR_FBV can trigger the static initializer of
            // CopyModuleSizeConstants, which queries the DiagnosisPlatformApi service, so that
            // service must be registered before copy runs.
            logger.info(String.format("Configured constants: MinFreeSpace on disk = %s / MaxDiskUsage for FBV = %s",
                SISizes.format(CopyModuleSizeConstants.MIN_FREE_SPACE_ON_DISK),
                SISizes.format(CopyModuleSizeConstants.MAX_DISK_USAGE_FOR_FBV)));

            // The maximum fbv usage is the configured flash limit in megabytes times 1000 times
            // 1000, e.g. a limit of 2000 gives 2,000,000,000 bytes; the minimum free space is
            // fixed at 10^9 bytes.
            DiskspaceCalculator diskspaceCalculator = new DiskspaceCalculator(
                CopyModuleSizeConstants.MIN_FREE_SPACE_ON_DISK, CopyModuleSizeConstants.MAX_DISK_USAGE_FOR_FBV);

            ParsedRdsAndXusConfiguration rdsConfiguration = new ParsedRdsAndXusConfiguration();

            SessionData sessionData = new SessionData(viewManager, new CopyErrorAquaLogging());
            // Both presenters are reset before the copy, so any earlier progress state is replaced
            // by an indeterminate WAIT display.
            initProgressExtendedPresenter();
            initProgressSearchPresenter();

            IbAbortSupporter ibAbortSupporter = new IbAbortSupporter();

            IXusConfigProperties xusConfigProperties = ServiceRegistry.INSTANCE
                .getService(IXusConfigPropertiesService.class).getProperties();
            CommonServiceClient commonServiceClient = new CommonServiceClient();
            // The firmware string from the service client is passed only to the XUS
            // implementation.
            String ddt = commonServiceClient.getFwMbos();
            IIbIndiaAuthoringDataAccess authoringAccess = commonServiceClient
                .getCommonEcuServiceClientFor(commonServiceClient.getInitialMasterEcu()).getAuthoringAccess();
            // Copy information is written through the authoring access of the initial master ECU;
            // the method reference binds to the access object fetched here.
            CopyInformationJsonWriter copyInformationJsonWriter = authoringAccess::setCopyInformation;
            FlashWareDescBuilder fwdb = FlashwareDescBuilderFactory.createFwDescBuilder();
            // The use case combines two inputs: whether the vehicle's model range is listed for
            // XUS and whether the XUS manager is enabled in the XUS config properties.
            XusUseCase xusUseCase = XusUseCase.create(
                useXus(commonServiceClient.getDataModel().getVehicleData().getModelRange()),
                xusConfigProperties.useXusManager());
            Copymodule copymodule;
            // Any value other than NO_XUS selects XusCopymodule; RdsCopymodule gets the same
            // collaborators except the firmware string and the use case.
            if (xusUseCase != XusUseCase.NO_XUS) {
                copymodule = new XusCopymodule(fbv, diskspaceCalculator, rdsConfiguration, keepTimestamp, sessionData,
                    progressExtendedPresenter, progressSearchPresenter, ibAbortSupporter, ddt,
                    copyInformationJsonWriter, fwdb, xusUseCase);
            } else {
                copymodule = new RdsCopymodule(fbv, diskspaceCalculator, rdsConfiguration, keepTimestamp, sessionData,
                    progressExtendedPresenter, progressSearchPresenter, ibAbortSupporter, copyInformationJsonWriter,
                    fwdb);
            }

            logger.debug("[JSON] Calling compymodule with 'ignoreLateboundsFortheseDiogenesNames': "
                + ignoreLateboundsForTheseDiogenesNames);

            return copymodule.copy(searchPaths, missingFwInfos, metadataDirectoryPolicy,
                ignoreLateboundsForTheseDiogenesNames);
        } catch (CopyModuleException e) {
            // The exception is logged with its stack trace, then wrapped so callers receive an
            // IbCoreException whose IbError is defined by the copy exception's id, keeping the
            // original as the cause.
            logger.error(e.getMessage(), e);
            IbError ibError = IbErrorBuilder.withDefinition(e.getId()).build();
           throw new IbCoreCopyModuleException(ibError, e.getLocalizedMessage(), e);
        }
    }

    private boolean useXus(String br) {
        // Reads the registered RdsAndXusConfiguration service, not the
        // ParsedRdsAndXusConfiguration instance created inside copy.
        RdsAndXusConfiguration xusConfiguration = ServiceRegistry.INSTANCE.getService(RdsAndXusConfiguration.class);
        return xusConfiguration.useXusCopymoduleInsteadOfRdsCopymodule(br);
    }

    private void initProgressExtendedPresenter() {
        progressExtendedPresenter.setTextId(TBIDs.WAIT);
        progressExtendedPresenter.setIndeterminate(true);
    }

    private void initProgressSearchPresenter() {
        progressSearchPresenter.setTextId(TBIDs.WAIT);
        progressSearchPresenter.setIndeterminate(true);
    }

    public void cleanFbv(int strDelta, MetadataDirectoryPolicy metadataDirectoryPolicy) throws CopyModuleException {
        CleanFBV cleanFbv = new CleanFBV();
        // The day delta becomes an absolute timestamp through Age before trimming; the metadata
        // policy is passed through unchanged.
        long keepTimestamp = Age.fromDeltaInDays(strDelta).getTimestamp();
        cleanFbv.trim(keepTimestamp, fbv, metadataDirectoryPolicy);
    }
}
