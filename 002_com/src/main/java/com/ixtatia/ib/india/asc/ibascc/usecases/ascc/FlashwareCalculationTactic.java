/*
 * Runs the flashware calculation backend use case for a request folder and stores the finlog it
 * returns. create resolves the request finlog before the tactic is handed out: either from the
 * file in the "Finlog Quelle" atom, filled in by FunctionCallFinlogModifier and saved back to that
 * file, or from a freshly built finlog passed through VpAuthorInformationFinlog with the VP-Input
 * folder and then filled in. readRequestData reads vin, category and series from request atoms,
 * falling back to ASCC metadata when a value is blank. execBackendUsecase sends these with the
 * finlog to FlashwareCalculation and keeps the result, which writeResponseData saves to the source
 * file if one is configured, or else passes to the VP-Output folder. The three steps share fields,
 * so each depends on the one before it having run.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.ascc;

import com.ixtatia.ib.common.io.IIniFileAccess;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.backend.request.impl.FlashwareCalculationRequestDataImpl;
import com.ixtatia.ib.common.services.backend.usecases.FlashwareCalculation;
import com.ixtatia.ib.common.services.impl.ConfiguredIniFileService;
import com.ixtatia.ib.common.session.data.processModel.dataModel.productgroup.ProductGroupProvider;
import com.ixtatia.ib.common.session.data.processModel.dataModel.productgroup.UnknownProductGroupException;
import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.exception.IbBackendExceptionBuilder;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.asc.ibascc.IbAsccTacticUtil;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccRequestFolder;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccResponseFolder;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.BaseBackendTacticUsecase;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.ixtatia.ib.india.vp.authorinput.IVpAuthorInformation;
import com.ixtatia.ib.india.vp.authorinput.VpAuthorInformationFinlog;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.ixtatia.ib.infrastructure.finlog.FinLogAccessException;
import com.ixtatia.ib.infrastructure.finlog.FinLogBuilder;
import com.ixtatia.ib.infrastructure.finlog.FinLogWriter;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogData;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogExtensionData;
import com.ixtatia.ib.updatecalculation.vp.util.finlog.FinLogExtensionDataProvider;
import com.ixtatia.ib.updatecalculation.vp.util.finlog.RdsCatalogueNotAvailableException;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.value.FileVariable;
import com.teradyne.ds.gradex.value.StringVariable;

import java.io.File;
import java.net.URL;
import java.util.Collection;
import java.util.Optional;

final class FlashwareCalculationTactic extends BaseBackendTacticUsecase {

	/**
	 * Every backend error this class raises is built against this use case, with a
	 * BackendErrorCodeDefinition code picked per failure.
	 */
	private static final Usecase usecase = Usecase.FLASHWARE_CALCULATION;

	private static final IBProtocol logger = IBProtocol.getLogger(FlashwareCalculationTactic.class);

	/**
	 * Created from the URL in the constructor and shared by the modifier runs and by the
	 * blank-value fallbacks of the request getters.
	 */
	private final XentryAsccMetadata asccMetadata;

	private final String finFromVehicle;
	private final IbAsccRequestFolder requestFolder;
	private final IbAsccResponseFolder responseFolder;

	/**
	 * vin, category and series are null until readRequestData fills them; execBackendUsecase
	 * passes them on as they are, so it must run afterwards.
	 */
	private String vin;
	/**
	 * Set once in create, before the tactic is returned, to the request finlog after
	 * FunctionCallFinlogModifier has filled its blanks.
	 */
	private IFinLogData finLogData;
	/**
	 * Always false, and passed as such into the request data.
	 */
	private static final boolean isDoVedocRequest = false;
	private String category;
	private String series;
	/**
	 * Always null, so the request data always receives null as model designation.
	 */
	private final String modelDesignation = null;
	/**
	 * Comes from its own buildData call in initializeFinlogData, separate from the extension data
	 * given to FinLogBuilder when the finlog is built.
	 */
	private IFinLogExtensionData finLogExtensionData;
	/**
	 * Holds the backend's finlog once execBackendUsecase has run; writeResponseData reads it, so
	 * it is still null if that method was skipped.
	 */
	private IFinLogData response;

	/**
	 * Private so that instances come only from create, which also loads the request finlog;
	 * asccMetadata must be set here first because that loading uses it.
	 */
	private FlashwareCalculationTactic(final URL url, final String finFromVehicle,
	                                   final IbAsccRequestFolder requestFolder,
	                                   final IbAsccResponseFolder responseFolder) {
		asccMetadata = new XentryAsccMetadata(url);
		this.finFromVehicle = finFromVehicle;
		this.requestFolder = requestFolder;
		this.responseFolder = responseFolder;
	}

	/**
	 * RdsCatalogueNotAvailableException can come from either buildData call, and
	 * IbBackendException from the file, folder or modifier steps; create lets both through.
	 */
	private void initializeFinlogData() throws IbBackendException, RdsCatalogueNotAvailableException{
		finLogData = getFinLogData(requestFolder);
		finLogExtensionData = FinLogExtensionDataProvider.buildData();
	}

	/**
	 * Resolving the finlog here means a tactic is never returned with finLogData unset, and finlog
	 * read failures abort creation instead of surfacing later.
	 */
	public static FlashwareCalculationTactic create(final URL url,final String finFromVehicle,
	                                                final IbAsccRequestFolder requestFolder,
	                                                final IbAsccResponseFolder responseFolder) throws IbBackendException, RdsCatalogueNotAvailableException {
		final FlashwareCalculationTactic tactic = new FlashwareCalculationTactic(url, finFromVehicle, requestFolder, responseFolder);
		tactic.initializeFinlogData();
		return tactic;
	}

	/* (non-Javadoc)
	 * @see com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.BaseBackendTacticUsecase#readRequestData()
	 */
	@Override
	protected void readRequestData() throws IbBackendException {
		// Each getter raises E0023 when its atom is missing, so one absent atom stops the
		// remaining fields from being read.
		vin = getSvnVin(requestFolder);
		category = getSvnCategory(requestFolder);
		series = getSvnSeries(requestFolder);
	}

	/* (non-Javadoc)
	 * @see com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.BaseBackendTacticUsecase#execBackendUsecase()
	 */
	@Override
	protected void execBackendUsecase() throws IbBackendException {
		// isDoVedocRequest and modelDesignation go in as the fixed false and null.
		final BackendRequestData.FlashwareCalculationRequestData requestData = new FlashwareCalculationRequestDataImpl(vin, finLogData, isDoVedocRequest,
		                                                                                            category, series, modelDesignation, finLogExtensionData);

		final FlashwareCalculation backendUsecase = new FlashwareCalculation(requestData, null);
		backendUsecase.execute();

		// The finlog read from the use case after execute is what writeResponseData later stores.
		response = backendUsecase.getFinlog();
	}

	/* (non-Javadoc)
	 * @see com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.BaseBackendTacticUsecase#writeResponseData()
	 */
	@Override
	public void writeResponseData() throws IbBackendException {
		// The "Finlog Quelle" atom is looked up again, so when a source file fed the request, the
		// response overwrites that same file; otherwise it goes to VP-Output.
		final Optional<File> finLogFile = getFinLogFile(requestFolder);
		if(finLogFile.isPresent()){
			try {
				final IFinLogData finLogData = response;
				new FinLogWriter().save(finLogData, finLogFile.get());
			} catch (FinLogAccessException e) {
				// A save failure becomes E0010 with the FinLogAccessException kept as cause.
				throw IbBackendExceptionBuilder.byDefinition(usecase, BackendErrorCodeDefinition.E0010)
				                               .withThrowable(e).build();
			}
		}else{
			setResponseFinLogDataToVpOutputFolder(responseFolder, response);
		}
	}

	/**
	 * The file source takes precedence; the VP-Input folder is consulted only when getFinLogFile
	 * returns empty.
	 */
	private IFinLogData getFinLogData(final IbAsccRequestFolder requestFolder) throws IbBackendException, RdsCatalogueNotAvailableException {
		final Optional<IFinLogData> validRequestFinLogDataFromFile = getValidRequestFinLogDataFromFile(requestFolder);
		if(validRequestFinLogDataFromFile.isPresent()){
			return validRequestFinLogDataFromFile.get();
		}else{
			return getValidRequestFinlogDataFromFolder(getVpInputFolder(requestFolder));
		}
	}

	private Optional<IFinLogData> getValidRequestFinLogDataFromFile(final IbAsccRequestFolder requestFolder) throws IbBackendException, RdsCatalogueNotAvailableException{
		final Optional<File> optFinLogFile = getFinLogFile(requestFolder);
		if(optFinLogFile.isPresent()){
			try {
				final File finLogFile = optFinLogFile.get();
				// The file is opened as INI data through the registered ConfiguredIniFileService,
				// addressed by its absolute path.
				final IIniFileAccess iniFileAccess = ServiceRegistry.INSTANCE.getService(ConfiguredIniFileService.class)
				                                                             .getIniFileAccess(finLogFile.getAbsolutePath());
				IFinLogData finLogData = new FinLogBuilder(FinLogExtensionDataProvider.buildData()).build(iniFileAccess);
				final FunctionCallFinlogModifier finlogModifier = new FunctionCallFinlogModifier(asccMetadata);
				finlogModifier.makeValid(finLogData);
				// makeValid has changed finLogData in place, so this save writes the filled-in
				// values back over the source file before the same object is returned.
				new FinLogWriter().save(finLogData, finLogFile);
				return Optional.of(finLogData);
			} catch (FinLogAccessException e) {
				// A FinLogAccessException raised in this block becomes E0017;
				// RdsCatalogueNotAvailableException is not caught and reaches the caller of
				// create.
				throw IbBackendExceptionBuilder.byDefinition(usecase, BackendErrorCodeDefinition.E0017)
				                               .withAdditionalInfo("Could not modify function call finlog.")
				                               .withThrowable(e).build();
			}
		}
		// Empty means no usable file, which makes getFinLogData fall back to the VP-Input folder.
		return Optional.empty();
	}

	private IFinLogData getValidRequestFinlogDataFromFolder(final SimpleInternalFolder vpInputFolder) throws IbBackendException, RdsCatalogueNotAvailableException {
		try {
			// Starts from a finlog built without INI input and hands it, with the VP-Input folder,
			// to writeToVp before the modifier fills blanks; unlike the file path, nothing is
			// saved to disk.
			final IFinLogData finLogData = new FinLogBuilder(FinLogExtensionDataProvider.buildData()).build();
			final IVpAuthorInformation vpAuthorInfo = new VpAuthorInformationFinlog(finLogData);
			vpAuthorInfo.writeToVp(vpInputFolder);
			final FunctionCallFinlogModifier finlogModifier = new FunctionCallFinlogModifier(asccMetadata);
			return finlogModifier.makeValid(finLogData);
		} catch (IndiaAccessException e) {
			// Any IndiaAccessException from the VP step is reported as E0023.
			throw IbBackendExceptionBuilder.byDefinition(usecase, BackendErrorCodeDefinition.E0023)
			                               .withAdditionalInfo("VP-Input folder may contain invalid data.")
			                               .withThrowable(e).build();
		}
	}

	private void setResponseFinLogDataToVpOutputFolder(final IbAsccResponseFolder responseFolder, final IFinLogData responseFinLogData) throws IbBackendException {
		// Resolving the folder first means an empty or unreadable VP-Output fails with E0023
		// before the response is used.
		final SimpleInternalFolder vpOutputFolder = getVpOutputFolder(responseFolder);
		try {
			final IVpAuthorInformation vpAuthorInfo = new VpAuthorInformationFinlog(responseFinLogData);
			// The response finlog and the VP-Output folder go to readFromVp, and an
			// IndiaAccessException from it maps to E0023.
			vpAuthorInfo.readFromVp(vpOutputFolder);
		} catch (IndiaAccessException e) {
			throw IbBackendExceptionBuilder.byDefinition(usecase, BackendErrorCodeDefinition.E0023)
			                               .withAdditionalInfo("VP-Output folder may contain invalid data.")
			                               .withThrowable(e).build();
		}
	}

	/**
	 * Returns empty instead of failing when getEnabledAtom yields null, when the atom holds no
	 * file, or when access throws IndiaAccessException, which is only logged at info level.
	 */
	private Optional<File> getFinLogFile(final IbAsccRequestFolder requestFolder) {
		File finLogFile = null;
		try {
			final FileVariable fileVariableAtom = IndiaAccessWithRelativePath.getEnabledAtom(requestFolder, "Finlog Quelle", FileVariable.class);
			if(fileVariableAtom != null) {
				finLogFile = fileVariableAtom.getFileValue();
			}
		} catch (final IndiaAccessException e) {
			logger.info(e.getMessage(),e);
		}
		return Optional.ofNullable(finLogFile);
	}

	/**
	 * Returns the VP-Input folder itself, but only after checking it has at least one
	 * SimpleInternalFolder child; zero children raise E0023 naming VP-Input.
	 */
	private SimpleInternalFolder getVpInputFolder(final IbAsccRequestFolder requestFolder) throws IbBackendException {
		try {
			final SimpleInternalFolder vpInput = IndiaAccessWithRelativePath.getFolder(requestFolder, "VP-Input");
			final Collection<SimpleInternalFolder> children = IndiaAccessWithRelativePath.getChildren(vpInput, SimpleInternalFolder.class);
			if (children.isEmpty()) {
				throw IbBackendExceptionBuilder.byDefinition(usecase, BackendErrorCodeDefinition.E0023)
				                               .withAdditionalInfo("VP-Input").build();
			}
			return vpInput;
		} catch (final IndiaAccessException e) {
			throw IbBackendExceptionBuilder.byDefinition(usecase, BackendErrorCodeDefinition.E0023)
			                               .withAdditionalInfo("VP-Input")
			                               .withThrowable(e).build();
		}
	}

	/**
	 * Same check as getVpInputFolder, applied to VP-Output under the response folder; the local
	 * vpInput holds the output folder.
	 */
	private SimpleInternalFolder getVpOutputFolder(final IbAsccResponseFolder responseFolder) throws IbBackendException {
		try {
			final SimpleInternalFolder vpInput = IndiaAccessWithRelativePath.getFolder(responseFolder, "VP-Output");
			final Collection<SimpleInternalFolder> children = IndiaAccessWithRelativePath.getChildren(vpInput, SimpleInternalFolder.class);
			if (children.isEmpty()) {
				throw IbBackendExceptionBuilder.byDefinition(usecase, BackendErrorCodeDefinition.E0023)
				                               .withAdditionalInfo("VP-Output").build();
			}
			return vpInput;
		} catch (final IndiaAccessException e) {
			throw IbBackendExceptionBuilder.byDefinition(usecase, BackendErrorCodeDefinition.E0023)
			                               .withAdditionalInfo("VP-Output")
			                               .withThrowable(e).build();
		}
	}

	/**
	 * A missing Series atom is an E0023 error, while a present but blank value, for example "   ",
	 * falls back to asccMetadata.getSeries(); an AsccInfoException from that lookup is logged at
	 * error level and then wrapped in E0023.
	 */
	private String getSvnSeries(final IbAsccRequestFolder requestFolder) throws IbBackendException {
		try {
			final StringVariable svaSeries = IndiaAccessWithRelativePath.getEnabledAtom(requestFolder, "Series", StringVariable.class);
			if (svaSeries == null) {
				throw IbBackendExceptionBuilder.byDefinition(usecase, BackendErrorCodeDefinition.E0023)
				                               .withAdditionalInfo("Series").build();
			} else {
				String stringValue = svaSeries.getStringValue();
				if (StringUtils.isNullOrWhitespace(stringValue)) {
					stringValue = asccMetadata.getSeries();
				}
				return stringValue;
			}
		} catch (AsccInfoException | IndiaAccessException e) {
			logger.error(e.getMessage(), e);
			throw IbBackendExceptionBuilder.byDefinition(usecase, BackendErrorCodeDefinition.E0023)
			                               .withThrowable(e).build();
		}
	}

	/**
	 * Same scheme as getSvnSeries, but the fallback maps the ASCC category and brand through
	 * ProductGroupProvider; an unknown product group yields E0030 instead of E0023, and nothing is
	 * logged here.
	 */
	private String getSvnCategory(final IbAsccRequestFolder requestFolder) throws IbBackendException {
		try {
			final StringVariable svaCategory = IndiaAccessWithRelativePath.getEnabledAtom(requestFolder,
					"Category",
					StringVariable.class);
			if (svaCategory == null) {
				throw IbBackendExceptionBuilder.byDefinition(usecase, BackendErrorCodeDefinition.E0023)
				                               .withAdditionalInfo("Category").build();
			} else {
				String stringValue = svaCategory.getStringValue();
				if (StringUtils.isNullOrWhitespace(stringValue)) {
					stringValue = new ProductGroupProvider(asccMetadata.getCategory()).getFinLogProductGroup(asccMetadata.getBrand());
				}
				return stringValue;
			}
		} catch (AsccInfoException | IndiaAccessException e) {
			throw IbBackendExceptionBuilder.byDefinition(usecase, BackendErrorCodeDefinition.E0023)
			                               .withAdditionalInfo("Category")
			                               .withThrowable(e).build();
		} catch (final UnknownProductGroupException e) {
			throw IbBackendExceptionBuilder.byDefinition(usecase, BackendErrorCodeDefinition.E0030)
			                               .withAdditionalInfo("Category")
			                               .withThrowable(e).build();
		}
	}

	/**
	 * The Vin atom must exist even when finFromVehicle is set, because the null check comes before
	 * determineFinToUse combines the two; only a blank result falls back to asccMetadata.getVin(),
	 * which declares no checked exception.
	 */
	private String getSvnVin(final IbAsccRequestFolder requestFolder) throws IbBackendException {
		try {
			final StringVariable svaVin = IndiaAccessWithRelativePath.getEnabledAtom(requestFolder, "Vin", StringVariable.class);
			if (svaVin == null) {
				throw IbBackendExceptionBuilder.byDefinition(usecase, BackendErrorCodeDefinition.E0023)
				                               .withAdditionalInfo("Vin").build();
			} else {
				String stringValue = IbAsccTacticUtil.determineFinToUse(finFromVehicle, svaVin.getStringValue());
				if (!StringUtils.isNullOrWhitespace(stringValue)) {
					return stringValue;
				} else {
					return asccMetadata.getVin();
				}
			}
		} catch (final IndiaAccessException e) {
			throw IbBackendExceptionBuilder.byDefinition(usecase, BackendErrorCodeDefinition.E0023)
			                               .withAdditionalInfo("Vin")
			                               .withThrowable(e).build();
		}
	}

}
