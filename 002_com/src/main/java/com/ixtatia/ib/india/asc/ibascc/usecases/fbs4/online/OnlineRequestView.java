/*
 * Default panel view whose single content panel is an OnlineRequestViewContentPanel; update calls
 * are forwarded to that panel.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.online;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.views.base.DefaultPanelView;

public class OnlineRequestView extends DefaultPanelView implements IOnlineRequestView {
   private final OnlineRequestViewContentPanel contentPanel;

   public OnlineRequestView(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper) {
      super(componentFactory, textBlockMapper, false, false, false);
      contentPanel = new OnlineRequestViewContentPanel();
      setContentPanel(contentPanel);
   }
   
   public void update()
   {
      // The panel discards all its components and builds them again.
      contentPanel.update();
   }

   @Override
   public String getViewName() {
      // Fixed name this view reports through getViewName.
      return "OnlineRequestView";
   }
}
