/*
 * Supplies the Caesar-server behaviour of the ASAM core. Server identity strings come from the
 * CAESAR entry of AsamServerType, and the flash data type comes from FlashDataTypeBuilder. Most
 * accessors ask the injected provider for the active link on each call and navigate from it to the
 * logical link, database location, project, system or a named diagnostic primitive, so results
 * follow whichever link is active at call time. MCD and link failures are logged and rethrown as
 * AsamAccessException with an IbError code, except in variant identification, which falls back to
 * placeholder names. Service-folder and primitive lookups run on a worker thread while the caller
 * blocks.
 */
package com.ixtatia.ib.asam.caesar;

import asam.d.MCDAccessKey;
import asam.d.MCDDbEcuMems;
import asam.d.MCDDbLocation;
import asam.d.MCDDbProject;
import asam.d.MCDException;
import asam.d.MCDInterface;
import asam.d.MCDLogicalLink;
import asam.d.MCDProject;
import asam.d.MCDResult;

import caesar.asam.d.MCDSystem;

import com.ixtatia.ib.asam.AbstractAsamCore;
import com.ixtatia.ib.asam.Asam3dLinkProvider;
import com.ixtatia.ib.asam.AsamAccessDiagCommPrimitiveExecuter;
import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.AsamEcuVariantInfo;
import com.ixtatia.ib.asam.AsamServerType;
import com.ixtatia.ib.asam.PhysicalFlashwareLinker;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.flash.util.linker.FlashDataType;
import com.ixtatia.ib.flash.util.linker.FlashDataTypeBuilder;
import com.ixtatia.ib.india.tactic.ISubTacticExecutorProvider;
import com.teradyne.ds.gradex.asam3d.Asam3dApplicationException;
import com.teradyne.ds.gradex.asam3d.Asam3dDiagComPrimitive;
import com.teradyne.ds.gradex.asam3d.Asam3dLink;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dAllServicesFolder;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

import lombok.SneakyThrows;

abstract class AbstractAsamCaesarCore extends AbstractAsamCore {

	private static final IBProtocol logger = IBProtocol.getLogger(AbstractAsamCaesarCore.class);
	/**
	 * Service id shared by getActiveEcuAndVariantInfo and
	 * executeVariantIdentificationAndSelection; both build an executor for it through
	 * createDiagCommPrimitiveExecuterByServiceId.
	 */
	private static final String VARIANT_IDENTIFICATION_AND_SELECTION_SERVICE_ID = "#RtGen_VARIANT_IDENTIFICATION_AND_SELECTION";

	/**
	 * Queried on every access and never cached here, so a change of active link in the provider is
	 * seen by the next call.
	 */
	private final Asam3dLinkProvider<Asam3dLink> asam3dCaesarLinkProvider;

	protected AbstractAsamCaesarCore(final Asam3dLinkProvider<Asam3dLink> asam3dCaesarLinkProvider,
			final ISubTacticExecutorProvider subTacticExecutorProvider) {
		super(subTacticExecutorProvider);
		this.asam3dCaesarLinkProvider = asam3dCaesarLinkProvider;
	}

	@Override
	public String getServerVendor() {
		final String vendor = AsamServerType.CAESAR.getName();
		return vendor;
	}

	@Override
	public String getServerDocumentType() {
		return AsamServerType.CAESAR.getDocType();
	}

	@Override
	public String getServerBinaryDocumentDataType() {
		final String dataFormat = AsamServerType.CAESAR.getDiagnosticDataFormat();
		return dataFormat;
	}

	@Override
	public FlashDataType getServerFlashDataType() {
		return FlashDataTypeBuilder.buildCaesar();
	}

	/**
	 * Exposes the same active link as getActiveAsam3dLink, typed as the ICAsam3dLink interface.
	 */
	@Override
	public ICAsam3dLink getAsam3dLink() throws AsamAccessException {
		return getActiveAsam3dLink();
	}

	/**
	 * @return the active {@link Asam3dLink} representing the current ECU
	 * @throws AsamAccessException
	 */
	public Asam3dLink getActiveAsam3dLink() throws AsamAccessException {
		// Unlike getCaesarMcdLogicalLink, no null check is made here; callers receive whatever the
		// provider returns.
		final Asam3dLink activeAsam3dLink = asam3dCaesarLinkProvider.getActiveAsam3dLink();
		return activeAsam3dLink;
	}

	@Override
	public MCDLogicalLink getMCDLogicalLink() throws AsamAccessException, ControlFlowException {
		return getCaesarMcdLogicalLink();
	}

	/**
	 * @return the {@link caesar.asam.d.MCDLogicalLink}
	 * @throws AsamAccessException
	 * @throws ControlFlowException
	 */
	public caesar.asam.d.MCDLogicalLink getCaesarMcdLogicalLink() throws AsamAccessException, ControlFlowException {
		// Both a null logical link and an Asam3dApplicationException end as AsamAccessException
		// with ECU_START_COMM_ERROR, so callers see one error code for "link not usable".
		try {
			final caesar.asam.d.MCDLogicalLink mcdLogicalLink = getActiveAsam3dLink().getMCDLogicalLink();

			if (mcdLogicalLink == null) {
				// The ECU name is looked up only on this error path, to make the message identify
				// which ECU has no logical link.
				final String ecuName = getCurrentEcuName();
				final String errorMessage = "Logical Link (NULL) Error ecuName= " + ecuName;
				logger.error(errorMessage);
				final IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.ECU_START_COMM_ERROR).build();
				throw new AsamAccessException(errorMessage, ibError);
			}

			return mcdLogicalLink;
		}
		catch (final Asam3dApplicationException e) {
			logger.error(e.getMessage());
			final IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.ECU_START_COMM_ERROR).build();
			throw new AsamAccessException(e.getMessage(), ibError, e);
		}
	}

	@Override
	public MCDDbLocation getMcdDbLocation() throws AsamAccessException {
		// No error mapping happens on this path; any AsamAccessException from the provider passes
		// straight through.
		return getCaesarMcdDbLocation();
	};

	private caesar.asam.d.MCDDbLocation getCaesarMcdDbLocation() throws AsamAccessException {
		return getActiveAsam3dLink().getMCDDbLocation();
	}

	@Override
	public String getActiveVariantAsString() throws ControlFlowException {
		// Because getActiveEcuAndVariantInfo catches MCD and access failures, this yields
		// "NO_VARIANT_IDENTIFIED" rather than throwing when identification fails.
		return getActiveEcuAndVariantInfo().getVariantName();
	}

	/**
	 * @return the information about the active ecu and variant
	 * @throws ControlFlowException
	 */
	@Override
	@SneakyThrows
	public AsamEcuVariantInfo getActiveEcuAndVariantInfo() throws ControlFlowException {
		// Placeholders are returned unchanged when the service fails, when no active variant is
		// found, or when the read value is null or empty.
		String variantName = "NO_VARIANT_IDENTIFIED";
		String ecuDiogenesName = "NO_ECU_IDENTIFIED";

		// try-with-resources closes the executor after the result has been read and evaluated
		// inside the block.
		try (final AsamAccessDiagCommPrimitiveExecuter variantAndIdentificationService = createDiagCommPrimitiveExecuterByServiceId(
				VARIANT_IDENTIFICATION_AND_SELECTION_SERVICE_ID)) {
			final MCDResult mcdResult = variantAndIdentificationService.executeSync();

			// Checked after the service has run, since the identification service is what selects
			// the variant on the link.
			if (foundActiveVariant()) {
				final String readVariantName = getVariantNameByMCDValue(mcdResult);

				if ((readVariantName != null) && !readVariantName.isEmpty()) {
					variantName = readVariantName;
				}
				else {
					// variantName is still the placeholder here, so this logs
					// "NO_VARIANT_IDENTIFIED".
					logger.error("Result= " + variantName);
					logger.error("No variant could be identified!");
				}
				// Only the first identified access key (index 0) is consulted; its base variant
				// supplies the ECU name.
				final MCDAccessKey firstVariantAccessKey = getMCDLogicalLink().getIdentifiedVariantAccessKeys()
						.getItemByIndex(0L);

				final String readEcuDiogenesName = firstVariantAccessKey.getEcuBaseVariant();
				if ((readEcuDiogenesName != null) && !readEcuDiogenesName.isEmpty()) {
					ecuDiogenesName = readEcuDiogenesName;
				}
				else {
					logger.error("No Asam DiogenesName could be identified!");
				}
				logger.info("Found Asam DiogenesName=" + ecuDiogenesName + " and Variant=" + variantName);
			}
			else {
				logger.error("Result= " + variantName);
				logger.error("No variant could be identified!");
			}

		}
		catch (final MCDException | AsamAccessException e) {
			logger.error("Execution of " + VARIANT_IDENTIFICATION_AND_SELECTION_SERVICE_ID + " failed", e);
		}
		// Example: the service succeeds and reports a variant, but the base variant is empty,
		// giving ("NO_ECU_IDENTIFIED", that variant).
		return new AsamEcuVariantInfo(ecuDiogenesName, variantName);
	}

	/**
	 * executes the synchronous VARIANT_IDENTIFICATION_AND_SELECTION of the active ecu
	 *
	 * @return the result of the {@link #VARIANT_IDENTIFICATION_AND_SELECTION_SERVICE_ID} service
	 * @throws ControlFlowException
	 * @throws AsamAccessException
	 */
	@Override
	@SneakyThrows
	public MCDResult executeVariantIdentificationAndSelection() throws ControlFlowException, AsamAccessException {
		// Unlike getActiveEcuAndVariantInfo, failures propagate to the caller; the executor is
		// closed before the result is handed back.
		try (final AsamAccessDiagCommPrimitiveExecuter variantAndIdentificationService = createDiagCommPrimitiveExecuterByServiceId(
				VARIANT_IDENTIFICATION_AND_SELECTION_SERVICE_ID)) {
			final MCDResult mcdResult = variantAndIdentificationService.executeSync();
			return mcdResult;
		}
	}

	/**
	 * @return the {@link ICAsam3dAllServicesFolder}
	 * @throws AsamAccessException
	 * @throws ControlFlowException
	 */
	@Override
	public ICAsam3dAllServicesFolder getAsam3dAllServicesFolder() throws AsamAccessException, ControlFlowException {
		// The lookup runs on a worker thread while the caller blocks; an AsamAccessException
		// thrown inside is rethrown as that type.
		return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(() -> {
			final ICAsam3dAllServicesFolder folder = getActiveAsam3dLink().getAsam3dAllServicesFolder();
			return folder;
		}, AsamAccessException.class);
	}

	@Override
	public MCDDbEcuMems getMcdDbEcuMems() throws AsamAccessException {

		MCDDbEcuMems dtsMCDDbEcuMems;
		// An MCDException from project or ECU-memory navigation becomes ERROR_LOADING_SW; an
		// AsamAccessException from getMcdProject passes through with its own code.
		try {
			final MCDProject mcdProject = getMcdProject();
			final MCDDbProject dbProject = mcdProject.getDbProject();
			dtsMCDDbEcuMems = dbProject.getDbEcuMems();
			return dtsMCDDbEcuMems;
		}
		catch (final MCDException e) {
			logger.warn("Could not retrieve McdDbEcuMems");
			final IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.ERROR_LOADING_SW).build();
			throw new AsamAccessException("Could not retrieve McdDbEcuMems", ibError, e);
		}
	}

	/**
	 * Used only by getPhysicalFlashwareLinker; failures are reported as INTERNAL_ERROR.
	 */
	private MCDDbProject getMcdDbProject() throws AsamAccessException {
		try {
			return getActiveAsam3dLink().getAsam3dServer().getMCDDbProject();
		}
		catch (final MCDException e) {
			logger.warn("Could not retrieve MCDDbProject", e);
			final IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.INTERNAL_ERROR).build();
			throw new AsamAccessException("Could not retrieve MCDDbProject", ibError, e);
		}
	}

	@Override
	public MCDProject getMcdProject() throws AsamAccessException {
		try {
			// Fails with ECU_INIT_SW_ERROR, the same code getMcdSystem uses.
			return getActiveAsam3dLink().getAsam3dServer().getMCDProject();
		}
		catch (final MCDException e) {
			logger.warn("Could not retrieve MCDProject", e);
			final IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.ECU_INIT_SW_ERROR).build();
			throw new AsamAccessException("Could not retrieve MCDProject", ibError, e);
		}
	}

	@Override
	public PhysicalFlashwareLinker getPhysicalFlashwareLinker() throws AsamAccessException {
		// A new linker is built on each call over the current link's database project.
		return new PhysicalFlashwareLinkerCaesar(getMcdDbProject());
	}

	@Override
	public MCDSystem getMcdSystem() throws AsamAccessException {
		try {
			final Asam3dLink activeAsam3dLink = getActiveAsam3dLink();
			return activeAsam3dLink.getAsam3dServer().getMCDSystem();
		}
		catch (final MCDException e) {
			logger.warn("Could not retrieve MCDSystem");
			final IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.ECU_INIT_SW_ERROR).build();
			throw new AsamAccessException("Could not retrieve MCDSystem", ibError, e);
		}
	}

	@Override
	public void unlinkAllFlashFiles() {
		// Caesar offers no bulk unlink, so this only logs and returns.
		logger.info("unlink all FlashFiles not supported by Caesar");
	}

	@Override
	public void appendInterfaceResourcesLogText(final MCDInterface ignore0, final StringBuffer ignore1) {
	}

	@Override
	protected Asam3dDiagComPrimitive getDiagComPrimitiveById(final String id)
			throws AsamAccessException, ControlFlowException {
		// Runs on a worker thread; a primitive name the link does not know turns into
		// ECU_DIAG_SERVICE_EXE_ERROR naming the requested id.
		return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(() -> {
			final Asam3dDiagComPrimitive asam3dDiagComPrimService = getActiveAsam3dLink().getPrimitiveByName(id);

			if (asam3dDiagComPrimService == null) {
				final String errorMessage = "DiagComPrimitiv Service ist not available serviceId= " + id;
				logger.warn(errorMessage);
				final IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.ECU_DIAG_SERVICE_EXE_ERROR).build();
				throw new AsamAccessException(errorMessage, ibError);
			}
			return asam3dDiagComPrimService;
		}, AsamAccessException.class);
	}
}
