/*
 * Holds the per-session state of an IB run: the process model and its data model, UI helpers such
 * as the view manager and task presenter, the global pub-comm error-check executor, the enabled
 * modes, identifiers and ECU name sets. Most members are plain getters and setters without
 * validation. The exceptions are adding a mode, which skips modes already present, the VEDOC name
 * set, which can be written only once, and the AQUA logging check, which warns each time it
 * reports logging as disabled. Ping history is delegated to the IbManager's ping manager, and no
 * member is synchronized.
 */
package com.ixtatia.ib.common.session;

import com.ixtatia.ib.asam.pubcommerrorcheck.IPubCommErrorCheckExecutor;
import com.ixtatia.ib.asam.pubcommerrorcheck.sync.IPubCommErrorCheckExecutorSync;
import com.ixtatia.ib.asam.pubcommerrorcheck.sync.PubCommErrorCheckExecutorSync;
import com.ixtatia.ib.common.gui.views.taskpresenter.ITaskPresenter;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.IbManager;
import com.ixtatia.ib.common.session.data.ProcessModel;
import com.ixtatia.ib.common.session.data.processModel.DataModel;
import com.ixtatia.ib.common.util.ecu.EcuUtilityContext;
import com.ixtatia.ib.india.gui.viewmanager.IIndiaViewManager;
import com.ixtatia.ib.ping.PingExecutionPurpose;
import com.ixtatia.ib.ping.PingHistoryResult;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Supplier;

public class IbSession implements DataModelFacade {
	
	private static final IBProtocol logger = IBProtocol.getLogger(IbSession.class);

	private final ProcessModel processModel;

	private boolean isSofting;
	private boolean isTabChangeAllowed;
	private boolean showJobDocumentation;
	
	private IIndiaViewManager viewManager;
	private IPubCommErrorCheckExecutor globalPubCommErrorCheckExecutor;
	private ITaskPresenter taskPresenter;
	/**
	 * Suppliers keyed by class, exposed as the live map through getServicesIbSession; this class
	 * never reads from it itself.
	 */
	private final Map<Class<?>, Supplier<?>> servicesIbSession = Maps.newHashMap();
	private EcuUtilityContext ecuUtilityContext;

	private String sessionId;

	private boolean aquaLoggingDisabledViaIB;
	/**
	 * Null until setAquaLoggingDisabledViaIb runs; isAquaLoggingDisabledViaIB reads it only when
	 * the flag is true, and that same setter sets both.
	 */
	private Optional<String> aquaLoggingDisabledReason;
	private final IbModes ibModes = new IbModes();
	private String releaseBundleStamp;
	private final IbManager ibManager;
	/**
	 * Null means not yet set; once a value is stored it cannot be replaced through
	 * setVedocDiogenesNamesFromStartOfSession.
	 */
	private Collection<String> vedocDiogenesNamesFromStartOfSession;
	/**
	 * A HashSet, so a name added twice is stored once and insertion order is not kept.
	 */
	private final Set<String> redocEcuDiogenesNames = Sets.newHashSet();
	private final String timestampOfSessionCreation;
	private SwUpdateMode swUpdateMode;
	private boolean initialized;
	private String vsmDiogenesName;

	/**
	 * Every session starts with Standard mode and tab changes disallowed; the other flags stay
	 * false and the references stay null until set.
	 */
	public IbSession(final ProcessModel processModel, final IbManager ibManager, final String timestampOfSessionCreation) {
		this.ibManager = ibManager;
		this.isTabChangeAllowed = false;
		this.processModel = processModel;
		this.ibModes.addMode(IbMode.Standard);
		this.timestampOfSessionCreation = timestampOfSessionCreation;
		logger.info("Created new IbSession with timestamp: " + timestampOfSessionCreation);
	}


	/**
	 * @return the initialized flag;
     * 			is true: the IbSession is fully initialized with all necessary data.
     * 			is false: the IbSession is not ready for use.
     */
	public boolean isInitialized() {
		return initialized;
	}

	/**
	 * Sets the initialized flag; false means the IbSession is not ready for use
	 * and its data has to be initialized again.
     */
	public void setInitialized(boolean initialized) {
		this.initialized = initialized;
	}

	public DataModel getDataModel() {
		// Delegates to the process model, so anyone holding the same ProcessModel sees the same
		// data model.
		return processModel.getDataModel();
	}

	public void setDataModel(final DataModel dataModel) {
		processModel.setDataModel(dataModel);
	}

	public ProcessModel getProcessModel() {
		return processModel;
	}

	public boolean isSofting() {
		return isSofting;
	}

	public void setSofting(final boolean softing) {
		this.isSofting = softing;
	}

	public boolean isTabChangeAllowed() {
		return isTabChangeAllowed;
	}

	public void setTabChangeAllowed(final boolean isTabChangeAllowed) {
		this.isTabChangeAllowed = isTabChangeAllowed;
	}

	public void setShowJobDocumentation(final boolean showJobDocumentation) {
		this.showJobDocumentation = showJobDocumentation;
	}

	public boolean isShowJobDocumentation() {
		return showJobDocumentation;
	}

	@Override
	public String toString() {
		return "IbSession [processModel=" + processModel + ", isSofting=" + isSofting + ", isTabChangeAllowed="
				+ isTabChangeAllowed + ", showJobDocumentation=" + showJobDocumentation + ", sessionTimestamp=" + this.timestampOfSessionCreation + "]";
	}

	public void setViewManager(final IIndiaViewManager viewManager) {
		this.viewManager = viewManager;
	}

	public IIndiaViewManager getViewManager() {
		return viewManager;
	}

	public void setTaskPresenter(final ITaskPresenter taskPresenter) {
		this.taskPresenter = taskPresenter;
	}

	public ITaskPresenter getTaskPresenter() {
		return taskPresenter;
	}

	public IPubCommErrorCheckExecutor getGlobalPubCommErrorCheckExecutor() {
		return this.globalPubCommErrorCheckExecutor;
	}
	
	public IPubCommErrorCheckExecutorSync getGlobalPubCommErrorCheckExecutorSync() {
		// A new wrapper is built on every call from the executor set at that moment.
		return new PubCommErrorCheckExecutorSync(this.globalPubCommErrorCheckExecutor);
	}

	public void setGlobalPubCommErrorCheckExecutor(final IPubCommErrorCheckExecutor globalPubCommErrorCheckExecutor) {
		this.globalPubCommErrorCheckExecutor = globalPubCommErrorCheckExecutor;

	}

	public Map<Class<?>, Supplier<?>> getServicesIbSession() {
		// Returns the live map, so callers register or remove suppliers directly.
		return servicesIbSession;
	}

	public void setEcuUtilityContext(EcuUtilityContext ecuUtilityContext) {
		this.ecuUtilityContext = ecuUtilityContext;
	}

	public EcuUtilityContext getEcuUtilityContext() {
		return this.ecuUtilityContext;
	}

	public void addMode(final IbMode mode) {
		// Guards against duplicates because IbModes appends without checking; adding Standard
		// again leaves a single entry.
		if (!this.ibModes.supports(mode)) {
			this.ibModes.addMode(mode);
		}
	}

	public IbModes getIbModes() {
		return this.ibModes;
	}

	public boolean isAquaLoggingDisabledViaIB() {
		// The warning is logged on every call that finds logging disabled, not just once; the
		// reason is appended only when one was given.
		if (aquaLoggingDisabledViaIB) {
			final String reasonText = aquaLoggingDisabledReason.isPresent() ? ("[reason=" + aquaLoggingDisabledReason.get() + "]") : "";
			logger.warn("AquaLoggingDisabled via IB " + reasonText);
		}
		return aquaLoggingDisabledViaIB;
	}

	public void setAquaLoggingDisabledViaIb(final boolean aquaLoggingDisabled, final String aquaLoggingDisabledReason) {
		this.aquaLoggingDisabledViaIB = aquaLoggingDisabled;
		// A null reason becomes an empty Optional, and the reason text is then left out of the
		// warning.
		this.aquaLoggingDisabledReason = Optional.ofNullable(aquaLoggingDisabledReason);
	}

	public void setReleaseBundle(final String releaseBundleStamp) {
		// Same effect as setReleaseBundleStamp; both write the same field.
		this.setReleaseBundleStamp(releaseBundleStamp);
	}

	public String getReleaseBundleStamp() {
		return this.releaseBundleStamp;
	}

	public void setReleaseBundleStamp(final String releaseBundleStamp) {
		this.releaseBundleStamp = releaseBundleStamp;
	}

	public IbManager getIbManager() {
		return this.ibManager;
	}

	/**
	 * Sets the session ID
	 * @param sessionId the session ID
	 */
	public void setSessionId(final String sessionId) {
		this.sessionId = sessionId;
	}

	/**
	 * @return returns the session id set by {@link IbSession#setSessionId(String)}. Default could be null.
	 */
	public String getSessionId() {
		return this.sessionId;
	}

	public String getTimestampOfSessionCreation() {
		return this.timestampOfSessionCreation;
	}

	@Override
	public Optional<PingHistoryResult> getPingHistoryItemFor(final PingExecutionPurpose purpose) {
		// Nothing is stored in the session; each call goes through the IbManager passed to the
		// constructor, which must not be null here.
		return getIbManager().getPingManager().getPingHistoryItemFor(purpose);
	}

	public void setVedocDiogenesNamesFromStartOfSession(final Set<String> diogenesNames) {
		// Only the first non-null value is kept, and later calls log a warning and return. A null
		// argument leaves the field unset, so a later call can still set it.
		if(vedocDiogenesNamesFromStartOfSession != null) {
			logger.warn("You were trying to set vedocDiogenesNamesFromStartOfSession a second time. This is not allowed.");
			return;
		}
		// The set is stored as passed, so later changes made by the caller show through the
		// getter.
		this.vedocDiogenesNamesFromStartOfSession = diogenesNames;
	}

	@Override
	public Optional<Collection<String>> getVedocDiogenesNamesFromStartOfSession() {
		return Optional.ofNullable(this.vedocDiogenesNamesFromStartOfSession);
	}

	@Override
	public void addRedocEcuDiogenesName(final String diogenesName) {
		this.redocEcuDiogenesNames.add(diogenesName);
	}

	@Override
	public Collection<String> getRedocEcuDiogenesNames() {
		return this.redocEcuDiogenesNames;
	}

	public SwUpdateMode getSwUpdateMode() {
		return this.swUpdateMode;
	}

	public void setSwUpdateMode(final SwUpdateMode swUpdateMode) {
		this.swUpdateMode = swUpdateMode;
	}


	public String getVsmDiogenesName() {
		return vsmDiogenesName;
	}

	public void setVsmDiogenesName(String vsmDiogenesName) {
		this.vsmDiogenesName = vsmDiogenesName;
	}

}
