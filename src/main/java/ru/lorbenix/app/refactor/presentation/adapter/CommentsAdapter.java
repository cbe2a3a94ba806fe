/*
 * Lists Comment objects from a list the caller passes in, each row a CommentView bound to the
 * comment at its position. Each row gets a view type, outgoing or incoming, by comparing the
 * comment's id with authorId. Creation inflates the same item_comment layout for either type.
 */
package ru.lorbenix.app.refactor.presentation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.data.entity.Comment;
import ru.lorbenix.app.refactor.presentation.view.custom.CommentView;

public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.ViewHolder> {

    private List<Comment> items;
    private LayoutInflater inflater;
    /**
     * Id compared against each comment's getId() to pick the row's view type.
     */
    private int authorId;

    public CommentsAdapter(Context context, List<Comment> comments, int authorId) {
        items = comments;
        inflater = LayoutInflater.from(context);
        this.authorId = authorId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.commentView.setComment(items.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with authorId 5, a comment whose id is 5 gets TYPE_OUTGOING and any other id
        // gets TYPE_INCOMING.
        return items.get(position).getId() == authorId ? Comment.TYPE_OUTGOING : Comment.TYPE_INCOMING;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public CommentView commentView;

        public ViewHolder(View itemView) {
            super(itemView);
            commentView = (CommentView) itemView;
        }
    }
}
