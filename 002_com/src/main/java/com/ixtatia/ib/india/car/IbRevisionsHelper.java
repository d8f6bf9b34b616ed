/*
 * Extracts a dotted revision number from a string property of a container atom. The property is
 * read on the worker thread while the caller blocks. An access failure is logged rather than
 * thrown, so callers always get a string back, which is empty when no value could be read.
 */
package com.ixtatia.ib.india.car;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.net.URL;

public final class IbRevisionsHelper {

	private static final IBProtocol logger = IBProtocol.getLogger(IbRevisionsHelper.class);

	private IbRevisionsHelper() {
	}

	public static String determineIbRevision(ContainerAtom container, String atomProperty)
			throws ControlFlowException {
		// Stays empty when the property is null or the read throws IndiaAccessException.
		String revision = "";
		try {
			String pvcsRevision = ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(() -> IndiaAccessWithRelativePath.readString(container, atomProperty), IndiaAccessException.class);
			if (pvcsRevision != null) {
				// Keeps only a space-delimited number with at least one dot. For example, "Rev
				// 1.4.2 final" becomes "1.4.2". The greedy prefix means the last such number wins.
				// If nothing matches, such as "Rev 12 x", the whole string is returned unchanged.
				revision = pvcsRevision.replaceAll("(?s).* (\\d+(\\.\\d+)+?) .*", "$1");
				URL url = container.getUrl();
				logger.debug("Url = " + url.toString() + ", Revision = " + revision);
			} else {
				logger.warn("Found no revision for: " + atomProperty);
			}
		} catch (IndiaAccessException e) {
			logger.error(e.getMessage(), e);
		}
		return revision;
	}

}
