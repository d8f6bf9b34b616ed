/*
 * A functional interface for a single logging action that takes no arguments and returns nothing,
 * so it can be given as a lambda.
 */
package com.ixtatia.ib.infrastructure.aqualogger;

@FunctionalInterface
public interface IAquaLogger {

    void log();
}
