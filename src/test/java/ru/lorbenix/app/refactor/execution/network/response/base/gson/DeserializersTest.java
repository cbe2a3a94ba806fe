/*
 * Checks the custom Gson deserializers for dates, contacts, gifts, comments, locations and photos,
 * using a Gson with the same type adapters registered, and Event.fromJson for whole events. Each
 * test parses one JSON snippet and reads date parts back through the field helper.
 */
package ru.lorbenix.app.refactor.execution.network.response.base.gson;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;

import java.util.Calendar;
import java.util.Date;

import ru.lorbenix.app.refactor.data.entity.Comment;
import ru.lorbenix.app.refactor.data.entity.Event;
import ru.lorbenix.app.refactor.data.entity.container.Contacts;
import ru.lorbenix.app.refactor.data.entity.container.Gifts;
import ru.lorbenix.app.refactor.data.entity.container.Photos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class DeserializersTest {

    // Built as WebClient builds its Gson.
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Date.class, new DateDeserializer())
            .registerTypeAdapter(Contacts.class, new ContactsDeserializer())
            .registerTypeAdapter(Gifts.class, new GiftsDeserializer())
            .registerTypeAdapter(Comment.class, new CommentDeserializer())
            .registerTypeAdapter(LatLng.class, new LocationDeserializer())
            .registerTypeAdapter(Photos.class, new PhotosDeserializer())
            .create();

    @Test
    public void eventReadsItsPartsAndKeepsItsJson() {
        // The location holds two numbers separated by a vertical bar, the date has minutes but no
        // seconds, and guests and selected_presents are arrays read into Contacts and Gifts.
        String json = "{\"id\":7,\"name\":\"Др\",\"date\":\"2030-05-20 18:30\",\"location\":\"55.75|37.61\","
                + "\"guests\":[{\"id\":3,\"first_name\":\"Аня\"}],"
                + "\"selected_presents\":[{\"id\":9,\"product\":4,\"collected\":150}]}";
        Event event = Event.fromJson(json);

        // Day 20 and hour 18 come back as written, because parsing and the field helper use the
        // same default time zone.
        assertEquals(20, field(event.getDate(), Calendar.DAY_OF_MONTH));
        assertEquals(18, field(event.getDate(), Calendar.HOUR_OF_DAY));
        // The second number of the location is expected to become the longitude.
        assertEquals(37.61, event.getLocation().longitude, 1e-9);
        assertEquals("Аня", event.getGuests().getItems().get(0).getFirstName());
        assertEquals(4, event.getPresents().getItems().get(0).getProduct());
        // toJsonString is expected to return exactly the input text, so the event keeps the JSON
        // it was read from.
        assertEquals(json, event.toJsonString());
    }

    @Test
    public void commentUnwrapsItsUserAndGetsAnEmptyMediaList() {
        // The user object wraps a profile that becomes the comment's user, while contact is only
        // the bare id 12.
        Comment comment = gson.fromJson("{\"id\":5,\"text\":\"Привет\",\"is_private\":1,"
                + "\"date_added\":\"2017-03-01T12:40:00.123Z\",\"contact\":12,"
                + "\"user\":{\"profile\":{\"id\":2,\"first_name\":\"Олег\"}}}", Comment.class);

        assertEquals("Олег", comment.getUser().getFirstName());
        // A bare contact id leaves getContact null, and with no to_contact field getToContact is
        // -1.
        assertNull(comment.getContact());
        assertTrue(comment.isPrivate());
        assertEquals(-1, comment.getToContact());
        // The ISO form with milliseconds and a trailing Z is read as well.
        assertEquals(40, field(comment.getDateAdded(), Calendar.MINUTE));
        // A comment with no media field still gets an empty list rather than null.
        assertTrue(comment.getParsedMediafiles().isEmpty());
    }

    @Test
    public void datesInEveryFormAndEmptyAsNone() {
        // Three forms are read: day.month.year, year-month-day, and year-month-day with a time
        // including seconds; an empty string gives null.
        assertEquals(1990, field(gson.fromJson("\"14.02.1990\"", Date.class), Calendar.YEAR));
        assertEquals(Calendar.FEBRUARY, field(gson.fromJson("\"1990-02-14\"", Date.class), Calendar.MONTH));
        assertEquals(45, field(gson.fromJson("\"2017-03-01 12:30:45\"", Date.class), Calendar.SECOND));
        assertNull(gson.fromJson("\"\"", Date.class));
    }

    @Test
    public void uploadsBecomeUrlPhotos() {
        Photos photos = gson.fromJson("[{\"id\":8,\"file_content\":{\"url\":\"/m/8.jpg\",\"url_100\":\"/m/8s.jpg\"}}]",
                Photos.class);

        // An entry with file_content becomes a photo of type 1 whose url is url_100 and whose full
        // url is url, and the entry's id is kept on its upload.
        assertEquals(1, photos.get(0).getType());
        assertEquals("/m/8s.jpg", photos.get(0).getUrl());
        assertEquals("/m/8.jpg", photos.get(0).getFullUrl());
        assertEquals(8, photos.get(0).getUpload().getId());
    }

    /**
     * Reads one Calendar field of the date in the default time zone.
     */
    private static int field(Date date, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(field);
    }
}
