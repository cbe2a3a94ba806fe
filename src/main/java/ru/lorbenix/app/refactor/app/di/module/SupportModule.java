package ru.lorbenix.app.refactor.app.di.module;

import dagger.Module;
import dagger.Provides;

import ru.lorbenix.app.refactor.app.di.scope.ViewScope;
import ru.lorbenix.app.refactor.presentation.presenter.contract.PresentViewPresenter;
import ru.lorbenix.app.refactor.presentation.presenter.impl.PresentViewPresenterImpl;

/**
 * Presenters of custom views. Each is kept for the life of one SupportComponent.
 */
@Module
public class SupportModule {

    @Provides
    @ViewScope
    PresentViewPresenter providePresentViewPresenter(PresentViewPresenterImpl presenter) {
        return presenter;
    }
}
