/*
 * Wraps ProgressExtendedContentPanel in a DefaultPanelView and exposes it through
 * IProgressExtendedView. Each progress getter and setter forwards unchanged to the single content
 * panel, which owns the progress bar and text, so the view holds no progress state of its own.
 */
package com.ixtatia.ib.ui.views.progress.extended;

import com.ixtatia.ib.common.textblocks.ITextBlock;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.views.base.DefaultPanelView;

import java.awt.Component;

public class ProgressExtendedView extends DefaultPanelView implements IProgressExtendedView {

  private final ProgressExtendedContentPanel contentPanel;


  /**
   * Creates the content panel with the same mapper and factory and installs it as the view's
   * content.
   */
  public ProgressExtendedView(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper) {
    super(componentFactory, textBlockMapper, false, false, false);
    this.contentPanel = new ProgressExtendedContentPanel(textBlockMapper, componentFactory);
    setContentPanel(contentPanel);
  }

  /**
   * Returns the view itself, since the content is already attached in the constructor.
   */
  @Override
  public Component setUpPanel() {
    return this;
  }

  /**
   * Matches the name the content panel hands to its base class.
   */
  @Override
  public String getViewName() {
    return "ProgressViewExtended";
  }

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
