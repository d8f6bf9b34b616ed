/*
 * Builds a small model in a fresh host Session before each test: MB_PKW with a
 * vehicleConfiguration folder inside. It then reads and writes India nodes through
 * IndiaAccessWithAbsolutePath by file and node. Each test puts a boolean atom or a placeholder
 * with NODE's id into that folder. It then checks how AccessOptions change the outcome for
 * missing, disabled, valueless and placeholder atoms, and for bad input. The host session is
 * cleared after each test.
 */
package com.ixtatia.ib.india.access;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixtatia.ib.india.access.node.IndiaBoolean;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.PlaceholderAtom;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.value.bool.BooleanVariableAtom;

import java.net.URL;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Finding atoms of a model file by the absolute path of an India node
 * ("...StdContext.xml#MB_PKW/vehicleConfiguration/isMbosModelSeries"), with the stand-in atoms of the host
 * loaded into the current session.
 */
class IndiaAccessWithAbsolutePathTest {

	/** The stand-in session finds atoms by their full URL, so the file is given with the session root. */
	private static final IndiaFilepathProvider FILE = IndiaFilepathProvider.create("file:/session/Kontexte/StdContext", ".xml");
	/**
	 * NODE is the id the helpers below give their atoms. MISSING_NODE is never added, so its
	 * lookup finds nothing.
	 */
	private static final IndiaBoolean NODE = IndiaBoolean.IS_MBOS_MODELSERIES_PKW;
	private static final IndiaBoolean MISSING_NODE = IndiaBoolean.IS_MBOS_MODELSERIES_VAN;

	/**
	 * A field, so each test gets an empty folder, because JUnit creates a new test instance for
	 * each test method.
	 */
	private final SimpleInternalFolder vehicleConfiguration = folder("vehicleConfiguration");

	@BeforeEach
	void loadStdContextModel() throws Exception {
		SimpleInternalFolder mbPkw = folder("MB_PKW");
		// The root URL joins FILE's path, ".xml" and the "#MB_PKW" fragment, the same form the
		// absolute path in the class comment takes.
		mbPkw.setRootUrl(new URL("file:/session/Kontexte/StdContext.xml#MB_PKW"));
		mbPkw.add(vehicleConfiguration);
		// The session's root is "file:/session/", the prefix FILE starts with.
		Session session = new Session(new URL("file:/session/"));
		session.addModel(mbPkw);
		Base.setSession(session);
	}

	@AfterEach
	void closeSession() {
		Base.setSession(null);
	}

	private static SimpleInternalFolder folder(String id) {
		SimpleInternalFolder folder = new SimpleInternalFolder();
		folder.setIdentifier(id);
		return folder;
	}

	/**
	 * Always uses NODE's id, which is why the placeholder test clears the folder before adding the
	 * next atom.
	 */
	private BooleanVariableAtom addBoolean(Boolean value) {
		BooleanVariableAtom atom = new BooleanVariableAtom();
		atom.setIdentifier(NODE.getId());
		atom.setValue(value);
		vehicleConfiguration.add(atom);
		return atom;
	}

	private void addPlaceholder(boolean optional) {
		PlaceholderAtom placeholder = new PlaceholderAtom();
		placeholder.setIdentifier(NODE.getId());
		placeholder.setOptional(optional);
		vehicleConfiguration.add(placeholder);
	}

	@Test
	void atomIsReadAndWrittenAtTheAbsolutePathOfTheNode() throws Exception {
		BooleanVariableAtom atom = addBoolean(Boolean.TRUE);
		assertEquals(Boolean.TRUE, IndiaAccessWithAbsolutePath.readBoolean(FILE, NODE, AccessOptions.DEFAULT));

		// The write changes the atom the folder holds, which is then read back directly rather
		// than through the access class.
		IndiaAccessWithAbsolutePath.writeBoolean(FILE, NODE, false, AccessOptions.DEFAULT);
		assertEquals(Boolean.FALSE, atom.getBooleanValue());
	}

	@Test
	void missingAtomFailsUnlessNullIsAllowedAndDisabledAtomCountsAsMissingWhenEnabledIsRequired() throws Exception {
		IndiaAccessException e = assertThrows(IndiaAccessException.class,
				() -> IndiaAccessWithAbsolutePath.readBoolean(FILE, MISSING_NODE, AccessOptions.DEFAULT));
		assertTrue(e.getMessage().contains("India atom not found"), e.getMessage());
		// With DEFAULT a missing atom raises an exception; allowNullAtom turns the same lookup
		// into null.
		assertNull(IndiaAccessWithAbsolutePath.readBoolean(FILE, MISSING_NODE, new AccessOptionsBuilder().allowNullAtom()));

		// The atom now exists but is disabled. ENABLED_REQUIRED rejects it, so under that option a
		// disabled atom is treated like a missing one.
		addBoolean(Boolean.TRUE).setEnabled(false);
		assertThrows(IndiaAccessException.class,
				() -> IndiaAccessWithAbsolutePath.readBoolean(FILE, NODE, AccessOptions.ENABLED_REQUIRED));
	}

	@Test
	void atomWithoutValueFailsTheNullCheck() {
		// The atom exists and is enabled but holds null, and DEFAULT rejects a null value as well.
		addBoolean(null);
		IndiaAccessException e = assertThrows(IndiaAccessException.class,
				() -> IndiaAccessWithAbsolutePath.readBoolean(FILE, NODE, AccessOptions.DEFAULT));
		assertTrue(e.getMessage().contains("Value of india atom is null"), e.getMessage());
	}

	@Test
	void unreplacedPlaceholderFailsOnlyWhenItIsMandatory() throws Exception {
		// One options object both expects a placeholder and allows a null atom. An optional
		// placeholder then reads as null, while a mandatory one still fails.
		AccessOptions placeholderAllowedEmpty = new AccessOptionsBuilder().expectPlaceholder().allowNullAtom();
		addPlaceholder(true);
		assertNull(IndiaAccessWithAbsolutePath.getAtom(FILE, NODE, GrAtom.class, placeholderAllowedEmpty));

		vehicleConfiguration.clear();
		addPlaceholder(false);
		IndiaAccessException e = assertThrows(IndiaAccessException.class,
				() -> IndiaAccessWithAbsolutePath.getAtom(FILE, NODE, GrAtom.class, placeholderAllowedEmpty));
		assertTrue(e.getMessage().contains("unreplaced placeholder"), e.getMessage());

		vehicleConfiguration.clear();
		addBoolean(Boolean.TRUE);
		// expectPlaceholder does not demand a placeholder: a real atom in its place is read
		// normally.
		assertEquals(Boolean.TRUE, IndiaAccessWithAbsolutePath.readBoolean(FILE, NODE, new AccessOptionsBuilder().expectPlaceholder()));
	}

	@Test
	void inputIsCheckedBeforeTheLookup() {
		// Only one input is bad in each call, and each gets its own message: a null file provider,
		// an empty file path, and a null node.
		IndiaAccessException noFile = assertThrows(IndiaAccessException.class,
				() -> IndiaAccessWithAbsolutePath.readBoolean(null, NODE, AccessOptions.DEFAULT));
		assertTrue(noFile.getMessage().contains("IndiaFilepathProvider is null"), noFile.getMessage());
		IndiaAccessException emptyPath = assertThrows(IndiaAccessException.class,
				() -> IndiaAccessWithAbsolutePath.readBoolean(IndiaFilepathProvider.create("", ".xml"), NODE, AccessOptions.DEFAULT));
		assertTrue(emptyPath.getMessage().contains("Filepath is invalid"), emptyPath.getMessage());
		IndiaAccessException noNode = assertThrows(IndiaAccessException.class,
				() -> IndiaAccessWithAbsolutePath.readBoolean(FILE, null, AccessOptions.DEFAULT));
		assertTrue(noNode.getMessage().contains("IndiaElement is null"), noNode.getMessage());
	}
}
