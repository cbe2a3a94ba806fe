/*
 * Fills a MapActivity's injected fields from five providers. create and the constructor only store
 * the providers, and injectMembers later calls get() on each one once for each activity it is
 * given. The four fields it shares with the password screen's injector are set the same way, while
 * geolocator is extra here and can also be set alone through injectGeolocator. Nothing is cached,
 * so whether two activities share an instance depends on each provider's scope.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welveria.ovsa.presentation.navigation.ActivityNavigator;
import ru.welveria.ovsa.tool.Geolocator;
import ru.lorbenix.app.refactor.data.store.CommonStore;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;
import ru.lorbenix.app.refactor.execution.social.SocialManager;

public final class MapActivity_MembersInjector implements MembersInjector<MapActivity> {
  private final Provider<SocialManager> socialManagerProvider;

  private final Provider<Api> apiProvider;

  private final Provider<CommonStore> commonStoreProvider;

  private final Provider<ActivityNavigator> navigatorProvider;

  private final Provider<Geolocator> geolocatorProvider;

  public MapActivity_MembersInjector(
      Provider<SocialManager> socialManagerProvider,
      Provider<Api> apiProvider,
      Provider<CommonStore> commonStoreProvider,
      Provider<ActivityNavigator> navigatorProvider,
      Provider<Geolocator> geolocatorProvider) {
    // These checks run only when assertions are enabled, so otherwise a null provider fails later,
    // inside injectMembers.
    assert socialManagerProvider != null;
    this.socialManagerProvider = socialManagerProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert commonStoreProvider != null;
    this.commonStoreProvider = commonStoreProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert geolocatorProvider != null;
    this.geolocatorProvider = geolocatorProvider;
  }

  public static MembersInjector<MapActivity> create(
      Provider<SocialManager> socialManagerProvider,
      Provider<Api> apiProvider,
      Provider<CommonStore> commonStoreProvider,
      Provider<ActivityNavigator> navigatorProvider,
      Provider<Geolocator> geolocatorProvider) {
    return new MapActivity_MembersInjector(
        socialManagerProvider,
        apiProvider,
        commonStoreProvider,
        navigatorProvider,
        geolocatorProvider);
  }

  @Override
  public void injectMembers(MapActivity instance) {
    // Fails at once on a null target, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.socialManager = socialManagerProvider.get();
    instance.api = apiProvider.get();
    instance.commonStore = commonStoreProvider.get();
    instance.navigator = navigatorProvider.get();
    instance.geolocator = geolocatorProvider.get();
  }

  /**
   * Sets only geolocator, asking the given provider rather than the stored one, and leaves the
   * other fields untouched.
   */
  public static void injectGeolocator(MapActivity instance, Provider<Geolocator> geolocatorProvider) {
    instance.geolocator = geolocatorProvider.get();
  }
}
