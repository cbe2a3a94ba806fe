package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import java.io.Serializable;

import javax.inject.Inject;

import ru.welveria.ovsa.presentation.callback.SimpleTextChangeCallback;
import ru.welveria.ovsa.presentation.navigation.ActivityNavigator;
import ru.welveria.ovsa.presentation.presenter.LivePresenter;
import ru.welveria.ovsa.tool.UITools;
import ru.lorbenix.app.deprecated.tool.ExtendedClickListener;
import ru.lorbenix.app.refactor.app.LorbenixApp;
import ru.lorbenix.app.refactor.app.di.component.AppComponent;
import ru.lorbenix.app.refactor.data.store.CommonStore;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;
import ru.lorbenix.app.refactor.execution.social.SocialManager;

/**
 * Base of every screen: injects the shared members before the subclass body runs, binds the views
 * and starts the screen from setContentView (initView, then attachPresenter), and passes the
 * screen's life to its presenter.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Inject
    protected SocialManager socialManager;

    @Inject
    protected Api api;

    @Inject
    protected CommonStore commonStore;

    @Inject
    protected ActivityNavigator navigator;

    private ProgressBar topBarLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base members first, then the subclass hook, both before any restored fragment or the
        // subclass body can read them.
        LorbenixApp.getAppComponent().inject(this);
        inject(LorbenixApp.getAppComponent());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
        initView();
        attachPresenter();
    }

    /**
     * The hook for subclass injections; it runs after the base members are set.
     */
    protected abstract void inject(AppComponent appComponent);

    protected abstract void initView();

    protected abstract void attachPresenter();

    protected abstract LivePresenter<?> getPresenter();

    @Override
    protected void onResume() {
        super.onResume();
        if (getPresenter() != null) {
            getPresenter().onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (getPresenter() != null) {
            getPresenter().onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getPresenter() != null) {
            getPresenter().onDestroy();
        }
    }

    /**
     * Sign-in screens of the social networks (Mail.ru) answer through the activity that started
     * them, so every result is handed on to the networks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        socialManager.onActivityResult(requestCode, resultCode, data);
    }

    protected void enableBackButton() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows or hides a small spinner at the end of the action bar.
     */
    protected void showTopBarLoading(boolean show) {
        ActionBar actionBar = getSupportActionBar();
        if (topBarLoading == null) {
            topBarLoading = new ProgressBar(this, null, android.R.attr.progressBarStyleSmall);
            topBarLoading.setIndeterminate(true);
            actionBar.setCustomView(topBarLoading, new ActionBar.LayoutParams(
                    ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT,
                    Gravity.END | Gravity.CENTER_VERTICAL));
        }
        actionBar.setDisplayShowCustomEnabled(show);
        topBarLoading.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * The callback gets the changed field's own text after every change of any of the fields.
     */
    protected void registerTextChangeListeners(SimpleTextChangeCallback callback, EditText... views) {
        UITools.registerTextChangeListeners(callback, views);
    }

    @SuppressWarnings("unchecked")
    protected void registerClickListener(ExtendedClickListener extendedClickListener, View... views) {
        for (View view : views) {
            view.setOnClickListener(v -> extendedClickListener.onClick(v));
        }
    }

    /**
     * The extra under key, or null when the intent has none.
     */
    protected <T extends Serializable> T getSerializable(String key, Class<T> type) {
        return type.cast(getIntent().getSerializableExtra(key));
    }

    protected void hideKeyboard() {
        UITools.hideKeyboard(this);
    }

    public void showMessage(String message) {
        UITools.toastLong(this, message);
    }

    public CommonStore getCommonStore() {
        return commonStore;
    }
}
