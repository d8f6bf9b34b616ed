/*
 * Helpers that run the central tool tactic through TacticRunner and act on its Swing views as a
 * user would. runCentralTool starts a run on a pooled thread and brackets it with awaitRunEnd, so
 * each run begins after the previous run's worker-queue work and named threads are gone. The await
 * methods poll the active IbSession's view manager every 100 ms until the wanted view is active or
 * the run's future completes. The go, take and unlock helpers then fill fields and click buttons
 * on the event thread. Reflection replaces a loader's file chooser, and the system-property and
 * MCD-memory helpers let tests set up a run and check it.
 */
package com.ixtatia.ib.india.car;

import static org.junit.jupiter.api.Assertions.fail;

import com.ixtatia.ib.common.gui.components.panels.SupportfileLoadAction;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.IbSessionHandler;
import com.ixtatia.ib.common.session.data.ProcessModel;
import com.ixtatia.ib.common.support.fileexchange.SupportfileFileChooserUtil;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.TacticForTests;
import com.ixtatia.ib.india.gui.viewmanager.IndiaPresentationView;
import com.ixtatia.ib.main.onlineoffline.modul.OnlineOfflineMainViewMC;
import com.ixtatia.ib.updatecalculation.vp.gui.fallback.VpFallbackView;
import com.ixtatia.ib.updatecalculation.vp.gui.fallback.VpSupportFileLoader;
import com.ixtatia.ib.updatecalculation.vp.gui.flashreason.FlashReasonView;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.VpResultView;
import com.ixtatia.ib.updatecalculation.vp.modules.VpFallbackContext;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.teradyne.ds.gradex.asam3d.Asam3dServer;
import com.teradyne.ds.gradex.runner.TacticRunner;

import asam.d.standin.McdProjectImpl;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HexFormat;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;
import javax.swing.text.JTextComponent;

/**
 * The central tool run as the host runs it, for its tests: its end, the views it shows and what a user does there.
 */
final class CentralToolForTests {

	/** The names of the threads on which a run goes on after its tactic result: its runners (main, VP, copy module, flash, coding ...)
	 * and the threads they start. */
	private static final Predicate<String> RUN_THREAD = name -> name.contains("Runner_") || name.startsWith("ScreenshotSaverThread")
			|| name.equals("Decrypt and do VP") || name.equals("Save encrypted finlog Thread");

	/**
	 * Holds only static helpers, so the private constructor keeps it from being instantiated.
	 */
	private CentralToolForTests() {
	}

	/** Runs the tactic once the previous run has ended; its result counts once the run has ended too (see awaitRunEnd). */
	static CompletableFuture<Object> runCentralTool() {
		// supplyAsync runs on the common ForkJoinPool, so the calling test thread stays free to
		// await views and click while the tactic blocks on user input.
		return CompletableFuture.supplyAsync(() -> {
			try {
				// Waiting first keeps a previous run's remaining threads from overlapping this
				// run.
				awaitRunEnd();
				Object result = TacticRunner.run(IbCentralTool.class.getName());
				// Waiting again means the future completes only once the run's threads are gone.
				// Checks on logs or ECU memory made after get therefore see finished work.
				awaitRunEnd();
				return result;
			} catch (Exception e) {
				// Checked exceptions are wrapped so the future completes exceptionally, and get
				// then reports the failure as an ExecutionException.
				throw new CompletionException(e);
			}
		});
	}

	/** Waits (a minute at most) until a run's work is done: its exit work on the worker queue (the protocol's reset) and the threads
	 * of the run (its main runner closing the session's logs, ...), until none is left, since the worker queue may start such a thread
	 * and the reverse. */
	private static void awaitRunEnd() throws Exception {
		// One deadline of 60 seconds is shared by every loop pass and every join, so the whole
		// wait stays near a minute however many threads are found.
		long deadline = System.currentTimeMillis() + 60_000;
		boolean running = true;
		while (running && System.currentTimeMillis() < deadline) {
			// Blocks until an empty task has run on the worker thread. It is repeated on each pass
			// because a joined thread may have put more work there.
			ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(() -> null);
			running = false;
			for (Thread thread : Thread.getAllStackTraces().keySet()) {
				// The current thread is skipped because joining itself would never return. Only
				// live threads whose names match RUN_THREAD count.
				if (thread != Thread.currentThread() && thread.isAlive() && RUN_THREAD.test(thread.getName())) {
					// Joins for the time left, but at least 1 ms, since join(0) would wait forever
					// once the deadline has passed.
					thread.join(Math.max(1, deadline - System.currentTimeMillis()));
					// Any match forces another pass, because the worker-queue step above may start
					// new run threads. The loop ends when a pass finds none or the deadline
					// passes.
					running = true;
				}
			}
		}
	}

	/** Waits until the session's view manager shows a view of the given type, while the tactic runs. */
	static <V> V awaitView(final CompletableFuture<Object> end, final Class<V> type) throws InterruptedException {
		// Polls only while the run goes on. Once the future is done, no view will come and the
		// helper fails the test.
		while (!end.isDone()) {
			Thread.sleep(100);
			Optional<IbSession> session = IbSessionHandler.getOptionalSessionInstance();
			// Early in a run the session or its view manager may not exist yet, so both are
			// checked before the active view is read.
			if (session.isPresent() && session.get().getViewManager() != null
					&& type.isInstance(session.get().getViewManager().getActiveView())) {
				return type.cast(session.get().getViewManager().getActiveView());
			}
		}
		// fail throws, so this return only satisfies the generic return type.
		return fail("the central tool showed no " + type.getSimpleName());
	}

	/** Waits until the session's view manager shows a view of the given type other than the one shown before, while the tactic runs. */
	static <V> V awaitAnotherView(final CompletableFuture<Object> end, final Class<V> type, final V shownBefore) throws InterruptedException {
		V shown = awaitView(end, type);
		// Compares by identity: a new instance of the same view type counts as another view.
		while (shown == shownBefore) {
			shown = awaitView(end, type);
		}
		return shown;
	}

	/** Waits until the session's view manager shows the host's presentation with the named component of a presenter in it (a
	 * presenter builds its component on the event thread), while the tactic runs. */
	static Container awaitPresenter(final CompletableFuture<Object> end, final String name) throws InterruptedException {
		while (!end.isDone()) {
			// awaitView sleeps 100 ms per call, so this retry is paced while the named component
			// has not yet been added to the panel.
			IndiaPresentationView shown = awaitView(end, IndiaPresentationView.class);
			Component found = TacticForTests.find(shown.setUpPanel(), Component.class, component -> name.equals(component.getName()));
			if (found != null) {
				// The cast assumes the named component is a Container; any other component with
				// that name would throw ClassCastException here.
				return (Container) found;
			}
		}
		return fail("the central tool showed no " + name);
	}

	/** Chooses offline (the user help desk) on the online/offline view, with every process offline, the hints read and a repair
	 * order number, and goes on. */
	static void goOffline(final CompletableFuture<Object> end) throws Exception {
		OnlineOfflineMainViewMC view = awaitView(end, OnlineOfflineMainViewMC.class);
		// invokeAndWait runs every click and text change on the event thread and returns only
		// after Next, so the run has the choices before the method returns.
		SwingUtilities.invokeAndWait(() -> {
			click(view, "rdbtnOffline");
			// Clicks the checkbox named after each ProcessNames constant. Because click skips
			// selected buttons, each box ends up selected rather than toggled off.
			for (ProcessModel.ProcessNames process : ProcessModel.ProcessNames.values()) {
				click(view, process.name());
			}
			click(view, "cbHintsRead");
			((JTextComponent) TacticForTests.find(view, Component.class,
					component -> "OnOffRepairOrderPanelRepairOrderInputTextField".equals(component.getName()))).setText("RO-2026-0815");
			view.getButtonPanel().getButton(ButtonPanelElement.NEXT).doClick();
		});
	}

	/** Chooses online on the online/offline view, with the hints read and a repair order number, and goes on. */
	static void goOnline(final CompletableFuture<Object> end) throws Exception {
		OnlineOfflineMainViewMC view = awaitView(end, OnlineOfflineMainViewMC.class);
		SwingUtilities.invokeAndWait(() -> {
			// Unlike goOffline, no process boxes are touched; only the online radio button, the
			// hints box and the repair order field are set.
			click(view, "rdbtnOnline");
			click(view, "cbHintsRead");
			((JTextComponent) TacticForTests.find(view, Component.class,
					component -> "OnOffRepairOrderPanelRepairOrderInputTextField".equals(component.getName()))).setText("RO-2026-0815");
			view.getButtonPanel().getButton(ButtonPanelElement.NEXT).doClick();
		});
	}

	/**
	 * Loads the help desk's answer as the user does on the request view: Load, the file chosen in the file chooser. A file chooser
	 * can't be shown without a display, so the chooser of the view's loader gives the file the user chooses.
	 */
	static void loadHelpDeskAnswer(final VpFallbackView view, final File answer) throws Exception {
		// The chooser swap below must happen before doClick, since the click starts the loading
		// through this button's action.
		AbstractButton load = view.getButtonPanel().getButton(ButtonPanelElement.LOAD);
		// Follows private fields from the button's action to its presenter, the presenter's loader
		// and the loader's context. If one of these fields is renamed, getDeclaredField throws
		// NoSuchFieldException.
		Object presenter = field(SupportfileLoadAction.class, "presenter").get(load.getAction());
		VpSupportFileLoader loader = (VpSupportFileLoader) field(presenter.getClass(), "supportFileLoader").get(presenter);
		VpFallbackContext context = (VpFallbackContext) field(VpSupportFileLoader.class, "vpFallbackContext").get(loader);
		// The replacement chooser is built from the same context's text mapper, view manager and
		// system info access. It returns the given file for every request without opening a
		// dialog.
		field(VpSupportFileLoader.class, "supportfileFileChooserUtil").set(loader, new SupportfileFileChooserUtil(context.getTextBlockMapper(),
				context.getViewManager(), context.getSysteminfoNativeAccess()) {
			@Override
			public File chooseFileToLoad(EnumSet<DriveType> driveTypes, Predicate<File> expectedFilePredicate,
					Collection<? extends FileFilter> additionalFileFilters, boolean showOnlyFilesThatMatchPredicate) {
				return answer;
			}

			@Override
			public Optional<DriveType> getRemoveableDriveTypeOfFile(File file) {
				// Reports no removable drive type for any file.
				return Optional.empty();
			}
		});
		SwingUtilities.invokeAndWait(load::doClick);
	}

	/** Loads the help desk's answer for the vehicle on the request view, takes the update calculation's result (Yes) and gives the
	 * flash reason, Next. */
	static void takeTheHelpDesksAnswer(final CompletableFuture<Object> end, final VpFallbackView request) throws Exception {
		// The answer file comes from the classpath. toURI keeps paths with spaces working, where
		// URL.getFile would leave them percent-encoded.
		loadHelpDeskAnswer(request, new File(CentralToolForTests.class.getResource("/session/helpdesk/SW_WDD2130041A000001_Response.log").toURI()));
		takeTheUpdateCalculation(end);
	}

	/** Takes the update calculation's result (Yes) and gives the flash reason, Next. */
	static void takeTheUpdateCalculation(final CompletableFuture<Object> end) throws Exception {
		VpResultView result = awaitView(end, VpResultView.class);
		SwingUtilities.invokeAndWait(() -> result.getButtonPanel().getButton(ButtonPanelElement.YES).doClick());
		FlashReasonView reason = awaitView(end, FlashReasonView.class);
		SwingUtilities.invokeAndWait(() -> {
			// The first editable text component found in the flash reason view is taken as the
			// reason field.
			TacticForTests.find(reason, JTextComponent.class, JTextComponent::isEditable).setText("Software update");
			reason.getButtonPanel().getButton(ButtonPanelElement.NEXT).doClick();
		});
	}

	/** Unlocks EZS213 in its ZKB before the download, offline: the key the help desk gives for the seed read from EZS213, and its
	 * check digits, OK. */
	static void unlockEzs213WithTheHelpDesksKey(final CompletableFuture<Object> end) throws Exception {
		// Looks inside the host's presentation view for the presenter component named
		// ZkbTacticOfflineGui.
		Container unlock = awaitPresenter(end, "ZkbTacticOfflineGui");
		SwingUtilities.invokeAndWait(() -> {
			((JTextComponent) TacticForTests.find(unlock, Component.class, field -> "txtFieldKey".equals(field.getName()))).setText("0102030405060708");
			((JTextComponent) TacticForTests.find(unlock, Component.class, field -> "txtFieldKeyChecksum".equals(field.getName()))).setText("7FD31C01");
			// The OK button is found by its text, not by a component name like the key fields.
			TacticForTests.find(unlock, JButton.class, button -> "OK".equals(button.getText())).doClick();
		});
	}

	/** Sets the workstation's settings (system properties), given as names each followed by its value; the action returned
	 * clears them again. */
	static Runnable setSettings(final String... namesAndValues) {
		// Arguments come in name/value pairs. With an odd count, the earlier pairs are set and
		// then the last name's missing value throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < namesAndValues.length; i += 2) {
			System.setProperty(namesAndValues[i], namesAndValues[i + 1]);
		}
		// The returned action clears the properties rather than restoring them, so any value one
		// had before the call is lost.
		return () -> {
			for (int i = 0; i < namesAndValues.length; i += 2) {
				System.clearProperty(namesAndValues[i]);
			}
		};
	}

	/** What the MCD server's vehicle holds in the ECU's memory: each data block flashed into it, in upper case hex. */
	static Map<String, String> ecuMemoryInHex(final String ecu) throws Exception {
		// The project is cast to McdProjectImpl to read memory per block name. Each block's bytes
		// become upper-case hex, so bytes 0x0A and 0x0B become "0A0B".
		return ((McdProjectImpl) new Asam3dServer().getMCDProject()).getEcuMemory(ecu).entrySet().stream()
				.collect(Collectors.toMap(Map.Entry::getKey, block -> HexFormat.of().withUpperCase().formatHex(block.getValue())));
	}

	private static Field field(final Class<?> type, final String name) throws NoSuchFieldException {
		Field field = type.getDeclaredField(name);
		// setAccessible lets the private fields used by loadHelpDeskAnswer be read and written.
		field.setAccessible(true);
		return field;
	}

	/** Selects the named button of the view as a user does, unless it is selected already. */
	static void click(final Container view, final String name) {
		AbstractButton button = (AbstractButton) TacticForTests.find(view, Component.class, component -> name.equals(component.getName()));
		// A missing name is skipped without error. A button that is already selected is left
		// alone, so a toggle button is never unselected by this helper.
		if (button != null && !button.isSelected()) {
			button.doClick();
		}
	}
}
