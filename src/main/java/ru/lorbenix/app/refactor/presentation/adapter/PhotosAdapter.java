/*
 * Shows a list of Photo items in which placeholder entries appear as a plus button and the rest as
 * PhotoItemViews. getItemViewType sorts each position into type 0 for a placeholder or type 1 for
 * a photo, and creation and binding both switch on that type. Photo taps report the Photo, and
 * placeholder taps call onPlaceholderClick on the same Callback.
 */
package ru.lorbenix.app.refactor.presentation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.data.entity.Photo;
import ru.lorbenix.app.refactor.presentation.view.custom.PhotoItemView;

public class PhotosAdapter extends RecyclerView.Adapter {

    public interface Callback {

        void onPhotoSelected(Photo photo);

        void onPlaceholderClick();
    }

    private List<Photo> items;

    private Callback callback;

    private LayoutInflater inflater;

    /**
     * -1 means no size is set, leaving each PhotoItemView at its layout's size; setSize only
     * affects views created after the call.
     */
    private int size = -1;

    public void setSize(int size) {
        this.size = size;
    }

    public PhotosAdapter(Context context, List<Photo> items, Callback callback) {
        this.items = items;
        this.callback = callback;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;

        switch (viewType) {
            case 0:
                // Type 0 is the placeholder; every other type falls through to the photo view.
                holder = new StubViewHolder(inflater.inflate(R.layout.plus_button, parent, false));
                break;
            default:
                PhotoItemView photoItemView = (PhotoItemView) inflater.inflate(R.layout.view_photo_item, parent, false);
                if (size != -1) {
                    photoItemView.setSize(size);
                }
                holder = new PhotoViewHolder(photoItemView);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        int type = getItemViewType(position);

        switch (type) {
            case 0:
                // The plus button has no photo view to bind, so its Photo is kept as the view's
                // tag instead.
                holder.itemView.setTag(items.get(position));
                break;
            case 1:
                PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
                photoViewHolder.imageView.setPhoto(items.get(position));
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).isPlaceholder() ? 0 : 1;
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0.
        return 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {

        public PhotoItemView imageView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            imageView = (PhotoItemView) itemView;
            // Both listeners are fields of the adapter, so one instance serves all rows of its
            // kind.
            itemView.setOnClickListener(onClickListener);
        }
    }

    public class StubViewHolder extends RecyclerView.ViewHolder {

        public StubViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(placeholderClickListener);
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The photo is read from the view at click time, so a recycled view reports whatever
            // it is currently bound to.
            Photo photo = ((PhotoItemView) v).getPhoto();

            callback.onPhotoSelected(photo);
        }
    };

    private View.OnClickListener placeholderClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            callback.onPlaceholderClick();
        }
    };

}
