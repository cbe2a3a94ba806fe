/*
 * Stand-in for RxPaparazzo's crop options (com.fuck_boilerplate.rx_paparazzo, not served by
 * Maven Central): only the member the app calls.
 */
package com.fuck_boilerplate.rx_paparazzo.entities;

/**
 * How the picked image is to be cropped; the stand-in keeps the crop screen's toolbar colour.
 */
public class Options {

    private int toolbarColor;

    public void setToolbarColor(int toolbarColor) {
        this.toolbarColor = toolbarColor;
    }
}
