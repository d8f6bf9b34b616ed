/*
 * Adapts a generated single SCN binding object to the backend request interface, reading and
 * writing scn, part number, vartab and vcdef vartab straight through. The public four-argument
 * constructor builds a fresh entry. SumsTypeWrapper uses the package-private constructor and
 * getSingleScnType to move entries between wrapper and bound form.
 */
package com.ixtatia.ib.infrastructure.ascc.wrapper;

import com.ixtatia.ascc.xmlBind.zbl_199.SingleScnType;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

public class SingleScnTypeWrapper implements BackendRequestData.ISingleScnType {

    private final SingleScnType objectToWrap;

    /**
     * Wraps an existing entry without copying it, as SumsTypeWrapper.getSingleScns does for each
     * element.
     */
    SingleScnTypeWrapper(SingleScnType objectToWrap) {
        this.objectToWrap = objectToWrap;
    }

    /**
     * The arguments map one to one onto the new object's fields in the order scn, part number,
     * vartab, vcdef vartab.
     */
    public SingleScnTypeWrapper(String scn, String partnumber, String varTab, String vcdefVartab) {
        this(new SingleScnType());
        this.objectToWrap.setScn(scn);
        this.objectToWrap.setPartNumber(partnumber);
        this.objectToWrap.setVartab(varTab);
        this.objectToWrap.setVcdefVartab(vcdefVartab);
    }

    SingleScnType getSingleScnType() {
        return this.objectToWrap;
    }

    @Override
    public String getScn() {
        return objectToWrap.getScn();
    }

    @Override
    public String getPartNumber() {
        return objectToWrap.getPartNumber();
    }
    @Override
    public String getVartab() {
        return objectToWrap.getVartab();
    }

    @Override
    public String getVcdefVartab() {
        return objectToWrap.getVcdefVartab();
    }

    @Override
    public void setScn(String value) {
        objectToWrap.setScn(value);
    }

    @Override
    public void setPartNumber(String value) {
        objectToWrap.setPartNumber(value);
    }

    @Override
    public void setVartab(String value) {
        objectToWrap.setVartab(value);
    }

    @Override
    public void setVcdefVartab(String value) {
        objectToWrap.setVcdefVartab(value);
    }
}
