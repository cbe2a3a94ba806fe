/*
 * Maps each screen's presenter contract to its implementation, whose instance Dagger builds from
 * its own binding; each method returns it unchanged. @ScreenScope makes a ScreenComponent create
 * each presenter on first request. Within that component, every later injection of the same
 * contract returns the same object, so everything injected there shares its state, while a new
 * component starts with fresh presenters.
 */
package ru.lorbenix.app.refactor.app.di.module;

import dagger.Module;
import dagger.Provides;

import ru.lorbenix.app.refactor.app.di.scope.ScreenScope;
import ru.lorbenix.app.refactor.presentation.presenter.contract.AddMessagePresenter;
import ru.lorbenix.app.refactor.presentation.presenter.contract.ChatPresenter;
import ru.lorbenix.app.refactor.presentation.presenter.contract.EditEventPresenter;
import ru.lorbenix.app.refactor.presentation.presenter.contract.HistoryPresenter;
import ru.lorbenix.app.refactor.presentation.presenter.contract.PaymentPresenter;
import ru.lorbenix.app.refactor.presentation.presenter.contract.PhotoStreamPresenter;
import ru.lorbenix.app.refactor.presentation.presenter.contract.ShopPresenter;
import ru.lorbenix.app.refactor.presentation.presenter.contract.StartPresenter;
import ru.lorbenix.app.refactor.presentation.presenter.contract.StoreProductListPresenter;
import ru.lorbenix.app.refactor.presentation.presenter.contract.StoreTreePresenter;
import ru.lorbenix.app.refactor.presentation.presenter.contract.StoresPresenter;
import ru.lorbenix.app.refactor.presentation.presenter.impl.AddMessagePresenterImpl;
import ru.lorbenix.app.refactor.presentation.presenter.impl.ChatPresenterImpl;
import ru.lorbenix.app.refactor.presentation.presenter.impl.EditEventPresenterImpl;
import ru.lorbenix.app.refactor.presentation.presenter.impl.HistoryPresenterImpl;
import ru.lorbenix.app.refactor.presentation.presenter.impl.PaymentPresenterImpl;
import ru.lorbenix.app.refactor.presentation.presenter.impl.PhotoStreamPresenterImpl;
import ru.lorbenix.app.refactor.presentation.presenter.impl.ShopPresenterImpl;
import ru.lorbenix.app.refactor.presentation.presenter.impl.StartPresenterImpl;
import ru.lorbenix.app.refactor.presentation.presenter.impl.StoreProductListPresenterImpl;
import ru.lorbenix.app.refactor.presentation.presenter.impl.StoreTreePresenterImpl;
import ru.lorbenix.app.refactor.presentation.presenter.impl.StoresPresenterImpl;

/**
 * Presenters of the screens. Each is kept for the life of one ScreenComponent, so every screen
 * that builds its own component gets its own presenter.
 */
@Module
public class ScreenModule {

    /**
     * Binds StoresPresenter; the factory ScreenModule_ProvideBrandsPresenterFactory is named after
     * this method, so a rename changes that class name as well.
     */
    @Provides
    @ScreenScope
    StoresPresenter provideBrandsPresenter(StoresPresenterImpl presenter) {
        return presenter;
    }

    @Provides
    @ScreenScope
    StoreProductListPresenter provideStoreProductListPresenter(StoreProductListPresenterImpl presenter) {
        return presenter;
    }

    @Provides
    @ScreenScope
    ShopPresenter provideShopPresenter(ShopPresenterImpl presenter) {
        return presenter;
    }

    @Provides
    @ScreenScope
    StoreTreePresenter provideStoreTreePresenter(StoreTreePresenterImpl presenter) {
        return presenter;
    }

    /**
     * Each method takes the implementation as a parameter, so changing an implementation's
     * dependencies needs no edit here.
     */
    @Provides
    @ScreenScope
    AddMessagePresenter provideAddMessagePresenter(AddMessagePresenterImpl presenter) {
        return presenter;
    }

    /**
     * The scope sits on this binding, so two requests for EditEventPresenter in one component give
     * one object, even if EditEventPresenterImpl itself is unscoped.
     */
    @Provides
    @ScreenScope
    EditEventPresenter provideEditEventPresenter(EditEventPresenterImpl presenter) {
        return presenter;
    }

    @Provides
    @ScreenScope
    PaymentPresenter providePaymentPresenter(PaymentPresenterImpl presenter) {
        return presenter;
    }

    /**
     * Nothing here releases a presenter; it lives as long as the ScreenComponent that cached it.
     */
    @Provides
    @ScreenScope
    ChatPresenter provideChatPresenter(ChatPresenterImpl presenter) {
        return presenter;
    }

    @Provides
    @ScreenScope
    HistoryPresenter provideHistoryPresenter(HistoryPresenterImpl presenter) {
        return presenter;
    }

    /**
     * Adding a screen presenter means adding a method of this shape; a contract with no binding
     * anywhere leaves Dagger unable to build the graph.
     */
    @Provides
    @ScreenScope
    StartPresenter provideStartPresenter(StartPresenterImpl presenter) {
        return presenter;
    }

    @Provides
    @ScreenScope
    PhotoStreamPresenter providePhotoStreamPresenter(PhotoStreamPresenterImpl presenter) {
        return presenter;
    }
}
