/*
 * Wraps a GlobalStatePanel, logging and forwarding visibility, interrupt-button and state-text
 * changes to it, and runs a rotating state text on a java.util.Timer. As a PropertyChangeListener
 * it reacts to "UserInterruptProperty" events. A true value disables the interrupt button and
 * starts cycling the message list last stored by updateTickerMessagesForDialog. A false value
 * re-enables the button, stops the timer, resets the text style and clears the text. At most one
 * timer runs at a time, because starting a new one first stops the old one. NewsFaderTimerTask
 * calls back into this controller from the timer thread.
 */
package com.ixtatia.ib.common.services.gui;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.ui.views.state.GlobalStatePanel;
import com.ixtatia.ib.ui.views.state.IGlobalInterruptActionListener;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.Timer;

/**
 * GUI dependent class. This class is responsible for controlling the ui based
 * global state panel.
 */
public class GlobalStatePanelController implements PropertyChangeListener
{

  /**
   * Initial delay in milliseconds: the first run happens at once.
   */
  private static final long TIMER_DELAY = 0L;
  /**
   * Period in milliseconds between ticker steps, so about 5.7 steps per second.
   */
  private static final long NEWS_TICKER_TIMER_PERIOD = 175L;
  /**
   * Period in milliseconds between fader steps, 3.2 seconds per text.
   */
  private static final long NEWS_FADER_TIMER_PERIOD = 3200L;

  private final String title = getClass().getSimpleName();
  private final static IBProtocol logger = IBProtocol
          .getLogger(GlobalStatePanelController.class);

  private final GlobalStatePanel globalStatePanel;
  /**
   * Null while no text is rotating. It is set by startNewsTimerTaskFor and cleared by
   * stopNewsTimerTask.
   */
  private Timer timer;
  /**
   * Stays null until updateTickerMessagesForDialog is called. An interrupt event hands whatever is
   * stored here to the timer task.
   */
  private List<String> tickerDialogMessageList;
  private NewsTickerTimerTask newsTickerTask;

  public GlobalStatePanelController(GlobalStatePanel globalStatePanel)
  {
    this.globalStatePanel = globalStatePanel;
  }

  public GlobalStatePanel getGlobalStatePanel()
  {
    return this.globalStatePanel;
  }

  public void setVisible(boolean value)
  {
    logger.info(title, "set global state panel visibe: " + value);
    globalStatePanel.setVisible(value);
  }

  public boolean isVisible()
  {
    return globalStatePanel.isVisible();
  }

  public void updateTickerMessagesForDialog(List<String> tickerDialogMessageList)
  {
    this.tickerDialogMessageList = tickerDialogMessageList;
  }

  /**
   * Start a text ticker for the given list of text strings.
   *
   */
  public void startNewsTimerTaskFor(List<String> textList)
  {
    // Cancels the previous timer so two tasks never write the state text at the same time. This
    // also resets the style and clears the text before the new task sets its own.
    if (timer != null)
    {
      stopNewsTimerTask();
    }

    // A cancelled Timer cannot be scheduled again, so each start creates a fresh Timer with its
    // own thread.
    timer = new Timer(
            ThreadUtil.createIbTimerThreadName(this.getClass().getSimpleName()));
    boolean useNewsTicker = true;
    if (useNewsTicker)
    {
      newsTickerTask = new NewsTickerTimerTask(this, textList);
      // Fixed-rate scheduling runs the first step immediately and then every 175 ms, and it
      // catches up on steps delayed by a slow run.
      timer.scheduleAtFixedRate(newsTickerTask, TIMER_DELAY, NEWS_TICKER_TIMER_PERIOD);
    }
    else
    {
      timer.scheduleAtFixedRate(new NewsFaderTimerTask(this, textList), TIMER_DELAY,
              NEWS_FADER_TIMER_PERIOD);
    }
  }

  /**
   * Stop the running text ticker and reset affected values.
   */
  public void stopNewsTimerTask()
  {
    // The style and text are reset even when no timer is running, so this also serves as a plain
    // reset of the state text.
    globalStatePanel.setStateTextStyle(GlobalStatePanel.Style.DEFAULT);
    globalStatePanel.clearStateText();
    if (timer != null)
    {
      // cancel() drops all scheduled runs. A run already executing still finishes and may write
      // one last text.
      timer.cancel();
      timer = null;
    }
  }

  /**
   * Sets status text for global status panel.
   *
   * @param text
   *          the text to display.
   */
  public void setStateText(String text)
  {
    globalStatePanel.setStateText(text);
  }

  /**
   * Clear status text for global state panel.
   */
  public void clearStateText()
  {
    globalStatePanel.clearStateText();
  }

  public void setInterruptVisible(boolean value)
  {
    logger.info(title, "set global state panel interrupt button visible: " + value);
    globalStatePanel.setInterruptVisible(value);
  }

  public boolean isInterruptVisible()
  {
    return globalStatePanel.isInterruptVisible();
  }

  public void setInterruptEnabled(boolean value)
  {
    logger.info(title, "set global state panel interrupt button enabled: " + value);
    globalStatePanel.setInterruptEnabled(value);
  }

  public boolean isInterruptEnabled()
  {
    return globalStatePanel.isInterruptEnabled();
  }

  public void setInterruptButtontext(String text)
  {
    logger.info(title, "set global state panel interrupt button text: " + text);
    globalStatePanel.setInterruptButtonText(text);
  }

  public void addGlobalInterruptListener(IGlobalInterruptActionListener listener)
  {
    logger.info(title, "add global state panel listener: " + listener);
    globalStatePanel.addGlobalInterruptListener(listener);
  }

  public void removeGlobalInterruptListener(IGlobalInterruptActionListener listener)
  {
    logger.info(title, "remove global state panel listener: " + listener);
    globalStatePanel.removeGlobalInterruptListener(listener);
  }

  /**
   * Reset the global state panel.
   *
   * @param removeAllListener
   *          indicate if the listeners also shall be removed.
   */
  void reset(boolean removeAllListener)
  {
    logger.info("reset global state panel. Remove all listeners: " + removeAllListener);
    // Delegates entirely to the panel. The ticker timer is not stopped here.
    globalStatePanel.reset(removeAllListener);
  }

  @Override
  public void propertyChange(PropertyChangeEvent evt)
  {
    // Events for other property names, and values that are not Boolean, are ignored.
    if (evt.getPropertyName().equals("UserInterruptProperty"))
    {
      if (evt.getNewValue() instanceof Boolean)
      {
        boolean value = (Boolean) evt.getNewValue();
        logger.info(title, "interrupt state change event received value=" + value);
        // The button state is the inverse of the event value. For example, true gives
        // interruptEnabled false, which disables the button and starts the text rotation.
        boolean interruptEnabled = !value;
        setInterruptEnabled(interruptEnabled);
        setInterruptText(interruptEnabled);
      }
    }
  }

  private void setInterruptText(boolean interruptEnabled)
  {
    // A disabled button starts rotating the stored dialog messages. An enabled button stops the
    // rotation and clears the text.
    if (!interruptEnabled)
    {
      startNewsTimerTaskFor(tickerDialogMessageList);
    }
    else
    {
      stopNewsTimerTask();
    }
  }

  /**
   * Sets the style for the stateText.
   *
   * @param style
   *          the style @see {@link GlobalStatePanel.Style}
   */
  public void setStateTextStyle(GlobalStatePanel.Style style)
  {
    globalStatePanel.setStateTextStyle(style);
  }

  /**
   * Sets the foreground of the stateText.
   *
   * @param color
   *          the foreground color.
   */
  public void setStateTextForeground(Color color)
  {
    globalStatePanel.setStateTextForeground(color);
  }

}
