/*
 * Builds a tree of log book entries that records runners, states, control trees, GUI views, flash
 * jobs and error statistics during a session. A stack of root entries decides where each new entry
 * is attached. createAndAdd2Root adds a child to the entry on top of the stack. The "AsNewRoot"
 * variant also pushes the new entry, so later entries nest below it until finalizeEntry takes it
 * off the stack again. Besides the tree, entries are indexed in several multimaps: by caller id,
 * performance module, function, flash job ECU, GUI view and usecase. The performance providers
 * read these maps back through calculate. Illegal states are only logged, never thrown, so
 * execution continues after a failed check.
 */
package com.ixtatia.ib.common.logbook.extensions;

import com.ixtatia.ib.common.abortutil.IIbAbortCause;
import com.ixtatia.ib.common.gui.viewmanager.CurrentlyDisplayedViewInfo;
import com.ixtatia.ib.common.logbook.generated.Entries;
import com.ixtatia.ib.common.logbook.generated.Entry;
import com.ixtatia.ib.common.logbook.generated.Label;
import com.ixtatia.ib.common.logbook.generated.Labels;
import com.ixtatia.ib.common.logbook.generated.Logbook;
import com.ixtatia.ib.common.logbook.generated.Properties;
import com.ixtatia.ib.common.logbook.generated.Property;
import com.ixtatia.ib.common.logbook.generated.Timestamp;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.EcuManager;
import com.ixtatia.ib.common.results.IbResult;
import com.ixtatia.ib.common.results.IbResultType;
import com.ixtatia.ib.common.services.LogBookService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.IbSessionHandler;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.FBS4ResultType;
import com.ixtatia.ib.common.support.packageservice.SupportToolPackageService;
import com.ixtatia.ib.common.time.SystemTime;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.common.util.errorstatistics.ErrorStatisticsEntry;
import com.ixtatia.ib.common.util.errorstatistics.Incident;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultType;
import com.ixtatia.ib.main.jobDocumentation.process.IbProcessResults;
import com.google.common.base.Joiner;
import com.google.common.collect.Collections2;
import com.google.common.collect.LinkedListMultimap;
import com.google.common.collect.ListMultimap;
import com.google.common.collect.Maps;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.Stack;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Also listens for "currentlyDisplayedView" property changes and turns them into GUI entries
 * through LogBookGuiProvider. The public constructor leaves the root stack empty, so initialize
 * must run before any entry is created. The protected constructor takes its root from the given
 * Logbook instead.
 */
public class LogBookProvider implements PropertyChangeListener, ILogBookProvider {

	private static final IBProtocol logger = IBProtocol.getLogger(LogBookProvider.class);
	/**
	 * Used as the tag argument in the two-argument log calls.
	 */
	private static final String title = "LogBookProvider";

	/**
	 * Document model holding the whole tree; its Entries list holds only the root entry.
	 */
	private final Logbook logbook;
	private Entry entryRootLogBook;
	private IbProcessResults commonProcessResults;
	/**
	 * The top of this stack is the parent of every newly created entry. Entries are pushed by
	 * createAndAdd2RootAsNewRoot and removed in finalizeEntry through removeEntryFromRootStack.
	 * The root entry stays at the bottom.
	 */
	private final Stack<Entry> rootEntriesStack = new Stack<Entry>();
	/**
	 * Keyed by entry id. Ids are millisecond timestamps, so an entry created in the same
	 * millisecond as another replaces it here.
	 */
	private final Map<String, Entry> allEntriesMap = new LinkedHashMap<String, Entry>();
	/**
	 * Every entry that was ever pushed onto the stack; nothing is removed from it. finalizeEntry
	 * checks it to decide whether the stack must be unwound.
	 */
	private final Set<Entry> allRootEntriesSet = new LinkedHashSet<Entry>();
	/**
	 * View id to its GUI entries, kept in insertion order; finalizeGuiEntry always takes the last
	 * one for a view.
	 */
	private final LinkedListMultimap<String, Entry> guiMap = LinkedListMultimap.create();
	/**
	 * Caller id to every entry created for it, in insertion order; getLastFailedCallback and
	 * getEntriesById read it.
	 */
	private final LinkedListMultimap<String, Entry> allCallerIdsEntryMap = LinkedListMultimap.create();
	private final LinkedListMultimap<PerformanceModuleType, Entry> performanceModuleEntryMap = LinkedListMultimap
			.create();
	protected final LinkedListMultimap<String, Entry> performanceFunctionEntryMap = LinkedListMultimap.create();
	protected final LinkedListMultimap<String, Entry> performanceFlashJobEntryMap = LinkedListMultimap.create();
	/**
	 * Per usecase, a lazily created multimap from ECU diogenes name to error statistics entries;
	 * see getUsecaseErrorStatisticsInfoMap.
	 */
	private final HashMap<USECASE, LinkedListMultimap<String, Entry>> errorStatisticsInfoMap = Maps.newHashMap();
	private Entry currentRunnerEntry;
	private ITreeIdent currentControlTree;
	/**
	 * Supplies the MODULE_ID of new entries. addFunctionInfos, addPerformanceFlashJobInfos and the
	 * author toggle dereference it, so it must be set by addPerformanceModuleInfos2RootEntry
	 * before they run.
	 */
	private PerformanceModuleType currentModuleType;
	private IEcuBl currentEcu;
	private final LogBookGuiProvider logBookGuiProvider;
	/**
	 * Set by finalizeEntryFailed and never reset; from then on handleIllegalRoot logs with the
	 * title tag instead of through handleIllegalState.
	 */
	private volatile boolean isFailed;
	/**
	 * Set by closeLogBook. Once it is set, removeEntryFromRootStack no longer removes entries from
	 * below the top of the stack.
	 */
	private volatile boolean isClosed;
	private final LogBookProviderContext context;

	/**
	 * Returns the live map, so changes made by callers affect this provider.
	 */
	public HashMap<USECASE, LinkedListMultimap<String, Entry>> getErrorStatisticsInfoMap() {
		return errorStatisticsInfoMap;
	}

	/**
	 * Only creates the Logbook and stamps its version. No root entry exists until initialize runs.
	 */
	public LogBookProvider(LogBookProviderContext context) {
		super();
		this.context = context;
		this.logbook = new Logbook();
		this.logbook.setVersion("1.1.0");
		this.logBookGuiProvider = new LogBookGuiProvider(this);
	}

    /**
     * Builds the root entry with parent id "logBook" and pushes it as the bottom of the stack.
     * Each call replaces the logbook's entry list and pushes one more root.
     */
    public void initialize(){
        entryRootLogBook = calculateRootLogBookEntry();
        rootEntriesStack.push(entryRootLogBook);
    }

	/**
	 * Reuses an existing Logbook whose first top-level entry is taken as the root. An empty entry
	 * list makes get(0) throw IndexOutOfBoundsException.
	 */
	protected LogBookProvider(LogBookProviderContext context, Logbook logBook) {
		super();
		this.context = context;
		this.logbook = logBook;
		this.entryRootLogBook = logBook.getEntries().getEntry().get(0); // only one
																		// root
		rootEntriesStack.push(entryRootLogBook);
		this.logBookGuiProvider = new LogBookGuiProvider(this);
	}

	/**
	 * A null parent id is only logged, so the entry is still created, with a null parent.
	 */
	private Entry createEntry(String parentid) {
		if (parentid == null) {
			handleIllegalState("no parentid available parentId=null");
		}
		Entry entry = new Entry();
		addDefaultData(parentid, entry);
		return entry;
	}

	/**
	 * Every new entry therefore starts with a RESULT property of "UNKNOWN" and a start timestamp;
	 * finalizeEntry later overwrites the result and adds the end time.
	 */
	private void addDefaultData(String parentid, Entry entry) {
		entry.setParentid(parentid);
		generateAndSetId(entry);
		addUnknownResult(entry);
		addStartTime(entry);
	}

	/**
	 * Labels are appended without a duplicate check, so adding the same label twice stores it
	 * twice; searchLabel returns the first match. A null key is only logged, and the label is
	 * still added with a null name.
	 */
	private static void addLabel(Entry entry, String labelKey, String labelDesc) {
		throwIllegalEntryException(entry);
		if (labelKey == null) {
			handleIllegalState("no labelName available labelKey=null labelDesc=" + labelDesc);
		}

		Labels labels = entry.getLabels();
		if (labels == null) {
			labels = new Labels();
			entry.setLabels(labels);
		}

		List<Label> labelList = labels.getLabel();
		Label labelObj = new Label();
		labelObj.setName(labelKey);
		if (labelDesc != null) {
			labelObj.setDescription(labelDesc);
		}
		labelList.add(labelObj);
	}

	/**
	 * Removes the first property with this key, then appends the new one, so the property moves to
	 * the end of the list. Only the removal is synchronized on the entry; the search and the
	 * append run outside the lock. Any further duplicates that addProperty created stay in place.
	 */
	private void addOrOverwriteProperty(Entry entry, String propertyKey, String value) {
		Property searchPropertyByKey = searchPropertyByKey(entry, propertyKey);

		if (searchPropertyByKey != null) {
			synchronized (entry) {
				Properties properties = entry.getProperties();
				if (properties != null) {
					List<Property> props = properties.getProperty();
					props.remove(searchPropertyByKey);
				}
			}
		}
		addProperty(entry, propertyKey, value);
	}

	/**
	 * Returns the live GUI map, not a copy.
	 */
	public ListMultimap<String, Entry> getPerformanceViewMap() {
		return guiMap;
	}

	/**
	 * Returns null when the entry has no MODULE_ID property or its value is empty; otherwise the
	 * value is mapped through PerformanceModuleType.getType.
	 */
	public PerformanceModuleType getPerformanceModuleType(Entry entry) {
		PerformanceModuleType pmType = null;
		Property propertyPerformanceModuleId = searchPropertyByKey(entry, LogBookProperty.MODULE_ID);
		if (propertyPerformanceModuleId != null) {
			String pmId = propertyPerformanceModuleId.getValue();
			if (pmId != null && !pmId.isEmpty()) {
				pmType = PerformanceModuleType.getType(pmId);
			}
		}
		return pmType;
	}
	
	public void addLabel(Entry entry, LogBookLabel labelKey) {
		addLabel(entry, labelKey.getId(), labelKey.getDesc());
	}
	
	/**
	 * Always appends, even when the key already exists; lookups then find the earliest property
	 * with that key. A null key is logged, and the following getId call then throws
	 * NullPointerException.
	 */
	public void addProperty(Entry entry, LogBookProperty propertyKey, String value) {
		throwIllegalEntryException(entry);
		if (propertyKey == null) {
			handleIllegalState("no property key available propertyKey=null value=" + value);
		}
		String propertyId = propertyKey.getId();
		addProperty(entry, propertyId, value);
	}

	/**
	 * Creates the Properties container on first use.
	 */
	private void addProperty(Entry entry, String propertyId, String value) {
		Properties props = entry.getProperties();
		if (props == null) {
			props = new Properties();
			entry.setProperties(props);
		}
		List<Property> propList = props.getProperty();
		Property propObj = new Property();
		propObj.setKey(propertyId);
		propObj.setValue(value);
		propList.add(propObj);
	}

	private void addOrOverwriteProperty(Entry entry, LogBookProperty propertyKey, String value) {
		throwIllegalEntryException(entry);
		if (propertyKey == null) {
			handleIllegalState("no property key available propertyKey=null value=" + value);
		}
		String propertyKeyId = propertyKey.getId();

		addOrOverwriteProperty(entry, propertyKeyId, value);

	}

	/**
	 * Attaches a new child to the current top of the stack without pushing it. finalizeEntry on
	 * such an entry leaves the stack unchanged, because the entry is not in allRootEntriesSet.
	 */
	public Entry createAndAdd2Root(String callerId) {
		Entry entry = createAtomarRootEntry();
		addEntry2RootAndStoreToMaps(callerId, entry, false);

		return entry;
	}

	/**
	 * Same as createAndAdd2Root, but the new entry is also pushed. All entries created afterwards
	 * nest below it until it is finalized.
	 */
	public Entry createAndAdd2RootAsNewRoot(String callerId) {
		Entry entry = createAtomarRootEntry();
		addEntry2RootAndStoreToMaps(callerId, entry, true);
		return entry;
	}

	/**
	 * With an empty stack this logs and returns null, and addEntry2RootAndStoreToMaps then throws
	 * IllegalStateException.
	 */
	private Entry createAtomarRootEntry() {
		if (!rootEntriesStack.isEmpty()) {
			Entry currentRoot = rootEntriesStack.peek();
			Entry entry = createEntry(currentRoot.getId());
			return entry;
		}
		handleIllegalState("no entry available");
		return null;
	}

	/**
	 * Stamps MODULE_ID with the current module type id, or "undefined" when none is set. The entry
	 * is registered in the caller id map and the id map before the parent is checked, so an entry
	 * refused by a finished parent is still indexed. Such an entry is neither attached nor pushed.
	 */
	private void addEntry2RootAndStoreToMaps(String callerId, Entry newRootEntry2Add, boolean addAsRoot) {

		String moduleTypeId = (this.getCurrentModuleType() != null) ? getCurrentModuleType().getId() : "undefined";
		String callerInfo = " [ callerId=" + callerId + " moduleTypeId=" + moduleTypeId + " addAsRoot=" + addAsRoot
				+ " ]";
		if (newRootEntry2Add == null) {
			throw new java.lang.IllegalStateException("no entry to add available" + callerInfo);
		}

		addOrOverwriteProperty(newRootEntry2Add, LogBookProperty.MODULE_ID, moduleTypeId);
		getAllCallerIdsEntryMap().put(callerId, newRootEntry2Add); // all
															// callerId
		allEntriesMap.put(newRootEntry2Add.getId(), newRootEntry2Add); // all
																		// entries
		Entry currentRootEntry = rootEntriesStack.peek();
		// A parent with an end time counts as finished. For example, after closeLogBook sets the
		// root's end time, while the root is on top, new entries are only logged and never
		// attached.
		Timestamp timestamp = currentRootEntry.getTimestamp();
		XMLGregorianCalendar endtime = timestamp.getEndtime();
		if (endtime == null) {
			addEntry(currentRootEntry, newRootEntry2Add);
			if (addAsRoot) {
				rootEntriesStack.push(newRootEntry2Add);
				allRootEntriesSet.add(newRootEntry2Add);
			}
		} else {
			handleIllegalState("root was finished before" + callerInfo);
		}

	}

	/**
	 * Creates the child Entries container on first use, then appends the new entry as the last
	 * child.
	 */
	private static void addEntry(Entry rootEntry, Entry entry2Add) {
		throwIllegalEntryException(rootEntry);
		if (entry2Add == null) {
			handleIllegalState("no entry to add available entry2Add=null");
		}
		Entries rootChildEntries = rootEntry.getEntries();
		if (rootChildEntries == null) {
			rootChildEntries = new Entries();
			rootEntry.setEntries(rootChildEntries);
		}

		List<Entry> entryList = rootChildEntries.getEntry();
		entryList.add(entry2Add);

	}

	/**
	 * Replaces the logbook's entry list with a new one holding only this root. The repeated result
	 * and start-time calls keep a single RESULT property and replace the timestamp that
	 * createEntry set.
	 */
	private Entry calculateRootLogBookEntry() {
		Entries logBookEntries = new Entries();
		List<Entry> logbookEntryList = logBookEntries.getEntry();
		logbook.setEntries(logBookEntries);
		Entry entryRootLogBook = createEntry("logBook");
		logbookEntryList.add(entryRootLogBook);

		addScope(entryRootLogBook, ScopeEnum.INITIALSTARTUP);
		addDescription(entryRootLogBook, "LogBook", "this LogBook contains all initial startup product relevant methodes");
		addStatus(entryRootLogBook, StatusEnum.STARTED);
		addUnknownResult(entryRootLogBook);
		addStartTime(entryRootLogBook);

		return entryRootLogBook;
	}

	/**
	 * The root is never in allRootEntriesSet, so finalizing it never touches the stack.
	 */
	public synchronized void finalizeLogBookAborted(IIbAbortCause abortCause) {
		finalizeEntryAborted(getEntryRootLogBook(), abortCause);
	}

	public synchronized void finalizeLogBook(ModuleResultType result) {
		finalizeEntry(getEntryRootLogBook(), result.getId());
	}

	/**
	 * Ids are the wall clock in milliseconds as a decimal string, so two entries created in the
	 * same millisecond get equal ids.
	 */
	private static void generateAndSetId(Entry entry) {
		long currentTimeMillis = SystemTime.wallClockMillis();
		String ms = "" + currentTimeMillis;
		entry.setId(ms);
	}

	/**
	 * calcDescription already sets the description on the entry; this sets the same object again.
	 */
	public void addDescription(Entry entry, String shortDesc, String longDesc) {
		Entry.Description description = calcDescription(entry, shortDesc, longDesc);
		entry.setDescription(description);
	}

	private void addUnknownResult(Entry entry) {
		throwIllegalEntryException(entry);
		addResult(entry, "UNKNOWN");
	}

	public void addScope(Entry entry, ScopeEnum value) {
		throwIllegalEntryException(entry);
		addOrOverwriteProperty(entry, LogBookProperty.SCOPE, value.getValue());
	}

	ScopeEnum getScope(Entry entry) {
		throwIllegalEntryException(entry);
		String scopePropertyValue = getPropertyValueByKey(entry, LogBookProperty.SCOPE);
		return ScopeEnum.fromValue(scopePropertyValue);
	}

	/**
	 * Overwrites the existing RESULT property rather than adding another one.
	 */
	private void addResult(Entry entry, String value) {
		throwIllegalEntryException(entry);
		addOrOverwriteProperty(entry, LogBookProperty.RESULT, value);
	}

	public String getResult(Entry entry) {
		throwIllegalEntryException(entry);
		String resultPropertyValue = getPropertyValueByKey(entry, LogBookProperty.RESULT);
		return resultPropertyValue;
	}

	/**
	 * Applies to whatever entry is on top of the stack at the time of the call.
	 */
	public void addStatus2RootEntry(StatusEnum value) {
		Entry currentRootEntry = getCurrentRootEntry();
		addStatus(currentRootEntry, value);
	}

	private void addStatus(Entry entry, StatusEnum value) {
		throwIllegalEntryException(entry);
		if (value == null) {
			handleIllegalState("no Status enum available value=null");
		}
		// The status is stored as the enum's string form. A null value is logged and then stored
		// as the text "null".
		addOrOverwriteProperty(entry, LogBookProperty.STATUS, String.valueOf(value));
	}

	/**
	 * Appends rather than overwrites, so repeated failures on one entry leave several
	 * failed-reason properties.
	 */
	private void addFailedReason(Entry entry, String failedReason) {
		throwIllegalEntryException(entry);
		if (failedReason != null) {
			addProperty(entry, LogBookProperty.RESULT_FAILDREASON, failedReason);
		} else {
			logger.warn(title, "no failed Reason available");
		}

	}

	/**
	 * Null descriptions are only logged and are still stored.
	 */
	private static Entry.Description calcDescription(Entry entry, String shortDesc, String longDesc) {
		throwIllegalEntryException(entry);
		if (shortDesc == null) {
			handleIllegalState("no short desc available shortDesc=null longDesc=" + longDesc);
		}
		if (longDesc == null) {
			handleIllegalState("no long desc available longDesc=null shortDesc=" + shortDesc);
		}

		Entry.Description description = new Entry.Description();
		description.setShortDescription(shortDesc);
		description.setLongDescription(longDesc);
		entry.setDescription(description);
		return description;
	}

	/**
	 * Replaces the whole Timestamp, which drops any end time already present.
	 */
	private static void addStartTime(Entry entry) {
		throwIllegalEntryException(entry);
		XMLGregorianCalendar time = getTime();
		Timestamp timestamp = new Timestamp();
		timestamp.setStarttime(time);
		entry.setTimestamp(timestamp);
	}

	/**
	 * Replaces the root's Timestamp, so an end time set earlier is dropped as well.
	 */
	public void setLogBookStartTime(XMLGregorianCalendar time) {
		throwIllegalEntryException(getEntryRootLogBook());
		Timestamp timestamp = new Timestamp();
		timestamp.setStarttime(time);
		getEntryRootLogBook().setTimestamp(timestamp);
	}

	/**
	 * Changes the existing Timestamp in place and keeps its start time. Every entry made by
	 * createEntry has one; a second call moves the end time forward.
	 */
	private static void addEndTime(Entry entry) {
		throwIllegalEntryException(entry);
		XMLGregorianCalendar time = getTime();
		Timestamp timestamp = entry.getTimestamp();
		timestamp.setEndtime(time);
		entry.setTimestamp(timestamp);
	}

	/**
	 * Current time in the default time zone. If DatatypeFactory cannot be created this returns
	 * null, and an entry whose end time is null still counts as unfinished.
	 */
	public static XMLGregorianCalendar getTime() {
		XMLGregorianCalendar time = null;
		GregorianCalendar currentTime = new GregorianCalendar();
		try {
			time = DatatypeFactory.newInstance().newXMLGregorianCalendar(currentTime);
		} catch (DatatypeConfigurationException e1) {
			logger.error(e1.getMessage(), e1);
		}
		return time;
	}

	public PerformanceUnits calculatePerformanceModules() throws PerformanceUnitsException, PerformanceIllegalUnitsException, ControlFlowException {

		// Each calculatePerformance method builds its provider with this provider as the source of
		// entries and maps. It then runs that provider through the common check in calculate.
		PerformanceModulesProvider performanceModulesProvider = new PerformanceModulesProvider(this);
		PerformanceUnits pModules = calculate(performanceModulesProvider, "Module");

		return pModules;
	}

	public PerformanceUnits calculatePerformanceFunctions() throws PerformanceUnitsException,
													PerformanceIllegalUnitsException, ControlFlowException {
		PerformanceFunctionProvider performanceFunctionProvider = new PerformanceFunctionProvider(this);
		PerformanceUnits pFunctions = calculate(performanceFunctionProvider, "Function");

		return pFunctions;
	}

	public PerformanceUnits calculatePerformanceAuthorCallBacks(EcuManager ecuManager)
			throws PerformanceUnitsException, PerformanceIllegalUnitsException, ControlFlowException {
		PerformanceAuthorCallBackProviderContext pacbpcContext = context.createPerformanceAuthorCallBackProviderContext(ecuManager);

		PerformanceAuthorCallBackProvider performanceAuthorCallbackProvider = new PerformanceAuthorCallBackProvider(
				pacbpcContext, this);
		PerformanceUnits pCallbackUnits = calculate(performanceAuthorCallbackProvider, "Author Callbacks");

		return pCallbackUnits;
	}
	
	
	
	public PerformanceUnits calculatePerformanceFlashJobs() throws PerformanceUnitsException, PerformanceIllegalUnitsException, ControlFlowException {
		
		PerformanceFlashJobProvider performanceFlashJobProvider = new PerformanceFlashJobProvider(this);
		PerformanceUnits pFlashJobUnits = calculate(performanceFlashJobProvider, "FlashJobs");
		
		
		return pFlashJobUnits;
	}

	/**
	 * The same gate applies to every unit kind. When it fails, a PerformanceUnitsException is
	 * thrown whose text names the unit kind, for example "No Performance Module will be logged -
	 * checkCalcPerformanceModules failed".
	 */
	private PerformanceUnits calculate(ICalculate calcUnit, String unitsId)	throws PerformanceUnitsException, PerformanceIllegalUnitsException, ControlFlowException {
		boolean doCalcPerfModules = checkCalcPerformanceModules();
		if (doCalcPerfModules) {
			PerformanceUnits pUnits = calcUnit.calculate(unitsId);
			return pUnits;
		}
		String errorMessage = "No Performance " + unitsId + " will be logged - checkCalcPerformanceModules failed";
		throw new PerformanceUnitsException(errorMessage);
	}

	/**
	 * Performance units are computed only when process results exist and none of the programming,
	 * SCN, FBS4 or immobilizer results is FAIL. An absent result counts as DEFAULT or UNDEFINED,
	 * which passes. For example, with programming absent and SCN at FAIL, the method returns false
	 * and logs all four states. When no process results are set, it returns false and logs a
	 * warning.
	 */
	private boolean checkCalcPerformanceModules() {
		final boolean doCalcPerfModules;
		if (hasCommonProcessResults()) {
			Optional<IbResult> programmingResult = this.commonProcessResults.getProgrammingResult();
			IbResultType progType = (programmingResult.isPresent() ? programmingResult.get().getType() : IbResultType.DEFAULT);
			IbResultType scnType = (this.commonProcessResults.getScnResult().isPresent()) ? this.commonProcessResults
					.getScnResult().get().getType() : IbResultType.DEFAULT;
			FBS4ResultType fbs4Type = (this.commonProcessResults.getFbs4Result().isPresent() ? this.commonProcessResults
					.getFbs4Result().get() : FBS4ResultType.UNDEFINED);
			IbResultType immobilizerType = this.commonProcessResults.getImmobilizerResult().isPresent() ? this.commonProcessResults
					.getImmobilizerResult().get().getType() : IbResultType.DEFAULT;

			boolean programming_Ok = !IbResultType.FAIL.equals(progType);
			boolean scn_Ok = !IbResultType.FAIL.equals(scnType);
			boolean fbs4_Ok = !FBS4ResultType.FAIL.equals(fbs4Type);
			boolean immobilizer_Ok = !IbResultType.FAIL.equals(immobilizerType);
			doCalcPerfModules = (programming_Ok && scn_Ok && fbs4_Ok && immobilizer_Ok);

			if (!doCalcPerfModules) {
				String typeText = " type=";
				logger.info("programming = " + programming_Ok + typeText + progType);
				logger.info("scn = " + scn_Ok + typeText + scnType);
				logger.info("fbs4 = " + fbs4_Ok + typeText + fbs4Type);
				logger.info("immobilizer = " + immobilizer_Ok + typeText + immobilizerType);
			}
		} else {
			doCalcPerfModules = false;
			logger.warn("No JobDocu available");
		}
		return doCalcPerfModules;
	}

	/**
	 * The flag is set first, so the stack is frozen against removals from its middle before the
	 * root gets its end time. The stack itself is not popped; the GUI provider is tidied up last.
	 */
	public void closeLogBook() {
		isClosed = true;
		addEndTime(getLogBookRootEntry());
		tidyUp();
	}

	public Entry getLogBookRootEntry() {
		return getEntryRootLogBook();
	}

	/**
	 * Pushes the runner so that all later entries nest below it, and makes it the current runner.
	 * addFunctionInfos reads that runner's ECU_ID. The second addStartTime replaces the timestamp
	 * that creation already set.
	 */
	public Entry addRunnerEntry2LogBook(String runnerCallerId, String runnerName) {
		Entry runnerEntry = createAndAdd2RootAsNewRoot(runnerCallerId);
		addLabel(runnerEntry, LogBookLabel.RUNNER);
		addScope(runnerEntry, ScopeEnum.INITIALSTARTUP);
		addDescription(runnerEntry, "RUNNER=" + runnerCallerId, "all entries below was called by this runner");
		addProperty(runnerEntry, LogBookProperty.ENTRY_ID, runnerCallerId);
		addProperty(runnerEntry, LogBookProperty.ENTRY_NAME, runnerName);
		addStatus(runnerEntry, StatusEnum.STARTED);
		addStartTime(runnerEntry);
		setCurrentRunnerEntry(runnerEntry);
		return runnerEntry;
	}

	/**
	 * Pushed like a runner; the state entry stays the parent of new entries until it is finalized.
	 */
	public Entry addStateEntry2LogBook(String stateCallerId, String stateName) {
		Entry stateEntry = createAndAdd2RootAsNewRoot(stateCallerId);
		addLabel(stateEntry, LogBookLabel.STATE);
		addProperty(stateEntry, LogBookProperty.ENTRY_ID, stateCallerId);
		addProperty(stateEntry, LogBookProperty.ENTRY_NAME, stateName);
		addScope(stateEntry, ScopeEnum.INITIALSTARTUP);
		addDescription(stateEntry, "state=" + stateName, "all entries below was called by this state");
		addStatus(stateEntry, StatusEnum.STARTED);
		return stateEntry;
	}

	public Entry addControlTreeEntry2LogBook(ITreeIdent treeIdent) {
		return addControlTreeEntry2LogBook(null, treeIdent);
	}

	/**
	 * The ECU is optional. When it is given, it becomes the current ECU, and the entry gets the
	 * ECU labels and the ECU_ID taken from the context. A null treeIdent is only logged, and the
	 * class id lookup then throws NullPointerException.
	 */
	public Entry addControlTreeEntry2LogBook(IEcuBl ecu, ITreeIdent treeIdent) {
		if (treeIdent == null) {
			handleIllegalState("no treeIdent available treeIdent=null");
		}

		// Must be set before toggleAuthorModulType, which reads this field to decide whether the
		// module type switches.
		currentControlTree = treeIdent; // set to current tree

		String ctClassId = generateControlTreeClassId(treeIdent);
		String ctId = generateControlTreeId(treeIdent);
		
		// Runs before the entry is created, so an author callback tree's entry is stamped with the
		// already toggled module type.
		toggleAuthorModulType(false);

		Entry ctEntry = createAndAdd2RootAsNewRoot(ctId); // entry for controltree
		if (ecu != null) {
			setCurrentEcu(ecu);
			addEcuInfos(ctEntry, context.isMasterEcu(ecu), context.getDiogenesName(ecu));
		}
		addControlTreeLabel(ctEntry, treeIdent);
		addScope(ctEntry, ScopeEnum.INDIA);
		addProperty(ctEntry, LogBookProperty.CONTROLLTREE_CLASS_ID, ctClassId);
		String treeId = treeIdent.getTreeIdent();
		addProperty(ctEntry, LogBookProperty.CONTROLLTREE_ID, treeId);
		addStatus(ctEntry, StatusEnum.STARTED);
		addDescription(ctEntry, treeId, treeIdent.getDescription());

		return ctEntry;
	}

	private void addControlTreeLabel(Entry ctEntry, ITreeIdent treeIdent) {
		if (treeIdent.isAuthorCallback()) {
			addLabel(ctEntry, LogBookLabel.AUTHOR_CONTROLTREE);
		} else {
			addLabel(ctEntry, LogBookLabel.CONTROLTREE);
		}
	}

	/**
	 * Joins the tree's simple class name and its tree ident with a dot. For example, class FooTree
	 * with ident T1 gives "FooTree.T1"; this string becomes the caller id of the entry.
	 */
	String generateControlTreeId(ITreeIdent localControlTreeFunction) {
		String ctClassId = generateControlTreeClassId(localControlTreeFunction);
		String ctTreeIdent = localControlTreeFunction.getTreeIdent();
		String ctId = ctClassId + "." + ctTreeIdent;
		return ctId;
	}

	private static String generateControlTreeClassId(ITreeIdent localControlTreeFunction) {
		String ctClassId = localControlTreeFunction.getClass().getSimpleName();
		return ctClassId;
	}

	/**
	 * With release false, a toggle is needed when the current type is not yet an author type,
	 * which happens on entering an author tree. With release true, a toggle is needed when it is
	 * an author type, which happens on leaving one. Both branches dereference currentModuleType.
	 */
	private boolean calcToggleModuleTypeAndRelease(boolean release) {

		boolean doToggle;
		if (release) {
			doToggle = currentModuleType.isAuthorType();			
		} else {
			doToggle = !currentModuleType.isAuthorType();
		}
		return doToggle;
	}

	private void addEcuIdProperty(Entry ctEntry, String ecuId) {
		addProperty(ctEntry, LogBookProperty.ECU_ID, ecuId);
	}

	private void addEcuLabel(Entry rootEntry) {
		addLabel(rootEntry, LogBookLabel.ECU);
	}

	private void addMasterEcuLabel(Entry rootEntry) {
		addLabel(rootEntry, LogBookLabel.ECU_MASTER);
	}

	private void addDependantEcuLabel(Entry rootEntry) {
		addLabel(rootEntry, LogBookLabel.ECU_DEPENDANT);
	}

	/**
	 * Returns the multimap's list for this caller id, in insertion order; an unknown id gives an
	 * empty list.
	 */
	List<Entry> getEntriesById(String entryId) {
		return getAllCallerIdsEntryMap().get(entryId);
	}

	/**
	 * Finalizes the top of the stack with the tree's result. An author control tree entry also
	 * switches the module type back when it is still an author type. The label check comes first
	 * in the condition, so the module type is only read for author trees.
	 */
	public void finalizeRootEntry(ControlTreeResult ctResult) {
		Entry currentRootEntry = getCurrentRootEntry();
		ControlTreeResultType ctResultType = ctResult.getResultType();
		
		//toggle author callbacks
		if (searchLabel(currentRootEntry, LogBookLabel.AUTHOR_CONTROLTREE) != null && calcToggleModuleTypeAndRelease(true)) {
			setCurrentModuleType(PerformanceModuleType.toggle(currentModuleType));
		}
		finalizeEntry(currentRootEntry, ctResultType.getId());
	}

	/**
	 * Does nothing when no control tree has been set or the current tree is not an author
	 * callback.
	 */
	private void toggleAuthorModulType(boolean release) {
		if (currentControlTree != null) {
			boolean isAuthorCallback = currentControlTree.isAuthorCallback();
			if (isAuthorCallback) {
				boolean doToggleModuleType = calcToggleModuleTypeAndRelease(release);
				if (doToggleModuleType) {
					PerformanceModuleType toggleType = PerformanceModuleType.toggle(currentModuleType);
					setCurrentModuleType(toggleType);
				}
			}
		}
	}
	
	public void finalizeRootEntry(ModuleResultType entryResult) {
		Entry currentRootEntry = getCurrentRootEntry();
		finalizeEntry(currentRootEntry, entryResult.getId());
	}

	/**
	 * Maps true to PASSED and false to FAILED.
	 */
	public void finalizeEntry(Entry entry, boolean result){
		ModuleResultType moduleResult = (result ? ModuleResultType.PASSED : ModuleResultType.FAILED);
		finalizeEntry(entry,moduleResult);
	}

	public void finalizeEntry(Entry entry, ModuleResultType entryResult) {
		finalizeEntry(entry, entryResult.getId());
	}
	
	/**
	 * A pushed entry is first removed from the stack. The RESULT is then overwritten, the status
	 * becomes FINISHED and the end time is stamped.
	 */
	public void finalizeEntry(Entry entry, String result) {
		if (allRootEntriesSet.contains(entry)) {
			removeEntryFromRootStack(entry);
		}
		addResult(entry, result);
		addStatus(entry, StatusEnum.FINISHED);
		addEndTime(entry);
	}

	/**
	 * Pops the entry when it is on top. An entry further down is removed from the middle only
	 * while the log book is open. For example, with the stack [root, runner, state, tree],
	 * finalizing the runner leaves [root, state, tree], and the tree stays on top. The returned
	 * entry is not used by finalizeEntry.
	 */
	private Entry removeEntryFromRootStack(Entry entry) {
		Entry currentRoot = rootEntriesStack.peek();
		if (currentRoot != entry) {
			if (rootEntriesStack.contains(entry) && !isClosed) {
				rootEntriesStack.remove(entry);
				return rootEntriesStack.peek();
			}
			return handleIllegalRoot("application error - illegal entry does not exist");
		}
		if (!rootEntriesStack.isEmpty()) {
			Entry currentRootEntry = rootEntriesStack.pop();
			return currentRootEntry;
		}
		return handleIllegalRoot("no more roots available");
	}

	/**
	 * The entry is first finalized as FAILED, and the reason and message are added afterwards. The
	 * status is then overwritten from FINISHED to ABORTED, so a failed entry ends as ABORTED with
	 * an end time. A null reason is skipped here, so the warning in addFailedReason is not logged
	 * on this path.
	 */
	private void finalizeEntryFailed(Entry entry, String failedReason, String resultMessage) {
		this.isFailed = true;
		finalizeEntry(entry, ModuleResultType.FAILED.getId());
		if (failedReason != null) {
			addFailedReason(entry, failedReason);
		}
		
		if (resultMessage != null && !resultMessage.isEmpty()) {
			addProperty(entry, LogBookProperty.RESULT_MESSAGE, resultMessage);
		} 
		addStatus(entry, StatusEnum.ABORTED);
	}

	public void finalizeRootEntryException(Exception e) {
		finalizeEntryException(getCurrentRootEntry(), e, null);
	}

	/**
	 * The reason is the exception message; when that message is null, no reason property is
	 * written.
	 */
	public void finalizeEntryException(Entry entry, Exception e, String resultMessage) {
		String failedReason = e.getMessage();
		finalizeEntryFailed(entry, failedReason, resultMessage);
	}

	/**
	 * Uses the message of the abort cause's throwable when there is one, otherwise the abort
	 * cause's own string form. The result message is always "TabChanged".
	 */
	public void finalizeEntryAborted(Entry entry, IIbAbortCause abortCause) {
		String failedReason;
		if (abortCause.getThrowable().isPresent()) {
			failedReason = abortCause.getThrowable().get().getMessage();
		} else {
			failedReason = abortCause.toString();
		}
		finalizeEntryFailed(entry, failedReason, "TabChanged");
	}

    public void finalizeRootEntryAborted(IIbAbortCause abortCause){
        Entry currentRootEntry = getCurrentRootEntry();
        finalizeEntryAborted(currentRootEntry,abortCause);
    }

	public void finalizeRootEntryAbnormalException(Entry entry, Throwable t) {
		finalizeEntryFailed(entry, t.getMessage(),"AbnormalException");
	}

	public void finalizeRootEntryAbnormalException(Throwable t) {
		finalizeEntryFailed(getCurrentRootEntry(), t.getMessage(),"AbnormalException");
	}

	/**
	 * Walks the caller ids in the order they were first registered, and each id's entries from
	 * newest to oldest. It returns the first author control tree entry whose result is FAIL or a
	 * fail-reason type. For example, if caller A holds [f1, f2] and caller B holds [f3], all
	 * failed, it returns f2.
	 */
	public Optional<Entry> getLastFailedCallback() {
		for (String callerId : this.getAllCallerIdsEntryMap().keySet()) {
			List<Entry> entryList = this.getAllCallerIdsEntryMap().get(callerId);
			int lastElement = entryList.size()-1;
			for (int i=lastElement;i>=0;i--) {
				Entry logBookEntry = entryList.get(i);
				Label searchLabel = searchLabel(logBookEntry, LogBookLabel.AUTHOR_CONTROLTREE);
				if (searchLabel != null) {
					String value = getResult(logBookEntry); 
					if (ControlTreeResultType.isFailReasonResultType(value) || ControlTreeResultType.FAIL.getId().equals(value)) {
						return Optional.of(logBookEntry);
					}
				}
			}
		}
		return Optional.empty();
	}
	

	/**
	 * Returns the first label whose name equals the key's id, or null when the entry has no such
	 * label.
	 */
	public Label searchLabel(Entry validationCandidate, LogBookLabel searchLabelKey) {
		Label found = null;
		Labels labels = validationCandidate.getLabels();
		if (labels != null) {
			List<Label> labelList = labels.getLabel();
			for (Label label : labelList) {
				String labelName = label.getName();
				boolean foundSearchLabelKey = searchLabelKey.getId().equals(labelName);
				if (foundSearchLabelKey) {
					found = label;
					break;
				}
			}
		}
		return found;
	}
	
	/**
	 * Matches both key and value, and compares values with Objects.equals, so a null value matches
	 * a property that also has a null value.
	 */
	Property searchControlTreeIdPropertyByValue(Entry validationCandidate, String controlTreeId) {
		return searchPropertyByKeyValue(validationCandidate, LogBookProperty.CONTROLLTREE_ID, controlTreeId);
	}
	
	
	public Property searchControlTreeIdProperty(Entry validationCandidate){
		return searchPropertyByKey(validationCandidate, LogBookProperty.CONTROLLTREE_ID);
	}
	
	public Property searchEcuIdProperty(Entry validationCandidate){
		return searchPropertyByKey(validationCandidate, LogBookProperty.ECU_ID);
	}

	/**
	 * Returns the value of the first property with this key; it is null when the property is
	 * missing or its value is null.
	 */
	public String getPropertyValueByKey(Entry entry, LogBookProperty searchPropKey) {
		String searchId = searchPropKey.getId();
		Property resultProperty = searchPropertyByKey(entry, searchId);
		String retVal = null;
		if (resultProperty!=null) {	
			retVal = resultProperty.getValue();
		}
		return retVal;
	}
	
	public Property searchPropertyByKey(Entry validationCandidate, LogBookProperty searchPropKey){
		String searchId = searchPropKey.getId();
		return searchPropertyByKey(validationCandidate, searchId);
	}
	
	/**
	 * Returns the first property with a matching key. Because addOrOverwriteProperty removes the
	 * old property before appending, keys that are only written that way stay unique.
	 */
	private Property searchPropertyByKey(Entry validationCandidate, String searchId) {
		Property found = null;
		Properties properties = validationCandidate.getProperties();
		if (properties != null) {
			List<Property> propertyList = properties.getProperty();
			for (Property prop : propertyList) {
				String key = prop.getKey();
				boolean foundSearchPropertyKey = searchId.equals(key);
				if (foundSearchPropertyKey) {
					found = prop;
					break;
				}
			}
		}

		return found;
	}
	
	/**
	 * A null entry, or one without properties, gives null.
	 */
	private Property searchPropertyByKeyValue(Entry validationCandidate, LogBookProperty searchProperty, String searchPropValue) {
		Property found = null;
		Properties properties = (validationCandidate != null) ? validationCandidate.getProperties() : null;
		if (properties != null) {
			List<Property> propertyList = properties.getProperty();
			for (Property prop : propertyList) {
				String key = prop.getKey();
				String searchPropertyId = (searchProperty != null) ? searchProperty.getId() : "";
				boolean foundSearchPropertyKey = searchPropertyId.equals(key);
				if (foundSearchPropertyKey) {
					String value = prop.getValue();
					boolean foundPropVal = Objects.equals(searchPropValue, value);
					if (foundPropVal) {
						found = prop;
						break;
					}
				}
			}
		}

		return found;
	}
	
	/**
	 * Looks only at direct children and returns the first one carrying the label; a null root
	 * gives null.
	 */
	Entry searchChildEntryByLabel(Entry rootEntry, LogBookLabel processLabel) {
		Entry result = null;
		Entries childEntries = (rootEntry != null) ? rootEntry.getEntries() : null;
		if (childEntries != null) {
			List<Entry> entryList = childEntries.getEntry();
			for (Entry entry : entryList) {
				Label searchLabel = searchLabel(entry, processLabel);
				if (searchLabel != null) {
					result = entry;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Only logs; nothing is thrown, so a null entry reaches the caller's next dereference.
	 */
	private static void throwIllegalEntryException(Entry entry) {
		if (entry == null) {
			handleIllegalState("no entry available");
		}
	}

	/**
	 * ASCC and DBL differ only in the DB_TYPE value; both register the entry under the function id
	 * in the performance function map.
	 */
	public void addPerformanceAsccInfos(Entry pfEntry, String performanceFunctionId) {
		addPerformanceFunctionInfosAndAddToMap(pfEntry, performanceFunctionId);
		addProperty(pfEntry, LogBookProperty.DB_TYPE, LogBookDbType.ASCC.getId());
	}

	public void addPerformanceDblInfos(Entry pfEntry, String performanceFunctionId) {
		addPerformanceFunctionInfosAndAddToMap(pfEntry, performanceFunctionId);
		addProperty(pfEntry, LogBookProperty.DB_TYPE, LogBookDbType.DBL.getId());
	}
	
	/**
	 * Overwrites MODULE_ID with the current module type, which must be set, and appends the
	 * flashware data. The entry is indexed by diogenes name, so one ECU can collect several flash
	 * job entries in the order they were added.
	 */
	public void addPerformanceFlashJobInfos(Entry pfEntry, String diogenesName, IFlashWare currentFwForDownload) {
		String modulId = currentModuleType.getId(); 
		addOrOverwriteProperty(pfEntry, LogBookProperty.MODULE_ID, modulId);
        addEcuIdProperty(pfEntry, diogenesName);
        addProperty(pfEntry, LogBookProperty.FLASH_FW_ID, currentFwForDownload.getFlashWareIdAndZgs());
        addProperty(pfEntry, LogBookProperty.FLASH_FW_PRIO, Long.toString(currentFwForDownload.getFlashwarePriority()));
        addProperty(pfEntry, LogBookProperty.FLASH_FW_TYPE, currentFwForDownload.getFlashwareType().name());
        addProperty(pfEntry, LogBookProperty.FLASH_FW_BLOCK_INDEX, Integer.toString(currentFwForDownload.getBlockIndex()));
        addProperty(pfEntry, LogBookProperty.FLASH_FW_SESSSION_LENGTH, Long.toString(currentFwForDownload.getLengthOfFlashSession()));
        addProperty(pfEntry, LogBookProperty.FLASH_FW_SPECIFIED_TIME, Double.toString(currentFwForDownload.getTimeForProgramming()));
        addFlashStatus(pfEntry, currentFwForDownload);
        
        performanceFlashJobEntryMap.put(diogenesName,pfEntry);
	}

	public void addPerformanceFunctionInfosAndAddToMap(Entry pfEntry, String performanceFunctionId) {
		addPerformanceFunctionInfos(pfEntry, performanceFunctionId);
		performanceFunctionEntryMap.put(performanceFunctionId,pfEntry);
	}

	/**
	 * Labels the current stack top as a performance module and makes pmType the module type for
	 * every entry created afterwards. Calling this again for the same root indexes it under each
	 * type passed.
	 */
	@Override
	public void addPerformanceModuleInfos2RootEntry(PerformanceModuleType pmType) {
		Entry currentRootEntry = getCurrentRootEntry();
		addLabel(currentRootEntry, LogBookLabel.PERFORMANCE_MODULE);
		addOrOverwriteProperty(currentRootEntry, LogBookProperty.MODULE_ID, pmType.getId());
		setCurrentModuleType(pmType);
		getPerformanceModuleEntryMap().put(pmType,currentRootEntry);
	}

	/**
	 * Returns null when the entry has no DB_TYPE property; otherwise the id is mapped through
	 * LogBookDbType.getTypeById.
	 */
	LogBookDbType getDbType(Entry pfEntry) {
		LogBookDbType retVal = null;
		Property dbTypeProperty = searchPropertyByKey(pfEntry, LogBookProperty.DB_TYPE);
		if (dbTypeProperty != null) {
			String dbType = dbTypeProperty.getValue();
			retVal = LogBookDbType.getTypeById(dbType);
		}
		return retVal;
	}

	private void addPerformanceFunctionInfos(Entry pfEntry, String performanceFunctionId) {
		addLabel(pfEntry, LogBookLabel.PERFORMANCE_FUNCTION);
        addFunctionInfos(pfEntry, performanceFunctionId);
	}

	/**
	 * FUNCTION_ID is appended and MODULE_ID is overwritten with the current type. When that type
	 * requires a diogenes name and a runner exists, the runner's ECU_ID is copied onto the entry,
	 * if the runner has one.
	 */
	public void addFunctionInfos(Entry pfEntry, String functionId) {
		addProperty(pfEntry, LogBookProperty.FUNCTION_ID, functionId);
		String currentModulId = currentModuleType.getId();
		addOrOverwriteProperty(pfEntry, LogBookProperty.MODULE_ID, currentModulId);
		if (currentModuleType.isDiogenesnameRequired() && (currentRunnerEntry != null)) {
			Property ecuIdProperty = searchEcuIdProperty(currentRunnerEntry);
			if (ecuIdProperty != null) {
				String diogenesName = ecuIdProperty.getValue();
				addEcuIdProperty(pfEntry, diogenesName);
			}
		}
	}

	/**
	 * The entry is indexed by diogenes name under the usecase before its properties are written.
	 * Abnormalities are written only when present, while circumstances are always written, joined
	 * with ";".
	 */
	public void addErrorStatisticsInfo(USECASE usecase, Entry entry, String entryName, String diogenesName,
			ErrorStatisticsEntry errorStatisticsEntry) { 
		getUsecaseErrorStatisticsInfoMap(usecase).put(diogenesName,entry);
		addProperty(entry, LogBookProperty.ENTRY_NAME, entryName);
		addProperty(entry, LogBookProperty.ERROR_STATISTICS_STEP_INCIDENT, prepareIncidents(errorStatisticsEntry.getIncidents()));
		if (!errorStatisticsEntry.getAbnormalities().isEmpty()) {
			addProperty(entry, LogBookProperty.ERROR_STATISTICS_ABNORMALITIES, Joiner.on(";").join(errorStatisticsEntry.getAbnormalities())); 
		}
		addProperty(entry, LogBookProperty.ERROR_STATISTICS_SOURCE_CATEGORY, errorStatisticsEntry.getSourceCategory().getDescription());
		addProperty(entry, LogBookProperty.ERROR_STATISTICS_CIRCUMSTANCES, Joiner.on(";").join(errorStatisticsEntry.getErrorCircumstances()));
		addProperty(entry, LogBookProperty.ERROR_STATISTICS_AQUA_ITEM_INCIDENT, errorStatisticsEntry.getAquaIncidentItem().get());
	}
	
	/**
	 * Each incident joins its steps and incidents with '#', and incidents are separated by ';'.
	 * For example, two incidents rendered as "a#b" and "c" give "a#b;c".
	 */
	private String prepareIncidents(List<Incident> incidents) {
		Collection<String> formatedIncidents = Collections2.transform(incidents, incident -> incident.joinStepsAndIncidentBy('#'));
		return Joiner.on(";").join(formatedIncidents);
	}


	/**
	 * Also creates the usecase map if it is missing; a diogenes name with no entries gives an
	 * empty list.
	 */
	public List<Entry> getErrorStatisticsInfo(USECASE usecase, String diogenesName) {
		return getUsecaseErrorStatisticsInfoMap(usecase).get(diogenesName);
	}
	
	/**
	 * Creates the multimap for a usecase on first access, so the returned map is never null.
	 */
	protected LinkedListMultimap<String, Entry> getUsecaseErrorStatisticsInfoMap(USECASE usecase) {
		if (errorStatisticsInfoMap.get(usecase) == null) {
			LinkedListMultimap<String, Entry> errorStatisticsInfoList = LinkedListMultimap.create();
			errorStatisticsInfoMap.put(usecase, errorStatisticsInfoList);
		} 
		return errorStatisticsInfoMap.get(usecase);
	}
	
	/**
	 * The flash status is refreshed before finalizing, so the entry keeps the final flashing
	 * status even when the result is set afterwards.
	 */
	public void finalizeFlashJobEntry(Entry currentLogBookEntry, IFlashWare currentFwForDownload, ModuleResultType entryResult) {
		addFlashStatus(currentLogBookEntry,currentFwForDownload);
		finalizeEntry(currentLogBookEntry, entryResult);
	}

	public void finalizeFlashJobEntryException(Entry currentLogBookEntry, IFlashWare currentFwForDownload, Exception e) {
		addFlashStatus(currentLogBookEntry, currentFwForDownload);
		finalizeEntryException(currentLogBookEntry, e, null);
	}
	
	private void addFlashStatus(Entry pfEntry, IFlashWare currentFwForDownload) {
		 addOrOverwriteProperty(pfEntry, LogBookProperty.FLASH_FW_STATUS, currentFwForDownload.getFlashingStatus().toString());
	}
	
	/**
	 * Returns a copy of the multimap, so callers cannot change this provider's index; the Entry
	 * objects themselves are shared.
	 */
	public LinkedListMultimap<String, Entry> getPerformanceFlashJobInfosMap(){
		
		return LinkedListMultimap.create(performanceFlashJobEntryMap);
	}

	void addGuiInfos2Entry(Entry guiEntry, String viewId) {
		addLabel(guiEntry, LogBookLabel.GUI);
		guiMap.put(viewId,guiEntry);
	}

	/**
	 * Finalizes the most recent entry for the view; the entry stays in guiMap, so another call for
	 * the same view finalizes it again. A performance-relevant view is also registered in the
	 * function map under the GUI label id rather than under the view id. An unknown view id is
	 * only logged.
	 */
	void finalizeGuiEntry(String viewId, boolean performanceRelevant) {
		if (guiMap.containsKey(viewId)) {
			List<Entry> entryList = guiMap.get(viewId);
			int lastIndex = entryList.size()-1;
			Entry entry = entryList.get(lastIndex);
			if (performanceRelevant) {
				addPerformanceFunctionInfos(entry, viewId);
				String commonGuiAquaFunction = LogBookLabel.GUI.getId();
				performanceFunctionEntryMap.put(commonGuiAquaFunction,entry);
			} else {
				addFunctionInfos(entry, viewId);
			}
			finalizeEntry(entry, true);
		} else {
			handleIllegalState("functionid "+viewId+" is redundant or does not exist performanceRelevant="+performanceRelevant);
		}
	}

	private void tidyUp() {
		logBookGuiProvider.tidyUp();
	}
	
	/**
	 * A copy for readers, while getPerformanceFunctionEntryMapOrg returns the live map that
	 * addPerformanceFunctionInfosAndAddToMap and finalizeGuiEntry keep filling.
	 */
	public LinkedListMultimap<String, Entry> getPerformanceFunctionEntryMap() {
		return LinkedListMultimap.create(performanceFunctionEntryMap);
	}
	
	public LinkedListMultimap<String, Entry> getPerformanceFunctionEntryMapOrg() {
		return performanceFunctionEntryMap;
	}

	/**
	 * Throws when no root was ever registered for the type through
	 * addPerformanceModuleInfos2RootEntry.
	 */
	List<Entry> getPerformanceModuleInfos(PerformanceModuleType pmType) throws MissingPerformanceUnitException {
		if (!getPerformanceModuleEntryMap().containsKey(pmType)) {
			throw new MissingPerformanceUnitException("missing performance module="+pmType.getId());
		}
		return getPerformanceModuleEntryMap().get(pmType);
	}

	public void addEcuInfos2RootEntry(boolean isMasterEcu, String ecuId) {
		Entry currentRootEntry = getCurrentRootEntry();
        addEcuInfos(currentRootEntry, isMasterEcu, ecuId);
    }

	/**
	 * Adds the ECU label, the ECU_ID property, and then either the master or the dependant label.
	 */
	public void addEcuInfos(Entry rootEntry, boolean isMasterEcu, String ecuId) {
		addEcuLabel(rootEntry);
		addEcuIdProperty(rootEntry, ecuId);
		addEcuMasterOrDependantLabel(rootEntry, isMasterEcu);
	}
	
	public void addFlashLogBookInfos2RootEntry(boolean isMasterEcu, String ecuId) {
		Entry currentRootEntry = getCurrentRootEntry();
		addFlashLogBookInfos(currentRootEntry, isMasterEcu, ecuId);
	}
	
	private void addFlashLogBookInfos(Entry rootEntry, boolean isMasterEcu, String ecuId) {
		addLabel(rootEntry, LogBookLabel.FLASH_PROCESS);
		addEcuInfos(rootEntry, isMasterEcu, ecuId);
	}
	
	public void addScnLogBookInfos2RootEntry(boolean isMasterEcu, String ecuId){
		Entry currentRootEntry = getCurrentRootEntry();
		addScnLogBookInfos(currentRootEntry, isMasterEcu, ecuId);
	}
	
	private void addScnLogBookInfos(Entry rootEntry, boolean isMasterEcu, String ecuId){
		addScnProcessLabel(rootEntry);
		addEcuInfos(rootEntry, isMasterEcu, ecuId);
	}
	
	private void addScnProcessLabel(Entry rootEntry){
		addLabel(rootEntry, LogBookLabel.SCN_PROCESS);
	}

	private void addEcuMasterOrDependantLabel(Entry rootEntry, boolean isMasterEcu) {
		if (isMasterEcu) {
			addMasterEcuLabel(rootEntry);
		} else {
			addDependantEcuLabel(rootEntry);
		}
	}
	
	/**
	 * A null URL or class id adds no property.
	 */
	public void addUrl(Entry myEntry, String url){
		if(url!=null){
			addProperty(myEntry, LogBookProperty.URL, url); // url if available
		}
	}
	
	
	public void addClassId(Entry myEntry, String classId) {
		if(classId!=null){
			addProperty(myEntry, LogBookProperty.CLASS_ID, classId); // classId if available
		}
	}

	/**
	 * Until this is set, checkCalcPerformanceModules fails and every calculatePerformance call
	 * throws.
	 */
	public void setCommonProcessResults(IbProcessResults commonProcessResults) {
		this.commonProcessResults = commonProcessResults;
	}

	public IbProcessResults getCommonProcessResults() {
		return commonProcessResults;
	}

	private boolean hasCommonProcessResults() {
		if (commonProcessResults!=null) {
			return true;
		}
		return false;
	}

	/**
	 * Stack.peek throws EmptyStackException when the stack is empty, for example before
	 * initialize.
	 */
	public Entry getCurrentRootEntry() {
		return rootEntriesStack.peek();
		
	}

	public Entry getCurrentRunnerEntry() {
		return currentRunnerEntry;
	}

	public void setCurrentRunnerEntry(Entry currentRunnerEntry) {
		this.currentRunnerEntry = currentRunnerEntry;
	}

	public PerformanceModuleType getCurrentModuleType() {
		return currentModuleType;
	}

	public void setCurrentModuleType(PerformanceModuleType currentModuleType) {
		this.currentModuleType = currentModuleType;
	}

	/**
	 * Throws MissingLogBookException when no session is available instead of going to the service
	 * registry.
	 */
	public static LogBookProvider getInstanceByService() throws MissingLogBookException {
		if (IbSessionHandler.isSessionAvailable()) {
			return getLogBookProvider();
		}
		throw new MissingLogBookException("No Ibsession/LogBookService available.");
	}

	public static LogBookProvider getLogBookProvider() {
		return ServiceRegistry.INSTANCE.getService(LogBookService.class).getLogBookProvider();
	}

	public IEcuBl getCurrentEcu() {
		return this.currentEcu;
	}

	public void setCurrentEcu(IEcuBl currentEcu) {
		this.currentEcu = currentEcu;
	}

	/**
	 * The property keys here are literal display texts rather than LogBookProperty ids. The data
	 * version key is built from the ASAM server type, so a type "X" gives the key "X Version".
	 */
	public void addEcuContext2Entry(Entry ecuContextLogBookEntry, EcuContext ecuContext) {
		addProperty(ecuContextLogBookEntry, "Ecu Name", ecuContext.getEcuName());
		addProperty(ecuContextLogBookEntry, "Diogenes Name", ecuContext.getEcuDiogenesName());
		addProperty(ecuContextLogBookEntry, "Status", ecuContext.getStatus().getDescription());
		addProperty(ecuContextLogBookEntry, "MB Number", ecuContext.getMbSnr());
		addProperty(ecuContextLogBookEntry, "HW Version", ecuContext.getHwVersion());
		addProperty(ecuContextLogBookEntry, "SW Version", ecuContext.getSwVersion());
		addProperty(ecuContextLogBookEntry, "Diagnoseversion", ecuContext.getDioVar());
		addProperty(ecuContextLogBookEntry, "Variante", ecuContext.getDiagVar());
		final String propertyDatayTypeId = ecuContext.getAsamServerType() + " Version";
		addProperty(ecuContextLogBookEntry, propertyDatayTypeId, ecuContext.getEcuDataVersion());
		addProperty(ecuContextLogBookEntry, "Protocol", ecuContext.getDiagnosticProtocolAsString());
		addProperty(ecuContextLogBookEntry, "Current control unit software", ecuContext.getFwSnrList().getFwSnrAsStringLog());
	}

	/**
	 * The hidden view's entry is finalized before the new view's entry is created; either side is
	 * skipped when it is not a CurrentlyDisplayedViewInfo.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent pce) {
		String propertyName = pce.getPropertyName();
		if ("currentlyDisplayedView".equals(propertyName)) {
			Object oldValue = pce.getOldValue();
			if (oldValue instanceof CurrentlyDisplayedViewInfo) {
				CurrentlyDisplayedViewInfo displayView2Hide = (CurrentlyDisplayedViewInfo)oldValue;
				logBookGuiProvider.finalizeLogBookEntry(displayView2Hide);
			}
			Object newValue = pce.getNewValue();
			if (newValue instanceof CurrentlyDisplayedViewInfo) {
				CurrentlyDisplayedViewInfo newDisplayView2Show = (CurrentlyDisplayedViewInfo)newValue;
				logBookGuiProvider.createGuiLogBookEntry(newDisplayView2Show);
			}
		} else {
			logger.debug(title,"Event is not supported propterty name="+propertyName);
		}
	}

	public Entry getEntryRootLogBook() {
		return entryRootLogBook;
	}

	public LinkedListMultimap<PerformanceModuleType, Entry> getPerformanceModuleEntryMap() {
		return performanceModuleEntryMap;
	}

	public LinkedListMultimap<String, Entry> getAllCallerIdsEntryMap() {
		return allCallerIdsEntryMap;
	}

	/**
	 * Always returns null. After a failure it logs with the title tag; otherwise it logs through
	 * handleIllegalState.
	 */
	private Entry handleIllegalRoot(String errorMessage) {
		if (isFailed) {
			logger.error(title,errorMessage);
		} else {
			handleIllegalState(errorMessage);
		}
		return null;
	}

	/**
	 * Logs at error level and returns, so callers carry on after any failed check.
	 */
	private static void handleIllegalState(String info) {
		logger.error(info);
	}
	
	/**
	 * Returns an empty Optional when no SupportToolPackageService is registered.
	 */
	private static Optional<SupportToolPackageService> getSupportService(){
		return ServiceRegistry.INSTANCE.getOptionalService(SupportToolPackageService.class);
	}

	/**
	 * Keys of errorStatisticsInfoMap; each usecase gets its own multimap from diogenes name to
	 * entries.
	 */
	public enum USECASE {
		SCN,
		FLASH,
		VP,
		MAIN;
	}

	

}
