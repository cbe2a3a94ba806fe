// Stand-in for the OK (Odnoklassniki) Android SDK's ru.ok.android.sdk.util.OkAuthType (not served here).
package ru.ok.android.sdk.util;

/**
 * Stand-in for the OK SDK's sign-in mode; the stand-in service has a single way to sign in.
 */
public enum OkAuthType {
    ANY
}
