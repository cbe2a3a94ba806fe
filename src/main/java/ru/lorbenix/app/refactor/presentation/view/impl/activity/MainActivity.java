/*
 * Runs the app's main screen: a navigation drawer whose header shows the stored user and whose
 * items swap fragments into the container view. A tapped item is only recorded by onItemClick; the
 * drawer is closed, and onDrawerClosed then shows that item's fragment. Each opening of the drawer
 * runs refreshCountersTask, whose result becomes the history badge. The two profile switches send
 * their new value through api, and profileUpdateCallback writes the returned user into
 * commonStore. initView must build the items before initMenu adds them, and initMenu must find the
 * header views before updateUser fills them.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.SectionDrawerItem;
import com.mikepenz.materialdrawer.model.SwitchDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import ru.welveria.ovsa.presentation.presenter.LivePresenter;
import ru.welveria.ovsa.tool.UITools;
import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.app.di.component.AppComponent;
import ru.lorbenix.app.refactor.app.di.module.ScreenModule;
import ru.lorbenix.app.refactor.data.entity.User;
import ru.lorbenix.app.refactor.execution.network.response.base.ApiError;
import ru.lorbenix.app.refactor.execution.network.response.base.WebCallback;
import ru.lorbenix.app.refactor.execution.rx.base.NetworkSubscriber;
import ru.lorbenix.app.refactor.execution.rx.task.RefreshCountersTask;
import ru.lorbenix.app.refactor.presentation.adapter.LanguageAdapter;
import ru.lorbenix.app.refactor.presentation.view.custom.MainMenuItemView;
import ru.lorbenix.app.refactor.presentation.view.custom.MainMenuSectionItemView;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.FragmentBalance;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.FragmentCreateEvent;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.FragmentFeedback;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.FragmentFriends;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.FragmentHistory;
import ru.lorbenix.app.refactor.presentation.view.impl.fragment.FragmentTips;

public class MainActivity extends BaseActivity implements View.OnClickListener, Drawer.OnDrawerItemClickListener {


    /**
     * Built in initMenu and null until then, so every method that touches it needs initMenu to
     * have run.
     */
    private Drawer menu;

    /**
     * These ITEM_* values serve three roles: drawer identifiers, showFragment case keys, and
     * indexes into the main_menu_items string array, so that array's order must follow them from 0
     * to 7.
     */
    public final static int ITEM_BILLING = 0;
    public final static int ITEM_CREATE_EVENT = 1;
    public final static int ITEM_HISTORY = 2;
    public final static int ITEM_FRIENDS = 3;
    public final static int ITEM_LANGUAGE = 4;
    public final static int ITEM_TIPS = 5;
    public final static int ITEM_FEEDBACK = 6;
    public final static int ITEM_LOGOUT = 7;
    public final static int ITEM_EDIT_PROFILE = 21;

    private ImageView userAvatar;
    private ImageView userSettings;
    private TextView userName;

    private MainMenuItemView menuItemBilling, menuItemCreateEvent, menuItemHistory, menuItemFriendsList,
            menuItemLanguageSelect, menuItemTips, menuItemFeedback, menuItemLogout;
    private SwitchDrawerItem menuItemProfileVisibility, menuItemNotifications;

    private SectionDrawerItem sectionEvents, sectionSettings, sectionOther;

    private String[] menuItems, menuSections;

    /**
     * Set in onItemClick and consumed in onDrawerClosed, which resets it to null so a later close
     * without a new tap does not reload the screen.
     */
    private IDrawerItem selectedDrawerItem;

    /**
     * Request code for EditProfileActivity, compared again in onActivityResult.
     */
    public final static int REQUEST_EDIT_PROFILE = 0;



    @Inject
    RefreshCountersTask refreshCountersTask;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // initMenu runs after setContentView because it looks up the toolbar and header views, and
        // before updateUser, which writes into userAvatar and userName found there.
        initMenu();
        updateUser();

        // Only on a first start: after recreation the fragment manager restores the previous
        // fragment, and replacing it here would discard it.
        if (savedInstanceState == null) {
            showFragment(ITEM_CREATE_EVENT);
        }

    }

    @Override
    protected void inject(AppComponent component) {
        // Builds a subcomponent with ScreenModule and fills this activity's @Inject fields,
        // refreshCountersTask among them.
        component.plus(new ScreenModule()).inject(this);
    }

    public void refreshEventsCounter() {
        // The Integer handed to success becomes the history badge text, e.g. 3 shows "3".
        refreshCountersTask.execute(null, new NetworkSubscriber<Integer>() {
            @Override
            public void success(Integer response) {
                try {
                    menuItemHistory.setBadge(String.valueOf(response));
                } catch (Exception e) {
                    // Any exception while setting the badge leaves "?" as the badge.
                    menuItemHistory.setBadge("?");
                }
                // updateItem redraws the row so the new badge becomes visible.
                menu.updateItem(menuItemHistory);
            }

            @Override
            public void failure(ApiError error) {

            }
        });
    }

    public void updateUser() {
        User user = commonStore.getUser();
        // The avatar is loaded only when both the picture and its URL exist; otherwise the view
        // keeps whatever it already showed.
        if (user.getUserPicture() != null && user.getUserPicture().getUrl100(true) != null) {
            Picasso.with(this).load(user.getUserPicture().getUrl100(true)).into(userAvatar);
        }
        userName.setText(user.getFullName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        refreshCountersTask.cancel();
    }

    @Override
    public void initView() {
        // Items take their labels by index: the ITEM_* values for 0 to 7, and the fixed indexes 8
        // and 9 for the two switches, so the array needs at least ten entries.
        menuItems = getResources().getStringArray(R.array.main_menu_items);
        menuSections = getResources().getStringArray(R.array.main_menu_sections);

        menuItemBilling = new MainMenuItemView();
        menuItemBilling.withIcon(R.drawable.joy_ic_wallet).withIdentifier(ITEM_BILLING).withName(menuItems[ITEM_BILLING]);

        menuItemCreateEvent = new MainMenuItemView();
        menuItemCreateEvent.withIcon(R.drawable.joy_ic_create_event).withIdentifier(ITEM_CREATE_EVENT).withName(menuItems[ITEM_CREATE_EVENT]);

       menuItemHistory = new MainMenuItemView();
                        // The badge starts at the number of stored chat notifications, e.g. 2
                        // stored gives "2", until refreshEventsCounter replaces it.
                        menuItemHistory
                                .withIcon(R.drawable.joy_ic_history)
                                .withIdentifier(ITEM_HISTORY)
                                .withName(menuItems[ITEM_HISTORY])
                                .withBadge(String.valueOf(commonStore.getChatNotifications().size()))
                                .withBadgeTextColor(Color.BLACK)
                                .withBadgeBackgroundResource(R.drawable.box_rounded);


        menuItemFriendsList = new MainMenuItemView();
        menuItemFriendsList.withIcon(R.drawable.joy_ic_friends).withIdentifier(ITEM_FRIENDS).withName(menuItems[ITEM_FRIENDS]);

        // Starts checked only when the stored visible flag is exactly 1; any other value shows the
        // switch off.
        menuItemProfileVisibility = new SwitchDrawerItem()
                .withChecked(commonStore.getUser().getVisible() == 1)
                .withIcon(R.drawable.i31)
                .withName(menuItems[8])
                .withCheckable(false);

        menuItemNotifications = new SwitchDrawerItem()
                .withChecked(commonStore.getUser().getEmailSubscribe() == 1)
                .withIcon(R.drawable.joy_ic_notifications)
                .withName(menuItems[9])
                .withCheckable(false);

        // Each toggle sends 1 or 0, and refreshSettingsScreen runs as soon as enqueue returns,
        // without waiting for profileUpdateCallback to store the reply.
        menuItemProfileVisibility.withOnCheckedChangeListener((drawerItem, compoundButton, checked) -> {
            api.setVisible(checked ? 1 : 0).enqueue(profileUpdateCallback);
            refreshSettingsScreen();
        });
        menuItemNotifications.withOnCheckedChangeListener((drawerItem, compoundButton, checked) -> {
            api.enableEmailSubscribe(checked ? 1 : 0).enqueue(profileUpdateCallback);
            refreshSettingsScreen();
        });

        // The section headings take menu_sections entries 0 to 2, in the order events, settings,
        // other.
        sectionEvents = new MainMenuSectionItemView();
        sectionEvents.withName(menuSections[0]);
        sectionSettings = new MainMenuSectionItemView();
        sectionSettings.withName(menuSections[1]);
        sectionOther = new MainMenuSectionItemView();
        sectionOther.withName(menuSections[2]);


        menuItemLanguageSelect = new MainMenuItemView();
        menuItemLanguageSelect.withIdentifier(ITEM_LANGUAGE).withIcon(R.drawable.joy_ic_language).withName(menuItems[ITEM_LANGUAGE]).withCheckable(false);

        menuItemTips = new MainMenuItemView();
        menuItemTips.withIdentifier(ITEM_TIPS).withIcon(R.drawable.joy_ic_tips).withName(menuItems[ITEM_TIPS]);

        menuItemFeedback = new MainMenuItemView();
        menuItemFeedback.withIdentifier(ITEM_FEEDBACK).withIcon(R.drawable.joy_ic_feedback).withName(menuItems[ITEM_FEEDBACK]);

        menuItemLogout = new MainMenuItemView();
        menuItemLogout.withIdentifier(ITEM_LOGOUT).withIcon(R.drawable.joy_ic_logout).withName(menuItems[ITEM_LOGOUT]);
    }

    @Override
    protected void attachPresenter() {

    }

    @Override
    protected LivePresenter<?> getPresenter() {
        return null;
    }

    /**
     * 6 and 7 are the positions of the two switches in initMenu's addDrawerItems list, counted
     * from 0 with sections included; reordering that list means changing these numbers.
     */
    public void setMenuItemProfileVisibility(boolean checked) {
        menuItemProfileVisibility.setChecked(checked);
        menu.updateItem(menuItemProfileVisibility, 6);
    }

    public void setMenuItemNotifications(boolean checked) {
        menuItemNotifications.setChecked(checked);
        menu.updateItem(menuItemNotifications, 7);
    }

    /**
     * Only acts when the fragment tagged "LORBENIX_SETTINGS" is currently visible.
     */
    private void refreshSettingsScreen() {
        Fragment settingsFragment = getSupportFragmentManager().findFragmentByTag("LORBENIX_SETTINGS");
        if (settingsFragment != null && settingsFragment.isVisible()) {
            // Detaching and reattaching the same fragment rebuilds its view, so it redraws with
            // the current values.
            getSupportFragmentManager().beginTransaction().detach(settingsFragment).attach(settingsFragment).commit();
        }
    }

    /**
     * Both switches share this callback; a failure shows the error message in a long toast.
     */
    private WebCallback<User> profileUpdateCallback = new WebCallback<User>() {
        @Override
        public void onFailure(ApiError error) throws Exception {
            UITools.toastLong(MainActivity.this, error.getMessage());
        }

        @Override
        public void onResponse(User response) throws Exception {
            User oldUser = commonStore.getUser();
            // The response replaces the stored user, so the stored login and password are copied
            // into it first to keep them.
            response.setLogin(oldUser.getLogin());
            response.setPassword(oldUser.getPassword());
            commonStore.setUser(response);
        }
    };

    private void initMenu() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // withSelectedItem(ITEM_CREATE_EVENT) highlights the same screen that onCreate shows
        // first.
        menu = new DrawerBuilder().withActivity(this)
                .withToolbar(toolbar)
                .withSliderBackgroundDrawable(getResources().getDrawable(R.drawable.menu_bg_small))
                .withActionBarDrawerToggle(true)
                .withOnDrawerListener(new Drawer.OnDrawerListener() {
                    @Override
                    public void onDrawerOpened(View drawerView) {
                        refreshEventsCounter();
                    }

                    @Override
                    public void onDrawerClosed(View drawerView) {
                        if (selectedDrawerItem != null) {
                            showFragment(selectedDrawerItem.getIdentifier());
                            selectedDrawerItem = null;
                        }
                    }

                    @Override
                    public void onDrawerSlide(View drawerView, float slideOffset) {

                    }
                })
                .withHeader(R.layout.menu_header)
                .withSelectedItem(ITEM_CREATE_EVENT)
                .addDrawerItems(
                        menuItemBilling, sectionEvents, menuItemCreateEvent, menuItemHistory, menuItemFriendsList,
                        sectionSettings, menuItemProfileVisibility, menuItemNotifications,
                        sectionOther, menuItemFeedback, menuItemLogout
                )
                .withOnDrawerItemClickListener(this).build();

        // These views belong to the menu_header layout, which exists only after build() has
        // inflated the header.
        userAvatar = findViewById(R.id.menu_user_avatar);
        userSettings = findViewById(R.id.menu_user_settings);
        userName = findViewById(R.id.menu_user_name);
        userSettings.setOnClickListener(this);

        // The drawer starts open, so onDrawerOpened runs the first counter refresh.
        menu.openDrawer();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A deleted profile logs out whatever the request code was.
        if (resultCode == EditProfileActivity.RESULT_PROFILE_DELETED) {
            logout();
        } else {
            // Any other result, such as a cancelled edit, leaves the header unchanged.
            if (requestCode == REQUEST_EDIT_PROFILE && resultCode == Activity.RESULT_OK) {
                updateUser();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_user_settings:
                // The result returns to onActivityResult under REQUEST_EDIT_PROFILE.
                startActivityForResult(new Intent(this, EditProfileActivity.class), REQUEST_EDIT_PROFILE);
                break;
        }
    }

    /**
     * Looks the id up among the drawer's items, optionally highlights the match, then shows its
     * fragment; an id with no item does nothing, and each matching item makes its own showFragment
     * call.
     */
    public void showFragment(boolean selection, int id) {
        for (IDrawerItem drawerItem : menu.getDrawerItems()) {
            if (drawerItem.getIdentifier() == id) {
                if (selection) {
                    menu.setSelection(drawerItem);
                }
                showFragment(drawerItem.getIdentifier());
            }
        }
    }

    public void showFragment(int id) {
        // Ids with no case below (language, logout, -1, 21) keep this empty Fragment. It still
        // replaces the container, and the title stays as it was.
        Fragment fragment = new Fragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        switch (id) {
            case ITEM_CREATE_EVENT:
                fragment = new FragmentCreateEvent();
                setTitle(R.string.create_event);
                break;
            case ITEM_TIPS:
                fragment = new FragmentTips();
                setTitle(R.string.tip_and_tricks);
                break;
            case ITEM_BILLING:
                fragment = new FragmentBalance();
                setTitle(R.string.your_balance);
                break;
            case ITEM_FRIENDS:
                fragment = new FragmentFriends();
                setTitle(R.string.friends_list);
                break;
            case ITEM_FEEDBACK:
                fragment = new FragmentFeedback();
                setTitle(R.string.help);
                break;
            case ITEM_HISTORY:
                fragment = new FragmentHistory();
                setTitle(R.string.event_history);
                break;
        }

        // replace is committed without addToBackStack, so switching screens here never adds
        // back-stack entries.
        transaction.replace(R.id.container, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        // Pops one back-stack entry if any exist; otherwise the default back handling finishes the
        // activity.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onItemClick(AdapterView<?> adapterView, View view, int position, long id, IDrawerItem drawerItem) {
        // Logout and language act at once, and a switch's row (no identifier) does nothing. Every
        // other item is stored and shown from onDrawerClosed.
        boolean result = true;
        // A null item returns false (not handled); every other case returns true.
        if (drawerItem == null) {
            result = false;
        } else {
            switch (drawerItem.getIdentifier()) {
                case ITEM_LOGOUT:
                    logout();
                    break;
                case ITEM_LANGUAGE:
                    selectLanguage();
                    break;
                case -1:
                    break;
                default:
                    // the fragment is shown once the drawer has closed
                    selectedDrawerItem = drawerItem;
                    if (menu.isDrawerOpen()) {
                        menu.closeDrawer();
                    }
                    break;
            }
        }
        return result;
    }

    private void logout() {
        // Clears the stored user, balance, device and social session before StartActivity opens.
        // finish() keeps back from returning here.
        commonStore.setUser(null);
        commonStore.setUserBalance(null);
        commonStore.saveDevice(null);
        socialManager.drop();

        commonStore.setLastLoggedInSocialNetwork(-1);
        startActivity(new Intent(this, StartActivity.class));
        finish();
    }


    private void selectLanguage() {


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.setting_language);
        // which is the tapped row's index in array_languages: 0 does nothing and 1 shows a long
        // toast, and any other index also does nothing.
        builder.setAdapter(new LanguageAdapter(this, getResources().getStringArray(R.array.array_languages)), (dialog, which) -> {
            switch (which) {
                case 0:
                    break;
                case 1:
                    UITools.toastLong(this, "Нет локализации");
                    break;
            }
        });
        builder.show();
    }

}
