package ru.lorbenix.app.refactor.data.entity.container;

import java.util.ArrayList;
import java.util.List;

import ru.lorbenix.app.refactor.data.entity.ChatNotification;
import ru.lorbenix.app.refactor.data.entity.Event;

/**
 * The chat notifications not yet watched, behind the history badge and the per-event counters.
 */
public class ChatNotifications {

    private final List<ChatNotification> items = new ArrayList<>();

    /**
     * Keeps only the notifications that are not watched.
     */
    public ChatNotifications(List<ChatNotification> notifications) {
        for (ChatNotification notification : notifications) {
            if (!notification.isWatched()) items.add(notification);
        }
    }

    public int size() {
        return items.size();
    }

    /**
     * The notifications about the given event.
     */
    public List<ChatNotification> findForEvent(Event event) {
        List<ChatNotification> result = new ArrayList<>();
        for (ChatNotification notification : items) {
            if (notification.getEvent() != null && notification.getEvent().getId() == event.getId()) {
                result.add(notification);
            }
        }
        return result;
    }
}
