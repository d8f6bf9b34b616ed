package com.ixtatia.ib.common.errorhandling.ui;

import com.ixtatia.ib.common.errorhandling.model.ErrorCodeMessageType;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;

import java.util.Optional;

interface IErrorCodeMessageHeaderProvider {

    /**returns the header for the {@link ErrorCodeMessageType}<br>
     * or {@link Optional#empty()} if the header should not be shown<br>
     * @param multible - show header for more then one message ("s" at the end of text)
     */
    Optional<String> getHeader(boolean multible);
    
    
    public static final class Factory{
        
        // avoid instantiation
        private Factory(){
            
        }
        
        /**
         * Maps each message type to its header provider. ERROR and UNDEFINED need no text mapper.
         * A null type throws NullPointerException at the switch.
         */
        static IErrorCodeMessageHeaderProvider getProvider(ErrorCodeMessageType type, ITextBlockMapper tbMapper) {
            switch(type){
            case ERROR:
                return new ErrorHeaderProvider();
            case CAUSE:
                return new CausesHeaderProvider(tbMapper);
            case REMEDY:
                return new RemedyHeaderProvider(tbMapper);
            case HINT:
                return new HintHeaderProvider(tbMapper);
            case UNDEFINED:
                return new UndefinedHeaderProvider();
            default:
                // Any type without a case above ends here instead of yielding a null provider.
                throw new IllegalArgumentException("undefined error code message type: "+type.name());
            }
        }
    }
}
