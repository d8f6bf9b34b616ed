/*
 * Builds a panel that describes one precondition result in up to three stacked sections: plain
 * info text, then a headed bullet list of causes, then a headed bullet list of remedies. create()
 * checks the result against null and calls the private constructor, which fetches the component
 * factory and runs init(). init() adds a section only when the result has infos of that type, and
 * it adds a separator only when a later section follows. rowIndex is the shared next free grid
 * row, and each add increments it, so sections stack in call order.
 */
package com.ixtatia.ib.common.precondition.ui;

import com.ixtatia.ib.common.precondition.PreconditionCheckResult;
import com.ixtatia.ib.common.precondition.PreconditionCheckResultInfo;
import com.ixtatia.ib.common.precondition.PreconditionResultUtil;
import com.ixtatia.ib.common.precondition.PreconditionTBIDs;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.util.Preconditions;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.IbPanelHelper;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;

final class PreconditionResultInfoPanel extends JPanel {

  private final ComponentFactory componentFactory;
  private final PreconditionCheckResult preconResult;
  /**
   * Next free GridBagLayout row, advanced after every component added by init() and
   * addInfoSection(); after init() it equals the number of rows used.
   */
  private int rowIndex;


  private PreconditionResultInfoPanel(PreconditionCheckResult preconResult) {

    super();

    // The factory must be set before init() runs, because addInfoSection() builds its labels and
    // text panels with it.
    componentFactory = ServiceRegistry.INSTANCE.getService(GuiComponentService.class).getComponentFactory();

    this.preconResult = preconResult;

    init();

  }


  /**
   * Create a new precondition result info panel
   * 
   * @param preconResult
   *          precondition result
   * @return {@link JPanel}
   */
  public static JPanel create(PreconditionCheckResult preconResult) {

    // A null result is checked here, before any Swing component is built, because init()
    // dereferences the result at once.
    Preconditions.checkNotNull(preconResult, new IllegalArgumentException("Precondition result inforamtion list should not be null"));

    return new PreconditionResultInfoPanel(preconResult);

  }


  /**
   * The GUI initialization method
   */
  private void init() {

    setBorder(BorderFactory.createEmptyBorder());
    // The name includes the precondition's name, so panels for different preconditions can be told
    // apart by component name.
    setName("PreConResultInfoPanel" + this.preconResult.getPrecondition().name());

    GridBagLayout gbl_panelInformation = new GridBagLayout();

    gbl_panelInformation.columnWeights = new double[] { Double.MIN_VALUE };
    setLayout(gbl_panelInformation);

    // Rows start at 0 for the first section added.
    rowIndex = 0;

    // precondition message
    if (this.preconResult.hasAdditionalInfos(PreconditionCheckResultInfo.InfoType.INFO)) {
      // A separator follows the info section only when a cause or remedy section comes after it.
      // For example, info plus remedies gives row 0 info text, row 1 separator, row 2 remedy
      // header, row 3 remedy bullets.
      addInfoSection(PreconditionCheckResultInfo.InfoType.INFO);
      // Add separator, only if there are more sections
      if (this.preconResult.hasAdditionalInfos(PreconditionCheckResultInfo.InfoType.CAUSE)
          || this.preconResult.hasAdditionalInfos(PreconditionCheckResultInfo.InfoType.REMEDY))
        add(new JToolBar.Separator(), new ExtGridBagConstraints(0, rowIndex++).setAnchor(GridBagConstraints.WEST).setFill(
            GridBagConstraints.HORIZONTAL).setInsets(2, 5, 7, 5));
    }

    // possible causes
    if (this.preconResult.hasAdditionalInfos(PreconditionCheckResultInfo.InfoType.CAUSE)) {
      // The separator after the causes is added only when remedies follow, so the panel never ends
      // with a separator.
      addInfoSection(PreconditionCheckResultInfo.InfoType.CAUSE);
      // Add separator, only if there are more sections
      if (this.preconResult.hasAdditionalInfos(PreconditionCheckResultInfo.InfoType.REMEDY))
        add(new JToolBar.Separator(), new ExtGridBagConstraints(0, rowIndex++).setAnchor(GridBagConstraints.WEST).setFill(
            GridBagConstraints.HORIZONTAL).setInsets(2, 5, 7, 5));
    }

    // remedy
    if (this.preconResult.hasAdditionalInfos(PreconditionCheckResultInfo.InfoType.REMEDY))
      addInfoSection(PreconditionCheckResultInfo.InfoType.REMEDY);

  }


  /**
   * Add a single info section with the given information type. Causes and remedies get a header and a bullet list,
   * plain infos are displayed as text only.
   * 
   * @param infoType
   *          information type
   */
  private void addInfoSection(PreconditionCheckResultInfo.InfoType infoType) {

    // The descriptions of these infos become the lines of the text or bullet panel below.
    List<PreconditionCheckResultInfo> preconInfos = this.preconResult.getAdditionalInfos(infoType);

    JPanel infoPanel = new JPanel();

    // CAUSE and REMEDY use two rows, a header label and then a bullet list; INFO uses one row of
    // plain text.
    switch (infoType) {
      case CAUSE:
      case REMEDY:
        final JLabel headerLabel = componentFactory.createLabel(getSectionHeaderText(infoType), true);
        headerLabel.setBorder(BorderFactory.createEmptyBorder());

        add(headerLabel, new ExtGridBagConstraints(0, rowIndex++).setAnchor(GridBagConstraints.WEST).setFill(GridBagConstraints.HORIZONTAL)
            .setInsets(0, 10, 5, 5));

        infoPanel = IbPanelHelper.createBulletTextPanel(componentFactory, 3, true, 1,
            PreconditionResultUtil.getPreconInfoDescriptionList(preconInfos));

        break;
      case INFO:

        infoPanel = IbPanelHelper.createTextPanel(componentFactory, 3, true, PreconditionResultUtil.getPreconInfoDescriptionList(preconInfos));
        break;
      // For any other type the empty JPanel created above is still added below, which uses up one
      // row.
      default:
        break;
    }

    // Make info parts nice
    infoPanel.setBorder(BorderFactory.createEmptyBorder());
    // Non-opaque, so the background of this panel shows through behind the section text.
    infoPanel.setOpaque(false);

    // Add Info part
    add(infoPanel, new ExtGridBagConstraints(0, rowIndex++).setAnchor(GridBagConstraints.WEST).setFill(GridBagConstraints.HORIZONTAL).setInsets(0,
        10, 5, 5));
  }


  /**
   * Get the section header detail panel text.
   * 
   * @param infoType
   *          information type
   * @return resolved detail panel header text
   */
  private String getSectionHeaderText(PreconditionCheckResultInfo.InfoType infoType) {

    // The mapper is fetched on each call. Only CAUSE and REMEDY map to text blocks; other types
    // give an empty string, and addInfoSection() asks for a header only for those two types.
    ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();

    // Get the text block from the textBlockMapper
    // switch depends on information type
    switch (infoType) {
      case CAUSE:
        return textBlockMapper.getText(PreconditionTBIDs.PRE_CON_INFO_CAUSES);
      case REMEDY:
        return textBlockMapper.getText(PreconditionTBIDs.PRE_CON_INFO_REMEDIES);
      default:
        return "";
    }
  }

}
