/*
 * Runs the event editor end to end under Robolectric and then reads the saved event back from the
 * server through the API. Each test signs in a fresh user and walks the screens the editor opens:
 * the map, the contact picker, the invitations screen, the shop, the styles and the photo picker.
 * Robolectric does not launch a child screen by itself, so a test takes the intent the parent
 * started for a result, starts the child, and hands the child's result code and intent back with
 * receiveResult. That handoff must follow the screen chain from the innermost screen outward. Most
 * helpers drain the main looper so that posted work has run before the next assertion.
 */
package ru.lorbenix.app.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.daimajia.slider.library.SliderLayout;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import ru.lorbenix.app.JobTestSupport;
import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.data.entity.Contact;
import ru.lorbenix.app.refactor.data.entity.Event;
import ru.lorbenix.app.refactor.data.entity.ImageUpload;
import ru.lorbenix.app.refactor.data.entity.Template;
import ru.lorbenix.app.refactor.data.entity.container.Contacts;
import ru.lorbenix.app.refactor.execution.network.request.base.RequestParams;
import ru.lorbenix.app.refactor.presentation.view.custom.PhotoStream;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.ContactListForEventActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.EditEventActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.EventInfoActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.InviteStyleActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.MainActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.MapActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.ProductInfoActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.ProductListActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.SelectGuestInvitesActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.ShopActivity;
import ru.lorbenix.server.LorbenixServer;
import ru.welveria.ovsa.execution.network.request.MultipartRequestParams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 13-18 and the edit of job 20: an event from a preset with its place, guests, gifts, style
 * and photos, saved on the server stand-in, and changed again from the event's screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateEventJobsTest extends JobTestSupport {

    /**
     * Follows the preset path, in which saving is refused with one toast per missing piece. The
     * toasts come in this order: name and date, then place, then guests. After each toast the test
     * fills that piece and saves again.
     */
    @Test
    public void createEventFromPresetAndSeeItInHistory() throws Exception {
        MainActivity main = anna();
        Contacts guests = contacts(contact("Борис", "boris@example.ru", "+79001112233"),
                contact("Вера", "vera@example.ru", null));
        SliderLayout slider = main.findViewById(R.id.fragment_create_event_sldier);
        // Steps the slider seven positions; the title check on the next line pins which preset
        // that lands on.
        for (int i = 0; i < 7; i++) slider.moveNextPosition(false);
        assertEquals("Вечеринка", text(main, R.id.fragment_create_event_button_select_preset_title));

        main.findViewById(R.id.button_select_preset).performClick();
        // getNextStartedActivityForResult consumes the intent it returns, and the same intent is
        // later given back to receiveResult on main so the result reaches the request that made
        // it.
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("Вечеринка", ((Template) open.getSerializableExtra("template")).getName());
        // Opens the editor with the preset intent. The editor's name field already holds the
        // preset title, but the date is still empty, so the first save fails.
        EditEventActivity edit = start(EditEventActivity.class, open);
        assertEquals("Вечеринка", text(edit, R.id.fragment_create_event_details_name));
        save(edit);
        assertEquals("Укажите название и дату события", ShadowToast.getTextOfLatestToast());
        // Months are zero-based as in DatePicker, so 4 is May: 2031, 4, 17 shows as 17.05.2031,
        // and 19, 30 shows as 19:30.
        pickDate(edit, 2031, 4, 17, 19, 30);
        assertEquals("17.05.2031", text(edit, R.id.fragment_create_event_details_date));
        assertEquals("19:30", text(edit, R.id.fragment_create_event_details_time));
        save(edit);
        assertEquals("Укажите место проведения", ShadowToast.getTextOfLatestToast());
        // Answers the place row with both an address and a LatLng. The longitude 37.61 is read
        // back from the saved event below.
        answer(edit, R.id.fragment_create_event_details_location, new Intent()
                .putExtra("address", "Москва, Тверская 1").putExtra("location", new LatLng(55.75, 37.61)));
        save(edit);
        assertEquals("Выберите гостей", ShadowToast.getTextOfLatestToast());
        // The guest list travels under the extra key "Contacts", as the two created contacts
        // wrapped in a Contacts container.
        answer(edit, R.id.fragment_create_event_details_add_friend, new Intent().putExtra("Contacts", guests));
        ((EditText) edit.findViewById(R.id.fragment_create_event_details_description)).setText("Приходите!");

        saveAndConfirm(edit);
        // onlyEvent fails unless the server holds exactly one event, so these checks are about the
        // event this test saved.
        Event saved = onlyEvent();
        assertEquals("Приходите!", saved.getDescription());
        assertEquals(2, saved.getKind());
        assertEquals(2, saved.getGuests().size());
        assertEquals(37.61, saved.getLocation().longitude, 1e-9);
        // The event carries a picture even though no photo was picked in this test.
        assertNotNull(saved.getPicture());
        // Returning RESULT_OK to main for the preset request is expected to bring up the history.
        // The check polls the visible texts until the event title shows, then checks that the
        // address shows as well.
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, null);
        idleUntil("History with the event", () -> texts(main.getWindow().getDecorView()).contains("Вечеринка"));
        assertTrue(texts(main.getWindow().getDecorView()).contains("Москва, Тверская 1"));
    }

    /**
     * The first map screen is built through its controller so it can be destroyed afterwards,
     * which the location check on the next lines needs.
     */
    @Test
    public void placeFromAnAddressAndFromATapOnTheMap() throws Exception {
        EditEventActivity edit = start(EditEventActivity.class, new Intent());
        edit.findViewById(R.id.fragment_create_event_details_location).performClick();
        Intent asked = shadowOf(edit).getNextStartedActivityForResult().intent;
        ActivityController<MapActivity> emptyScreen = Robolectric.buildActivity(MapActivity.class, asked).setup();
        MapActivity empty = emptyScreen.get();
        // Pressing done before any place is chosen finishes the map with RESULT_CANCELED and no
        // data.
        shadowOf(empty).clickMenuItem(R.id.map_action_done);
        assertTrue(empty.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(empty).getResultCode());
        emptyScreen.destroy();
        // After destroy, the shadow LocationManager must hold no GPS requests; a listener left
        // registered would fail this.
        assertTrue("no location updates after the screen", shadowOf((LocationManager) empty
                .getSystemService(Context.LOCATION_SERVICE)).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        MapActivity map = start(MapActivity.class, asked);
        // Reflection reaches the Geocoder held in the screen's geolocator field, because the test
        // sets its shadow's answers directly.
        Geocoder geocoder = (Geocoder) field(field(map, "geolocator"), "geocoder");
        shadowOf(geocoder).setFromLocation(Arrays.asList(
                address(55.7601, 37.6186, "Тверская улица, 1", "Москва"), address(59.93, 30.31, "Невский проспект, 1")));
        // The one-element array gives the async map callback an effectively final place to store
        // the GoogleMap.
        GoogleMap[] googleMap = new GoogleMap[1];
        ((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> googleMap[0] = m);
        EditText field = map.findViewById(R.id.map_address);

        field.setText("Твер");
        // Waits 300 ms of real time and then drains the looper; the test expects the short text
        // "Твер" not to move the camera, which stays at latitude 0.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, googleMap[0].getCameraPosition().target.latitude, 0);
        field.setText("Тверская 1, Москва");
        // Compares the latitude exactly, since the camera target is expected to come straight from
        // the first address, 55.7601.
        idleUntil("the marker at the address", () -> googleMap[0].getCameraPosition().target.latitude == 55.7601);
        ((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map)).getView().performClick();
        // A tap on the map view fills the field with the address lines joined by ", ": "Тверская
        // улица, 1" and "Москва" give "Тверская улица, 1, Москва".
        idleUntil("the address of the tap", () -> field.getText().toString().equals("Тверская улица, 1, Москва"));

        shadowOf(map).clickMenuItem(R.id.map_action_done);
        assertTrue(map.isFinishing());
        // The map's own result code and intent are handed to the editor, so the row title checked
        // next comes from what the map returned.
        shadowOf(edit).receiveResult(asked, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals("Тверская улица, 1, Москва", rowText(edit, R.id.fragment_create_event_details_location));
        assertEquals(37.6186, ((LatLng) shadowOf(map).getResultIntent().getParcelableExtra("location")).longitude, 1e-9);
    }

    /**
     * Three contacts give every mix of channels: one with email and phone, one with email only,
     * one with phone only.
     */
    @Test
    public void guestsChosenWithTheirInvitationsAreSentWithTheEvent() throws Exception {
        MainActivity main = anna();
        contact("Борис", "boris@example.ru", "+79001112233");
        contact("Вера", "vera@example.ru", null);
        contact("Глеб", null, "+79004445566");
        EditEventActivity edit = newEvent(main);
        edit.findViewById(R.id.fragment_create_event_details_add_friend).performClick();
        Intent asked = shadowOf(edit).getNextStartedActivityForResult().intent;
        ContactListForEventActivity pick = start(ContactListForEventActivity.class, asked);
        // The list is laid out on each poll, so the count reflects adapter updates posted after
        // the screen opened.
        idleUntil("the contacts", () -> laidOut(pick, R.id.activity_contact_list_list).getAdapter().getItemCount() == 3);
        shadowOf(pick).clickMenuItem(R.id.action_select_friends_proceed);
        // Proceeding with nothing selected only shows a toast; no invitation screen is started.
        assertEquals("Не выбрано ни одного контакта", ShadowToast.getTextOfLatestToast());
        ((EditText) pick.findViewById(R.id.activity_contact_list_filter)).setText("ве");
        // The filter "ве" leaves one row, and selecting it sets the counter to 1. Clearing the
        // filter returns all three rows, and the counter is still 1 until check-all and clear-all
        // are used.
        idleUntil("the filter", () -> laidOut(pick, R.id.activity_contact_list_list).getAdapter().getItemCount() == 1);
        row(pick, R.id.activity_contact_list_list, 0).findViewById(R.id.friends_row_cont).performClick();
        assertEquals("1", text(pick, R.id.activity_contact_list_counter));
        ((EditText) pick.findViewById(R.id.activity_contact_list_filter)).setText("");
        idleUntil("all contacts", () -> laidOut(pick, R.id.activity_contact_list_list).getAdapter().getItemCount() == 3);
        pick.findViewById(R.id.list_check_all).performClick();
        assertEquals("3", text(pick, R.id.activity_contact_list_counter));
        pick.findViewById(R.id.list_clear_all).performClick();
        assertEquals("0", text(pick, R.id.activity_contact_list_counter));
        // After clear-all, the first two rows are chosen, which are the two guests of the saved
        // event.
        row(pick, R.id.activity_contact_list_list, 0).findViewById(R.id.friends_row_cont).performClick();
        row(pick, R.id.activity_contact_list_list, 1).findViewById(R.id.friends_row_cont).performClick();
        assertEquals("2", text(pick, R.id.activity_contact_list_counter));

        // With a selection, proceeding opens the invitation screen for a result instead of
        // finishing.
        shadowOf(pick).clickMenuItem(R.id.action_select_friends_proceed);
        Intent toInvites = shadowOf(pick).getNextStartedActivityForResult().intent;
        SelectGuestInvitesActivity invites = start(SelectGuestInvitesActivity.class, toInvites);
        // Each row gets both icons tapped, in opposite orders for the two rows. The server's
        // record of SMS and mail invitations shows which taps counted.
        row(invites, R.id.activity_select_guest_invites_list, 0).findViewById(R.id.friends_row_phone_notification).performClick();
        row(invites, R.id.activity_select_guest_invites_list, 0).findViewById(R.id.friends_row_email_notification).performClick();
        row(invites, R.id.activity_select_guest_invites_list, 1).findViewById(R.id.friends_row_email_notification).performClick();
        row(invites, R.id.activity_select_guest_invites_list, 1).findViewById(R.id.friends_row_phone_notification).performClick();
        invites.findViewById(R.id.activity_select_guest_invites_done).performClick();
        // Results run in two hops: the invitations go to the picker, which then finishes. Only
        // after that does the picker hold the result the editor reads, so this order cannot be
        // swapped.
        shadowOf(pick).receiveResult(toInvites, shadowOf(invites).getResultCode(), shadowOf(invites).getResultIntent());
        assertTrue(pick.isFinishing());
        shadowOf(edit).receiveResult(asked, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals("2", rowCounter(edit, R.id.fragment_create_event_details_add_friend));

        saveAndConfirm(edit);
        Event saved = onlyEvent();
        assertEquals(2, saved.getGuests().size());
        // Vera has no phone: her phone icon selects her instead of marking an SMS.
        assertEquals("sms [Борис] mail [Борис, Вера]", LorbenixServer.invitations((int) saved.getId()));
    }

    /**
     * Two products from the same search are chosen. Their ids must both reach the saved event's
     * presents.
     */
    @Test
    public void giftsChosenInTheShopAreSentWithTheEvent() throws Exception {
        EditEventActivity edit = newEvent(anna());
        edit.findViewById(R.id.fragment_create_event_details_add_gift).performClick();
        Intent asked = shadowOf(edit).getNextStartedActivityForResult().intent;
        ShopActivity shop = start(ShopActivity.class, asked);
        chooseInShop(shop, 0);
        chooseInShop(shop, 1);
        // Leaving the shop with back is what gives it the result code and intent the editor reads
        // next.
        shop.onBackPressed();
        shadowOf(edit).receiveResult(asked, shadowOf(shop).getResultCode(), shadowOf(shop).getResultIntent());
        assertEquals("2", rowCounter(edit, R.id.fragment_create_event_details_add_gift));

        saveAndConfirm(edit);
        Event saved = onlyEvent();
        List<Long> products = new ArrayList<>();
        saved.getPresents().getItems().forEach(g -> products.add(g.getProduct()));
        // Sorting with null uses natural Long order, so the comparison does not depend on the
        // order the server lists presents in.
        products.sort(null);
        assertEquals(Arrays.asList(105L, 106L), products);
    }

    @Test
    public void styleFilteredPreviewedAndChosenThenCachedWhenTheServerIsAway() throws Exception {
        EditEventActivity edit = newEvent(anna());
        edit.findViewById(R.id.fragment_create_event_details_add_style).performClick();
        Intent asked = shadowOf(edit).getNextStartedActivityForResult().intent;
        // A screen rotated at once loads the styles all the same.
        InviteStyleActivity styles = Robolectric.buildActivity(InviteStyleActivity.class, asked).setup().recreate().get();
        idleUntil("the styles", () -> laidOut(styles, R.id.activity_invite_style_grid).getAdapter().getItemCount() == 9);
        styles.findViewById(R.id.activity_invite_style_show_list).performClick();
        ListView cats = styles.findViewById(R.id.activity_invite_style_cats);
        // Clicks position 3 of the category list; the header and the count of two below show which
        // category that is.
        cats.performItemClick(null, 3, 3);
        idleUntil("birthday styles", () -> laidOut(styles, R.id.activity_invite_style_grid).getAdapter().getItemCount() == 2);
        assertEquals("День рождения", text(styles, R.id.activity_invite_style_list_header));
        // Tapping the second style opens the preview, and its done button ends the screen with the
        // chosen style as its result.
        row(styles, R.id.activity_invite_style_grid, 1).performClick();
        assertTrue(styles.findViewById(R.id.activity_invite_style_preview).isShown());
        styles.findViewById(R.id.view_image_previewer_done).performClick();
        shadowOf(edit).receiveResult(asked, shadowOf(styles).getResultCode(), shadowOf(styles).getResultIntent());
        assertEquals("День рождения №2", rowText(edit, R.id.fragment_create_event_details_add_style));
        saveAndConfirm(edit);
        // The saved event stores the style as the string id "birthday_2", while the editor row
        // shows its title.
        assertEquals("birthday_2", onlyEvent().getTemplate());

        // With the server stopped, a fresh style screen is still expected to show all nine styles
        // loaded earlier, together with some toast.
        LorbenixServer.stop();
        InviteStyleActivity offline = start(InviteStyleActivity.class, asked);
        idleUntil("the cached styles", () -> laidOut(offline, R.id.activity_invite_style_grid).getAdapter().getItemCount() == 9);
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Three photos are picked: the first from the stream's button and the others from the strip's
     * first row. The strip then counts one item more than its photos.
     */
    @Test
    public void photosUploadWithTheEventAndOneBecomesItsBackground() throws Exception {
        EditEventActivity edit = newEvent(anna());
        pickPhoto(edit, edit.findViewById(R.id.photostream_button), 1);
        pickPhoto(edit, row(edit, R.id.photostream_list, 0), 2);
        pickPhoto(edit, row(edit, R.id.photostream_list, 0), 3);
        assertEquals(4, laidOut(edit, R.id.photostream_list).getAdapter().getItemCount());
        // Done on the photo at position 1 is what the last assertion ties to the event picture.
        // Neutral on position 3 removes that photo, leaving three items.
        preview(edit, 1, R.id.view_image_previewer_done);
        preview(edit, 3, R.id.view_image_previewer_neutral);
        assertEquals(3, laidOut(edit, R.id.photostream_list).getAdapter().getItemCount());

        // Saves without draining the looper, so the upload is still running when getContents is
        // called and throws IllegalStateException.
        shadowOf(edit).clickMenuItem(R.id.action_create_event);
        PhotoStream stream = edit.findViewById(R.id.fragment_create_event_details_stream);
        assertThrows("no contents while the upload runs", IllegalStateException.class, stream::getContents);
        confirm(edit);
        assertEquals("Файлы загружены", text(edit, R.id.photostream_counter));
        Event saved = onlyEvent();
        assertEquals(2, saved.getMediaFiles().size());
        String first = saved.getMediaFiles().get(0).getPicture().getUrl(false);
        String picture = saved.getPicture().getUrl(false);
        // Compares only the part from the last slash, the file name, so a different path before it
        // does not fail the check.
        assertEquals(first.substring(first.lastIndexOf('/')), picture.substring(picture.lastIndexOf('/')));
    }

    /**
     * With the server stopped before saving, the upload fails and the loading view has to return
     * to GONE so the form can be used again.
     */
    @Test
    public void photosThatCannotBeUploadedLeaveTheFormUsable() throws Exception {
        EditEventActivity edit = newEvent(anna());
        pickPhoto(edit, edit.findViewById(R.id.photostream_button), 1);
        LorbenixServer.stop();
        shadowOf(edit).clickMenuItem(R.id.action_create_event);
        idleUntil("the form again", () -> edit.findViewById(R.id.fragment_create_event_loading).getVisibility() == View.GONE);
    }

    @Test
    public void editOwnEventFromItsScreen() throws Exception {
        MainActivity main = anna();
        Contact boris = contact("Борис", "boris@example.ru", null);
        Contact vera = contact("Вера", null, "+79001112233");
        ImageUpload one = upload(main, 1);
        ImageUpload two = upload(main, 2);
        // Creates the event directly through the API with two guests, two uploaded files and
        // presents 101 and 102, so the editor opens with existing data.
        assertTrue(api().createEvent(new MultipartRequestParams().addPart("name", "Юбилей")
                .addPart("description", "Старое описание").addPart("kind", 1).addPart("address", "Самара")
                .addPart("date", "2031-03-02 15:00").addPart("guests_list", boris.getId() + "," + vera.getId())
                .addPart("attached_media", one.getId() + "," + two.getId()).addPart("presents", "101,102"))
                .execute().isSuccessful());
        main.showFragment(true, MainActivity.ITEM_HISTORY);
        // The test expects two history items for the one event and opens the one at position 1.
        idleUntil("the event in History", () -> laidOut(main, R.id.fragment_history_list).getAdapter().getItemCount() == 2);
        row(main, R.id.fragment_history_list, 1).performClick();
        EventInfoActivity info = start(EventInfoActivity.class, shadowOf(main).getNextStartedActivityForResult().intent);
        // Menu item 1 of the event screen opens the editor, and the intent carries request_code
        // 114.
        shadowOf(info).clickMenuItem(1);
        Intent asked = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(114, asked.getIntExtra("request_code", 0));
        EditEventActivity edit = start(EditEventActivity.class, asked);
        assertEquals("Юбилей", text(edit, R.id.fragment_create_event_details_name));
        assertEquals("02.03.2031", text(edit, R.id.fragment_create_event_details_date));
        assertEquals("15:00", text(edit, R.id.fragment_create_event_details_time));
        assertEquals("Самара", rowText(edit, R.id.fragment_create_event_details_location));
        assertEquals("2", rowCounter(edit, R.id.fragment_create_event_details_add_friend));
        assertEquals("2", rowCounter(edit, R.id.fragment_create_event_details_add_gift));

        ((EditText) edit.findViewById(R.id.fragment_create_event_details_name)).setText("");
        save(edit);
        assertEquals("Укажите название и дату события", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.fragment_create_event_details_name)).setText("Юбилей Анны");
        ((EditText) edit.findViewById(R.id.fragment_create_event_details_description)).setText("Новое описание");
        // Neutral on position 1 twice removes both attached files. After the first removal the
        // second file moves up to position 1, so the event ends with no media.
        preview(edit, 1, R.id.view_image_previewer_neutral);
        preview(edit, 1, R.id.view_image_previewer_neutral);
        edit.findViewById(R.id.fragment_create_event_details_add_gift).performClick();
        Intent toShop = shadowOf(edit).getNextStartedActivityForResult().intent;
        ShopActivity shop = start(ShopActivity.class, toShop);
        // The shop opened from an existing event starts with that event's two gifts active. One
        // more product makes three.
        idleUntil("the event's gifts in the shop", () -> shop.getCommonStore().getActiveProducts().size() == 2);
        chooseInShop(shop, 0);
        shop.onBackPressed();
        shadowOf(edit).receiveResult(toShop, shadowOf(shop).getResultCode(), shadowOf(shop).getResultIntent());
        assertEquals("3", rowCounter(edit, R.id.fragment_create_event_details_add_gift));
        saveAndConfirm(edit);
        // Returning RESULT_OK to the event screen is expected to refresh its title from the edited
        // event.
        shadowOf(info).receiveResult(asked, Activity.RESULT_OK, null);
        assertEquals("Юбилей Анны", info.getTitle().toString());

        Event saved = onlyEvent();
        assertEquals("Новое описание", saved.getDescription());
        assertEquals(2, saved.getGuests().size());
        assertEquals(3, saved.getPresents().size());
        assertTrue(saved.getMediaFiles().isEmpty());
    }

    // ---------------------------------------------------------------- helpers

    private static MainActivity anna() throws Exception {
        // Registers the user and signs in, returning the MainActivity that signIn opens. Every
        // test starts from this fresh account.
        register("anna@example.ru", "secret1", "Анна");
        return signIn("anna@example.ru", "secret1");
    }

    /** Opens the editor with "skip" and fills what saving asks for: name, date, place, no guests. */
    private static EditEventActivity newEvent(MainActivity main) {
        // The skip button opens the editor with no preset.
        main.findViewById(R.id.fragment_create_event_skip).performClick();
        EditEventActivity edit = start(EditEventActivity.class, shadowOf(main).getNextStartedActivityForResult().intent);
        ((EditText) edit.findViewById(R.id.fragment_create_event_details_name)).setText("Новоселье у Анны");
        // Month 0 is January, so this sets the 9th of January 2031 at 18:00.
        pickDate(edit, 2031, 0, 9, 18, 0);
        // Only an address is sent here, with no LatLng, and saving still goes through.
        answer(edit, R.id.fragment_create_event_details_location, new Intent().putExtra("address", "Казань"));
        // An empty Contacts container still counts as an answer from the guest row.
        answer(edit, R.id.fragment_create_event_details_add_friend, new Intent().putExtra("Contacts", contacts()));
        return edit;
    }

    private static Contact contact(String name, String email, String phone) throws Exception {
        // Creates the contact on the server and returns the parsed body. Its id is what guest
        // lists sent to the API refer to.
        MultipartRequestParams params = new MultipartRequestParams().addPart("first_name", name)
                .addPart("origin", 0).addPart("email", email).addPart("phone", phone);
        return api().createContact(params).execute().body();
    }

    private static Contacts contacts(Contact... items) {
        // Copies the varargs into a new ArrayList; no arguments give an empty container.
        return new Contacts(new ArrayList<>(Arrays.asList(items)));
    }

    private static Address address(double latitude, double longitude, String... lines) {
        // Each address line goes to its own index in order, starting at 0.
        Address address = new Address(new Locale("ru"));
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        for (int i = 0; i < lines.length; i++) address.setAddressLine(i, lines[i]);
        return address;
    }

    private static Event onlyEvent() throws Exception {
        List<Event> events = api().getEvents(new RequestParams()).execute().body().getItems();
        assertEquals(1, events.size());
        return events.get(0);
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, not its superclasses, so the
        // named field must be declared on that exact class.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static void save(EditEventActivity edit) {
        // Drains the main looper after the menu click so that a validation toast is posted before
        // the caller reads it.
        shadowOf(edit).clickMenuItem(R.id.action_create_event);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Saves, waits for the success dialog and closes it: the editor ends with RESULT_OK. */
    private static void saveAndConfirm(EditEventActivity edit) {
        save(edit);
        confirm(edit);
    }

    private static void confirm(EditEventActivity edit) {
        // Waits for a showing alert, checks it holds the saved message, presses its positive
        // button, and then waits until the editor finishes with RESULT_OK.
        idleUntil("the success dialog", () -> alert() != null);
        assertTrue(texts(alert().getWindow().getDecorView()).contains("Событие сохранено"));
        alert().getButton(Dialog.BUTTON_POSITIVE).performClick();
        idleUntil("the editor to finish", edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
    }

    /** The alert on screen, or null. */
    private static AlertDialog alert() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only a showing AlertDialog counts, so a dismissed earlier alert gives null and the
        // caller keeps waiting for a new one.
        return d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
    }

    /** Opens the date dialog from the date field, then the time dialog that follows it. */
    private static void pickDate(EditEventActivity edit, int year, int month, int day, int hour, int minute) {
        edit.findViewById(R.id.fragment_create_event_details_date).performClick();
        // The date dialog is cancelled rather than confirmed. The test relies on the picker's
        // values being taken anyway and on the time dialog opening after it.
        Dialog date = ShadowDialog.getLatestDialog();
        ((DatePicker) date.findViewById(R.id.datePicker)).updateDate(year, month, day);
        date.cancel();
        // Draining the looper lets the time dialog appear before it is read as the latest dialog.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog time = ShadowDialog.getLatestDialog();
        TimePicker picker = time.findViewById(R.id.timePicker);
        picker.setHour(hour);
        picker.setMinute(minute);
        // The time dialog is cancelled the same way, and the idle that follows lets the field
        // texts update.
        time.cancel();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps a row of the editor and answers the screen it opens with RESULT_OK and data. */
    private static void answer(Activity screen, int row, Intent data) {
        screen.findViewById(row).performClick();
        // Consumes the intent the row started and answers it at once, so no child screen is ever
        // created.
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, data);
    }

    /** Searches the shop for headphones and chooses the product at this position of the list. */
    private static void chooseInShop(ShopActivity shop, int position) {
        ((SearchView) shop.findViewById(R.id.view_productSearch_input)).setQuery("Наушники", true);
        // Submitting the query starts the product list for a result. Two matches are expected, and
        // position picks one of them.
        Intent toList = shadowOf(shop).getNextStartedActivityForResult().intent;
        ProductListActivity list = start(ProductListActivity.class, toList);
        idleUntil("the products", () -> laidOut(list, R.id.activity_productList_list).getAdapter().getItemCount() == 2);
        row(list, R.id.activity_productList_list, position).performClick();
        Intent toInfo = shadowOf(list).getNextStartedActivityForResult().intent;
        ProductInfoActivity info = start(ProductInfoActivity.class, toInfo);
        info.findViewById(R.id.activity_productInfo_submit).performClick();
        // Results run back from the product page to the list, then from the list to the shop. The
        // shop's result only exists after the list has received the product page's result.
        shadowOf(list).receiveResult(toInfo, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        shadowOf(shop).receiveResult(toList, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    /** Taps the view that opens the picker, chooses the gallery and answers with a new picture. */
    private static void pickPhoto(Activity screen, View opener, int n) throws Exception {
        opener.performClick();
        // Chooses the second item of the picker's alert list. The test then expects a GET_CONTENT
        // request, which it answers with a file Uri.
        alert().getListView().performItemClick(null, 1, 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(screen, n))));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static File picture(Activity screen, int n) throws Exception {
        // The name depends only on n, so picking the same n again overwrites the earlier file.
        File file = new File(screen.getCacheDir(), "picked" + n + ".png");
        // The width 8 + n makes each picture different in size: n = 1 gives 9 by 8 pixels.
        Bitmap bitmap = Bitmap.createBitmap(8 + n, 8, Bitmap.Config.ARGB_8888);
        // The colour depends on n: 1 gives 0xFF00FF00, 2 gives 0xFFFF0000, and 3 shifts into the
        // alpha byte and gives 0xFF000000.
        bitmap.eraseColor(0xFF000000 | (0xFF << (8 * n)));
        // try-with-resources closes the stream so the PNG is complete before the file is used.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static ImageUpload upload(Activity screen, int n) throws Exception {
        // Uploads the picture through the API. The returned ImageUpload id is what attached_media
        // refers to.
        return api().uploadFile(new MultipartRequestParams().addPart("file_content", picture(screen, n))).execute().body();
    }

    /** Opens the photo at this position of the editor's strip and presses a button of the preview. */
    private static void preview(EditEventActivity edit, int position, int button) {
        // Taps the photo to open the preview, presses the given button, and drains the looper so
        // the strip reflects the choice.
        row(edit, R.id.photostream_list, position).performClick();
        edit.findViewById(button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static RecyclerView laidOut(Activity screen, int list) {
        RecyclerView view = screen.findViewById(list);
        // Measures and lays out at a fixed 1000 by 2000 pixels so the RecyclerView creates and
        // binds holders for the rows that fit.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 2000);
        return view;
    }

    private static View row(Activity screen, int list, int position) {
        // A position outside the laid-out area has no holder, and this call then throws
        // NullPointerException.
        return laidOut(screen, list).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String rowText(Activity screen, int row) {
        // Each editor row is a group with its own title and counter children, found under the
        // row's id.
        return ((TextView) screen.findViewById(row).findViewById(R.id.view_create_event_row_title)).getText().toString();
    }

    private static String rowCounter(Activity screen, int row) {
        return ((TextView) screen.findViewById(row).findViewById(R.id.view_create_event_row_counter)).getText().toString();
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Collects the texts of shown TextViews depth-first, so hidden views and the texts of
        // other windows are not included.
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
