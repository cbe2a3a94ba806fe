package ru.lorbenix.app.refactor.data.entity.container;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import ru.welveria.ovsa.data.container.EntityContainer;
import ru.lorbenix.app.refactor.data.entity.Event;

/**
 * All events of the history: the person's own and those they are a guest of (isGuestEvent), in
 * one list.
 */
public class Events extends EntityContainer<Event> {

    /**
     * How far back the history reaches, in the order of the history tabs.
     */
    public enum Period {
        MONTH(Calendar.MONTH, 1),
        THREE_MONTHS(Calendar.MONTH, 3),
        YEAR(Calendar.YEAR, 1);

        private final int field;
        private final int amount;

        Period(int field, int amount) {
            this.field = field;
            this.amount = amount;
        }
    }

    public Events(List<Event> events, List<Event> guestEvents) {
        super(new ArrayList<>(events));
        items.addAll(guestEvents);
    }

    /**
     * The events not older than the period, in sections: current, past, guest, past guest. An
     * event is past once its date has come. Empty sections are left out; each section is in
     * Event order (latest date first) and has its own list, so changing it leaves this container
     * as it is.
     */
    public List<EventGroup> asList(@NonNull Period period) {
        Date now = new Date();
        Calendar from = Calendar.getInstance();
        from.setTime(now);
        from.add(period.field, -period.amount);

        List<ArrayList<Event>> types = new ArrayList<>();
        for (int i = 0; i < 4; i++) types.add(new ArrayList<>());
        for (Event event : items) {
            if (event.getDate().before(from.getTime())) continue;
            boolean past = !event.getDate().after(now);
            int type = event.isGuestEvent()
                    ? (past ? Event.TYPE_PAST_GUEST : Event.TYPE_GUEST)
                    : (past ? Event.TYPE_PAST : Event.TYPE_CURRENT);
            types.get(type).add(event);
        }

        List<EventGroup> groups = new ArrayList<>();
        for (int type = 0; type < types.size(); type++) {
            ArrayList<Event> list = types.get(type);
            if (!list.isEmpty()) {
                Collections.sort(list);
                groups.add(new EventGroup(list, type));
            }
        }
        return groups;
    }

    public List<Event> findSelected() {
        List<Event> selected = new ArrayList<>();
        for (Event event : items) {
            if (event.isSelected()) selected.add(event);
        }
        return selected;
    }

    public void deselectAll() {
        for (Event event : items) event.setSelected(false);
    }

    public void remove(List<Event> events) {
        items.removeAll(events);
    }

    @Override
    protected boolean applyTextFilter(Event entity, CharSequence charSequence) {
        return entity.getName().toLowerCase().contains(charSequence.toString().toLowerCase());
    }
}
