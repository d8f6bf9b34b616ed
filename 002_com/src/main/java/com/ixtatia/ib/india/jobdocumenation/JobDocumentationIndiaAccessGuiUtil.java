/*
 * Builds job-documentation GUI components from authored presenter data. Global presenters come
 * from the central tool and are each embedded as a Swing sub-presentation. ECU presenters, index 0
 * or 1, are read from the ECU's IbIndiaData; their contents have shortcuts resolved and are turned
 * into styled text areas, lists or two-column table cells. Sub-presentations created along the way
 * are collected in one shared list, and clean() disposes them once the components are no longer
 * needed. While an ECU presenter is converted, items named Color, Size and Style carry formatting
 * forward to the plain text items after them.
 */
package com.ixtatia.ib.india.jobdocumenation;

import com.ixtatia.fusoko.tableTool.TableTool;
import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.ixtatia.ib.india.gui.viewmanager.IIndiaViewManager;
import com.ixtatia.ib.india.util.IndiaEdgeCases;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.ixtatia.ib.main.jobDocumentation.gui.JobDocuGuiUtil;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.IbBrowserList;
import com.ixtatia.ib.ui.components.IbBrowserTextArea;
import com.ixtatia.ib.ui.components.config.TextBoldConfiguration;
import com.ixtatia.ib.ui.components.config.TextComponentConfigurator;
import com.ixtatia.ib.ui.layout.IbWHParameter;
import com.ixtatia.ib.ui.layout.LookAndFeel;
import com.ixtatia.ib.ui.views.jobdocumentation.JobDocuComponent;
import com.ixtatia.ib.ui.views.jobdocumentation.JobDocuGuiConsts;
import com.dc.gradex.atom.ColumnItem;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.atom.GrShortcut;
import com.teradyne.ds.gradex.atom.variant.Selector;
import com.teradyne.ds.gradex.authoring.PresenterCautionIndiaItemBean;
import com.teradyne.ds.gradex.authoring.PresenterItemBean;
import com.teradyne.ds.gradex.authoring.PresenterListItemBean;
import com.teradyne.ds.gradex.authoring.PresenterSubHeadingItemBean;
import com.teradyne.ds.gradex.authoring.PresenterTactic;
import com.teradyne.ds.gradex.authoring.PresenterWarningItemBean;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import java.awt.Color;
import java.awt.Component;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

import javax.swing.JTextArea;

public class JobDocumentationIndiaAccessGuiUtil {
	private static final IBProtocol logger = IBProtocol.getLogger(JobDocumentationIndiaAccessGuiUtil.class);
	/**
	 * Every sub-presentation made by createGlobalPresenter is added here before its pane is built,
	 * so clean() also reaches one whose pane creation then threw.
	 */
	private final List<SwingPresentation> subPresentationsToDispose = Lists.newArrayList();
	private final IIbCentralToolAccess centralToolAccess;
	private final Color presenterBackgroundColor;
	private final Color columnHeaderBgColor;

	/**
	 * Both colors are read once from SwingDeliveryUI when the object is built, and the getters
	 * below return these cached values.
	 */
	public JobDocumentationIndiaAccessGuiUtil(IIbCentralToolAccess centralToolAccess) {
		this.centralToolAccess = centralToolAccess;
		presenterBackgroundColor = SwingDeliveryUI.getPresenterBackgroundColor();
		columnHeaderBgColor = SwingDeliveryUI.getColumnHeadingBackground();
	}

	public void clean() {
		for (SwingPresentation subPresentation : subPresentationsToDispose) {
			subPresentation.dispose();
		}
	}

	public List<JobDocuComponent> createGlobalPresenters(IIndiaViewManager viewManager) throws ControlFlowException {

		return addGlobalPresentersToJobDocumentationView(viewManager);
	}

	/**
	 * Index 0 selects IbIndiaData.getJobDocuPresenter in getPresenterTactic.
	 */
	public List<JobDocuComponent> createEcuPanelsPresenter0(IEcuBl ecu) throws ControlFlowException {
		return checkAndAddAuthoringIndiaPresenter(0, ecu);
	}

	/**
	 * Index 1 selects IbIndiaData.getJobDocuPresenterPart1 in getPresenterTactic.
	 */
	public List<JobDocuComponent> createEcuPanelsPresenter1(IEcuBl ecu) throws ControlFlowException {
		return checkAndAddAuthoringIndiaPresenter(1, ecu);
	}

	private List<JobDocuComponent> checkAndAddAuthoringIndiaPresenter(int presenterId, IEcuBl ecu)
			throws ControlFlowException {
		// The India data is fetched on the calling thread. Only the tactic lookup and the
		// component building run inside the lambda handed to ThreadUtil.
		final IbIndiaData indiaData = ServiceRegistry.INSTANCE.getService(BusinessLayerService.class).getIbIndiaData(ecu);

		return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(() -> {
			final PresenterTactic pres = getPresenterTactic(presenterId, indiaData);

			return checkAndAddAuthoringIndiaPresenterInner(pres);
		});

	}

	private List<JobDocuComponent> addGlobalPresentersToJobDocumentationView(IIndiaViewManager viewManager)
			throws ControlFlowException {
		return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(() -> {
			// The list stays empty when the tactic list is null or empty, or when reading it
			// throws DataAccessException.
			List<JobDocuComponent> guiComponents = Collections.emptyList();
			try {
				final List<PresenterTactic> presenterTactics = centralToolAccess.getGlobalJobDocuPresenterAsync();
				if (Check.isNotEmpty(presenterTactics)) {
					for (PresenterTactic presenterTactic : presenterTactics) {
						final Optional<JobDocuComponent> globalPresenter = createGlobalPresenter(presenterTactic,
								JobDocuGuiConsts.WH1, viewManager);
						// A presenter that failed to build is skipped and gets no spacer. Each
						// success is followed by an empty row, so three tactics with one failure
						// give four components.
						if (globalPresenter.isPresent()) {
							guiComponents.add(globalPresenter.get());
							guiComponents.add(JobDocuGuiUtil.createEmptyRow());
						}
					}
					logger.debug("Job Documentation: Global JobDocumentation presenter added.");
					return guiComponents;
				}
			} catch (final DataAccessException e) {
				final String message = "Job Documentation: Failed to add Global JobDocumentation presenter";
				logger.debug(message);
				logger.error(message, e);
			}

			return guiComponents;
		});
	}

	private Optional<JobDocuComponent> createGlobalPresenter(PresenterTactic presenter, IbWHParameter wh1,
			IIndiaViewManager vm) {
		try {
			final SwingPresentation subPresentation = vm.createIndiaSwingPresentationForPresenterEmbedding();
			// The sub-presentation is registered before IndiaEdgeCases is called, so a
			// RuntimeException from pane creation still leaves it for clean() to dispose.
			subPresentationsToDispose.add(subPresentation);
			final Component presentationPane = IndiaEdgeCases.getPresentationPane(presenter, subPresentation);
			final JobDocuComponent jdc = new JobDocuComponent(presentationPane, /* gridx= */ 0, /* gridy= */ 1,
					/* IbWHParameter wHParameter= */ wh1, /* white background= */ true);
			return Optional.of(jdc);
		} catch (final RuntimeException e) {
			logger.error(e.getMessage(), e);
			return Optional.empty();
		}
	}

	private PresenterTactic getPresenterTactic(int presenterId, final IbIndiaData indiaData)
			throws ControlFlowException {
		final PresenterTactic pres;

		if (presenterId == 0) {
			pres = indiaData.getJobDocuPresenter();
		} else if (presenterId == 1) {
			pres = indiaData.getJobDocuPresenterPart1();
		} else {
			// Any other id throws. The public methods only ever pass 0 or 1.
			throw new IllegalArgumentException("PresenterId does not exist=" + presenterId);
		}
		return pres;
	}

	private List<JobDocuComponent> checkAndAddAuthoringIndiaPresenterInner(final PresenterTactic pres) {
		List<JobDocuComponent> ecuGuiComponents = Collections.emptyList();

		final String presenterId = "<ECU dependent screens - Job documentation > ";
		// A null or inherited presenter yields an empty list with no spacer. An authored presenter
		// always ends with an empty row, even when reading its contents throws
		// IndiaAccessException.
		if (pres == null) {
			logger.debug(presenterId + "No data for documentation of repair order authored. pres == null");
		} else if (pres.isInherited()) {
			logger.debug(presenterId + "No data for documentation of repair order authored. isInherited() == true");
		} else {
			logger.debug(presenterId + "Data for documentation of repair order is authored.");

			try {
				final Collection<Object> contents = IndiaAccessWithRelativePath.getEnabledContents(pres, Object.class);
				final List<Object> contentsWithoutShortcuts = removeShortcuts(contents);
				ecuGuiComponents.addAll(addPresenterFromAutor(contentsWithoutShortcuts, JobDocuGuiConsts.WH2,
						JobDocuGuiConsts.WH4));
			} catch (final IndiaAccessException e) {
				logger.error(e.getMessage(), e);
			}
			ecuGuiComponents.add(JobDocuGuiUtil.createEmptyRow());
		}
		return ecuGuiComponents;
	}

	/**
	 * This method is to filter the Shortcut out and get its target.
	 */
	private List<Object> removeShortcuts(Collection<Object> objects) {
		// Null or empty input gives an empty list. Otherwise each input maps to exactly one
		// output, in the same order. logSelector sees the original object, so a Selector reached
		// through a shortcut is not logged.
		List<Object> objectsWithoutShortcut = Collections.emptyList();
		if (Check.isNotEmpty(objects)) {
			for (Object obj : objects) {
				Object calculateShortcut = calculateShortcut(obj);
				objectsWithoutShortcut.add(calculateShortcut);
				logSelector(obj);
			}
			return objectsWithoutShortcut;
		}
		return objectsWithoutShortcut;
	}

	private void logSelector(Object obj) {
		if (obj instanceof Selector) {
			logger.info("Selector is authored!");
		}
	}

	/**
	 * Resolves a Shortcut to its target, other objects are returned as they are.
	 */
	private Object calculateShortcut(Object obj) {
		Object retObj;
		if (obj instanceof GrShortcut) {
			logger.info("Shortcut is authored!");
			// Only one level is resolved. A shortcut whose target is another shortcut is returned
			// as that inner shortcut.
			retObj = ((GrShortcut) obj).getTarget();
		} else {
			retObj = obj;
		}
		return retObj;
	}

	/*
	 * Creates the job documentation components from the authored presenter
	 * contents.
	 */
	private List<JobDocuComponent> addPresenterFromAutor(List<Object> filteredShortcutList, IbWHParameter wh2,
			IbWHParameter wh4) {

		// The counter advances once per table row and is never reset between tables in this list.
		// Two tables of two rows each pass the values 0, 1, 2 and 3.
		int tableRowColorBgCounter = 0;
		List<JobDocuComponent> ecuGuiComponents = Collections.emptyList();
		// These three values persist across items. Only a non-empty Color, Size or Style text
		// overwrites them, so a Color item saying Red turns every later plain text item red until
		// the next non-empty Color item. Without any Size item, the font size passed on is 0.0f.
		String textColor = "";
		float fontSize = 0.0f;
		String fontStyle = "";
		for (Object obj : filteredShortcutList) {
			if (obj instanceof PresenterItemBean) {
				final PresenterItemBean presItem = (PresenterItemBean) obj;

				final MessageModel msg = presItem.getTextAsMessage();
				final String strLocalisedMsg = msg.getLocalisedString();
				final IbBrowserTextArea txtArea = new IbBrowserTextArea(strLocalisedMsg);
				txtArea.setName("textboxAuthorPresenter");

				// Full names are matched exactly and case-sensitively. Color, Size and Style items
				// add no component; their text area is built and dropped.
				if ("Color".equals(presItem.getFullName().toString())) {
					if (!strLocalisedMsg.isEmpty())
						textColor = strLocalisedMsg;
				} else if ("Size".equals(presItem.getFullName().toString())) {
					if (!strLocalisedMsg.isEmpty()) {
						// A non-numeric Size text is logged and leaves the previous size.
						try {
							fontSize = Float.parseFloat(strLocalisedMsg);
						} catch (final NumberFormatException e) {
							logger.error(e.getMessage(), e);
						}
					}
				} else if ("Style".equals(presItem.getFullName().toString())) {
					if (!strLocalisedMsg.isEmpty())
						fontStyle = strLocalisedMsg;
				} else if (presItem instanceof PresenterCautionIndiaItemBean
						|| presItem instanceof PresenterWarningItemBean) {
					// Caution and warning items, like subheadings and list items below, ignore the
					// Color, Size and Style state.
					txtArea.setFontAttentionText();
					ecuGuiComponents.add(new JobDocuComponent(txtArea, /* gridx= */ 0, /* gridy= */ 1,
							/* IbWHParameter wHParameter= */ wh2, /* white background= */ true));
				} else if (presItem instanceof PresenterSubHeadingItemBean) {
					txtArea.setFontHeading();
					ecuGuiComponents.add(new JobDocuComponent(txtArea, /* gridx= */ 0, /* gridy= */ 1,
							/* IbWHParameter wHParameter= */ wh2, /* white background= */ true));
				} else if (presItem instanceof PresenterListItemBean) {
					IbBrowserList txtArea_ = new IbBrowserList(strLocalisedMsg);
					ecuGuiComponents.add(new JobDocuComponent(txtArea_, /* gridx= */ 0, /* gridy= */ 1,
							/* IbWHParameter wHParameter= */ wh2, /* white background= */ true));
				} else {
					// Style Font
					if ("Bold".equalsIgnoreCase(fontStyle)) {
						txtArea.setFontAttentionText();
					}

					// Color Font
					if ("Red".equalsIgnoreCase(textColor)) {
						txtArea.setForeground(Color.RED);
					} else if ("Green".equalsIgnoreCase(textColor)) {
						txtArea.setForeground(LookAndFeel.TEXT_COLOR_GREEN);
					} else {
						// Any other color text falls back to black, including the initial empty
						// value.
						txtArea.setForeground(Color.BLACK);
					}

					// Size Font
					txtArea.setFontSize(fontSize);
					ecuGuiComponents.add(new JobDocuComponent(txtArea, /* gridx= */ 0, /* gridy= */ 1,
							/* IbWHParameter wHParameter= */ wh2, /* white background= */ true));
				}
			} else if (obj instanceof TableTool) {
				final TableTool tt = (TableTool) obj;
				try {
					final Collection<ColumnItem> colColumnItems = IndiaAccessWithRelativePath.getChildren(tt,
							ColumnItem.class);
					// A table with any column count other than two produces no components and no
					// log entry.
					if (colColumnItems.size() == 2) {
						final ColumnItem[] aColItems = colColumnItems.toArray(new ColumnItem[colColumnItems.size()]);
						final Collection<?> colItemChildren1 = IndiaAccessWithRelativePath
								.getEnabledContents(aColItems[0], Object.class);
						final Collection<?> colItemChildren2 = IndiaAccessWithRelativePath
								.getEnabledContents(aColItems[1], Object.class);
						final Object[] aColItem1 = colItemChildren1.toArray(new Object[colItemChildren1.size()]);
						final Object[] aColItem2 = colItemChildren2.toArray(new Object[colItemChildren2.size()]);
						final String strColHeader1 = aColItems[0].getColumnHeaderAsDisplayableString();
						final String strColHeader2 = aColItems[1].getColumnHeaderAsDisplayableString();

						// A header row is added when at least one header is non-empty. Both header
						// cells are then added, and an empty header shows as a blank bold cell.
						if ((!"".equals(strColHeader1)) || (!"".equals(strColHeader2))) {
							final JTextArea txtCol1 = getColHeader(strColHeader1);
							final JTextArea txtCol2 = getColHeader(strColHeader2);
							ecuGuiComponents.add(new JobDocuComponent(txtCol1, /* gridx= */ 0, /* gridy= */ 0,
									/* IbWHParameter wHParameter= */ wh4, /* white background= */ false));
							ecuGuiComponents.add(new JobDocuComponent(txtCol2, /* gridx= */ 1, /* gridy= */ 1,
									/* IbWHParameter wHParameter= */ wh4, /* white background= */ false));
						}
						// The loop runs to the length of the longer column and fills the shorter
						// side with "". With three entries on the left and one on the right, this
						// gives three rows, and rows two and three have an empty right cell.
						for (int i = 0; i < colItemChildren1.size() || i < colItemChildren2.size(); i++) {
							String strColItem1 = "";
							if (i < colItemChildren1.size()) {
								strColItem1 = getColItemAsString(aColItem1[i]);
							}
							String strColItem2 = "";
							if (i < colItemChildren2.size()) {
								strColItem2 = getColItemAsString(aColItem2[i]);
							}

							// Both cells of a row get the same counter value. The post-increment
							// on the second cell advances the counter only after the row is built.
							ecuGuiComponents.add(new JobDocuComponent(
									new IbBrowserTextArea(strColItem1, tableRowColorBgCounter), /* gridx= */ 0,
									/* gridy= */ 0, /* IbWHParameter wHParameter= */ wh4,
									/* white background= */ false));
							ecuGuiComponents.add(new JobDocuComponent(
									new IbBrowserTextArea(strColItem2, tableRowColorBgCounter++), /* gridx= */ 1,
									/* gridy= */ 1, /* IbWHParameter wHParameter= */ wh4, /* white background= */ false));
						}
					}
				} catch (IndiaAccessException e) {
					logger.error(e.getMessage(), e);
				}
			}
		}
		return ecuGuiComponents;
	}

	/**
	 * To get Column Header of a table tool.
	 */
	private JTextArea getColHeader(String colHeader) {
		// The text area comes from the GUI service's ComponentFactory. It is made bold and given
		// the same column heading background as columnHeaderBgColor.
		final JTextArea txtColRet = getComponentFactory().createTextArea(colHeader);
		TextComponentConfigurator.configure(txtColRet).as(new TextBoldConfiguration());
		txtColRet.setBackground(SwingDeliveryUI.getColumnHeadingBackground());
		return txtColRet;
	}

	private String getColItemAsString(Object objColItem_) {
		String strRes = "";

		Object objColItem = objColItem_;

		// As in calculateShortcut, only one shortcut level is followed before the type checks.
		if (objColItem instanceof GrShortcut) {
			objColItem = ((GrShortcut) objColItem).getTarget();
		}

		if (objColItem instanceof MessageModel) {
			strRes = ((MessageModel) objColItem).getLocalisedString();
		} else if (objColItem instanceof StringVariableAtom) {
			strRes = ((StringVariableAtom) objColItem).getStringValue();
		} else {
			logger.debug("Type could not be mapped: " + objColItem.getClass().getName());
		}

		return strRes;
	}

	/**
	 * Returns the ComponentFactory of the GUI component service.
	 */
	private ComponentFactory getComponentFactory() {
		return ServiceRegistry.INSTANCE.getService(GuiComponentService.class).getComponentFactory();
	}

	public Color getPresenterBackgroundColor() {
		return presenterBackgroundColor;
	}

	public Color getColumnHeaderBgColor() {
		return columnHeaderBgColor;
	}

}
