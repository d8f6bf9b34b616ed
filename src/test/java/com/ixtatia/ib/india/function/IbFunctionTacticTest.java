/*
 * Drives the function tactic through each of its functions the way the host would. The tactic
 * helper builds the tactic in a fresh model tree and makes that tree's session the current one. It
 * then splits the comma-separated name=value input into variables of the input folder. execute
 * starts the tactic with a Swing presentation's context and returns a future of its result. Tests
 * that expect a view wait for it through the presentation, click its button on the Swing thread,
 * and only then read the future. A backend over a temporary folder is opened before each test, and
 * after it the session is cleared and the backend closed.
 */
package com.ixtatia.ib.india.function;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.ixtatia.ib.common.errorhandling.ui.ErrorView;
import com.ixtatia.ib.domain.backend.maintenance.views.MaintenanceView;
import com.ixtatia.ib.india.BackendForTests;
import com.ixtatia.ib.india.TacticForTests;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.nrc.NrcMaskeCodeListView;
import com.ixtatia.ib.india.nrc.NrcMaskeView;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.runner.ModelLoader;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.value.BooleanVariable;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.TimeZone;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * The function job as the host runs it (the tactic's execute with the stand-in host, on the host's tree, with the backend's shipped
 * data folder): the function chosen creates its input and output variables and runs on its input; the vehicle information comes
 * from the backend's record of the VIN, and the backend's error for a VIN it holds no record of is shown in the error view, and
 * going on from there (the error stops the process) ends with fail; a function done ends with pass. The blacklist check reads the
 * blacklist from the workstation's mapping files; the NRC mask opens the code list page from its plug-in.
 */
class IbFunctionTacticTest {

	/** The workstation's system setting of the folder of its mapping files. */
	private static final String MAPPINGS_PATH = "system.india.dir.config.data";

	/**
	 * Opened fresh for each test over its own temporary folder, so a test that edits a record in
	 * its data folder changes it for that test alone.
	 */
	private BackendForTests backend;

	@BeforeEach
	void openBackend(@TempDir Path folder) throws Exception {
		backend = BackendForTests.open(folder);
	}

	@AfterEach
	void closeSession() {
		// Clears the current session so that no test inherits the tactic session of the one
		// before; the tactic helper sets a new one on each call.
		Base.setSession(null);
		backend.close();
	}

	@ParameterizedTest
	@CsvSource(delimiter = ';', value = {
			// the backend holds no record of the VIN
			"GET_VEHICLE_INFORMATION; VIN=WDD2130041A999999; error view, Fail",
			// the record's codes hold the added code and not the deleted one
			"COMPARE_EQUIPMENTCODES; vin=WDD2130041A000001, addedCodes=A1|494, deletedCodes=C3; Pass",
			// the field organisation text is checked and sent for redocumentation
			"REDOC_AO_TEXT; vin=WDD2130041A000001, aoText=Engine changed; Pass" })
	void theFunctionChosenEndsWithItsResult(IbFunctionTactic.Functions function, String input, String expected) throws Exception {
		// The run helper puts "error view, " before the result when the error view showed, so the
		// first case reads as "error view, Fail".
		assertEquals(expected, run(function, input));
	}

	@Test
	void getVehicleInformationWritesTheBackendsRecordOfTheVinIntoItsOutputFolder() throws Exception {
		// A VIN the backend holds a record of; the output values checked below are that record's
		// values.
		IbFunctionTactic tactic = tactic(IbFunctionTactic.Functions.GET_VEHICLE_INFORMATION, "VIN=WDD2130041A000001");
		CompletableFuture<TacticResult> end = execute(tactic, new SwingPresentation(Base.getSession()));

		// Waits at most 10 s, so a function that never ends fails the test with a timeout instead
		// of hanging it.
		assertEquals("Pass", end.get(10, TimeUnit.SECONDS).getTacticResultType().getIdentifier());
		// The record's equipment codes come out joined by "|" in a single string variable.
		assertEquals("A1|B2|494|M274", IndiaAccessWithRelativePath.readString(tactic.getOutputFolder(), "equipmentCodes"));
		assertEquals("213", IndiaAccessWithRelativePath.readString(tactic.getOutputFolder(), "series"));
		assertEquals(false, ((BooleanVariable) tactic.getOutputFolder().findChild("vehicleStolen")).getBooleanValue());
	}

	@Test
	void getMaintenanceShowsTheBackendsMaintenanceMessagesAndNextEndsWithPass() throws Exception {
		SwingPresentation presentation = new SwingPresentation(Base.getSession());
		CompletableFuture<TacticResult> end = execute(tactic(IbFunctionTactic.Functions.GET_MAINTENANCE, null), presentation);
		// Waits until the presentation shows a MaintenanceView while the future is still running.
		MaintenanceView messages = TacticForTests.shown(presentation, end, MaintenanceView.class);
		assertNotNull(TacticForTests.find(messages, JLabel.class, label -> String.valueOf(label.getText()).contains("Planned maintenance of the backend services.")));
		// The click runs on the Swing event thread, and invokeAndWait returns only after it has
		// been handled, so the tactic is going on past the view before its result is awaited.
		SwingUtilities.invokeAndWait(() -> messages.getButtonPanel().getButton(ButtonPanelElement.NEXT).doClick());

		assertEquals("Pass", end.get(10, TimeUnit.SECONDS).getTacticResultType().getIdentifier());
	}

	@Test
	void getMaintenanceShowsTheMaintenanceTimesInUtcOnAWorkstationInAnotherZone() throws Exception {
		// the record's message as a maintenance (not an information), which shows its start and end
		Path record = backend.getDataFolder().resolve("MaintenanceResponseBO/all.json");
		// Rewrites the type field of the record file in place; the file lies in this test's own
		// temporary data folder, so other tests still read the information type.
		Files.writeString(record, Files.readString(record).replace("\"type\": \"I\"", "\"type\": \"M\""));
		// The default zone is shared by the whole JVM, so it is kept here and put back in finally;
		// otherwise later tests would run in the changed zone.
		TimeZone given = TimeZone.getDefault();
		// A zone other than UTC makes the check mean something: the label must still show the UTC
		// time, not the local one.
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
		try {
			SwingPresentation presentation = new SwingPresentation(Base.getSession());
			CompletableFuture<TacticResult> end = execute(tactic(IbFunctionTactic.Functions.GET_MAINTENANCE, null), presentation);
			MaintenanceView messages = TacticForTests.shown(presentation, end, MaintenanceView.class);
			// the record's maintenance starts at 2026-12-20T22:00:00Z
			assertNotNull(TacticForTests.find(messages, JLabel.class, label -> String.valueOf(label.getText()).contains("2026-12-20 22:00")));
			SwingUtilities.invokeAndWait(() -> messages.getButtonPanel().getButton(ButtonPanelElement.NEXT).doClick());
			// Waits only so that the tactic ends before the zone is put back; the result is not
			// checked.
			end.get(10, TimeUnit.SECONDS);
		} finally {
			TimeZone.setDefault(given);
		}
	}

	@Test
	void checkBlacklistCodesPassesOnlyCodesNotOnTheWorkstationsBlacklist(@TempDir Path mappings) throws Exception {
		Files.createDirectories(mappings.resolve("initialstartup"));
		// The blacklist holds Z9 and A1: the first run adds and deletes neither of them, while the
		// second deletes A1.
		Files.writeString(mappings.resolve("initialstartup/CodeInputBlackList.properties"), "blacklist.codes=Z9,A1\n");
		// setProperty returns the value held before, or null if there was none, and finally uses
		// it to restore the setting.
		String given = System.setProperty(MAPPINGS_PATH, mappings.toString());
		try {
			// Pass, because B2, C3 and D4 are all absent from the blacklist.
			assertEquals("Pass", run(IbFunctionTactic.Functions.CHECK_BLACKLIST_CODES, "addedCodes=B2|C3, deletedCodes=D4"));
			// stopping at the error steps the user back to the step before; this first step has none, so the tactic ends with the
			// host's step back
			assertEquals("error view, StepbackException", run(IbFunctionTactic.Functions.CHECK_BLACKLIST_CODES, "addedCodes=B2, deletedCodes=A1"));
		} finally {
			// A null earlier value means the property was unset, and setProperty does not take
			// null, so it is cleared instead.
			if (given == null) {
				System.clearProperty(MAPPINGS_PATH);
			} else {
				System.setProperty(MAPPINGS_PATH, given);
			}
		}
	}

	@Test
	void nrcMaskeInputShowsTheCodeListPageAndWritesTheCodesTheUserGoesOnWith() throws Exception {
		IbFunctionTactic tactic = tactic(IbFunctionTactic.Functions.NRC_MASKE_INPUT,
				"vin=WDD2130041A000001, Vorbelegung PlusCodes=A1|B2, Vorbelegung MinusCodes=C3, VeDoc Codes=D4");
		SwingPresentation presentation = new SwingPresentation(Base.getSession());
		CompletableFuture<TacticResult> end = execute(tactic, presentation);
		NrcMaskeView mask = TacticForTests.shown(presentation, end, NrcMaskeView.class);
		// the question mark opens the plug-in's code list page in the code list view
		SwingUtilities.invokeAndWait(
				() -> TacticForTests.find(mask, JButton.class, button -> "NrcMaskeButtonQuestionmark".equals(button.getName())).doClick());
		NrcMaskeCodeListView codeList = TacticForTests.shown(presentation, end, NrcMaskeCodeListView.class);
		// The predicate accepts any editor pane, so the code list view is expected to hold only
		// the page.
		JEditorPane page = TacticForTests.find(codeList, JEditorPane.class, any -> true);
		// The page's title can appear after the view is shown, so this polls up to 50 times, 100
		// ms apart (5 s in all), and stops as soon as a title is set.
		for (int i = 0; i < 50 && page.getDocument().getProperty(Document.TitleProperty) == null; i++) {
			Thread.sleep(100);
		}
		assertEquals("Codeliste", page.getDocument().getProperty(Document.TitleProperty));
		// Back returns to the mask, whose Next then ends the function.
		SwingUtilities.invokeAndWait(() -> codeList.getButtonPanel().getButton(ButtonPanelElement.BACK).doClick());
		SwingUtilities.invokeAndWait(() -> mask.getButtonPanel().getButton(ButtonPanelElement.NEXT).doClick());
		assertEquals("Pass", end.get(5, TimeUnit.SECONDS).getTacticResultType().getIdentifier());
		// The codes written out are those the mask was filled with, because the user changed none
		// of them.
		assertEquals("A1|B2", IndiaAccessWithRelativePath.readString(tactic.getOutputFolder(), "addedCodes"));
		assertEquals("C3", IndiaAccessWithRelativePath.readString(tactic.getOutputFolder(), "deletedCodes"));
	}

	/**
	 * Every call builds a new tree and makes its session the current one, so the session that Base
	 * and the presentations see belongs to the latest tactic.
	 */
	private static IbFunctionTactic tactic(IbFunctionTactic.Functions function, String input) throws Exception {
		ModelLoader tree = new ModelLoader();
		Base.setSession(tree.getSession());
		IbFunctionTactic tactic = (IbFunctionTactic) tree.createTactic(IbFunctionTactic.class);
		// The function is set by the enum constant's ordinal.
		tactic.setFunction(function.ordinal());
		// A null input writes nothing. Otherwise "a=1, b=2" is split at ", " into "a=1" and "b=2",
		// and each part at "=" into a name and a value. Only the first two parts are kept, so a
		// value holding "=" is cut short, and a part without "=" throws.
		for (String variable : input == null ? new String[0] : input.split(", ")) {
			String[] nameAndValue = variable.split("=");
			IndiaAccessWithRelativePath.writeString(tactic.getInputFolder(), nameAndValue[0], nameAndValue[1]);
		}
		return tactic;
	}

	private static CompletableFuture<TacticResult> execute(IbFunctionTactic tactic, SwingPresentation presentation) throws Exception {
		// Executes the tactic with the presentation's context; the future completes with the
		// result, or with the exception that ended the tactic.
		return TacticForTests.execute(tactic, presentation.getTacticContext());
	}

	/** The view of the type the function shows, or null if it shows none before it ends (or within 5 s). */
	private static String run(IbFunctionTactic.Functions function, String input) throws Exception {
		IbFunctionTactic tactic = tactic(function, input);
		SwingPresentation presentation = new SwingPresentation(Base.getSession());
		CompletableFuture<TacticResult> end = execute(tactic, presentation);
		// Null when no error view shows, as the comment on this method gives.
		ErrorView view = TacticForTests.shown(presentation, end, ErrorView.class);
		// Stays empty when no error view was shown, so the return is then the bare result.
		String shown = "";
		if (view != null) {
			ErrorView errorView = view;
			// Next on the error view goes on past the error, and the tactic then ends.
			SwingUtilities.invokeAndWait(() -> errorView.getButtonPanel().getButton(ButtonPanelElement.NEXT).doClick());
			shown = "error view, ";
		}
		try {
			// A tactic that ends by throwing completes the future with an ExecutionException, and
			// the cause's simple name is returned, for example StepbackException. A tactic still
			// running after 5 s gives "no result".
			return shown + end.get(5, TimeUnit.SECONDS).getTacticResultType().getIdentifier();
		} catch (ExecutionException e) {
			return shown + e.getCause().getClass().getSimpleName();
		} catch (TimeoutException e) {
			return shown + "no result";
		}
	}
}
