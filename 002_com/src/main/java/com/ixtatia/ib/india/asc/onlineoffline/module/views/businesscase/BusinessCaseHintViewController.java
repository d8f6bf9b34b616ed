/*
 * Fills a business-case hint panel with localized texts chosen by the business case. All the work
 * happens in the constructor: it keeps the view, then initView either hides the panel or sets the
 * header and all five hint lines. The texts come from the text block mapper as HTML, and getView
 * returns the same panel afterwards.
 */
package com.ixtatia.ib.india.asc.onlineoffline.module.views.businesscase;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.textblocks.ITextBlock;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineTBID;

public class BusinessCaseHintViewController {
  
  /**
   * The logger and the simple class name, which is used as the prefix of log messages.
   */
  private static final IBProtocol Log = IBProtocol.getLogger(BusinessCaseHintViewController.class);
  private static final String thisClassName = BusinessCaseHintViewController.class.getSimpleName();
  
  private final BusinessCaseHintView businessCaseHintView;
  
  /**
   * The view is filled immediately, so the mapper must be ready to resolve texts when the
   * controller is constructed.
   */
  public BusinessCaseHintViewController(BusinessCaseHintView businessCaseView, IbBusinessCase businessCase,
      ITextBlockMapper tbMapper) {
    this.businessCaseHintView = businessCaseView;
    initView(businessCaseHintView, businessCase, tbMapper);
  }
  
  private void initView(BusinessCaseHintView businessCaseView, IbBusinessCase businessCase,
      ITextBlockMapper tbMapper) {
    
    // With no business case the whole panel is hidden and none of its labels are changed.
    if (businessCase == null) {
      businessCaseView.setVisible(false);
      Log.debug(thisClassName + ": Business case is null, not hint's will be shown.");
    }
    else {
      String exchangehint5Text;
      String manuelhint5Text;
      // Every non-null case shows the same header, so it is set before the switch.
      businessCaseView.setHeaderHintText(tbMapper.getTextAsHtml(OnlineOfflineTBID.HINT));
      switch(businessCase) {
        case EXCHANGE:
          businessCaseView.setHint1Text(tbMapper.getTextAsHtml(OnlineOfflineTBID.EXCHANGE_HINT_1));
          businessCaseView.setHint2Text(tbMapper.getTextAsHtml(OnlineOfflineTBID.EXCHANGE_HINT_2));
          businessCaseView.setHint3Text(tbMapper.getTextAsHtml(OnlineOfflineTBID.EXCHANGE_HINT_3));
          businessCaseView.setHint4Text(tbMapper.getTextAsHtml(OnlineOfflineTBID.EXCHANGE_HINT_4));
          // Hint 5 passes the ECU_PROGRAMMING text block as an argument to the mapper, unlike
          // hints 1 to 4; MANUAL_STARTUP does the same for its fifth hint.
          exchangehint5Text = tbMapper.getTextAsHtml(OnlineOfflineTBID.EXCHANGE_HINT_5, new ITextBlock[] { OnlineOfflineTBID.ECU_PROGRAMMING });
          businessCaseView.setHint5Text(exchangehint5Text);
          break;
        case PROGRAMMING:
          businessCaseView.setHint1Text(tbMapper.getTextAsHtml(OnlineOfflineTBID.PROGRAMMING_HINT_1));
          businessCaseView.setHint2Text(tbMapper.getTextAsHtml(OnlineOfflineTBID.PROGRAMMING_HINT_2));
          businessCaseView.setHint3Text(tbMapper.getTextAsHtml(OnlineOfflineTBID.PROGRAMMING_HINT_3));
          // Rows that this case does not use are set to empty strings, so the default EXCHANGE
          // texts from the view's constructor do not stay visible.
          businessCaseView.setHint4Text("");
          businessCaseView.setHint5Text("");
          break;
        case SCN:
          businessCaseView.setHint1Text(tbMapper.getTextAsHtml(OnlineOfflineTBID.SCN_HINT_1));
          businessCaseView.setHint2Text(tbMapper.getTextAsHtml(OnlineOfflineTBID.SCN_HINT_2));
          businessCaseView.setHint3Text("");
          businessCaseView.setHint4Text("");
          businessCaseView.setHint5Text("");
          break;
        case MANUAL_STARTUP:
                 businessCaseView.setHint1Text(tbMapper.getTextAsHtml(OnlineOfflineTBID.MANUAL_STARTUP_HINT_1));
                 businessCaseView.setHint2Text(tbMapper.getTextAsHtml(OnlineOfflineTBID.MANUAL_STARTUP_HINT_2));
                 businessCaseView.setHint3Text(tbMapper.getTextAsHtml(OnlineOfflineTBID.MANUAL_STARTUP_HINT_3));
                 businessCaseView.setHint4Text(tbMapper.getTextAsHtml(OnlineOfflineTBID.MANUAL_STARTUP_HINT_4));
                 manuelhint5Text =tbMapper.getTextAsHtml(OnlineOfflineTBID.MANUAL_STARTUP_HINT_5, new ITextBlock[] { OnlineOfflineTBID.ECU_PROGRAMMING });
                 businessCaseView.setHint5Text(manuelhint5Text);                     
                 break;
        // Any other business case keeps the header but clears all five hint rows.
        default:
          businessCaseView.setHint1Text("");
          businessCaseView.setHint2Text("");
          businessCaseView.setHint3Text("");
          businessCaseView.setHint4Text("");
          businessCaseView.setHint5Text("");
      }
    }
  }
  
  /**
   * Returns the same view that was passed in and filled by the constructor.
   */
  public BusinessCaseHintView getView() {
    return businessCaseHintView;
  }
}
