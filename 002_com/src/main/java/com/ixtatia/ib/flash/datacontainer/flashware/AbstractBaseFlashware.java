/*
 * Base for flashware entries: it holds a fixed part number and a changeable flashware type, and
 * derives its id strings from the part number. The plain id and the id-plus-ZGS form delegate to
 * SoftwarePartnumber. The YWP form hands the id-plus-ZGS string and the subclass's optional
 * getSwVersionYwp value to StringUtils.concatOptionalValueInBrackets.
 */
package com.ixtatia.ib.flash.datacontainer.flashware;

import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.common.types.SoftwarePartnumber;

/**
 * Provides technical representation of partnumber and type
 *
 */
abstract class AbstractBaseFlashware implements IBaseFlashware {

    private final SoftwarePartnumber partnumber;

    /**
     * Protected and non-final so that subclasses and setFlashwareType can change the type after
     * construction.
     */
    protected FlashWareType flashwareType;

    public AbstractBaseFlashware(SoftwarePartnumber partnumber, FlashWareType flashWareType) {
        this.partnumber = partnumber;
        this.flashwareType = flashWareType;
    }

    /**
     * Without a given type, the entry starts as UNKNOWN.
     */
    public AbstractBaseFlashware(SoftwarePartnumber partnumber) {
        this.partnumber = partnumber;
        this.flashwareType = FlashWareType.UNKNOWN;
    }

    @Override
    public SoftwarePartnumber getPartnumber() {
        return partnumber;
    }

    @Override
    public String getFlashWareIdAndZgs() {
        return getPartnumber().getMainPartAndZgs();
    }

    @Override
    public String getFlashWareId() {
        return getPartnumber().getMainPart();
    }

    @Override
    public FlashWareType getFlashwareType() {
        return flashwareType;
    }

    @Override
    public void setFlashwareType(FlashWareType flashwareType) {
        this.flashwareType = flashwareType;
    }

    @Override
    public String getFlashwareIdAndZgsWithOptionalSwVersionYwp() {
        return StringUtils.concatOptionalValueInBrackets(getFlashWareIdAndZgs(), getSwVersionYwp());
    }

}
