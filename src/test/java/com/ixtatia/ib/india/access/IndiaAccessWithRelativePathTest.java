/*
 * Checks IndiaAccessWithRelativePath lookups against a small tree: folder Pattern holds folder
 * Parameters, which holds a string atom "Diogenes name" with value MED40. A lookup must return
 * that very atom instance, whether it is found by its bare identifier anywhere below the container
 * or by a slash path, including a ".." step up to the parent. A disabled or missing atom, a bad
 * path segment, a cleared value on read and a null argument all end in IndiaAccessException. JUnit
 * makes a new instance for each test, so a test that disables or clears the atom leaves the other
 * tests untouched.
 */
package com.ixtatia.ib.india.access;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.value.StringValue;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import org.junit.jupiter.api.Test;

/**
 * Finding atoms below a container by identifier or by relative path, with the stand-in atoms of the
 * host.
 */
class IndiaAccessWithRelativePathTest {

	private final SimpleInternalFolder pattern = folder("Pattern");
	private final SimpleInternalFolder params = folder("Parameters");
	private final StringVariableAtom name = stringAtom("Diogenes name", "MED40");

	/**
	 * Links the tree in the constructor. The fields are rebuilt for every test instance, so each
	 * test starts with the same linked tree and an enabled atom that holds a value.
	 */
	IndiaAccessWithRelativePathTest() {
		pattern.add(params);
		params.add(name);
	}

	private static SimpleInternalFolder folder(String id) {
		SimpleInternalFolder folder = new SimpleInternalFolder();
		folder.setIdentifier(id);
		return folder;
	}

	private static StringVariableAtom stringAtom(String id, String value) {
		StringVariableAtom atom = new StringVariableAtom();
		atom.setIdentifier(id);
		atom.setValue(value);
		return atom;
	}

	@Test
	void atomIsFoundByIdentifierInSubfoldersAndByPath() throws Exception {
		// The bare identifier is found although the atom sits one folder lower, so the search goes
		// into subfolders and not only into direct children.
		assertSame(name, IndiaAccessWithRelativePath.getEnabledAtom(pattern, "Diogenes name", StringValue.class));
		assertSame(name, IndiaAccessWithRelativePath.getEnabledAtom(pattern, "Parameters/Diogenes name", StringValue.class));
		// Starting from Parameters, ".." leads to Pattern, and "Parameters/Diogenes name" then
		// leads back down to the same atom.
		assertSame(name, IndiaAccessWithRelativePath.getEnabledAtom(params, "../Parameters/Diogenes name", StringValue.class));
		assertEquals("MED40", IndiaAccessWithRelativePath.readString(pattern, "Diogenes name"));
	}

	@Test
	void missingOrDisabledAtomIsRejected() {
		// After this, the atom that exists fails just like a missing one, so getEnabledAtom checks
		// the enabled flag as well as presence.
		name.setEnabled(false);
		assertThrows(IndiaAccessException.class,
				() -> IndiaAccessWithRelativePath.getEnabledAtom(pattern, "Diogenes name", StringValue.class));
		assertThrows(IndiaAccessException.class,
				() -> IndiaAccessWithRelativePath.getEnabledAtom(pattern, "Unknown", StringValue.class));
		// An unknown first segment fails the whole path, even though the last segment names an
		// atom that exists.
		assertThrows(IndiaAccessException.class,
				() -> IndiaAccessWithRelativePath.getEnabledAtom(pattern, "Unknown/Diogenes name", StringValue.class));
	}

	@Test
	void atomWithoutValueIsRejectedOnReadAndOptionalWriteSkipsMissingAtom() throws Exception {
		name.clearValue();
		IndiaAccessException e = assertThrows(IndiaAccessException.class,
				() -> IndiaAccessWithRelativePath.readString(pattern, "Diogenes name"));
		assertTrue(e.getMessage().contains("Value of atom is null"), e.getMessage());

		// The optional write returns without throwing for an unknown identifier. For the known
		// atom it sets the value even though that value was cleared just before.
		IndiaAccessWithRelativePath.writeStringOptional(pattern, "Unknown", "x");
		IndiaAccessWithRelativePath.writeStringOptional(pattern, "Diogenes name", "MED41");
		assertEquals("MED41", name.getStringValue());
	}

	@Test
	void inputIsCheckedBeforeTheSearch() {
		IndiaAccessException noContainer = assertThrows(IndiaAccessException.class,
				() -> IndiaAccessWithRelativePath.getEnabledAtom(null, "Diogenes name", StringValue.class));
		assertTrue(noContainer.getMessage().contains("Container atom to search in is null"), noContainer.getMessage());
		IndiaAccessException noIdentifier = assertThrows(IndiaAccessException.class,
				() -> IndiaAccessWithRelativePath.getEnabledAtom(null, null, StringValue.class));
		assertTrue(noIdentifier.getMessage().contains("Identifier to search for is null"), noIdentifier.getMessage());
		// A null value class is refused as well. The cast gives the null literal a type for the
		// method's class parameter.
		assertThrows(IndiaAccessException.class,
				() -> IndiaAccessWithRelativePath.getEnabledAtom(pattern, "Diogenes name", (Class<GrAtom>) null));
	}
}
