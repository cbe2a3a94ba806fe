/*
 * String map for query and form values; addField converts each value to a string and returns this
 * for chaining.
 */
package ru.lorbenix.app.refactor.execution.network.request.base;

import java.util.HashMap;

public class RequestParams extends HashMap<String, String> {

    public RequestParams addField(String key, Object value) {
        // addField("page", 2) stores "2"; a null value stays null, not "null".
        this.put(key, value == null ? null : String.valueOf(value));
        return this;
    }
}
