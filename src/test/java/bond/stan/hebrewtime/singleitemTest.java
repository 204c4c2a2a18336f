/*
 * Tests the item card. The first test opens a card through a list tap and checks its name, both
 * Hebrew views, the reading line and the story, then that its button plays the item's sound. The
 * second test opens a card for a name no entry has and checks that it stays blank.
 */
package bond.stan.hebrewtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.widget.ListView;

import org.junit.Test;

public class singleitemTest extends screentest {

    @Test
    public void chosenItemShowsItsCardAndSound() {
        ((ListView) menu.findViewById(R.id.items)).performItemClick(null, 4, 4);
        idle();
        singleitem card = (singleitem) menu.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals("water", card.name.getText().toString());
        assertEquals("\u05de\u05d9\u05dd", card.hebrewwrtie.getText().toString());
        assertEquals("\u05de\u05d9\u05dd", card.hebrewwrtie2.getText().toString());
        // The reading line is the howtoread string, a space, then the item's reading.
        assertEquals(menu.getString(R.string.howtoread) + " маим", card.hebrewread.getText().toString());
        assertEquals("\u05de\u05d9\u05dd ends with the final form \u05dd.", card.storyfull.getText().toString());

        card.soundplayer.performClick();
        assertEquals(R.raw.water, playing());
    }

    @Test
    public void unknownNameLeavesTheCardEmpty() {
        Bundle args = new Bundle();
        args.putString("itemname", "nothing");
        singleitem card = new singleitem();
        card.setArguments(args);
        // Uses the menu's own showscreen, so the card is hosted exactly as a list tap would host
        // it.
        menu.showscreen(card);
        idle();
        assertEquals("", card.name.getText().toString());
        assertEquals("", card.storyfull.getText().toString());
        // With no matching entry, the image view gets no background.
        assertNull(card.getView().findViewById(R.id.itemimg).getBackground());
    }
}
