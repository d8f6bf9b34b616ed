package com.ixtatia.ib.common.logbook.extensions;

import com.commsen.stopwatch.Report;
import com.commsen.stopwatch.Stopwatch;
import com.ixtatia.ib.common.gui.viewmanager.CurrentlyDisplayedViewInfo;
import com.ixtatia.ib.common.logbook.generated.Entry;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.gui.viewmanager.IndiaPresentationViewMetaInfo;
import com.ixtatia.ib.ui.views.IView;
import com.teradyne.ds.gradex.atom.GrAtom;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Printout StopWatch Infos:
 * &lt;STOPWATCH-MODULE module="TaskPresenterView" label="process" total="895,6019"s.ms() runs="1" short-runs="1"><br>
 * &lt;STOPWATCH-MODULE module="TaskPresenterView" label="idle" total="395,6019"s.ms()runs="1" short-runs="1"><br>
 * &lt;STOPWATCH-MODULE module="TaskPresenterView" label="busy" total="500,0000"s.ms()runs="1" short-runs="1"><br>
 * <br>
 * 
 */
class LogBookGuiProvider {
	
	private static final IBProtocol logger = IBProtocol.getLogger(LogBookGuiProvider.class);
	private final Map<String, LogBookGuiIbApplicationBusyReporter> viewIdBusyReporterTaskMap;

	private final LogBookProvider logBookProvider;

	LogBookGuiProvider(LogBookProvider logBookProvider) {
		// Switches the Stopwatch library on globally. The busy reporters record their idle, busy
		// and process times through it.
		Stopwatch.setActive(true);
		viewIdBusyReporterTaskMap = new ConcurrentHashMap<>();
		this.logBookProvider = logBookProvider;
	}

	/**
	 * Adds a GUI entry to the root. Unless the view id has a fixed relevance, it also starts
	 * timing how busy the application is while the view is shown.
	 */
	void createGuiLogBookEntry(CurrentlyDisplayedViewInfo newView2Show) {
		IView view = newView2Show.getView();
		String viewId = getViewId(newView2Show);
		Entry guiEntry = logBookProvider.createAndAdd2Root(view.getClass().getCanonicalName());
		addGuiInfos2Entry(newView2Show, guiEntry);
		logBookProvider.addGuiInfos2Entry(guiEntry, viewId);
		addToViewIdWorkManagerBusyReporterMapIfRequired(newView2Show);
	}

	private void addToViewIdWorkManagerBusyReporterMapIfRequired(CurrentlyDisplayedViewInfo newView2Show) {
		String viewId = getViewId(newView2Show);
		// Views with a fixed definition get no reporter. Their relevance is read from the enum
		// when they are hidden.
		DefinedPerformanceRelevantGui defPerfRelevantGui = DefinedPerformanceRelevantGui.get(viewId);
		boolean exitsPerformanceRelevantGuiDefinition =  defPerfRelevantGui != null;
		if( exitsPerformanceRelevantGuiDefinition ) {
			return;
		}
		
		LogBookGuiIbApplicationBusyReporter busyReporter = new LogBookGuiIbApplicationBusyReporter(viewId);

		// view can be added twice until it is removed, but it must be removed before you want to show it again
		// this warning may be a hint that more than one view is created with same id 
		if( viewIdBusyReporterTaskMap.containsKey(viewId) ) {
			logger.warn("gui is still available id== " + getViewId(newView2Show));
		}
		viewIdBusyReporterTaskMap.put(viewId, busyReporter);
		busyReporter.startIbBusyModeWatchDog(viewId);
	}

	/**
	 * Returns the presentation id of the view, or the view name if no presentation id is available.
	 * 
	 * @param currentDisplayedView the displayed view
	 * @return id of the view
	 */
	private static String getViewId(CurrentlyDisplayedViewInfo currentDisplayedView) {
		IView view = currentDisplayedView.getView(); 
		String viewName = view.getViewName();
		
		String presentationId = getPresentationId(currentDisplayedView);
		
		// The id is the view's simple class name, with "_" and the atom identifier appended when
		// India meta info carries an atom, e.g. "TaskPresenterView" or "SomeView_42". The view
		// name is used only if the simple class name is empty. Because of the suffix, a
		// DefinedPerformanceRelevantGui id matches only views without an atom.
		String usedId = (presentationId != null && !presentationId.isEmpty()) ? presentationId : viewName;
		return usedId;
	}


	/**
	 * India views get scope INDIA. When an atom exists, they also get the atom's simple class name
	 * as class id, plus its presentation id and URL. All other views get INITIALSTARTUP and the
	 * view's canonical class name.
	 */
	private void addGuiInfos2Entry(CurrentlyDisplayedViewInfo newDisplayView, Entry guiEntry) {
		Optional<IndiaPresentationViewMetaInfo> metaInformationOptional = getIndiaPresentationViewMetaInfo(newDisplayView);

		IView view = newDisplayView.getView();
		String classId = view.getClass().getCanonicalName();

		if( metaInformationOptional.isPresent() ) {
			logBookProvider.addScope(guiEntry, ScopeEnum.INDIA);
			IndiaPresentationViewMetaInfo metaInfo = metaInformationOptional.get();
			GrAtom underlyingAtom = metaInfo.getUnderlyingAtom();
			if (underlyingAtom != null) {
				classId = underlyingAtom.getClass().getSimpleName();
				String url = underlyingAtom.getUrlString();
				String presentationId = underlyingAtom.getIdentifier();
				logBookProvider.addProperty(guiEntry, LogBookProperty.PRESENTATION_ID, presentationId);
				logBookProvider.addUrl(guiEntry, url);
			}
		} else {
			logBookProvider.addScope(guiEntry, ScopeEnum.INITIALSTARTUP);
		}
		logBookProvider.addClassId(guiEntry, classId);
	}

	private static Optional<IndiaPresentationViewMetaInfo> getIndiaPresentationViewMetaInfo(CurrentlyDisplayedViewInfo displayView) {
		Optional<IndiaPresentationViewMetaInfo> metaInformationOptional = displayView.getMetaInformation(IndiaPresentationViewMetaInfo.class);
		return metaInformationOptional;
	}
	
	private static String getPresentationId(CurrentlyDisplayedViewInfo displayView) {
		String presentationId = displayView.getView().getClass().getSimpleName();
		 Optional<IndiaPresentationViewMetaInfo> metaInformationOptional = getIndiaPresentationViewMetaInfo(displayView);
		if( metaInformationOptional.isPresent() ) {
			IndiaPresentationViewMetaInfo metaInfo = metaInformationOptional.get();
			GrAtom underlyingAtom = metaInfo.getUnderlyingAtom();
				if( underlyingAtom != null ) {
					presentationId += "_" + underlyingAtom.getIdentifier();
			}
		}
		
		return presentationId;
	}

	/**
	 * Must derive the same id as createGuiLogBookEntry, so the view's class and meta info have to
	 * stay unchanged between showing and hiding.
	 */
	void finalizeLogBookEntry(CurrentlyDisplayedViewInfo displayView2Hide) {
		String viewId = getViewId(displayView2Hide);
		finalizeLogBookEntry(viewId);
	}

	private void finalizeLogBookEntry(String viewId) {
		boolean performantRelevant = removeViewIdBusyReporterMapIfRequired(viewId);
		logBookProvider.finalizeGuiEntry(viewId, performantRelevant);
	}
	
	/**
	 * Removes view entry and returns if this view is performance relevant or not.</br>
	 * 
	 * @param viewId id of the view
	 * @return {@code true} if the view is performance relevant
	 */
	private boolean removeViewIdBusyReporterMapIfRequired(String viewId) {
		DefinedPerformanceRelevantGui defPerfRelevantGui = DefinedPerformanceRelevantGui.get(viewId);
		boolean isPerformantRelevant;
		// A fixed definition wins over any measured result.
		if( defPerfRelevantGui != null ) {
			isPerformantRelevant = defPerfRelevantGui.isPerformanceRelevant();
		} else {
			if( viewIdBusyReporterTaskMap.containsKey(viewId) ) {
				isPerformantRelevant = removeViewIdBusyReporterMap(viewId);
			} else {
				// without information the flow is treated as not relevant
				isPerformantRelevant = false;
				logger.warn("gui is not available id= " + viewId);
			}
		}
		return isPerformantRelevant;
	}

	/**
	 * Removes view entry and returns {@code true} if view entry is performance relevant.</br>
	 * 
	 * @param viewId id of the view
	 * @return {@code true} if the view entry is performance relevant
	 */
	private boolean removeViewIdBusyReporterMap(String viewId) {
		LogBookGuiIbApplicationBusyReporter logBookGuiIbApplicationBusyReporter = viewIdBusyReporterTaskMap.get(viewId);
		// The watchdog is stopped before evaluating, so no later tick restarts a stopwatch while
		// the reports are read. The entry is removed last.
		logBookGuiIbApplicationBusyReporter.stopIbBusyModeWatchDog(viewId);
		boolean isPerformantRelevant = logBookGuiIbApplicationBusyReporter.isPerformanceRelevant();
		viewIdBusyReporterTaskMap.remove(viewId);
		return isPerformantRelevant;
	}
	
	void tidyUp() {
		// Order matters: finalizing reads stopwatch reports, which the reset afterwards discards.
		cleanUpViewIdWorkManagerBusyReporterTaskMap();
		tidyUpStopWatch();
	}

	private void cleanUpViewIdWorkManagerBusyReporterTaskMap() {
		Set<String> keySet = viewIdBusyReporterTaskMap.keySet();
		// Copied first because finalizeLogBookEntry removes keys from the map during the loop.
		List<String> tidyUpList = new ArrayList<>(keySet);
		logger.debug(getClass().getSimpleName(), "start cleanUpViewIdWorkManagerBusyReporterTaskMap size="+ tidyUpList.size());
		for( String viewId : tidyUpList) {
			logger.debug(getClass().getSimpleName(), "cleanUpViewIdWorkManagerBusyReporterTaskMap viewId=" + viewId);
			finalizeLogBookEntry(viewId);
		}
		logger.debug(getClass().getSimpleName(), "finished cleanUpViewIdWorkManagerBusyReporterTaskMap size="+ tidyUpList.size());
	}
	
	private void tidyUpStopWatch() {
		Report[] allByGroupReports = Stopwatch.getAllByGroupReports();
		for(Report rep: allByGroupReports) {
			logger.debug(String.valueOf(rep));
		}
		// Clears all Stopwatch data, so the group reports are logged just before.
		Stopwatch.reset();
	}
}
