package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;

import javax.inject.Inject;

import ru.welveria.ovsa.presentation.presenter.LivePresenter;
import ru.welveria.ovsa.tool.UITools;
import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.app.di.component.AppComponent;
import ru.lorbenix.app.refactor.app.di.module.ScreenModule;
import ru.lorbenix.app.refactor.data.entity.Comment;
import ru.lorbenix.app.refactor.presentation.presenter.contract.AddMessagePresenter;
import ru.lorbenix.app.refactor.presentation.view.contract.AddMessageView;
import ru.lorbenix.app.refactor.presentation.view.custom.PhotoStream;

/**
 * Writes one comment to an event's chat, with photos if any. Extras: "event" (the event id),
 * and for a private message "user" (the addressee's name) with either "contact" (the guest the
 * organizer writes to) or "token" (the writing guest's invitation hash). The posted comment goes
 * back under "comment" with RESULT_OK.
 */
public class AddMessageActivity extends BaseActivity implements AddMessageView {

    @Inject
    AddMessagePresenter presenter;

    private EditText text;
    private PhotoStream stream;
    private Button send;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_message);
    }

    @Override
    protected void inject(AppComponent appComponent) {
        appComponent.plus(new ScreenModule()).inject(this);
    }

    @Override
    public void initView() {
        enableBackButton();
        text = findViewById(R.id.activity_add_message_text);
        stream = findViewById(R.id.activity_add_message_stream);
        send = findViewById(R.id.activity_add_message_send);
        String user = getIntent().getStringExtra("user");
        setTitle(user == null ? R.string.fragment_chat_add_comment : R.string.fragment_chat_add_message);
        getSupportActionBar().setSubtitle(user);
        send.setOnClickListener(v -> send());
    }

    @Override
    protected void attachPresenter() {
        presenter.onAttach(this);
    }

    @Override
    protected LivePresenter<?> getPresenter() {
        return presenter;
    }

    private void send() {
        String message = text.getText().toString().trim();
        if (message.isEmpty() && stream.isEmpty()) {
            UITools.toastLong(this, R.string.string_message_required);
            return;
        }
        hideKeyboard();
        Comment comment = new Comment();
        comment.setEvent((int) getIntent().getLongExtra("event", 0));
        comment.setText(message);
        // A private message goes to the guest chosen by the organizer, or from a guest to the
        // organizer with the guest's invitation hash.
        comment.setPrivate(getIntent().hasExtra("user"));
        if (getIntent().hasExtra("contact")) {
            comment.setToContact((int) getIntent().getLongExtra("contact", -1));
        }
        comment.setGuestToken(getIntent().getStringExtra("token"));
        comment.setMediafiles(new ArrayList<>());
        if (stream.isEmpty()) {
            presenter.postComment(comment);
        } else {
            // The photos are uploaded first (the stream shows the progress and any failure); the
            // comment names the uploads.
            stream.startUpload(success -> {
                comment.setMediafiles(stream.getContents());
                presenter.postComment(comment);
            });
        }
    }

    @Override
    public void onCommentPosted(Comment comment) {
        Intent intent = new Intent();
        intent.putExtra(Comment.KEY, comment);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void enableControls(boolean enabled) {
        showTopBarLoading(!enabled);
        text.setEnabled(enabled);
        send.setEnabled(enabled);
    }
}
