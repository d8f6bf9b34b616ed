/*
 * Loads flashware onto the target through an IAsamAccess. Factory.getLoader wires a
 * FlashwareLoaderImpl with the collaborators that match the server implementation.
 */
package com.ixtatia.ib.asam;

import com.ixtatia.ib.asam.caesar.FlashSessionFinderCaesar;
import com.ixtatia.ib.asam.softing.FlashSessionFinderSofting;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public interface IFlashWareLoader {

    void loadFlashWare(IFlashWare flashware) throws AsamAccessException, ControlFlowException;
    
    void addFlashSessionData(IFlashWare flashware) throws AsamAccessException, ControlFlowException;
    
    /**
     * 
     * @param flashware
     * @throws AsamAccessException
     */
    void loadFlashFile(IFlashWare flashware) throws AsamAccessException;
    
    /**
     * Static Factory
     * 
     *
     */
    public static class Factory {
        
        /**
         * Picks FlashSessionFinderSofting when asamAccess.isSofting() is true and
         * FlashSessionFinderCaesar otherwise. The same flag goes into the context, together with
         * the access's physical flashware linker. Each call creates fresh calculator, extractor,
         * finder and checker instances.
         */
        public static IFlashWareLoader getLoader(final IAsamAccess asamAccess)
                throws AsamAccessException, ControlFlowException {
            final boolean isSofting = asamAccess.isSofting();
            FlashSessionFinder flashSessionFinder;
            if (isSofting) {
                flashSessionFinder = new FlashSessionFinderSofting(asamAccess);
            } else {
                flashSessionFinder = new FlashSessionFinderCaesar(asamAccess);
            }
            
            FlashwareLoaderImplContext context = new FlashwareLoaderImplContext(asamAccess,
                    asamAccess.getPhysicalFlashwareLinker(), new FlashSessionSizeCalculatorImpl(),
                    new FlashwareTypeExtractorImpl(), flashSessionFinder, new FlashWareCheckerImpl(), isSofting);
                    
            return new FlashwareLoaderImpl(context);
        }
        
    }
    
}
