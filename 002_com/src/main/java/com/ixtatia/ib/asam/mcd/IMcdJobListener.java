package com.ixtatia.ib.asam.mcd;

/**
 * Main job listener interface.
 */
interface IMcdJobListener
{
    // marker interface

}
