/*
 * Connects to Odnoklassniki through its Android SDK for sign-in and friend loading. The
 * constructor creates the SDK instance with the app id and key and attaches a listener whose
 * callbacks do nothing. auth requests authorization with its own listener, turns the returned JSON
 * into credentials and calls fetchCredentials to fill in the uid and mail before reporting
 * success. getFriends and fetchCredentials make their SDK requests inside a background loader and
 * report from onPostExecute, using origin 3 for every success and error. Parser turns the JSON
 * replies into uid lists, comma-joined uid strings and Contacts.
 */
package ru.lorbenix.app.refactor.execution.social.network;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.app.tool.DateTools;
import ru.lorbenix.app.refactor.data.entity.Contact;
import ru.lorbenix.app.refactor.data.entity.container.Contacts;
import ru.lorbenix.app.refactor.execution.social.BaseSocialLoader;
import ru.lorbenix.app.refactor.execution.social.SocialAuthResult;
import ru.lorbenix.app.refactor.execution.social.SocialContactsResult;
import ru.lorbenix.app.refactor.execution.social.SocialErrorListener;
import ru.lorbenix.app.refactor.execution.social.SocialException;
import ru.lorbenix.app.refactor.execution.social.SocialKeys;
import ru.lorbenix.app.refactor.execution.social.SocialNetwork;
import ru.lorbenix.app.refactor.execution.social.SocialProfileResult;
import ru.lorbenix.app.refactor.execution.social.model.OKSocialCredentials;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.BaseActivity;
import ru.ok.android.sdk.Odnoklassniki;
import ru.ok.android.sdk.OkListener;
import ru.ok.android.sdk.util.OkAuthType;

/**
 * Отвечает за взаимодействие с в Одноклассниками
 */
public class OKSocialNetwork extends SocialNetwork {

    /**
     * Redirect URI passed with every authorization request made in auth.
     */
    protected static final String REDIRECT_URL = "okauth://okYOUR_OK_APP_ID";
    /**
     * Listener installed on the SDK instance in the constructor; both of its callbacks discard
     * what they receive.
     */
    private OkListener okListener = new OkListener() {
        @Override
        public void onSuccess(JSONObject jsonObject) {
            // nothing
        }

        @Override
        public void onError(String message) {
           // nothing
        }
    };
    private Odnoklassniki instance;

    public OKSocialNetwork(Context appContext) {
        super(appContext);
        // Creates the SDK instance; the background loaders later reach it through
        // Odnoklassniki.getInstance() rather than through this field.
        instance = Odnoklassniki.createInstance(appContext,
                "YOUR_OK_APP_ID",
                "YOUR_OK_PUBLIC_KEY");
        instance.setOkListener(okListener);
    }


    @Override
    public int getId() {
        return 3;
    }

    @Override
    public void getProfile(SocialProfileResult profileCallback, SocialErrorListener errorListener) {

    }

    @Override
    public void getFriends(SocialContactsResult socialContactsResult, SocialErrorListener errorListener) {
        new BaseSocialLoader<Void, Contacts>() {

            @Override
            protected Contacts doInBackground(Void... params) {

                // result stays null if any request or parse throws, so contacts from batches that
                // finished before the failure are discarded and onPostExecute has to check
                // getException first.
                Contacts result = null;
                try {
                    ArrayList<Contact> resultsContacts = new ArrayList<>();
                    // friends.get is sent with no parameters, and its reply is parsed as a JSON
                    // array of uid strings.
                    String ids = Odnoklassniki.getInstance().request("friends.get", null, "GET");
                    List<String> uids = Parser.parseUidList(ids);

                    // parseUidList returns null for an empty array, and that case becomes an empty
                    // Contacts rather than an error.
                    if (uids == null) {
                        result = new Contacts(new ArrayList<>());
                    } else {

                        // users.getInfo is requested in batches of 99 ids
                        for (int i = 0; i < uids.size(); i += 99) {
                            // count is the size of the current batch. With 250 uids the batches
                            // are 99, 99, then 250-198=52.
                            int count = i + 99 >= uids.size() ? uids.size() - i : 99;
                            Map<String, String> requestParams = new HashMap<>();
                            // subList(i, i + count) never runs past the end because count is
                            // trimmed for the last batch; the batch ids are sent comma-joined.
                            requestParams.put("uids", Parser.parseUidString(uids.subList(i, i + count)));
                            // pic_3 and birthday are requested because parseContact reads them for
                            // the picture and the birthday.
                            requestParams.put("fields", "uid,first_name,last_name,email,pic_3,birthday");
                            String contacts = Odnoklassniki.getInstance().request("users.getInfo", requestParams, "GET");
                            resultsContacts.addAll(Parser.parseContacts(contacts).getItems());
                        }

                        result = new Contacts(new ArrayList<>(resultsContacts));
                    }
                } catch (Exception ex) {
                    // The exception is kept on the loader and reported from onPostExecute instead
                    // of being thrown.
                    setException(ex);
                }
                return result;
            }

            @Override
            protected void onPostExecute(Contacts contacts) {
                // A stored exception takes priority; otherwise contacts is non-null, either empty
                // or filled.
                if (getException() != null) {
                    errorListener.onSocialError(new SocialException(3, getException().getMessage()));
                } else {
                    socialContactsResult.onFriendsReady(3, contacts);
                }
            }
        }.execute();
    }

    @Override
    public int getNetworkName() {
        return R.string.odnok;
    }

    @Override
    public void auth(BaseActivity activity, SocialAuthResult socialAuthResult, SocialErrorListener errorListener) {
        setSocialAuthResult(socialAuthResult);
        setErrorListener(errorListener);

        // The outcome of this authorization request goes to the listener created here.
        instance.requestAuthorization(new OkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // Credentials are stored before fetchCredentials runs, because the loader
                    // reads them back with getCredentials and completes them in place.
                    setCredentials(OKSocialCredentials.fromJson(jsonObject));
                    fetchCredentials(activity);
                } catch (Exception ex) {
                    // A failure to build the credentials from the JSON, or to start the loader, is
                    // reported here directly with origin 3.
                    errorListener.onSocialError(new SocialException(3, ex.getMessage()));
                }
            }

            @Override
            public void onError(String message) {
                // Posted through runOnUiThread so the error listener runs on the UI thread.
                activity.runOnUiThread(() -> errorListener.onSocialError(new SocialException(3, message)));
            }
        }, REDIRECT_URL, OkAuthType.ANY, SocialKeys.SOCIAL_AUTH_ODNOKLASSNIKI_OAUTH2_SCOPE);
    }

    /**
     * Expects the stored credentials to be OKSocialCredentials, because doInBackground casts them;
     * it reports through the listeners stored on the base class, not through parameters.
     */
    final void fetchCredentials(BaseActivity activity) {

        new BaseSocialLoader<Void, OKSocialCredentials>() {
            @Override
            protected OKSocialCredentials doInBackground(Void... params) {
                OKSocialCredentials credentials = (OKSocialCredentials) getCredentials();

                try {
                    String response = Odnoklassniki.getInstance().request("users.getCurrentUser", null, "GET");
                    JSONObject result = new JSONObject(response);
                    credentials.setUid(result.getString("uid"));
                    if (!result.has("email")) {
                        credentials.setMail(String.format("%s@ok.com", credentials.getUid()));
                    } else {
                        credentials.setMail(result.getString("email"));
                    }
                } catch (Exception ex) {
                    // On any failure null is returned and the stored exception decides the
                    // outcome; the stored credentials may already hold the new uid if only the
                    // email step failed.
                    credentials = null;
                    setException(ex);
                }

                return credentials;
            }


            @Override
            protected void onPostExecute(OKSocialCredentials credentials) {
                if (getException() != null) {
                    getErrorListener().onSocialError(new SocialException(3, getException().getMessage()));
                } else {
                    // Success passes the same object the base class holds, now with uid and mail
                    // set.
                    getSocialAuthResult().onAuthSuccess(credentials);
                }
            }
        }.execute();
    }

    public static class Parser {

        /**
         * getString throws when uid, first_name or last_name is missing; a hidden picture or
         * birthday is left empty. Origin 3 matches getId.
         */
        public static Contact parseContact(JSONObject obj) throws Exception {
            Contact result = new Contact();
            result.setPictureUrl(obj.optString("pic_3", null));
            result.setSocialId(obj.getString("uid"));
            result.setOrigin(3);
            result.setFirstName(obj.getString("first_name"));
            result.setLastName(obj.getString("last_name"));
            if (obj.has("birthday")) {
                result.setBirthday(DateTools.formatDashedDate(obj.getString("birthday")));
            }
            return result;
        }

        /**
         * A single parseContact failure aborts the whole array, so each batch either yields all of
         * its contacts or throws.
         */
        public static Contacts parseContacts(String data) throws Exception {
            ArrayList<Contact> results = new ArrayList<>();
            JSONArray array = new JSONArray(data);

            for (int i = 0; i < array.length(); i++) {
                results.add(parseContact(array.getJSONObject(i)));
            }

            return new Contacts(results);
        }

        /**
         * The ids are joined with commas: for ["5", "7"] the builder holds ",5,7" and substring(1)
         * gives "5,7". An empty list returns null.
         */
        public static String parseUidString(List<String> ids) throws Exception {
            String result = null;

            if (ids.size() == 0) {
                result = null;
            } else {
                StringBuilder builder = new StringBuilder();

                for (int i = 0; i < ids.size(); i++) {
                    builder.append(",").append(ids.get(i));
                }

                result = builder.toString().substring(1, builder.length());
            }

            return result;
        }

        /**
         * An empty array gives null rather than an empty list, which getFriends checks for; a
         * reply that is not a JSON array throws from the JSONArray constructor.
         */
        public static List<String> parseUidList(String data) throws Exception {
            List<String> results = new ArrayList<>();

            JSONArray array = new JSONArray(data);
            if (array.length() == 0) {
                results = null;
            } else {
                for (int i = 0; i < array.length(); i++) {
                    results.add(array.getString(i));
                }
            }
            return results;
        }

    }
}
