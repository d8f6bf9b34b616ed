/*
 * Watches battery status reports and swaps the contents of the adapter's security view panel
 * between a red warning layout and the default layout. update compares each status with the one
 * stored from the previous call, and only a change between an ok and a not-ok status rebuilds the
 * panel, on the Swing thread. While the warning layout is shown, a java.util.Timer runs a task
 * every second over the warning components, and each update writes the current voltage into the
 * warning text area. Stopping the timer also clears that text area reference, which ends the
 * voltage refresh.
 */
package com.ixtatia.ib.flash.guis;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.model.Tuple;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.common.util.BatteryVoltageChecker.BatteryStatus;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.flash.modules.download.flash.FlashProgrammingGuiAdapter;
import com.ixtatia.ib.ui.icon.IbIcons;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.ixtatia.ib.ui.layout.IbGuiLayout;
import com.ixtatia.ib.ui.layout.IbWHParameter;
import com.ixtatia.ib.ui.util.GuiUtilities;
import com.ixtatia.ib.ui.util.IbSwingUtilitiesWithLogging;
import com.google.common.collect.Lists;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Timer;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Switch the visible JPanel to a special warning panel if the voltage is too low or the view status
 * is back on the default panel after fixing the voltage issues.
 */
public class BatteryViewStatusUpdater {

  /**
   * Set as the component name of the voltage text area on every update while the warning layout is
   * shown.
   */
  public static final String VOLTAGE_WARNING = "voltageWarning";
  private static final IBProtocol logger = IBProtocol.getLogger(BatteryViewStatusUpdater.class);

  /**
   * One decimal place, so a voltage of 11.84 is shown as "11.8".
   */
  private static final DecimalFormat DECIMAL_FORMAT_BATTERY_VOLTAGE =
      new DecimalFormat("0.0");

  /**
   * The first timer run happens at once, then every 1000 ms.
   */
  private static final long TIMER_DELAY = (long) 0;
  private static final long TIMER_PERIOD = 1000L;

  private final FlashProgrammingGuiAdapter guiAdapter;
  /**
   * Fetched once from the adapter; every view switch empties and refills this same panel instance.
   */
  private final JPanel securityViewPartJPanelToShow;

  /**
   * Non-null only while the warning timer runs: set in startWarningBatteryToLowTimer, cleared in
   * stopsWarningBatteryToLowTimer.
   */
  private JTextArea warningBatteryVoltageTextArea;

  private Timer warningBatteryToLowTimer;
  /**
   * Starts as null, which checkBatteryStatusOk counts as ok, so the first not-ok report switches
   * to the warning view.
   */
  private BatteryStatus lastBatteryStatus;
  private final GuiUtilities guiUtilities;

  public BatteryViewStatusUpdater(final FlashProgrammingGuiAdapter guiAdapter) {
    this.guiAdapter = guiAdapter;
    guiUtilities = this.guiAdapter.getGuiUtilities();
    securityViewPartJPanelToShow = guiAdapter.getSecurityViewPanel();
  }

  public void update(
      final BatteryStatus currentBatteryStatus, final float currentBatteryVoltageValue) {

    // Example: previous OK and current TOO_LOW selects the warning branch; previous TOO_LOW and
    // current NO_VOLTAGE selects neither, so the warning layout and its timer keep running.
    if (switchToBatteryWarningView(currentBatteryStatus)) {
      IbSwingUtilitiesWithLogging.invokeAndWait(
          () -> {
            // The old timer is stopped before components are removed, so no earlier task keeps
            // acting on the discarded components.
            stopsWarningBatteryToLowTimer();
            securityViewPartJPanelToShow.removeAll();
            final Tuple<List<JComponent>, JTextArea> warningBlinkingJComponents =
                addBatteryContent2SecViewPart(securityViewPartJPanelToShow);
            // Starting the timer also stores the text area that receives the voltage text below.
            startWarningBatteryToLowTimer(warningBlinkingJComponents);
            securityViewPartJPanelToShow.revalidate();
            securityViewPartJPanelToShow.repaint();
          });
    } else if (switchToDefaultView(currentBatteryStatus)) {
      IbSwingUtilitiesWithLogging.invokeAndWait(
          () -> {
            stopsWarningBatteryToLowTimer();
            securityViewPartJPanelToShow.removeAll();
            // The earlier stop cleared the text area reference, so later updates skip the voltage
            // refresh while the default view is shown.
            guiAdapter.addDefaultContent2SecViewPart(securityViewPartJPanelToShow);
            securityViewPartJPanelToShow.revalidate();
            securityViewPartJPanelToShow.repaint();
          });
    }
    // Stored only after both switch checks, because they compare against the previous call's
    // status.
    setLastBatteryStatus(currentBatteryStatus);
    // Always refresh the voltage warning text area with the current voltage while it is shown.
    IbSwingUtilitiesWithLogging.invokeAndWait(
        () -> {
          // Copied to a local so the queued setText keeps this instance even if the timer is
          // stopped and the field cleared first.
          final JTextArea textAreaLocal = warningBatteryVoltageTextArea;
          if (null != textAreaLocal) {
            textAreaLocal.setName(VOLTAGE_WARNING);

            String batteryBatteryVoltageText = createText(currentBatteryVoltageValue);

            // Runs in a later event on the Swing thread, after the current invokeAndWait block has
            // returned.
            IbSwingUtilitiesWithLogging.invokeLater(
                () -> {
                  textAreaLocal.setText(batteryBatteryVoltageText);
                });
          }
        });
  }

  /**
   * Example: voltage 11.84 gives the low-voltage text, a space, then the VOLTAGE text filled with
   * "11.8 V"; a negative voltage leaves only the low-voltage text.
   */
  private String createText(final float currentBatteryVoltageValue) {
    StringBuilder text = new StringBuilder();

    text.append(guiAdapter.getText(TBIDs.ONBOARD_POWER_SUPPLY_VOLTAGE_LOW));

    if (currentBatteryVoltageValue >= 0) {
      text.append(" ").append(
        guiAdapter.getGuiUtilities().getText(TBIDs.VOLTAGE,
          new String[] {DECIMAL_FORMAT_BATTERY_VOLTAGE.format(currentBatteryVoltageValue) + " V"}));
    }

    return text.toString();
  }

  /**
   * Returns the components for the timer task to act on, plus the first text area, which later
   * gets the low-voltage text with the voltage.
   */
  private Tuple<List<JComponent>, JTextArea> addBatteryContent2SecViewPart(final JPanel jPanel) {

    final List<JComponent> blinkingList = Lists.newArrayList();

    final GridBagLayout layout = guiAdapter.initDefaultGridBagLayout(jPanel);
    int row = 0;
    // warning icon
    final ImageIcon iconWarning = IbIcons.getWarning();
    final JLabel attentionIcon = guiUtilities.createLabel(iconWarning);
    attentionIcon.setName("lblIconAttentionBatteryTooLow");
    attentionIcon.setForeground(Color.RED);

    blinkingList.add(attentionIcon);

    jPanel.add(
        attentionIcon,
        new ExtGridBagConstraints(0, row)
            .setAnchor(GridBagConstraints.LINE_START)
            .setInsets(0, 0, 20, 0));

    final JLabel attentionLabel = guiUtilities.createLabel(guiAdapter.getText(TBIDs.WARNING));
    attentionLabel.setFont(attentionLabel.getFont().deriveFont(Font.PLAIN, 30f));
    attentionLabel.setName(TBIDs.WARNING.getIDString());
    attentionLabel.setForeground(Color.RED);

    blinkingList.add(attentionLabel);

    jPanel.add(
        attentionLabel,
        new ExtGridBagConstraints(1, row++)
            .setAnchor(GridBagConstraints.LINE_START)
            .setInsets(0, 0, 20, 0));

    // Add the text area which informs the user that his voltage is too low. And
    // there we need to provide the text area later with the current voltage.
    final JTextArea textArea0 =
        guiUtilities.addTextArea(
            TBIDs.ONBOARD_POWER_SUPPLY_VOLTAGE_LOW, jPanel, layout, row++, false);

    blinkingList.add(textArea0);

    guiAdapter.absatz(layout, jPanel, row++);

    final JTextArea textArea1 =
        guiUtilities.addTextArea(
            TBIDs.ONBOARD_POWER_SUPPLY_CONNECT_CHARGER, jPanel, layout, row++, false);

    blinkingList.add(textArea1);

    guiAdapter.absatz(layout, jPanel, row++);
    guiAdapter.security(layout, jPanel, row++);
    // Safety hints
    guiUtilities.addTextArea(1, TBIDs.SAFETYHINT_CONSUMER, jPanel, layout, row++, false);
    guiUtilities.addTextArea(2, TBIDs.SAFETYHINT_DIAGPLUG, jPanel, layout, row++, false);
    guiUtilities.addTextArea(3, TBIDs.SAFETYHINT_CAR, jPanel, layout, row++, true);
    guiUtilities.addTextArea(4, TBIDs.SAFETYHINT_MOTOR, jPanel, layout, row++, true);

    guiAdapter.absatz(layout, jPanel, row++);
    guiAdapter.absatz(layout, jPanel, row++);

    // An empty label with weights 1.0 in both directions on the last row takes up the free space
    // and pushes the content to the top.
    IbGuiLayout.addComponentInsetsX(
        jPanel, layout, new JLabel(""), 0, row, new IbWHParameter(2, 1, 1.0, 1.0));

    return new Tuple<>(blinkingList, textArea0);
  }

  private void startWarningBatteryToLowTimer(
      final Tuple<List<JComponent>, JTextArea> warningBlinkingJComponents) {
    // Logs the current thread's call stack at debug level each time the warning timer starts.
    logger.debug(
        "Call stack for the 'beep()': " + getStackTraceAsString());
    logger.debug("Starting BatteryTooLowTimer");

    // A fresh Timer each start, since a cancelled java.util.Timer cannot schedule new tasks.
    this.warningBatteryToLowTimer =
        new Timer(
            ThreadUtil.createIbTimerThreadName(this.getClass().getSimpleName()));

    final WarningBatteryToLowTimer toggleTimerTask =
        new WarningBatteryToLowTimer(warningBlinkingJComponents.get_1());
    warningBatteryToLowTimer.scheduleAtFixedRate(toggleTimerTask, TIMER_DELAY, TIMER_PERIOD);
    this.warningBatteryVoltageTextArea = warningBlinkingJComponents.get_2();
  }

  /**
   * Returns every frame of the current thread as "Class.method(); " in a single line, starting
   * with the getStackTrace call itself.
   */
  public String getStackTraceAsString() {

    final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
    final StringWriter sw = new StringWriter();
    final PrintWriter pw = new PrintWriter(sw);
    for (final StackTraceElement element : stackTrace) {
      pw.print(element.getClassName() + "." + element.getMethodName() + "(); ");
    }
    pw.close();
    return sw.toString();
  }

  /**
   * With no running timer it only logs; otherwise it cancels the timer and drops both the timer
   * and the text area reference.
   */
  public void stopsWarningBatteryToLowTimer() {

    final boolean isTimerNotNull = (null != warningBatteryToLowTimer);
    if (isTimerNotNull) {
      logger.debug("Stopping BatteryTooLowTimer");
      warningBatteryToLowTimer.cancel();
      warningBatteryToLowTimer = null;
      this.warningBatteryVoltageTextArea = null;
    } else {
      logger.debug("BatteryTooLowTimer did not need to be stopped ( was null ) ");
    }
  }

  private boolean switchToDefaultView(final BatteryStatus currentBatteryStatus) {

    if (checkBatteryStatusOk(currentBatteryStatus) && !checkBatteryStatusOk(getLastBatteryStatus())) {
      return true;
    }

    return false;
  }

  private boolean switchToBatteryWarningView(final BatteryStatus currentBatteryStatus) {

    if (!checkBatteryStatusOk(currentBatteryStatus) && checkBatteryStatusOk(getLastBatteryStatus())) {
      return true;
    }

    return false;
  }

  /**
   * null, OK, TOO_HIGH and any other value count as ok; only NO_VOLTAGE and TOO_LOW count as not
   * ok, so TOO_HIGH never brings up the warning view.
   */
  private boolean checkBatteryStatusOk(final BatteryStatus currentBatteryStatus) {

    if (null == currentBatteryStatus) {
      return true;
    }

    boolean retVal;

    switch (currentBatteryStatus) {
      case OK:
        retVal = true;
        break;
      case NO_VOLTAGE:
        retVal = false;
        break;
      case TOO_LOW:
        retVal = false;
        break;
      case TOO_HIGH:
        retVal = true;
        break;
      default:
        retVal = true;
        break;
    }

    return retVal;
  }

  public BatteryStatus getLastBatteryStatus() {
    return lastBatteryStatus;
  }

  public void setLastBatteryStatus(final BatteryStatus lastBatteryStatus) {
    this.lastBatteryStatus = lastBatteryStatus;
  }
}
