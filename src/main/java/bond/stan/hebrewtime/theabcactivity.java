/*
 * Hosts the alphabet pager: it sets theabc as the pager's adapter, adds a ZoomOutPageTransformer
 * and keeps the selected page index in current.
 */
package bond.stan.hebrewtime;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

public class theabcactivity extends Activity {
    theabc adapter;
    ViewPager viewPager;
    int current;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_theabcactivity);

        viewPager = findViewById(R.id.pager);
        // true draws the pages in reverse order while the transformer runs.
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());

        // Read before the adapter is set, so current starts at 0 until a page is selected.
        current = viewPager.getCurrentItem();

        adapter = new theabc(this);

        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                current = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }
}
