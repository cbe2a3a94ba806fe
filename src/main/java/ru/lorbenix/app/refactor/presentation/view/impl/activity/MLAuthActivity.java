/*
 * Signs the user in through a web login page and returns the resulting social credentials to the
 * calling activity. onCreate loads MLSocialNetwork.AUTH_URL in a JavaScript-enabled WebView whose
 * MLWebClient checks each URL it navigates to. Once a URL carries the token and user id, the
 * client builds SocialCredentials and calls requestEmail. requestEmail asks the API for the user's
 * info, adds the email to the credentials and finishes with RESULT_OK and the "social_credentials"
 * extra, or with RESULT_CANCELED if that request fails.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.app.LorbenixApp;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;
import ru.lorbenix.app.refactor.execution.network.response.base.ApiError;
import ru.lorbenix.app.refactor.execution.network.response.base.WebCallback;
import ru.lorbenix.app.refactor.execution.social.SocialCredentials;
import ru.lorbenix.app.refactor.execution.social.model.MLRequestParams;
import ru.lorbenix.app.refactor.execution.social.model.MLUser;
import ru.lorbenix.app.refactor.execution.social.network.MLSocialNetwork;

public class MLAuthActivity extends AppCompatActivity {

    private WebView webView;
    private Api api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mlauth);
        webView = findViewById(R.id.ml_auth_webview);
        // The Api is taken from the application component here rather than injected into a field.
        api = LorbenixApp.getAppComponent().api();
        init();

    }

    private void init() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new MLWebClient());
        webView.loadUrl(MLSocialNetwork.AUTH_URL);
    }

    private void requestEmail(SocialCredentials credentials) {
        // The params name the "users.getInfo" method with the token and compose in the user id
        // read from the redirect URL.
        MLRequestParams mlRequestParams = new MLRequestParams(credentials.getToken(), "users.getInfo").compose(credentials.getUid());

        api.getMLUsers(MLSocialNetwork.API_URL, mlRequestParams).enqueue(new WebCallback<List<MLUser>>() {
            @Override
            public void onResponse(List<MLUser> body) throws Exception {
                // Only the first user in the response is read, and its email is the only field
                // copied into the credentials.
                MLUser user = body.get(0);
                credentials.setMail(user.getEmail());
                Intent intent = new Intent();
                intent.putExtra("social_credentials", credentials);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(ApiError error) throws Exception {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    private class MLWebClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Only a URL carrying the user id key triggers parsing; every other page loads without
            // further handling.
            if(url.contains("x_mailru_vid")) {
                // token and user id come back in the URL fragment
                String[] params = url.split("#")[1].split("&");
                // Example: a fragment "access_token=abc&x_mailru_vid=42" yields access_token ->
                // abc and x_mailru_vid -> 42, the two values read below.
                Map<String, String> values = new HashMap<>();
                for(String param : params) {
                    String[] keyValue = param.split("=");
                    values.put(keyValue[0], keyValue[1]);
                }
                SocialCredentials credentials = new SocialCredentials(
                        values.get("access_token"),
                        null,
                        values.get("x_mailru_vid"),
                        6
                );

                requestEmail(credentials);

            }

            // Returning false lets the WebView go on loading the URL itself, even after parsing
            // has started the email request.
            return false;
        }
    }
}
