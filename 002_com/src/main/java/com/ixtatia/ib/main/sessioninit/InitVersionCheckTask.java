/*
 * Runs the India version check and then the config file version check through one
 * VersionCheckManager that writes into the shared result collector. The checks run in order, so a
 * VersionCheckerException from the first one stops the task before any config file is checked.
 * Each failure maps to its own error definition, InitIndiaVersionCheck or InitFileVersionCheck,
 * wrapped in an InitException that keeps the cause.
 */
package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.common.BuilderException;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentralInit;
import com.ixtatia.ib.common.util.init.InitResultCollector;
import com.ixtatia.ib.main.versioncheck.VersionCheckManager;
import com.ixtatia.ib.main.versioncheck.VersionCheckManagerContext;
import com.ixtatia.ib.main.versioncheck.VersionCheckManagerContextBuilder;
import com.ixtatia.ib.main.versioncheck.VersionCheckerException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Executes the version check for the config files.
 */
class InitVersionCheckTask extends SessionInitTask {

    private final InitResultCollector initResultCollector;

    public InitVersionCheckTask(InitResultCollector initResultCollector) {
        super("Check Config File Versions");
        this.initResultCollector = initResultCollector;
    }

    @Override
    protected void checkPreconditions() {
        //No preconditions currently !!
    }

    @Override
    protected void run() throws InitException, ControlFlowException, BuilderException {
        // Built with the builder's defaults; a BuilderException here is not caught and leaves run
        // directly.
        VersionCheckManagerContext context = new VersionCheckManagerContextBuilder().build();

        VersionCheckManager checkManager = new VersionCheckManager(initResultCollector, context);

        try {
            // Runs before the config file check; a failure here throws out of run and the config
            // check never happens.
            checkManager.evaluateIndiaVersion();
        } catch (VersionCheckerException e) {
            IbError error = IbErrorBuilder.withDefinition(IbErrorCodesCentralInit.InitIndiaVersionCheck).build();
            throw new InitException("Failed to check India version.", error, e);
        }

        try {
            checkManager.evaluateConfigVersions();
        } catch (VersionCheckerException e) {
            IbError error = IbErrorBuilder.withDefinition(IbErrorCodesCentralInit.InitFileVersionCheck).build();
            throw new InitException("Failed to check versions of config files.", error, e);
        }
    }
}
