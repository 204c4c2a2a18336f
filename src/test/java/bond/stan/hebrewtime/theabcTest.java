/*
 * Tests the letters screen. It starts that activity from the intent the menu fired and checks that
 * the pager holds 22 pages. It checks text, final-form visibility and the zoom transform on the
 * first two pages, then jumps to page 10 and checks the final-form views there and on the next
 * page.
 */
package bond.stan.hebrewtime;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class theabcTest extends screentest {

    /** The page the pager holds for a letter. */
    static View page(ViewPager pager, String letter) {
        // Only pages the pager has created are its children, so the letter searched for must be on
        // or next to the current page.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (((TextView) page.findViewById(R.id.hebnormal)).getText().toString().equals(letter)) {
                return page;
            }
        }
        throw new AssertionError("no page for " + letter);
    }

    static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void pagesShowLettersNamesAndFinalForms() {
        menu.findViewById(R.id.openabc).performClick();
        // Building from the recorded intent passes the activity whatever extras the menu set.
        theabcactivity abc = Robolectric.buildActivity(theabcactivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        idle();
        ViewPager pager = abc.viewPager;
        assertEquals(22, pager.getAdapter().getCount());

        View first = page(pager, "\u05d0");
        assertEquals("\u05d0", text(first, R.id.hebstyled));
        assertEquals("Alef", text(first, R.id.howthatletter));
        assertEquals(View.GONE, first.findViewById(R.id.sofit).getVisibility());
        // The zoom-out transformer: the centre page whole, its neighbour shrunk and faded.
        assertEquals(1f, first.getScaleX() * first.getAlpha(), 0f);
        assertEquals(0.85f, page(pager, "\u05d1").getScaleX(), 0.001f);
        // The neighbour sits at position 1, giving scale 0.85 and, from that, alpha 0.5.
        assertEquals(0.5f, page(pager, "\u05d1").getAlpha(), 0.001f);

        // false skips the scroll animation, so one idle settles the pager on page 10.
        pager.setCurrentItem(10, false);
        idle();
        View kaf = page(pager, "\u05db");
        // The activity's current field follows the selected page.
        assertEquals(10, abc.current);
        assertEquals(View.VISIBLE, kaf.findViewById(R.id.sofit).getVisibility());
        assertEquals("\u05da", text(kaf, R.id.sofitletter));
        assertEquals("\u05da", text(kaf, R.id.sofitletterstyled));
        // The next letter has no final form, so its final-form block is gone.
        assertEquals(View.GONE, page(pager, "\u05dc").findViewById(R.id.sofit).getVisibility());
    }
}
