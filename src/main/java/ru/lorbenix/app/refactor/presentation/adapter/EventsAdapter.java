/*
 * Shows events as expandable sections. Each parent item is an EventGroup shown as an
 * EventSectionView with its title, and its children are Event objects shown as EventRowViews. The
 * expandable-list library tracks which sections are open and calls onExpansionToggled on the
 * section holder, which passes the state to the view. Tapping an event row reports that row view
 * to the Callback given to the constructor.
 */
package ru.lorbenix.app.refactor.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;

import java.util.List;

import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.data.entity.Event;
import ru.lorbenix.app.refactor.data.entity.container.EventGroup;
import ru.lorbenix.app.refactor.presentation.view.custom.EventRowView;
import ru.lorbenix.app.refactor.presentation.view.custom.EventSectionView;

public class EventsAdapter extends ExpandableRecyclerAdapter<EventsAdapter.SectionViewHolder,
                                                              EventsAdapter.EventViewHolder> {

    /**
     * Receives the tapped EventRowView itself rather than the Event bound to it.
     */
    public interface Callback {

        void onEventSelected(EventRowView view);

    }

    private LayoutInflater inflater;
    private Callback callback;

    /**
     * Each element of parentItemList must be an EventGroup whose children are Event objects, since
     * the bind methods cast to those types.
     */
    public EventsAdapter(Context context, Callback callback,
                         List<? extends ParentListItem> parentItemList) {
        super(parentItemList);
        this.callback = callback;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public SectionViewHolder onCreateParentViewHolder(ViewGroup parentViewGroup) {
        EventSectionView eventSectionView = (EventSectionView) inflater.inflate(R.layout.item_event_section, parentViewGroup, false);
        return new SectionViewHolder(eventSectionView);
    }

    @Override
    public EventViewHolder onCreateChildViewHolder(ViewGroup childViewGroup) {
        EventRowView eventRowView = (EventRowView) inflater.inflate(R.layout.item_event_row, childViewGroup, false);
        return new EventViewHolder(eventRowView);
    }

    @Override
    public void onBindParentViewHolder(SectionViewHolder parentViewHolder, int position, ParentListItem parentListItem) {
        // Throws ClassCastException if a parent item is not an EventGroup.
        EventGroup eventGroup = (EventGroup) parentListItem;
        parentViewHolder.view.setTitle(eventGroup.getTitle());
    }

    @Override
    public void onBindChildViewHolder(EventViewHolder childViewHolder, int position, Object childListItem) {
        Event event = (Event) childListItem;
        childViewHolder.view.setEvent(event);
    }

    public class SectionViewHolder extends ParentViewHolder {

        public EventSectionView view;

        public SectionViewHolder(EventSectionView itemView) {
            super(itemView);
            view = itemView;
        }

        @Override
        public void onExpansionToggled(boolean expanded) {
            // Copies the library's expansion state onto the section view each time it flips.
            view.setExpanded(expanded);
        }
    }

    public class EventViewHolder extends ChildViewHolder implements View.OnClickListener {

        public EventRowView view;

        public EventViewHolder(EventRowView itemView) {
            super(itemView);
            view = itemView;
            // The holder registers itself as listener once at creation, so a recycled row keeps
            // reporting clicks through the same callback.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            callback.onEventSelected((EventRowView) v);
        }
    }

}
