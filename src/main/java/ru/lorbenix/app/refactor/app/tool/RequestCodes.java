/*
 * Defines distinct int codes 101 to 118, one per kind of request, such as selecting friends, gifts
 * or a location, editing an event or paying. Unique values let a compared code name exactly one
 * request. Only static constants exist, so Serializable stores no state.
 */
package ru.lorbenix.app.refactor.app.tool;

import java.io.Serializable;

public class RequestCodes implements Serializable {
    public static final int
            REQUEST_ADD_FRIEND = 101,
            REQUEST_GET_FRIENDS = 102,
            REQUEST_EDIT_FRIEND = 103,
            REQUEST_MANIPULATE_FRIENDS = 104,
            REQUEST_ADD_SOCIAL_FRIENDS = 105,
            REQUEST_SELECT_FRIENDS = 106,
            REQUEST_MODIFY_FRIENDS = 107,
            REQUEST_SELECT_GIFTS = 108,
            REQUEST_SELECT_LOCATION = 109,
            REQUEST_SELECT_STYLE = 110,
            REQUEST_ADD_MESSAGE = 111,
            REQUEST_CONFIRM_PHONE = 112,
            REQUEST_SELECT_FRIENDS_CHECK_LORBENIX = 113,
            REQUEST_EDIT_EVENT = 114,
            REQUEST_PAY_FOR_PRESENT = 115,
            REQUEST_CREATE_EVENT = 116,
            REQUEST_PRODUCT_FROM_STORE = 117,
            REQUEST_EVENT_INFO = 118;
}
