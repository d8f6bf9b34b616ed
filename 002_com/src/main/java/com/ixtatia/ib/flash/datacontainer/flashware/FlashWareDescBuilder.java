/*
 * Declares buildStrict and build, each turning a description base string into a
 * FlashWareDescription.
 */
package com.ixtatia.ib.flash.datacontainer.flashware;

public interface FlashWareDescBuilder {
	FlashWareDescription buildStrict(final String flashwareDescriptionBase);
	FlashWareDescription build(String flashwareDescriptionBase);
	
}
