/*
 * Wraps the events of one history type as an expandable list section. The type, fixed at
 * construction, picks the title resource. The items list is handed to the expandable list as the
 * section's children. Text filtering compares event names without regard to case.
 */
package ru.lorbenix.app.refactor.data.entity.container;

import android.support.annotation.NonNull;

import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;

import java.util.ArrayList;
import java.util.List;

import ru.welveria.ovsa.data.container.EntityContainer;
import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.data.entity.Event;

/**
 * One section of the history list: the events of one type (Event.TYPE_CURRENT, TYPE_PAST,
 * TYPE_GUEST, TYPE_PAST_GUEST). Sections start collapsed.
 */
public class EventGroup extends EntityContainer<Event> implements ParentListItem {

    private final int type;

    public EventGroup(@NonNull ArrayList<Event> items, int type) {
        super(items);
        this.type = type;
    }

    /**
     * The section title's string resource.
     */
    public int getTitle() {
        // Any type other than the three named ones gets the current-section title, TYPE_CURRENT
        // included.
        switch (type) {
            case Event.TYPE_PAST:
                return R.string.string_history_section_past;
            case Event.TYPE_GUEST:
                return R.string.string_history_section_guest;
            case Event.TYPE_PAST_GUEST:
                return R.string.string_history_section_past_guest;
            default:
                return R.string.string_history_section_current;
        }
    }

    @Override
    public List<?> getChildItemList() {
        // Hands back the items list itself, not a copy.
        return items;
    }

    @Override
    public boolean isInitiallyExpanded() {
        // The section is collapsed until it is expanded.
        return false;
    }

    /**
     * Matches the event name, ignoring case.
     */
    @Override
    protected boolean applyTextFilter(Event entity, CharSequence charSequence) {
        // Both sides are lower-cased with the default locale, so the name "Birthday" matches the
        // query "BIRTH".
        return entity.getName().toLowerCase().contains(charSequence.toString().toLowerCase());
    }
}
