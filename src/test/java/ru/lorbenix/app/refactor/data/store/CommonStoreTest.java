/*
 * Runs under Robolectric and checks that CommonStore keeps the user and the last social network
 * across a restart. Each newStore call builds a fresh CommonStore over the same preferences file,
 * so values written through one store are read back through a later one.
 */
package ru.lorbenix.app.refactor.data.store;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.welveria.ovsa.data.storage.SharedPreferencesStorage;
import ru.welveria.ovsa.execution.serialization.GsonSerializer;
import ru.lorbenix.app.refactor.data.entity.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class CommonStoreTest {

    private static CommonStore newStore() {
        SharedPreferences preferences = RuntimeEnvironment.getApplication()
                .getSharedPreferences(CommonStore.SETTINGS, Context.MODE_PRIVATE);
        // Values are serialized by GsonSerializer into the preferences named CommonStore.SETTINGS.
        return new CommonStore(new SharedPreferencesStorage(preferences, new GsonSerializer()));
    }

    @Test
    public void userAndSocialNetworkSurviveARestart() {
        // Before anything is stored, the last social network reads as -1.
        assertEquals(-1, newStore().getLastLoggedInSocialNetwork());
        User user = new User();
        user.setLogin("anna");
        user.setPassword("secret");
        CommonStore store = newStore();
        store.setUser(user);
        store.setLastLoggedInSocialNetwork(3);

        CommonStore restarted = newStore();
        // The password is expected to come back exactly as stored.
        assertEquals("secret", restarted.getUser().getPassword());
        assertEquals(3, restarted.getLastLoggedInSocialNetwork());

        // Setting null clears the user, so a later store's getCachedUser gives null.
        restarted.setUser(null);
        assertNull(newStore().getCachedUser());
    }
}
