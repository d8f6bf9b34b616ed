/*
 * Use cases selectable on IbLogBookTactic, each with an XML id and a resource index for its
 * display tag; the stored integer selects by ordinal.
 */
package com.ixtatia.ib.india.logbook;

/**
 * Different UseCases for flow
 *
 */
enum IbLogBookUseCase {
    /**
     * Ordinal 0, the fallback when no use case is set.
     */
    Default("logDefaultEntry", 4),
    ControllTree("logControlTree", 5);

    private final String id;
    private final int resId;

    private IbLogBookUseCase(final String id, final int resId) {
        this.id = id;
        this.resId = resId;
    }

    public String getId() {
        return this.id;
    }

    public int getResId() {
        return this.resId;
    }
}
