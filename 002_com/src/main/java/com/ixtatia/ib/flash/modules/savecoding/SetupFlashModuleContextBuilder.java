package com.ixtatia.ib.flash.modules.savecoding;

/**
 * A builder for the {@link SetupFlashModuleContext}.
 */
public class SetupFlashModuleContextBuilder extends SetupFlashModuleContextBuilderBase {


    /**
     * Creates a new context builder.
     */
    public SetupFlashModuleContextBuilder() {
        // true passes parallel mode on to FlashTidyUpShutdownHookFactory in the base builder.
        super(true);
    }
}
