/*
 * Base panel for the SCN offline fallback view. It registers with the parent fallback panel under
 * the SCN presentation usecase and a caller-chosen mode, and it keeps the offline usecase model
 * for subclasses. It also offers helpers that add an attribute section and a caution section built
 * from text blocks, which subclasses call from their constructors to assemble the panel content.
 */
package com.ixtatia.ib.scn.gui;

import com.ixtatia.ib.common.gui.components.panels.AbstractFallbackPanel;
import com.ixtatia.ib.common.gui.components.panels.FallbackPanelMode;
import com.ixtatia.ib.common.gui.components.panels.FallbackPresentationUsecase;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.GlobalSystemSettings;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.scn.request.GetScnOfflineUsecase;
import com.google.common.collect.Maps;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

public abstract class AbstractScnFallbackPanel extends AbstractFallbackPanel {
  /**
   * Preferred viewport size, in pixels, for the tables that subclasses place in the panel.
   */
  protected static final int TABLE_HIGHT = 55;
  protected static final int TABLE_WIDTH = 600;
  protected final GetScnOfflineUsecase usecaseModel;

  public AbstractScnFallbackPanel(FallbackPanelMode panelMode, GetScnOfflineUsecase usecaseModel) {
    super(FallbackPresentationUsecase.SCN, panelMode);
    this.usecaseModel = usecaseModel;
  }

  protected void addAttributeSection(String fin) {
    // A linked map keeps insertion order, so the FIN row is shown above the version row.
    Map<String, String> attributeMap = Maps.newLinkedHashMap();
    // The FIN label is the text block cut before its last colon, so "FIN:" becomes "FIN"; a text
    // without a colon is used whole.
    attributeMap.put(StringUtils.substringBeforeLast(textblockMapper.getText(TBIDs.SCN_OFFLINE_FIN), ":"), fin);
    attributeMap.put("DVD-Version", GlobalSystemSettings.INSTANCE.getSystemVersionData());
    addAttributeSection(attributeMap);
  }

  protected void addCautionText() {
    addCautionSection(textblockMapper.getText(TBIDs.SCN_OFFLINE_HINT_ECU), textblockMapper.getText(TBIDs.SCN_OFFLINE_HINT_DELETE_OFFLINE_FILE));
  }

  /**
   * Getter for: usecaseModel
   *
   * @return value of usecaseModel
   */
  public GetScnOfflineUsecase getUsecaseModel() {
    return usecaseModel;
  }

}
