/*
 * Shows the user's balance as three money figures (total, reserved, and free, which is total minus
 * reserved) and keeps them current from the network. initView fills the screen at once from the
 * balance cached in commonStore, if there is one, then requests a fresh balance. A pull-to-refresh
 * repeats that request. Both requests share one callback, which either writes the result to the
 * screen and back into commonStore or toasts the error, and in both cases stops the refresh
 * spinner. The withdrawal and deposit buttons are routed through onClick to their own private
 * methods.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import ru.welveria.ovsa.presentation.presenter.LivePresenter;
import ru.welveria.ovsa.tool.UITools;
import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.app.di.component.AppComponent;
import ru.lorbenix.app.refactor.app.di.module.ScreenModule;
import ru.lorbenix.app.refactor.app.tool.FormatTools;
import ru.lorbenix.app.refactor.data.entity.Balance;
import ru.lorbenix.app.refactor.execution.network.response.base.ApiError;
import ru.lorbenix.app.refactor.execution.network.response.base.WebCallback;

public class FragmentBalance extends BaseMainFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private TextView counterCommon;
    private TextView counterFree;
    private TextView counterReserved;
    private Button withdrawal;
    private Button deposit;
    private SwipeRefreshLayout swipeRefreshLayout;

    private TextView userName;

    /**
     * Shared by initView and onRefresh. Each branch ends with setRefreshing(false), so the spinner
     * stops whether the request succeeds or fails.
     */
    private WebCallback<Balance> balanceWebCallback = new WebCallback<Balance>() {
        @Override
        public void onFailure(ApiError error) {
            UITools.toastLong(getActivity(), error.getMessage());
            swipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void onResponse(Balance result) {
            updateBalance(result);
            // Caching the result lets the next initView show this balance before its own request
            // answers.
            commonStore.setUserBalance(result);
            swipeRefreshLayout.setRefreshing(false);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_balance, container, false);
    }

    @Override
    protected void inject(AppComponent appComponent) {
        appComponent.plus(new ScreenModule()).inject(this);
    }

    @Override
    public void initView(View v) {
        // The cast needs the root of fragment_balance to be the SwipeRefreshLayout itself. If the
        // layout's root changes, this throws ClassCastException.
        swipeRefreshLayout = (SwipeRefreshLayout) v;
        swipeRefreshLayout.setOnRefreshListener(this);

        userName = v.findViewById(R.id.fragment_balance_username);
        userName.setText(FormatTools.formatUserName(commonStore.getUser()));

        counterCommon = v.findViewById(R.id.fragment_balance_counter_common);
        counterFree = v.findViewById(R.id.fragment_balance_counter_free);
        counterReserved = v.findViewById(R.id.fragment_balance_counter_reserved);

        withdrawal = v.findViewById(R.id.fragment_balance_withdrawal);
        deposit = v.findViewById(R.id.fragment_balance_deposit);

        withdrawal.setOnClickListener(this);
        deposit.setOnClickListener(this);

        // On a first visit nothing is cached, so the counters keep the layout's text until the
        // callback fills them.
        if (commonStore.getUserBalance() != null){
            updateBalance(commonStore.getUserBalance());
        }

        api.getBalance().enqueue(balanceWebCallback);
    }

    @Override
    protected void attachPresenter() {
        
    }

    @Override
    protected LivePresenter<?> getPresenter() {
        return null;
    }

    /**
     * Free is derived rather than read: a balance of 1000 with 250 reserved shows 1000, 250 and
     * 750. A null balance would fail here, so callers pass only non-null values.
     */
    private void updateBalance(Balance balance) {
        counterReserved.setText(FormatTools.formatMoney(balance.getReserved()));
        counterCommon.setText(FormatTools.formatMoney(balance.getBalance()));
        counterFree.setText(FormatTools.formatMoney(balance.getBalance() - balance.getReserved()));
    }

    @Override
    public void onClick(View v) {
        // Views with any other id fall through and are ignored.
        switch (v.getId()) {
            case R.id.fragment_balance_withdrawal:
                withdrawal();
                break;
            case R.id.fragment_balance_deposit:
                deposit();
                break;
        }
    }

    private void deposit() {

    }

    private void withdrawal() {

    }

    @Override
    public void onRefresh() {
        // Reuses the same callback, so a refresh updates both the counters and the cache.
        api.getBalance().enqueue(balanceWebCallback);
    }

}
