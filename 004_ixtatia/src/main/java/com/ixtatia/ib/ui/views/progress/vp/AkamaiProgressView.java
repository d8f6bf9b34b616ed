/*
 * A panel view that places an AkamaiProgressContentPanel inside DefaultPanelView's frame with its
 * button panel. Each progress and bandwidth method here forwards to that content panel. The
 * view-specific methods stay local: the view name, setUpPanel and button binding.
 */
package com.ixtatia.ib.ui.views.progress.vp;

import com.ixtatia.ib.common.textblocks.ITextBlock;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.ixtatia.ib.ui.views.base.DefaultPanelView;

import java.awt.Color;
import java.awt.Component;

public class AkamaiProgressView extends DefaultPanelView implements IAkamaiProgressView {
  private final AkamaiProgressContentPanel contentPanel;

  public AkamaiProgressView(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper) {
    super(componentFactory, textBlockMapper, false);
    // The content panel gets the same mapper and factory as the view and then becomes the view's
    // content through setContentPanel.
    this.contentPanel = new AkamaiProgressContentPanel(textBlockMapper, componentFactory);
    this.setContentPanel(contentPanel);
  }

  @Override
  public String getViewName() {
    // Same string the content panel passes to its base constructor.
    return "AkamaiToRdsProgressView";
  }

  @Override
  public Component setUpPanel() {
    // The view is itself the component to show, so no separate panel is built.
    return this;
  }

  @Override
  public void bindAction(ButtonPanelElement element, ButtonPanelAction action) {
    // Binding an action also enables and shows its button. Elements never passed here keep
    // whatever state the button panel gives them.
    this.getButtonPanel().bindAction(element, action);
    this.getButtonPanel().setButtonEnabledAndVisible(element, true);
  }

  /**
   * The progress methods (indeterminate, text, max, progress, percent) are served by the content
   * panel's base class.
   */
  @Override
  public void setIndeterminate(boolean indeterminate) {
    contentPanel.setIndeterminate(indeterminate);
  }

  @Override
  public void setText(String text) {
    contentPanel.setText(text);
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

  /**
   * The bandwidth and file-count methods reach the content panel's setters, which queue their
   * changes through invokeLaterTolerant.
   */
  @Override
  public Color getBandwidthWarningColor() {
    return contentPanel.getBandwidthWarningColor();
  }

  @Override
  public void setWarningColors(Color color) {
    contentPanel.setWarningColors(color);
  }

  @Override
  public boolean isBandwidthWarningEmpty() {
    return contentPanel.isBandwidthWarningEmpty();
  }

  @Override
  public void setBandwidthWarningText(String bandwidthWarningText) {
    contentPanel.setBandwidthWarningText(bandwidthWarningText);
  }

  @Override
  public void setBandwidthWarningVisible(boolean visible) {
    contentPanel.setBandwidthWarningVisible(visible);
  }

  @Override
  public void setBandwidthText(final String bandwidthText) {
    contentPanel.setBandwidthText(bandwidthText);
  }

  @Override
  public void setFileXofYText(final String fileXofY) {
    contentPanel.setFileXofYText(fileXofY);
  }

  /**
   * The getters return the content panel's values unchanged.
   */
  @Override
  public int getProgress() {
    return this.contentPanel.getProgress();
  }

  @Override
  public void incrementProgress() {
    this.contentPanel.incrementProgress();
  }

  @Override
  public String getText() {
    return this.contentPanel.getText();
  }

  @Override
  public void setTextId(ITextBlock tbid) {
    this.contentPanel.setTextId(tbid);
  }

  @Override
  public boolean isShowPercent() {
    return this.contentPanel.isShowPercent();
  }
}
