/*
 * Package-private pair of the downloads reported unavailable and the Progress snapshot from the
 * same reply. Both references are stored as given, without copying or null checks.
 */
package com.ixtatia.ib.updatecalculation.vp.xus;

import com.ixtatia.ib.generated.xus2.model.DownloadInfo;

import java.util.Collection;

class Response {

	private final Collection<DownloadInfo> unavailable;
	private final Progress progress;

	Response(final Collection<DownloadInfo> unavailable, final Progress progress) {
		this.unavailable = unavailable;
		this.progress = progress;
	}

	Collection<DownloadInfo> getUnavailable() {
		return unavailable;
	}

	Progress getProgress() {
		return progress;
	}

	@Override
	public String toString() {
		return "Response [unavailable=" + unavailable + ", progress=" + progress + "]";
	}
}
