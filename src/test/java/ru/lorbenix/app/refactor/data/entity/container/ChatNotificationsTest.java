/*
 * Parses three chat notifications with Gson and checks what ChatNotifications reports for them:
 * two of the three share event 5, and only one of those two is marked watched, so size is expected
 * to be 2 and findForEvent for event 5 to give a single entry.
 */
package ru.lorbenix.app.refactor.data.entity.container;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.util.List;

import ru.lorbenix.app.refactor.data.entity.ChatNotification;
import ru.lorbenix.app.refactor.data.entity.Event;

import static org.junit.Assert.assertEquals;

public class ChatNotificationsTest {

    @Test
    public void countsUnwatchedNotificationsPerEvent() {
        // Entries 1 and 2 point at event 5 and entry 3 at event 6; only entry 2 carries is_watched
        // set to 1.
        List<ChatNotification> list = new Gson().fromJson("[{\"id\":1,\"event\":{\"id\":5}},"
                        + "{\"id\":2,\"event\":{\"id\":5},\"is_watched\":1},{\"id\":3,\"event\":{\"id\":6}}]",
                new TypeToken<List<ChatNotification>>() {}.getType());
        ChatNotifications notifications = new ChatNotifications(list);
        Event event = new Event();
        event.setId(5);

        assertEquals(2, notifications.size());
        assertEquals(1, notifications.findForEvent(event).size());
    }
}
