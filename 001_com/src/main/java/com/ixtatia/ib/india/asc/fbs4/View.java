/*
 * Builds the Swing content of a key-tracking panel. runInitGui checks which input values the
 * tactic holds and picks one of four layouts: an incomplete-data notice, a read-only table, a
 * segment-selection table or a state-only table. It puts that layout in the panel's center and a
 * row of buttons along its south edge. The table layouts fill the presenter's data model with
 * eight rows parsed from the presenter's string arrays, then wrap the presenter's table in a
 * scroll pane. The presenter holds the shared state: the button enable flags, two booleans marking
 * the active layout, and static labels reused on every rebuild; button clicks go back to the
 * presenter.
 */
package com.ixtatia.ib.india.asc.fbs4;

import com.ixtatia.flashtactic.services.SwingGuiComponentService;
import com.ixtatia.ib.india.asc.fbs4.textblock.TBIDs_Asc;
import com.ixtatia.ib.india.asc.fbs4.textblock.TextBlockMapper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class View {

	/**
	 * Supplies the data arrays, the table, the shared labels and the button flags, and receives
	 * every button click; set once by the constructor.
	 */
	KeytrackTacticSwingPresenter presenter;
	/**
	 * Holds the raw input values that the check methods and the selection flag read.
	 */
	private KeytrackTactic tactic;
	TextBlockMapper textblockMapper;

	/**
	 * Kept in a field, unlike the refresh and abort buttons, so it stays reachable after
	 * initButtonComponent returns; a new button replaces it each time the row is built with the
	 * next flag set.
	 */
	JButton buttonNext;
	JPanel panel;

	/**
	 * Fixed button size in pixels; initButtonComponent sets it as preferred, minimum and maximum
	 * size, so the horizontal box can neither stretch nor shrink the buttons.
	 */
	public static final int BTN_SIZE_X = 122;
	public static final int BTN_SIZE_Y = 32;

	public View(KeytrackTacticSwingPresenter presenter, JPanel panel,
			KeytrackTactic tactic) {
		this.presenter = presenter;
		this.panel = panel;
		this.tactic = tactic;
	}

	private static final Logger logger = LogManager.getLogger(View.class);

	/**
	 * Literal text that the check methods treat like a missing value, alongside null and empty.
	 */
	public static final String STRING_NULL = "null";
	public static final String STRING_TRUE = "true";
	public static final String STRING_FALSE = "false";

	/**
	 * This method will initialize the GUI elements to show in the UI.
	 */
	JPanel runInitGui() {
		Box boxMain = initMainPanel();

		// Cleared first so that each build starts from an empty model before the layouts below
		// call setData.
		presenter.getDatamodel().clear();

		// True only when all four checks fail, meaning none of the LockKZ, NoKid, ArtKid or MietKz
		// values is present; one present value is enough to go on.
		if ((checkLockKZ() || checkNoKid() || checkArtKid() || checkMietKz()) == false) {
			// generate the initial screen for incomplete data
			initNoGui(boxMain);
			presenter.setEnableRefresh(false);
			presenter.setEnableNext(false);
			logger.error("Input data for keytrack GUI empty, can not show a GUI.");
		} else {
			// Selection counts as on only when its text form is "true", ignoring case; null or any
			// other text leads to the read-only table.
			if (tactic.isBoolSelection() == null || !Boolean.valueOf(String.valueOf(tactic.isBoolSelection()))) {
				// GuiShow
				initGuiShow(boxMain);
				presenter.isGuiSegSelActive = false;
				presenter.isGuiShowActive = true;
			} else {
				// Selection is already on in this branch, so the first check always passes and the
				// result depends on NoKid and LockKZ both being present.
				if (checkBooleanSelection() && checkNoKid() && checkLockKZ()) {
					initGuiSegSel(boxMain);
					presenter.isGuiSegSelActive = true;
					presenter.isGuiShowActive = false;
				} else {
					// Reached when NoKid or LockKZ is missing. A missing NoKid leads to the
					// state-only table, which still needs eight LockKZ entries. A present NoKid
					// means LockKZ is the missing value, so no table can be built.
					if (tactic.isStringNoKID() == null || tactic
							.isStringNoKID().equals("null") ||
							tactic.getNoKIDAsString().isEmpty()) {
						initGuiStateSel(boxMain);
						presenter.isGuiSegSelActive = false;
						presenter.isGuiShowActive = false;
					} else {
                        // generate the initial screen for incomplete data
                        initNoGui(boxMain);
                        presenter.setEnableRefresh(false);
                        presenter.setEnableNext(false);
						logger.error("Input data for keytrack GUI are not correct, can not show a GUI.");

					}
				}
			}
		}

		// The chosen layout goes in the center; initButtonComponent adds the button row to the
		// south after the no-data branches have already turned refresh and next off.
		panel.add(boxMain, BorderLayout.CENTER);

		// The flags are Boolean objects, so a null flag throws NullPointerException when
		// initButtonComponent unboxes it.
		initButtonComponent(presenter.getEnableRefresh(),
				presenter.getEnableAbort(), presenter.getEnableNext());
		return panel;
	}

	/**
	 * Initialize the UI with the display elements for the incomplete data UI
	 */
	private void initNoGui(Box boxMain) {
		Box boxTop = Box.createVerticalBox();
		boxTop.setBackground(Color.WHITE);
		boxTop.setForeground(Color.BLACK);

		// The notice labels are static and shared; Swing removes a component from its old parent
		// when it is added to a new one, so each rebuild moves them here.
		KeytrackTacticSwingPresenter.getINCOMPLETE_DATA()
				.setAlignmentX(Component.LEFT_ALIGNMENT);
		boxTop.add(KeytrackTacticSwingPresenter.getINCOMPLETE_DATA());
		KeytrackTacticSwingPresenter.getUSER_HELP_DESK()
				.setAlignmentX(Component.LEFT_ALIGNMENT);
		boxTop.add(KeytrackTacticSwingPresenter.getUSER_HELP_DESK());

		boxMain.add(boxTop);

	}

	/**
	 * init GUI to show the last and next to last keys.
	 */
	void initGuiShow(Box boxMain) {

		initTopComponent(boxMain);

		String[] nokIds = presenter.getNokIdArray();
		String[] lockKZs = presenter.getLockKzArray();
		String[] artkid = presenter.getArtKID();
		String[] mietkz = presenter.getMietKz();

		// Both arrays need exactly eight entries; with any other count no table is added and only
		// the header text shows. ArtKid and MietKz lengths are not checked and are read through
		// getArrayValue.
		if (nokIds.length == 8 && lockKZs.length == 8) {
			for (int i = 0; i < 8; i++) {
				// Each entry must parse as an int, or NumberFormatException ends the build.
				// Example: i = 0 fills row 1 with its state and the first three segment strings,
				// and i = 7 fills row 8.
				String state = presenter.getState(Integer.parseInt(lockKZs[i]));
				String[] segments = presenter.getSegments(Integer
						.parseInt(nokIds[i]));
				ArtKID artKID = ArtKID
						.forValue(presenter.getArrayValue(artkid, i));
				MietKZ mietKZ = MietKZ
						.forValue(presenter.getArrayValue(mietkz, i));
				// Rows are numbered from 1; this layout passes null as the sixth argument, where
				// the two selection layouts pass false.
				presenter.setData(i + 1, state, segments[0], segments[1],
						segments[2], null, artKID, mietKZ);
			}

			// Scroll bars appear only when the table outgrows the visible area.
			JScrollPane scrollPane = new SwingGuiComponentService()
					.getJbuttonPaneComponentFactory().createScrollPane(
							presenter.addTable());
			scrollPane
					.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			scrollPane
					.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			boxMain.add(scrollPane);

		} else {
			logger.error("Could not generate the GuiShow, because there are not enough elements for segment or state (should be 8).\n NokId: "
					+ nokIds.length
					+ " / LocKKZ: "
					+ lockKZs.length
					+ " / artkid: "
					+ artkid.length
					+ " / mietkz: " + mietkz.length);
		}

	}

	/**
	 * init GUI with segments only for the "select last keys" option
	 */
	void initGuiSegSel(Box boxMain) {

		initTopComponent(boxMain);

		String[] nokIds = presenter.getNokIdArray();
		String[] lockKZs = presenter.getLockKzArray();
		String[] artkid = presenter.getArtKID();
		String[] mietkz = presenter.getMietKz();

		if (nokIds.length == 8 && lockKZs.length == 8) {
			for (int i = 0; i < 8; i++) {
				String state = presenter.getState(Integer.parseInt(lockKZs[i]));
				String[] segments = presenter.getSegments(Integer
						.parseInt(nokIds[i]));
				ArtKID artKID = ArtKID
						.forValue(presenter.getArrayValue(artkid, i));
				MietKZ mietKZ = MietKZ
						.forValue(presenter.getArrayValue(mietkz, i));
				// Same rows as initGuiShow, but with false as the sixth argument.
				presenter.setData(i + 1, state, segments[0], segments[1],
						segments[2], false, artKID, mietKZ);
			}

			JScrollPane scrollPane = new SwingGuiComponentService()
					.getJbuttonPaneComponentFactory().createScrollPane(
							presenter.addTable());
			scrollPane
					.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			scrollPane
					.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			boxMain.add(scrollPane);

		} else {
			logger.error("Could not generate the GuiSegSel, because there are not enough elements for segment or state.\n NokId: "
					+ nokIds.length + " / LocKKZ: " + lockKZs.length);
		}

	}

	/**
	 * init GUI with state only for the "select last keys" option
	 */
	void initGuiStateSel(Box boxMain) {

		initTopComponent(boxMain);

		String[] lockKZs = presenter.getLockKzArray();
		String[] artkid = presenter.getArtKID();
		String[] mietkz = presenter.getMietKz();

		// Only LockKZ is needed because this mode is reached with NoKid missing, so the three
		// segment values are passed as null.
		if (lockKZs.length == 8) {
			for (int i = 0; i < 8; i++) {
				// segments are not set
				String state = presenter.getState(Integer.parseInt(lockKZs[i]));
				ArtKID artKID = ArtKID
						.forValue(presenter.getArrayValue(artkid, i));
				MietKZ mietKZ = MietKZ
						.forValue(presenter.getArrayValue(mietkz, i));
				presenter.setData(i + 1, state, null, null, null, false, artKID,
						mietKZ);
			}

			JScrollPane scrollPane = new SwingGuiComponentService()
					.getJbuttonPaneComponentFactory().createScrollPane(
							presenter.addTable());
			scrollPane
					.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			scrollPane
					.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			boxMain.add(scrollPane);
		} else {
			logger.error("Could not generate the GuiStateSel, because there are not enough elements for state.\n ocKKZ: "
					+ lockKZs.length);
		}

	}

	/**
	 * Initialize the top panel with the describtion text.
	 */
	void initTopComponent(Box boxMain) {
		Box boxTop = Box.createVerticalBox();
		boxTop.setBackground(Color.WHITE);
		boxTop.setForeground(Color.BLACK);

		KeytrackTacticSwingPresenter.getBROWSER_LABEL_HEADER()
				.setAlignmentX(Component.LEFT_ALIGNMENT);
		KeytrackTacticSwingPresenter.getBROWSER_LABEL_HEADER()
				.setAlignmentY(Component.TOP_ALIGNMENT);

		boxTop.add(KeytrackTacticSwingPresenter.getBROWSER_LABEL_HEADER());
		// Fixed 15-pixel gaps separate the header from the two key labels and the labels from the
		// table added after this box.
		boxTop.add(Box.createRigidArea(new Dimension(0, 15)));
		KeytrackTacticSwingPresenter.getLAST_USED_KEY()
				.setAlignmentX(Component.LEFT_ALIGNMENT);
		boxTop.add(KeytrackTacticSwingPresenter.getLAST_USED_KEY());
		KeytrackTacticSwingPresenter.getNEXT_TO_LAST_USED_KEY()
				.setAlignmentX(Component.LEFT_ALIGNMENT);
		boxTop.add(KeytrackTacticSwingPresenter.getNEXT_TO_LAST_USED_KEY());
		boxTop.add(Box.createRigidArea(new Dimension(0, 15)));
		boxMain.add(boxTop);
	}

	/**
	 * init button component
	 */
	void initButtonComponent(Boolean enableRefresh, Boolean enableAbort,
			Boolean enableNext) {
		Dimension dim = new Dimension(BTN_SIZE_X, BTN_SIZE_Y);
		Box boxButton = Box.createHorizontalBox();
		boxButton.setBackground(Color.WHITE);
		boxButton.setForeground(Color.BLACK);
		// A vertical strut in a horizontal box gives the row at least 15 pixels of height, even
		// when no button is added.
		boxButton.add(Box.createVerticalStrut(15));

		logger.info("enableRefresh" + enableRefresh + " : " + "enableNext"
				+ enableNext + ": " + "from line 265");

		// Each enabled button takes its text from the presenter's text block mapper and is
		// followed by a 15-pixel gap.
		if (enableRefresh) {
			final JButton buttonRefresh = new SwingGuiComponentService()
					.getJbuttonPaneComponentFactory().createButton(
							presenter.getTextBlockMapper().getText(TBIDs_Asc.REFRESH));
			buttonRefresh.setName("btnRefresh");
			buttonRefresh.setAlignmentX(Component.RIGHT_ALIGNMENT);
			buttonRefresh.setAlignmentY(Component.BOTTOM_ALIGNMENT);
			buttonRefresh.setPreferredSize(dim);
			buttonRefresh.setMinimumSize(dim);
			buttonRefresh.setMaximumSize(dim);

			buttonRefresh.setEnabled(true);

			buttonRefresh.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					presenter.refreshPressed();
				}
			});
			boxButton.add(buttonRefresh);
			boxButton.add(Box.createRigidArea(new Dimension(15, 0)));

		}

		if (enableAbort) {
			final JButton buttonAbort = new SwingGuiComponentService()
					.getJbuttonPaneComponentFactory().createButton(
							presenter.getTextBlockMapper().getText(TBIDs_Asc.ABORT));
			buttonAbort.setName("btnAbort");
			buttonAbort.setAlignmentX(Component.RIGHT_ALIGNMENT);
			buttonAbort.setAlignmentY(Component.BOTTOM_ALIGNMENT);
			buttonAbort.setPreferredSize(dim);
			buttonAbort.setMinimumSize(dim);
			buttonAbort.setMaximumSize(dim);

			buttonAbort.setEnabled(true);

			buttonAbort.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					presenter.abortPressed();
				}
			});
			boxButton.add(buttonAbort);
			boxButton.add(Box.createRigidArea(new Dimension(15, 0)));
		}

		if (enableNext) {
			// Next starts enabled only when the selection is not "true"; in both selection layouts
			// it is created disabled.
			boolean sel = !(Boolean.valueOf(String.valueOf(tactic
					.isBoolSelection())));
			buttonNext = new SwingGuiComponentService()
					.getJbuttonPaneComponentFactory().createButton(
							presenter.getTextBlockMapper().getText(TBIDs_Asc.CONTINUE));
			buttonNext.setName("btnContinue");
			buttonNext.setAlignmentX(Component.RIGHT_ALIGNMENT);
			buttonNext.setAlignmentY(Component.BOTTOM_ALIGNMENT);
			buttonNext.setPreferredSize(dim);
			buttonNext.setMinimumSize(dim);
			buttonNext.setMaximumSize(dim);

			buttonNext.setEnabled(sel);

			buttonNext.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					presenter.nextPressed();
				}
			});
			boxButton.add(buttonNext);

		}
		boxButton.add(Box.createRigidArea(new Dimension(5, 0)));
		boxButton.add(Box.createRigidArea(new Dimension(0, 15)));
		panel.add(boxButton, BorderLayout.SOUTH);
	}

	/**
	 * init main panel, set background
	 */
	protected Box initMainPanel() {

		// Starts with a 10-pixel gap so the first content sits below the panel's top edge.
		Box boxMain = Box.createVerticalBox();
		boxMain.setBackground(Color.WHITE);
		boxMain.setForeground(Color.BLACK);
		boxMain.add(Box.createRigidArea(new Dimension(0, 10)));

		return boxMain;
	}

	/**
	 * Check of LocKKZ is available
	 * 
	 * @return true if LocKKZ is available else false
	 */
	private boolean checkLockKZ() {
		// Short-circuit order matters: equals runs only after the null test, and the length test
		// reads the separate getLockKzAsString accessor.
		if ((tactic.isStringLockKZ() == null || tactic.isStringLockKZ()
				.equals(STRING_NULL))
						|| tactic.getLockKzAsString().length() <= 0) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Check of NoKid is available
	 * 
	 * @return true if NoKid is available else false
	 */
	private boolean checkNoKid() {
		// Same rule as checkLockKZ, applied to the NoKid accessors.
		if ((tactic.isStringNoKID() == null || tactic.isStringNoKID().equals(
				STRING_NULL))
				|| tactic.getNoKIDAsString().length() <= 0) {
			return false;
		} else {
			return true;
		}
	}
	
	
	/**
	 * Check of ArtKid is available
	 * 
	 * @return true if ArtKid is available else false
	 */
	private boolean checkArtKid() {
		if ((tactic.isStringArtKID() == null || tactic.isStringArtKID().equals(
				STRING_NULL))
				|| tactic.getArtKIDAsString().length() <= 0) {
			return false;
		} else {
			return true;
		}
	}
	
	
	/**
	 * Check of MietKZ is available
	 * 
	 * @return true if MietKZ is available else false
	 */
	private boolean checkMietKz() {
		if ((tactic.isStringMietKZ() == null || tactic.isStringMietKZ().equals(
				STRING_NULL))
						|| tactic.getMietKzAsString().length() <= 0) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Check of boolean selection is true or false
	 * 
	 * @return true or false
	 */
	private boolean checkBooleanSelection() {
		// Same test runInitGui uses to choose the layout; true only when the text form is "true",
		// ignoring case.
		if (tactic.isBoolSelection() == null || !(Boolean.valueOf(String.valueOf(tactic
				.isBoolSelection())))) {
			return false;
		} else {
			return true;
		}
	}
}
