/*
 * Runs OnlineRequestTactic end to end through TacticForTests.execute with a SwingPresentation's
 * tactic context, against a BackendForTests opened on a fresh temporary folder for each test. Each
 * test creates the tactic in a new ModelLoader tree and makes that tree's session the global Base
 * session. It fills the request folder with aggregate number, aggregate type and search category,
 * then waits at most ten seconds for the result. Success is read from string atoms of the response
 * folder, failure from the messageCode, messageSource and message atoms of the error folder.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixtatia.ib.common.errorhandling.ui.ErrorView;
import com.ixtatia.ib.india.BackendForTests;
import com.ixtatia.ib.india.TacticForTests;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.runner.ModelLoader;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.value.StringValue;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The online request job as the host runs it (the tactic's execute with the stand-in host, on the host's tree, with the
 * backend's shipped data folder): the aggregate info use case checks its request before it asks the backend; a request without
 * aggregate number ends not successful, with the backend error written into the tactic's error folder; the backend's record of
 * the aggregate number is written into the response folder. A request the backend refuses (an aggregate number it holds no
 * record of) ends not successful too, with the backend's code, source and message in the error folder; with the error message
 * mapper it is shown in the error view first, and going on there ends not successful.
 */
class OnlineRequestTacticTest {

	private BackendForTests backend;

	@BeforeEach
	void openBackend(@TempDir Path folder) throws Exception {
		// TempDir gives each test a new folder, so a record a test writes into the backend's data
		// folder is gone for the next test.
		backend = BackendForTests.open(folder);
	}

	@AfterEach
	void closeSession() {
		// Base keeps the session statically. Leaving it set would carry this test's tree into the
		// next test, so it is cleared before the backend is closed.
		Base.setSession(null);
		backend.close();
	}

	@Test
	void theBackendsRecordOfTheAggregateNumberIsWrittenIntoTheResponseFolder() throws Exception {
		OnlineRequestTactic tactic = askingForTheBattery("WDD2130041A000001-HVB-0815");
		// Base.getSession() is the session askingForTheBattery has just set, so the presentation
		// works on the tactic's own tree.
		CompletableFuture<TacticResult> end = TacticForTests.execute(tactic, new SwingPresentation(Base.getSession()).getTacticContext());

		// assertSame requires the exact OK constant instance of the tactic, not just an equal
		// result.
		assertSame(OnlineRequestTactic.OK, end.get(10, TimeUnit.SECONDS));
		// Joining the four response values with spaces lets one assertion check them all. Paths
		// such as "RepairTypes/Repair_Type_1" reach atoms inside subfolders of the response
		// folder.
		assertEquals("HVB0815-2016-001 1 moduleExchange 2025-03-14T10:15:00Z", response(tactic, "Production_Serial_Number") + " "
				+ response(tactic, "No_Of_repairs") + " " + response(tactic, "RepairTypes/Repair_Type_1") + " "
				+ response(tactic, "TimeStamp/Repair_timestamp_1"));
	}

	@Test
	void theBackendsRecordOfABatteryWithoutRepairsIsWrittenIntoTheResponseFolder() throws Exception {
		// a battery the backend holds with no repair: its repair data has a count and no repair type or timestamp
		Files.writeString(backend.getDataFolder().resolve("GetAggregateInfoResponseBO/WDD2130041A000002-HVB-0816.json"),
				"{ \"aggregates\": { \"productionSerialNumber\": \"HVB0816-2016-002\", \"reessCode\": \"REESS-213-0816\","
						+ " \"repairData\": { \"repairCount\": \"0\" } } }");
		// The record is written before the tactic runs, under GetAggregateInfoResponseBO and named
		// by the aggregate number plus ".json", so the backend finds it when it is asked for that
		// number.
		OnlineRequestTactic tactic = askingForTheBattery("WDD2130041A000002-HVB-0816");
		CompletableFuture<TacticResult> end = TacticForTests.execute(tactic, new SwingPresentation(Base.getSession()).getTacticContext());

		assertSame(OnlineRequestTactic.OK, end.get(10, TimeUnit.SECONDS));
		// Only the serial number and a repair count of "0" are checked. A record with no repair
		// type or timestamp still ends OK.
		assertEquals("HVB0816-2016-002 0", response(tactic, "Production_Serial_Number") + " " + response(tactic, "No_Of_repairs"));
	}

	@Test
	void aRequestWithoutAggregateNumberEndsNotSuccessfulWithTheErrorInTheErrorFolder() throws Exception {
		// No request value is set at all, so the use case's own check refuses the request before
		// the backend is asked.
		ModelLoader tree = new ModelLoader();
		Base.setSession(tree.getSession());
		OnlineRequestTactic tactic = (OnlineRequestTactic) tree.createTactic(OnlineRequestTactic.class);
		CompletableFuture<TacticResult> end = TacticForTests.execute(tactic, new SwingPresentation(tree.getSession()).getTacticContext());

		assertSame(OnlineRequestTactic.NOK, end.get(10, TimeUnit.SECONDS));
		// The code and source are the use case's own (IbAscc) and not the backend's, which shows
		// the request check ran first.
		assertEquals("IbAscc_0023 IbAscc InDia element missing. AggregateNumber", text(tactic, "messageCode") + " "
				+ text(tactic, "messageSource") + " " + text(tactic, "message"));
	}

	@Test
	void aRequestTheBackendRefusesEndsNotSuccessfulWithTheBackendsErrorInTheErrorFolder() throws Exception {
		ModelLoader tree = new ModelLoader();
		Base.setSession(tree.getSession());
		// These request atoms are set by findChild and a cast instead of writeString. The
		// aggregate number has no record in the backend's data folder.
		OnlineRequestTactic tactic = (OnlineRequestTactic) tree.createTactic(OnlineRequestTactic.class);
		((StringVariableAtom) tactic.getRequestFolder().findChild("AggregateNumber")).setStringValue("WDD2130041A000001-HVB-9999");
		((StringVariableAtom) tactic.getRequestFolder().findChild("Aggregatetype")).setStringValue("highVoltageBattery");
		((StringVariableAtom) tactic.getRequestFolder().findChild("Search_Category")).setStringValue("serialNumber");
		CompletableFuture<TacticResult> end = TacticForTests.execute(tactic, new SwingPresentation(tree.getSession()).getTacticContext());

		assertSame(OnlineRequestTactic.NOK, end.get(10, TimeUnit.SECONDS));
		// This time code and source come from the backend, LocalBackend_2 from LocalBackend, and
		// not from the request check.
		assertEquals("LocalBackend_2 LocalBackend", text(tactic, "messageCode") + " " + text(tactic, "messageSource"));
		assertTrue(text(tactic, "message").startsWith("The backend holds no"), text(tactic, "message"));
	}

	@Test
	void withTheErrorMessageMapperARequestTheBackendRefusesIsShownInTheErrorViewAndGoingOnEndsNotSuccessful() throws Exception {
		ModelLoader tree = new ModelLoader();
		Base.setSession(tree.getSession());
		// Search_Category is highVoltageBattery here rather than serialNumber, and the refusal
		// checked below is still the backend's.
		OnlineRequestTactic tactic = (OnlineRequestTactic) tree.createTactic(OnlineRequestTactic.class);
		// the backend holds no record of the aggregate number
		for (String[] nameAndValue : new String[][] { { "AggregateNumber", "A123456" }, { "Aggregatetype", "highVoltageBattery" },
				{ "Search_Category", "highVoltageBattery" } }) {
			IndiaAccessWithRelativePath.writeString(tactic.getRequestFolder(), nameAndValue[0], nameAndValue[1]);
		}
		// With the mapper on, the refused request first shows an ErrorView instead of ending, so
		// the future stays pending until a button there is pressed.
		tactic.setUseErrorMessageMapper(true);
		SwingPresentation presentation = new SwingPresentation(tree.getSession());
		CompletableFuture<TacticResult> end = TacticForTests.execute(tactic, presentation.getTacticContext());
		// shown waits on the presentation for an ErrorView while the tactic's future is still
		// running. The null check fails the test if no such view appeared.
		ErrorView errorView = TacticForTests.shown(presentation, end, ErrorView.class);
		assertNotNull(errorView);
		// Clicks Next on the Swing event thread and returns only after the click has been handled.
		// Next then ends the tactic with NOK, and the error folder still holds the backend's code
		// and source.
		SwingUtilities.invokeAndWait(() -> errorView.getButtonPanel().getButton(ButtonPanelElement.NEXT).doClick());

		assertSame(OnlineRequestTactic.NOK, end.get(10, TimeUnit.SECONDS));
		assertEquals("LocalBackend_2 LocalBackend", text(tactic, "messageCode") + " " + text(tactic, "messageSource"));
	}

	/** The tactic in the host's tree, its request asking for the high-voltage battery of the given serial number. */
	private static OnlineRequestTactic askingForTheBattery(String aggregateNumber) throws Exception {
		// Each call makes its own tree and sets it as the global session, so a later
		// Base.getSession() in the caller refers to this tree.
		ModelLoader tree = new ModelLoader();
		Base.setSession(tree.getSession());
		OnlineRequestTactic tactic = (OnlineRequestTactic) tree.createTactic(OnlineRequestTactic.class);
		// Aggregate type and search category are the same for every battery request. Only the
		// aggregate number varies.
		for (String[] nameAndValue : new String[][] { { "AggregateNumber", aggregateNumber }, { "Aggregatetype", "highVoltageBattery" },
				{ "Search_Category", "serialNumber" } }) {
			IndiaAccessWithRelativePath.writeString(tactic.getRequestFolder(), nameAndValue[0], nameAndValue[1]);
		}
		return tactic;
	}

	private static String response(OnlineRequestTactic tactic, String path) throws Exception {
		// findChild takes a slash path below the response folder. The cast throws
		// ClassCastException if the atom found is not a StringValue.
		return ((StringValue) tactic.getResponseFolder().findChild(path)).getStringValue();
	}

	private static String text(OnlineRequestTactic tactic, String identifier) throws Exception {
		// Reads from the error folder, where the tactic writes code, source and message when it
		// ends NOK.
		return ((StringValue) tactic.getErrorFolder().findChild(identifier)).getStringValue();
	}
}
