/*
 * Tests the reading quiz. It shows the Hebrew of one of three item names and expects that one to
 * be picked. matching() looks up each option's Hebrew in the feeder and compares it with the shown
 * word. Blanking the word makes a new question visible, because only a new question writes it
 * again.
 */
package bond.stan.hebrewtime;

import static org.junit.Assert.assertEquals;

import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class doyouhebrewTest extends screentest {

    /** The options whose feeder word is the Hebrew word shown. */
    List<Button> matching(doyouhebrew quiz) throws Exception {
        List<Button> found = new ArrayList<Button>();
        for (Button option : new Button[]{quiz.option1, quiz.option2, quiz.option3}) {
            // An option whose item has no feeder entry makes hebrew() return null, and this equals
            // call would then throw.
            if (hebrew(option.getText().toString()).equals(quiz.hebreword.getText().toString())) {
                found.add(option);
            }
        }
        return found;
    }

    @Test
    public void showsTheHebrewOfOneOptionAndChecksThePick() throws Exception {
        doyouhebrew quiz = (doyouhebrew) open(R.id.openread);
        assertEquals(1, matching(quiz).size());
        Button right = matching(quiz).get(0);
        // Both text views must show the same word.
        assertEquals(quiz.hebreword.getText().toString(), quiz.hebrewordtype.getText().toString());

        quiz.soundplayer2.performClick();
        // The second sound button always plays option2's item, whichever option is right.
        assertEquals(soundof(quiz.option2.getText().toString()), playing());

        // Emptied, so only a new question writes the word again.
        quiz.hebreword.setText("");
        (right == quiz.option1 ? quiz.option2 : quiz.option1).performClick();
        later();
        // A wrong pick, once the pause has passed, does not write a word back into the emptied
        // view.
        assertEquals("", quiz.hebreword.getText().toString());

        right.performClick();
        later();
        // The right pick leads to a new question that again has exactly one matching option.
        assertEquals(1, matching(quiz).size());
    }
}
