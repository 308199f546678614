package com.lanvenor.rajapindah.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The login state every screen rests on: the keys LoginActivity writes and the app reads. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    @Test
    public void loginKeysAreReadBackAndClearedOnLogout() {
        Context ctx = RuntimeEnvironment.getApplication();
        assertEquals("", Storage.getVariable(ctx, "token"));
        assertFalse(Storage.loadData(ctx));

        Storage.setVariable(ctx, "token", "abc");
        Storage.setVariable(ctx, "user_id", "7");
        Storage.setVariable(ctx, "name", "Budi");
        assertTrue(Storage.loadData(ctx));
        assertEquals("7", Storage.id_user);
        assertEquals("Budi", Storage.name);

        Storage.remove(ctx);
        assertFalse(Storage.loadData(ctx));
        assertEquals("", Storage.getVariable(ctx, "user_id"));
    }
}
