/*
 * Implements the builder's adapter by delegating to an IAsamAccess. Flash sessions are looked up
 * by key in the MCD database location or in a single EcuMem, runtime primitives are created on the
 * current logical link, and flash files are loaded through the IFlashWareLoader factory. This
 * class keeps no state besides the IAsamAccess, and each session lookup creates a new
 * FlashSessionsLoader.
 */
package com.ixtatia.flashtactic.asam;

import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDDbEcuMem;
import asam.d.MCDDbEcuMems;
import asam.d.MCDDbFlashSession;
import asam.d.MCDDbFlashSessions;
import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;

import com.ixtatia.flashtactic.asam.mcd.FlashSessionsLoader;
import com.ixtatia.flashtactic.flash.datacontainer.flashware.IFlashWare;

public class FlashJobDataBuilderAdapterImpl implements IFlashJobDataBuilderAdapter {
	private final IAsamAccess asamAccess;

	public FlashJobDataBuilderAdapterImpl(IAsamAccess asamAccess) {
		this.asamAccess = asamAccess;
	}

	@Override
	public MCDDbFlashSession getDbFlashSessionByFlashKey(String loadedFlashkey) throws MCDException, AsamAccessException {
		// The session list is taken from the database location on every call, and the key match is
		// left to MCDDbFlashSessions; the builder treats a null result as not found.
		MCDDbFlashSessions dbFlashSessions = new FlashSessionsLoader().loadFlashSessionsFrom(asamAccess.getMcdDbLocation());
		MCDDbFlashSession flashSessionByMcdLocation = dbFlashSessions.getDbFlashSessionByFlashKey(loadedFlashkey);
		return flashSessionByMcdLocation;
	}

	@Override
	public MCDDiagComPrimitive createDiagComPrimitive(MCDDbDiagComPrimitive dbPrimitivService) throws MCDException, AsamAccessException {
		MCDLogicalLink logicalLink = asamAccess.getMCDLogicalLink();
		// The primitive is created on whatever logical link asamAccess returns at call time.
		MCDDiagComPrimitive primitivService = logicalLink.createDiagComPrimitiveByDbObject(dbPrimitivService);
		return primitivService;
	}

	@Override
	public void loadFlashFileWorkaround(IFlashWare flashware) throws AsamAccessException, FlashwareLoaderException {
		IFlashWareLoader loader = IFlashWareLoader.Factory.getLoader(asamAccess, true);
		loader.loadFlashFile(flashware);
	}

	@Override
	public MCDDbEcuMems getMCDDbEcuMems() throws MCDException, AsamAccessException {
		// Goes from the project to its database project and then to its EcuMems; the builder
		// checks the result for null.
		MCDDbEcuMems dbEcuMems = asamAccess.getMcdProject().getDbProject().getDbEcuMems();
		return dbEcuMems;
	}

	@Override
	public MCDDbFlashSession calculateflashSessionByEcuMem(long Index, MCDDbEcuMems dbEcuMems, String loadedFlashkey) throws MCDException {
		// Index runs from 0 to count minus 1, as supplied by the builder's loop.
		MCDDbEcuMem ecuMem = dbEcuMems.getItemByIndex(Index);
		MCDDbFlashSessions dbFlashSessionsEcuMem = new FlashSessionsLoader().loadFlashSessionsFrom(ecuMem);
		MCDDbFlashSession flashSessionByEcuMem = dbFlashSessionsEcuMem.getDbFlashSessionByFlashKey(loadedFlashkey);
		return flashSessionByEcuMem;
	}

	@Override
	public String getServerBinaryDocumentDataType() {
		return asamAccess.getServerBinaryDocumentDataType();
	}

	@Override
	public String getServerFlashDataType() {
		return asamAccess.getServerFlashDataType();
	}
}
