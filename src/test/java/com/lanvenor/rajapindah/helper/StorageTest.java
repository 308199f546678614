/*
 * Checks, under Robolectric, the login values kept by Storage, the decimal rounding of
 * DatabaseHelper, and how Gson reads an order detail. Each test sets up its own state, and the
 * locale test puts the default locale back when it ends.
 */
package com.lanvenor.rajapindah.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.lanvenor.rajapindah.model.main_page.ModelUserActivityDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/** The login state every screen rests on: the keys LoginActivity writes and the app reads. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    @Test
    public void loginKeysAreReadBackAndClearedOnLogout() {
        Context ctx = RuntimeEnvironment.getApplication();
        // A new application has no token yet, so the read gives "" and loadData reports false.
        assertEquals("", Storage.getVariable(ctx, "token"));
        assertFalse(Storage.loadData(ctx));

        Storage.setVariable(ctx, "token", "abc");
        Storage.setVariable(ctx, "user_id", "7");
        Storage.setVariable(ctx, "name", "Budi");
        // Once a token is stored, loadData returns true and fills the static id_user and name
        // fields.
        assertTrue(Storage.loadData(ctx));
        assertEquals("7", Storage.id_user);
        assertEquals("Budi", Storage.name);

        Storage.remove(ctx);
        assertFalse(Storage.loadData(ctx));
        assertEquals("", Storage.getVariable(ctx, "user_id"));
    }

    @Test
    public void localItemVolumeReadsBackUnderACommaLocale() {
        Locale before = Locale.getDefault();
        // The German default writes decimals with a comma, but the test still expects 0.123456 to
        // give exactly 0.1235.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals(0.1235, new DatabaseHelper(RuntimeEnvironment.getApplication()).roundDecimals(0.123456), 0);
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void orderDetailWithoutAServiceKeyGivesAnEmptyList() {
        ModelUserActivityDetail detail = new Gson().fromJson(
                "{\"data\":{\"orders\":{\"items\":{\"raja_pindah\":[]}}}}", ModelUserActivityDetail.class);
        // The JSON holds only raja_pindah, yet the other service lists come back empty rather than
        // null.
        assertEquals(0, detail.data.orders.items.rajaSimpan.size());
        assertEquals(0, detail.data.orders.items.rajaPacking.size());
    }
}
