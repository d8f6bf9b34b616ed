/*
 * Turns authored documentation presenters into a list of JobDocuComponent rows for the job
 * documentation view. Global presenters are embedded as whole sub-presentations made by the view
 * manager. ECU presenters, at index 0 or 1 of the ECU's India data, are flattened into text areas,
 * list entries and two-column tables. Both paths run their work through ThreadUtil's worker-thread
 * helper and return the list built there. Sub-presentations made for global presenters are kept so
 * that clean() can dispose of them later, which makes this object stateful across calls.
 */
package com.ixtatia.ib.india.jobdocumenation;

import com.ixtatia.fusoko.tableTool.TableTool;
import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.ixtatia.ib.india.gui.viewmanager.IIndiaViewManager;
import com.ixtatia.ib.india.util.IndiaEdgeCases;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.ixtatia.ib.main.jobDocumentation.gui.JobDocuGuiUtil;
import com.ixtatia.ib.main.modules.jobdocu.view.JobDocuBuilderContext;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.IbBrowserList;
import com.ixtatia.ib.ui.components.IbBrowserTextArea;
import com.ixtatia.ib.ui.components.config.Configurator;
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

/**
 * One instance belongs to one JobDocuBuilderContext, and its dispose list grows with every global
 * presenter it builds, so call clean() on the same instance that created the presenters.
 */
public class JobDocuIndiaAccessGuiUtil {

	private static final IBProtocol logger = IBProtocol
			.getLogger(JobDocuIndiaAccessGuiUtil.class);

	/**
	 * Filled by createGlobalPresenter and emptied of its resources only by clean(); the list
	 * itself is never cleared.
	 */
	private final List<SwingPresentation> subPresentationsToDispose = Lists
			.newArrayList();

	private final JobDocuBuilderContext context;

	/**
	 * Both colours are read once, when the object is built, and are not refreshed afterwards.
	 */
	private final Color presenterBackgroundColor = SwingDeliveryUI
			.getPresenterBackgroundColor();

	private final Color columnHeaderBgColor = SwingDeliveryUI
			.getColumnHeadingBackground();

	public JobDocuIndiaAccessGuiUtil(JobDocuBuilderContext context) {
		this.context = context;
	}

	/**
	 * Disposes every sub-presentation created so far; call it only after the components that embed
	 * them are no longer shown.
	 */
	public void clean() {
		for (SwingPresentation subPresentation : subPresentationsToDispose) {
			subPresentation.dispose();
		}
	}

	/**
	 * Each embedded presenter in the result is followed by an empty spacer row.
	 */
	public List<JobDocuComponent> createGlobalPresenters(
			IIndiaViewManager viewManager) throws ControlFlowException {
		return addGlobalPresentersToJobDocumentationView(viewManager);
	}

	/**
	 * Builds rows from the ECU's first job documentation presenter (index 0).
	 */
	public List<JobDocuComponent> createEcuPanelsPresenter0(IEcuBl ecu)
			throws ControlFlowException {
		return checkAndAddAuthoringIndiaPresenter(0, ecu);
	}

	/**
	 * Builds rows from the ECU's second presenter (index 1, the "Part1" getter).
	 */
	public List<JobDocuComponent> createEcuPanelsPresenter1(IEcuBl ecu)
			throws ControlFlowException {
		return checkAndAddAuthoringIndiaPresenter(1, ecu);
	}

	private List<JobDocuComponent> checkAndAddAuthoringIndiaPresenter(
			int presenterId, IEcuBl ecu) throws ControlFlowException {
		// The India data is fetched on the calling thread; only the presenter lookup and the
		// component building run inside the worker-thread helper.
		IbIndiaData indiaData = context.getIndiaData(ecu);
		return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(() -> {
			PresenterTactic pres = getPresenterTactic(presenterId, indiaData);
			return checkAndAddAuthoringIndiaPresenterInner(pres);
		});
	}

	private List<JobDocuComponent> addGlobalPresentersToJobDocumentationView(
			IIndiaViewManager viewManager) throws ControlFlowException {
		// Exceptions in the lambda are handled inside it, so a failed data access yields the rows
		// built so far, or none, and the caller still gets a list back.
		return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(() -> {
			List<JobDocuComponent> guiComponents = Collections.emptyList();
			try {
				final List<PresenterTactic> presenterTactics = context
						.getCentralToolAccess()
						.getGlobalJobDocuPresenterAsync();

				// A null or empty result from the central tool ends the build early with an empty
				// list.
				if (!Check.isNotEmpty(presenterTactics)) {
					return guiComponents;
				}
				for (PresenterTactic presenterTactic : presenterTactics) {
					// A presenter whose embedding fails comes back as an empty Optional and is
					// skipped, so it adds neither a component nor a spacer row.
					Optional<JobDocuComponent> globalPresenter = createGlobalPresenter(
							presenterTactic, JobDocuGuiConsts.WH1, viewManager);
					if (globalPresenter.isPresent()) {
						guiComponents.add(globalPresenter.get());
						guiComponents.add(JobDocuGuiUtil.createEmptyRow());
					}
				}
				logger.debug(
						"Job Documentation: Global JobDocumentation presenter added.");

			} catch (DataAccessException e) {
				String message = "Job Documentation: Failed to add Global JobDocumentation presenter";
				logger.debug(message);
				logger.error(message, e);
			}
			return guiComponents;
		});
	}

	private Optional<JobDocuComponent> createGlobalPresenter(
			PresenterTactic presenter, IbWHParameter wh1, IIndiaViewManager vm) {
		try {
			SwingPresentation subPresentation = vm
					.createIndiaSwingPresentationForPresenterEmbedding();
			// The sub-presentation is registered before the pane is built, so it is still disposed
			// by clean() even if getPresentationPane throws.
			subPresentationsToDispose.add(subPresentation);
			Component presentationPane = IndiaEdgeCases.getPresentationPane(presenter,
					subPresentation);

			// The component spans columns 0 to 1 at the WH1 size and is marked true, like the
			// full-width ECU text rows.
			JobDocuComponent jdc = new JobDocuComponent(presentationPane, 0, 1,
					wh1, true);
			return Optional.of(jdc);
		} catch (RuntimeException e) {
			// Any RuntimeException is logged and turned into an empty result instead of aborting
			// the whole list of global presenters.
			logger.error(e.getMessage(), e);
			return Optional.empty();
		}
	}

	private PresenterTactic getPresenterTactic(int presenterId,
			IbIndiaData indiaData) throws ControlFlowException {
		PresenterTactic pres;
		// Only ids 0 and 1 are valid; any other id throws IllegalArgumentException, which is
		// raised inside the worker-thread call.
		if (presenterId == 0) {
			pres = indiaData.getJobDocuPresenter();
		} else if (presenterId == 1) {
			pres = indiaData.getJobDocuPresenterPart1();
		} else {
			throw new IllegalArgumentException(
					"PresenterId does not exist=" + presenterId);
		}
		return pres;
	}

	/**
	 * @param pres
	 * @return List of guiComponents for ECU specific screens
	 */
	private List<JobDocuComponent> checkAndAddAuthoringIndiaPresenterInner(
			PresenterTactic pres) {
		// A null presenter or an inherited one yields an empty list with only a debug log.
		// Otherwise the presenter is considered locally authored.
		List<JobDocuComponent> ecuGuiComponents = Collections.emptyList();
		String presenterId = "<ECU dependent screens - Job documentation > ";
		if (null == pres) {
			logger.debug(
					presenterId + "No data for documentation of repair order authored. pres == null");
		} else if (pres.isInherited()) {
			logger.debug(
					presenterId + "No data for documentation of repair order authored. isInherited() == true");

		} else {
			logger.debug(
					presenterId + "Data for documentation of repair order is authored.");
			try {
				// Only enabled contents are read; shortcuts among them are replaced by their
				// targets before the items are rendered.
				Collection<Object> contents = IndiaAccessWithRelativePath
						.getEnabledContents(pres, Object.class);
				List<Object> contentsWithoutShortcuts = removeShortcuts(
						contents);
				ecuGuiComponents
						.addAll(addPresenterFromAutor(contentsWithoutShortcuts,
								JobDocuGuiConsts.WH2, JobDocuGuiConsts.WH4));
			} catch (IndiaAccessException e) {
				logger.error(e.getMessage(), e);
			}
			// The spacer row is added even when reading the contents failed, so an authored
			// presenter always contributes at least this row.
			ecuGuiComponents.add(JobDocuGuiUtil.createEmptyRow());
		}
		return ecuGuiComponents;
	}

	/**
	 * Returns a new list in the same order as the input, with each GrShortcut replaced by its
	 * target and every other item kept as is. Selectors are only logged here.
	 */
	private List<Object> removeShortcuts(final Collection<Object> objects) {
		List<Object> objectsWithoutShortcut = Collections.emptyList();
		if (Check.isNotEmpty(objects)) {
			for (final Object obj : objects) {
				final Object calculateShortcut = calculateShortcut(obj);
				objectsWithoutShortcut.add(calculateShortcut);
				logSelector(obj);
			}
		} else {
			return objectsWithoutShortcut;
		}
		return objectsWithoutShortcut;
	}

	private void logSelector(final Object obj) {
		if (obj instanceof Selector) {
			logger.info("Selector is authored!");
		}
	}

	private Object calculateShortcut(final Object obj) {
		final Object retObj;
		if (obj instanceof GrShortcut) {
			logger.info("Shortcut is authored!");
			// Only one level is resolved; a shortcut whose target is itself a shortcut is returned
			// as that inner shortcut.
			retObj = ((GrShortcut) obj).getTarget();
		} else {
			retObj = obj;
		}
		return retObj;
	}

	private List<JobDocuComponent> addPresenterFromAutor(
			List<Object> filteredShortcutList, IbWHParameter wh2,
			IbWHParameter wh4) {

		// The counter is shared by all tables in this presenter and is never reset, so the row
		// shading continues from one table to the next.
		int tableRowColorBgCounter = 0;
		List<JobDocuComponent> ecuGuiComponents = Collections.emptyList();
		// The format state starts empty or zero and is only overwritten by a later Color, Size or
		// Style item with a non-empty text. For example, Color "Red", then two plain texts, then
		// Color "", leaves both texts and any later plain text red.
		String textColor = "";
		float fontSize = 0;
		String fontStyle = "";
		for (final Object obj : filteredShortcutList) {
			if (obj instanceof PresenterItemBean) {
				PresenterItemBean presItem = (PresenterItemBean) obj;
				MessageModel msg = presItem.getTextAsMessage();
				String strLocalisedMsg = msg.getLocalisedString();
				IbBrowserTextArea txtArea = new IbBrowserTextArea(
						strLocalisedMsg);
				txtArea.setName("textboxAuthorPresenter");
				// "Color", "Size" and "Style" items only set the format of the following text items
				if ("Color".equals(presItem.getFullName().toString())) {
					if (!strLocalisedMsg.isEmpty())
						textColor = strLocalisedMsg;
				} else if ("Size".equals(presItem.getFullName().toString())) {
					if (!strLocalisedMsg.isEmpty())
						try {
							// An unparsable size is logged and the earlier size, 0 at the start,
							// stays in force.
							fontSize = Float.parseFloat(strLocalisedMsg);
						} catch (final NumberFormatException e) {
							logger.error(e.getMessage(), e);
						}
				} else if ("Style".equals(presItem.getFullName().toString())) {
					if (!strLocalisedMsg.isEmpty())
						fontStyle = strLocalisedMsg;
				} else if ((presItem instanceof PresenterCautionIndiaItemBean)
						|| (presItem instanceof PresenterWarningItemBean)) {
					// Caution, warning, heading and list items ignore the pending Color, Size and
					// Style settings; only the final plain-text branch applies them.
					txtArea.setFontAttentionText();
					ecuGuiComponents.add(
							new JobDocuComponent(txtArea, 0, 1, wh2, true));
				} else if (presItem instanceof PresenterSubHeadingItemBean) {
					txtArea.setFontHeading();
					ecuGuiComponents.add(
							new JobDocuComponent(txtArea, 0, 1, wh2, true));
				} else if (presItem instanceof PresenterListItemBean) {

					IbBrowserList txtArea_ = new IbBrowserList(
							strLocalisedMsg);

					ecuGuiComponents.add(
							new JobDocuComponent(txtArea_, 0, 1, wh2, true));

				} else {
					// The style is matched without regard to case, and only "Bold" has an effect;
					// it reuses the attention-text font.
					if ("Bold".equalsIgnoreCase(fontStyle)) {
						txtArea.setFontAttentionText();
					}
					// Only "Red" and "Green" are recognised, case-insensitively; anything else,
					// including no colour at all, gives black text.
					if ("Red".equalsIgnoreCase(textColor))
						txtArea.setForeground(Color.RED);
					else if ("Green".equalsIgnoreCase(textColor))
						txtArea.setForeground(LookAndFeel.TEXT_COLOR_GREEN);
					else
						txtArea.setForeground(Color.BLACK);
					txtArea.setFontSize(fontSize);
					ecuGuiComponents.add(
							new JobDocuComponent(txtArea, 0, 1, wh2, true));
				}
			} else {
				// Items that are neither presenter items nor tables are silently dropped.
				if (obj instanceof TableTool) {
					TableTool tt = (TableTool) obj;

					Collection<ColumnItem> colColumnItems;
					try {
						colColumnItems = IndiaAccessWithRelativePath.getChildren(tt,
								ColumnItem.class);

						// only a table with 2 columns is expected, otherwise ignore that table
						if (colColumnItems.size() == 2) {
							// The first column item fills grid column 0 and the second fills
							// column 1, in the order getChildren returns them.
							ColumnItem[] aColItems = colColumnItems
									.toArray(new ColumnItem[colColumnItems.size()]);
							Collection<?> colItemChildren1 = IndiaAccessWithRelativePath
									.getEnabledContents(aColItems[0], Object.class);
							Collection<?> colItemChildren2 = IndiaAccessWithRelativePath
									.getEnabledContents(aColItems[1], Object.class);

							Object[] aColItem1 = colItemChildren1
									.toArray(new Object[colItemChildren1.size()]);
							Object[] aColItem2 = colItemChildren2
									.toArray(new Object[colItemChildren2.size()]);

							String strColHeader1 = aColItems[0]
									.getColumnHeaderAsDisplayableString();
							String strColHeader2 = aColItems[1]
									.getColumnHeaderAsDisplayableString();

							// A header row is added when at least one header is non-empty; an
							// empty header still gets its own empty bold cell so that the two
							// columns stay aligned.
							if (!"".equals(strColHeader1)
									|| !"".equals(strColHeader2)) {
								JTextArea txtCol1 = getColHeader(strColHeader1);
								JTextArea txtCol2 = getColHeader(strColHeader2);
								ecuGuiComponents.add(new JobDocuComponent(txtCol1, 0, 0,
										wh4, false));
								ecuGuiComponents.add(new JobDocuComponent(txtCol2, 1, 1,
										wh4, false));
							}

							// The loop runs to the longer column and fills the shorter one with
							// empty cells. For example, with 3 and 1 entries there are 3 rows, and
							// rows 1 and 2 have an empty right cell.
							for (int i = 0; (i < colItemChildren1.size()
									|| i < colItemChildren2.size()); i++) {
								String strColItem1 = "";
								if (i < colItemChildren1.size())
									strColItem1 = getColItemAsString(aColItem1[i]);

								String strColItem2 = "";
								if (i < colItemChildren2.size())
									strColItem2 = getColItemAsString(aColItem2[i]);

								// the row counter selects the row background of both cells
								ecuGuiComponents.add(
										new JobDocuComponent(
												new IbBrowserTextArea(strColItem1,
														tableRowColorBgCounter),
												0, 0, wh4, false));
								// The post-increment advances the counter only after the second
								// cell, so both cells of a row share one value and the next row
								// gets the next one.
								ecuGuiComponents.add(
										new JobDocuComponent(
												new IbBrowserTextArea(strColItem2,
														tableRowColorBgCounter++),
												1, 1, wh4, false));

							} // for
						} // if(colColumnItems.size() == 2)
					} catch (IndiaAccessException e) {
						logger.error(e.getMessage(), e);
					}
				} // if (obj instanceof TableTool)
			} // else
		} // for all authored items
		return ecuGuiComponents;
	}

	/**
	 * Header cells are made by the registered GuiComponentService factory, set in bold and given
	 * the column-heading background.
	 */
	private JTextArea getColHeader(String colHeader) {
		JTextArea txtColRet = getComponentFactory().createTextArea(colHeader);
		TextComponentConfigurator.configure(txtColRet)
				.as(new Configurator[] { new TextBoldConfiguration() });
		// column color
		txtColRet.setBackground(SwingDeliveryUI.getColumnHeadingBackground());
		return txtColRet;
	}

	private String getColItemAsString(Object objColItem_) {
		String strRes = "";

		Object objColItem = objColItem_;
		// A cell that is a shortcut is resolved once before its type is checked.
		if (objColItem instanceof GrShortcut)
			objColItem = ((GrShortcut) objColItem).getTarget();

		if (objColItem instanceof MessageModel) {
			MessageModel msgModel = (MessageModel) objColItem;
			strRes = msgModel.getLocalisedString();
		} else if (objColItem instanceof StringVariableAtom) {
			StringVariableAtom strVarAtom = (StringVariableAtom) objColItem;
			strRes = strVarAtom.getStringValue();
		} else {
			// Unmapped types produce an empty cell; the type name is only written at debug level.
			logger.debug("Type could not be mapped: "
					+ objColItem.getClass().getName());
		}

		return strRes;
	}

	private ComponentFactory getComponentFactory() {
		return ServiceRegistry.INSTANCE.getService(GuiComponentService.class)
				.getComponentFactory();
	}

	/**
	 * Returns the value captured at construction, not the current SwingDeliveryUI setting.
	 */
	public Color getPresenterBackgroundColor() {
		return presenterBackgroundColor;
	}

	public Color getColumnHeaderBgColor() {
		return columnHeaderBgColor;
	}

}
