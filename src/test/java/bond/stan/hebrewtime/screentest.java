/*
 * Shared setup for the screen tests, run under Robolectric. Before each test it gives every media
 * source a fixed length, records the shadow of each player created, and starts the launcher
 * through its full lifecycle. Subclasses then press launcher buttons with open(), run the main
 * looper with idle() or later(), and check sounds by comparing playing() with soundof(). hebrew()
 * reads the Hebrew word for an item from the feeder resource.
 */
package bond.stan.hebrewtime;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the launcher under Robolectric and records the players the screens create.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class screentest {
    mainmenu menu;
    /**
     * Kept in creation order, so the last element is always the newest player.
     */
    List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();

    @Before
    public void start() {
        // The host's part: tells Robolectric's MediaPlayer every sound lasts a minute, so it still plays when checked.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Registered before the launcher starts, so players created while it starts are also
        // recorded.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // setup() takes the activity through create, start and resume, so its views and listeners
        // are ready.
        menu = Robolectric.buildActivity(mainmenu.class).setup().get();
        idle();
    }

    /** Presses a launcher button and returns the screen it put into the container. */
    Fragment open(int button) {
        menu.findViewById(button).performClick();
        idle();
        return menu.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static void idle() {
        // Runs only tasks already due, without moving the clock, so delayed posts stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the quizzes' 600 ms pause pass. */
    static void later() {
        // Moves the looper clock forward 600 ms, running the posts that fall due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** The sound resource of the last player, which must have been started. */
    int playing() {
        ShadowMediaPlayer last = players.get(players.size() - 1);
        // Fails the test when the newest player was created but not started.
        org.junit.Assert.assertEquals(ShadowMediaPlayer.State.STARTED, last.getState());
        return last.getSourceResId();
    }

    int soundof(String name) {
        int i = java.util.Arrays.asList(menu.getResources().getStringArray(R.array.itemsname)).indexOf(name);
        // Index i in itemsname is read at the same index in soundslist, so the two arrays must
        // stay in the same order and length.
        return menu.getResources().obtainTypedArray(R.array.soundslist).getResourceId(i, 0);
    }

    /** The feeder's wordinhe for an item name. */
    String hebrew(String name) throws Exception {
        // With the start-of-input delimiter, next() returns the whole raw resource as one string.
        java.util.Scanner in = new java.util.Scanner(menu.getResources().openRawResource(R.raw.feeder), "UTF-8");
        JSONArray letters = new JSONObject(in.useDelimiter("\\A").next()).getJSONArray("letters");
        for (int i = 0; i < letters.length(); i++) {
            if (letters.getJSONObject(i).getString("word").equals(name)) {
                return letters.getJSONObject(i).getString("wordinhe");
            }
        }
        // Null means no feeder entry has this word.
        return null;
    }
}
