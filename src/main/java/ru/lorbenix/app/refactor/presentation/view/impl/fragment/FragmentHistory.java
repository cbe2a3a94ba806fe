/*
 * Shows the event history screen. After the presenter is attached it loads history, and
 * showEvents(Events) stores the result, reveals the period tabs and fills the list for the month
 * period. Tab changes, the filter button and pull-to-refresh either rebuild the list or reload
 * through the presenter; each rebuild replaces the adapter with a fresh EventsAdapter over
 * events.asList(period) and expands its groups. The floating button toggles edit mode, kept in the
 * editMode field: while it is on, row taps toggle selection instead of opening EventInfoActivity,
 * and leaving it asks to confirm deleting the selected events.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import ru.welveria.ovsa.presentation.presenter.LivePresenter;
import ru.welveria.ovsa.presentation.view.dialog.Confirm;
import ru.welveria.ovsa.stub.impl.SimpleTabSelectListener;
import ru.welveria.ovsa.tool.TextTools;
import ru.welveria.ovsa.tool.UITools;
import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.app.di.component.AppComponent;
import ru.lorbenix.app.refactor.app.di.module.ScreenModule;
import ru.lorbenix.app.refactor.app.tool.FormatTools;
import ru.lorbenix.app.refactor.app.tool.RequestCodes;
import ru.lorbenix.app.refactor.data.entity.Event;
import ru.lorbenix.app.refactor.data.entity.container.EventGroup;
import ru.lorbenix.app.refactor.data.entity.container.Events;
import ru.lorbenix.app.refactor.presentation.adapter.EventsAdapter;
import ru.lorbenix.app.refactor.presentation.presenter.contract.HistoryPresenter;
import ru.lorbenix.app.refactor.presentation.view.contract.HistoryView;
import ru.lorbenix.app.refactor.presentation.view.custom.DividerDecoratorView;
import ru.lorbenix.app.refactor.presentation.view.custom.EventRowView;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.EventInfoActivity;

public class FragmentHistory extends BaseMainFragment implements EventsAdapter.Callback,
        HistoryView {

    @Inject
    HistoryPresenter presenter;

    @BindView(R.id.fragment_history_filter)
    EditText filter;
    @BindView(R.id.fragment_history_filter_apply)
    View applyFilter;
    @BindView(R.id.fragment_history_list)
    RecyclerView list;
    @BindView(R.id.fragment_history_loading)
    View loading;
    @BindView(R.id.fragment_history_list_swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.fragment_history_tabs)
    TabLayout tabs;
    @BindView(R.id.fragment_history_fab)
    FloatingActionButton fab;
    @BindView(R.id.fragment_history_fab_title)
    TextView fabTitle;

    private EventsAdapter adapter;
    private Events events;
    private boolean editMode;
    /**
     * Holds the period the list currently shows; tab selection updates it and filter reads it.
     */
    private Events.Period period = Events.Period.MONTH;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_history, container, false);
    }

    @Override
    protected void inject(AppComponent component) {
        component.plus(new ScreenModule())
                .inject(this);
    }

    @Override
    public void initView(View base) {
        tabs.addTab(tabs.newTab().setText(R.string.string_history_tab_month));
        tabs.addTab(tabs.newTab().setText(R.string.string_history_tab_three_month));
        tabs.addTab(tabs.newTab().setText(R.string.string_history_tab_year));

        tabs.addOnTabSelectedListener(new SimpleTabSelectListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                filter.setText(null);
                // Tab positions map to Period constants by ordinal, so the three tabs added above
                // must stay in the same order as the enum. The filter is cleared first, so a
                // period change always shows unfiltered groups.
                period = Events.Period.values()[tab.getPosition()];
                showEvents(events, period);
            }
        });

        applyFilter.setOnClickListener((v) -> filter(TextTools.extract(filter)));

        list.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        });
        list.addItemDecoration(new DividerDecoratorView(getActivity(), LinearLayoutManager
                .VERTICAL));
        // Pull-to-refresh asks the presenter for fresh data (cache false), while attaching and
        // returning from event details allow the cached copy.
        swipe.setOnRefreshListener(() -> loadHistory(false));
        registerTextChangeListeners((s) -> {
        }, filter);
        adapter = new EventsAdapter(getActivity(), this, new ArrayList<>());
        list.setAdapter(adapter);

        fab.setOnClickListener((view) -> {
            // A second press leaves edit mode and counts the selected events. With none selected,
            // no dialog appears; otherwise a dialog confirms deleting them (say, 3 events), and
            // declining clears every selection and redraws the list.
            if (editMode) {
                setEditMode(false);
                int count = events.findSelected().size();
                if(count != 0) {
                    Confirm.create(getActivity())
                            .message(getString(R.string.string_delete_events_pattern,
                                    FormatTools.formatEventsCounter(count)))
                            .title(R.string.string_events_removing)
                            .yes((dialog, which) -> presenter.deleteEvents(events))
                            .no((dialog, which) -> {
                                events.deselectAll();
                                adapter.notifyDataSetChanged();
                            }).show();
                }
            } else {
                setEditMode(true);
            }
        });
    }

    /**
     * With an empty query, every group of the current period is shown. Otherwise each group keeps
     * only the events its filter returns and is dropped when none remain: a query matching 1 of 3
     * events in one group and none in another leaves a single group with 1 event. Nothing happens
     * before the first history load.
     */
    private void filter(String query) {
        UITools.hideKeyboard(getActivity());
        if (events != null) {
            List<EventGroup> content = events.asList(period);
            if(!query.isEmpty()) {
                Iterator<EventGroup> groups = content.iterator();
                while(groups.hasNext()) {
                    EventGroup group = groups.next();
                    List<Event> filtered = group.filter(query);
                    if(filtered.isEmpty()) {
                        groups.remove();
                    } else {
                        group.getItems().clear();
                        group.getItems().addAll(filtered);
                    }
                }
            }
            // A new adapter is set rather than notifying the old one; its groups are expanded,
            // as in showEvents.
            adapter = new EventsAdapter(getActivity(), this, content);
            list.setAdapter(adapter);
            adapter.expandAllParents();
        }
    }

    @Override
    protected void attachPresenter() {
        presenter.onAttach(this);
        loadHistory(true);
    }

    @Override
    protected LivePresenter<?> getPresenter() {
        return presenter;
    }

    private void loadHistory(boolean cache) {
        // The tabs stay hidden while loading and reappear in showEvents(Events).
        tabs.setVisibility(View.GONE);
        presenter.loadHistory(cache);
    }

    /**
     * A null events leaves the current list untouched. Edit mode is reset because the new adapter
     * starts without the old rows, and the recycled view pool is cleared so row views created for
     * the previous adapter are not reused by the new one.
     */
    private void showEvents(Events events, Events.Period period) {
        if (events != null) {
            setEditMode(false);
            adapter = new EventsAdapter(getActivity(), this, events.asList(period));
            list.getRecycledViewPool().clear();
            list.setAdapter(adapter);
            adapter.expandAllParents();
        }
    }

    @Override
    public void showMessage(String message) {
        UITools.toastLong(getActivity(), message);
    }

    @Override
    public void enableControls(boolean enabled) {
        // While disabled, the swipe spinner shows and the button and its title are hidden.
        // editMode is also dropped, so row taps open details again.
        fab.setVisibility(enabled ? View.VISIBLE : View.GONE);
        if (!enabled) {
            fabTitle.setVisibility(View.GONE);
            editMode = false;
        }
        swipe.setRefreshing(!enabled);
        filter.setEnabled(enabled);
    }

    @Override
    public void onEventSelected(EventRowView row) {
        // Outside edit mode, the tapped event is put in the main activity's common store before
        // EventInfoActivity starts; in edit mode, the tap only flips the row's selected state.
        if (!editMode) {
            Intent intent = new Intent(getActivity(), EventInfoActivity.class);
            getMainActivity().getCommonStore().setActiveEvent(row.getEvent());
            // The request code must match the check in onActivityResult.
            startActivityForResult(intent, RequestCodes.REQUEST_EVENT_INFO);
        } else {
            row.setSelected(!row.isSelected());
        }
    }

    @Override
    public void showEvents(Events events) {
        this.events = events;
        tabs.setVisibility(View.VISIBLE);
        // If tab 0 was already selected, select does not fire onTabSelected, so the explicit MONTH
        // call below is what fills the list.
        tabs.getTabAt(0).select();
        showEvents(events, Events.Period.MONTH);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // History is reloaded, from cache, only after a successful return from the event details
        // screen.
        if (resultCode == Activity.RESULT_OK && requestCode == RequestCodes.REQUEST_EVENT_INFO) {
            loadHistory(true);
        }
    }

    @Override
    public void setEditMode(boolean enabled) {
        // Edit mode shows the title next to the button, a done icon and the joy_text_mag tint;
        // otherwise the button shows the trash icon with the joy_text_blue tint.
        this.editMode = enabled;
        fabTitle.setVisibility(enabled ? View.VISIBLE : View.GONE);
        fab.setImageResource(enabled ? R.drawable.ic_ab_done :
                R.drawable.joy_ic_trash_white);
        fab.setBackgroundTintList(enabled ?
                getResources().getColorStateList(R.color.joy_text_mag) :
                getResources().getColorStateList(R.color.joy_text_blue));
    }
}
