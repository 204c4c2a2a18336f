/*
 * Tests the missing-letter quiz, which shows an item's Hebrew word with one letter blanked and
 * offers three letters. blanked() rebuilds the shown word from every item and letter to find the
 * right button. The test taps each wrong letter and the right one, then leaves during the pause.
 */
package bond.stan.hebrewtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.Button;

import org.junit.Test;

public class missingletterTest extends screentest {

    /** The button whose letter, blanked in some item's wordinhe, gives the word shown. */
    Button blanked(missingletter quiz) throws Exception {
        String shown = quiz.testword.getText().toString();
        for (String name : menu.getResources().getStringArray(R.array.itemsname)) {
            for (Button b : new Button[]{quiz.ans1, quiz.ans2, quiz.ans3}) {
                String letter = b.getText().toString();
                // String.replace blanks every occurrence of the letter. Replacing "b" in "abba"
                // gives "a _  _ a", so a word that repeats its letter matches only if all of them
                // are blanked.
                if (hebrew(name).contains(letter) && hebrew(name).replace(letter, " _ ").equals(shown)) {
                    return b;
                }
            }
        }
        return null;
    }

    @Test
    public void blanksALetterOfTheWordAndChecksThePick() throws Exception {
        missingletter quiz = (missingletter) open(R.id.openmissing);
        Button right = blanked(quiz);
        // Null here means no item and offered letter reproduce the shown text.
        assertNotNull(quiz.testword.getText() + " is no item's word with one letter blanked", right);

        // Emptied, so only a new round writes the word again.
        quiz.testword.setText("");
        for (Button b : new Button[]{quiz.ans1, quiz.ans2, quiz.ans3}) {
            // Every button with a different label is tapped in turn, and after each pause the
            // emptied word must stay empty.
            if (!b.getText().equals(right.getText())) {
                b.performClick();
                later();
                assertEquals("", quiz.testword.getText().toString());
            }
        }

        right.performClick();
        later();
        // After the right pick, the new round's word must again come from one item and one offered
        // letter.
        assertNotNull(quiz.testword.getText() + " kept letters of the old word", blanked(quiz));

        // Leaving within the pause must not run the next round on the detached screen.
        blanked(quiz).performClick();
        menu.onBackPressed();
        // No assertion follows; the test fails only if running the delayed work after leaving
        // throws.
        later();
    }
}
