/*
 * Stand-in for RxPaparazzo's result (com.fuck_boilerplate.rx_paparazzo, not served by Maven
 * Central): only the member the app calls.
 */
package com.fuck_boilerplate.rx_paparazzo.entities;

/**
 * The result of one pick for the screen that asked: the path of the image file, or null when the
 * person came back without an image.
 */
public class Response<T, D> {

    private final T targetUI;
    private final D data;

    public Response(T targetUI, D data) {
        this.targetUI = targetUI;
        this.data = data;
    }

    public D data() {
        return data;
    }
}
