/*
 * Decodes an image resource in two passes so a large picture fits a small view. The first pass
 * reads only the bounds. A loop then picks a power-of-two sample size from those bounds and the
 * requested size. The second pass decodes pixels at that reduced scale.
 */
package bond.stan.hebrewtime;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes drawables at a reduced size, so a large picture does not fill memory in a small view.
 */
public class ImageNicer {

    /**
     * Reads only the bounds first, then decodes with the largest power-of-two sample size that
     * still keeps the bitmap at least reqWidth by reqHeight.
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With only bounds requested, the first call fills outWidth and outHeight but yields no
        // bitmap, so the image's size is known without loading its pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        int inSampleSize = 1;
        // The size is doubled only while the next halving still meets both requested sides. For a
        // 2000x1500 image and a 400x300 request, the sizes go 2 (1000x750) and 4 (500x375), then
        // stop, since 2000/8 = 250 is under 400; the result is 500x375.
        while (options.outWidth / (inSampleSize * 2) >= reqWidth
                && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        // Must be reset before the second call, or it would again return bounds only and no
        // bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }
}
