package com.ixtatia.flashtactic.flash.util;

import com.ixtatia.flashtactic.asam.FlashJobDataBuilderAdapterImpl;
import com.ixtatia.flashtactic.asam.IAsamAccess;

/**
 * This is a single-instance enum. Its getters are package-private, so only classes in this package
 * can use them.
 */
public enum EnumFlashDependencyProvider {
    
    instance;
    
    private FlashJobDataBuilderAdapterImpl jobDataBuilder;
    private FlashJobSimModeImpl jobSimMode;
    private FlashProgressData progressData;
    
    /**
     * Provides a dependency to the classes who needs {@link FlashJobDataBuilderAdapterImpl}.
     */
    FlashJobDataBuilderAdapterImpl getJobDataBuilder(IAsamAccess asamAccess){
        // A held builder is returned as it is and asamAccess is then ignored. Otherwise each call
        // creates a new builder that is not stored.
        if (jobDataBuilder != null) {
            return jobDataBuilder;
        }
        return new FlashJobDataBuilderAdapterImpl(asamAccess);
    }
    
    /**
     * Provides a dependency to the classes who needs {@link FlashJobSimModeImpl}.
     */
    FlashJobSimModeImpl getJobSimMode(){
        if (jobSimMode != null) {
            return jobSimMode;
        }
        return new FlashJobSimModeImpl();
    }
    
    /**
     * Provides a dependency to the classes who needs {@link FlashProgressData}.
     */
    FlashProgressData getFlashProgressData(){
        if (progressData != null) {
            return progressData;
        }
        return new FlashProgressData();
    }

}
