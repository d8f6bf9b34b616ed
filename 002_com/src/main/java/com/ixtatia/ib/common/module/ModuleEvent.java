/*
 * An EventObject that carries a module's result of type R and accompanying data of type T next to
 * the event source, all fixed at construction.
 */
package com.ixtatia.ib.common.module;

import java.util.EventObject;

public class ModuleEvent<R, T> extends EventObject {
    private static final long serialVersionUID = 1L;
    private final R result;
    private final T data;

    public ModuleEvent(final Object source, final R result, final T data) {
        super(source);
        this.result = result;
        this.data = data;
    }

    public R getResult() {
        return result;
    }

    public T getData() {
        return data;
    }
}
