/*
 * Lays out the body of the precondition result view in three GridBag rows: a red header text at
 * row 0, a column heading strip with an expand/collapse-all button at row 1, and a container of
 * per-result panels at row 2. The heading table is backed by a model with an empty list, so it
 * shows only the column titles above the per-result rows. update() rebinds the expand/collapse-all
 * button to the new list, replaces every per-result panel and then revalidates the owning
 * component so the outer layout is recomputed.
 */
package com.ixtatia.ib.common.precondition.ui;

import com.ixtatia.ib.common.precondition.PreconditionCheckResult;
import com.ixtatia.ib.common.precondition.PreconditionTBIDs;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.ixtatia.ib.ui.layout.LookAndFeel;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableModel;

class PreconditionResultPanel extends JPanel {
  private static final long serialVersionUID = 1L;
  /**
   * Height 32 matches the fixed 32-pixel height of the heading strip built in addHeaderTable().
   */
  private static final Dimension FIX_HEADER_HEIGHT = new Dimension(0, 32);
  private final JPanel panelContents;
  private final ComponentFactory componentFactory;
  /**
   * The enclosing view, revalidated after each update so that the changed rows are laid out again.
   */
  private final JComponent parent;
  
  /**
   * Assigned in addHeaderTable() during construction; update() gives it a new Action for each
   * result list.
   */
  private JButton expandCollapseButton;

  PreconditionResultPanel( JComponent parent ) {
    super();
    this.parent = parent;
    this.componentFactory = ServiceRegistry.INSTANCE.getService( GuiComponentService.class )
        .getComponentFactory();
    setName( "PreConResultPanel" );

    GridBagLayout gridBagLayout = new GridBagLayout();
    gridBagLayout.columnWeights = new double[] { Double.MIN_VALUE };
    setLayout( gridBagLayout );

    setBackground( Color.WHITE );
    
    addInfoText();
    
    addHeaderTable();
    
    // The container gets its own GridBagLayout because addContentPanel() sets per-row constraints
    // on that layout.
    panelContents = new JPanel();
    
    GridBagLayout gbl_panelContents = new GridBagLayout();
    gbl_panelContents.columnWeights = new double[] { Double.MIN_VALUE };
    panelContents.setLayout( gbl_panelContents );
    
    add( panelContents, new ExtGridBagConstraints(0, 2).setFill( GridBagConstraints.HORIZONTAL )
        .setInsets( 0, 5, 0, 5 ) );
  }

  private void addHeaderTable() {
    // With an empty list the table has no rows, so only its column headings are visible.
    final TableModel tableModel = new PreconditionResultTableModel( new ArrayList<>() );
    JPanel panel = new JPanel();
    panel.setLayout( new GridBagLayout() );
    panel.setOpaque( true );
    panel.setBackground( SwingDeliveryUI.getColumnHeadingBackground() );
    // Equal minimum, preferred and maximum height of 32 keeps the strip from growing; width 0
    // leaves the width to the horizontal fill of row 1.
    panel.setMinimumSize( new Dimension(0, 32) );
    panel.setPreferredSize( new Dimension(0, 32) );
    panel.setMaximumSize( new Dimension(0, 32) );
    
    expandCollapseButton = new JButton();
    expandCollapseButton.setMinimumSize( new Dimension(32, 32) );
    expandCollapseButton.setPreferredSize( new Dimension(32, 32) );
    expandCollapseButton.setMaximumSize( new Dimension(32, 32) );
    expandCollapseButton.setOpaque( false );
    expandCollapseButton.setBorder( BorderFactory.createEmptyBorder() );
    expandCollapseButton.setFocusPainted( false );
    expandCollapseButton.setBorderPainted( false );
    expandCollapseButton.setContentAreaFilled( false );
    
    
    panel.add( expandCollapseButton,  new ExtGridBagConstraints(0, 0).setAnchor( GridBagConstraints.WEST ).setInsets( 0, 0, 0, 10 ));
    
    // A JTable shows its header only inside a JScrollPane, and weight 1.0 lets the scroll pane
    // take all width left beside the button.
    JScrollPane scrollPane = new JScrollPane( createConfiguredHeaderTable( tableModel ) );
    scrollPane.setBorder( BorderFactory.createEmptyBorder() );
    panel.add( scrollPane, new ExtGridBagConstraints(1, 0).setAnchor( GridBagConstraints.WEST ).setInsets( 0, 0, 0, 0 ).setFill( GridBagConstraints.BOTH ).setWeight( 1.0, 1.0 ) );
    add( panel , new ExtGridBagConstraints(0, 1).setFill( GridBagConstraints.HORIZONTAL ).setInsets( 0, 5, 0, 5 ) ); 
  }

  private JTable createConfiguredHeaderTable( final TableModel resultTabeModel ) {

    JTable resultTable = componentFactory.createTable( resultTabeModel );
  
    // The renderer gets FIX_HEADER_HEIGHT, the 32-pixel height used for the heading strip.
    resultTable.getTableHeader().setDefaultRenderer( new FixedTableHeaderSizeRenderer( FIX_HEADER_HEIGHT ) );

    resultTable.getColumnModel().getColumn( PreconditionResultTableModel.PRECONDITION ).setPreferredWidth(
        PreconditionResultTableModel.PRE_CON_PREF_COLUMN_WIDTH );
    resultTable.getColumnModel().getColumn( PreconditionResultTableModel.EXP_VALUE).setPreferredWidth(
        PreconditionResultTableModel.EXP_VALUE_PREF_COLUMN_WIDTH );
    resultTable.getColumnModel().getColumn( PreconditionResultTableModel.ACT_VALUE).setPreferredWidth(
        PreconditionResultTableModel.ACT_VALUE_PREF_COLUMN_WIDTH );

    // Set a fixed viewport size
    resultTable.setPreferredScrollableViewportSize(new Dimension(600, 0) );      

    return resultTable;
  }


  private void addInfoText() {
    ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();
    JTextArea heading = componentFactory.createTextArea(textBlockMapper.getText(PreconditionTBIDs.PRECONDITION_FAULT_HEADER), false);
    heading.setForeground(LookAndFeel.TEXT_COLOR_RED);
    heading.setName("PreconditionResultPanel.header-info-text");
    add(heading, new ExtGridBagConstraints(0, 0).setSpan(1, 1).setAnchor(GridBagConstraints.WEST).setInsets(10, 5, 10, 5));
  }

  private void addContentPanel( PreconSingleCheckResultPanel contentPanel ) {
    
    // Content panels are added only while the container uses a GridBagLayout, because the
    // constraints are set on that layout object.
    if ( panelContents.getLayout() instanceof GridBagLayout ) {
      // The row equals the number of panels already present, so panels stack downward in insertion
      // order; after removeAll() the first panel gets row 0 and the third gets row 2. The panel is
      // told its row index as well.
      final int nextRowIndex = panelContents.getComponentCount();
      contentPanel.setRowIndex( nextRowIndex );
      final GridBagConstraints gbc_panel = new GridBagConstraints();
      gbc_panel.insets = new Insets( 0, 0, 0, 0 );
      gbc_panel.fill = GridBagConstraints.BOTH;
      gbc_panel.gridx = 0;
      gbc_panel.gridy = nextRowIndex;
      final GridBagLayout gblLayout = (GridBagLayout) panelContents.getLayout();
      gblLayout.setConstraints( contentPanel, gbc_panel );
      
      panelContents.add( contentPanel );
    }
  }
  
  private void removeAllContents() {
    panelContents.removeAll();
  }

  void update( List<PreconditionCheckResult> resultList ) {
    expandCollapseButton.setAction( new ExpandCollapseAllAction( resultList )  );
    // Clearing first makes the row indices in addContentPanel() restart at 0.
    removeAllContents();
    
    boolean firstInfoVisible = false;
    final int size = resultList.size();
    for ( int i = 0; i < size; i++) {
      PreconditionCheckResult result = resultList.get( i );
      PreconSingleCheckResultPanel singleResultPanel = new PreconSingleCheckResultPanel( result );
      singleResultPanel.bindAction( new ExpandCollapseAction( result ) );
      addContentPanel( singleResultPanel );
      // Only results with additional infos get the press handler. The first such result is made
      // info-visible and every later one hidden: for A without infos, B and C with infos, B is
      // shown, C hidden, and A untouched.
      if ( result.hasAdditionalInfos() ) {
        singleResultPanel.addToggleBarMouseListener( new ResultRowMousePressedHandler( result ) );
        result.setInfoVisible( !firstInfoVisible );
        firstInfoVisible = true;
      }
    }
    
    // Revalidating the parent rather than only this panel redoes the layout of the whole view
    // around the new rows.
    parent.revalidate();
  }

}
