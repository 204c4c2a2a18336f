/*
 * Pager adapter that builds one alphabet page per position. Each page shows the heabc letter in
 * the default typeface and in font2.ttf, the abc entry at the same index, and a random translucent
 * background. For five particular heabc values it also shows the sofit views with the matching
 * sofitarray entry. getCount fixes the page count at 22, so heabc and abc need at least 22
 * entries; the pager adds and removes the returned root views through instantiateItem and
 * destroyItem.
 */
package bond.stan.hebrewtime;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Random;

public class theabc extends PagerAdapter {
    private Context ctx;
    String[] heabc;
    /**
     * The view fields are reassigned for every page built, so they hold only the latest page's
     * views.
     */
    TextView hebstyledtv;
    private LayoutInflater layinf;
    int backColor;
    String[] abcs;
    TextView hebnormaltv;
    TextView howthatletter;
    TextView sofit;
    TextView sofitletter;
    TextView sofitletterstyled;
    String[] sofitarray = {"\u05da","\u05dd","\u05df","\u05e3","\u05e5"};
    TextView divideman;
    TextView itemcounts;
    int menoob;
    public theabc(Context ctx){
        this.ctx = ctx;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the root view itself, so the root of the theabc layout must be a
        // FrameLayout for this cast and for the cast in destroyItem.
        return view == ((FrameLayout)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        layinf = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = layinf.inflate(R.layout.theabc, container, false);
        Typeface font = Typeface.createFromAsset(ctx.getAssets(),"font2.ttf");
        FrameLayout ll = rootView.findViewById(R.id.content);
        Resources res = ctx.getResources();
        heabc = res.getStringArray(R.array.heabc);
        abcs = res.getStringArray(R.array.abc);
        hebnormaltv = rootView.findViewById(R.id.hebnormal);
        hebstyledtv = rootView.findViewById(R.id.hebstyled);
        howthatletter = rootView.findViewById(R.id.howthatletter);
        sofit = rootView.findViewById(R.id.sofit);
        sofitletter = rootView.findViewById(R.id.sofitletter);
        sofitletterstyled = rootView.findViewById(R.id.sofitletterstyled);
        divideman = rootView.findViewById(R.id.divideman);

        hebstyledtv.setTypeface(font);
        sofitletterstyled.setTypeface(font);

        hebnormaltv.setText(heabc[position]);

        // Each page inflates a fresh layout, so on pages without a match the sofit views keep
        // their layout defaults.
        if (heabc[position].equals("\u05db")){
            sofit.setVisibility(View.VISIBLE);
            divideman.setVisibility(View.VISIBLE);
            sofitletter.setText(sofitarray[0]);
            sofitletterstyled.setText(sofitarray[0]);
        } else if (heabc[position].equals("\u05de")){
            sofit.setVisibility(View.VISIBLE);
            divideman.setVisibility(View.VISIBLE);
            sofitletter.setText(sofitarray[1]);
            sofitletterstyled.setText(sofitarray[1]);
        } else if (heabc[position].equals("\u05e0")){
            divideman.setVisibility(View.VISIBLE);
            sofit.setVisibility(View.VISIBLE);
            sofitletter.setText(sofitarray[2]);
            sofitletterstyled.setText(sofitarray[2]);
        } else if (heabc[position].equals("\u05e4")){
            divideman.setVisibility(View.VISIBLE);
            sofit.setVisibility(View.VISIBLE);
            sofitletter.setText(sofitarray[3]);
            sofitletterstyled.setText(sofitarray[3]);
        } else if (heabc[position].equals("\u05e6")){
            divideman.setVisibility(View.VISIBLE);
            sofit.setVisibility(View.VISIBLE);
            sofitletter.setText(sofitarray[4]);
            sofitletterstyled.setText(sofitarray[4]);
        }


        hebnormaltv.startAnimation(AnimationUtils.loadAnimation(ctx,android.R.anim.slide_in_left));

        hebstyledtv.setText(heabc[position]);

        hebstyledtv.startAnimation(AnimationUtils.loadAnimation(ctx,android.R.anim.slide_in_left));

        howthatletter.setText(abcs[position]);
        howthatletter.startAnimation(AnimationUtils.loadAnimation(ctx,android.R.anim.slide_in_left));

        Random rnd = new Random();
        // Alpha 40 of 255 keeps the color faint, and each channel is 0 to 255; for example,
        // argb(40, 12, 200, 90).
        backColor = Color.argb(40, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
        ll.setBackgroundColor(backColor);

        // The adapter must add the view to the container itself before returning it.
        container.addView(rootView);

        return rootView;
    }



    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((FrameLayout)object);
    }

    @Override
    public int getCount() {
        // Positions 0 to 21 index heabc and abc directly.
        return 22;
    }
}
