/*
 * Drives the storage booking flow screen by screen under Robolectric with a paused main looper,
 * starting from Home with a logged-in user and the test server set up before each test. Helpers
 * open whatever screen the previous one started, work its pickers, spinners, list rows, popups and
 * special-handling questions, and then read the cart saved through Paper to check prices and
 * stored fields. Three tests walk a whole job each: record storage, warehouse with catalogue
 * items, and self storage with a custom photographed item. The remaining tests check one screen's
 * refusals and limits. State passes between screens through static fields of Global, which some
 * tests set directly to put a screen into a given state.
 */
package com.lanvenor.rajapindah;

import static com.lanvenor.rajapindah.AppRun.dialogText;
import static com.lanvenor.rajapindah.AppRun.idle;
import static com.lanvenor.rajapindah.AppRun.text;
import static com.lanvenor.rajapindah.AppRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvenor.rajapindah.helper.Global;
import com.lanvenor.rajapindah.helper.map.MapLocation;
import com.lanvenor.rajapindah.views.HomeActivity;
import com.lanvenor.rajapindah.views.main_page.activity.CartAll;
import com.lanvenor.rajapindah.views.raja_simpan.activity.AddItemtoList;
import com.lanvenor.rajapindah.views.raja_simpan.activity.AddListSaveItem;
import com.lanvenor.rajapindah.views.raja_simpan.activity.AddLocation_Simpan;
import com.lanvenor.rajapindah.views.raja_simpan.activity.SaveItem;
import com.lanvenor.rajapindah.views.raja_simpan.activity.SelectService_Simpan;
import com.lanvenor.rajapindah.views.raja_simpan.activity.ServiceDetil_Simpan;
import com.lanvenor.rajapindah.views.raja_simpan.activity.Summary_Order_rsim;
import com.lanvenor.rajapindah.views.raja_simpan.activity.special_handling.Special_Handling_Five;
import com.lanvenor.rajapindah.views.raja_simpan.activity.special_handling.Special_Handling_Four;
import com.lanvenor.rajapindah.views.raja_simpan.activity.special_handling.Special_Handling_One;
import com.lanvenor.rajapindah.views.raja_simpan.activity.special_handling.Special_Handling_Seven;
import com.lanvenor.rajapindah.views.raja_simpan.activity.special_handling.Special_Handling_Six;
import com.lanvenor.rajapindah.views.raja_simpan.activity.special_handling.Special_Handling_Thanks;
import com.lanvenor.rajapindah.views.raja_simpan.activity.special_handling.Special_Handling_Three;
import com.lanvenor.rajapindah.views.raja_simpan.activity.special_handling.Special_Handling_Two;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;


import io.paperdb.Paper;

/**
 * The Raja Simpan (storage) flow from Home's button, logged in as the demo customer, against the
 * replacement server: origin on the map, date and time, the three services with their details,
 * items, special handling, insurance and the saved cart.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = AppRun.Places.class)
public class RajaSimpanTest {

    @Before
    public void setUp() {
        // Runs before each test. Later in a test the same call is used to read the server's API
        // and SDK addresses.
        AppRun.server();
    }

    // ------------------------------------------------------------------ screen helpers

    private static ActivityController<? extends Activity> open(Activity from) {
        // Null when the screen started nothing, so the assertion below fails with a readable
        // message instead of a NullPointerException.
        Intent intent = AppRun.nextScreen(from);
        assertNotNull("no screen started", intent);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start and resume and makes it visible, so
            // its views can be found and tapped at once.
            return Robolectric.buildActivity(c, intent).setup();
        } catch (ClassNotFoundException e) {
            // A component class that cannot be loaded fails the test as an assertion, not as a
            // checked exception.
            throw new AssertionError(e);
        }
    }

    /**
     * For steps that never need to pause or resume the new screen; open keeps the controller for
     * those that do.
     */
    private static Activity next(Activity from) {
        return open(from).get();
    }

    private static void assertOn(Class<?> screen, Activity activity) {
        // Compares exact classes, so a subclass of the expected screen would not pass.
        assertEquals(screen, activity.getClass());
    }

    private static String inDays(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        // Calendar months are 0-based, hence the +1. Locale.US keeps the digits ASCII, so the
        // string matches the date field text, as in "05-03-2031" when dd-MM-yyyy.
        return String.format(Locale.US, "%02d-%02d-%04d", c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH) + 1, c.get(Calendar.YEAR));
    }

    /** Picks the day in the date picker and presses its OK button. */
    private static void pickDate(Activity location, Calendar c) {
        // Tapping the date field opens the picker, which is then the latest dialog Robolectric has
        // seen.
        AppRun.tap(location, R.id.edittimedate);
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog also takes a 0-based month, so the Calendar values go in unchanged.
        d.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // With the looper paused, the click's listener work is queued; idle() runs it before the
        // field is read.
        idle();
    }

    /** Home, logged in, Raja Simpan button: the location screen. */
    private ActivityController<? extends Activity> locationScreen() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppRun.loggedIn(home);
        // Waits for Home's static minimum day count to reach 2. The minimum-date dialog in the
        // location test ends with this same number.
        AppRun.waitUntil(() -> HomeActivity.MINDAY == 2);
        AppRun.tap(home, R.id.btrajasimpan);
        ActivityController<? extends Activity> location = open(home);
        assertOn(AddLocation_Simpan.class, location.get());
        return location;
    }

    /** J1: origin from the map, detail, date and time, Next: the prices load and the services show. */
    private Activity selectService() {
        ActivityController<? extends Activity> ctl = locationScreen();
        Activity location = ctl.get();
        // Tapping the origin field starts the map screen, which is built next from that intent.
        AppRun.tap(location, R.id.editorigin);
        Activity map = next(location);
        assertOn(MapLocation.class, map);
        type(map, R.id.search_address, "Sudirman");
        AppRun.tap(map, R.id.search);
        ListView results = (ListView) map.findViewById(R.id.list_address);
        // Position 0 is the first search result. Picking it should finish the map, which the next
        // line checks.
        results.performItemClick(null, 0, 0);
        assertTrue(map.isFinishing());
        // Pausing and resuming the location screen plays the return from the map, after which the
        // chosen address appears in the origin field.
        ctl.pause().resume();
        assertEquals("Jl. Jend. Sudirman No. 1, Jakarta", text(location, R.id.editorigin));

        type(location, R.id.editorigindetail, "Apartment tower B, 12th floor");
        Calendar day = Calendar.getInstance();
        // Ten days ahead lies past the minimum of 2 days and is not the busy day 36 that the
        // location test picks.
        day.add(Calendar.DAY_OF_MONTH, 10);
        pickDate(location, day);
        assertEquals(inDays(10), text(location, R.id.edittimedate));
        AppRun.tap(location, R.id.edittimeclock);
        TimePickerDialog t = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Hour 9 and minute 5 show as "09:05", so the field is zero-padded on both parts.
        t.updateTime(9, 5);
        t.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("09:05", text(location, R.id.edittimeclock));

        AppRun.tap(location, R.id.pindahNext);
        // A one-element array lets the lambda keep the intent it found, since a captured local
        // must be effectively final. Next only starts the service screen after the price request
        // has answered.
        Intent[] started = new Intent[1];
        AppRun.waitUntil(() -> (started[0] = AppRun.nextScreen(location)) != null);
        assertEquals(SelectService_Simpan.class.getName(), started[0].getComponent().getClassName());
        // Built straight from the intent found above, because calling nextScreen again would not
        // return it a second time.
        Activity service = Robolectric.buildActivity(SelectService_Simpan.class, started[0]).setup().get();
        assertOn(SelectService_Simpan.class, service);
        return service;
    }

    private static void chooseService(Activity service, int row) {
        ListView list = (ListView) service.findViewById(R.id.SimpanChooseServiceList);
        // Passes the row's view, with position and id both set to the row index. Rows are 0 record
        // storage, 1 warehouse and 2 self storage.
        list.performItemClick(list.getChildAt(row), row, row);
    }

    private static void select(Activity a, int spinnerId, int position) {
        ((Spinner) a.findViewById(spinnerId)).setSelection(position);
        // Idling lets the spinner's selection listener run before the next step reads the choice.
        idle();
    }

    /** Taps the plus of row `row` in a list of count rows (trucks, special items). */
    private static void plusRow(Activity a, int listId, int row) {
        ListView list = (ListView) a.findViewById(listId);
        // getChildAt counts the list's laid-out child views, so the row has to be on screen. Truck
        // row 0 is Pickup, 1 is Engkel and 2 is the third type.
        list.getChildAt(row).findViewById(R.id.plus).performClick();
        idle();
    }

    /** Answers the special-handling question on screen with YES or NO. */
    private static Activity answer(Activity question, boolean yes) {
        // Clicking the radio button starts the next question by itself; no separate Next button is
        // pressed.
        question.findViewById(yes ? R.id.radioYes : R.id.radioNo).performClick();
        idle();
        return next(question);
    }

    /** Types the insured value, submits it, then presses the button: the next screen after the popup. */
    private static Activity insureAndFinish(Activity summary, String value, int button) {
        type(summary, R.id.insurance, value);
        AppRun.tap(summary, R.id.submit_insurance);
        AppRun.tap(summary, button);
        // Advances the paused clock two seconds so delayed work posted after the button press,
        // such as closing the popup, runs and the next screen gets started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return next(summary);
    }

    /** The newest raja_simpan entry of the saved cart. */
    private static JsonObject savedSimpan() {
        // The cart is kept as a JSON string under this key in Paper's default book; null means no
        // order was stored.
        String cart = Paper.book().read("cart_1");
        assertNotNull("nothing in the cart", cart);
        // Takes element 0 of the CARTRAJA array and returns its mrajaSimpan object, which holds
        // the fields the tests compare.
        return JsonParser.parseString(cart).getAsJsonObject().getAsJsonArray("CARTRAJA").get(0)
                .getAsJsonObject().getAsJsonObject("mrajaSimpan");
    }

    private static RecyclerView recycler(Activity a) {
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.list);
        // A RecyclerView binds no rows until it is measured and laid out. 1080 wide with up to
        // 4000 tall leaves room for every row used here, so findViewHolderForAdapterPosition does
        // not return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    private static void tapRow(Activity a, int row) {
        recycler(a).findViewHolderForAdapterPosition(row).itemView.performClick();
        idle();
    }

    private static void plusItem(Activity a, int row, int times) {
        for (int i = 0; i < times; i++) {
            // The recycler is laid out again on every pass, because each plus click can rebind the
            // rows.
            recycler(a).findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.plus).performClick();
            idle();
        }
    }

    /** SelectService row (1 Warehouse, 2 Self Storage): the item categories once loaded. */
    private static ActivityController<? extends Activity> saveItem(Activity service, int row) {
        chooseService(service, row);
        ActivityController<? extends Activity> items = open(service);
        assertOn(SaveItem.class, items.get());
        // The category adapter is set once the categories have loaded. Until then there are no
        // rows to tap.
        AppRun.waitUntil(() -> recycler(items.get()).getAdapter() != null);
        return items;
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void recordStorageFromHomeIntoTheCart() {
        Activity service = selectService();
        // The per-piece record storage price comes back with the prices loaded on the location
        // screen's Next.
        assertEquals(15000.0, Global.PRICE_RSS, 0);
        chooseService(service, 0);
        Activity detail = next(service);
        assertOn(ServiceDetil_Simpan.class, detail);
        // Record storage opens at 100 pieces, its minimum, and the plus below makes it 101.
        assertEquals("100", text(detail, R.id.count));
        AppRun.tap(detail, R.id.plus);
        // Storage location 1 is shown as "Citeureup" and save-until 3 as "3 Months", which is also
        // saved as "3".
        select(detail, R.id.storageLocation, 1);
        select(detail, R.id.spinner_saveuntil_warehouse, 3);
        AppRun.tap(detail, R.id.plusmanpower);
        plusRow(detail, R.id.listSelectTruck, 0);
        AppRun.tap(detail, R.id.pindahNext);
        Activity summary = next(detail);
        assertOn(Summary_Order_rsim.class, summary);
        String seen = AppRun.texts(summary.getWindow().getDecorView());
        // 101 pcs x 15,000 x 3 months + 101 boxes x 25,000 + 1 man x 150,000 + 1 Pickup 650,000
        for (String s : new String[] {"Record Storage System", "101 Pcs", "Rp. 7.870.000", "Demo Customer",
                "Jl. Jend. Sudirman No. 1, Jakarta", "Apartment tower B, 12th floor",
                inDays(10).replace('-', '/') + ", 09:05", "Citeureup", "3 Months", "1 Man", "Pickup\n1 Unit"}) {
            assertTrue(s + " in\n" + seen, seen.contains(s));
        }
        // The cart button leads to the cart screen once the insured value has been submitted.
        Activity cart = insureAndFinish(summary, "5000000", R.id.btcart);
        assertOn(CartAll.class, cart);
        assertTrue(AppRun.texts(cart.getWindow().getDecorView()).contains("Raja Simpan Service\nRecord Storage Service"));
        JsonObject saved = savedSimpan();
        assertEquals(7870000, saved.get("subtotal").getAsDouble(), 0);
        assertEquals(Global.SERVICE_RSIM_RSS, saved.get("storagetype").getAsInt());
        assertEquals(101, saved.get("quantity").getAsInt());
        assertEquals("3", saved.get("saveuntil").getAsString());
        assertEquals(1, saved.get("manpower").getAsInt());
        assertEquals(5000000, saved.get("insurance").getAsDouble(), 0);
        assertEquals(inDays(10) + ",09:05", saved.get("pickup_time").getAsString());
        // The origin latitude saved is the one from the map result picked in selectService.
        assertEquals(-6.2088, saved.getAsJsonObject("originAdress").get("originlatitude").getAsDouble(), 1e-9);
        // The first truck row is saved with id 1 and a count of 1.
        assertEquals("[{\"id\":1,\"quantity\":1}]", saved.get("truck").toString());
    }

    @Test
    public void warehouseWithItemsAndSpecialHandlingIntoTheCartThenHome() {
        Activity service = selectService();
        // Row 1 opens the warehouse item categories, and category row 0 is Living Room.
        ActivityController<? extends Activity> itemsCtl = saveItem(service, 1);
        Activity items = itemsCtl.get();
        tapRow(items, 0);
        Activity living = next(items);
        assertOn(AddListSaveItem.class, living);
        assertEquals("Living Room", text(living, R.id.room_name));
        // Three plus taps on the first catalogue item, the 3-seater sofa.
        plusItem(living, 0, 3);
        // 3 sofas of 200 x 90 x 85 cm
        assertEquals("4.59 M3", text(living, R.id.volume));
        AppRun.tap(living, R.id.submit);
        assertTrue(living.isFinishing());
        itemsCtl.pause().resume();
        // The category total is shown as a whole number, so 4.59 appears as 5.
        assertEquals("5 M3", text(items, R.id.txt_total_value));
        AppRun.tap(items, R.id.pindahNext);
        Activity detail = next(items);
        assertOn(ServiceDetil_Simpan.class, detail);
        // The count opens at 10, the warehouse minimum, above the 5 M3 of items.
        assertEquals("10", text(detail, R.id.count));
        // Warehouse type 1 is shown as "Regular Storage", and save-until 12 as "12 Months".
        select(detail, R.id.TypeWirehouse, 1);
        select(detail, R.id.storageLocation, 1);
        select(detail, R.id.spinner_saveuntil_warehouse, 12);
        ((Switch) detail.findViewById(R.id.switch_packing)).setChecked(true);
        AppRun.tap(detail, R.id.pindahNext);

        Activity q = next(detail);
        assertOn(Special_Handling_One.class, q);
        // YES to the first question goes straight to the third and skips the second. With NO, as
        // in the self storage job, the second is asked.
        q = answer(q, true);
        assertOn(Special_Handling_Three.class, q);
        q = answer(q, true);
        assertOn(Special_Handling_Four.class, q);
        q = answer(q, false);
        assertOn(Special_Handling_Five.class, q);
        q = answer(q, false);
        assertOn(Special_Handling_Six.class, q);
        // YES to the sixth question leads to the thanks screen. NO leads to the floor screen, as
        // in the self storage job.
        Activity thanks = answer(q, true);
        assertOn(Special_Handling_Thanks.class, thanks);
        ListView special = (ListView) thanks.findViewById(R.id.listview_special_handling_item);
        // The first special item listed is the piano; one is counted before Done.
        assertEquals("piano", ((TextView) special.getChildAt(0).findViewById(R.id.itemTruck)).getText().toString());
        plusRow(thanks, R.id.listview_special_handling_item, 0);
        AppRun.tap(thanks, R.id.done);

        Activity summary = next(thanks);
        assertOn(Summary_Order_rsim.class, summary);
        String seen = AppRun.texts(summary.getWindow().getDecorView());
        // 10 M3 x 125,000 x 12 months + packing 10 x 50,000, and one piano 1,500,000
        for (String s : new String[] {"Warehouse", "10 M3", "Rp. 17.000.000", "Regular Storage", "YES", "12 Months", "Rp. 1.500.000"}) {
            assertTrue(s + " in\n" + seen, seen.contains(s));
        }
        // The shopping button goes back to Home, yet the order is still stored in the cart.
        Activity home = insureAndFinish(summary, "20000000", R.id.btshopping);
        assertOn(HomeActivity.class, home);
        JsonObject saved = savedSimpan();
        assertEquals(17000000, saved.get("subtotal").getAsDouble(), 0);
        assertEquals(1500000, saved.get("specialhandling_price").getAsDouble(), 0);
        assertEquals(Global.SERVICE_RSIM_WAREHOUSE, saved.get("storagetype").getAsInt());
        assertEquals("YES", saved.get("packing").getAsString());
        // A warehouse order is saved with no trucks.
        assertEquals(0, saved.getAsJsonArray("truck").size());
        JsonObject sofa = saved.getAsJsonArray("item").get(0).getAsJsonObject();
        assertEquals("Sofa 3 Seater", sofa.get("name").getAsString());
        assertEquals(3, sofa.get("quantity").getAsInt());
        assertEquals(200, sofa.get("length").getAsDouble(), 0);
        assertEquals(90, sofa.get("width").getAsDouble(), 0);
        assertEquals(85, sofa.get("height").getAsDouble(), 0);
        JsonObject sh = saved.getAsJsonObject("specialhandling");
        assertEquals("YES", sh.get("haveheavyitem").getAsString());
        assertEquals(1, sh.get("pianoqty").getAsInt());
    }

    @Test
    public void selfStorageWithACustomItemPhotoAndTheNoAnswers() throws Exception {
        Activity service = selectService();
        ActivityController<? extends Activity> itemsCtl = saveItem(service, 2);
        Activity items = itemsCtl.get();
        // Category row 3 is Others, where the user adds items of their own.
        tapRow(items, 3);
        ActivityController<? extends Activity> othersCtl = open(items);
        Activity others = othersCtl.get();
        assertEquals("Others", text(others, R.id.room_name));
        // The add button opens the form for a custom item with name, size in cm and count.
        AppRun.tap(others, R.id.bgAdd);
        Activity add = next(others);
        assertOn(AddItemtoList.class, add);
        type(add, R.id.editname, "Aquarium");
        type(add, R.id.editlenght, "120");
        type(add, R.id.editwidth, "50");
        type(add, R.id.editheight, "60");
        type(add, R.id.edititems, "2");
        AppRun.tap(add, R.id.btphoto);
        // The photo button opens a popup window, found through the application's shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.photo).performClick();
        idle();
        Intent camera = shadowOf(add).getNextStartedActivity();
        // Other intents may have been started before the camera, so they are skipped until the
        // image capture intent is reached.
        while (camera != null && !MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.getAction())) {
            camera = shadowOf(add).getNextStartedActivity();
        }
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the phone's camera folder, where the app writes the photo
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/Camera/").mkdirs();
        Intent photo = new Intent();
        // The camera answer carries its bitmap in the "data" extra. A 160 x 120 bitmap is enough
        // for the app to turn into an image string.
        photo.putExtra("data", Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888));
        // Delivers the result to the add screen as if the camera had returned it.
        shadowOf(add).receiveResult(camera, Activity.RESULT_OK, photo);
        AppRun.tap(add, R.id.additem);
        assertTrue(add.isFinishing());
        othersCtl.pause().resume();
        String list = AppRun.texts(recycler(others));
        // One aquarium is 1.2 x 0.5 x 0.6 = 0.36 M3, so two make 0.72 M3.
        assertTrue(list, list.contains("Aquarium\n0.72 M3\n2"));
        AppRun.tap(others, R.id.submit);
        itemsCtl.pause().resume();
        // Again rounded to a whole number for display: 0.72 shows as 1.
        assertEquals("1 M3", text(items, R.id.txt_total_value));

        AppRun.tap(items, R.id.pindahNext);
        Activity detail = next(items);
        // Self storage opens at 1 lift van. Each van counts 5 in the total, so 1 gives 5 and 2
        // give 10.
        assertEquals("1", text(detail, R.id.count));
        assertEquals("5", text(detail, R.id.textview_quantity_total));
        AppRun.tap(detail, R.id.plus);
        assertEquals("10", text(detail, R.id.textview_quantity_total));
        select(detail, R.id.storageLocation, 1);
        // Six months, two men and truck row 1, shown as Engkel.
        select(detail, R.id.spinner_saveuntil_warehouse, 6);
        AppRun.tap(detail, R.id.plusmanpower);
        AppRun.tap(detail, R.id.plusmanpower);
        plusRow(detail, R.id.listSelectTruck, 1);
        AppRun.tap(detail, R.id.pindahNext);

        // NO to the first question leads to the second, then YES to it leads to the third. NO to
        // the third, fourth and fifth reaches the sixth.
        Activity q = answer(next(detail), false);
        assertOn(Special_Handling_Two.class, q);
        q = answer(q, true);
        assertOn(Special_Handling_Three.class, q);
        q = answer(answer(answer(q, false), false), false);
        assertOn(Special_Handling_Six.class, q);
        Activity seven = answer(q, false);
        assertOn(Special_Handling_Seven.class, seven);
        // The floor count starts at 1, so two taps give the 3rd floor that the thanks screen
        // shows.
        AppRun.tap(seven, R.id.plus);
        AppRun.tap(seven, R.id.plus);
        ((Switch) seven.findViewById(R.id.sw_tangga)).setChecked(true);
        AppRun.tap(seven, R.id.submit);
        Activity thanks = next(seven);
        String answers = AppRun.texts(thanks.getWindow().getDecorView());
        assertTrue(answers, answers.contains("3rd"));
        AppRun.tap(thanks, R.id.done);

        Activity summary = next(thanks);
        String seen = AppRun.texts(summary.getWindow().getDecorView());
        // 2 vans x 1,750,000 x 6 months + 2 men x 150,000 + 1 Engkel 1,100,000; pickup 250,000 per
        // 15 M3 and 3rd floor by stairs 500,000 per 20 M3
        for (String s : new String[] {"2 Lift van", "2 Man", "6 Months", "Engkel\n1 Unit", "Rp. 750.000", "Rp. 23.150.000"}) {
            assertTrue(s + " in\n" + seen, seen.contains(s));
        }
        Activity cart = insureAndFinish(summary, "1000000", R.id.btcart);
        assertTrue(AppRun.texts(cart.getWindow().getDecorView()).contains("Raja Simpan Service\nSelf Storage"));
        JsonObject saved = savedSimpan();
        assertEquals(Global.SERVICE_RSIM_SS, saved.get("storagetype").getAsInt());
        assertEquals(2, saved.get("quantity").getAsInt());
        JsonObject aquarium = saved.getAsJsonArray("item").get(0).getAsJsonObject();
        assertEquals("Aquarium", aquarium.get("name").getAsString());
        // A custom item is saved with source 1, and its photo is stored as a string in the image
        // field.
        assertEquals(1, aquarium.get("source").getAsInt());
        assertEquals(120, aquarium.get("length").getAsDouble(), 0);
        assertEquals(60, aquarium.get("height").getAsDouble(), 0);
        assertTrue(aquarium.get("image").getAsString().length() > 100);
        JsonObject sh = saved.getAsJsonObject("specialhandling");
        // The NO to the first question and the YES to the second are saved under these two keys.
        // The floor from the floor screen goes under onthefirstfloordetail.
        assertEquals("NO", sh.get("truckcanpass").getAsString());
        assertEquals("YES", sh.get("pickupcanpass").getAsString());
        assertEquals(3, sh.getAsJsonObject("onthefirstfloordetail").get("floor").getAsInt());
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void locationRefusesMissingFieldsBusyAndTooEarlyDates() {
        Activity location = locationScreen().get();
        // The checks run in a fixed order: origin, origin detail, date, then time. Each is
        // reported before the next one is looked at.
        AppRun.tap(location, R.id.pindahNext);
        assertTrue(dialogText().contains("Please set your origin address"));
        type(location, R.id.editorigin, "Jl. Jend. Sudirman No. 1, Jakarta");
        AppRun.tap(location, R.id.pindahNext);
        assertTrue(dialogText().contains("Please set your original detail"));
        type(location, R.id.editorigindetail, "Tower B");
        AppRun.tap(location, R.id.pindahNext);
        assertTrue(dialogText().contains("Please set your date"));

        // Today + 36 days is a busy day for storage: the picker warns and keeps the field empty
        Calendar busy = Calendar.getInstance();
        busy.add(Calendar.DAY_OF_MONTH, 36);
        pickDate(location, busy);
        // The busy day is refused in the picker itself, so the date field stays empty.
        assertEquals("", text(location, R.id.edittimedate));
        assertTrue(dialogText(), dialogText().contains(location.getString(R.string.description_busy_date)));

        // Typing the date skips the picker and its busy-day check. One day ahead falls before the
        // minimum, so that rule can be reached.
        type(location, R.id.edittimedate, inDays(1));
        AppRun.tap(location, R.id.pindahNext);
        assertTrue(dialogText().contains("Please set your time"));
        type(location, R.id.edittimeclock, "10:00");
        AppRun.tap(location, R.id.pindahNext);
        // The minimum-date rule is checked only after a request, hence the wait. The dialog ends
        // with the minimum of 2 days.
        AppRun.waitUntil(() -> dialogText().contains(location.getString(R.string.dialog_minimum_date)));
        assertTrue(dialogText().endsWith("2"));
        assertEquals(null, AppRun.nextScreen(location));

        // the minimum-day request answered with another status, or with a body that is not JSON
        type(location, R.id.edittimedate, inDays(10));
        // The screen's private request object is reached by reflection, and its base address is
        // pointed at places where the server does not give a usable answer.
        Object apiDay = ReflectionHelpers.getField(location, "apiDay");
        for (String url : new String[] {AppRun.server().apiUrl() + "none/", AppRun.server().sdkUrl().replace("talralio", "images")}) {
            ReflectionHelpers.setField(apiDay, "BaseUrl", url);
            AppRun.tap(location, R.id.pindahNext);
            AppRun.waitUntil(() -> dialogText().contains("data not found"));
            // Both failures show the same "data not found" dialog and start no screen.
            assertEquals(null, AppRun.nextScreen(location));
        }
    }

    @Test
    public void itemListAndServiceDetailsWithoutTheirData() {
        // no category id: the list stays empty; a category not in the stored data: submit closes
        Robolectric.buildActivity(AddListSaveItem.class).setup();
        // The id "99" matches no stored category, yet submit still finishes the screen.
        Activity unknown = Robolectric.buildActivity(AddListSaveItem.class, new Intent().putExtra("id", "99")).setup().get();
        AppRun.tap(unknown, R.id.submit);
        assertTrue(unknown.isFinishing());

        // no price data: the detail screen says so
        Global.PRICE_RAJA_SIMPAN = null;
        Robolectric.buildActivity(ServiceDetil_Simpan.class, new Intent().setType("Record Storage System")).setup();
        assertTrue(dialogText().contains("data not found"));
    }

    @Test
    public void serviceDetailsKeepTheirMinimumsAndNeedTheirChoices() {
        Activity service = selectService();
        chooseService(service, 0);
        ActivityController<? extends Activity> rssCtl = open(service);
        Activity rss = rssCtl.get();
        // Minus at the 100-piece minimum leaves the count at 100.
        AppRun.tap(rss, R.id.minus);
        assertEquals("100", text(rss, R.id.count));
        AppRun.tap(rss, R.id.pindahNext);
        // Save-until is checked before storage location, so each is reported in turn.
        assertTrue(dialogText().contains("Please input save until field"));
        select(rss, R.id.spinner_saveuntil_warehouse, 1);
        AppRun.tap(rss, R.id.pindahNext);
        assertTrue(dialogText().contains("Please input storage location field"));
        // a truck chosen here is still shown when the screen is opened again
        plusRow(rss, R.id.listSelectTruck, 2);
        rssCtl.pause().stop().destroy();
        chooseService(service, 0);
        Activity again = next(service);
        ListView trucks = (ListView) again.findViewById(R.id.listSelectTruck);
        // The truck count survives the screen because it lives in Global.SERVICETRUCK, which holds
        // that single truck.
        assertEquals("1", ((TextView) trucks.getChildAt(2).findViewById(R.id.count)).getText().toString());
        select(again, R.id.storageLocation, 1);
        select(again, R.id.spinner_saveuntil_warehouse, 1);
        AppRun.tap(again, R.id.pindahNext);
        assertOn(Summary_Order_rsim.class, next(again));
        assertEquals(1, Global.SERVICETRUCK.size());

        // warehouse through Skip: no items, the 10 M3 minimum, racking needs its type
        ActivityController<? extends Activity> itemsCtl = saveItem(service, 1);
        Activity items = itemsCtl.get();
        AppRun.tap(items, R.id.pindahNext);
        // Next with no items shows a toast, while Skip moves on without any.
        assertEquals(items.getString(R.string.dialog_please_input_items), ShadowToast.getTextOfLatestToast());
        items.findViewById(R.id.txtskip).performClick();
        idle();
        Activity wh = next(items);
        assertEquals("10", text(wh, R.id.count));
        // Minus at the 10 M3 warehouse minimum keeps 10.
        AppRun.tap(wh, R.id.minus);
        assertEquals("10", text(wh, R.id.count));
        select(wh, R.id.spinner_saveuntil_warehouse, 2);
        AppRun.tap(wh, R.id.pindahNext);
        // The warehouse type is required. Type 2 is the racking one whose price appears below.
        assertTrue(dialogText().contains("Please select warehouse type"));
        select(wh, R.id.TypeWirehouse, 2);
        select(wh, R.id.storageLocation, 1);
        AppRun.tap(wh, R.id.plus);
        AppRun.tap(wh, R.id.pindahNext);
        assertOn(Special_Handling_One.class, next(wh));
        // 11 M3 x 175,000 racking x 2 months, no packing, and no trucks for a warehouse
        assertEquals(3850000, Global.PRICE_SERVICE_SIMPAN, 0);
        assertEquals(0, Global.SERVICETRUCK.size());
        // The economy price list stays empty for this warehouse order.
        assertTrue(Global.LIST_SERVICE_ECONOMY_RP.isEmpty());
    }

    @Test
    public void specialHandlingNeedsItsAnswers() {
        // One special item, the piano at 1,500,000, so the screens built directly have a row to
        // show.
        Global.SPECIAL_HANDLING_ITEM.put("piano", new int[] {1500000, 0});
        Activity seven = Robolectric.buildActivity(Special_Handling_Seven.class).setup().get();
        // Submit with nothing chosen is refused with a dialog.
        AppRun.tap(seven, R.id.submit);
        assertTrue(dialogText().contains("Please select at least one item"));
        // The count starts at 1, so six taps would reach 7. It stops at 6 and warns that 6 is the
        // highest floor.
        for (int i = 0; i < 6; i++) {
            AppRun.tap(seven, R.id.plus);
        }
        assertEquals("6", text(seven, R.id.count));
        assertTrue(dialogText().contains("6 is the maximal floor"));

        // a heavy item needs at least one special item counted before Done goes on
        Global.HAVE_HEAVY_ITEM = "YES";
        Activity thanks = Robolectric.buildActivity(Special_Handling_Thanks.class).setup().get();
        AppRun.tap(thanks, R.id.done);
        assertTrue(dialogText().contains(thanks.getString(R.string.special_handling_warning)));
        assertEquals(null, AppRun.nextScreen(thanks));
        plusRow(thanks, R.id.listview_special_handling_item, 0);
        AppRun.tap(thanks, R.id.done);
        assertOn(Summary_Order_rsim.class, next(thanks));
        // One piano counted sets the special handling price to 1,500,000.
        assertEquals(1500000, Global.PRICE_SPECIAL_HANDLING_SIMPAN, 0);
    }

    @Test
    public void insurancePremiumAndTheOrderNeedsIt() {
        Activity service = selectService();
        // special handling answered for another service, then back to record storage
        Global.PRICE_SPECIAL_HANDLING_SIMPAN = 750000;
        chooseService(service, 0);
        Activity detail = next(service);
        select(detail, R.id.storageLocation, 1);
        select(detail, R.id.spinner_saveuntil_warehouse, 1);
        AppRun.tap(detail, R.id.pindahNext);
        Activity summary = next(detail);
        // 100 pcs x 15,000 x 1 month + 100 boxes x 25,000, nothing for special handling
        assertEquals("Rp. 4.000.000", text(summary, R.id.vestprice));
        AppRun.tap(summary, R.id.btcart);
        // The cart button is refused until an insured value has been submitted.
        assertTrue(dialogText().contains("Please input insurance"));
        // an amount written with separators is refused and the field stays open
        type(summary, R.id.insurance, "1.000.000");
        AppRun.tap(summary, R.id.submit_insurance);
        // The button still reads Submit after the refusal, showing that the value was not taken.
        assertEquals("Submit", text(summary, R.id.submit_insurance));

        // below 10,000,000 the premium is a flat 150,000, from 10,000,000 up it is 1.5%
        type(summary, R.id.insurance, "9999999");
        AppRun.tap(summary, R.id.submit_insurance);
        assertEquals("Rp. 150.000", text(summary, R.id.priceinsurance));
        // Pressing the button again after a submit lets the value be edited, and the field keeps
        // its last value.
        AppRun.tap(summary, R.id.submit_insurance);
        assertEquals("9999999", text(summary, R.id.insurance));
        type(summary, R.id.insurance, "10000000");
        AppRun.tap(summary, R.id.submit_insurance);
        // 1.5% of 10,000,000 is exactly 150,000, the same as the flat fee.
        assertEquals("Rp. 150.000", text(summary, R.id.priceinsurance));
        AppRun.tap(summary, R.id.submit_insurance);
        type(summary, R.id.insurance, "30000000");
        AppRun.tap(summary, R.id.submit_insurance);
        // 1.5% of 30,000,000 is 450,000.
        assertEquals("Rp. 450.000", text(summary, R.id.priceinsurance));

        // an order that cannot be stored (no origin position) is not shown as added
        LatLng origin = Global.ORIGIN_LATLANG_RSIM;
        // The origin position is cleared so that storing the order fails, then put back below so
        // the later steps can store it.
        Global.ORIGIN_LATLANG_RSIM = null;
        AppRun.tap(summary, R.id.btcart);
        // The store result arrives after the two-second delay, and it is the failure dialog that
        // shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(dialogText().contains(summary.getString(R.string.dialog_checkout_failed)));
        assertEquals(null, AppRun.nextScreen(summary));
        Global.ORIGIN_LATLANG_RSIM = origin;

        // back and forward again: the insured value is kept, shown with its premium, and accepted
        Activity reopened = Robolectric.buildActivity(Summary_Order_rsim.class).setup().get();
        assertEquals("Rp. 450.000", text(reopened, R.id.priceinsurance));
        AppRun.tap(reopened, R.id.btcart);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertOn(CartAll.class, next(reopened));
        // The order is stored with the 30,000,000 insured value accepted on the earlier screen.
        assertEquals(30000000, savedSimpan().get("insurance").getAsDouble(), 0);
    }
}
