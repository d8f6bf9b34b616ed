/*
 * Outcomes of one ECU's post-flash DoIP Ethernet deactivation; toString prefixes the simple class
 * name, giving for example PostFlashDoipEthernetDeactivationResult.Retry.
 */
package com.ixtatia.ib.flash.modules.doipethernetdeactivation;

public enum PostFlashDoipEthernetDeactivationResult {
	Ok,
	Ignore_Error,
	Retry,
    Cancelled,
    Default,
    Error_RetryStep,
    Error_Cancel;
    
    @Override
    public String toString() {
    	return PostFlashDoipEthernetDeactivationResult.class.getSimpleName() + "." + name();
    }
	
}
