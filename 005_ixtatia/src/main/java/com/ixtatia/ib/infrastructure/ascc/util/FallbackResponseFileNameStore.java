/*
 * Keeps one optional file name in a single, lazily created, process-wide instance; the setter, the
 * clearer and the Optional getter are synchronized on that instance, and reset() drops the
 * instance so the next getInstance() call creates a fresh one with no file name.
 */
package com.ixtatia.ib.infrastructure.ascc.util;

import java.util.Optional;

public final class FallbackResponseFileNameStore {

    private static FallbackResponseFileNameStore instance;
    private String fileName;

    private FallbackResponseFileNameStore() {
    }

    public static synchronized FallbackResponseFileNameStore getInstance() {
        if (instance == null) {
            instance = new FallbackResponseFileNameStore();
        }
        return instance;
    }

    public synchronized void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public synchronized void resetFileName() {
        fileName = null;
    }

    public synchronized Optional<String> getOptionalFileName() {
        return Optional.ofNullable(fileName);
    }

    public static void reset() {
        instance = null;
    }
}
