package com.ixtatia.ib.flash.modules.savecoding;

/**
 * A builder for the {@link SetupFlashModuleContext}.
 */
public class PreFlashSetupSequentialContextBuilder extends SetupFlashModuleContextBuilderBase {


    /**
     * Creates a new context builder.
     */
    public PreFlashSetupSequentialContextBuilder() {
        // false passes sequential mode on to FlashTidyUpShutdownHookFactory in the base builder.
        super(false);
    }
}
