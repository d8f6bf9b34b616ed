/*
 * Shows the entries of a text list one per run in the controller's state text, after switching the
 * text to the INTERRUPT style in red.
 */
package com.ixtatia.ib.common.services.gui;

import com.ixtatia.ib.ui.views.state.GlobalStatePanel;

import java.awt.Color;
import java.util.List;
import java.util.TimerTask;

/**
 * Timer task that shows the texts of a list one after another in the global
 * state panel.
 */

class NewsFaderTimerTask extends TimerTask
{
  private final GlobalStatePanelController globalStatePanelController;
  private int textListIndex;
  private final List<String> textList;

  NewsFaderTimerTask(GlobalStatePanelController globalStatePanelController,
          List<String> textList)
  {
    this.globalStatePanelController = globalStatePanelController;
    this.textList = textList;
    // The style and colour are set once, at construction, not on every run.
    initGlobalStatePanel();
  }

  @Override
  public void run()
  {
    runTextFader();
  }

  private void runTextFader()
  {
    calculateTextIndex();
    globalStatePanelController.setStateText(getNextTextToShow());
  }

  /**
   * The index advances before each read and wraps to 0 at the end. With three texts the runs show
   * 1, 2, 0, 1, and so on, so entry 0 is skipped on the first run. With one text, index 0 is
   * always shown.
   */
  private synchronized void calculateTextIndex()
  {
    if ((textList.size() > 1) && ((textListIndex + 1) < textList.size()))
    {
      textListIndex++;
    }
    else
    {
      textListIndex = 0;
    }
  }

  private synchronized String getNextTextToShow()
  {
    // An empty list makes get(0) throw IndexOutOfBoundsException, which ends the Timer's thread.
    return textList.get(textListIndex);
  }

  private void initGlobalStatePanel()
  {
    globalStatePanelController.setStateTextStyle(GlobalStatePanel.Style.INTERRUPT);
    globalStatePanelController.setStateTextForeground(Color.RED);
  }

}
