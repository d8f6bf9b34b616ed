/*
 * Gathers the ASAM calls used when building flash job data: looking up a flash session by key,
 * creating diag com primitives, reading ECU memories and picking a session from them by index,
 * loading a flash file, and reading the server data types. Most methods let MCDException pass
 * through unwrapped.
 */
package com.ixtatia.flashtactic.asam;

import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDDbEcuMems;
import asam.d.MCDDbFlashSession;
import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;

import com.ixtatia.flashtactic.flash.datacontainer.flashware.IFlashWare;

public interface IFlashJobDataBuilderAdapter {

	MCDDbFlashSession getDbFlashSessionByFlashKey(String flashSessionKey)
			throws AsamAccessException, MCDException;

	MCDDiagComPrimitive createDiagComPrimitive(MCDDbDiagComPrimitive dbDiagComPrimitive)
			throws MCDException, AsamAccessException;

	void loadFlashFileWorkaround(IFlashWare flashWare) throws AsamAccessException, FlashwareLoaderException;

	MCDDbEcuMems getMCDDbEcuMems() throws MCDException, AsamAccessException;

	MCDDbFlashSession calculateflashSessionByEcuMem(long flashSessionIndex, MCDDbEcuMems mcdDbEcuMem,
			String flashSessionKey) throws  MCDException;

	String getServerBinaryDocumentDataType();

	String getServerFlashDataType();

}
