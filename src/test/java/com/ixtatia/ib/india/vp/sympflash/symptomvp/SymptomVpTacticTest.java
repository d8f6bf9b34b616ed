package com.ixtatia.ib.india.vp.sympflash.symptomvp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesUser;
import com.ixtatia.ib.india.TacticForTests;
import com.ixtatia.ib.india.vp.sympflash.IbRetrieveSymptom;
import com.ixtatia.ib.updatecalculation.vp.sympflash.SussSymptomResult;
import com.ixtatia.ib.updatecalculation.vp.sympflash.SymptomVp;
import com.ixtatia.ib.updatecalculation.vp.sympflash.SymptomVpState;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.dtcReader.shortTestTool.ShortTestTool;
import com.teradyne.ds.gradex.hierarchicalSymptoms.HierarchicalSymptom;
import com.teradyne.ds.gradex.hierarchicalSymptoms.HierarchicalSymptomRef;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.runner.ModelLoader;
import com.teradyne.ds.gradex.tactic.DefaultResultType;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The symptom VP job as the host runs it (the tactic's execute with the stand-in host, on the host's tree): the execute use case
 * starts the symptom VP, kept for the tactic in the session's configuration, for the complaint its retrieve symptom atom finds
 * in its symptom tree, and ends with the default result; the clear use case drops the symptom VP (the next use case starts a
 * new one) and ends with the default result.
 */
class SymptomVpTacticTest {

	/** The workstation's system setting of the folder of its mapping files (the symptom text catalogue ThesText.csv). */
	private static final String MAPPINGS_PATH = "system.india.dir.config.data";

	@AfterEach
	void closeSession() {
		Base.setSession(null);
	}

	@Test
	void executeRunsTheSymptomVpForTheComplaintOfItsRetrieveSymptom(@TempDir Path mappings) throws Exception {
		Files.writeString(mappings.resolve("ThesText.csv"), "S123;S123;;60001\n");
		String given = System.setProperty(MAPPINGS_PATH, mappings.toString());
		try {
			ModelLoader tree = new ModelLoader();
			Base.setSession(tree.getSession());
			SymptomVpTactic tactic = (SymptomVpTactic) tree.createTactic(SymptomVpTactic.class);
			HierarchicalSymptom symptomTree = new HierarchicalSymptom();
			symptomTree.setIdentifier("Complaint");
			HierarchicalSymptomRef symptom = new HierarchicalSymptomRef();
			symptom.setIdentifier("Engine does not start");
			symptom.setSpassIdentifier("S123");
			symptomTree.add(symptom);
			IbRetrieveSymptom complaint = new IbRetrieveSymptom();
			complaint.setIdentifier("IbRetrieveSymptom");
			symptomTree.add(complaint);
			tactic.getOwner().add(symptomTree);
			ShortTestTool shortTest = new ShortTestTool();
			shortTest.setIdentifier("ShortTest");
			tactic.getOwner().add(shortTest);
			tactic.setIbRetrieveSymptom(complaint);
			tactic.setShortTestTool(shortTest);
			tactic.setUsecase(SymptomVpTactic.Usecase.EXECUTE_SYMPTOMVP.ordinal());

			assertSame(DefaultResultType.defaultResultType, run(tree, tactic).getTacticResultType());
			SymptomVp symptomVp = tactic.getSymptomVpFromConfiguration();
			for (int i = 0; i < 100 && symptomVp.getState() != SymptomVpState.RESULT_AVAILABLE; i++) {
				Thread.sleep(100);
			}
			// the symptom VP needs a user authenticated online, which the offline frame has not
			SussSymptomResult result = symptomVp.getResult();
			assertEquals("S123", result.getUserComplaint().getIdentifier());
			assertSame(IbErrorCodesUser.USER_NOT_AUTHENTICATED, result.getIbError().get().getErrorDefinition());
		} finally {
			if (given == null) {
				System.clearProperty(MAPPINGS_PATH);
			} else {
				System.setProperty(MAPPINGS_PATH, given);
			}
		}
	}

	@Test
	void clearDropsTheSymptomVpKeptInTheSessionAndEndsWithTheDefaultResult() throws Exception {
		ModelLoader tree = new ModelLoader();
		Base.setSession(tree.getSession());
		SymptomVpTactic tactic = (SymptomVpTactic) tree.createTactic(SymptomVpTactic.class);
		SymptomVp kept = tactic.getSymptomVpFromConfiguration();
		assertSame(kept, tactic.getSymptomVpFromConfiguration());
		tactic.setUsecase(SymptomVpTactic.Usecase.CLEAR_SYMPTOMVP_RESULT.ordinal());

		assertSame(DefaultResultType.defaultResultType, run(tree, tactic).getTacticResultType());
		assertNotSame(kept, tactic.getSymptomVpFromConfiguration());
	}

	private static TacticResult run(ModelLoader tree, SymptomVpTactic tactic) throws Exception {
		return TacticForTests.execute(tactic, new SwingPresentation(tree.getSession()).getTacticContext()).get(10, TimeUnit.SECONDS);
	}
}
