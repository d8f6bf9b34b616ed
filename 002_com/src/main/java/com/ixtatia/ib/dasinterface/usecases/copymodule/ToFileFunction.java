package com.ixtatia.ib.dasinterface.usecases.copymodule;

import com.google.common.base.Function;

import java.io.File;

/**
 * Guava function mapping a path string to a File; no file system access happens.
 */
class ToFileFunction implements Function<String, File> {

    @Override
    public File apply(final String filepath) {
        return new File(filepath);
    }
}
