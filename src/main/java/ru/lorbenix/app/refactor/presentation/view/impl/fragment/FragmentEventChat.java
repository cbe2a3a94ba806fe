/*
 * Shows an event's public comment thread and lets the user add a comment. initView wires the list,
 * adapter and buttons, and attachPresenter attaches the injected ChatPresenter and starts a load.
 * Results come back through the ChatView methods: showComments refills the shared comments list
 * that the adapter draws from, and enableControls toggles the buttons and the spinner. A comment
 * returned from AddMessageActivity is prepended to the same list. The protected hooks let
 * FragmentEventChatPrivate change the request, the action, the title and the visibility of the
 * contact picker.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.welveria.ovsa.presentation.presenter.LivePresenter;
import ru.welveria.ovsa.tool.UITools;
import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.app.di.component.AppComponent;
import ru.lorbenix.app.refactor.app.di.module.ScreenModule;
import ru.lorbenix.app.refactor.app.tool.RequestCodes;
import ru.lorbenix.app.refactor.data.entity.Comment;
import ru.lorbenix.app.refactor.execution.network.request.ChatRequest;
import ru.lorbenix.app.refactor.execution.network.request.base.RequestParams;
import ru.lorbenix.app.refactor.presentation.adapter.CommentsAdapter;
import ru.lorbenix.app.refactor.presentation.presenter.contract.ChatPresenter;
import ru.lorbenix.app.refactor.presentation.view.contract.ChatView;
import ru.lorbenix.app.refactor.presentation.view.custom.DividerDecoratorView;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.AddMessageActivity;

public class FragmentEventChat extends BaseEventInfoFragment implements ChatView {

    @Inject ChatPresenter chatPresenter;
    @BindView(R.id.fragment_chat_new_message)View actionButton;
    @BindView(R.id.fragment_chat_new_message_contact)View contactButton;
    @BindView(R.id.fragment_chat_new_message_title)TextView actionButtonTitle;
    @BindView(R.id.fragment_chat_new_message_contact_title)TextView contactButtonTitle;

    @BindView(R.id.fragment_chat_swipe) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.fragment_chat_list) RecyclerView list;
    private CommentsAdapter adapter;
    /**
     * This list is only changed in place (cleared, refilled or prepended to) and never reassigned.
     * The list object passed to CommentsAdapter in initView therefore stays the one that is
     * updated.
     */
    private List<Comment> comments = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat, container, false);
    }

    @Override
    protected void inject(AppComponent appComponent) {
        appComponent.plus(new ScreenModule()).inject(this);
    }

    @Override
    public void initView(View view) {
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.addItemDecoration(new DividerDecoratorView(getActivity(), LinearLayoutManager.VERTICAL));
        // commonStore must already be set by the members injector here, since the current user's
        // id is read for the adapter.
        adapter = new CommentsAdapter(getActivity(), comments, commonStore.getUser().getId());
        actionButtonTitle.setText(getActionTitle());
        list.setAdapter(adapter);
        // In this class contactListAvailable is false, so the contact picker is hidden. The
        // private subclass returns true and keeps it.
        if (!contactListAvailable()) {
            contactButton.setVisibility(View.GONE);
        }
        actionButton.setOnClickListener(v->action());
        // A pull reloads through the presenter. The spinner stops when enableControls is called
        // with true.
        swipeRefreshLayout.setOnRefreshListener(()->chatPresenter.loadComments());
    }

    @Override
    protected void attachPresenter() {
        chatPresenter.onAttach(this);
        // The first load starts right after attach, so comments appear without a pull.
        chatPresenter.loadComments();
    }

    @Override
    protected LivePresenter<?> getPresenter() {
        return chatPresenter;
    }

    @Override
    public void showMessage(String message) {
        UITools.toastLong(getActivity(), message);
    }

    @Override
    public void enableControls(boolean enable) {
        contactButton.setEnabled(enable);
        actionButton.setEnabled(enable);
        // Refreshing is the inverse of enable: disabled controls show the spinner, enabled ones
        // hide it.
        swipeRefreshLayout.setRefreshing(!enable);
    }

    protected boolean contactListAvailable() {
        return false;
    }

    protected void action() {
        Intent intent = new Intent(getActivity(), AddMessageActivity.class);
        intent.putExtra("event", this.getEvent().getId());
        // The request code must match the check in onActivityResult; the private subclass starts
        // AddMessageActivity with the same code.
        startActivityForResult(intent, RequestCodes.REQUEST_ADD_MESSAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful add-message result is handled. Cancelled results and other request
        // codes go to super alone.
        if (resultCode == Activity.RESULT_OK && requestCode == RequestCodes.REQUEST_ADD_MESSAGE) {
            Comment comment = (Comment) data.getSerializableExtra("comment");
            // Index 0 puts the new comment above the loaded ones without a reload.
            comments.add(0, comment);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public ChatRequest createRequest() {
        RequestParams params = new RequestParams();
        params.addField("event", getEvent().getId());
        // is_private 0 and the false flag ask for the public thread. The private subclass sends
        // guest_id and true instead.
        params.addField("is_private", 0);
        return new ChatRequest(params, false);
    }

    @Override
    public void showComments(List<Comment> comments) {
        // Clear then addAll replaces the content in place, so an empty result empties the chat.
        this.comments.clear();
        this.comments.addAll(comments);
        adapter.notifyDataSetChanged();
    }

    /**
     * The private subclass overrides this to show fragment_chat_add_message.
     */
    protected @StringRes int getActionTitle() {
        return R.string.fragment_chat_add_comment;
    }
}
