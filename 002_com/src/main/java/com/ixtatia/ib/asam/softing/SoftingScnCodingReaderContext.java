/*
 * Joins the ASAM Softing implementation and the shared LoadEcuVarCodeDomainsContext into one
 * object used while reading coding domains from an ECU. It also acts as the ProgressbarCallback
 * for that read. Domain lookups, service identifiers, primitive creation, fragment reading and
 * reconnection go to an IndiaScnCodingReaderSoftingUtil that is taken from the context on first
 * use. readFragmentsFromEcu passes this object itself, so the util drives the progress bar through
 * the callback methods. Progress calls go to the progress-bar context captured at construction.
 * Segment numbers come from a new resolver on each call.
 */
package com.ixtatia.ib.asam.softing;

import asam.d.MCDDiagComPrimitive;

import com.ixtatia.ib.asam.AbstractAsamScnCodingReaderBase;
import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.AsamAccessMissingSegmentNumberException;
import com.ixtatia.ib.asam.AsamAccessRefreshEcuException;
import com.ixtatia.ib.asam.IAsamAccessDiagCommPrimitiveExecuter;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.india.scn.readerutil.IndiaScnCodingReaderSoftingUtil;
import com.ixtatia.ib.india.scn.readerutil.ProgressbarCallback;
import com.ixtatia.ib.india.scn.readerutil.ReadFragmentResult;
import com.ixtatia.ib.india.tactic.ISubTacticContext;
import com.ixtatia.ib.scn.datacontainer.LoadEcuVarCodeDomainsContext;
import com.ixtatia.ib.scn.modules.checkcoding.LoadEcuVarCodeDomainsProgressBarContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;

/**
 * This class is the implementation of the context for SoftingScnCodingReader, it has knowledge of the underlying asam
 * implementation.
 */
public class SoftingScnCodingReaderContext implements ProgressbarCallback {

	/**
	 * The service is looked up in the registry on each call; it is used only to get the segment
	 * text block for calculateProgressText.
	 */
	private static GlobalBusinessLayerService getGlobalBlService()
	{
		return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class);
	}

	private final AsamSoftingImpl asamSoftingImpl;
	private final String defaultProgressBarText;
	private final LoadEcuVarCodeDomainsProgressBarContext loadEcuVarCodeDomainsProgressBarContext;

	/**
	 * Not final: getIndiaUtil fills it on first access and reuses it afterwards.
	 */
	private IndiaScnCodingReaderSoftingUtil indiaSoftingUtil;
	private final LoadEcuVarCodeDomainsContext loadEcuVarCodeDomainsContext;

	SoftingScnCodingReaderContext(final AsamSoftingImpl asamSoftingImpl, final String defaultProgressBarText,
			final LoadEcuVarCodeDomainsContext loadEcuVarCodeDomainsContext) {
		this.asamSoftingImpl = asamSoftingImpl;
		this.defaultProgressBarText = defaultProgressBarText;
		this.loadEcuVarCodeDomainsContext = loadEcuVarCodeDomainsContext;
		// Read once here, so every later progress call uses the progress-bar context that was
		// current at construction.
		this.loadEcuVarCodeDomainsProgressBarContext = loadEcuVarCodeDomainsContext
				.getLoadEcuVarCodeDomainsProgressBarContext();
	}

	AsamSoftingImpl getAsamSoftingImpl() {
		return this.asamSoftingImpl;
	}

	boolean isDomainPresent(final String domainId) throws AsamAccessException, ControlFlowException {
		return getIndiaUtil().isDomainPresent(domainId);
	}

	String getDomainNameThesauriertFor(final String domainId) throws AsamAccessException, ControlFlowException {
		return getIndiaUtil().getDomainNameThesauriertFor(domainId);
	}

	int getSegmentNumberFor(final String writeDumpServiceId, final String selectedEcuVariant)
			throws ControlFlowException, AsamAccessMissingSegmentNumberException {
		// A new resolver is built for each call, over the same Softing implementation.
		final AsamSoftingSegmentsResolver asamSoftingSegmentsResolver = new AsamSoftingSegmentsResolver(
				this.asamSoftingImpl);
		return asamSoftingSegmentsResolver.getSegmentNumberByServiceId(writeDumpServiceId, selectedEcuVariant);
	}

	Collection<String> getIndiaEnabledVarCodingDomainsIds() throws AsamAccessException, ControlFlowException {
		return getIndiaUtil().getIndiaEnabledVarCodingDomainsIds();
	}

	ReadFragmentResult readFragmentsFromEcu(final String domainId, final int indexDomain,
			final AsamVarcodeDomainModel modelDomain, final ISubTacticContext subTacticContext,
			final int incProgressValue) throws ControlFlowException, AsamAccessException {
		// Passes this object as the ProgressbarCallback, so the util reports progress and text
		// through the methods of this class.
		return getIndiaUtil().readFragmentsFromEcu(this, domainId, indexDomain, modelDomain, subTacticContext,
				incProgressValue);
	}

	String getDiogenesName() {
		return this.loadEcuVarCodeDomainsContext.getCurrentEcuDiogenesName();
	}

	String getReadDumpServiceIdentifier(final String domainId) throws AsamAccessException, ControlFlowException {
		return getIndiaUtil().getReadDumpServiceIdentifier(domainId);
	}

	String getWriteDumpServiceIdentifier(final String domainId) throws AsamAccessException, ControlFlowException {
		return getIndiaUtil().getWriteDumpServiceIdentifier(domainId);
	}

	MCDDiagComPrimitive createMCDDiagComPrimitive(final String domainId)
			throws AsamAccessException, ControlFlowException {
		return getIndiaUtil().createMCDDiagComPrimitive(domainId);
	}

	/**
	 * increments progress
	 */
	@Override
	public void incrementProgress() {
		this.loadEcuVarCodeDomainsProgressBarContext.incrementProgress();
	}

	/**
	 * calculates the text for progressbar
	 */
	@Override
	public String calculateProgressText(final String progressDomainName, final int segmentNumber,
			final String fragmentId) {
		// The segment label text is fetched from the text-block mapper on every call and handed,
		// with the default text, to the shared base calculation.
		final String textBlockDBSeg = getGlobalBlService().getTextBlockMapper().getText(TBIDs.SEGMENT);
		final String progressText = AbstractAsamScnCodingReaderBase.calculateProgressText(textBlockDBSeg,
				this.defaultProgressBarText, progressDomainName, segmentNumber, fragmentId, false);
		return progressText;
	}

	/**
	 * sets progress-text
	 */
	@Override
	public void setProgressBarText(final String progressText) {
		this.loadEcuVarCodeDomainsProgressBarContext.setText(progressText);
	}

	/**
	 * This method defines the ProgressBar states for the fragments of a domain.
	 */
	@Override
	public int defineFragmentsProgressBar(final int lenFragments, final int indexDomain, final int sizeDomains) {
		// The value -1 is returned when the domain has no fragments; in that case the progress
		// bar's max and progress are left unchanged.
		int incProgressValue = -1;
		if (lenFragments > 0) {
			incProgressValue = lenFragments;
			// Each domain gets lenFragments steps. For example, 4 fragments with domain index 1 of
			// 3 domains gives max 12 and progress 8, with 4 returned as the step size. Progress is
			// therefore set to the end of the current domain.
			final int maxValue = incProgressValue * sizeDomains;
			final int progress = (indexDomain + 1) * incProgressValue;

			setProgressBarMax(maxValue);
			setProgressBarProgress(progress);
		}
		return incProgressValue;
	}

	IAsamAccessDiagCommPrimitiveExecuter createDiagCommPrimitiveExecuterByService(
			final MCDDiagComPrimitive mcdReadDumpService) throws EcuBlServiceException, ControlFlowException {
		return this.loadEcuVarCodeDomainsContext.createDiagCommPrimitiveExecuterByService(mcdReadDumpService);
	}

	void startCommunication() throws AsamAccessException, ControlFlowException {
		this.asamSoftingImpl.startCommunication();
	}

	void tryReconnectEcuOnlyForFullDoip() throws AsamAccessRefreshEcuException, ControlFlowException {
		getIndiaUtil().tryReconnectEcuOnlyForFullDoip();
	}

	private void setProgressBarMax(final int maxValue) {
		this.loadEcuVarCodeDomainsProgressBarContext.setMax(maxValue);
	}

	private void setProgressBarProgress(final int progress) {
		this.loadEcuVarCodeDomainsProgressBarContext.setProgress(progress);
	}

	private IndiaScnCodingReaderSoftingUtil getIndiaUtil() {
		// The util is requested from the context only when this field is still null. After that
		// the cached instance is reused for the lifetime of this object.
		if (this.indiaSoftingUtil == null) {
			this.indiaSoftingUtil = this.loadEcuVarCodeDomainsContext.getScnCodingReaderSoftingUtil();
		}
		return this.indiaSoftingUtil;
	}
}
