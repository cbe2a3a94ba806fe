package ru.lorbenix.app.refactor.app;

import android.app.Application;

import ru.lorbenix.app.refactor.app.di.component.AppComponent;
import ru.lorbenix.app.refactor.app.di.component.DaggerAppComponent;
import ru.lorbenix.app.refactor.app.di.module.AppModule;
import ru.lorbenix.app.refactor.data.entity.InviteStyle;

/**
 * The application: builds the object graph once at start and keeps it for every screen.
 */
public class LorbenixApp extends Application {

    private static AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
        // Style names are read from resources once; style titles need them from the first screen on.
        InviteStyle.initStyleNames(this);
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }
}
