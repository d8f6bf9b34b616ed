/*
 * Runs the flashware calculation use case. The constructor collects the VIN, category, series,
 * flash data version and a validated finlog from the request folder and builds the backend
 * request; execute sends that request and stores the finlog that comes back. The finlog is read
 * from the file named by the optional "Finlog Quelle" variable when that is set; otherwise it is
 * built fresh and filled through the VP-Input folder. In both paths FunctionCallFinlogModifier
 * validates it against asccMetadata. The same optional file decides the output: it is overwritten
 * with the response finlog, or else the response finlog is passed to the VP-Output folder. VIN,
 * category and series fall back to asccMetadata when the request value is empty.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.ascc;

import com.ixtatia.ib.common.ProfiCdIni;
import com.ixtatia.ib.common.io.IIniFileAccess;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.ascc.request.impl.AsccRqDataFactory;
import com.ixtatia.ib.common.services.impl.ConfiguredIniFileService;
import com.ixtatia.ib.common.session.data.processModel.dataModel.productgroup.ProductGroupProvider;
import com.ixtatia.ib.common.session.data.processModel.dataModel.productgroup.UnknownProductGroupException;
import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.india.asc.ibascc.IbAsccTacticUtil;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccRequestFolder;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccResponseFolder;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.AbstractAsccUsecase;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.OnlineUsecase;
import com.ixtatia.ib.india.exception.IndiaException;
import com.ixtatia.ib.india.util.impl.IndiaHelperAsync;
import com.ixtatia.ib.india.vp.authorinput.IVpAuthorInformation;
import com.ixtatia.ib.india.vp.authorinput.VpAuthorInformationFinlog;
import com.ixtatia.ib.infrastructure.ascc.definition.Usecase;
import com.ixtatia.ib.infrastructure.ascc.definition.UsecaseDescription;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccException;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccExceptionBuilder;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.infrastructure.finlog.FinLogAccessException;
import com.ixtatia.ib.infrastructure.finlog.FinLogBuilder;
import com.ixtatia.ib.infrastructure.finlog.FinLogWriter;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogData;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogExtensionData;
import com.ixtatia.ib.vp.util.finlog.FinLogExtensionDataProvider;
import com.ixtatia.ib.vp.util.finlog.RdsCatalogueNotAvalaibleException;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.value.StringVariable;
import com.teradyne.ds.gradex.value.file.FileVariableAtom;

import java.io.File;
import java.net.URL;
import java.util.List;
import java.util.Optional;

/**
 * Online use case whose request is built completely in the constructor, so missing request
 * variables, folders or an unreadable finlog fail when the object is created rather than in
 * execute.
 */
class FlashwareCalculation extends AbstractAsccUsecase implements OnlineUsecase
{
    private static final IBProtocol logger = IBProtocol.getLogger(FlashwareCalculation.class);
    /**
     * Usecase tag given to every error built in this class and to the use case description.
     */
    private static final Usecase usecase = Usecase.FLASHWARE_CALCULATION;

    /**
     * Built from the constructor URL. It supplies the VIN, series, category and brand fallbacks
     * and is handed to every FunctionCallFinlogModifier created here.
     */
    private final AsccMetadata asccMetadata;
    /**
     * VIN read from the vehicle, which getSvnVin weighs against the VIN from the request folder.
     */
    private final String finFromVehicle;
    private final IbAsccRequestFolder requestFolder;
    private final IbAsccResponseFolder responseFolder;
    /**
     * Built once in the constructor and sent unchanged by execute.
     */
    private final BackendRequestData.IFlashwareCalculationRequestData requestData;

    public FlashwareCalculation(URL url, String finFromVehicle, IbAsccRequestFolder requestFolder, IbAsccResponseFolder responseFolder)
        throws IbAsccException, RdsCatalogueNotAvalaibleException
    {
        // Must be assigned first, because getSvnVin, getFinLogData, getSvnCategory and
        // getSvnSeries all read asccMetadata.
        this.asccMetadata = new XentryAsccMetadata(url);
        this.finFromVehicle = finFromVehicle;
        this.requestFolder = requestFolder;
        this.responseFolder = responseFolder;

        // finFromVehicle must already be assigned, because getSvnVin passes it to
        // determineFinToUse.
        String vin = getSvnVin(requestFolder);
        // When a finlog source file is set, this step also rewrites that file with the validated
        // finlog before the request exists.
        IFinLogData finLogData = getFinLogData(requestFolder);
        String flashDataVersion = ProfiCdIni.getFlashdata();
        String category = getSvnCategory(requestFolder);
        String series = getSvnSeries(requestFolder);

        // This is its own extension data object, separate from the ones given to each
        // FinLogBuilder, and the factory receives it after the fixed false and null arguments.
        IFinLogExtensionData finLogExtensionData = FinLogExtensionDataProvider.buildData();
        this.requestData = AsccRqDataFactory.createFlashwareCalculationRequestData(vin, finLogData, flashDataVersion, false,  category, series, null, finLogExtensionData);
    }

    @Override
    public UsecaseDescription getUsecaseDescription()
    {
        return buildUsecaseDescription(usecase);
    }

    @Override
    public void execute() throws IbAsccException
    {
        // The backend call runs first, so if it throws, neither the finlog file nor the VP-Output
        // folder is touched.
        BackendResponseData.IFlashwareCalculationResponse response = this.getAsccBlService().flashwareCalculation(requestData);

        // The file is looked up again rather than stored, so the same "Finlog Quelle" variable
        // that chose the input source also chooses the output target.
        Optional<File> finLogFile = getFinLogFile(requestFolder);
        if (finLogFile.isPresent())
        {
            try
            {
                IFinLogData finLogData = response.getFinlog();
                FinLogWriter writer = new FinLogWriter();
                // Overwrites the source file, which the constructor already rewrote with the
                // validated request finlog. After success the file holds the response finlog.
                writer.save(finLogData, finLogFile.get());
            }
            catch (FinLogAccessException e)
            {
                // A write failure here is reported as E0010, while failures on the read path use
                // E0017.
                throw IbAsccExceptionBuilder.byDefinition(this.usecase, AsccErrorCodeDefinition.E0010).withThrowable(e).build();
            }
        }
        else
        {
            // With no source file, the response finlog goes to the VP-Output folder. That folder
            // must exist and contain at least one child folder, or E0023 is thrown.
            setResponseFinLogDataToVpOutputFolder(responseFolder, response.getFinlog());
        }
    }

    /**
     * Gets valid {@link IFinLogData}.
     * @param requestFolder
     * @return valid {@link IFinLogData}
     * @throws IbAsccException
     * @throws RdsCatalogueNotAvalaibleException 
     */
    private IFinLogData getFinLogData(IbAsccRequestFolder requestFolder) throws IbAsccException, RdsCatalogueNotAvalaibleException
    {
        // The file source takes precedence. The VP-Input folder is read, and required, only when
        // no finlog file is set.
        Optional<IFinLogData> optionalValidRequestFinLogDataFromFile = getValidRequestFinLogDataFromFile(requestFolder);
        if (optionalValidRequestFinLogDataFromFile.isPresent())
        {
            return optionalValidRequestFinLogDataFromFile.get();
        }
        else
        {
            // Throws E0023 tagged "VP-Input" when the folder is missing or has no child folder.
            SimpleInternalFolder vpInputFolder = getVpInputFolder(requestFolder);
            return getValidRequestFinlogDataFromFolder(vpInputFolder);
        }
    }

    /**
     * Gets valid {@link IFinLogData} from {@link IbAsccRequestFolder}, if Finlog source has been set.
     * @param requestFolder
     * @return valid {@link IFinLogData} from {@link IbAsccRequestFolder}.
     * @throws IbAsccException
     * @throws RdsCatalogueNotAvalaibleException 
     */
    private Optional<IFinLogData> getValidRequestFinLogDataFromFile(IbAsccRequestFolder requestFolder) throws IbAsccException, RdsCatalogueNotAvalaibleException
    {
        Optional<File> optFinLogFile = getFinLogFile(requestFolder);
        if (optFinLogFile.isPresent())
        {
            try
            {
                File finLogFile = optFinLogFile.get();
                // The finlog file is parsed as an INI file through the registered
                // ConfiguredIniFileService, using its absolute path.
                IIniFileAccess iniFileAccess = ServiceRegistry.INSTANCE.getService(ConfiguredIniFileService.class).getIniFileAccess(finLogFile.getAbsolutePath());
                IFinLogData finLogData = new FinLogBuilder(FinLogExtensionDataProvider.buildData()).build(iniFileAccess);

                FunctionCallFinlogModifier finlogModifier = new FunctionCallFinlogModifier(asccMetadata);
                // Validation runs on the object built from the file; that same object is then
                // saved and returned.
                finlogModifier.makeValid(finLogData);

                FinLogWriter finLogWriter = new FinLogWriter();
                // Saving back means the source file on disk already holds the validated finlog
                // when the backend request is built.
                finLogWriter.save(finLogData, finLogFile);

                return Optional.of(finLogData);
            }
            catch (FinLogAccessException e)
            {
                // Read failures and write failures in this block both surface as E0017 with the
                // same extra message.
                throw IbAsccExceptionBuilder.byDefinition(this.usecase, AsccErrorCodeDefinition.E0017).withAdditionalInfo("Could not modify function call finlog.").withThrowable(e).build();
            }
        }
        else
        {
            return Optional.empty();
        }
    }

    /**
     * Gets valid {@link IFinLogData} from the VP-Input folder.
     * @param vpInputFolder
     * @return valid {@link IFinLogData} from the VP-Input folder.
     * @throws IbAsccException
     * @throws RdsCatalogueNotAvalaibleException 
     */
    private IFinLogData getValidRequestFinlogDataFromFolder(SimpleInternalFolder vpInputFolder) throws IbAsccException, RdsCatalogueNotAvalaibleException
    {
        try
        {
            // init finLog data object
            IFinLogData finLogData = new FinLogBuilder(FinLogExtensionDataProvider.buildData()).build();
            // set author and organisation data from VP
            IVpAuthorInformation vpAuthorInfo = new VpAuthorInformationFinlog(finLogData);
            // The folder passed here has already been checked by getVpInputFolder to contain at
            // least one child SimpleInternalFolder.
            vpAuthorInfo.writeToVp(vpInputFolder);
            // modify finlog
            FunctionCallFinlogModifier finlogModifier = new FunctionCallFinlogModifier(asccMetadata);
            // On this path the value returned by makeValid is what the caller receives.
            return finlogModifier.makeValid(finLogData);
        }
        catch (IndiaException e)
        {
            // Any IndiaException from the VP exchange or from validation is reported as E0023 with
            // a hint about the VP-Input data.
            throw IbAsccExceptionBuilder.byDefinition(this.usecase, AsccErrorCodeDefinition.E0023).withAdditionalInfo("VP-Input folder may contain invalid data.").withThrowable(e).build();
        }
    }

    /**
     * Sets flashware calculations finlog data to ResponseFolder
     * @param responseFolder
     * @param responseFinLogData
     * @throws IbAsccException
     */
    private void setResponseFinLogDataToVpOutputFolder(IbAsccResponseFolder responseFolder, IFinLogData responseFinLogData) throws IbAsccException
    {
        // Looked up outside the try, so a missing or empty VP-Output folder fails with its own
        // "VP-Output" error rather than the message below.
        SimpleInternalFolder vpOutputFolder = getVpOutputFolder(responseFolder);
        try
        {
            IVpAuthorInformation vpAuthorInfo = new VpAuthorInformationFinlog(responseFinLogData);
            // Hands the VP-Output folder to VpAuthorInformationFinlog wrapping the response
            // finlog. Nothing is written to a file on this path.
            vpAuthorInfo.readFromVp(vpOutputFolder);
        }
        catch (IndiaException e)
        {
            throw IbAsccExceptionBuilder.byDefinition(this.usecase, AsccErrorCodeDefinition.E0023).withAdditionalInfo("VP-Output folder may contain invalid data.").withThrowable(e).build();
        }
    }

    /**
     * Gets a finlog variable if available in the given folder.
     * @param requestFolder
     * @return a finlog variable if set, {@link Optional#empty()} otherwise.
     */
    private Optional<File> getFinLogFile(IbAsccRequestFolder requestFolder)
    {
        File finLogFile = null;

        try
        {
            // Absence is normal here: a missing variable (an IndiaException, logged at info
            // level), a null atom or a null file value all lead to Optional.empty().
            final FileVariableAtom fileVariableAtom = IndiaHelperAsync.getFileVariableAtom(requestFolder, "Finlog Quelle");
            if (fileVariableAtom != null)
            {
                finLogFile = fileVariableAtom.getFileValue();
            }
        }
        catch (final IndiaException e)
        {
            // finlog source variable is optional
            logger.info(e.getMessage(), e);
        }

        return Optional.ofNullable(finLogFile);
    }

    /**
     * Gets mandatory VP-Input folder.
     * @param requestFolder
     * @return VP-Input folder.
     * @throws IbAsccException
     */
    private SimpleInternalFolder getVpInputFolder(IbAsccRequestFolder requestFolder) throws IbAsccException
    {
        SimpleInternalFolder vpInput = null;
        try
        {
            // The folder must contain at least one child SimpleInternalFolder. An empty folder
            // gives E0023 without a cause; a failed lookup gives E0023 with the IndiaException
            // attached. Both are tagged "VP-Input".
            vpInput = IndiaHelperAsync.getSimpleInternalFolder(requestFolder, "VP-Input");
            List<SimpleInternalFolder> vpInputFolderFolderList = IndiaHelperAsync.getChildren(vpInput, SimpleInternalFolder.class);
            if (vpInputFolderFolderList.isEmpty())
            {
                throw IbAsccExceptionBuilder.byDefinition(this.usecase, AsccErrorCodeDefinition.E0023).withAdditionalInfo("VP-Input").build();
            }
        }
        catch (IndiaException e)
        {
            throw IbAsccExceptionBuilder.byDefinition(this.usecase, AsccErrorCodeDefinition.E0023).withAdditionalInfo("VP-Input").withThrowable(e).build();
        }
        return vpInput;
    }

    /**
     * Gets mandatory VP-Output folder.
     * @param responseFolder
     * @return VP-Output folder.
     * @throws IbAsccException
     */
    private SimpleInternalFolder getVpOutputFolder(IbAsccResponseFolder responseFolder) throws IbAsccException
    {
        SimpleInternalFolder vpInput = null;
        try
        {
            // Same check as getVpInputFolder, applied to "VP-Output" in the response folder; the
            // local names still say vpInput.
            vpInput = IndiaHelperAsync.getSimpleInternalFolder(responseFolder, "VP-Output");
            List<SimpleInternalFolder> vpInputFolderFolderList = IndiaHelperAsync.getChildren(vpInput, SimpleInternalFolder.class);
            if (vpInputFolderFolderList.isEmpty())
            {
                throw IbAsccExceptionBuilder.byDefinition(this.usecase, AsccErrorCodeDefinition.E0023).withAdditionalInfo("VP-Output").build();
            }
        }
        catch (IndiaException e)
        {
            throw IbAsccExceptionBuilder.byDefinition(this.usecase, AsccErrorCodeDefinition.E0023).withAdditionalInfo("VP-Output").withThrowable(e).build();
        }
        return vpInput;
    }

    /**
     * Returns Series set in SVN, if available. If not, Series from HS cataloge for given FIN is returned.
     * @param requestFolder
     * @return Series set in SVN or Series from HS cataloge for given FIN.
     * @throws IbAsccException
     */
    private String getSvnSeries(IbAsccRequestFolder requestFolder) throws IbAsccException
    {
        String stringValue = null;
        try
        {
            // The Series variable itself must exist, and a null result gives E0023 tagged
            // "Series".
            final StringVariable svaSeries = IndiaHelperAsync.getStringVariable(requestFolder, "Series", true);
            if (svaSeries == null)
            {
                throw IbAsccExceptionBuilder.byDefinition(this.usecase, AsccErrorCodeDefinition.E0023).withAdditionalInfo("Series").build();
            }
            stringValue = svaSeries.getStringValue();
            // Null and empty both count as unset; for example, "" is replaced by the series from
            // asccMetadata.
            if (StringUtils.isNullOrEmpty(stringValue))
            {
                stringValue = asccMetadata.getSeries();
            }
        }
        catch (AsccInfoException | IndiaException e)
        {
            // Of the three request getters, only this one logs before rethrowing, and its E0023
            // carries no "Series" tag.
            logger.error(e.getMessage(), e);
            throw IbAsccExceptionBuilder.byDefinition(this.usecase, AsccErrorCodeDefinition.E0023).withThrowable(e).build();
        }
        return stringValue;
    }

    /**
     * Returns Category set in SVN, if available. If not, Category from HS cataloge for given FIN is returned.
     * @param requestFolder
     * @return Category set in SVN or Category from HS cataloge for given FIN.
     * @throws IbAsccException
     */
    private String getSvnCategory(IbAsccRequestFolder requestFolder) throws IbAsccException
    {
        String stringValue = null;
        try
        {
            final StringVariable svaCategory = IndiaHelperAsync.getStringVariable(requestFolder, "Category", true);
            if (svaCategory == null)
            {
                throw IbAsccExceptionBuilder.byDefinition(this.usecase, AsccErrorCodeDefinition.E0023).withAdditionalInfo("Category").build();
            }
            stringValue = svaCategory.getStringValue();
            if (StringUtils.isNullOrEmpty(stringValue))
            {
                // An empty category is derived: the metadata category selects a
                // ProductGroupProvider, which maps the metadata brand to the finlog product group.
                stringValue = new ProductGroupProvider(asccMetadata.getCategory()).getFinLogProductGroup(asccMetadata.getBrand());
            }
        }
        catch (AsccInfoException | IndiaException e)
        {
            throw IbAsccExceptionBuilder.byDefinition(this.usecase, AsccErrorCodeDefinition.E0023).withAdditionalInfo("Category").withThrowable(e).build();
        }
        catch (UnknownProductGroupException e)
        {
            // A brand that the provider cannot map gives E0030 instead of E0023.
            throw IbAsccExceptionBuilder.byDefinition( this.usecase, AsccErrorCodeDefinition.E0030).withAdditionalInfo("Category").withThrowable(e).build();
        }
        return stringValue;
    }

    /**
     * Returns Vin set in SVN, if available. If not, Vin from HS cataloge for given FIN is returned.
     * @param requestFolder
     * @return Vin set in SVN or Vin from HS cataloge for given FIN.
     * @throws IbAsccException
     */
    private String getSvnVin(IbAsccRequestFolder requestFolder) throws IbAsccException
    {
        String stringValue = null;
        try
        {
            final StringVariable svaVin = IndiaHelperAsync.getStringVariable(requestFolder, "Vin", true);
            if (svaVin == null)
            {
                throw IbAsccExceptionBuilder.byDefinition(this.usecase, AsccErrorCodeDefinition.E0023).withAdditionalInfo("Vin").build();
            }
            // determineFinToUse chooses between the vehicle FIN and the request value. The
            // metadata VIN is used only if that choice is null or empty.
            stringValue = IbAsccTacticUtil.determineFinToUse(finFromVehicle, svaVin.getStringValue());
            if (StringUtils.isNullOrEmpty(stringValue))
            {
                stringValue = this.asccMetadata.getVin();
            }
        }
        catch (IndiaException e)
        {
            throw IbAsccExceptionBuilder.byDefinition(this.usecase, AsccErrorCodeDefinition.E0023).withAdditionalInfo("Vin").withThrowable(e).build();
        }
        return stringValue;
    }
}
