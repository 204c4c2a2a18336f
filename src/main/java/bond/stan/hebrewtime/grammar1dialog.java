/*
 * A dialog that plays one of four recorded pronunciations when its help image is tapped and closes
 * from its dismiss button. callnames1 maps each image to a raw sound by fixed position: hishelp 0,
 * herhelp 1, theirmalehelp 2, theirfemalehelp 3. Each tap makes a new player that releases itself
 * when the sound ends.
 */
package bond.stan.hebrewtime;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class grammar1dialog extends DialogFragment implements View.OnClickListener{

    ImageView hishelp,herhelp,theirmalehelp,theirfemalehelp;
    /**
     * Holds the player from the latest tap; earlier players keep playing and release themselves.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Order matters: onClick reads these by fixed index.
     */
    int[] callnames1 = {R.raw.his, R.raw.her, R.raw.theirmale, R.raw.theirfemale};
    /**
     * Found in onCreateView; nothing here changes their content.
     */
    TextView hisheb,herheb,theirmaleheb,theirfemaleheb,histranslate,hertranslate,theirmaletranslate,theirfemaletranslate,
            histranscript,hertranscript,theirmaletranscript,theirfemaletranscript;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_sample_dialog, container, false);
        // getDialog() is non-null only when the fragment is shown as a dialog, so this needs the
        // dialog form.
        getDialog().setTitle(getContext().getString(R.string.whoownsit));
        hishelp = rootView.findViewById(R.id.hishelp);
        herhelp = rootView.findViewById(R.id.herhelp);
        theirmalehelp = rootView.findViewById(R.id.theirmalehelp);
        theirfemalehelp = rootView.findViewById(R.id.theirfemalehelp);

        hisheb = rootView.findViewById(R.id.hisheb);
        herheb = rootView.findViewById(R.id.herheb);
        theirmaleheb = rootView.findViewById(R.id.theirmaleheb);
        theirfemaleheb = rootView.findViewById(R.id.theirfemaleheb);

        histranslate = rootView.findViewById(R.id.histranslate);
        hertranslate = rootView.findViewById(R.id.hertranslate);
        theirmaletranslate = rootView.findViewById(R.id.theirmaletranslate);
        theirfemaletranslate = rootView.findViewById(R.id.theirfemaletranslate);

        histranscript = rootView.findViewById(R.id.histranscript);
        hertranscript = rootView.findViewById(R.id.hertranscript);
        theirmaletranscript = rootView.findViewById(R.id.theirmaleranscript);
        theirfemaletranscript = rootView.findViewById(R.id.theirfemaletranscript);

        Button dismiss = rootView.findViewById(R.id.dismiss);

        hishelp.setOnClickListener(this);
        herhelp.setOnClickListener(this);
        theirmalehelp.setOnClickListener(this);
        theirfemalehelp.setOnClickListener(this);
        // The dismiss button closes the dialog through its own listener rather than through the
        // shared onClick.
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
        return rootView;
    }

    @Override
    public void onClick(View view) {
        // Cases are keyed on the view id, so their order does not matter; each picks its sound
        // from callnames1 by position.
        switch (view.getId()) {

            case R.id.herhelp: {
                mMediaPlayer = MediaPlayer.create(getActivity(), callnames1[1]);
                // The listener releases the player it is given, so a finished sound is freed even
                // after a later tap has replaced mMediaPlayer.
                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                    }
                });
                // The listener is attached before start, so it is already in place when playback
                // ends.
                mMediaPlayer.start();
                break;
            }
            case R.id.hishelp: {
                mMediaPlayer = MediaPlayer.create(getActivity(), callnames1[0]);
                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                    }
                });
                mMediaPlayer.start();
                break;
            }
            case R.id.theirfemalehelp: {
                mMediaPlayer = MediaPlayer.create(getActivity(), callnames1[3]);
                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                    }
                });
                mMediaPlayer.start();
                break;
            }
            case R.id.theirmalehelp: {
                mMediaPlayer = MediaPlayer.create(getActivity(), callnames1[2]);
                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                    }
                });
                mMediaPlayer.start();
                break;
            }
        }
    }

}
