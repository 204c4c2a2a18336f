/*
 * A reading quiz: a Hebrew word is shown in two text views, one in the myfont.otf typeface, and
 * the player taps which of three names it matches, with a sound button beside each option.
 * onCreateView shows a loading dialog, reads the raw feeder text into jsonString, then builds the
 * first question directly with threenum. threenum draws three distinct indices into names,
 * correctRandom picks the answer anynum, and findmyword fills the buttons, records each option's
 * sound index and calls queryman to look up the answer's Hebrew text. A correct tap moves on after
 * 600 ms; a wrong one only flashes an image.
 */
package bond.stan.hebrewtime;

import android.app.ProgressDialog;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens to all six buttons: three answers and three per-option sound players.
 */
public class doyouhebrew extends Fragment implements View.OnClickListener {
    Button option1, option2, option3, soundplayer1,soundplayer2,soundplayer3;
    String[] names;
    TypedArray soundslist;
    /**
     * Question indices in option1, option2, option3 order; threenum only refills it when it is
     * empty.
     */
    List<Integer> threenumbers;
    Random randomGenerator;
    /**
     * anynum is the answer's index; s1, s2 and s3 copy threenumbers so each sound button plays the
     * sound of the option beside it.
     */
    int candidate, anynum, s1, s2, s3;
    /**
     * Texts of the three options and of the answer, names[anynum], which queryman matches against
     * the json entries.
     */
    String firstword, secondword, thirdword, correctword;
    List<String> list;
    ImageView wrongresult, correctresult, result;
    FrameLayout.LayoutParams params;
    int where;
    private ProgressDialog progressDialog;
    TextView hebreword, hebrewordtype;
    private Handler mHandler = new Handler();
    String jsonString = "";
    int randomMaster = 0;


    public doyouhebrew() {

    }

    /**
     * Only closes the dialog; the first question is built directly in onCreateView.
     */
    public Handler myhandle = new Handler() {
        // closes the loading dialog once the json has been loaded
        public void handleMessage(Message msg) {
            Log.e("wwa2", "working now?");
            progressDialog.dismiss();


        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.doyouhebrew, container, false);

        //find everything
        option1 = rootView.findViewById(R.id.option1);
        soundplayer1 = rootView.findViewById(R.id.soundplayer1);
        option2 = rootView.findViewById(R.id.option2);
        soundplayer2 = rootView.findViewById(R.id.soundplayer2);
        option3 = rootView.findViewById(R.id.option3);
        soundplayer3 = rootView.findViewById(R.id.soundplayer3);

        hebreword = rootView.findViewById(R.id.hebrewword);
        hebrewordtype = rootView.findViewById(R.id.hebrewwordtype);
        //fonts change
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "myfont.otf");
        hebrewordtype.setTypeface(font);


        Runnable r = new Runnable() {
            // shows the loading dialog and loads the json file
            @Override
            public void run() {
                Log.e("wwa1", "start loading this shiet");

                progressDialog = ProgressDialog.show(getActivity(), "", getResources().getString(R.string.loading));
                loadmyjson();
                // The message reaches myhandle only after onCreateView returns, so the dialog
                // stays up until then.
                myhandle.sendEmptyMessage(1);
            }
        };
            // Called directly, so jsonString is filled before threenum below; queryman parses it,
            // and empty text would make JSONObject throw JSONException and no word would be shown.
            r.run();

        Resources res = getResources();
        names = res.getStringArray(R.array.itemsname);
        list = Arrays.asList(names);
        soundslist = res.obtainTypedArray(R.array.soundslist);
        threenumbers = new ArrayList<Integer>();//for random

        randomGenerator = new Random();


        result = rootView.findViewById(R.id.result);
        // A 96 by 96 pixel box with 20-pixel margins; showit and showitw change only its gravity.
        params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);

        params.height = 96;
        params.width = 96;
        params.setMargins(20, 20, 20, 20);

        //listeners
        option1.setOnClickListener(this);
        option2.setOnClickListener(this);
        option3.setOnClickListener(this);
        soundplayer1.setOnClickListener(this);
        soundplayer2.setOnClickListener(this);
        soundplayer3.setOnClickListener(this);

        // Must follow the view lookups, the threenumbers creation and loadmyjson, since it fills
        // the buttons and parses jsonString.
        threenum();
        return rootView;
    }

    /**
     * Answer buttons compare their index with anynum; sound buttons play s1, s2 or s3, each with a
     * new player that releases itself on completion.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.option1: {
                if (threenumbers.get(0).equals(anynum)) {
                    allatonce();
                } else {
                    tryagain();
                }
                break;
            }
            case R.id.option2: {
                if (threenumbers.get(1).equals(anynum)) {
                    allatonce();
                } else {
                    tryagain();
                }
                break;
            }
            case R.id.option3: {
                if (threenumbers.get(2).equals(anynum)) {
                    allatonce();
                } else {
                    tryagain();
                }
                break;
            }
            case R.id.soundplayer1: {
                // R.raw.father is the fallback when the soundslist entry at s1 is not a resource.
                final MediaPlayer mp = MediaPlayer.create(getActivity(), soundslist.getResourceId(s1, R.raw.father));
                mp.start();
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        mp.reset();
                        mp.release();
                    }
                });
                break;
            }
            case R.id.soundplayer2: {
                final MediaPlayer mp = MediaPlayer.create(getActivity(), soundslist.getResourceId(s2, R.raw.father));
                mp.start();
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        mp.reset();
                        mp.release();
                    }
                });
                break;
            }
            case R.id.soundplayer3: {
                final MediaPlayer mp = MediaPlayer.create(getActivity(), soundslist.getResourceId(s3, R.raw.father));
                mp.start();
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        mp.reset();
                        mp.release();
                    }
                });
                break;
            }
        }
    }

    public void threenum() {

        // picks three distinct random indices into names
        if (threenumbers.isEmpty()) {
            for (int i = 0; i < 3; i++) {
                // Redraws until the index is new, so names needs at least three entries or this
                // loop never ends. Example: draws 2, 9, 2, 5 give [2, 9, 5].
                while (true) {
                    int min = 0;
                    int max = names.length;
                    candidate = (randomGenerator.nextInt(max - min) + min);
                    if (threenumbers.contains(candidate)) {
                        continue;
                    }
                    break;
                }
                threenumbers.add(candidate);
            }
            // The answer must be chosen before findmyword, which reads anynum for correctword.
            correctRandom();
            findmyword();
            Log.e("array", String.valueOf(threenumbers));
            Log.e("correct random", String.valueOf(anynum));

        }
    }

    /**
     * Sets the same texts findmyword has already set; allatonce calls it after threenum.
     */
    public void setall() {
        option1.setText(names[threenumbers.get(0)]);
        option2.setText(names[threenumbers.get(1)]);
        option3.setText(names[threenumbers.get(2)]);

    }

    public void correctRandom() {

        // Uniform over the three positions. Example: [2, 9, 5] with index 1 gives anynum 9, so
        // option2 is correct.
        int index = randomGenerator.nextInt(threenumbers.size());
        anynum = threenumbers.get(index);
    }


    /**
     * Refreshes everything shown for the current question; the s values are read later by the
     * sound buttons.
     */
    public void findmyword() {
        firstword = names[threenumbers.get(0)];
        secondword = names[threenumbers.get(1)];
        thirdword = names[threenumbers.get(2)];
        correctword = names[anynum];
        s1 = threenumbers.get(0);
        s2 = threenumbers.get(1);
        s3 = threenumbers.get(2);

        option1.setText(firstword);
        option2.setText(secondword);
        option3.setText(thirdword);

        // Must come after correctword is set, since that is the key it looks up.
        queryman();

        Log.e("words", firstword + " " + secondword + " " + thirdword + " " + correctword);


    }

    public void queryman() {

        // Expects an object with a letters array whose entries hold word and wordinhe strings.
        // Each entry whose word equals correctword sets both text views, so with duplicates the
        // last match wins and with none the previous question's Hebrew stays shown. A missing key
        // or malformed text throws JSONException, which ends the scan at that entry.
        try {
            JSONArray letters;
            JSONObject jsonObj = new JSONObject(jsonString);
            letters = jsonObj.getJSONArray("letters");
            for (int i = 0; i < letters.length(); i++) {
                JSONObject scan = letters.getJSONObject(i);
                String jsonname = scan.getString("word");
                if (correctword.equals(jsonname)) {
                    String wordinhe = scan.getString("wordinhe");
                    Log.e("the word is", " " + wordinhe);
                    hebreword.setText(wordinhe);
                    hebrewordtype.setText(wordinhe);


                }


            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void showit() {

        // Correct shows in the bottom start corner, wrong in the bottom end corner, and both slide
        // to 0 over 200 ms.
        params.gravity = Gravity.START | Gravity.BOTTOM;
        result.setLayoutParams(params);
        result.setImageBitmap(
                ImageNicer.decodeSampledBitmapFromResource(getResources(), R.drawable.correct, 100, 100));
        result.setVisibility(View.VISIBLE);
        result.animate().setDuration(200);
        result.animate().translationY(0);
    }

    public void showitw() {
        params.gravity = Gravity.END | Gravity.BOTTOM;
        result.setLayoutParams(params);
        result.setImageBitmap(
                ImageNicer.decodeSampledBitmapFromResource(getResources(), R.drawable.wrong, 100, 100));
        result.setVisibility(View.VISIBLE);
        result.animate().setDuration(200);
        result.animate().translationY(0);
    }

    /**
     * Slides the image 200 pixels down over 200 ms; its visibility stays on.
     */
    public void hideit() {
        result.animate().setDuration(200);
        result.animate().translationY(200);

    }

    public void allatonce() {

        showit();
        // After 600 ms: hide, clear threenumbers so threenum draws again, and refresh the buttons.
        // No sound plays; the player uses the sound buttons.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideit();
                threenumbers.clear();
                threenum();
                setall();


            }
        }, 600);


    }

    public void tryagain() {
        // A wrong tap keeps the same question and only flashes the wrong image.
        showitw();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideit();

            }
        }, 600);
    }

    public void loadmyjson(){
        // Reads the raw resource as UTF-8 in 1024-character chunks; after a read error, the text
        // read so far is kept.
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
                // Closed in finally even when reading fails.
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        jsonString = writer.toString();
    }
}
