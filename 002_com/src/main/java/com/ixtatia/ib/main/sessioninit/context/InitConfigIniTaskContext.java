/*
 * Wraps a session so an init task can load the config ini into it through ConfigIniLoader.
 * checkPreconditions fails with a NullPointerException on a null session, before loadConfigIni
 * would pass it on.
 */
package com.ixtatia.ib.main.sessioninit.context;

import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.data.configini.ConfigIniLoader;

import java.io.FileNotFoundException;
import java.util.Objects;

public class InitConfigIniTaskContext {

    private final IbSession ibSession;

    public InitConfigIniTaskContext(final IbSession ibSession) {
        this.ibSession = ibSession;

    }

    public void checkPreconditions() {
        Objects.requireNonNull(ibSession, "ibSession  must not be null");

    }

    public void loadConfigIni(final boolean bLogSettings) throws FileNotFoundException {

        ConfigIniLoader.loadConfigIni(ibSession, bLogSettings);

    }
}
