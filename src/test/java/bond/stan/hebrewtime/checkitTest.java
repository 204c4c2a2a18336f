/*
 * Tests the listening quiz, which shows three item names and plays the sound of one. Helpers read
 * the three button labels and find the right button by matching each name's sound resource with
 * the last started player. The test makes a wrong pick, replays the sound, makes a right pick, and
 * then leaves during the pause. After each step it checks how many players have been created.
 */
package bond.stan.hebrewtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.Button;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class checkitTest extends screentest {

    String[] options(checkit quiz) {
        return new String[]{quiz.option1.getText().toString(), quiz.option2.getText().toString(),
                quiz.option3.getText().toString()};
    }

    /** The option button whose name's sound is playing. */
    Button right(checkit quiz) {
        String[] shown = options(quiz);
        Button[] buttons = {quiz.option1, quiz.option2, quiz.option3};
        for (int i = 0; i < 3; i++) {
            // Resource ids are ints, so == compares values; the first label whose sound matches
            // wins.
            if (soundof(shown[i]) == playing()) {
                return buttons[i];
            }
        }
        throw new AssertionError("the sound is none of " + Arrays.toString(shown));
    }

    @Test
    public void playsOneOfThreeNamesAndChecksThePick() {
        checkit quiz = (checkit) open(R.id.openlisten);
        List<String> names = Arrays.asList(menu.getResources().getStringArray(R.array.itemsname));
        String[] shown = options(quiz);
        // A set of size 3 proves the three labels are distinct.
        assertEquals(3, new HashSet<String>(Arrays.asList(shown)).size());
        assertTrue(names.containsAll(Arrays.asList(shown)));
        Button right = right(quiz);

        // If option1 is right, option2 is tapped instead, so this is always a wrong button.
        Button wrong = right == quiz.option1 ? quiz.option2 : quiz.option1;
        int played = players.size();
        wrong.performClick();
        // The result image is set at once on the tap, before the pause passes.
        assertNotEquals(null, ((BitmapDrawable) quiz.result.getDrawable()).getBitmap());
        later();
        assertEquals(1, quiz.taps);
        assertEquals(Arrays.asList(shown), Arrays.asList(options(quiz)));
        // A wrong pick counts one tap and keeps the same question; it creates no player.
        assertEquals(played, players.size());

        quiz.soundplayer.performClick();
        // Each replay creates a new player, so the count rises by one and the new one plays the
        // right name.
        assertEquals(played + 1, players.size());
        assertEquals(soundof(right.getText().toString()), playing());

        right.performClick();
        later();
        // After the right pick and the pause, exactly one more player exists, started for the new
        // question, whose sound must again match one of the shown labels.
        assertEquals(played + 2, players.size());
        assertNotEquals(null, right(quiz));

        right(quiz).performClick();
        menu.onBackPressed();
        later();
        // Leaving before the pause ends must create no further player.
        assertEquals(played + 2, players.size());
    }
}
