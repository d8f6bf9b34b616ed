package com.ixtatia.ib.common.errorhandling.model;

import java.util.Optional;

/**
 * Model to present the hotline hint section of the error
 * presentation dialog.
 *
 *
 */
public class HotlineHint
{

    /** Whether the hotline hint should be suppressed. */
    private Optional<Boolean> suppressHotlineHint = Optional.empty();

    /** The text of the hotline hint to be used in the presentation panel. */
    private Optional<MessageText> hotlineHintText = Optional.empty();

    /**
     * @return the suppressHotlineHint
     */
    public Optional<Boolean> getSuppressHotlineHint()
    {
        return suppressHotlineHint;
    }

    /**
     * @param suppressHotlineHint the suppressHotlineHint to set
     */
    public void setSuppressHotlineHint(Boolean suppressHotlineHint)
    {
        // Null becomes Optional.empty, so the getter never returns null. Empty means no value was
        // given, which differs from an explicit false.
        this.suppressHotlineHint = Optional.ofNullable(suppressHotlineHint);
    }

    /**
     * @return the hotlineHintText
     */
    public Optional<MessageText> getHotlineHintText()
    {
        return hotlineHintText;
    }

    /**
     * @param hotlineHintText the hotlineHintText to set
     */
    public void setHotlineHintText(MessageText hotlineHintText)
    {
        // Applies the same null-to-empty mapping as the suppress flag.
        this.hotlineHintText = Optional.ofNullable(hotlineHintText);
    }

    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder();
        sb.append("HotlineHint [suppressHotlineHint=");
        // Appends the Optional itself, so the output reads e.g. "Optional[true]" or
        // "Optional.empty".
        sb.append(this.suppressHotlineHint);
        sb.append(", hotlineHintText=");
        sb.append(this.hotlineHintText);
        sb.append("]");
        return sb.toString();
    }

}
