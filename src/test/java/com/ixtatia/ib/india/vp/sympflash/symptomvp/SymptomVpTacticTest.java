/*
 * Runs SymptomVpTactic the way the host would: a ModelLoader supplies the session, and
 * TacticForTests.execute runs the tactic with a SwingPresentation tactic context. executeSymptomVp
 * builds the tactic's tree, which holds a HierarchicalSymptom with a symptom ref and the
 * IbRetrieveSymptom atom, plus a ShortTestTool. It writes the ThesText.csv catalogue into a folder
 * named by a system property, runs the execute use case, then polls the SymptomVp kept in the
 * configuration until its result is available. The Base session is static and the system
 * properties are global, so each test sets them and the test or @AfterEach undoes them again.
 */
package com.ixtatia.ib.india.vp.sympflash.symptomvp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesUser;
import com.ixtatia.ib.domain.backend.exception.BackendErrorDefinition;
import com.ixtatia.ib.india.BackendForTests;
import com.ixtatia.ib.india.TacticForTests;
import com.ixtatia.ib.india.vp.sympflash.IbRetrieveSymptom;
import com.ixtatia.ib.updatecalculation.vp.sympflash.SussSymptomResult;
import com.ixtatia.ib.updatecalculation.vp.sympflash.SymptomVp;
import com.ixtatia.ib.updatecalculation.vp.sympflash.SymptomVpState;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.dtcReader.shortTestTool.ShortTestTool;
import com.teradyne.ds.gradex.dtcReader.shortTestTool.ShortTestToolResult;
import com.teradyne.ds.gradex.hierarchicalSymptoms.HierarchicalSymptom;
import com.teradyne.ds.gradex.hierarchicalSymptoms.HierarchicalSymptomRef;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.runner.ModelLoader;
import com.teradyne.ds.gradex.tactic.DefaultResultType;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The symptom VP job as the host runs it (the tactic's execute with the stand-in host, on the host's tree): the execute use case
 * starts the symptom VP, kept for the tactic in the session's configuration, for the complaint its retrieve symptom atom finds
 * in its symptom tree, and ends with the default result (the symptom VP needs the workstation's user signed in online; signed
 * in, it goes on to the vehicle's record and the ECUs of the host's short test); the clear use case drops the symptom VP (the
 * next use case starts a new one) and ends with the default result.
 */
class SymptomVpTacticTest {

	/** The workstation's system setting of the folder of its mapping files (the symptom text catalogue ThesText.csv). */
	private static final String MAPPINGS_PATH = "system.india.dir.config.data";
	/** The workstation's settings of its user's online sign-in and of the vehicle chosen in the frame. */
	private static final String ONLINE_AUTHENTICATED = "frame.user.onlineAuthenticated";
	private static final String VEHICLE_FIN = "frame.vehicle.fin";

	/**
	 * Base holds the session statically, so clearing it after every test keeps one test's session
	 * out of the next.
	 */
	@AfterEach
	void closeSession() {
		Base.setSession(null);
	}

	/**
	 * Passing false leaves the short test without a result and leaves the online sign-in property
	 * unset, so the VP stops at its sign-in check.
	 */
	@Test
	void executeRunsTheSymptomVpForTheComplaintOfItsRetrieveSymptom(@TempDir Path mappings) throws Exception {
		// the symptom VP needs a user authenticated online, which the workstation's user is not unless it signed in online
		SussSymptomResult result = executeSymptomVp(mappings, false);
		// The complaint is identified by the ref's spass identifier S123, not by its display
		// identifier "Engine does not start".
		assertEquals("S123", result.getUserComplaint().getIdentifier());
		// The result still carries the complaint, and the error that ended it is present and is
		// exactly USER_NOT_AUTHENTICATED.
		assertSame(IbErrorCodesUser.USER_NOT_AUTHENTICATED, result.getIbError().get().getErrorDefinition());
	}

	@Test
	void signedInOnlineTheSymptomVpAsksTheBackendForTheVehicle(@TempDir Path folder) throws Exception {
		// Both properties are set before the tactic runs and cleared in the finally block, so
		// later tests run signed out and with no vehicle chosen.
		System.setProperty(ONLINE_AUTHENTICATED, "true");
		System.setProperty(VEHICLE_FIN, "WDD2130041A000001");
		// try-with-resources closes the backend before the finally block clears the properties, on
		// failure as well.
		try (BackendForTests backend = BackendForTests.open(folder)) {
			// The catalogue goes into its own subfolder of the same temporary folder that was
			// handed to the backend.
			SussSymptomResult result = executeSymptomVp(Files.createDirectory(folder.resolve("mappings")), true);
			// past the sign-in check it reads the vehicle's record from the backend and the ECUs from the short test, and asks the
			// backend for the updates it recommends for them, which the backend holds none of
			BackendErrorDefinition error = (BackendErrorDefinition) result.getIbError().get().getErrorDefinition();
			// Joining business case and code with a space lets one assertion check both, for
			// example "SUSS" and "LocalBackend_2".
			assertEquals("SUSS LocalBackend_2", error.getBusinessCase() + " " + error.getCode());
		} finally {
			System.clearProperty(ONLINE_AUTHENTICATED);
			System.clearProperty(VEHICLE_FIN);
		}
	}

	/** Executes the symptom VP for the complaint S123 found in the tactic's symptom tree, and waits for its result. */
	private static SussSymptomResult executeSymptomVp(Path mappings, boolean shortTestRun) throws Exception {
		// A single semicolon-separated catalogue line whose first field is the complaint's
		// identifier S123.
		Files.writeString(mappings.resolve("ThesText.csv"), "S123;S123;;60001\n");
		// setProperty returns the value the property had before, which is kept so the finally
		// block can restore it.
		String given = System.setProperty(MAPPINGS_PATH, mappings.toString());
		try {
			ModelLoader tree = new ModelLoader();
			// The session is installed in Base before the tactic is created from the same tree.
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
			// The symptom tree and the short test are added to the tactic's owner so they sit in
			// the tactic's own tree.
			tactic.getOwner().add(symptomTree);
			ShortTestTool shortTest = new ShortTestTool();
			shortTest.setIdentifier("ShortTest");
			tactic.getOwner().add(shortTest);
			// Only with shortTestRun does the short test get a result: status AVAILABLE, the
			// current time and an empty ECU list.
			if (shortTestRun) {
				shortTest.setShortTestToolResult(new ShortTestToolResult(ShortTestToolResult.Status.AVAILABLE, System.currentTimeMillis(), List.of()));
			}
			tactic.setIbRetrieveSymptom(complaint);
			tactic.setShortTestTool(shortTest);
			// The use case is passed as the enum constant's ordinal, not as the constant.
			tactic.setUsecase(SymptomVpTactic.Usecase.EXECUTE_SYMPTOMVP.ordinal());

			// The tactic ends with the default result while the VP goes on working, which is why
			// the VP's state is polled afterwards.
			assertSame(DefaultResultType.defaultResultType, run(tree, tactic).getTacticResultType());
			SymptomVp symptomVp = tactic.getSymptomVpFromConfiguration();
			// Up to 100 waits of 100 ms, about ten seconds in all; if RESULT_AVAILABLE never
			// comes, the loop still ends and getResult is read in whatever state the VP is in.
			for (int i = 0; i < 100 && symptomVp.getState() != SymptomVpState.RESULT_AVAILABLE; i++) {
				Thread.sleep(100);
			}
			return symptomVp.getResult();
		} finally {
			// A property that was unset before is cleared rather than set to null, which
			// setProperty would reject.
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
		// Two reads return the same instance, so the VP is kept in the configuration and not built
		// anew on each read.
		assertSame(kept, tactic.getSymptomVpFromConfiguration());
		tactic.setUsecase(SymptomVpTactic.Usecase.CLEAR_SYMPTOMVP_RESULT.ordinal());

		assertSame(DefaultResultType.defaultResultType, run(tree, tactic).getTacticResultType());
		// After the clear use case the next read yields a different VP than the one kept before.
		assertNotSame(kept, tactic.getSymptomVpFromConfiguration());
	}

	/**
	 * Waits at most ten seconds for the tactic; a timeout throws and fails the calling test.
	 */
	private static TacticResult run(ModelLoader tree, SymptomVpTactic tactic) throws Exception {
		return TacticForTests.execute(tactic, new SwingPresentation(tree.getSession()).getTacticContext()).get(10, TimeUnit.SECONDS);
	}
}
