/*
 * Wraps RdsXusDownloadProgressContentPanel in a DefaultPanelView and exposes it as
 * IRdsXusDownloadProgressView. Every progress, bandwidth, warning and colour method forwards
 * unchanged to the single content panel, which owns all component state. The view itself only
 * supplies the view name and returns itself as its panel.
 */
package com.ixtatia.ib.ui.views.progress.vp;

import com.ixtatia.ib.common.textblocks.ITextBlock;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.views.base.DefaultPanelView;

import java.awt.Color;
import java.awt.Component;

/**
 * This view shows the download stage of an RDS XUS Package. <br>
 * Shows Information about progress, bandwidth and warnings.
 *
 */

public class RdsXusDownloadProgressView extends DefaultPanelView implements
    IRdsXusDownloadProgressView {
  /**
   * Created once in the constructor and the target of every delegating method.
   */
  private final RdsXusDownloadProgressContentPanel contentPanel;

  /**
   * Builds the content panel with the same mapper and factory, then installs it as the view
   * content.
   */
  public RdsXusDownloadProgressView(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper) {
    super(componentFactory, textBlockMapper, false, false, false);
    this.contentPanel = new RdsXusDownloadProgressContentPanel(textBlockMapper, componentFactory);
    setContentPanel(contentPanel);
  }

  /**
   * Matches the name the content panel passes to its base class.
   */
  @Override
  public String getViewName() {
    return "XUS-RDS-Download-View";
  }

  /**
   * Returns the view itself because the content panel is already installed.
   */
  @Override
  public Component setUpPanel() {
    return this;
  }

  @Override
  public void setIndeterminate(boolean indeterminate) {
    contentPanel.setIndeterminate(indeterminate);
  }

  @Override
  public void setText(String progressText) {
    contentPanel.setText(progressText);
  }

  @Override
  public boolean isIndeterminate() {
    return contentPanel.isIndeterminate();
  }

  @Override
  public void setMax(int maxProgress) {
    contentPanel.setMax(maxProgress);
  }

  @Override
  public void setProgress(int currentProgress) {
    contentPanel.setProgress(currentProgress);
  }

  @Override
  public void setShowPercent(boolean showPercent) {
    contentPanel.setShowPercent(showPercent);
  }

  @Override
  public Color getBandwidthWarningColor() {
    return contentPanel.getBandwidthWarningColor();
  }

  /**
   * Sets the bandwidth label, warning text and warning border colours together;
   * getBandwidthWarningColor then reads back the warning's foreground.
   */
  @Override
  public void setWarningColors(Color color) {
    contentPanel.setWarningColors(color);
  }

  @Override
  public boolean isBandwidthWarningEmpty() {
    return contentPanel.isBandwidthWarningEmpty();
  }

  @Override
  public void setBandwidthWarningText(String text) {
    contentPanel.setBandwidthWarningText(text);
  }

  /**
   * Only toggles visibility; the text set by setBandwidthWarningText stays in place while the
   * warning is hidden.
   */
  @Override
  public void setBandwidthWarningVisible(boolean visible) {
    contentPanel.setBandwidthWarningVisible(visible);
  }

  @Override
  public void setBandwidthText(String text) {
    contentPanel.setBandwidthText(text);
  }

  @Override
  public void setXMegabyteOfY(String xMegabyteOfY) {
    contentPanel.setXMegabyteOfY(xMegabyteOfY);
  }

  @Override
  public int getProgress() {
    return contentPanel.getProgress();
  }

  @Override
  public void incrementProgress() {
    contentPanel.incrementProgress();
  }

  @Override
  public String getText() {
    return contentPanel.getText();
  }

  @Override
  public void setTextId(ITextBlock tbid) {
    contentPanel.setTextId(tbid);
  }

  @Override
  public boolean isShowPercent() {
    return contentPanel.isShowPercent();
  }
}
