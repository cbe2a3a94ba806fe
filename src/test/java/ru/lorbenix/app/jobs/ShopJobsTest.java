/*
 * Robolectric tests that drive the shop and gift screens, checking what reaches the server.
 * Screens are opened with start, or with Robolectric.buildActivity when the test needs to recreate
 * them. The test takes each started intent from the shadow and later returns the result with
 * handBack. A chain of screens is therefore unwound by hand in reverse order. List checks rest on
 * layout, which measures a RecyclerView so its rows exist, together with row and has, which search
 * the resulting view tree for exact text. Server state is prepared directly through api(), pay and
 * eventWithGifts, while the server's phone, payment and paid markers are read or set from the
 * test. detailsScreen is shared static state, written by openDetails and read by the payment test
 * to recreate the details screen.
 */
package ru.lorbenix.app.jobs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;

import ru.lorbenix.app.JobTestSupport;
import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.data.entity.Event;
import ru.lorbenix.app.refactor.data.entity.Gift;
import ru.lorbenix.app.refactor.data.entity.Product;
import ru.lorbenix.app.refactor.data.entity.container.Products;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.EditEventActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.EventInfoActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.MainActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.PaymentPresentActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.PresentBenefactorsActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.PresentDetailsActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.PresentsStatsActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.ProductDetailedActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.ProductInfoActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.ProductListActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.ProductsSelectActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.ShopActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.StoreTreeActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.StoresActivity;
import ru.lorbenix.server.LorbenixServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 25-29: the shop, the chosen gifts, an own gift, an event's gift stats and paying towards
 * a gift, through the app's screens against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest extends JobTestSupport {

    /** Job 26: a product chosen down a store's category tree comes back to the event screen. */
    @Test
    public void shopChoosesAProductDownAStoreTree() {
        // Walks from an event's add-gift row through categories, stores and a store's category
        // tree to one product, then carries it back.
        signedIn();
        EditEventActivity edit = start(EditEventActivity.class, new Intent());
        edit.findViewById(R.id.fragment_create_event_details_add_gift).performClick();
        IntentForResult toShop = shadowOf(edit).getNextStartedActivityForResult();
        ShopActivity shop = start(ShopActivity.class, toShop.intent);
        RecyclerView categories = shop.findViewById(R.id.activity_shop_list);
        // The server offers three top categories; the adapter count reaching three shows they have
        // loaded.
        idleUntil("categories", () -> categories.getAdapter().getItemCount() == 3);
        // The chosen-products counter starts at "0" because the shop was opened with no products.
        assertEquals("0", counter(shop, R.id.activity_shop_counter));

        row(categories, "Электроника").performClick();
        IntentForResult toStores = shadowOf(shop).getNextStartedActivityForResult();
        StoresActivity stores = start(StoresActivity.class, toStores.intent);
        RecyclerView storeList = stores.findViewById(R.id.activity_stores_list);
        idleUntil("stores", () -> storeList.getAdapter().getItemCount() == 2);

        row(storeList, "Техносфера").performClick();
        IntentForResult toTree = shadowOf(stores).getNextStartedActivityForResult();
        StoreTreeActivity tree = start(StoreTreeActivity.class, toTree.intent);
        RecyclerView treeList = tree.findViewById(R.id.activity_tree_list);
        idleUntil("store categories", () -> treeList.getAdapter().getItemCount() == 2);
        row(treeList, "Наушники").performClick();
        idleUntil("subcategories", () -> treeList.getAdapter().getItemCount() == 1);
        // The header joins the store name and each category opened, separated by " / ".
        assertTrue(has(tree.findViewById(R.id.activity_tree_header), "Техносфера / Электроника / Наушники"));
        // Back inside the tree goes up one category level rather than closing the screen, as the
        // isFinishing check shows.
        tree.onBackPressed();
        assertFalse(tree.isFinishing());
        assertTrue(has(tree.findViewById(R.id.activity_tree_header), "Техносфера / Электроника"));

        // This category has products instead of subcategories, so the click starts the product
        // list rather than going deeper.
        row(treeList, "Смартфоны").performClick();
        IntentForResult toList = shadowOf(tree).getNextStartedActivityForResult();
        ProductListActivity products = start(ProductListActivity.class, toList.intent);
        RecyclerView productList = products.findViewById(R.id.activity_productList_list);
        idleUntil("products", () -> productList.getAdapter().getItemCount() == 2);
        assertEquals("2", counter(products, R.id.activity_productList_counter));

        row(productList, "Смартфон Бриз").performClick();
        IntentForResult toInfo = shadowOf(products).getNextStartedActivityForResult();
        ProductInfoActivity info = start(ProductInfoActivity.class, toInfo.intent);
        assertTrue(has(info.findViewById(android.R.id.content), "Долго держит заряд"));
        // Choosing the product finishes the info screen with the product in its result.
        info.findViewById(R.id.activity_productInfo_submit).performClick();

        // Each screen is finished with its result and handed to the one below it, newest first, so
        // the shop counter reaches "1".
        handBack(info, products, toInfo);
        handBack(products, tree, toList);
        handBack(tree, stores, toTree);
        handBack(stores, shop, toStores);
        assertEquals("1", counter(shop, R.id.activity_shop_counter));
        // Back on the shop finishes it with the chosen list, which the event screen then counts.
        shop.onBackPressed();
        handBack(shop, edit, toShop);
        assertEquals("1", counter(edit, R.id.fragment_create_event_details_add_gift));
        // The chosen products travel under the "Products" extra.
        Products chosen = (Products) shadowOf(shop).getResultIntent().getSerializableExtra("Products");
        assertEquals("Смартфон Бриз", chosen.get(0).getName());
    }

    /** Job 26: a search from the shop pages in every result, and a sort starts over from page 1. */
    @Test
    public void searchPagesAndSorts() {
        ShopActivity shop = start(ShopActivity.class, new Intent());
        SearchView search = shop.findViewById(R.id.view_productSearch_input);
        // Submitting an empty query starts no screen.
        search.setQuery("", true);
        assertNull("an empty query searches nothing", shadowOf(shop).peekNextStartedActivity());
        search.setQuery("ы", true);
        ProductListActivity products = start(ProductListActivity.class,
                shadowOf(shop).getNextStartedActivityForResult().intent);
        // The product list titles itself with the query.
        assertEquals("ы", products.getTitle().toString());
        RecyclerView list = products.findViewById(R.id.activity_productList_list);
        // Five products a page: the next page comes as the list's end shows, until one is empty.
        idleUntil("both pages", () -> layout(list).getAdapter().getItemCount() == 7
                && (products.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_SHOW_CUSTOM) == 0);
        // The counter shows the total of seven across both pages.
        assertEquals("7", counter(products, R.id.activity_productList_counter));

        // Opens the sort dropdown; item 3 is the order whose first row is the dearest product.
        products.findViewById(R.id.view_dropdown_header).performClick();
        shadowOf((ListView) products.findViewById(R.id.view_dropdown_list)).performItemClick(3);
        idleUntil("dearest first", () -> has(layout(list).getChildAt(0), "Смартфон Гранат"));
        // The sort reloads from page 1, so the count falls back and the test waits until both
        // pages are in again.
        idleUntil("the sorted second page", () -> layout(list).getAdapter().getItemCount() == 7);
        // Row 6 is the last of the seven, checked in the sorted order.
        assertTrue(has(list.getChildAt(6), "Наушники Ритм"));
    }

    /** Job 27: the chosen gifts open, one is deleted after the confirm, and back hands the rest. */
    @Test
    public void chosenGiftsOpenAndDelete() throws Exception {
        ArrayList<Product> items = new ArrayList<>();
        // Products 101, 107 and 109 are fetched from the server and passed in, so the shop counter
        // starts at "3".
        items.add(api().getProduct(101).execute().body());
        items.add(api().getProduct(107).execute().body());
        items.add(api().getProduct(109).execute().body());
        ShopActivity shop = start(ShopActivity.class, new Intent().putExtra("Products", new Products(items)));
        RecyclerView categories = shop.findViewById(R.id.activity_shop_list);
        idleUntil("categories", () -> categories.getAdapter().getItemCount() == 3);
        assertEquals("3", counter(shop, R.id.activity_shop_counter));
        // Tapping the counter row opens the list of chosen gifts.
        shop.findViewById(R.id.activity_shop_counter).performClick();
        IntentForResult toChosen = shadowOf(shop).getNextStartedActivityForResult();
        ProductsSelectActivity chosen = start(ProductsSelectActivity.class, toChosen.intent);
        RecyclerView list = chosen.findViewById(R.id.activity_gift_select_list);

        row(list, "Фитнес-браслет").performClick();
        // The info screen is started without a result here, so getNextStartedActivity is used.
        ProductInfoActivity info = start(ProductInfoActivity.class, shadowOf(chosen).getNextStartedActivity());
        assertEquals("a chosen gift is not chosen again", View.GONE,
                info.findViewById(R.id.activity_productInfo_submit).getVisibility());

        // A long click asks for confirmation. The negative button keeps all three, and only the
        // positive one removes the gift.
        row(list, "Чайный сервиз").performLongClick();
        confirm(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(3, list.getAdapter().getItemCount());
        row(list, "Чайный сервиз").performLongClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, list.getAdapter().getItemCount());

        chosen.onBackPressed();
        Products back = (Products) shadowOf(chosen).getResultIntent().getSerializableExtra("Products");
        // Only the two remaining ids return, in list order: "101,109".
        assertEquals("the deleted gift is not sent", "101,109", back.toIdsString());
        handBack(chosen, shop, toChosen);

        // Found by a search, a chosen gift is not chosen again.
        ((SearchView) shop.findViewById(R.id.view_productSearch_input)).setQuery("Плед", true);
        ProductListActivity found = start(ProductListActivity.class, shadowOf(shop).getNextStartedActivityForResult().intent);
        idleUntil("the found gift", () -> layout(found.findViewById(R.id.activity_productList_list)).getChildCount() == 1);
        row(found.findViewById(R.id.activity_productList_list), "Плед шерстяной").performClick();
        info = start(ProductInfoActivity.class, shadowOf(found).getNextStartedActivity());
        assertEquals(View.GONE, info.findViewById(R.id.activity_productInfo_submit).getVisibility());
    }

    /** Job 28: an own gift needs a name and a price, takes a picked photo, and edits in place. */
    @Test
    public void ownGiftIsCreatedWithAPhotoAndEdited() throws Exception {
        signedIn();
        ProductsSelectActivity chosen = start(ProductsSelectActivity.class, new Intent());
        chosen.findViewById(R.id.activity_gift_select_add_gift).performClick();
        IntentForResult toNew = shadowOf(chosen).getNextStartedActivityForResult();
        ProductDetailedActivity create = start(ProductDetailedActivity.class, toNew.intent);
        ((EditText) create.findViewById(R.id.activity_gift_details_name)).setText("Букет");
        create.findViewById(R.id.activity_gift_details_submit).performClick();
        // The name field stays enabled, which shows no request was started without a price.
        assertTrue("no price, no request", create.findViewById(R.id.activity_gift_details_name).isEnabled());
        ((EditText) create.findViewById(R.id.activity_gift_details_price)).setText("99999999999");
        create.findViewById(R.id.activity_gift_details_submit).performClick();
        assertTrue("a price past int, no request", create.findViewById(R.id.activity_gift_details_name).isEnabled());

        ((EditText) create.findViewById(R.id.activity_gift_details_price)).setText("1500");
        ((EditText) create.findViewById(R.id.activity_gift_details_description)).setText("Для двоих");
        create.findViewById(R.id.activity_gift_details_add_photo).performClick();
        // Item 1 of the photo dialog leads to a content pick. The picker starts asynchronously,
        // hence the wait that follows.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        idleUntil("the picker", () -> shadowOf(create).peekNextStartedActivityForResult() != null);
        IntentForResult pick = shadowOf(create).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File photo = new File(create.getCacheDir(), "flowers.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 4 by 4 bitmap is saved as PNG in the cache directory to serve as the picked photo.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(create).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        create.findViewById(R.id.activity_gift_details_submit).performClick();
        idleUntil("the gift saved", create::isFinishing);
        // The saved gift returns under the "product" extra with the server's store value and an
        // uploaded image URL.
        Product made = (Product) shadowOf(create).getResultIntent().getSerializableExtra("product");
        assertEquals(-13, made.getStore());
        assertNotNull(made.getImage().getUrl400(false));
        handBack(create, chosen, toNew);

        // Tapping an own gift reopens the editing screen, prefilled from the saved product,
        // instead of the info screen.
        row(chosen.findViewById(R.id.activity_gift_select_list), "Букет").performClick();
        IntentForResult toEdit = shadowOf(chosen).getNextStartedActivityForResult();
        ProductDetailedActivity edit = start(ProductDetailedActivity.class, toEdit.intent);
        assertEquals("1500", ((EditText) edit.findViewById(R.id.activity_gift_details_price)).getText().toString());
        assertEquals("Для двоих", ((EditText) edit.findViewById(R.id.activity_gift_details_description)).getText().toString());
        ((EditText) edit.findViewById(R.id.activity_gift_details_name)).setText("Букет роз");
        edit.findViewById(R.id.activity_gift_details_submit).performClick();
        idleUntil("the edit saved", edit::isFinishing);
        handBack(edit, chosen, toEdit);
        RecyclerView list = chosen.findViewById(R.id.activity_gift_select_list);
        // The edit replaces the gift in place: still one row, now with the new name.
        assertEquals(1, list.getAdapter().getItemCount());
        // row throws an AssertionError when no row has this text, so the call is itself the check.
        row(list, "Букет роз");
        assertEquals("Букет роз", api().getProduct(made.getId()).execute().body().getName());
        assertEquals("Для двоих", api().getProduct(made.getId()).execute().body().getDescription());
    }

    /** Job 25: an event's gifts show their products and collected share; benefactors list payments. */
    @Test
    public void giftStatsAndBenefactors() throws Exception {
        MainActivity main = signedIn();
        Event event = eventWithGifts(101, 108);
        // Two payments go to the second gift, product 108: 600 shown with the payer's name and 300
        // hidden.
        pay(event.getPresents().get(1).getId(), 600, true);
        pay(event.getPresents().get(1).getId(), 300, false);
        PresentsStatsActivity stats = openGifts(main, event);
        RecyclerView list = stats.findViewById(R.id.activity_presentStats_list);
        // The list is laid out once inside the first check; the second check searches the rows
        // that this layout created.
        idleUntil("both products", () -> has(layout(list), "Фитнес-браслет") && has(list, "Набор бокалов"));
        ProgressBar collected = row(list, "Набор бокалов").findViewById(R.id.item_present_collected);
        // 600 + 300 = 900 of an 1800 price gives 50 percent progress.
        assertEquals("900 of 1800", 50, collected.getProgress());
        assertEquals(0, ((ProgressBar) row(list, "Фитнес-браслет").findViewById(R.id.item_present_collected)).getProgress());

        row(list, "Набор бокалов").findViewById(R.id.item_present_benefactors).performClick();
        PresentBenefactorsActivity benefactors = start(PresentBenefactorsActivity.class,
                shadowOf(stats).getNextStartedActivity());
        // The total sums both payments, 600 + 300 = 900.
        assertEquals("900 ₽", ((TextView) benefactors.findViewById(R.id.activity_benefactors_total)).getText().toString());
        RecyclerView payments = benefactors.findViewById(R.id.activity_benefactors_list);
        assertEquals(2, layout(payments).getChildCount());
        // Rows follow payment order. The visible payment shows the payer's name and the hidden one
        // an anonymous label, each with a trailing space.
        assertTrue(has(payments.getChildAt(0), "Анна ") && has(payments.getChildAt(0), "600 ₽"));
        assertTrue(has(payments.getChildAt(1), "Аноним ") && has(payments.getChildAt(1), "300 ₽"));
    }

    /**
     * Job 29: the amount is capped at what is missing; an unpaid payment counts nothing and a paid
     * one is counted by the details screen.
     */
    @Test
    public void payingTowardsAGift() throws Exception {
        PresentDetailsActivity details = openDetails();
        EditText sum = details.findViewById(R.id.activity_presentDetails_sum);
        SeekBar seek = details.findViewById(R.id.activity_presentDetails_seek);
        View pay = details.findViewById(R.id.activity_presentDetails_pay);
        // For an unpaid 1800 gift the seek bar's maximum, the missing amount, is the full price.
        assertEquals(1800, seek.getMax());

        // A sum of zero leaves the pay button disabled.
        sum.setText("0");
        assertFalse(pay.isEnabled());
        // 2500 exceeds the 1800 missing, so the seek bar is clamped to 1800, yet paying shows the
        // sum error and starts nothing.
        sum.setText("2500");
        assertEquals(1800, seek.getProgress());
        pay.performClick();
        assertEquals(details.getString(R.string.string_error_payment_sum), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(details).peekNextStartedActivity());

        sum.setText("600");
        assertEquals(600, seek.getProgress());
        // A payment that was never marked paid ends on the error status, returns RESULT_CANCELED
        // and leaves the missing amount at 1800.
        PaymentPresentActivity unpaid = payFromDetails(details, false);
        assertTrue(has(unpaid.findViewById(R.id.activity_payment_status), unpaid.getString(R.string.string_payment_error)));
        unpaid.findViewById(R.id.view_payment_action).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unpaid).getResultCode());
        // payFromDetails only peeked at this intent, so it is still queued and can be taken here.
        handBack(unpaid, details, shadowOf(details).getNextStartedActivityForResult());
        assertEquals(1800, seek.getMax());

        PaymentPresentActivity paid = payFromDetails(details, true);
        assertTrue(has(paid.findViewById(R.id.activity_payment_status), paid.getString(R.string.string_payment_success)));
        paid.findViewById(R.id.view_payment_action).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(paid).getResultCode());
        handBack(paid, details, shadowOf(details).getNextStartedActivityForResult());
        // After the paid 600 the missing amount falls to 1800 - 600 = 1200.
        assertEquals(1200, seek.getMax());
        assertTrue(has(details.findViewById(R.id.activity_presentDetails_to), "1200 ₽"));

        // Rotated while paying, the screen still counts both payments.
        sum.setText("200");
        PaymentPresentActivity rotated = payFromDetails(details, true);
        rotated.findViewById(R.id.view_payment_action).performClick();
        // The details screen is recreated while the payment screen is open, and the result goes to
        // the new instance.
        PresentDetailsActivity again = detailsScreen.recreate().get();
        handBack(rotated, again, shadowOf(details).getNextStartedActivityForResult());
        // The new instance counts both paid sums: 1800 - 600 - 200 = 1000.
        assertTrue(has(again.findViewById(R.id.activity_presentDetails_to), "1000 ₽"));
    }

    /** Job 29: a payment that the server refuses (others paid meanwhile) ends on the error panel. */
    @Test
    public void refusedPaymentShowsTheError() throws Exception {
        PresentDetailsActivity details = openDetails();
        // Another payment of 600 lands first, so only 1200 is missing when the screen asks for
        // 1800 and the server refuses.
        pay(((Gift) details.getIntent().getSerializableExtra("gift")).getId(), 600, true);
        ((EditText) details.findViewById(R.id.activity_presentDetails_sum)).setText("1800");
        details.findViewById(R.id.activity_presentDetails_pay).performClick();
        PaymentPresentActivity payment = start(PaymentPresentActivity.class,
                shadowOf(details).getNextStartedActivityForResult().intent);
        View status = payment.findViewById(R.id.activity_payment_status);
        idleUntil("the error panel", () -> status.getVisibility() == View.VISIBLE);
        assertTrue(has(status, payment.getString(R.string.string_payment_error)));
        // The refused payment never loads a page into the WebView.
        assertNull(shadowOf((WebView) payment.findViewById(R.id.activity_payment_webView)).getLastLoadedUrl());
        payment.findViewById(R.id.view_payment_action).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(payment).getResultCode());
    }

    /**
     * Pays from the details screen: the payment page loads, then the page's redirect to the result
     * URL is handed to the screen's WebViewClient, after the billing stand-in marked it paid if
     * asked to.
     */
    private PaymentPresentActivity payFromDetails(PresentDetailsActivity details, boolean markPaid) {
        details.findViewById(R.id.activity_presentDetails_pay).performClick();
        // Peeks instead of taking, so the caller can still take the intent for handBack.
        IntentForResult toPay = shadowOf(details).peekNextStartedActivityForResult();
        PaymentPresentActivity payment = start(PaymentPresentActivity.class, toPay.intent);
        WebView web = payment.findViewById(R.id.activity_payment_webView);
        idleUntil("the payment page", () -> shadowOf(web).getLastLoadedUrl() != null);
        int id = LorbenixServer.lastPaymentId();
        // The loaded page ends with the new payment's id, e.g. "/pay/5/" for id 5.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/pay/" + id + "/"));
        if (markPaid) {
            // Marked before the redirect, so the status check that the redirect starts finds the
            // payment paid.
            LorbenixServer.markPaid(id);
        }
        // Simulates the page's redirect by calling onPageStarted on the screen's WebViewClient
        // with the result URL, built from the server base in the system property.
        shadowOf(web).getWebViewClient().onPageStarted(web,
                System.getProperty(LorbenixServer.PROPERTY) + "/payment/" + id + "/", null);
        TextView status = payment.findViewById(R.id.view_payment_status);
        String inProgress = payment.getString(R.string.string_payment_in_progress);
        // Waits until the status text leaves the in-progress text, whichever result it shows.
        idleUntil("the payment status", () -> !status.getText().toString().equals(inProgress));
        return payment;
    }

    /**
     * Wraps the checked exception from register so tests without a throws clause can call this;
     * each test calls it at most once for the fixed account.
     */
    private static MainActivity signedIn() {
        try {
            register("anna@example.ru", "secret1", "Анна");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return signIn("anna@example.ru", "secret1");
    }

    private static Event eventWithGifts(long... productIds) throws Exception {
        ArrayList<Product> items = new ArrayList<>();
        for (long id : productIds) {
            items.add(api().getProduct(id).execute().body());
        }
        Event event = new Event();
        event.setName("День рождения");
        // Seven days ahead: 7 * 24 * 3600 * 1000 = 604,800,000 ms after now.
        event.setDate(new Date(System.currentTimeMillis() + 7L * 24 * 3600 * 1000));
        event.setSelectedProducts(new Products(items));
        // Returns the server's copy, which carries the gifts' ids that pay and the stats screen
        // need.
        return api().createEvent(event.createMultipartParams()).execute().body();
    }

    /** A payment through the app's Api, marked paid by the billing stand-in. */
    private static void pay(long giftId, int amount, boolean visible) throws Exception {
        // The visible flag is sent as 1 or 0, and the request must succeed before the payment is
        // marked paid.
        assertTrue(api().paymentPresent(new ru.welveria.ovsa.execution.network.request.MultipartRequestParams()
                .addPart("type", 2).addPart("amount", amount).addPart("present", giftId)
                .addPart("visible", visible ? 1 : 0)).execute().isSuccessful());
        LorbenixServer.markPaid(LorbenixServer.lastPaymentId());
    }

    /** Opens the event as the history list does and taps the gifts row of its info tab. */
    private static PresentsStatsActivity openGifts(MainActivity main, Event event) throws Exception {
        // The server's copy of the event becomes the active event, which the info screen reads.
        main.getCommonStore().setActiveEvent(api().getEvent((int) event.getId()).execute().body());
        EventInfoActivity info = start(EventInfoActivity.class, new Intent());
        // The info tab's views appear only after it loads, so the wait lasts until the gift row
        // exists.
        idleUntil("the info tab", () -> info.findViewById(R.id.fragment_event_info_details_add_gift) != null);
        info.findViewById(R.id.fragment_event_info_details_add_gift).performClick();
        return start(PresentsStatsActivity.class, shadowOf(info).getNextStartedActivity());
    }

    /**
     * Controller of the last details screen opened, kept so a test can recreate that screen;
     * written by openDetails.
     */
    private static ActivityController<PresentDetailsActivity> detailsScreen;

    /** Signs in, opens the gifts of a new event with one gift and that gift's details screen. */
    private static PresentDetailsActivity openDetails() throws Exception {
        MainActivity main = signedIn();
        PresentsStatsActivity stats = openGifts(main, eventWithGifts(108));
        RecyclerView list = stats.findViewById(R.id.activity_presentStats_list);
        idleUntil("the product", () -> layout(list).getChildCount() == 1 && has(list, "Набор бокалов"));
        list.getChildAt(0).findViewById(R.id.item_present_product).performClick();
        // Built through Robolectric.buildActivity rather than start so the controller is kept for
        // recreate.
        PresentDetailsActivity details = (detailsScreen = Robolectric.buildActivity(PresentDetailsActivity.class,
                shadowOf(stats).getNextStartedActivity()).setup()).get();
        // Waits until the product with its 1800 price is shown, since the details load
        // asynchronously.
        idleUntil("the product", () -> has(details.findViewById(R.id.activity_presentDetails_product), "1800 ₽"));
        return details;
    }

    /** Delivers a finished screen's result to the screen that started it. */
    private static void handBack(Activity from, Activity to, IntentForResult started) {
        // A result is only meaningful once the screen has finished.
        assertTrue(from.isFinishing());
        // Passes both the result code and the result intent to the caller under the original
        // request intent.
        shadowOf(to).receiveResult(started.intent, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idleUntil("the result", () -> true);
    }

    private static void confirm(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Gives the dialog's click handler a pass through idleUntil before the caller checks the
        // list.
        idleUntil("the answer", () -> true);
    }

    private static String counter(Activity activity, int row) {
        // Each counter row nests a TextView holding the count; its text is returned.
        return ((TextView) activity.findViewById(row).findViewById(R.id.view_create_event_row_counter)).getText().toString();
    }

    private static RecyclerView layout(RecyclerView list) {
        // RecyclerView creates child views only during layout, so it is measured and laid out at
        // 480 by 4000 to bind many rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    private static View row(RecyclerView list, String text) {
        layout(list);
        // Only rows bound by the layout are searched; rows beyond the 4000 height would not be
        // found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (has(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static boolean has(View view, String text) {
        // Matches the whole text exactly, so a row showing "600 ₽" does not match "600".
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            // Searches child views depth-first and stops at the first match.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (has(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
