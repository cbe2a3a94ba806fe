/*
 * Declares the application-wide Singleton Dagger graph built from AppModule. It exposes objects
 * such as the user, the store, the executors and the Api. It also creates the screen and support
 * child graphs and fills injected fields of the base activity and fragment.
 */
package ru.lorbenix.app.refactor.app.di.component;

import dagger.Component;

import java.util.concurrent.Executor;

import javax.inject.Singleton;

import ru.welveria.ovsa.execution.executor.MainThread;
import ru.lorbenix.app.refactor.app.di.module.AppModule;
import ru.lorbenix.app.refactor.app.di.module.ScreenModule;
import ru.lorbenix.app.refactor.app.di.module.SupportModule;
import ru.lorbenix.app.refactor.data.entity.User;
import ru.lorbenix.app.refactor.data.store.CommonStore;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;
import ru.lorbenix.app.refactor.execution.rx.task.GetEventTask;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.BaseActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.BaseFragment;

@Singleton
@Component(modules = {AppModule.class})
public interface AppComponent {

    User user();
    CommonStore commonStore();
    Executor executor();
    MainThread mainThread();
    Api api();
    GetEventTask getEventTask();

    // Each call builds a new child graph that can use every binding of this one, with the given
    // module adding the child's own bindings.
    ScreenComponent plus(ScreenModule screenModule);
    SupportComponent plus(SupportModule supportModule);

    void inject(BaseActivity baseActivity);
    void inject(BaseFragment baseFragment);

}
