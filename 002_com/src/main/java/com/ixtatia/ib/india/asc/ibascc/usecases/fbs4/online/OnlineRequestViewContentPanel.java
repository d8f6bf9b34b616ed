/*
 * Shows a white panel with a request-in-progress label above an indeterminate progress bar. The
 * constructor only fetches the component factory and text mapper from the service registry and
 * lays nothing out, so the panel stays empty until update is called. Each update clears the panel
 * and rebuilds both rows, rereading the label text every time.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.online;

import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

class OnlineRequestViewContentPanel extends JPanel {
   private final ITextBlockMapper tbMapper;
   private final ComponentFactory componentFactory;

   public OnlineRequestViewContentPanel() {
      // Both services come from the global registry rather than being passed in, so constructing
      // the panel needs them already available there.
      componentFactory = ServiceRegistry.INSTANCE.getService(GuiComponentService.class).getComponentFactory();
      tbMapper = ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();
   }

   private void initPanel() {
      GridBagLayout gbl = new GridBagLayout();
      setLayout(gbl);
      setBackground(Color.WHITE);
      setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

      // Read on every rebuild, so the label follows the mapper's current text.
      String executingRequest = tbMapper.getText(TBIDs.EXECUTING_REQUEST);

      JLabel label = componentFactory.createLabel(executingRequest);
      label.setName("lOnlineRequestViewDefaultText");
      // Row 0: the label stretches horizontally, gets 5 pixels of extra height and 5-pixel side
      // insets.
      add(label, new ExtGridBagConstraints(0, 0)
            .setAnchor(GridBagConstraints.NORTHWEST)
            .setFill(GridBagConstraints.HORIZONTAL)
            .setIPad(0, 5)
            .setInsets(0, 5, 0, 5));
      
      JProgressBar progressBar = componentFactory.createProgressBar(0,100);
      progressBar.setName("OnlineRequestViewProgressBar");
      // Width and height are pinned to 200 by 10 through size, minimum and preferred size alike;
      // in indeterminate mode the 0 to 100 range is not shown as progress.
      progressBar.setSize(200, 10);
      progressBar.setMinimumSize(new Dimension(200,10));
      progressBar.setPreferredSize(new Dimension(200,10));
      progressBar.setIndeterminate(true);   
      
      JPanel subPanelProgressBar = new JPanel();
      // Copies the white background so the sub-panel does not show a different colour behind the
      // bar.
      subPanelProgressBar.setBackground(this.getBackground());
      subPanelProgressBar.setLayout(new BoxLayout(subPanelProgressBar, BoxLayout.LINE_AXIS));
      // A 10-pixel-wide rigid area indents the bar from the label's left edge.
      subPanelProgressBar.add(Box.createRigidArea(new Dimension(10, 1)));
      subPanelProgressBar.add(progressBar);
      
      // Row 1: weights of 0.5 in both directions let this row take the spare space, keeping the
      // label at the top.
      add(subPanelProgressBar, 
    		  new ExtGridBagConstraints(0, 1)
            .setAnchor(GridBagConstraints.NORTHWEST)
            .setFill(GridBagConstraints.HORIZONTAL)
            .setIPad(0, 10)
            .setWeight(0.5, 0.5)
            .setInsets(0, 5, 0, 5));
   }

   void update()
   {
      // Without clearing first, each update would add another label and progress bar below the
      // previous ones.
      removeAll();
      initPanel();
   }
}
