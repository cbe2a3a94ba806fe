/*
 * Builds and holds the app's object graph. It hands out shared services such as context, the API
 * client, storage, navigation and threading. It also creates nested components for ScreenModule
 * and SupportModule, which build presenters and fill the injected members of activities, fragments
 * and a custom view. Construction goes through Builder, which requires an AppModule; initialize
 * then only links factories into providers, and objects are created lazily on the first get().
 * Bindings wrapped in DoubleCheck are created once per component instance and reused, while the
 * others run their factory on every get(). The nested implementations are inner classes, so each
 * component made by plus() reads the same app-level providers and shares their cached objects,
 * while the presenters it caches belong to that nested component alone.
 */
package ru.lorbenix.app.refactor.app.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import ru.welveria.ovsa.data.storage.SharedPreferencesStorage;
import ru.welveria.ovsa.data.storage.SharedPreferencesStorage_Factory;
import ru.welveria.ovsa.data.storage.Storage;
import ru.welveria.ovsa.execution.executor.MainThread;
import ru.welveria.ovsa.execution.executor.ThreadExecutor_Factory;
import ru.welveria.ovsa.execution.executor.UIThread_Factory;
import ru.welveria.ovsa.execution.serialization.GsonSerializer_Factory;
import ru.welveria.ovsa.execution.serialization.Serializer;
import ru.welveria.ovsa.presentation.navigation.ActivityNavigator;
import ru.welveria.ovsa.presentation.navigation.impl.ActivityNavigatorImpl_Factory;
import ru.welveria.ovsa.tool.Geolocator;
import ru.lorbenix.app.refactor.app.di.module.AppModule;
import ru.lorbenix.app.refactor.app.di.module.AppModule_ProvideAndroidIdFactory;
import ru.lorbenix.app.refactor.app.di.module.AppModule_ProvideApiFactory;
import ru.lorbenix.app.refactor.app.di.module.AppModule_ProvideContextFactory;
import ru.lorbenix.app.refactor.app.di.module.AppModule_ProvideExecutorFactory;
import ru.lorbenix.app.refactor.app.di.module.AppModule_ProvideGeolocatorFactory;
import ru.lorbenix.app.refactor.app.di.module.AppModule_ProvideInvitationPatternFactory;
import ru.lorbenix.app.refactor.app.di.module.AppModule_ProvideMainThreadFactory;
import ru.lorbenix.app.refactor.app.di.module.AppModule_ProvideNavigatorFactory;
import ru.lorbenix.app.refactor.app.di.module.AppModule_ProvideSerializerFactory;
import ru.lorbenix.app.refactor.app.di.module.AppModule_ProvideSharedPreferencesFactory;
import ru.lorbenix.app.refactor.app.di.module.AppModule_ProvideSocialManagerFactory;
import ru.lorbenix.app.refactor.app.di.module.AppModule_ProvideStorageFactory;
import ru.lorbenix.app.refactor.app.di.module.AppModule_ProvideUserFactory;
import ru.lorbenix.app.refactor.app.di.module.AppModule_ProvideWebClientFactory;
import ru.lorbenix.app.refactor.app.di.module.ScreenModule;
import ru.lorbenix.app.refactor.app.di.module.ScreenModule_ProvideAddMessagePresenterFactory;
import ru.lorbenix.app.refactor.app.di.module.ScreenModule_ProvideBrandsPresenterFactory;
import ru.lorbenix.app.refactor.app.di.module.ScreenModule_ProvideChatPresenterFactory;
import ru.lorbenix.app.refactor.app.di.module.ScreenModule_ProvideEditEventPresenterFactory;
import ru.lorbenix.app.refactor.app.di.module.ScreenModule_ProvideHistoryPresenterFactory;
import ru.lorbenix.app.refactor.app.di.module.ScreenModule_ProvidePaymentPresenterFactory;
import ru.lorbenix.app.refactor.app.di.module.ScreenModule_ProvidePhotoStreamPresenterFactory;
import ru.lorbenix.app.refactor.app.di.module.ScreenModule_ProvideShopPresenterFactory;
import ru.lorbenix.app.refactor.app.di.module.ScreenModule_ProvideStartPresenterFactory;
import ru.lorbenix.app.refactor.app.di.module.ScreenModule_ProvideStoreProductListPresenterFactory;
import ru.lorbenix.app.refactor.app.di.module.ScreenModule_ProvideStoreTreePresenterFactory;
import ru.lorbenix.app.refactor.app.di.module.SupportModule;
import ru.lorbenix.app.refactor.app.di.module.SupportModule_ProvidePresentViewPresenterFactory;
import ru.lorbenix.app.refactor.data.entity.User;
import ru.lorbenix.app.refactor.data.store.CommonStore;
import ru.lorbenix.app.refactor.data.store.CommonStore_Factory;
import ru.lorbenix.app.refactor.execution.network.WebClient;
import ru.lorbenix.app.refactor.execution.network.request.FcmRequest;
import ru.lorbenix.app.refactor.execution.network.request.FcmRequest_Factory;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;
import ru.lorbenix.app.refactor.execution.rx.task.AddMessageTask;
import ru.lorbenix.app.refactor.execution.rx.task.AddMessageTask_Factory;
import ru.lorbenix.app.refactor.execution.rx.task.CheckPaymentStatusTask;
import ru.lorbenix.app.refactor.execution.rx.task.CheckPaymentStatusTask_Factory;
import ru.lorbenix.app.refactor.execution.rx.task.DeleteEventsTask;
import ru.lorbenix.app.refactor.execution.rx.task.DeleteEventsTask_Factory;
import ru.lorbenix.app.refactor.execution.rx.task.EditEventTask;
import ru.lorbenix.app.refactor.execution.rx.task.EditEventTask_Factory;
import ru.lorbenix.app.refactor.execution.rx.task.FindProductsTask;
import ru.lorbenix.app.refactor.execution.rx.task.FindProductsTask_Factory;
import ru.lorbenix.app.refactor.execution.rx.task.GetCategoryStoresTask;
import ru.lorbenix.app.refactor.execution.rx.task.GetCategoryStoresTask_Factory;
import ru.lorbenix.app.refactor.execution.rx.task.GetChatTask;
import ru.lorbenix.app.refactor.execution.rx.task.GetChatTask_Factory;
import ru.lorbenix.app.refactor.execution.rx.task.GetEventTask;
import ru.lorbenix.app.refactor.execution.rx.task.GetEventTask_Factory;
import ru.lorbenix.app.refactor.execution.rx.task.GetEventsTask;
import ru.lorbenix.app.refactor.execution.rx.task.GetEventsTask_Factory;
import ru.lorbenix.app.refactor.execution.rx.task.GetProductTask;
import ru.lorbenix.app.refactor.execution.rx.task.GetProductTask_Factory;
import ru.lorbenix.app.refactor.execution.rx.task.GetShopTask;
import ru.lorbenix.app.refactor.execution.rx.task.GetShopTask_Factory;
import ru.lorbenix.app.refactor.execution.rx.task.GetStoresTask;
import ru.lorbenix.app.refactor.execution.rx.task.GetStoresTask_Factory;
import ru.lorbenix.app.refactor.execution.rx.task.GetTreeTask;
import ru.lorbenix.app.refactor.execution.rx.task.GetTreeTask_Factory;
import ru.lorbenix.app.refactor.execution.rx.task.LoginTask;
import ru.lorbenix.app.refactor.execution.rx.task.LoginTask_Factory;
import ru.lorbenix.app.refactor.execution.rx.task.RefreshCountersTask;
import ru.lorbenix.app.refactor.execution.rx.task.RefreshCountersTask_Factory;
import ru.lorbenix.app.refactor.execution.rx.task.RequestPaymentTask;
import ru.lorbenix.app.refactor.execution.rx.task.RequestPaymentTask_Factory;
import ru.lorbenix.app.refactor.execution.rx.task.SocialLoginTask;
import ru.lorbenix.app.refactor.execution.rx.task.SocialLoginTask_Factory;
import ru.lorbenix.app.refactor.execution.rx.task.UploadPhotoTask;
import ru.lorbenix.app.refactor.execution.rx.task.UploadPhotoTask_Factory;
import ru.lorbenix.app.refactor.execution.social.SocialManager;
import ru.lorbenix.app.refactor.presentation.presenter.contract.AddMessagePresenter;
import ru.lorbenix.app.refactor.presentation.presenter.contract.ChatPresenter;
import ru.lorbenix.app.refactor.presentation.presenter.contract.EditEventPresenter;
import ru.lorbenix.app.refactor.presentation.presenter.contract.HistoryPresenter;
import ru.lorbenix.app.refactor.presentation.presenter.contract.PaymentPresenter;
import ru.lorbenix.app.refactor.presentation.presenter.contract.PhotoStreamPresenter;
import ru.lorbenix.app.refactor.presentation.presenter.contract.PresentViewPresenter;
import ru.lorbenix.app.refactor.presentation.presenter.contract.ShopPresenter;
import ru.lorbenix.app.refactor.presentation.presenter.contract.StartPresenter;
import ru.lorbenix.app.refactor.presentation.presenter.contract.StoreProductListPresenter;
import ru.lorbenix.app.refactor.presentation.presenter.contract.StoreTreePresenter;
import ru.lorbenix.app.refactor.presentation.presenter.contract.StoresPresenter;
import ru.lorbenix.app.refactor.presentation.presenter.impl.AddMessagePresenterImpl;
import ru.lorbenix.app.refactor.presentation.presenter.impl.AddMessagePresenterImpl_Factory;
import ru.lorbenix.app.refactor.presentation.presenter.impl.ChatPresenterImpl;
import ru.lorbenix.app.refactor.presentation.presenter.impl.ChatPresenterImpl_Factory;
import ru.lorbenix.app.refactor.presentation.presenter.impl.EditEventPresenterImpl;
import ru.lorbenix.app.refactor.presentation.presenter.impl.EditEventPresenterImpl_Factory;
import ru.lorbenix.app.refactor.presentation.presenter.impl.HistoryPresenterImpl;
import ru.lorbenix.app.refactor.presentation.presenter.impl.HistoryPresenterImpl_Factory;
import ru.lorbenix.app.refactor.presentation.presenter.impl.PaymentPresenterImpl;
import ru.lorbenix.app.refactor.presentation.presenter.impl.PaymentPresenterImpl_Factory;
import ru.lorbenix.app.refactor.presentation.presenter.impl.PhotoStreamPresenterImpl;
import ru.lorbenix.app.refactor.presentation.presenter.impl.PhotoStreamPresenterImpl_Factory;
import ru.lorbenix.app.refactor.presentation.presenter.impl.PresentViewPresenterImpl;
import ru.lorbenix.app.refactor.presentation.presenter.impl.PresentViewPresenterImpl_Factory;
import ru.lorbenix.app.refactor.presentation.presenter.impl.PresentViewPresenterImpl_MembersInjector;
import ru.lorbenix.app.refactor.presentation.presenter.impl.ShopPresenterImpl;
import ru.lorbenix.app.refactor.presentation.presenter.impl.ShopPresenterImpl_Factory;
import ru.lorbenix.app.refactor.presentation.presenter.impl.StartPresenterImpl;
import ru.lorbenix.app.refactor.presentation.presenter.impl.StartPresenterImpl_Factory;
import ru.lorbenix.app.refactor.presentation.presenter.impl.StoreProductListPresenterImpl;
import ru.lorbenix.app.refactor.presentation.presenter.impl.StoreProductListPresenterImpl_Factory;
import ru.lorbenix.app.refactor.presentation.presenter.impl.StoreTreePresenterImpl;
import ru.lorbenix.app.refactor.presentation.presenter.impl.StoreTreePresenterImpl_Factory;
import ru.lorbenix.app.refactor.presentation.presenter.impl.StoresPresenterImpl;
import ru.lorbenix.app.refactor.presentation.presenter.impl.StoresPresenterImpl_Factory;
import ru.lorbenix.app.refactor.presentation.view.custom.PresentView;
import ru.lorbenix.app.refactor.presentation.view.custom.PresentView_MembersInjector;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.AddFriendActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.AddFriendActivity_MembersInjector;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.AddMessageActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.AddMessageActivity_MembersInjector;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.BaseActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.BaseActivity_MembersInjector;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.ConfirmPhoneActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.ConfirmPhoneActivity_MembersInjector;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.ContactListActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.ContactListActivity_MembersInjector;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.ContactListForEventActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.ContactListForEventActivity_MembersInjector;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.ContactListLorbenixActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.ContactListLorbenixActivity_MembersInjector;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.EditEventActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.EditEventActivity_MembersInjector;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.EditProfileActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.EditProfileActivity_MembersInjector;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.EventInfoActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.EventInfoActivity_MembersInjector;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.InviteStyleActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.InviteStyleActivity_MembersInjector;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.MainActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.MainActivity_MembersInjector;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.MapActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.MapActivity_MembersInjector;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.PasswordResetActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.PasswordResetActivity_MembersInjector;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.PaymentPresentActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.PaymentPresentActivity_MembersInjector;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.PhotoViewerActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.PhotoViewerActivity_MembersInjector;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.PresentsStatsActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.PresentsStatsActivity_MembersInjector;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.ProductDetailedActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.ProductDetailedActivity_MembersInjector;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.ProductInfoActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.ProductInfoActivity_MembersInjector;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.ProductListActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.ProductListActivity_MembersInjector;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.ProductsSelectActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.ProductsSelectActivity_MembersInjector;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.SelectGuestInvitesActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.SelectGuestInvitesActivity_MembersInjector;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.ShopActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.ShopActivity_MembersInjector;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.SimpleContactListActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.SimpleContactListActivity_MembersInjector;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.StartActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.StartActivity_MembersInjector;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.StoreTreeActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.StoreTreeActivity_MembersInjector;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.StoresActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.StoresActivity_MembersInjector;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.TextEditorActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.BaseEventInfoFragment;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.BaseEventInfoFragment_MembersInjector;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.BaseFragment;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.BaseFragment_MembersInjector;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.BaseMainFragment;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.BaseMainFragment_MembersInjector;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.BaseStartFragment;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.BaseStartFragment_MembersInjector;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.FragmentBalance;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.FragmentBalance_MembersInjector;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.FragmentCreateEvent;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.FragmentCreateEvent_MembersInjector;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.FragmentEventChat;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.FragmentEventChatPrivate;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.FragmentEventChatPrivate_MembersInjector;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.FragmentEventChat_MembersInjector;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.FragmentEventInfo;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.FragmentEventInfo_MembersInjector;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.FragmentFeedback;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.FragmentFeedback_MembersInjector;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.FragmentFriends;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.FragmentFriends_MembersInjector;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.FragmentHistory;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.FragmentHistory_MembersInjector;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.FragmentPhotos;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.FragmentRegister;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.FragmentRegister_MembersInjector;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.FragmentReminder;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.FragmentReminder_MembersInjector;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.FragmentStart;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.FragmentStart_MembersInjector;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.FragmentSync;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.FragmentTips;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.FragmentTips_MembersInjector;

/**
 * Holds one Provider or MembersInjector per binding. Every field is assigned once in initialize
 * and never reassigned, so a built component's wiring is fixed. The cached shared objects belong
 * to this instance, so building a second component gives a separate set of them.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Root of most app-level chains. The social manager, web client, shared preferences, invitation
   * pattern, geolocator and Android ID factories all read it, so it has to be assigned first in
   * initialize.
   */
  private Provider<Context> provideContextProvider;

  /**
   * Cached social manager handed to every activity and fragment injector and to EditEventTask, so
   * all of them see one instance per component.
   */
  private Provider<SocialManager> provideSocialManagerProvider;

  /**
   * Read by provideApiProvider and also directly by LoginTask and SocialLoginTask in
   * ScreenComponentImpl, so those tasks receive the same cached WebClient that backs Api.
   */
  private Provider<WebClient> provideWebClientProvider;

  /**
   * The most widely used binding: every task, every activity injector and every fragment injector
   * in this document receives it.
   */
  private Provider<Api> provideApiProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<Serializer> provideSerializerProvider;

  /**
   * Not wrapped in DoubleCheck, but it is read only through provideStorageProvider, whose cache
   * means the storage object is built at most once per component.
   */
  private Provider<SharedPreferencesStorage> sharedPreferencesStorageProvider;

  /**
   * The Storage binding that CommonStore is built from; it is cached, so every store user works
   * against one Storage.
   */
  private Provider<Storage> provideStorageProvider;

  /**
   * Cached store passed to every member injector, to several tasks, and to provideUserProvider, so
   * they all share one CommonStore per component.
   */
  private Provider<CommonStore> commonStoreProvider;

  private Provider<ActivityNavigator> provideNavigatorProvider;

  /**
   * Fills only the members BaseActivity declares: social manager, API, store and navigator.
   * Subclasses that need presenters get them through ScreenComponentImpl instead.
   */
  private MembersInjector<BaseActivity> baseActivityMembersInjector;

  /**
   * Fills only BaseFragment's members: API, store and social manager.
   */
  private MembersInjector<BaseFragment> baseFragmentMembersInjector;

  /**
   * Not cached. Every user() call and every FragmentFeedback injection calls the module's user
   * method again with the shared CommonStore.
   */
  private Provider<User> provideUserProvider;

  /**
   * Main-thread handle shared by every task in this document; it is cached, so there is one per
   * component.
   */
  private Provider<MainThread> provideMainThreadProvider;

  /**
   * Background executor shared by every task; it is cached, so all tasks submit work to the same
   * Executor.
   */
  private Provider<Executor> provideExecutorProvider;

  /**
   * Unscoped, so each getEventTask() call builds a new GetEventTask.
   */
  private Provider<GetEventTask> getEventTaskProvider;

  /**
   * Has the same type, Provider<String>, as provideAndroidIdProvider, so the compiler cannot tell
   * them apart. Pass them by field name: the pattern goes to EditEventTask and the ID goes to
   * FcmRequest.
   */
  private Provider<String> provideInvitationPatternProvider;

  /**
   * Used only by MapActivity's injector.
   */
  private Provider<Geolocator> provideGeolocatorProvider;

  /**
   * Read by ScreenComponentImpl to build FcmRequest. It lives here so that every screen component
   * shares the one cached value.
   */
  private Provider<String> provideAndroidIdProvider;

  /**
   * Private, so components come only from Builder.build(), which has already checked that
   * appModule is set.
   */
  private DaggerAppComponent(Builder builder) {
    // This check runs only when Java assertions are enabled. build() always passes itself, so the
    // check cannot fail on that path.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns a new Builder with no module set; build() will throw until appModule(...) is called.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each field read inside a create call must already be assigned above,
   * because an unassigned field is still null and would be captured as null. Nothing is
   * instantiated yet; the factories only store their inputs. Example: the first api() runs
   * provideApiProvider, which asks provideWebClientProvider, which asks provideContextProvider.
   * All three results are cached, so a second api() returns the same Api without calling AppModule
   * again.
   */
  private void initialize(final Builder builder) {

    // Cached so that every consumer sees one Context. It is built from builder.appModule, which
    // build() has already checked is non-null.
    this.provideContextProvider =
        DoubleCheck.provider(
            AppModule_ProvideContextFactory.create(builder.appModule));

    // Needs the Context provider assigned just above.
    this.provideSocialManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideSocialManagerFactory.create(
                builder.appModule, provideContextProvider));

    // Needs Context. Because it is cached, Api and the login tasks share one WebClient.
    this.provideWebClientProvider =
        DoubleCheck.provider(
            AppModule_ProvideWebClientFactory.create(
                builder.appModule, provideContextProvider));

    // Wraps the cached WebClient, so it has to follow provideWebClientProvider. The first get()
    // here therefore also builds the WebClient and reads the Context.
    this.provideApiProvider =
        DoubleCheck.provider(
            AppModule_ProvideApiFactory.create(
                builder.appModule, provideWebClientProvider));

    // Needs Context. Its only reader in this document is sharedPreferencesStorageProvider.
    this.provideSharedPreferencesProvider =
        DoubleCheck.provider(
            AppModule_ProvideSharedPreferencesFactory.create(
                builder.appModule, provideContextProvider));

    // The module receives a GsonSerializer factory and maps it to the Serializer binding.
    // DoubleCheck keeps one Serializer per component.
    this.provideSerializerProvider =
            DoubleCheck.provider(
                    AppModule_ProvideSerializerFactory.create(
                            builder.appModule, GsonSerializer_Factory.create()));

    // Captures the two providers above, so it has to follow both.
    this.sharedPreferencesStorageProvider =
        SharedPreferencesStorage_Factory.create(
            provideSharedPreferencesProvider, provideSerializerProvider);

    // The module picks the Storage from the SharedPreferencesStorage provider. Because this is
    // cached, the module's method runs at most once per component.
    this.provideStorageProvider =
        DoubleCheck.provider(
            AppModule_ProvideStorageFactory.create(
                builder.appModule, sharedPreferencesStorageProvider));

    // CommonStore is built from Storage alone, with no AppModule involved. It is cached, and it
    // has to precede every injector and task that reads it.
    this.commonStoreProvider =
        DoubleCheck.provider(CommonStore_Factory.create(provideStorageProvider));

    // The navigator comes from ActivityNavigatorImpl_Factory through the module. It is cached and
    // used only by the activity injectors.
    this.provideNavigatorProvider =
        DoubleCheck.provider(
            AppModule_ProvideNavigatorFactory.create(
                builder.appModule, ActivityNavigatorImpl_Factory.create()));

    // Arguments follow the injector's create order: social manager, API, store, navigator. All
    // four types differ, so a swap fails to compile instead of wiring the wrong object.
    this.baseActivityMembersInjector =
        BaseActivity_MembersInjector.create(
            provideSocialManagerProvider,
            provideApiProvider,
            commonStoreProvider,
            provideNavigatorProvider);

    // Fragment injectors use a different order from activity injectors: API, store, social
    // manager.
    this.baseFragmentMembersInjector =
        BaseFragment_MembersInjector.create(
            provideApiProvider, commonStoreProvider, provideSocialManagerProvider);

    // Not wrapped in DoubleCheck, so the component never keeps a User. Each get() asks the module
    // again using the cached CommonStore.
    this.provideUserProvider =
        AppModule_ProvideUserFactory.create(builder.appModule, commonStoreProvider);

    // UIThread_Factory supplies the implementation, and the module exposes it as MainThread. It is
    // cached.
    this.provideMainThreadProvider =
            DoubleCheck.provider(
                    AppModule_ProvideMainThreadFactory.create(
                            builder.appModule, UIThread_Factory.create()));

    // ThreadExecutor_Factory supplies the implementation, and the module exposes it as Executor.
    // It is cached. Both thread bindings must exist before any task factory.
    this.provideExecutorProvider =
            DoubleCheck.provider(
                    AppModule_ProvideExecutorFactory.create(
                            builder.appModule, ThreadExecutor_Factory.create()));

    // GetEventTask has no injected members, so a no-op injector runs after it is constructed. The
    // other three arguments are the shared thread and API bindings.
    this.getEventTaskProvider =
        GetEventTask_Factory.create(
            MembersInjectors.<GetEventTask>noOp(),
            provideMainThreadProvider,
            provideExecutorProvider,
            provideApiProvider);

    // Needs Context and is cached. Only EditEventTask in ScreenComponentImpl receives it.
    this.provideInvitationPatternProvider =
            DoubleCheck.provider(
                    AppModule_ProvideInvitationPatternFactory.create(
                            builder.appModule, provideContextProvider));

    // Needs Context and is cached, so every MapActivity injected through any screen component
    // shares one Geolocator.
    this.provideGeolocatorProvider =
        DoubleCheck.provider(
            AppModule_ProvideGeolocatorFactory.create(
                builder.appModule, provideContextProvider));

    // Needs Context and is cached, so every FcmRequest built by any screen component reads the
    // same provider.
    this.provideAndroidIdProvider =
        DoubleCheck.provider(
            AppModule_ProvideAndroidIdFactory.create(
                builder.appModule, provideContextProvider));

  }

  /**
   * Java picks an inject overload from the argument's static type. Passing a StoresActivity here
   * fills only BaseActivity's four members and never its presenter; screen-specific members need
   * plus(ScreenModule).inject(...).
   */
  @Override
  public void inject(BaseActivity activity) {
    baseActivityMembersInjector.injectMembers(activity);
  }

  /**
   * As with activities, this fills only BaseFragment's three members, whatever the runtime
   * subclass is.
   */
  @Override
  public void inject(BaseFragment fragment) {
    baseFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * The first call builds the WebClient and Api chain; later calls return the cached Api.
   */
  @Override
  public Api api() {
    return provideApiProvider.get();
  }

  /**
   * Runs the module's user method on every call; no result is cached.
   */
  @Override
  public User user() {
    return provideUserProvider.get();
  }

  @Override
  public MainThread mainThread() {
    // Returns the cached MainThread; the first call builds it through UIThread_Factory.
    return provideMainThreadProvider.get();
  }

  @Override
  public Executor executor() {
    // Returns the cached Executor; the first call builds it through ThreadExecutor_Factory.
    return provideExecutorProvider.get();
  }

  @Override
  public GetEventTask getEventTask() {
    // Builds a new GetEventTask on every call, wired to the shared main thread, executor and Api.
    return getEventTaskProvider.get();
  }

  @Override
  public CommonStore commonStore() {
    // Returns the cached store. The first call also builds Storage, SharedPreferencesStorage,
    // Serializer and SharedPreferences if nothing else has done so yet.
    return commonStoreProvider.get();
  }

  /**
   * Each call creates a new ScreenComponentImpl with its own presenter caches, while still using
   * this component's cached app-level objects. A null module throws from
   * Preconditions.checkNotNull in its constructor.
   */
  @Override
  public ScreenComponent plus(ScreenModule screenModule) {
    return new ScreenComponentImpl(screenModule);
  }

  /**
   * Each call creates a new SupportComponentImpl, so its cached PresentViewPresenter is separate
   * from the one in any other support component.
   */
  @Override
  public SupportComponent plus(SupportModule supportModule) {
    return new SupportComponentImpl(supportModule);
  }

  /**
   * Collects the one required module. build() can be called more than once; each call makes a new
   * component with its own caches that reads the same AppModule.
   */
  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    public AppComponent build() {
      // Fails fast with IllegalStateException naming AppModule's canonical class name, rather than
      // letting a null module reach the factories.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // Rejects null at once via Preconditions.checkNotNull. A second call replaces the earlier
      // module.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }

  /**
   * An inner class, not static, so its factories read the outer component's provider fields
   * directly. Each instance caches one presenter per presenter binding. Tasks and presenter
   * implementations are unscoped and are first requested when their cached presenter is built.
   */
  private final class ScreenComponentImpl implements ScreenComponent {
    private final ScreenModule screenModule;

    private Provider<GetStoresTask> getStoresTaskProvider;

    private Provider<GetCategoryStoresTask> getCategoryStoresTaskProvider;

    /**
     * Concrete presenter built from two task providers. It is not cached itself;
     * provideBrandsPresenterProvider caches its result.
     */
    private Provider<StoresPresenterImpl> storesPresenterImplProvider;

    /**
     * The StoresPresenter binding that ScreenModule derives from storesPresenterImplProvider;
     * StoresActivity receives this one.
     */
    private Provider<StoresPresenter> provideBrandsPresenterProvider;

    private MembersInjector<StoresActivity> storesActivityMembersInjector;

    private MembersInjector<ProductInfoActivity> productInfoActivityMembersInjector;

    private Provider<FindProductsTask> findProductsTaskProvider;

    private Provider<StoreProductListPresenterImpl> storeProductListPresenterImplProvider;

    private Provider<StoreProductListPresenter> provideStoreProductListPresenterProvider;

    private MembersInjector<ProductListActivity> productListActivityMembersInjector;

    private Provider<GetShopTask> getShopTaskProvider;

    private Provider<ShopPresenterImpl> shopPresenterImplProvider;

    private Provider<ShopPresenter> provideShopPresenterProvider;

    private MembersInjector<ShopActivity> shopActivityMembersInjector;

    private MembersInjector<AddFriendActivity> addFriendActivityMembersInjector;

    private Provider<GetTreeTask> getTreeTaskProvider;

    private Provider<StoreTreePresenterImpl> storeTreePresenterImplProvider;

    private Provider<StoreTreePresenter> provideStoreTreePresenterProvider;

    private MembersInjector<StoreTreeActivity> storeTreeActivityMembersInjector;

    private MembersInjector<PresentsStatsActivity> presentsStatsActivityMembersInjector;

    private MembersInjector<EditProfileActivity> editProfileActivityMembersInjector;

    private Provider<AddMessageTask> addMessageTaskProvider;

    private Provider<AddMessagePresenterImpl> addMessagePresenterImplProvider;

    private Provider<AddMessagePresenter> provideAddMessagePresenterProvider;

    private MembersInjector<AddMessageActivity> addMessageActivityMembersInjector;

    private MembersInjector<ContactListActivity> contactListActivityMembersInjector;

    private Provider<EditEventTask> editEventTaskProvider;

    private Provider<UploadPhotoTask> uploadPhotoTaskProvider;

    private Provider<EditEventPresenterImpl> editEventPresenterImplProvider;

    private Provider<EditEventPresenter> provideEditEventPresenterProvider;

    private MembersInjector<EditEventActivity> editEventActivityMembersInjector;

    private MembersInjector<EventInfoActivity> eventInfoActivityMembersInjector;

    private MembersInjector<InviteStyleActivity> inviteStyleActivityMembersInjector;

    private Provider<RefreshCountersTask> refreshCountersTaskProvider;

    private MembersInjector<MainActivity> mainActivityMembersInjector;

    private MembersInjector<PhotoViewerActivity> photoViewerActivityMembersInjector;

    private MembersInjector<MapActivity> mapActivityMembersInjector;

    private MembersInjector<PasswordResetActivity> passwordResetActivityMembersInjector;

    private MembersInjector<ProductDetailedActivity> productDetailedActivityMembersInjector;

    private MembersInjector<ProductsSelectActivity> productsSelectActivityMembersInjector;

    private MembersInjector<StartActivity> startActivityMembersInjector;

    private MembersInjector<ConfirmPhoneActivity> confirmPhoneActivityMembersInjector;

    private MembersInjector<ContactListForEventActivity> contactListForEventActivityMembersInjector;

    private MembersInjector<ContactListLorbenixActivity> contactListLorbenixActivityMembersInjector;

    private MembersInjector<SelectGuestInvitesActivity> selectGuestInvitesActivityMembersInjector;

    private MembersInjector<SimpleContactListActivity> simpleContactListActivityMembersInjector;

    private Provider<RequestPaymentTask> requestPaymentTaskProvider;

    private Provider<CheckPaymentStatusTask> checkPaymentStatusTaskProvider;

    private Provider<PaymentPresenterImpl> paymentPresenterImplProvider;

    private Provider<PaymentPresenter> providePaymentPresenterProvider;

    private MembersInjector<PaymentPresentActivity> paymentPresentActivityMembersInjector;

    private MembersInjector<BaseEventInfoFragment> baseEventInfoFragmentMembersInjector;

    private MembersInjector<BaseMainFragment> baseMainFragmentMembersInjector;

    private MembersInjector<BaseStartFragment> baseStartFragmentMembersInjector;

    private MembersInjector<FragmentBalance> fragmentBalanceMembersInjector;

    private MembersInjector<FragmentCreateEvent> fragmentCreateEventMembersInjector;

    private Provider<GetChatTask> getChatTaskProvider;

    private Provider<ChatPresenterImpl> chatPresenterImplProvider;

    private Provider<ChatPresenter> provideChatPresenterProvider;

    private MembersInjector<FragmentEventChat> fragmentEventChatMembersInjector;

    private MembersInjector<FragmentEventChatPrivate> fragmentEventChatPrivateMembersInjector;

    private MembersInjector<FragmentEventInfo> fragmentEventInfoMembersInjector;

    private MembersInjector<FragmentFeedback> fragmentFeedbackMembersInjector;

    private MembersInjector<FragmentFriends> fragmentFriendsMembersInjector;

    private Provider<GetEventsTask> getEventsTaskProvider;

    private Provider<DeleteEventsTask> deleteEventsTaskProvider;

    private Provider<HistoryPresenterImpl> historyPresenterImplProvider;

    private Provider<HistoryPresenter> provideHistoryPresenterProvider;

    private MembersInjector<FragmentHistory> fragmentHistoryMembersInjector;

    private MembersInjector<FragmentRegister> fragmentRegisterMembersInjector;

    private MembersInjector<FragmentReminder> fragmentReminderMembersInjector;

    private MembersInjector<FragmentStart> fragmentStartMembersInjector;

    private Provider<FcmRequest> fcmRequestProvider;

    private Provider<LoginTask> loginTaskProvider;

    private Provider<SocialLoginTask> socialLoginTaskProvider;

    private Provider<StartPresenterImpl> startPresenterImplProvider;

    private Provider<StartPresenter> provideStartPresenterProvider;

    private MembersInjector<FragmentTips> fragmentTipsMembersInjector;

    private Provider<PhotoStreamPresenterImpl> photoStreamPresenterImplProvider;

    private Provider<PhotoStreamPresenter> providePhotoStreamPresenterProvider;

    /**
     * Stores the module before initialize, because the presenter factories there capture
     * screenModule.
     */
    private ScreenComponentImpl(ScreenModule screenModule) {
      // A null module throws here, before any provider is wired.
      this.screenModule = Preconditions.checkNotNull(screenModule);
      initialize();
    }

    /**
     * Follows the same ordering rule as the outer initialize. Outer fields are already complete,
     * because plus() can only be called on a component whose initialize has finished.
     */
    private void initialize() {
      // Every task below follows this pattern: a no-op members injector, then main thread,
      // executor and Api from the outer component, plus any extra dependency.
      this.getStoresTaskProvider =
          GetStoresTask_Factory.create(
              MembersInjectors.<GetStoresTask>noOp(),
              provideMainThreadProvider,
              provideExecutorProvider,
              provideApiProvider);

      this.getCategoryStoresTaskProvider =
          GetCategoryStoresTask_Factory.create(
              MembersInjectors.<GetCategoryStoresTask>noOp(),
              provideMainThreadProvider,
              provideExecutorProvider,
              provideApiProvider);

      // Receives two task providers. The presenter is cached below, so its tasks are requested
      // only when the first StoresPresenter is built.
      this.storesPresenterImplProvider =
          StoresPresenterImpl_Factory.create(getStoresTaskProvider, getCategoryStoresTaskProvider);

      // Cached per ScreenComponentImpl. Two StoresActivity instances injected through the same
      // screen component get the same presenter; one injected through another plus() call gets a
      // different one.
      this.provideBrandsPresenterProvider =
          DoubleCheck.provider(
              ScreenModule_ProvideBrandsPresenterFactory.create(
                  screenModule, storesPresenterImplProvider));

      // Base four members plus StoresPresenter as the fifth argument.
      this.storesActivityMembersInjector =
          StoresActivity_MembersInjector.create(
              provideSocialManagerProvider,
              provideApiProvider,
              commonStoreProvider,
              provideNavigatorProvider,
              provideBrandsPresenterProvider);

      // Only the base four members; this activity gets no presenter from here.
      this.productInfoActivityMembersInjector =
          ProductInfoActivity_MembersInjector.create(
              provideSocialManagerProvider,
              provideApiProvider,
              commonStoreProvider,
              provideNavigatorProvider);

      // FindProductsTask is the only task behind the product-list presenter.
      this.findProductsTaskProvider =
          FindProductsTask_Factory.create(
              MembersInjectors.<FindProductsTask>noOp(),
              provideMainThreadProvider,
              provideExecutorProvider,
              provideApiProvider);

      this.storeProductListPresenterImplProvider =
          StoreProductListPresenterImpl_Factory.create(findProductsTaskProvider);

      // Cached, so product-list activities injected through one screen component share a
      // presenter.
      this.provideStoreProductListPresenterProvider =
          DoubleCheck.provider(
              ScreenModule_ProvideStoreProductListPresenterFactory.create(
                  screenModule, storeProductListPresenterImplProvider));

      this.productListActivityMembersInjector =
          ProductListActivity_MembersInjector.create(
              provideSocialManagerProvider,
              provideApiProvider,
              commonStoreProvider,
              provideNavigatorProvider,
              provideStoreProductListPresenterProvider);

      // Unlike most tasks, GetShopTask also receives the cached CommonStore.
      this.getShopTaskProvider =
          GetShopTask_Factory.create(
              MembersInjectors.<GetShopTask>noOp(),
              provideMainThreadProvider,
              provideExecutorProvider,
              provideApiProvider,
              commonStoreProvider);

      // Built from the shop task alone; it is cached through provideShopPresenterProvider.
      this.shopPresenterImplProvider = ShopPresenterImpl_Factory.create(getShopTaskProvider);

      this.provideShopPresenterProvider =
          DoubleCheck.provider(
              ScreenModule_ProvideShopPresenterFactory.create(
                  screenModule, shopPresenterImplProvider));

      this.shopActivityMembersInjector =
          ShopActivity_MembersInjector.create(
              provideSocialManagerProvider,
              provideApiProvider,
              commonStoreProvider,
              provideNavigatorProvider,
              provideShopPresenterProvider);

      this.addFriendActivityMembersInjector =
          AddFriendActivity_MembersInjector.create(
              provideSocialManagerProvider,
              provideApiProvider,
              commonStoreProvider,
              provideNavigatorProvider);

      // Tree-loading task; only StoreTreePresenterImpl uses it.
      this.getTreeTaskProvider =
          GetTreeTask_Factory.create(
              MembersInjectors.<GetTreeTask>noOp(),
              provideMainThreadProvider,
              provideExecutorProvider,
              provideApiProvider);

      this.storeTreePresenterImplProvider =
          StoreTreePresenterImpl_Factory.create(getTreeTaskProvider);

      // Cached StoreTreePresenter per screen component.
      this.provideStoreTreePresenterProvider =
          DoubleCheck.provider(
              ScreenModule_ProvideStoreTreePresenterFactory.create(
                  screenModule, storeTreePresenterImplProvider));

      this.storeTreeActivityMembersInjector =
          StoreTreeActivity_MembersInjector.create(
              provideSocialManagerProvider,
              provideApiProvider,
              commonStoreProvider,
              provideNavigatorProvider,
              provideStoreTreePresenterProvider);

      // Base members only, like the other activities here that have no presenter argument.
      this.presentsStatsActivityMembersInjector =
          PresentsStatsActivity_MembersInjector.create(
              provideSocialManagerProvider,
              provideApiProvider,
              commonStoreProvider,
              provideNavigatorProvider);

      this.editProfileActivityMembersInjector =
          EditProfileActivity_MembersInjector.create(
              provideSocialManagerProvider,
              provideApiProvider,
              commonStoreProvider,
              provideNavigatorProvider);

      // Message task behind AddMessagePresenterImpl.
      this.addMessageTaskProvider =
          AddMessageTask_Factory.create(
              MembersInjectors.<AddMessageTask>noOp(),
              provideMainThreadProvider,
              provideExecutorProvider,
              provideApiProvider);

      this.addMessagePresenterImplProvider =
          AddMessagePresenterImpl_Factory.create(addMessageTaskProvider);

      // Cached AddMessagePresenter, passed to AddMessageActivity's injector as the fifth argument.
      this.provideAddMessagePresenterProvider =
          DoubleCheck.provider(
              ScreenModule_ProvideAddMessagePresenterFactory.create(
                  screenModule, addMessagePresenterImplProvider));

      this.addMessageActivityMembersInjector =
          AddMessageActivity_MembersInjector.create(
              provideSocialManagerProvider,
              provideApiProvider,
              commonStoreProvider,
              provideNavigatorProvider,
              provideAddMessagePresenterProvider);

      this.contactListActivityMembersInjector =
          ContactListActivity_MembersInjector.create(
              provideSocialManagerProvider,
              provideApiProvider,
              commonStoreProvider,
              provideNavigatorProvider);

      // Also takes the social manager and the invitation pattern. The last argument must be
      // provideInvitationPatternProvider, not provideAndroidIdProvider, even though both are
      // Provider<String>.
      this.editEventTaskProvider =
          EditEventTask_Factory.create(
              MembersInjectors.<EditEventTask>noOp(),
              provideMainThreadProvider,
              provideExecutorProvider,
              provideApiProvider,
              provideSocialManagerProvider,
              provideInvitationPatternProvider);

      // This one provider feeds both EditEventPresenterImpl and PhotoStreamPresenterImpl. Because
      // it is unscoped, each presenter receives its own UploadPhotoTask.
      this.uploadPhotoTaskProvider =
          UploadPhotoTask_Factory.create(
              MembersInjectors.<UploadPhotoTask>noOp(),
              provideMainThreadProvider,
              provideExecutorProvider,
              provideApiProvider);

      // Takes the edit and upload task providers in that order; their types differ, so a swap does
      // not compile.
      this.editEventPresenterImplProvider =
          EditEventPresenterImpl_Factory.create(editEventTaskProvider, uploadPhotoTaskProvider);

      // Cached EditEventPresenter per screen component.
      this.provideEditEventPresenterProvider =
          DoubleCheck.provider(
              ScreenModule_ProvideEditEventPresenterFactory.create(
                  screenModule, editEventPresenterImplProvider));

      this.editEventActivityMembersInjector =
          EditEventActivity_MembersInjector.create(
              provideSocialManagerProvider,
              provideApiProvider,
              commonStoreProvider,
              provideNavigatorProvider,
              provideEditEventPresenterProvider);

      this.eventInfoActivityMembersInjector =
          EventInfoActivity_MembersInjector.create(
              provideSocialManagerProvider,
              provideApiProvider,
              commonStoreProvider,
              provideNavigatorProvider);

      this.inviteStyleActivityMembersInjector =
          InviteStyleActivity_MembersInjector.create(
              provideSocialManagerProvider,
              provideApiProvider,
              commonStoreProvider,
              provideNavigatorProvider);

      // Also takes CommonStore. It is unscoped, so each get() from it builds a new task.
      this.refreshCountersTaskProvider =
          RefreshCountersTask_Factory.create(
              MembersInjectors.<RefreshCountersTask>noOp(),
              provideMainThreadProvider,
              provideExecutorProvider,
              provideApiProvider,
              commonStoreProvider);

      // MainActivity gets the counters task provider directly as its fifth argument, not through a
      // presenter.
      this.mainActivityMembersInjector =
          MainActivity_MembersInjector.create(
              provideSocialManagerProvider,
              provideApiProvider,
              commonStoreProvider,
              provideNavigatorProvider,
              refreshCountersTaskProvider);

      this.photoViewerActivityMembersInjector =
          PhotoViewerActivity_MembersInjector.create(
              provideSocialManagerProvider,
              provideApiProvider,
              commonStoreProvider,
              provideNavigatorProvider);

      // The fifth argument is the app-level cached Geolocator.
      this.mapActivityMembersInjector =
          MapActivity_MembersInjector.create(
              provideSocialManagerProvider,
              provideApiProvider,
              commonStoreProvider,
              provideNavigatorProvider,
              provideGeolocatorProvider);

      this.passwordResetActivityMembersInjector =
          PasswordResetActivity_MembersInjector.create(
              provideSocialManagerProvider,
              provideApiProvider,
              commonStoreProvider,
              provideNavigatorProvider);

      this.productDetailedActivityMembersInjector =
          ProductDetailedActivity_MembersInjector.create(
              provideSocialManagerProvider,
              provideApiProvider,
              commonStoreProvider,
              provideNavigatorProvider);

      this.productsSelectActivityMembersInjector =
          ProductsSelectActivity_MembersInjector.create(
              provideSocialManagerProvider,
              provideApiProvider,
              commonStoreProvider,
              provideNavigatorProvider);

      this.startActivityMembersInjector =
          StartActivity_MembersInjector.create(
              provideSocialManagerProvider,
              provideApiProvider,
              commonStoreProvider,
              provideNavigatorProvider);

      this.confirmPhoneActivityMembersInjector =
          ConfirmPhoneActivity_MembersInjector.create(
              provideSocialManagerProvider,
              provideApiProvider,
              commonStoreProvider,
              provideNavigatorProvider);

      this.contactListForEventActivityMembersInjector =
          ContactListForEventActivity_MembersInjector.create(
              provideSocialManagerProvider,
              provideApiProvider,
              commonStoreProvider,
              provideNavigatorProvider);

      this.contactListLorbenixActivityMembersInjector =
          ContactListLorbenixActivity_MembersInjector.create(
              provideSocialManagerProvider,
              provideApiProvider,
              commonStoreProvider,
              provideNavigatorProvider);

      this.selectGuestInvitesActivityMembersInjector =
          SelectGuestInvitesActivity_MembersInjector.create(
              provideSocialManagerProvider,
              provideApiProvider,
              commonStoreProvider,
              provideNavigatorProvider);

      this.simpleContactListActivityMembersInjector =
          SimpleContactListActivity_MembersInjector.create(
              provideSocialManagerProvider,
              provideApiProvider,
              commonStoreProvider,
              provideNavigatorProvider);

      // Payment request task; it pairs with the status-check task below inside
      // PaymentPresenterImpl.
      this.requestPaymentTaskProvider =
          RequestPaymentTask_Factory.create(
              MembersInjectors.<RequestPaymentTask>noOp(),
              provideMainThreadProvider,
              provideExecutorProvider,
              provideApiProvider);

      this.checkPaymentStatusTaskProvider =
          CheckPaymentStatusTask_Factory.create(
              MembersInjectors.<CheckPaymentStatusTask>noOp(),
              provideMainThreadProvider,
              provideExecutorProvider,
              provideApiProvider);

      // Argument order is request task, then status-check task.
      this.paymentPresenterImplProvider =
          PaymentPresenterImpl_Factory.create(requestPaymentTaskProvider, checkPaymentStatusTaskProvider);

      // Cached PaymentPresenter, injected into PaymentPresentActivity.
      this.providePaymentPresenterProvider =
              DoubleCheck.provider(
                      ScreenModule_ProvidePaymentPresenterFactory.create(
                              screenModule, paymentPresenterImplProvider));

      this.paymentPresentActivityMembersInjector =
          PaymentPresentActivity_MembersInjector.create(
              provideSocialManagerProvider,
              provideApiProvider,
              commonStoreProvider,
              provideNavigatorProvider,
              providePaymentPresenterProvider);

      // Fragment injectors use the API, store, social manager order, unlike the activity injectors
      // above.
      this.baseEventInfoFragmentMembersInjector =
          BaseEventInfoFragment_MembersInjector.create(
              provideApiProvider, commonStoreProvider, provideSocialManagerProvider);

      this.baseMainFragmentMembersInjector =
          BaseMainFragment_MembersInjector.create(
              provideApiProvider, commonStoreProvider, provideSocialManagerProvider);

      this.baseStartFragmentMembersInjector =
          BaseStartFragment_MembersInjector.create(
              provideApiProvider, commonStoreProvider, provideSocialManagerProvider);

      this.fragmentBalanceMembersInjector =
          FragmentBalance_MembersInjector.create(
              provideApiProvider, commonStoreProvider, provideSocialManagerProvider);

      this.fragmentCreateEventMembersInjector =
          FragmentCreateEvent_MembersInjector.create(
              provideApiProvider, commonStoreProvider, provideSocialManagerProvider);

      // Chat-loading task behind ChatPresenterImpl.
      this.getChatTaskProvider =
          GetChatTask_Factory.create(
              MembersInjectors.<GetChatTask>noOp(),
              provideMainThreadProvider,
              provideExecutorProvider,
              provideApiProvider);

      this.chatPresenterImplProvider = ChatPresenterImpl_Factory.create(getChatTaskProvider);

      // Cached per screen component. If FragmentEventChat and FragmentEventChatPrivate are
      // injected through the same ScreenComponentImpl, both hold one ChatPresenter instance.
      this.provideChatPresenterProvider =
          DoubleCheck.provider(
              ScreenModule_ProvideChatPresenterFactory.create(
                  screenModule, chatPresenterImplProvider));

      // Base fragment members plus the shared chat presenter.
      this.fragmentEventChatMembersInjector =
          FragmentEventChat_MembersInjector.create(
              provideApiProvider,
              commonStoreProvider,
              provideSocialManagerProvider,
              provideChatPresenterProvider);

      // Uses the same provideChatPresenterProvider as FragmentEventChat, so it sees the same
      // presenter in one screen component.
      this.fragmentEventChatPrivateMembersInjector =
          FragmentEventChatPrivate_MembersInjector.create(
              provideApiProvider,
              commonStoreProvider,
              provideSocialManagerProvider,
              provideChatPresenterProvider);

      this.fragmentEventInfoMembersInjector =
          FragmentEventInfo_MembersInjector.create(
              provideApiProvider, commonStoreProvider, provideSocialManagerProvider);

      // The fourth argument is the outer, uncached user provider, so the module's user method is
      // called whenever the injector reads it.
      this.fragmentFeedbackMembersInjector =
          FragmentFeedback_MembersInjector.create(
              provideApiProvider,
              commonStoreProvider,
              provideSocialManagerProvider,
              provideUserProvider);

      this.fragmentFriendsMembersInjector =
          FragmentFriends_MembersInjector.create(
              provideApiProvider, commonStoreProvider, provideSocialManagerProvider);

      // Also receives CommonStore, like GetShopTask and RefreshCountersTask.
      this.getEventsTaskProvider =
          GetEventsTask_Factory.create(
              MembersInjectors.<GetEventsTask>noOp(),
              provideMainThreadProvider,
              provideExecutorProvider,
              provideApiProvider,
              commonStoreProvider);

      this.deleteEventsTaskProvider =
          DeleteEventsTask_Factory.create(
              MembersInjectors.<DeleteEventsTask>noOp(),
              provideMainThreadProvider,
              provideExecutorProvider,
              provideApiProvider);

      // Argument order is get-events task, then delete-events task.
      this.historyPresenterImplProvider =
          HistoryPresenterImpl_Factory.create(getEventsTaskProvider, deleteEventsTaskProvider);

      // Cached HistoryPresenter, used only by FragmentHistory.
      this.provideHistoryPresenterProvider =
          DoubleCheck.provider(
              ScreenModule_ProvideHistoryPresenterFactory.create(
                  screenModule, historyPresenterImplProvider));

      this.fragmentHistoryMembersInjector =
          FragmentHistory_MembersInjector.create(
              provideApiProvider,
              commonStoreProvider,
              provideSocialManagerProvider,
              provideHistoryPresenterProvider);

      this.fragmentRegisterMembersInjector =
          FragmentRegister_MembersInjector.create(
              provideApiProvider, commonStoreProvider, provideSocialManagerProvider);

      this.fragmentReminderMembersInjector =
          FragmentReminder_MembersInjector.create(
              provideApiProvider, commonStoreProvider, provideSocialManagerProvider);

      // Built from the outer Android ID provider. It is unscoped, so LoginTask and SocialLoginTask
      // each get their own FcmRequest.
      this.fcmRequestProvider = FcmRequest_Factory.create(provideAndroidIdProvider);

      // Receives both Api and the raw WebClient, plus FcmRequest and CommonStore. The argument
      // order must match LoginTask_Factory.create exactly.
      this.loginTaskProvider =
          LoginTask_Factory.create(
              MembersInjectors.<LoginTask>noOp(),
              provideMainThreadProvider,
              provideExecutorProvider,
              provideApiProvider,
              provideWebClientProvider,
              fcmRequestProvider,
              commonStoreProvider);

      // Same dependency list and order as LoginTask.
      this.socialLoginTaskProvider =
          SocialLoginTask_Factory.create(
              MembersInjectors.<SocialLoginTask>noOp(),
              provideMainThreadProvider,
              provideExecutorProvider,
              provideApiProvider,
              provideWebClientProvider,
              fcmRequestProvider,
              commonStoreProvider);

      // Argument order is login task, then social login task.
      this.startPresenterImplProvider =
          StartPresenterImpl_Factory.create(loginTaskProvider, socialLoginTaskProvider);

      // Cached StartPresenter, used only by FragmentStart here.
      this.provideStartPresenterProvider =
          DoubleCheck.provider(
              ScreenModule_ProvideStartPresenterFactory.create(
                  screenModule, startPresenterImplProvider));

      this.fragmentStartMembersInjector =
          FragmentStart_MembersInjector.create(
              provideApiProvider,
              commonStoreProvider,
              provideSocialManagerProvider,
              provideStartPresenterProvider);

      this.fragmentTipsMembersInjector =
          FragmentTips_MembersInjector.create(
              provideApiProvider, commonStoreProvider, provideSocialManagerProvider);

      // Reuses uploadPhotoTaskProvider; being unscoped, it yields a task separate from the
      // edit-event presenter's.
      this.photoStreamPresenterImplProvider =
              PhotoStreamPresenterImpl_Factory.create(uploadPhotoTaskProvider);

      // Cached per screen component and read only through photostreamPresenter().
      this.providePhotoStreamPresenterProvider =
              DoubleCheck.provider(
                      ScreenModule_ProvidePhotoStreamPresenterFactory.create(
                              screenModule, photoStreamPresenterImplProvider));
    }

    @Override
    public void inject(StoresActivity target) {
      // Overloads are chosen by static type. Passing an activity typed as BaseActivity would not
      // compile against this interface unless a matching overload exists.
      storesActivityMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(ProductInfoActivity target) {
      productInfoActivityMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(ProductListActivity target) {
      productListActivityMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(ShopActivity target) {
      shopActivityMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(AddFriendActivity target) {
      addFriendActivityMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(StoreTreeActivity target) {
      storeTreeActivityMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(PresentsStatsActivity target) {
      presentsStatsActivityMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(EditProfileActivity target) {
      editProfileActivityMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(AddMessageActivity target) {
      addMessageActivityMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(ContactListActivity target) {
      contactListActivityMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(EditEventActivity target) {
      editEventActivityMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(EventInfoActivity target) {
      eventInfoActivityMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(InviteStyleActivity target) {
      inviteStyleActivityMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(MainActivity target) {
      // Fills the base members and the RefreshCountersTask binding.
      mainActivityMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(PhotoViewerActivity target) {
      photoViewerActivityMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(MapActivity target) {
      mapActivityMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(PasswordResetActivity target) {
      passwordResetActivityMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(ProductDetailedActivity target) {
      productDetailedActivityMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(ProductsSelectActivity target) {
      productsSelectActivityMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(StartActivity target) {
      startActivityMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(TextEditorActivity target) {
      // Uses a no-op injector, so the target is left unchanged by this call.
      MembersInjectors.<TextEditorActivity>noOp().injectMembers(target);
    }

    @Override
    public void inject(ConfirmPhoneActivity target) {
      confirmPhoneActivityMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(ContactListForEventActivity target) {
      contactListForEventActivityMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(ContactListLorbenixActivity target) {
      contactListLorbenixActivityMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(SelectGuestInvitesActivity target) {
      selectGuestInvitesActivityMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(SimpleContactListActivity target) {
      simpleContactListActivityMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(PaymentPresentActivity target) {
      paymentPresentActivityMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(BaseEventInfoFragment target) {
      baseEventInfoFragmentMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(BaseMainFragment target) {
      baseMainFragmentMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(BaseStartFragment target) {
      baseStartFragmentMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(FragmentBalance target) {
      fragmentBalanceMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(FragmentCreateEvent target) {
      fragmentCreateEventMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(FragmentEventChat target) {
      // Public chat fragment: gets base members plus the cached chat presenter.
      fragmentEventChatMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(FragmentEventChatPrivate target) {
      fragmentEventChatPrivateMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(FragmentEventInfo target) {
      fragmentEventInfoMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(FragmentFeedback target) {
      fragmentFeedbackMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(FragmentFriends target) {
      fragmentFriendsMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(FragmentHistory target) {
      fragmentHistoryMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(FragmentPhotos target) {
      // No-op injector; nothing is set on the target.
      MembersInjectors.<FragmentPhotos>noOp().injectMembers(target);
    }

    @Override
    public void inject(FragmentRegister target) {
      fragmentRegisterMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(FragmentReminder target) {
      fragmentReminderMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(FragmentStart target) {
      fragmentStartMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(FragmentSync target) {
      // No-op injector; nothing is set on the target.
      MembersInjectors.<FragmentSync>noOp().injectMembers(target);
    }

    @Override
    public void inject(FragmentTips target) {
      fragmentTipsMembersInjector.injectMembers(target);
    }

    @Override
    public PhotoStreamPresenter photostreamPresenter() {
      // Returns the cached presenter, so repeated calls on one ScreenComponentImpl return the same
      // instance. The first call builds PhotoStreamPresenterImpl and its UploadPhotoTask.
      return providePhotoStreamPresenterProvider.get();
    }
  }

  /**
   * Inner class holding PresentView's graph. Each plus(SupportModule) call makes a new instance
   * with its own cached presenter.
   */
  private final class SupportComponentImpl implements SupportComponent {
    private final SupportModule supportModule;

    private Provider<GetProductTask> getProductTaskProvider;

    private MembersInjector<PresentViewPresenterImpl> presentViewPresenterImplMembersInjector;

    private Provider<PresentViewPresenterImpl> presentViewPresenterImplProvider;

    private Provider<PresentViewPresenter> providePresentViewPresenterProvider;

    private MembersInjector<PresentView> presentViewMembersInjector;

    private SupportComponentImpl(SupportModule supportModule) {
      // Stores the non-null module before initialize captures it.
      this.supportModule = Preconditions.checkNotNull(supportModule);
      initialize();
    }

    private void initialize() {
      // Same task pattern as the screen component: no-op injector, then shared thread and API
      // bindings.
      this.getProductTaskProvider =
          GetProductTask_Factory.create(
              MembersInjectors.<GetProductTask>noOp(),
              provideMainThreadProvider,
              provideExecutorProvider,
              provideApiProvider);

      // Fills the presenter's injected members after construction. It draws from the same unscoped
      // task provider, so it requests another GetProductTask.
      this.presentViewPresenterImplMembersInjector =
          PresentViewPresenterImpl_MembersInjector.create(getProductTaskProvider);

      // The factory constructs the presenter with a GetProductTask, then runs the members injector
      // above on the new instance.
      this.presentViewPresenterImplProvider =
          PresentViewPresenterImpl_Factory.create(
              presentViewPresenterImplMembersInjector, getProductTaskProvider);

      // Cached per SupportComponentImpl. Three PresentViews injected through one support component
      // all hold the same PresentViewPresenter; a view injected through a second
      // plus(SupportModule) gets another.
      this.providePresentViewPresenterProvider =
          DoubleCheck.provider(
              SupportModule_ProvidePresentViewPresenterFactory.create(
                  supportModule, presentViewPresenterImplProvider));

      // The view's only injected dependency is the cached presenter binding.
      this.presentViewMembersInjector =
          PresentView_MembersInjector.create(providePresentViewPresenterProvider);
    }

    @Override
    public void inject(PresentView target) {
      // Sets the presenter on the view; repeated calls on one support component give it the same
      // instance.
      presentViewMembersInjector.injectMembers(target);
    }
  }
}
