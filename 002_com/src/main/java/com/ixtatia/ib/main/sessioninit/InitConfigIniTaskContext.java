/*
 * Holds the session for the config-ini step: checkPreconditions rejects a null session, and
 * loadConfigIni then hands the session to ConfigIniLoader.
 */
package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.data.configini.ConfigIniLoader;

import java.io.FileNotFoundException;
import java.util.Objects;

public class InitConfigIniTaskContext
{
  private final IbSession ibSession;



  public InitConfigIniTaskContext(IbSession ibSession)
  {
    this.ibSession = ibSession;
  }



  public void checkPreconditions()
  {
    Objects.requireNonNull(ibSession, "ibSession  must not be null");
  }



  /**
   * Call only after checkPreconditions; a FileNotFoundException from the loader goes straight to
   * the caller.
   */
  public void loadConfigIni(boolean bLogSettings) throws FileNotFoundException
  {
    ConfigIniLoader.loadConfigIni(ibSession, bLogSettings);
  }



}
