/*
 * Gives IndiaPrinter its two operations, both reached through one common service client. It reads
 * the current user's online/offline auto-print setting from the data store, and it starts a
 * dialog-free print on the GUI service with the client's view manager. The constructor is
 * package-private, so instances come from IndiaPrinterContextBuilder or other code in this
 * package.
 */
package com.ixtatia.ib.india.printer;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.UserData;
import com.ixtatia.ib.datastore.DataStoreException;
import com.ixtatia.ib.datastore.OnlineOfflineAutoPrintDocuAccess;

/**
 * {@link IndiaPrinterContext} provides the context which is required by {@link IndiaPrinter} to do the work.
 */
public class IndiaPrinterContext {
  private static final IBProtocol logger = IBProtocol.getLogger(IndiaPrinterContext.class);
  private final ICommonServiceClient commonServiceClient;

  IndiaPrinterContext(ICommonServiceClient commonServiceClient) {
    this.commonServiceClient = commonServiceClient;
  }

  public boolean isAutoPrintDocu() {
    // User data and the data store access are fetched outside the try, so only a
    // DataStoreException from the read itself is caught.
    UserData userData = getUserData();
    OnlineOfflineAutoPrintDocuAccess onlineOfflineAutoPrintDocuAccess = getOnlineOfflineAutoPrintDocuAccess();
    // Defaults to false, which is also returned when the data store read fails; the failure is
    // only logged.
    boolean isOnlineOfflineAutoPrintDocu = false;
    try {
      isOnlineOfflineAutoPrintDocu = onlineOfflineAutoPrintDocuAccess.isOnlineOfflineAutoPrintDocu(userData.getUserId());
    } catch (DataStoreException e) {
      logger.warn("readAutoPrintDocuUserSetting failed", e);
    }
    return isOnlineOfflineAutoPrintDocu;
  }

  /**
   * IndiaPrinter passes the auto-print setting here, and it is forwarded unchanged as the
   * print-to-both flag.
   */
  void printWithoutDialog(boolean printToBoth) {
    commonServiceClient
      .getGuiBlService()
      .printWithoutDialog(getViewManager(), printToBoth);
  }

  private IViewManager getViewManager() {
    return commonServiceClient.getViewManager();
  }

  private UserData getUserData() {
    return commonServiceClient
      .getUserInformationServiceClient()
      .getUserData();
  }

  private OnlineOfflineAutoPrintDocuAccess getOnlineOfflineAutoPrintDocuAccess() {
    return commonServiceClient.getDataStoreAccess().getOnlineOfflineAutoPrintDocuAccess();
  }
}
