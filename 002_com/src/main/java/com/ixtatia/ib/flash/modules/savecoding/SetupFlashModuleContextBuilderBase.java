package com.ixtatia.ib.flash.modules.savecoding;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.shutdown.IShutdownHook;
import com.ixtatia.ib.flash.serviceclient.FlashServiceClient;

/**
 * A builder for the {@link SetupFlashModuleContext}.
 */
class SetupFlashModuleContextBuilderBase implements IBuilder<SetupFlashModuleContext> {

    private final boolean isParallelMode;

    /**
     * Creates a new context builder.
     * @param isParallelMode {@code True} for the parallel mode, {@code false} for the sequential mode.
     */
    protected SetupFlashModuleContextBuilderBase(final boolean isParallelMode) {
        this.isParallelMode = isParallelMode;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public SetupFlashModuleContext build() {
        // Each call to build creates new service client instances, so two contexts from the same
        // builder never share them.
        final CommonServiceClient commonServiceClient = new CommonServiceClient();
        final FlashServiceClient flashServiceClient = new FlashServiceClient();
        // Only the tidy-up hook depends on the mode, which each subclass constructor fixes per
        // builder.
        final IShutdownHook shutdownHook = FlashTidyUpShutdownHookFactory.create(isParallelMode);
        return new SetupFlashModuleContext(commonServiceClient, flashServiceClient, shutdownHook);
    }
}
