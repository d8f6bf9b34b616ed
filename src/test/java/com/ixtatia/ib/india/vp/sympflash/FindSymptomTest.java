/*
 * Builds a small symptom tree in code and adds it, together with an id atom holding S123, to the
 * tactic's owner in a fresh model tree. The find symptom tactic then runs without a presentation
 * context. Results are read back from the tactic's children by path: two message arguments and the
 * successful flag. With symptom type 0 the names come from the tree. With type 1 the text comes
 * from ThesText.csv in the mappings folder named by a system property, which the second test
 * points at a temporary folder and restores afterwards.
 */
package com.ixtatia.ib.india.vp.sympflash;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.ixtatia.ib.india.TacticForTests;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.hierarchicalSymptoms.HierarchicalSymptomRef;
import com.teradyne.ds.gradex.runner.ModelLoader;
import com.teradyne.ds.gradex.tactic.DefaultResultType;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.value.Value;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The find symptom job as the host runs it (the tactic's execute, on the host's tree): it looks the symptom id up in the symptom
 * tree its property refers to, writes the symptom's names into its messages, marks itself successful and ends with the default
 * result.
 */
class FindSymptomTest {

	@AfterEach
	void closeSession() {
		// Clears the session that findingS123 made current.
		Base.setSession(null);
	}

	@Test
	void writesTheNamesOfTheSymptomFoundInTheTree() throws Exception {
		// Engine is the root; its child Starting holds Does not start, whose id is S123.
		HierarchicalSymptomRef engine = symptom("Engine", "S1");
		HierarchicalSymptomRef starting = symptom("Starting", "S12");
		engine.add(starting);
		starting.add(symptom("Does not start", "S123"));
		FindSymptom tactic = findingS123(engine, 0);

		// No presentation context is given; this job shows no view.
		CompletableFuture<TacticResult> end = TacticForTests.execute(tactic, null);
		assertSame(DefaultResultType.defaultResultType, end.get(10, TimeUnit.SECONDS).getTacticResultType());
		// its own name, and shown with its parents below the tree's root
		assertEquals("Does not start", value(tactic, "displayNameMessage/messageArgs/displayName"));
		// The root Engine is left out of the full name, and the parents below it are joined with "
		// > ".
		assertEquals("Starting > Does not start", value(tactic, "fullDisplayNameMessage/messageArgs/fullDisplayName"));
		assertEquals(Boolean.TRUE, value(tactic, "successful"));
	}

	@Test
	void writesTheTextOfTheSymptomFoundInTheThesTextCsvWithItsPlaceholderFilledAsWritten(@TempDir Path mappings) throws Exception {
		// the text's placeholder {0} is filled with the text block after it, which holds a dollar sign
		Files.writeString(mappings.resolve("ThesText.csv"), "S123;S123;;Read the fault memory of {0}||ECU $2A\n");
		// The earlier value is restored in finally, or the property is cleared when there was
		// none.
		String given = System.setProperty("system.india.dir.config.data", mappings.toString());
		try {
			// This tree holds only Engine, with id S1, so S123 is not in it and the text comes
			// from the file.
			FindSymptom tactic = findingS123(symptom("Engine", "S1"), 1);

			CompletableFuture<TacticResult> end = TacticForTests.execute(tactic, null);
			assertSame(DefaultResultType.defaultResultType, end.get(10, TimeUnit.SECONDS).getTacticResultType());
			// {0} is filled with the block after "||", and the dollar sign comes out unchanged.
			assertEquals("Read the fault memory of ECU $2A", value(tactic, "fullDisplayNameMessage/messageArgs/fullDisplayName"));
			assertEquals(Boolean.TRUE, value(tactic, "successful"));
		} finally {
			if (given == null) {
				System.clearProperty("system.india.dir.config.data");
			} else {
				System.setProperty("system.india.dir.config.data", given);
			}
		}
	}

	/** The tactic in the host's tree, looking the symptom id S123 up in the given symptom tree, of the given symptom type. */
	private static FindSymptom findingS123(HierarchicalSymptomRef symptomTree, int symptomType) throws Exception {
		ModelLoader tree = new ModelLoader();
		Base.setSession(tree.getSession());
		FindSymptom tactic = (FindSymptom) tree.createTactic(FindSymptom.class);
		// The symptom tree and the id atom both go under the tactic's owner, so they sit in the
		// same tree before the properties are pointed at them.
		tactic.getOwner().add(symptomTree);
		// The id is given as a string atom named symptomId that holds S123.
		StringVariableAtom id = new StringVariableAtom();
		id.setIdentifier("symptomId");
		id.setStringValue("S123");
		tactic.getOwner().add(id);
		tactic.setSymptomTree(symptomTree);
		tactic.setSymptomID(id);
		tactic.setSymptomType(symptomType);
		return tactic;
	}

	/**
	 * Each symptom is named by its identifier and carries the spass identifier that the tactic
	 * looks up.
	 */
	private static HierarchicalSymptomRef symptom(String name, String spassIdentifier) {
		HierarchicalSymptomRef symptom = new HierarchicalSymptomRef();
		symptom.setIdentifier(name);
		symptom.setSpassIdentifier(spassIdentifier);
		return symptom;
	}

	private static Object value(ContainerAtom tactic, String path) {
		// Casts the child found at the slash-separated path to Value and returns its value, a
		// String or a Boolean in these tests.
		return ((Value) tactic.findChild(path)).getValue();
	}
}
