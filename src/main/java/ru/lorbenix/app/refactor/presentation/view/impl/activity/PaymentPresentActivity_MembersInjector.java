/*
 * Fills a PaymentPresentActivity's injected fields from five providers. injectMembers pulls one
 * value from each provider at call time and writes it into socialManager, api, commonStore,
 * navigator and paymentPresenter. The first four are not declared in PaymentPresentActivity
 * itself, so they are inherited fields. create is a static factory taking the same arguments as
 * the constructor. injectPaymentPresenter sets only the presenter field.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welveria.ovsa.presentation.navigation.ActivityNavigator;
import ru.lorbenix.app.refactor.data.store.CommonStore;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;
import ru.lorbenix.app.refactor.execution.social.SocialManager;
import ru.lorbenix.app.refactor.presentation.presenter.contract.PaymentPresenter;

public final class PaymentPresentActivity_MembersInjector
    implements MembersInjector<PaymentPresentActivity> {
  private final Provider<SocialManager> socialManagerProvider;
  private final Provider<Api> apiProvider;
  private final Provider<CommonStore> commonStoreProvider;
  private final Provider<ActivityNavigator> navigatorProvider;
  private final Provider<PaymentPresenter> paymentPresenterProvider;

  public PaymentPresentActivity_MembersInjector(
      Provider<SocialManager> socialManagerProvider,
      Provider<Api> apiProvider,
      Provider<CommonStore> commonStoreProvider,
      Provider<ActivityNavigator> navigatorProvider,
      Provider<PaymentPresenter> paymentPresenterProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and surfaces later, when get is called on it.
    assert socialManagerProvider != null;
    this.socialManagerProvider = socialManagerProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert commonStoreProvider != null;
    this.commonStoreProvider = commonStoreProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert paymentPresenterProvider != null;
    this.paymentPresenterProvider = paymentPresenterProvider;
  }

  public static MembersInjector<PaymentPresentActivity> create(
      Provider<SocialManager> socialManagerProvider,
      Provider<Api> apiProvider,
      Provider<CommonStore> commonStoreProvider,
      Provider<ActivityNavigator> navigatorProvider,
      Provider<PaymentPresenter> paymentPresenterProvider) {
    return new PaymentPresentActivity_MembersInjector(
        socialManagerProvider,
        apiProvider,
        commonStoreProvider,
        navigatorProvider,
        paymentPresenterProvider);
  }

  @Override
  public void injectMembers(PaymentPresentActivity instance) {
    // The explicit check gives a descriptive message instead of an exception from the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection, so whether activities share an instance depends on each
    // provider's scoping.
    instance.socialManager = socialManagerProvider.get();
    instance.api = apiProvider.get();
    instance.commonStore = commonStoreProvider.get();
    instance.navigator = navigatorProvider.get();
    instance.paymentPresenter = paymentPresenterProvider.get();
  }

  public static void injectPaymentPresenter(
      PaymentPresentActivity instance, Provider<PaymentPresenter> paymentPresenterProvider) {
    // No null check is made on instance here; a null instance throws from this field write without
    // the message injectMembers uses.
    instance.paymentPresenter = paymentPresenterProvider.get();
  }
}
