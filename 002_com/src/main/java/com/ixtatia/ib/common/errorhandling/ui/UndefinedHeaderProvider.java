/*
 * Gives undefined message types no header, whatever the message count.
 */
package com.ixtatia.ib.common.errorhandling.ui;

import java.util.Optional;

class UndefinedHeaderProvider implements IErrorCodeMessageHeaderProvider{

    @Override
    public Optional<String> getHeader(boolean multible) {
        return Optional.empty();
    }

}
