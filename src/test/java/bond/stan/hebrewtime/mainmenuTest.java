/*
 * Checks every launcher route. It reads the activity intent through the Robolectric shadow, then
 * opens the three quiz fragments and the grammar dialog. Last, it taps a list row to open the item
 * card and checks its argument.
 */
package bond.stan.hebrewtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import org.junit.Test;

public class mainmenuTest extends screentest {

    @Test
    public void everyButtonAndItemOpensItsScreen() {
        menu.findViewById(R.id.openabc).performClick();
        // The letters screen is a separate activity, so only the intent is checked here; no
        // fragment is involved.
        assertEquals(theabcactivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        assertTrue(open(R.id.openlisten) instanceof checkit);
        assertTrue(open(R.id.openread) instanceof doyouhebrew);
        assertTrue(open(R.id.openmissing) instanceof missingletter);
        // The three opens stacked three entries, so one pop brings back the reading quiz opened
        // second.
        menu.getSupportFragmentManager().popBackStackImmediate();
        assertTrue(menu.getSupportFragmentManager().findFragmentById(R.id.container) instanceof doyouhebrew);

        menu.findViewById(R.id.opengrammar).performClick();
        idle();
        assertTrue(((grammar1dialog) menu.getSupportFragmentManager().findFragmentByTag("grammar1dialog"))
                .getDialog().isShowing());

        ListView items = menu.findViewById(R.id.items);
        // Position 2 must be "dog" in the list's order; reordering the names breaks this check.
        items.performItemClick(null, 2, 2);
        idle();
        singleitem card = (singleitem) menu.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals("dog", card.getArguments().getString("itemname"));
    }
}
