/*
 * Reads the VIN and three '|'-separated code lists from the input folder, shows the NRC mask
 * prefilled with them, and writes the plus and minus codes the user enters into the output folder.
 * process stores the presenter in a field, and doNext later reads the entered codes from it, so
 * doNext depends on an earlier process call. A read error is reported once to the outer listener
 * and stops the run before the mask is shown. doNext ends the run with success, and doBack ends it
 * with an abort that carries a StepbackException.
 */
package com.ixtatia.ib.india.function.functions;

import com.ixtatia.ib.common.abortutil.IbAbortCauseAbort;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.util.FunctionListener;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.ixtatia.ib.india.nrc.INrcMaskePresenter;
import com.ixtatia.ib.india.nrc.NrcMaskeUiContext;
import com.ixtatia.ib.india.nrc.NrcMaskeUiContextBuilder;
import com.google.common.base.Joiner;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.exception.StepbackException;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

/**
 * Zeigt die NRC-Maske an und schreibt die eingegebenen Plus- und Minus-Codes
 * in den Ausgangscontainer.
 */
public class NrcMaskeInputRunner {

	/** Logger für diese Klasse. */
	private static final IBProtocol logger = IBProtocol.getLogger(NrcMaskeInputRunner.class);

	private final SimpleInternalFolder inputFolder;

	private final SimpleInternalFolder outputFolder;

	/** IBGui. */
	private final IViewManager viewManager;

	private final FunctionListener<Void, Exception> outerListener;

	private String vin;

	/**
	 * Prefilled lists produced by vorbelegungStringToList and replaced on every process call.
	 */
	private List<String> vorbelegungPlusCodes;
	private List<String> vorbelegungMinusCodes;
	private List<String> vedocCodes;
	/**
	 * Set by process before the mask is shown, and read by doNext to get the entered codes.
	 */
	private INrcMaskePresenter presenter;
	/**
	 * Set by the first failed read in reportInputError and cleared at the start of each process
	 * call.
	 */
	private boolean inputFailed;

	public NrcMaskeInputRunner(final SimpleInternalFolder inputFolder, final SimpleInternalFolder outputFolder,
			final IViewManager viewManager, final FunctionListener<Void, Exception> outerListener) {
		this.inputFolder = inputFolder;
		this.outputFolder = outputFolder;
		this.viewManager = viewManager;
		this.outerListener = outerListener;
	}

	/**
	 * Startet das Process der Nrc Masken.
	 */
	public void process() {
		// Each input is read on its own. The first failed read reports an error to the outer listener,
		// and the mask is then not shown.
		inputFailed = false;
		// All four reads run even after a failure, but reportInputError passes only the first
		// exception on.
		vin = getVin();
		vorbelegungPlusCodes = getVorbelegtePlusCodes();
		vorbelegungMinusCodes = getVorbelegteMinusCodes();
		vedocCodes = getVedocCodes();
		// After a failed read the listener has already received the error, so returning here keeps
		// it from getting a second outcome.
		if (inputFailed) {
			return;
		}
		try {
			URL codeListPath = getCodeListUrl();
			NrcMaskeResultListener nrcMaskeResultListener = new NrcMaskeResultListener();
			final NrcMaskeUiContext uiContext = new NrcMaskeUiContextBuilder(viewManager, vorbelegungPlusCodes, vorbelegungMinusCodes, vedocCodes, vin, codeListPath, nrcMaskeResultListener).build();

			presenter = ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class).getGuiBlService().createNrcMaskePresenter(uiContext);
			presenter.showNrcMaske(uiContext.getViewDataModel());
		} catch (MalformedURLException | RuntimeException e) {
			outerListener.functionError(e);
		}
	}

	/**
	 * Called back from the mask; both methods hand their work to ThreadUtil.ensureOnWorkerThread
	 * before they touch the folder or the listener.
	 */
	public class NrcMaskeResultListener {

		public void doNext() {
			ThreadUtil.ensureOnWorkerThread(() -> {

				// Plus codes go to addedCodes and minus codes to deletedCodes; a missing entry is
				// only logged, and success is still reported.
				fillPlusCodes(presenter.getPlusCodes());
				fillMinusCodes(presenter.getMinusCodes());

				outerListener.functionSuccessful(null);
			});
		}

		public void doBack() {
			ThreadUtil.ensureOnWorkerThread(() -> {
				// Going back is reported as an abort, not as an error.
				outerListener.functionAborted(new IbAbortCauseAbort(new StepbackException()));
			});
		}
	}

	private void fillMinusCodes(final List<String> list) {
		fillCodes(list, "deletedCodes");
	}

	private void fillPlusCodes(final List<String> list) {
		fillCodes(list, "addedCodes");
	}

	/**
	 * The second parameter names the entry in the output folder. Example: the list [X1, Y2] is
	 * stored as "X1|Y2".
	 */
	private void fillCodes(final List<String> list, final String deletedcodes) {
		StringVariableAtom equipmentCodes;
		try {
			equipmentCodes = IndiaAccessWithRelativePath.getEnabledAtom(outputFolder, deletedcodes, StringVariableAtom.class);
			equipmentCodes.setStringValue(Joiner.on('|').join(list));
		} catch (IndiaAccessException e) {
			logger.error("StringVariable: " + deletedcodes + " is not available in response folder of IbFunctionTactic.", e);
		}

	}

	/** Liest PlusCodes String aus dem Eingangscontainer: Vorbelegung PlusCodes. */
	private List<String> getVorbelegtePlusCodes() {
		// The default is kept only when the read fails, and in that case process returns before
		// the list is used.
		String tPlus = "";

		try {
			tPlus = getIndiaStringValue(inputFolder, "Vorbelegung PlusCodes");
		} catch (IndiaAccessException e) {
			reportInputError(e);
		}

		return vorbelegungStringToList(tPlus);
	}

	/** Liest MinusCodes String aus dem Eingangscontainer: Vorbelegung MinusCodes. */
	private List<String> getVorbelegteMinusCodes() {
		String tMinus = "";

		try {
			tMinus = getIndiaStringValue(inputFolder, "Vorbelegung MinusCodes");
		} catch (IndiaAccessException e) {
			reportInputError(e);
		}

		return vorbelegungStringToList(tMinus);
	}

	/**
	 * URL der fest hinterlegten CodeList-Seite.
	 */
	private URL getCodeListUrl() throws MalformedURLException {
		// A fixed resource URL; the constructor throws MalformedURLException if no handler for the
		// protocol is installed, and process then reports that as an error.
		return new URL("platform:/plugin/com.ixtatia.fusoko.initialStartup.ui/res/CodeList.html");
	}

	/**
	 * Zerlegt einen mit '|' separierten String mit den Vorbelegungen für die +/-
	 * Codes in eine Liste.
	 */
	private List<String> vorbelegungStringToList(final String tMinus) {
		// split takes a regular expression, so the pipe is escaped. Example: "A|B|C" gives [A, B,
		// C]. Arrays.asList returns a fixed-size list, so entries cannot be added or removed.
		return Arrays.asList(tMinus.split("\\|"));
	}

	/** Liest VIN aus dem Eingangscontainer: vin. */
	public String getVin() {
		String tVin = "";

		try {
			tVin = getIndiaStringValue(inputFolder, "vin");
		} catch (IndiaAccessException e) {
			reportInputError(e);
		}

		return tVin;
	}

	/** Liest VeDoc String aus dem Eingangscontainer: VeDoc Codes. */
	private List<String> getVedocCodes() {
		String tVedocCodes = "";

		try {
			tVedocCodes = getIndiaStringValue(inputFolder, "VeDoc Codes");
		} catch (IndiaAccessException e) {
			reportInputError(e);
		}

		return vorbelegungStringToList(tVedocCodes);
	}

	/** Meldet nur den ersten Lesefehler an den äußeren Listener. */
	private void reportInputError(final IndiaAccessException e) {
		// Later failures in the same run are dropped, so the listener receives exactly one error.
		if (!inputFailed) {
			inputFailed = true;
			outerListener.functionError(e);
		}
	}

	/** Holt den String-Wert über einen definierten Pfad. */
	private String getIndiaStringValue(final SimpleInternalFolder inputFolder, final String request) throws IndiaAccessException {
		// A missing or unreadable entry raises IndiaAccessException, which each getter catches and
		// passes to reportInputError.
		return IndiaAccessWithRelativePath.readString(inputFolder, request);
	}

}
