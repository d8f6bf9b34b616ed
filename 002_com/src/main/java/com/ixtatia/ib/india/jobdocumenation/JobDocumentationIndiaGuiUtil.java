/*
 * Builds Swing rows for the job documentation view from India presenters. The authored presenter
 * for an ECU is chosen by id, and its enabled contents are walked with shortcuts replaced by their
 * targets. Each content item becomes text areas, list items or a two-column table on the grid of
 * the panel held by guiUtil, and a row counter is passed through every step and returned as the
 * next free row. The public entry points run their work on a worker thread while the caller blocks
 * for the result. setup must be called before the add methods, because they use guiUtil. Global
 * presenters each get their own sub-presentation, which clean disposes.
 */
package com.ixtatia.ib.india.jobdocumenation;

import com.ixtatia.fusoko.tableTool.TableTool;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.exception.IndiaException;
import com.ixtatia.ib.india.gui.viewmanager.IIndiaViewManager;
import com.ixtatia.ib.india.util.impl.IndiaHelperAsync;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.ixtatia.ib.main.jobDocumentation.gui.IJobDocumenationGuiUtil;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.IbBrowserList;
import com.ixtatia.ib.ui.components.IbBrowserTextArea;
import com.ixtatia.ib.ui.components.config.Configurator;
import com.ixtatia.ib.ui.components.config.TextBoldConfiguration;
import com.ixtatia.ib.ui.components.config.TextComponentConfigurator;
import com.ixtatia.ib.ui.layout.IbGuiLayout;
import com.ixtatia.ib.ui.layout.IbWHParameter;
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
import com.teradyne.ds.gradex.presentation.controls.PresentationPane;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagLayout;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTextArea;
import com.ixtatia.ib.common.services.BusinessLayerService;

/**
 * Prepares the GR presenter to be embedded into an JDOC view.
 *
 */
public class JobDocumentationIndiaGuiUtil {

   private static final IBProtocol logger = IBProtocol.getLogger(JobDocumentationIndiaGuiUtil.class);

   /**
    * Collects each sub-presentation created for a global presenter so that clean can dispose it
    * later.
    */
   private final List<SwingPresentation> subPresentationsToDispose = Lists.newArrayList();
   private final IIbCentralToolAccess centralToolAccess;
   /**
    * Read once at construction and returned unchanged by the getter.
    */
   private final Color presenterBackgroundColor;

   /**
    * Stays null until setup is called; the row-adding methods dereference it.
    */
   private IJobDocumenationGuiUtil guiUtil;

   public JobDocumentationIndiaGuiUtil(IIbCentralToolAccess centralToolAccess) {
      this.centralToolAccess = centralToolAccess;
      presenterBackgroundColor = SwingDeliveryUI.getPresenterBackgroundColor();
   }

   public void setup(IJobDocumenationGuiUtil guiUtil) {
      this.guiUtil = guiUtil;
   }
   
   public void clean() {
		for (SwingPresentation subPresentation : subPresentationsToDispose) {
			subPresentation.dispose();
		}
	}

   /**
    * Adds the authored content of the presenter with the given id to the panel, if there is any.
    * At the end of the method an empty row is added.
    *
    *
    * @param row
    *           currently started row
    * @param wh2
    *           defines the single columns width and height
    * @param wh3
    *           defines the single columns width and height
    * @param wh4
    *           defines the single columns width and height
    * @param presPart
    *           addition info about the presenter
    * @param presenterId
    *           id of prensenter which has to be retrieved
    * @param ecu
    *           the ibDataEcu
    * @return actual next row number (without any gaps) which should be started next
    * @throws ControlFlowException
    */
   public int checkAndAddAuthoringIndiaPresenter(
            final int row,
            IbWHParameter wh2,
            IbWHParameter wh3,
            IbWHParameter wh4,
            String presPart,
            int presenterId,
            IEcuBl ecu) throws ControlFlowException {
      // The India data is looked up on the calling thread before the worker thread runs, and the
      // lambda captures it.
      IbIndiaData indiaData = ServiceRegistry.INSTANCE.getService(BusinessLayerService.class).getIbIndiaData(ecu);

      // Blocks until the worker has placed the components, so the returned row already includes
      // them. An IllegalArgumentException for an unknown id comes from inside this call.
      return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(
            () -> {
               PresenterTactic pres = getPresenterTactic(presenterId, indiaData);
               return checkAndAddAuthoringIndiaPresenter(row, pres, "", wh2, wh4);
            });
   }

   /**
    * Uses the same id rules as the method above but only returns the presenter, without adding
    * anything to the GUI.
    */
   public PresenterTactic getAuthoringIndiaPresenter(int presenterId, IEcuBl ecu) throws ControlFlowException {
       IbIndiaData indiaData = ServiceRegistry.INSTANCE.getService(BusinessLayerService.class).getIbIndiaData(ecu);

       return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(
      () -> {
      return getPresenterTactic(presenterId, indiaData);
   });
   }

   /**
    * Each global jdoc presenter has its own sub-presentation.
    * The sub-presentation is embedded in a own view.
    *
    * @param startRow
    *           index of row to paint from
    * @param contentPanel
    *           panel the presenters are added to
    * @param wh1
    *           general width and height parameter 1
    * @param viewManager
    *           The view manager for creating a view.
    * @return the row number of the next free line
    */
   public int addGlobalPresentersToJobDocumentationView(
            final int startRow,
            final JPanel contentPanel,
            final IbWHParameter wh1,
            final IIndiaViewManager viewManager) throws ControlFlowException {
      // Each global presenter takes the rows it places, followed by an empty row. For example,
      // with startRow 5 and one successful presenter, the pane goes in row 5 and addEmptyRow is
      // called with 6.
      return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(() -> {
         int row = startRow;
         try {
            List<PresenterTactic> globalPresenters = centralToolAccess.getGlobalJobDocuPresenterAsync();
            if (!globalPresenters.isEmpty()) {
               for (PresenterTactic globalPresenter : globalPresenters) {
                  row = addGlobalPresenterToJobDocumentationView(
                           row, globalPresenter, contentPanel, wh1, viewManager);
                  row = guiUtil.addEmptyRow(row);
               }
               logger.debug("Job Documentation: Global JobDocumentation presenter added.");
            }
         } catch (DataAccessException e) {
            logger.debug("Job Documentation: Failed to add Global JobDocumentation presenter");
            logger.error("Job Documentation: Failed to add Global JobDocumentation presenter", e);
         }
         return row;
      });
   }

   private int addGlobalPresenterToJobDocumentationView(
            int row,
            PresenterTactic presenter,
            JPanel contentPanel,
            IbWHParameter wh1,
            IIndiaViewManager vm) {
      int currRow = row;
      try {
         SwingPresentation subPresentation =
                  vm.createIndiaSwingPresentationForPresenterEmbedding();
         // The sub-presentation is registered before the pane is built, so clean also disposes it
         // if building the pane throws.
         subPresentationsToDispose.add(subPresentation);
         PresentationPane presentationPane =
                  IndiaHelperAsync.getPresentationPane(presenter, subPresentation);
         // The post-increment places the pane at the current row and returns the following row.
         IbGuiLayout.addComponentInsetsX(
                  contentPanel,
                  guiUtil.getGblControlPane(),
                  presentationPane,
                  0,
                  currRow++,
                  wh1);
      } catch (Exception e) {
         logger.error(e.getMessage(), e);
      }
      return currRow;
   }

   private PresenterTactic getPresenterTactic(int presenterId, IbIndiaData indiaData) throws ControlFlowException {
      PresenterTactic pres;
      // Id 0 selects the whole job documentation presenter and id 1 selects part 1; any other id
      // throws.
      if (presenterId == 0) {
         pres = indiaData.getJobDocuPresenter();
      } else if (presenterId == 1) {
         pres = indiaData.getJobDocuPresenterPart1();
      } else {
         throw new IllegalArgumentException(
                  "presenterId does not exits id=" + presenterId);
      }
      return pres;
   }


   private int checkAndAddAuthoringIndiaPresenter(
            int lineIndex,
            PresenterTactic pres,
            String presPart,
            IbWHParameter wh2,
            IbWHParameter wh4) {

      int row = lineIndex;
      String presenterId = "<ECU dependent screens - Job documentation " + presPart + "> ";
      // A null or inherited presenter adds nothing, not even the trailing empty row, so the
      // starting row comes back unchanged. An authored presenter always gets the empty row, even
      // if reading its contents failed.
      if (pres == null) {
         logger.debug(presenterId + "No data for documentation of repair order authored. pres == null");
      } else if (pres.isInherited()) {
         // do not add data by inherit - default correct but do not make sense data
         logger.debug(presenterId + "No data for documentation of repair order authored. isInherited() == true");
      } else {
         logger.debug(presenterId + "Data for documentation of repair order is authored.");
         try {
            Collection<?> col = IndiaHelperAsync.getEnabledContents(pres, Object.class);
            List<Object> filteredShortcutList = filterShortcuts(col);
            // wh4 is passed for both table columns, and wh2 is used for text items.
            row = addPresenterFromAutor(lineIndex, filteredShortcutList, wh2, wh4, wh4);
         } catch (IndiaException e) {
            logger.error(e.getMessage(), e);
         }
         row = guiUtil.addEmptyRow(row);
      }
      return row;
   }

   private List<Object> filterShortcuts(Collection<?> col) {
      // A null collection gives an empty list. Otherwise the order is kept, and Selector items are
      // logged but stay in the list.
      List<Object> list = new LinkedList<Object>();

      // shortcuts are replaced by their targets
      if (col != null) {
         for (Object obj : col) {
            Object calculateShortcut = calculateShortcut(obj);
            list.add(calculateShortcut);
            logSelector(obj);
         }
         return list;
      } else {
         return list;
      }
   }

   private void logSelector(Object obj) {
      if (obj instanceof Selector) {
         logger.info("Selector is authored!");
      }
   }

   /**
    * Only one level is resolved: a shortcut whose target is itself a shortcut stays a shortcut.
    */
   private Object calculateShortcut(Object obj) {
      Object retObj;
      if (obj instanceof GrShortcut) {
         logger.info("Shortcut is authored!");
         retObj = ((GrShortcut) obj).getTarget();
      } else {
         retObj = obj;
      }
      return retObj;
   }

   /**
    * Method which adds a presenter to the GUI.<br>
    * The elements are added in the order of the list.<br>
    *
    * @param lineIndex
    *           row to start with
    * @param filteredShortcutList
    *           presenter contents with shortcuts replaced by their targets
    * @param wh2
    *           width and height for text elements
    * @param wh3
    *           width and height for the first table column
    * @param wh4
    *           width and height for the second table column
    * @return the row number of the next free line
    */
   private int addPresenterFromAutor(
            int lineIndex,
            List<Object> filteredShortcutList,
            IbWHParameter wh2,
            IbWHParameter wh3,
            IbWHParameter wh4) {

      // Colour, size and style persist across items and apply to every later plain text item until
      // another control item changes them. For example, the items Color "Red", Size "12", then a
      // text item produce a red text of size 12.
      int row = lineIndex;
      String textColor = "";
      float fontSize = 0f;
      String fontStyle = "";
      Container jPanel = guiUtil.getJPanel();
      GridBagLayout gblControlPane = guiUtil.getGblControlPane();

      for (Object obj : filteredShortcutList) {
         if (obj instanceof PresenterItemBean) {
            PresenterItemBean presItem = (PresenterItemBean) obj;
            MessageModel msg = presItem.getTextAsMessage();
            String strLocalisedMsg = msg.getLocalisedString();
            IbBrowserTextArea txtArea = new IbBrowserTextArea(strLocalisedMsg);
            txtArea.setName("textboxAuthorPresenter");

            // color, size and style come as separate items named Color, Size and Style;
            // they apply to the following text items

            // add control elements to variables
            if ("Color".equals(presItem.getFullName().toString())) {
               if (!strLocalisedMsg.isEmpty()) {
                  textColor = strLocalisedMsg;
               }
            } else if ("Size".equals(presItem.getFullName().toString())) {
               if (!strLocalisedMsg.isEmpty()) {
                  // Text that is not a number is logged and leaves the previous size.
                  try {
                     // For example, "12.5" gives 12.5f; text such as "big" is logged, and the
                     // earlier size stays.
                     fontSize = Float.parseFloat(strLocalisedMsg);
                  } catch (final NumberFormatException e) {
                     logger.error(e.getMessage(), e);
                  }
               }
            } else if ("Style".equals(presItem.getFullName().toString())) {
               if (!strLocalisedMsg.isEmpty()) {
                  fontStyle = strLocalisedMsg;
               }
            } else {
               // Caution, warning, subheading and list items ignore the colour and style settings.
               // A list item is shown as an IbBrowserList, and the text area built above it is not
               // used.
               if (obj instanceof PresenterCautionIndiaItemBean
                        || obj instanceof PresenterWarningItemBean) {
                  txtArea.setFontAttentionText();
                  IbGuiLayout.addComponentInsetsX(jPanel, gblControlPane, txtArea, 0, row, wh2);
               } else if (obj instanceof PresenterSubHeadingItemBean) {
                  txtArea.setFontHeading();
                  IbGuiLayout.addComponentInsetsX(jPanel, gblControlPane, txtArea, 0, row, wh2);
               } else if (obj instanceof PresenterListItemBean) {
                  IbBrowserList listArea = new IbBrowserList(strLocalisedMsg);
                  IbGuiLayout.addComponentInsetsX(jPanel, gblControlPane, listArea, 0, row, wh2);
               }else {
                  // text
                  if ("Bold".equalsIgnoreCase(fontStyle)) {
                     txtArea.setFontAttentionText();
                  }
                  if ("Red".equalsIgnoreCase(textColor)) {
                     txtArea.setForeground(Color.RED);
                  } else if ("Green".equalsIgnoreCase(textColor)) {
                     txtArea.setForeground(guiUtil.getCutomGreenColor());
                  } else {
                     txtArea.setForeground(Color.BLACK);
                  }
                  txtArea.setFontSize(fontSize);
                  IbGuiLayout.addComponentInsetsX(jPanel, gblControlPane, txtArea, 0, row, wh2);
               }
               // Every PresenterItemBean that is not a control item uses exactly one row.
               row++;
            }
         } else if (obj instanceof TableTool) {
            // a table tool is used
            // table tool is presented as 2 columns on the GUI
            TableTool tt = (TableTool) obj;
            // Objects that are neither a PresenterItemBean nor a TableTool add no rows.
            try {
               Collection<ColumnItem> colColumnItems =
                        IndiaHelperAsync.getChildren(tt, ColumnItem.class);
               // Only a table with exactly two columns is drawn; any other column count adds no
               // rows.
               if (colColumnItems.size() == 2) {
                  ColumnItem[] aColItems =
                           colColumnItems.toArray(new ColumnItem[colColumnItems.size()]);

                  Collection<?> colItemChildren1 =
                           IndiaHelperAsync.getEnabledContents(aColItems[0], Object.class);
                  Collection<?> colItemChildren2 =
                           IndiaHelperAsync.getEnabledContents(aColItems[1], Object.class);
                  Object[] aColItem1 =
                           colItemChildren1.toArray(new Object[colItemChildren1.size()]);
                  Object[] aColItem2 =
                           colItemChildren2.toArray(new Object[colItemChildren2.size()]);

                  // get column header
                  String strColHeader1 = aColItems[0].getColumnHeaderAsDisplayableString();
                  String strColHeader2 = aColItems[1].getColumnHeaderAsDisplayableString();

                  // The header row is added only if at least one column has a non-empty header.
                  if ("".equals(strColHeader1) && "".equals(strColHeader2)) {
                     // do nothing
                  } else {
                     JTextArea txtCol1 = getColHeader(strColHeader1);
                     JTextArea txtCol2 = getColHeader(strColHeader2);
                     IbGuiLayout.addComponentNoInsets(jPanel, gblControlPane, txtCol1, 0, row, wh3);
                     IbGuiLayout.addComponentNoInsets(jPanel, gblControlPane, txtCol2, 1, row, wh4);
                     row++;
                  }

                  // handle with index => add column and row in same line (in pairs)

                  for (int i = 0; i < colItemChildren1.size() || i < colItemChildren2.size(); i++) {
                     String strColItem1 = "";
                     if (i < colItemChildren1.size()) {
                        strColItem1 = getColItemAsString(aColItem1[i]);
                     }
                     String strColItem2 = "";
                     if (i < colItemChildren2.size()) {
                        strColItem2 = getColItemAsString(aColItem2[i]);
                     }
                     IbGuiLayout.addComponentNoInsets(
                              jPanel, gblControlPane, new IbBrowserTextArea(strColItem1, row), 0, row, wh3);
                     IbGuiLayout.addComponentNoInsets(
                              jPanel, gblControlPane, new IbBrowserTextArea(strColItem2, row), 1, row, wh4);
                     row++;
                  }
               }
            } catch (IndiaException e) {
               logger.error(e.getMessage(), e);
            }
         }
      }
      return row;
   }

   /**
    * Builds a bold text area on the column heading background for a table header.
    */
   private JTextArea getColHeader(String colHeader) {
      JTextArea txtColRet = getComponentFactory().createTextArea(colHeader);
      TextComponentConfigurator.configure(txtColRet).as(new Configurator[] {new TextBoldConfiguration()});
      txtColRet.setBackground(SwingDeliveryUI.getColumnHeadingBackground());

      return txtColRet;
   }

   /**
    * Resolves one level of shortcut, then takes the localised text of a message or the value of a
    * string variable. Any other type gives an empty string and a debug line.
    */
   private String getColItemAsString(Object colItem) {

      String strRes = "";

      Object objColItem = colItem;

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

   private ComponentFactory getComponentFactory() {
      return ServiceRegistry.INSTANCE.getService(GuiComponentService.class).getComponentFactory();
   }

   public Color getPresenterBackgroundColor() {
      return this.presenterBackgroundColor;
   }
}
