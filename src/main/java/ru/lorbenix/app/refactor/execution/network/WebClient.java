/*
 * Builds the Retrofit client used for the server API and exposes it, together with a mutable auth
 * token and a connectivity check. The constructor wires a Gson with custom deserializers into
 * Retrofit, and an OkHttp client whose network interceptor adds fixed headers to every request
 * plus an Authorization header when a token is set. Since the interceptor reads the token field at
 * request time, setToken changes later requests without rebuilding anything.
 */
package ru.lorbenix.app.refactor.execution.network;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import ru.lorbenix.app.refactor.data.entity.Comment;
import ru.lorbenix.app.refactor.data.entity.container.Contacts;
import ru.lorbenix.app.refactor.data.entity.container.Gifts;
import ru.lorbenix.app.refactor.data.entity.container.Photos;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;
import ru.lorbenix.app.refactor.execution.network.response.base.gson.CommentDeserializer;
import ru.lorbenix.app.refactor.execution.network.response.base.gson.ContactsDeserializer;
import ru.lorbenix.app.refactor.execution.network.response.base.gson.DateDeserializer;
import ru.lorbenix.app.refactor.execution.network.response.base.gson.GiftsDeserializer;
import ru.lorbenix.app.refactor.execution.network.response.base.gson.LocationDeserializer;
import ru.lorbenix.app.refactor.execution.network.response.base.gson.PhotosDeserializer;

public class WebClient {
    public static final String TAG = "WebClient";
    /**
     * Both URLs come from the lorbenix.server system property, falling back to the built-in host;
     * API adds /api/ because Retrofit needs a base URL ending in a slash.
     */
    public static final String API = System.getProperty("lorbenix.server", "https://app.example") + "/api/";
    public static final String STATIC = System.getProperty("lorbenix.server", "https://app.example");

    private String token;
    private Api api;
    private Retrofit retrofit;
    private Context appContext;

    public WebClient(final Context appContext) {
        this.appContext = appContext;

        // Each registered deserializer replaces Gson's default parsing for its type in every
        // response read through this client.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateDeserializer())
                .registerTypeAdapter(Contacts.class, new ContactsDeserializer())
                .registerTypeAdapter(Gifts.class, new GiftsDeserializer())
                .registerTypeAdapter(Comment.class, new CommentDeserializer())
                .registerTypeAdapter(LatLng.class, new LocationDeserializer())
                .registerTypeAdapter(Photos.class, new PhotosDeserializer())
                .create();

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BODY logs full request and response bodies (passwords, tokens, personal data), so only a
        // debuggable build logs them. It is an application interceptor, so it runs before the
        // network interceptor and does not log the headers that interceptor adds.
        logging.setLevel((appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .addNetworkInterceptor(chain -> {
                    // newBuilder copies the original request, and addHeader appends rather than
                    // replaces, so a header already on the request is kept alongside these.
                    Request.Builder builder = chain.request().newBuilder()
                            .addHeader("Cache-Control", "no-cache")
                            .addHeader("HTTP_X_REQUESTED_WITH", "XMLHttpRequest");
                    // With token abc the header is Authorization: Token abc; a null token sends no
                    // Authorization header at all.
                    if(token != null) builder.addHeader("Authorization", String.format("Token %s", token));
                    return chain.proceed(builder.build());
                })
                .build();

        retrofit = new Retrofit.Builder()
                .baseUrl(API)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        // The Api implementation is created once here, and api() hands out this same instance.
        api = retrofit.create(Api.class);

    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // No active network gives null, so this returns false; an active network that is not
        // connected also returns false.
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }

    public Api api() {
        return api;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
