/*
 * Header provider that never supplies a heading, so its messages appear without one.
 */
package com.ixtatia.ib.common.errorhandling.ui;

import java.util.Optional;

class ErrorHeaderProvider implements IErrorCodeMessageHeaderProvider {

    @Override
    public Optional<String> getHeader(boolean ignore) {
        return Optional.empty();
    }

}
