/*
 * Defines the per-screen Dagger graph, created through AppComponent.plus(ScreenModule), which adds
 * ScreenModule's bindings on top of the application graph. Bindings marked ScreenScope live as
 * long as one ScreenComponent instance, so each screen that builds its own component gets fresh
 * copies of them. Besides handing out a PhotoStreamPresenter, the graph fills the injected fields
 * of the listed fragments and activities, with one overload for each type.
 */
package ru.lorbenix.app.refactor.app.di.component;

import dagger.Subcomponent;

import ru.lorbenix.app.refactor.app.di.module.ScreenModule;
import ru.lorbenix.app.refactor.app.di.scope.ScreenScope;
import ru.lorbenix.app.refactor.presentation.presenter.contract.PhotoStreamPresenter;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.AddFriendActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.AddMessageActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.ConfirmPhoneActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.ContactListActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.ContactListForEventActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.ContactListLorbenixActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.EditEventActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.EditProfileActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.EventInfoActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.InviteStyleActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.MainActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.MapActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.PasswordResetActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.PaymentPresentActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.PhotoViewerActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.PresentsStatsActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.ProductDetailedActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.ProductInfoActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.ProductListActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.ProductsSelectActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.SelectGuestInvitesActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.ShopActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.SimpleContactListActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.StartActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.StoreTreeActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.StoresActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.TextEditorActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.BaseEventInfoFragment;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.BaseMainFragment;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.BaseStartFragment;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.FragmentBalance;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.FragmentCreateEvent;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.FragmentEventChat;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.FragmentEventChatPrivate;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.FragmentEventInfo;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.FragmentFeedback;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.FragmentFriends;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.FragmentHistory;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.FragmentPhotos;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.FragmentRegister;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.FragmentReminder;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.FragmentStart;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.FragmentSync;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.FragmentTips;

/**
 * ScreenScope has to differ from the parent's Singleton scope, because a subcomponent cannot reuse
 * a scope its parent already holds.
 */
@Subcomponent(modules = {ScreenModule.class})
@ScreenScope
public interface ScreenComponent {

    // Returns a presenter built from this graph; if its binding is ScreenScope, repeated calls on
    // the same component give back the same instance.
    PhotoStreamPresenter photostreamPresenter();

 // Dagger injects only the members visible on the declared parameter type, so passing a subclass
 // here leaves the subclass's own injected fields empty.
 void inject(BaseStartFragment baseFragment);
 void inject(BaseMainFragment baseFragment);
 void inject(BaseEventInfoFragment baseFragment);
 // Java picks the overload by the static type at the call site, so a fragment held in a variable
 // of a base fragment type reaches the base overload and not this one.
 void inject(FragmentCreateEvent fragmentCreateEvent);
 void inject(FragmentFriends fragmentFriends);
// Each screen class needs its own method here before its injected fields can be filled, so adding
// a screen means adding a method that takes its exact class.
void inject(FragmentEventInfo fragmentEventInfo);
void inject(FragmentHistory fragmentHistory);
void inject(FragmentRegister fragmentRegister);
void inject(FragmentEventChat fragmentEventChat);
void inject(FragmentStart fragmentStart);
void inject(FragmentReminder fragmentReminder);


 void inject(FragmentBalance fragmentBalance);
 void inject(FragmentEventChatPrivate fragmentEventChatPrivate);
 void inject(FragmentFeedback fragmentFeedback);
 void inject(FragmentPhotos fragmentPhotos);
 void inject(FragmentTips fragmentTips);
 void inject(FragmentSync fragmentSync);
 // Parameter names play no part in Dagger's matching; only the type StartActivity decides which
 // screen this method serves.
 void inject(StartActivity MainActivity);
 void inject(ContactListForEventActivity eventContactListActivity);
 void inject(EventInfoActivity eventInfoActivity);
 void inject(ConfirmPhoneActivity confirmPhoneActivity);
 void inject(PasswordResetActivity passwordResetActivity);
 // Like every inject method here, it returns nothing and fills the fields of the passed object in
 // place.
 void inject(TextEditorActivity eventInfoActivity);
 void inject(AddFriendActivity addFriendActivity);
 void inject(SimpleContactListActivity simpleContactListActivity);
 void inject(MapActivity mapActivity);
 // Each parameter type may appear only once, because a second method taking ShopActivity would
 // clash as a duplicate signature.
 void inject(ShopActivity productListActivity);
 void inject(ProductListActivity productListActivity);
 void inject(ProductDetailedActivity productDetailedActivity);
 void inject(StoresActivity storesActivity);
 void inject(PaymentPresentActivity paymentPresentActivity);
 void inject(SelectGuestInvitesActivity addMessageActivity);
 void inject(ContactListLorbenixActivity addMessageActivity);
 void inject(ProductInfoActivity productInfoActivity);
 void inject(StoreTreeActivity storeTreeActivity);
 void inject(InviteStyleActivity inviteStyleActivity);
 void inject(PresentsStatsActivity presentsStatsActivity);
 void inject(EditProfileActivity editProfileActivity);
 void inject(ProductsSelectActivity productsSelectActivity);
 // Unscoped bindings still give each injected field a new object on every inject call.
 void inject(PhotoViewerActivity photoViewerActivity);
 void inject(AddMessageActivity  addMessageActivity);
 void inject(EditEventActivity  editEventActivity);
 // Injected fields stay null until this call runs, so it has to come before the activity uses any
 // of them.
 void inject(MainActivity  mainActivity);
 void inject(ContactListActivity contactListActivity);


}
