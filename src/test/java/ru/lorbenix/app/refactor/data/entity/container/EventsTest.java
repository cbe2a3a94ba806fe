/*
 * Creates own and guest events dated relative to now, then checks how Events groups them for a
 * chosen period and that removing the selected events leaves the others. The expected group order
 * is upcoming own, past own within the period, upcoming guest, past guest.
 */
package ru.lorbenix.app.refactor.data.entity.container;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import ru.lorbenix.app.refactor.data.entity.Event;

import static org.junit.Assert.assertEquals;

public class EventsTest {

    /**
     * Dates are offsets from the current moment, so which events count as upcoming or past holds
     * whenever the tests run.
     */
    private static Event event(int id, int daysFromNow, boolean guest) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, daysFromNow);
        Event event = new Event();
        event.setId(id);
        event.setName("event " + id);
        event.setDate(calendar.getTime());
        event.setGuestEvent(guest);
        return event;
    }

    @Test
    public void groupsByTypeWithinThePeriod() {
        Event old = event(1, -60, false);
        Event past = event(2, -5, false);
        Events events = new Events(Arrays.asList(event(3, 5, false), past, old),
                Arrays.asList(event(4, 5, true), event(5, -5, true)));

        // The event from 60 days ago falls outside MONTH, so the past own group holds only the one
        // from 5 days ago.
        List<EventGroup> month = events.asList(Events.Period.MONTH);
        assertEquals(4, month.size());
        assertEquals(3, month.get(0).get(0).getId());
        assertEquals(Collections.singletonList(past), month.get(1).getItems());
        assertEquals(4, month.get(2).get(0).getId());
        assertEquals(5, month.get(3).get(0).getId());

        List<EventGroup> threeMonths = events.asList(Events.Period.THREE_MONTHS);
        // THREE_MONTHS reaches back past 60 days, so the old event joins the past group, after the
        // more recent one.
        assertEquals(Arrays.asList(past, old), threeMonths.get(1).getItems());
    }

    @Test
    public void deletesOnlyTheSelected() {
        Event selected = event(1, 5, false);
        selected.setSelected(true);
        Events events = new Events(Arrays.asList(selected, event(2, 5, false)),
                Collections.<Event>emptyList());

        List<Event> found = events.findSelected();
        // The list is cast to ArrayList only to build an EventGroup whose toIdsString shows that
        // event 1 alone was found.
        assertEquals("1", new EventGroup((ArrayList<Event>) found, 0).toIdsString());
        // After removal, event 2 is expected to be the only item and to move to index 0.
        events.remove(found);
        assertEquals(1, events.size());
        assertEquals(2, events.get(0).getId());
    }
}
