/*
 * Extends IProgressView with button binding, the file-count text, and the bandwidth text, warning
 * text, warning visibility and warning colour. AkamaiProgressView implements it by forwarding to
 * its content panel.
 */
package com.ixtatia.ib.ui.views.progress.vp;

import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.ixtatia.ib.ui.views.progress.common.IProgressView;

import java.awt.Color;

public interface IAkamaiProgressView extends IProgressView {

  public void bindAction(ButtonPanelElement element, ButtonPanelAction action);

  public void setBandwidthText(final String bandwidthText);

  /**
   * In the content panel, true while the warning text is the empty string.
   */
  public boolean isBandwidthWarningEmpty();

  public void setBandwidthWarningText(final String bandwidthWarningText);

  public void setBandwidthWarningVisible(boolean visible);

  public void setFileXofYText(final String fileXofY);

  public Color getBandwidthWarningColor();

  /**
   * Set all the required warning colors
   * @param color the warning color
   */
  public void setWarningColors(Color color);
}
