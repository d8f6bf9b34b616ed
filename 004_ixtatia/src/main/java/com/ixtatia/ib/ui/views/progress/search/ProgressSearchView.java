/*
 * Wraps ProgressSearchContentPanel in a DefaultPanelView and exposes it as IProgressSearchView.
 * The model is handed straight to the content panel, which reads it while building its layout.
 * Each progress method then forwards unchanged to that panel, which holds all progress state.
 */
package com.ixtatia.ib.ui.views.progress.search;

import com.ixtatia.ib.common.textblocks.ITextBlock;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.views.base.DefaultPanelView;

import java.awt.Component;

public class ProgressSearchView extends DefaultPanelView implements IProgressSearchView {

  private final ProgressSearchContentPanel contentPanel;


  /**
   * The model is used only to build the content panel; the view keeps no reference to it.
   */
  public ProgressSearchView(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper,
      IProgressSearchModel model) {
    super(componentFactory, textBlockMapper, false, false, false);
    this.contentPanel = new ProgressSearchContentPanel(textBlockMapper, componentFactory, model);
    setContentPanel(contentPanel);
  }

  /**
   * Returns the view itself; the content was attached in the constructor.
   */
  @Override
  public Component setUpPanel() {
    return this;
  }

  /**
   * Same name the content panel passes to its base class.
   */
  @Override
  public String getViewName() {
    return "ProgressViewSearch";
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
