/*
 * Lists the five page modes: simulation, cover, slide, none, scroll.
 */
package com.quamebex.hjreader.ui.read.page;

public enum  PageMode {
    SIMULATION,
    COVER,
    SLIDE,
    NONE,
    SCROLL
}
