/*
 * Before each test, a StringVariableAtom holding "REF_1" gets the node's identifier and the
 * absolute URL built from the file provider and the node. The atom is added to a new Session set
 * through Base.setSession, and the change handler attaches its listener to the atom. After each
 * test the handler is reset and the session cleared, so no atom or listener carries over. The test
 * disables the atom, tries a write through the delegate, then compares the atom's value with the
 * delegate's read.
 */
package com.ixtatia.ib.india.access;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ixtatia.ib.common.logger.LogLevel;
import com.ixtatia.ib.india.access.internal.AbsoluteUrlBuilder;
import com.ixtatia.ib.india.access.node.IndiaString;
import com.ixtatia.ib.india.event.IndiaVariablePropertyChangeHandler;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import java.net.URL;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Writing and reading a String node through the worker thread, with a listener registered on the
 * node so that reads are served from the change handler's cache.
 */
class IndiaAccessToWorkerThreadDelegateTest {

	private static final IndiaFilepathProvider FILE = IndiaFilepathProvider.create("file:/session/ECU_1/InitialStartup", ".xml");
	private static final IndiaString NODE = IndiaString.CODING_REFERENCE_ID;

	private final StringVariableAtom atom = new StringVariableAtom();

	@BeforeEach
	void loadModelAndListen() throws Exception {
		atom.setIdentifier(NODE.getId());
		atom.setValue("REF_1");
		// The URL comes from the same FILE and NODE that the test later writes and reads with.
		atom.setRootUrl(new URL(new AbsoluteUrlBuilder(FILE, NODE).build()));
		Session session = new Session(new URL("file:/session/"));
		session.addModel(atom);
		Base.setSession(session);
		IndiaVariablePropertyChangeHandler.INSTANCE.findAtomAndAddListener(FILE, NODE, "ECU_1", LogLevel.INFO);
	}

	@AfterEach
	void closeSession() {
		IndiaVariablePropertyChangeHandler.INSTANCE.reset();
		Base.setSession(null);
	}

	@Test
	void failedWriteLeavesTheCachedValueAsStored() throws Exception {
		// Disabling the atom makes the write through the delegate throw a DataAccessException.
		atom.setEnabled(false);
		assertThrows(DataAccessException.class, () -> IndiaAccessToWorkerThreadDelegate.writeString(FILE, NODE, "REF_2"));

		assertEquals("REF_1", atom.getStringValue());
		// The read goes through the change handler's cache, so it must still show the stored value
		// and not the value of the failed write.
		assertEquals("REF_1", IndiaAccessToWorkerThreadDelegate.readString(FILE, NODE, AccessOptions.DEFAULT));
	}
}
