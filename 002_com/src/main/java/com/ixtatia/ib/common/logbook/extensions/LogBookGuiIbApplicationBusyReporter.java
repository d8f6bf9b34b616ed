/*
 * Measures how much of a displayed GUI's lifetime the application spends busy or idle, using
 * Stopwatch runs grouped under a per-instance id. The constructor opens a process run, and a
 * watchdog timer then samples the WorkUtilities busy flag and swaps in a new busy or idle run. At
 * the end the caller stops the watchdog and asks isPerformanceRelevant, which closes the runs and
 * judges the three reports. The timer field and currentId are shared between the timer thread and
 * callers.
 */
package com.ixtatia.ib.common.logbook.extensions;

import com.commsen.stopwatch.Report;
import com.commsen.stopwatch.Stopwatch;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.teradyne.ds.gradex.base.WorkUtilities;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Measures the idle and busy times of the IB application while a GUI is displayed.
 */
class LogBookGuiIbApplicationBusyReporter {
	
	private final static String SEPARATOR = "; ";
	
	private enum Mode {
		idle("idle"),
		busy("busy"),
		process("process"),
		;
		private final String label;
		private Mode(String label) {
			this.label = label;
		}
		
		public String getLabel() {
			return label;
		}
	}
	
	private static final IBProtocol logger = IBProtocol.getLogger(LogBookGuiIbApplicationBusyReporter.class);
	private final String presViewId;
	private final long processId;
	/**
	 * Id of the open busy or idle run; it stays -1 until the first tick starts one, so that tick
	 * skips the stop.
	 */
	private volatile long currentId = -1;
	private final String title = getClass().getSimpleName();
	/**
	 * Process total below which a view counts as not relevant, whatever its idle or busy share.
	 */
	private static final int minPerfomrantRelevantDuration = 50;
	private static final long TIMER_DELAY = 0;
	private static final long TIMER_PERIOD = 100;
	private Timer ibBusyModeWatchDogTimer;
	
	private synchronized Timer getIbBusyModeWatchDogTimer() {
		return ibBusyModeWatchDogTimer;
	}
	
	private synchronized void setIbBusyModeWatchDogTimer(Timer timer) {
		ibBusyModeWatchDogTimer = timer;
	}
	
	LogBookGuiIbApplicationBusyReporter(String presViewId) {
		// Appending the current millis gives each reporter its own Stopwatch group, so runs from
		// an earlier display of the same view are not mixed in.
		long ms = LogBookProvider.getTime().toGregorianCalendar().getTimeInMillis();
		String timeId = Long.toString(ms);
		this.presViewId = presViewId + "_"  + timeId;
		processId = Stopwatch.start(this.presViewId, Mode.process.getLabel());
	}

	/**
	 * Runs on every tick and opens a new run even when the mode is unchanged, so a label's run
	 * count grows per sample while its total sums the time in that mode.
	 */
	private synchronized void switch2RequiredMode() {
		if( getBusyMode() ) {
			switch2BusyMode();
		} else {
			switch2IdleMode();
		}
	}

	private boolean getBusyMode() {
		return WorkUtilities.getInstance().isBusy();
	}

	private synchronized void switch2BusyMode() {
		if( currentId!= -1) {
			Stopwatch.stop(currentId);
		}
		currentId = Stopwatch.start(presViewId, Mode.busy.getLabel());
	}

	private synchronized void switch2IdleMode() {
		if( currentId != -1 ) {
			Stopwatch.stop(currentId);
		}
		currentId = Stopwatch.start(presViewId, Mode.idle.getLabel());
	}

	
	public boolean isPerformanceRelevant() {
		boolean isPerformancRelevant = isPerformanceRelevantInternal();
		logger.info(presViewId + " (GUI) isPerformanceRelevant=" + isPerformancRelevant);
		return isPerformancRelevant;
	}
	
	/**
	 * Returns {@code true} if performance is relevant.</br>
	 * 
	 * @return {@code true} if performance is relevant
	 */
	private boolean isPerformanceRelevantInternal() {
		
		// The open runs are closed first so the totals include time up to now; LogBookGuiProvider
		// stops the watchdog beforehand so no later tick reopens one.
		Stopwatch.stop(processId);
		Stopwatch.stop(currentId);
	
		logReport(Mode.process);
		logReport(Mode.idle);
		logReport(Mode.busy);

		double percentIdle;
		StringBuilder sb = new StringBuilder();
		Report idleRep = getReport(Mode.idle);
		double idleTotalTime = 0;
		if( idleRep != null ) {
			idleTotalTime = idleRep.getTotalTime();
			sb.append("idleRep=" + idleRep).append(SEPARATOR);
		} else {
			sb.append("no idle Report info for presid=" + presViewId).append(SEPARATOR);
		}
		Report busyRep = getReport(Mode.busy);
		double busyTotalTime = 0;
		if( busyRep!= null ) {
			busyTotalTime = busyRep.getTotalTime();
			sb.append("busyRep=" + busyRep).append(SEPARATOR);
		} else {
			sb.append("no busy Report info for presid=" + presViewId).append(SEPARATOR);
		}

		Report prRep = getReport(Mode.process);
		
		double prTotalTime = 0 ;
		if( prRep != null ) {
			prTotalTime = prRep.getTotalTime();
			sb.append("all Rep=" + prRep)
			.append(SEPARATOR);

			// Short-lived views end here with false, for example a process total of 30 against the
			// limit of 50.
			if( prTotalTime < minPerfomrantRelevantDuration) {
				sb.append("No performance Relevant Time => total duration ist too less prTotaltime=" + prTotalTime)
				.append(SEPARATOR);
				logger.debug(sb.toString());
				return false;
			}
		} else {
			sb.append("no process Report info for presid=" + presViewId).append(SEPARATOR);
		}
		// Shares are relative to the process total: process 1000, idle 850 and busy 150 give 85%
		// idle and true. With idle 500 and busy 40, the idle rule fails, but busy below 50 still
		// gives true. Without a process report only the busy total decides.
		if( prTotalTime != 0 ) {
			double idleTime = idleTotalTime / prTotalTime;
			percentIdle = 100 * idleTime;
			
			sb.append("idle percent=" + percentIdle + "%").append(SEPARATOR);
			
			double busyTime = busyTotalTime / prTotalTime;
			double percentBusy = 100 * busyTime;
			
			sb.append("busy percent=" + percentBusy + "%").append(SEPARATOR);
		} else {
			percentIdle = 0;
			sb.append("no times available");
		}
		logger.debug(sb.toString());

		// more than 80 percent idle is a signal for useful presentation o the monitoring system
		// another signal is less than 50 milli seconds busy
		boolean isPerformancRelevant = (percentIdle > 80) || (busyTotalTime < 50);
		return isPerformancRelevant;
	}

	private Report getReport(Mode mode) {
		Report report = Stopwatch.getSingleReport(presViewId, mode.getLabel());
		return report;
	}
	
	private void logReport(Mode mode) {
		Report report = getReport(mode);
		String header = "GUI=" + presViewId + " label=" + mode.getLabel();
		if( report != null ) {
			double totalTime = report.getTotalTime();
			logger.debug(header + " totaltime=" + totalTime);
		} else {
			logger.debug(header + " - No Report available");
		}
	}
	
	/**
	 * Any earlier timer of this reporter is cancelled first, so at most one watchdog thread
	 * samples for it.
	 */
	void startIbBusyModeWatchDog(String viewId) {
		Timer ibBusyModeWatchDogTimer = getIbBusyModeWatchDogTimer();
		boolean isTimerNotNull = ibBusyModeWatchDogTimer != null;
		if( isTimerNotNull) {
			stopIbBusyModeWatchDog(viewId);
		}
		logger.debug(title, "create a new Ib Application BusyMode WatchDog Timer");

		String timerName = ThreadUtil.createIbTimerThreadName(getClass().getSimpleName()) + "_"+ viewId;
		ibBusyModeWatchDogTimer = new Timer(timerName);
		
		setIbBusyModeWatchDogTimer(ibBusyModeWatchDogTimer);
		ibBusyModeWatchDogTimer.scheduleAtFixedRate(new IbBusyModeWatchDogTimer(), TIMER_DELAY, TIMER_PERIOD);
		logger.debug(title, "started IB Application BusyMode WatchDog Timer viewId=" + viewId);
	}
	
	/**
	 * Cancelling ends the timer thread, and clearing the field lets a later start create a new
	 * timer.
	 */
	void stopIbBusyModeWatchDog(String viewId) {
		Timer flashTimer = getIbBusyModeWatchDogTimer();
		if( flashTimer != null ) {
			flashTimer.cancel();
			
			logger.debug(title, "stopped IB  Application BusyMode WatchDog Timer viewId=" + viewId);
			
			setIbBusyModeWatchDogTimer(null);
			logger.debug(title, "deleted IB Application BusyMode WatchDog Timer");
		} else {
			logger.debug(title, "No IB Application BusyMode WatchDog Timer available to stop viewId=" + viewId);
		}
	}
	
	private final class IbBusyModeWatchDogTimer extends TimerTask {

		@Override
		public void run() {
			switch2RequiredMode();
		}
	}
}
