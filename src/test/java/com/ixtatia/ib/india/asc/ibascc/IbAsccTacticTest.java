/*
 * Runs IbAsccTactic against a BackendForTests on a new temporary folder, with a fresh tree and
 * presentation for each test. The helpers create every tactic with the error message mapper off
 * unless a test turns it on. A test chooses one use case by enum ordinal (DBL, ASCC or FBS4),
 * fills the request folder by relative paths, starts the tactic through the shared presentation's
 * context and waits at most ten seconds. Results are compared by instance with the OK and NOK
 * constants. Outputs are read from the response folder and errors from the error folder's code,
 * source and message.
 */
package com.ixtatia.ib.india.asc.ibascc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixtatia.ascc.client.IServiceJobManager;
import com.ixtatia.ascc.enumerations.EJobState;
import com.ixtatia.ascc.impl.Ascc;

import com.ixtatia.ib.common.errorhandling.ui.ErrorView;
import com.ixtatia.ib.india.BackendForTests;
import com.ixtatia.ib.india.TacticForTests;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.asc.ibascc.usecases.ascc.TacticUseCases;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.runner.ModelLoader;
import com.teradyne.ds.gradex.runner.TacticRunner;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.value.BooleanVariable;
import com.teradyne.ds.gradex.value.StringValue;
import com.teradyne.ds.gradex.value.Value;

import java.nio.file.Path;
import java.util.Date;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The IbAscc job as the host runs it (the tactic's execute with the stand-in host, or the runner with the request given on its
 * command line, with the backend's shipped data folder): the selected use case goes to the backend through the ASCC client. A DBL
 * request with vehicle number and serial number stores it; one without vehicle number is refused before it is sent; the radio
 * code comes from the backend's record of the vehicle, the server time from the backend's clock; a redocumentation kept in the
 * cache waits as a service job, also for a later run of the client, until the service job manager use case starts all jobs; an
 * FBS4 use case online gets its data from the backend's record of the vehicle. A refused request ends, without error
 * message mapper, not successful with the error in its error folder; with it the error is shown in the error view and the user's
 * choice ends the tactic.
 */
class IbAsccTacticTest {

	/**
	 * A vehicle with no record in the backend's data folder. Requests that need a record for it
	 * are refused, while its redocumentation is still cached as a job.
	 */
	private static final String VIN = "WDD2050001A000001";
	/** The vehicle the backend's shipped data folder holds. */
	private static final String VIN_WITH_RECORD = "WDD2130041A000001";

	/**
	 * Set anew in openSession. Every tactic of a test is made in this tree, so all of them share
	 * the session the presentation shows.
	 */
	private ModelLoader tree;
	private SwingPresentation presentation;
	private BackendForTests backend;

	@BeforeEach
	void openSession(@TempDir Path folder) throws Exception {
		backend = BackendForTests.open(folder);
		tree = new ModelLoader();
		Base.setSession(tree.getSession());
		presentation = new SwingPresentation(tree.getSession());
	}

	@AfterEach
	void closeSession() {
		Base.setSession(null);
		backend.close();
	}

	@Test
	void aDblUseCaseWithoutRequestDataEndsNotSuccessfulWithTheErrorInTheErrorFolder() throws Exception {
		IbAsccTactic tactic = tactic();
		// The use case is chosen by the enum's ordinal. With an empty request folder, the VIN
		// check refuses the request before anything is sent.
		tactic.setDBLUseCase(DblUseCases.SET_CACHE_SERIENNUMMER.ordinal());

		assertSame(IbAsccTactic.NOK, start(tactic).get(10, TimeUnit.SECONDS));
		assertEquals("IbAscc_0003 IbAscc Parameter not set! VIN", error(tactic));
	}

	/**
	 * TacticRunner.run takes the tactic class name and name=value arguments, with request
	 * variables given as paths below the request folder. It returns the result, which is compared
	 * by instance with OK.
	 */
	@Test
	void runWithItsRequestOnTheCommandLineTheDblUseCaseStoresTheSerialNumber() throws Exception {
		// the request's variables come before the use case that makes them: the runner sets them after the properties
		assertSame(IbAsccTactic.OK, TacticRunner.run(IbAsccTactic.class.getName(), "Request/fin=" + VIN, "Request/diogenesName=EZS213",
				"Request/serienNr=SN42", "DBLUseCase=setCacheSeriennummer", "UseErrorMessageMapper=false"));
	}

	@Test
	void aRadioCodeRedocumentationStoredInCacheIsSentWhenTheServiceJobManagerStartsAllJobs() throws Exception {
		// sends what earlier runs left waiting, as the client is one for the whole workstation
		startAllServiceJobs();
		// The call just before empties the jobs earlier runs left waiting, so the count at the end
		// covers only this redocumentation.
		IbAsccTactic redocumentation = tactic();
		redocumentation.setASCCUseCase(TacticUseCases.REDOC_RADIO_CODE.ordinal());
		// The ASCC request uses identifiers with spaces, such as "Diogenes Name" and "Serial
		// Number", exactly as they stand.
		for (String[] nameAndValue : new String[][] { { "Vin", VIN }, { "Diogenes Name", "HU7" }, { "pin", "1234" }, { "Serial Number", "SN1" } }) {
			IndiaAccessWithRelativePath.writeString(redocumentation.getRequestFolder(), nameAndValue[0], nameAndValue[1]);
		}

		// The tactic ends OK although nothing has been sent yet, because the job is kept pending
		// in the cache.
		assertSame(IbAsccTactic.OK, start(redocumentation).get(10, TimeUnit.SECONDS));
		// a later run's client finds the job waiting in the client's cache folder
		IServiceJobManager laterRun = new Ascc().getOnline().getServiceJobManager();
		// A new Ascc client looks the job up by vehicle number. PENDING shows the job outlived the
		// client the tactic used.
		assertSame(EJobState.PENDING, laterRun.getJobInfo(laterRun.searchByIn(VIN)).getState());
		// Exactly one job is started, namely the redocumentation cached above.
		assertEquals(1, startAllServiceJobs());
	}

	@Test
	void getRadioCodeAndGetServertimeWriteTheBackendsAnswerIntoTheResponseFolder() throws Exception {
		IbAsccTactic radioCode = tactic();
		radioCode.setASCCUseCase(TacticUseCases.GET_RADIO_CODE.ordinal());
		for (String[] nameAndValue : new String[][] { { "Vin", VIN_WITH_RECORD }, { "Diogenes Name", "HU7" }, { "Serial Number", "SN1" } }) {
			IndiaAccessWithRelativePath.writeString(radioCode.getRequestFolder(), nameAndValue[0], nameAndValue[1]);
		}
		IbAsccTactic servertime = tactic();
		servertime.setASCCUseCase(TacticUseCases.GET_SERVERTIME.ordinal());
		// Dividing by 1000 and multiplying back drops the milliseconds, for example 12345 becomes
		// 12000. So a server time with whole-second precision still counts as not earlier than the
		// start.
		long before = System.currentTimeMillis() / 1000 * 1000;

		assertSame(IbAsccTactic.OK, start(radioCode).get(10, TimeUnit.SECONDS));
		assertSame(IbAsccTactic.OK, start(servertime).get(10, TimeUnit.SECONDS));
		// The radio code "4711" comes from the backend's record of VIN_WITH_RECORD.
		assertEquals("4711", IndiaAccessWithRelativePath.readString(radioCode.getResponseFolder(), "pin"));
		// The servertime atom holds a java.util.Date, and it is compared in epoch milliseconds.
		long time = ((Date) ((Value) servertime.getResponseFolder().findChild("servertime")).getValue()).getTime();
		// The upper bound is read after both runs have ended, so any time the backend's clock gave
		// during the runs fits.
		assertTrue(time >= before && time <= System.currentTimeMillis(), "server time " + time + " not after " + before);
	}

	@Test
	void anFbs4UseCaseOnlineEndsOkWithTheDataOfTheBackendsRecordOfTheVehicleInTheResponseFolder() throws Exception {
		IbAsccTactic tactic = tactic();
		tactic.setFbs4UseCase(Fbs4UseCases.FBS4_1.ordinal());
		// The FBS4 request identifiers differ from the ASCC ones: FIN, SnrKey, ASnrKey and Kid.
		for (String[] nameAndValue : new String[][] { { "FIN", VIN_WITH_RECORD }, { "SnrKey", "KEY0815" }, { "ASnrKey", "AKEY0815" }, { "Kid", "01" } }) {
			IndiaAccessWithRelativePath.writeString(tactic.getRequestFolder(), nameAndValue[0], nameAndValue[1]);
		}

		assertSame(IbAsccTactic.OK, start(tactic).get(10, TimeUnit.SECONDS));
		// EDATA is compared as an exact string from the backend's record.
		assertEquals("0A1B2C3D4E5F60718293A4B5C6D7E8F9", IndiaAccessWithRelativePath.readString(tactic.getResponseFolder(), "EDATA"));
	}

	@Test
	void withTheErrorMessageMapperTheErrorIsShownInTheErrorViewAndGoingOnEndsNotSuccessful() throws Exception {
		IbAsccTactic tactic = tactic();
		// the backend holds no record of the vehicle
		tactic.setASCCUseCase(TacticUseCases.GET_RADIO_CODE.ordinal());
		// This is the same request as in the radio code test, but with VIN, which has no record,
		// so the backend refuses it.
		for (String[] nameAndValue : new String[][] { { "Vin", VIN }, { "Diogenes Name", "HU7" }, { "Serial Number", "SN1" } }) {
			IndiaAccessWithRelativePath.writeString(tactic.getRequestFolder(), nameAndValue[0], nameAndValue[1]);
		}
		// With the mapper on, the future stays pending until Next is pressed on the error view.
		tactic.setUseErrorMessageMapper(true);
		CompletableFuture<TacticResult> end = start(tactic);
		nextOnTheErrorViewOfTheBackendsError(end);

		assertSame(IbAsccTactic.NOK, end.get(10, TimeUnit.SECONDS));
	}

	@Test
	void anFbs4UseCaseWithTheErrorMessageMapperShowsTheErrorViewAndGoingOnEndsNotSuccessful() throws Exception {
		IbAsccTactic tactic = tactic();
		// the backend holds no FBS4 record of the vehicle
		tactic.setFbs4UseCase(Fbs4UseCases.FBS4_1.ordinal());
		// The vehicle number differs from VIN_WITH_RECORD, so the backend has no FBS4 record to
		// answer with.
		for (String[] nameAndValue : new String[][] { { "FIN", "WDD2130041A000002" }, { "SnrKey", "KEY0815" }, { "ASnrKey", "AKEY0815" }, { "Kid", "01" } }) {
			IndiaAccessWithRelativePath.writeString(tactic.getRequestFolder(), nameAndValue[0], nameAndValue[1]);
		}
		tactic.setUseErrorMessageMapper(true);
		CompletableFuture<TacticResult> end = start(tactic);
		nextOnTheErrorViewOfTheBackendsError(end);

		assertSame(IbAsccTactic.NOK, end.get(10, TimeUnit.SECONDS));
		// The error folder is filled even with the mapper on. The message names the response type
		// and the vehicle number.
		assertEquals("LocalBackend_2 LocalBackend The backend holds no FBS4EDATAResponseBO for WDD2130041A000002.", error(tactic));
	}

	/** Waits for the error view with the backend's error LocalBackend_2 and chooses Next there. */
	private void nextOnTheErrorViewOfTheBackendsError(CompletableFuture<TacticResult> end) throws Exception {
		// All tactics of a test share one presentation, so shown finds the view of the tactic just
		// started.
		ErrorView errorView = TacticForTests.shown(presentation, end, ErrorView.class);
		assertNotNull(errorView);
		// The code is looked for as the exact text of an HTML label, so a view showing any other
		// error code fails the test.
		assertNotNull(TacticForTests.find(errorView, JLabel.class, label -> "<html>(Code: LocalBackend_2)</html>".equals(label.getText())));
		// Next is clicked on the Swing event thread. The caller then expects NOK.
		SwingUtilities.invokeAndWait(() -> errorView.getButtonPanel().getButton(ButtonPanelElement.NEXT).doClick());
	}

	/** Runs the service job manager use case with "Start all service jobs" and gives the number of jobs it wrote. */
	private int startAllServiceJobs() throws Exception {
		// Made with the mapper off like every tactic here, so a refusal would end NOK at once and
		// fail the assertion below.
		IbAsccTactic manager = tactic();
		manager.setASCCUseCase(TacticUseCases.SERVICE_JOB_MANAGER.ordinal());
		((BooleanVariable) manager.getRequestFolder().findChild("Aktionen/Start all service jobs")).setBooleanValue(true);
		assertSame(IbAsccTactic.OK, start(manager).get(10, TimeUnit.SECONDS));
		// "# Jobs" is read as an integer from the response folder and is the number of jobs the
		// manager reports.
		return IndiaAccessWithRelativePath.readInteger(manager.getResponseFolder(), "# Jobs");
	}

	private IbAsccTactic tactic() throws Exception {
		IbAsccTactic tactic = (IbAsccTactic) tree.createTactic(IbAsccTactic.class);
		// The mapper is off by default, so a refused request ends at once with NOK instead of
		// waiting on an error view no test presses.
		tactic.setUseErrorMessageMapper(false);
		return tactic;
	}

	private CompletableFuture<TacticResult> start(IbAsccTactic tactic) throws Exception {
		// Uses the presentation made in openSession, which runs on the same tree as the tactic.
		return TacticForTests.execute(tactic, presentation.getTacticContext());
	}

	/** Code, source and message of the error folder. */
	private static String error(IbAsccTactic tactic) throws Exception {
		// Joins code, source and message with single spaces, so one string comparison checks all
		// three.
		return text(tactic, "messageCode") + " " + text(tactic, "messageSource") + " " + text(tactic, "message");
	}

	private static String text(IbAsccTactic tactic, String identifier) throws Exception {
		return ((StringValue) tactic.getErrorFolder().findChild(identifier)).getStringValue();
	}
}
