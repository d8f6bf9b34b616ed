/*
 * Watchdog run by a java.util.Timer over a collection of download futures shared with its creator.
 * On each run it stops the timer once the collection is empty; otherwise it checks each future's
 * status. A future that is PROCESSING and reports stalling triggers a probe of the host on ports
 * 80, 443 and 9000. If no port answers, every future is cancelled and the timer stopped. If only
 * port 9000 fails, a warning is logged and downloads continue. This task never removes entries
 * from the collection.
 */
package com.ixtatia.ib.vp.rds;

import com.ixtatia.ib.common.logger.IBProtocol;

import java.util.Collection;
import java.util.Timer;
import java.util.TimerTask;

class RdsDeviceDownloadWatchdogTimerTask extends TimerTask {
	private static final int WEBSERVICE_PORT = 9000;
	private static final int HTTPS_PORT = 443;
	private static final int HTTP_PORT = 80;
	private static final IBProtocol logger = IBProtocol.getLogger(RdsDeviceDownloadWatchdogTimerTask.class);
	private final Timer timer;
	private final Collection<RdsFileDownloadFuture> downloadFutures;
	private final String host;

	RdsDeviceDownloadWatchdogTimerTask(final Timer timer, final Collection<RdsFileDownloadFuture> downloadFutures, final String host) {
		this.host = host;
		this.timer = timer;
		this.downloadFutures = downloadFutures;
	}

	private void stopTimer() {
		logger.info("The download watchdog will be stopped now.");
		// Timer.cancel discards every task scheduled on this timer, not only this one, and lets a
		// run in progress finish.
		timer.cancel();
	}

	@Override
	public void run() {
		if (areAllFilesDownloaded()) {
			stopTimer();
		} else {
			checkDownloadStatus();
		}
	}

	private boolean areAllFilesDownloaded() {
		// Emptiness is the only completion signal, so the collection's entries must be removed by
		// whoever holds it.
		return downloadFutures.isEmpty();
	}

	private void checkDownloadStatus() {
		for (final RdsFileDownloadFuture downloadFuture : downloadFutures) {
			final DownloadStatus status = downloadFuture.getStatus();
			switch (status) {
			case PROCESSING:
				handleProcessing(downloadFuture);
				break;
			case WAITING:
			case PROCESSED:
				break;
			default:
				// An uncaught exception thrown from a TimerTask ends the Timer's thread, so no
				// later runs happen.
				throw new IllegalStateException("Unknown download status " + downloadFuture.getStatus());
			}
		}
	}

	private void handleProcessing(final RdsFileDownloadFuture downloadFuture) {
		if (downloadFuture.isDownloadStalling()) {
			final PseudoPing ping = new PseudoPing(host, 15000);
			final PseudoPing.Reachability reachability = ping.getReachability(new int[] { HTTP_PORT, HTTPS_PORT, WEBSERVICE_PORT });
			if (!reachability.isReachable()) {
				logger.warn(String.format("Download is stalling and will be cancelled. The server could not be reached on the following ports: %d, %d, %d", HTTP_PORT,
						HTTPS_PORT, WEBSERVICE_PORT));
				// Once the host is unreachable, all futures are cancelled with interruption, not
				// just the stalling one.
				for (final RdsFileDownloadFuture future : downloadFutures) {
					logger.debug("Cancelling Download Future: " + future);
					future.cancel(true);
				}
				stopTimer();
			} else {
				// The host answered on some port, so the download is left running and only the
				// missing port 9000 is logged.
				if (!reachability.getReachablePorts().contains(WEBSERVICE_PORT)) {
					logger.warn("Webservice Port is not Reachable. Reachable ports: " + reachability.getReachablePorts());
				}
			}
		}
	}
}
