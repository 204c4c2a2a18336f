/*
 * Tests the grammar dialog opened from the launcher. It finds the dialog by its tag and checks the
 * title and the four Hebrew possessive forms, exactly as written in the expected strings. It then
 * checks that the "her" help plays its sound and that the dismiss button closes the dialog.
 */
package bond.stan.hebrewtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

public class grammar1dialogTest extends screentest {

    @Test
    public void showsFourFormsAndPlaysTheTappedOne() {
        menu.findViewById(R.id.opengrammar).performClick();
        // The dialog is added through a fragment transaction, so the main looper must run before
        // the tag lookup finds it.
        idle();
        grammar1dialog help = (grammar1dialog) menu.getSupportFragmentManager().findFragmentByTag("grammar1dialog");
        assertEquals(menu.getString(R.string.whoownsit), shadowOf(help.getDialog()).getTitle());
        assertEquals("\u05e9\u05dc\u05d5", help.hisheb.getText().toString());
        assertEquals("\u05e9\u05dc\u05d4", help.herheb.getText().toString());
        assertEquals("\u05e9\u05dc\u05d4\u05dd", help.theirmaleheb.getText().toString());
        assertEquals("\u05e9\u05dc\u05d4\u05df", help.theirfemaleheb.getText().toString());

        help.herhelp.performClick();
        assertEquals(R.raw.her, playing());

        help.getDialog().findViewById(R.id.dismiss).performClick();
        idle();
        // Accepts either outcome of a dismiss: the dialog already released or still held but
        // hidden.
        assertFalse(help.getDialog() != null && help.getDialog().isShowing());
    }
}
