/*
 * A listening quiz: it plays the sound for one of three randomly chosen names shown on three
 * buttons, and the player taps the matching one. Creation shows a loading dialog, reads the raw
 * feeder text into jsonString and posts to myhandle, whose handler later builds the first
 * question, plays it and closes the dialog. A question is threenumbers, three distinct indices
 * into names in button order, plus anynum, the one whose sound plays. A correct tap flashes the
 * correct image and, 600 ms later, builds and plays a new question; a wrong tap flashes the wrong
 * image and counts the tap.
 */
package bond.stan.hebrewtime;

import android.app.ProgressDialog;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Registers itself as the click listener for the sound button and all three option buttons.
 */
public class checkit extends Fragment implements View.OnClickListener,Animation.AnimationListener {

private Animation animation1;
private Animation animation2;
Button soundplayer,option1,option2,option3;
String[] names;
TypedArray soundslist;
/**
 * Indices into names for the current question, in option1, option2, option3 order; threenum fills
 * it only when it is empty, so it is cleared before each new question.
 */
List<Integer> threenumbers;
Random randomGenerator;
int[] numberthree;
/**
 * Scratch value for threenum's draw loop.
 */
int candidate;
/**
 * Index into names and soundslist of the right answer; once threenum has run it is one of the
 * three values in threenumbers.
 */
int anynum;
ImageView result;
FrameLayout.LayoutParams params;
private ProgressDialog progressDialog ;
/**
 * Posts the 600 ms delayed steps of allatonce and tryagain.
 */
private Handler mHandler = new Handler();
String jsonString = "";
int randomMaster = 0,taps = 0;

    public checkit() {


    }


    /**
     * Created in a field initializer with no looper argument, so it delivers messages on the
     * thread that constructs the fragment.
     */
    public  Handler myhandle = new Handler(){
        // runs once the json has been loaded: builds the first question
        public void handleMessage(Message msg) {
            Log.e("wwa2", "working now?");

            threenum();
            setall();
            playsound();
            progressDialog.dismiss();


        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.checklayout, container, false);


        Runnable r = new Runnable() {
            // shows the loading dialog and loads the json file
            @Override
            public void run() {
                Log.e("wwa1", "start loading this shiet");

                // The dialog is shown before the load so it covers the whole read; myhandle closes
                // it once the first question exists.
                progressDialog = ProgressDialog.show(getActivity(), "",getResources().getString(R.string.loading));
                loadmyjson();
                // The message is handled by the looper later, after onCreateView has found the
                // buttons and created threenumbers and randomGenerator, which threenum and setall
                // depend on.
                myhandle.sendEmptyMessage(1);
            }
        };
            // run() is called directly, not posted or given to a thread, so loading happens on
            // this thread before the view lookups below.
            r.run();
        //we set the view and find all objects
        soundplayer = rootView.findViewById(R.id.soundplayer);
        option1 = rootView.findViewById(R.id.option1);
        option2 = rootView.findViewById(R.id.option2);
        option3 = rootView.findViewById(R.id.option3);
        animation1 = AnimationUtils.loadAnimation(getActivity(), R.anim.slideup);
        animation1.setAnimationListener(this);
        animation2 = AnimationUtils.loadAnimation(getActivity(), R.anim.slidedown);
        animation2.setAnimationListener(this);
        result = rootView.findViewById(R.id.result);

        // A fixed 96 by 96 pixel box with 20-pixel margins; showit and showitw change only its
        // gravity to move the image between the bottom corners.
        params  = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);

        params.height = 96;
        params.width = 96;
        params.setMargins(20, 20, 20, 20);
        //we declare xml and other elements initialazion
        Resources res = getResources();
        names = res.getStringArray(R.array.itemsname);
        soundslist = res.obtainTypedArray(R.array.soundslist);
        threenumbers = new ArrayList<Integer>();//for random
        Log.e("array length01","ha ha"+names.length);


        //listeners

        soundplayer.setOnClickListener(this);
        option1.setOnClickListener(this);
        option2.setOnClickListener(this);
        option3.setOnClickListener(this);

        randomGenerator = new Random();
        Log.e("www", String.valueOf(anynum));
        // Starts the result image 200 pixels below its place; showit slides it to 0 and hideit
        // back to 200.
        result.animate().translationY(200);



        return rootView;
    }

    /**
     * Each option button checks whether the index it shows equals anynum. Example: threenumbers
     * [4, 7, 1] with anynum 1 means only option3 counts as correct.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.soundplayer: {
                playsound();
                break;
            }
            case R.id.option1: {
                if (threenumbers.get(0).equals(anynum)){
                    allatonce();
                }else {
                    tryagain();
                }

                break;
            }
            case R.id.option2: {
                if (threenumbers.get(1).equals(anynum)){
                    allatonce();
                }else {
                    tryagain();
                }
                break;
            }
            case R.id.option3: {
                if (threenumbers.get(2).equals(anynum)){
                    allatonce();
                }else {
                    tryagain();
                }
                break;
            }
        }
    }
    public void setall (){
        option1.setText(names[threenumbers.get(0)]);
        option2.setText(names[threenumbers.get(1)]);
        option3.setText(names[threenumbers.get(2)]);

    }

    public void playsound() {
        // getResourceId falls back to R.raw.father when the soundslist entry at anynum is not a
        // resource, so names and soundslist need to line up by index.
        final MediaPlayer mp = MediaPlayer.create(getActivity(), soundslist.getResourceId(anynum, R.raw.father));
        mp.start();
        // Each play makes a new player that resets and releases itself when done, so repeated taps
        // play overlapping sounds.
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mp.reset();
                mp.release();
            }
        });
    }
    public void correctRandom(){

        // Picks one of the three positions uniformly, so the right answer can sit on any button.
        int index = randomGenerator.nextInt(threenumbers.size());
        anynum = threenumbers.get(index);
    }

    public void allatonce(){

        showit();
        // After 600 ms: hide the image, clear threenumbers so threenum will draw again, refill the
        // buttons and play the new sound.
        mHandler.postDelayed( new Runnable()
        {
            @Override
            public void run()
            {
                hideit();
                threenumbers.clear();
                threenum();
                setall();
                playsound();

            }
        }, 600 );


    }
    public void tryagain(){
        // A wrong tap keeps the same question; only the counter and the image change.
        tapcounter();
        showitw();
        mHandler.postDelayed( new Runnable()
        {
            @Override
            public void run()
            {
                hideit();

            }
        }, 600 );


    }
    public void showit(){
        // Correct answers appear in the bottom start corner, wrong ones in the bottom end corner.
        params.gravity = Gravity.START | Gravity.BOTTOM;
        result.setLayoutParams(params);
        result.setImageBitmap(
                ImageNicer.decodeSampledBitmapFromResource(getResources(), R.drawable.correct, 100, 100));
        result.setVisibility(View.VISIBLE);
        // The duration is set on the view's animator before the translation, so the slide takes
        // 200 ms.
        result.animate().setDuration(200);
        result.animate().translationY(0);
    }
    public void showitw(){
        params.gravity = Gravity.END | Gravity.BOTTOM;
        result.setLayoutParams(params);
        result.setImageBitmap(
                ImageNicer.decodeSampledBitmapFromResource(getResources(), R.drawable.wrong, 100, 100));
        result.setVisibility(View.VISIBLE);
        result.animate().setDuration(200);
        result.animate().translationY(0);
    }
    public void hideit(){
        result.animate().setDuration(200);
        result.animate().translationY(200);

    }
    public void threenum(){

        // picks three distinct random indices into names
        if (threenumbers.isEmpty()) {
            // Needs at least three names: with fewer, the inner loop can never find a new index.
            // Example with ten names: draws 4, 4 (rejected as a duplicate), 7, 1 give [4, 7, 1].
            for (int i = 0; i < 3; i++) {
                while (true) {
                int min = 0;

                    int max = names.length;

                    Log.e("array", max + "-max min -" + min);
                    // nextInt(max - min) + min yields 0 to names.length - 1.
                    candidate = (randomGenerator.nextInt(max - min) + min);
                    if (threenumbers.contains(candidate)) {
                        continue;
                    }
                    break;
                }
                threenumbers.add(candidate);
            }
            Log.e("array", String.valueOf(threenumbers));
            // Buttons are filled here as well as by the callers, and only then is the answer
            // chosen from the three.
            setall();
            correctRandom();
        }
    }


    /**
     * Required by Animation.AnimationListener, which both slide animations are registered with; no
     * event triggers any action.
     */
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    public void loadmyjson(){
        // Reads the raw resource as UTF-8 in 1024-character chunks into a StringWriter; after a
        // read error, whatever was read so far becomes jsonString.
        InputStream is = getResources().openRawResource(R.raw.feeder);
        Writer writer = new StringWriter(); // output placeholder
        char[] buffer = new char[1024];
        try {
            Reader reader = new BufferedReader(
                    new InputStreamReader(is, "UTF-8"));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closed in finally whether or not the read failed.
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        jsonString = writer.toString();
    }
    public void tapcounter(){
        // Counts wrong taps for the fragment's whole life; nothing here resets it.
        taps = taps+1;
        Log.e("shine", "i will"+taps );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A question still waiting must not be built or played on a screen that is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

}
