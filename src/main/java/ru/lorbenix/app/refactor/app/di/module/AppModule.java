/*
 * Supplies the app-wide object graph from the one Application passed in. The Application doubles
 * as the Context that most other bindings need. Interface types such as Storage, Serializer,
 * Executor and MainThread are bound to the implementations Dagger builds for them. Singletons are
 * made on first request and reused; the user is read afresh on each request.
 */
package ru.lorbenix.app.refactor.app.di.module;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.Executor;

import javax.inject.Singleton;

import ru.welveria.ovsa.data.storage.SharedPreferencesStorage;
import ru.welveria.ovsa.data.storage.Storage;
import ru.welveria.ovsa.execution.executor.MainThread;
import ru.welveria.ovsa.execution.executor.ThreadExecutor;
import ru.welveria.ovsa.execution.executor.UIThread;
import ru.welveria.ovsa.execution.serialization.GsonSerializer;
import ru.welveria.ovsa.execution.serialization.Serializer;
import ru.welveria.ovsa.presentation.navigation.ActivityNavigator;
import ru.welveria.ovsa.presentation.navigation.impl.ActivityNavigatorImpl;
import ru.welveria.ovsa.tool.Geolocator;
import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.app.di.qualifier.AndroidId;
import ru.lorbenix.app.refactor.app.di.qualifier.InvitationPattern;
import ru.lorbenix.app.refactor.data.entity.User;
import ru.lorbenix.app.refactor.data.store.CommonStore;
import ru.lorbenix.app.refactor.execution.network.WebClient;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;
import ru.lorbenix.app.refactor.execution.social.SocialManager;

/**
 * Application-wide bindings, all built from the application itself. Everything but the user is
 * made once per component.
 */
@Module
public class AppModule {

    /**
     * Set once in the constructor and shared by every Context-based binding below.
     */
    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    /**
     * Returns the Application, so singletons that keep this Context hold no screen's context and
     * live as long as the process.
     */
    @Provides
    @Singleton
    Context provideContext() {
        return application;
    }

    @Provides
    @Singleton
    SocialManager provideSocialManager(Context context) {
        return new SocialManager(context);
    }

    @Provides
    @Singleton
    WebClient provideWebClient(Context context) {
        return new WebClient(context);
    }

    /**
     * Api is taken from the singleton WebClient rather than built here, so every Api user goes
     * through that one client.
     */
    @Provides
    @Singleton
    Api provideApi(WebClient webClient) {
        return webClient.api();
    }

    /**
     * Every injected SharedPreferences points at the private file named by CommonStore.SETTINGS;
     * another getSharedPreferences call with that name reads the same data.
     */
    @Provides
    @Singleton
    SharedPreferences provideSharedPreferences(Context context) {
        return context.getSharedPreferences(CommonStore.SETTINGS, Context.MODE_PRIVATE);
    }

    /**
     * Binds the interface to the implementation Dagger constructs; changing the argument type
     * changes it for every injector.
     */
    @Provides
    @Singleton
    Serializer provideSerializer(GsonSerializer serializer) {
        return serializer;
    }

    @Provides
    @Singleton
    Storage provideStorage(SharedPreferencesStorage storage) {
        return storage;
    }

    @Provides
    @Singleton
    ActivityNavigator provideNavigator(ActivityNavigatorImpl navigator) {
        return navigator;
    }

    /**
     * Unscoped: the user signed in at the moment of each request.
     */
    @Provides
    User provideUser(CommonStore commonStore) {
        return commonStore.getUser();
    }

    @Provides
    @Singleton
    MainThread provideMainThread(UIThread uiThread) {
        return uiThread;
    }

    @Provides
    @Singleton
    Executor provideExecutor(ThreadExecutor threadExecutor) {
        return threadExecutor;
    }

    /**
     * The qualifier keeps this String apart from the Android ID below; without one of them the two
     * String bindings would clash.
     */
    @Provides
    @Singleton
    @InvitationPattern
    String provideInvitationPattern(Context context) {
        return context.getString(R.string.string_invitation_pattern);
    }

    @Provides
    @Singleton
    Geolocator provideGeolocator(Context context) {
        return new Geolocator(context);
    }

    @Provides
    @Singleton
    @AndroidId
    String provideAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
