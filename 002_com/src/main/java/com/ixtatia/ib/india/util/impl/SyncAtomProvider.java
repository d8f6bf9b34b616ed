package com.ixtatia.ib.india.util.impl;

import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.net.URL;

class SyncAtomProvider {
	/**
	 * Gets the data inside the logical object created out of the file with the
	 * given location.
	 * 
	 * @param location  location of the logical
	 * @param atomClass expected class of the content
	 * @return the content of the logical
	 * @throws DataAccessException if the location is null or loading the data failed
	 */
	public <T> T getLogicalContent(URL location, Class<T> atomClass) throws DataAccessException, ControlFlowException {
		// The null check runs before anything is handed to ThreadUtil, so a missing URL fails at
		// once with DataAccessException.
		if (location == null) {
			throw new DataAccessException("(DATA REASON)=> Authoring Ecu Data available=False (xml||gmf available). Url to load is null.");
		}
		return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(() -> IndiaHelperAsync.getLogicalContent(location, atomClass), DataAccessException.class);
	}
}
