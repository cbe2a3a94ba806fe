// Stand-in for the OK (Odnoklassniki) Android SDK's ru.ok.android.sdk.OkListener (not served here).
package ru.ok.android.sdk;

import org.json.JSONObject;

/**
 * Stand-in for the OK (Odnoklassniki) SDK's answer callback: the sign-in result or an error
 * message.
 */
public interface OkListener {
    void onSuccess(JSONObject jsonObject);

    void onError(String message);
}
