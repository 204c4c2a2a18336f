/*
 * Runs a fill-in-the-missing-letter quiz. It picks a random item index, shows that item's image,
 * finds the item's entry in the feeder raw JSON resource, blanks one of its letters and puts three
 * letters on the buttons: the real letter and two random letters from the heabc array.
 * onCreateView starts the first round. A button press compares the button's text with realone: a
 * correct answer shows a mark and, after 600 ms, clears the round lists and starts a new round,
 * while a wrong answer only shows and then moves away a different mark. The round steps share
 * victim, myword, realone, fakewords and fakearray, so they must run as victimnumber, loadmyjson,
 * makemyitem.
 */
package bond.stan.hebrewtime;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;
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
import java.util.Collections;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class missingletter extends Fragment implements View.OnClickListener{
    ImageView result;
    GridLayout answers;
    Button ans1, ans2, ans3;
    TextView testword;
    TextView option1;
    int where;
    String[] names;
    String[] heabc;
    /**
     * The letter hidden in testword; a pressed button's text must equal it for the answer to count
     * as correct.
     */
    String realone;
    ImageView itemimg;
    int fake;
    /**
     * Index of the current item, used in both names and the imglist array, so the two arrays are
     * expected to line up by index.
     */
    int victim;
    TypedArray itemimages;
    TypedArray soundslist;
    Random randomgenerator;
    /**
     * Single-character strings of the current word. It must be emptied before a new round, or the
     * new word's characters are appended after the old ones.
     */
    ArrayList<String> myword;
    ArrayList<String> fakewords;
    ArrayList<String> fakearray;
    int trueletter;
    private Handler mHandler = new Handler();
    /**
     * One layout object shared by the correct and wrong marks. The show methods change only its
     * gravity, so size stays 96 by 96 px with 20 px margins.
     */
    FrameLayout.LayoutParams params;
    String jsonString = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.missingletter, container, false);
        Resources res = getResources();
        testword = rootView.findViewById(R.id.testword);
        names = res.getStringArray(R.array.itemsname);
        heabc = res.getStringArray(R.array.heabc);
        ans1 = rootView.findViewById(R.id.ans1);
        ans2 = rootView.findViewById(R.id.ans2);
        ans3 = rootView.findViewById(R.id.ans3);
        result = rootView.findViewById(R.id.result);
        itemimg = rootView.findViewById(R.id.itemimg);
        itemimages = res.obtainTypedArray(R.array.imglist);
        answers = rootView.findViewById(R.id.answers);
        randomgenerator = new Random();
        myword = new ArrayList<String>();
        fakewords = new ArrayList<String>();
        fakearray = new ArrayList<String>();
        params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.height=96;
        params.width=96;
        params.setMargins(20,20,20,20);


        // victimnumber must run first because makemyitem looks up names[victim].
        victimnumber();
        loaditem();

        ans1.setOnClickListener(this);
        ans2.setOnClickListener(this);
        ans3.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View view) {
        // Each button is judged the same way, by its shown text against realone; any other text
        // counts as wrong.
        switch (view.getId()){
            case R.id.ans1:
                TextView b1 = (TextView)view;
                String text1 = b1.getText().toString();
                Log.e("result",text1);
                if (text1.equals(realone)){
                    allatonce();
                } else {
                    tryagain();
                }
                break;
            case R.id.ans2:
                TextView b2 = (TextView)view;
                String text2 = b2.getText().toString();
                Log.e("result",text2);
                if (text2.equals(realone)){
                    allatonce();
                } else {
                    tryagain();
                }
                break;
            case R.id.ans3:
                TextView b3 = (TextView)view;
                String text3 = b3.getText().toString();
                Log.e("result",text3);
                if (text3.equals(realone)){
                    allatonce();
                } else {
                    tryagain();
                }
                break;
        }
    }

    /**
     * Reads the whole feeder raw resource as UTF-8 into jsonString, 1024 chars at a time. After an
     * IOException the text read so far is still stored, and an empty or partial string makes the
     * JSONObject parse in makemyitem throw JSONException, which is caught there.
     */
    public void loadmyjson(){
        InputStream is = getResources().openRawResource(R.raw.feeder);
        Writer writer = new StringWriter();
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
                // Closing in finally releases the resource stream even when reading fails.
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        jsonString = writer.toString();
    }



    public void victimnumber(){
        int Min=0;
        int Max=names.length;
        // nextInt(Max) gives 0 to names.length - 1, for example 0 to 9 for ten names; an empty
        // names array makes nextInt throw IllegalArgumentException.
        victim = randomgenerator.nextInt(Max-Min) + Min;
        // getResourceId returns its second argument, here victim itself, when the entry is not a
        // resource.
        itemimg.setBackgroundResource(itemimages.getResourceId(victim, victim));
        itemimg.startAnimation(AnimationUtils.loadAnimation(getActivity(),android.R.anim.fade_in));

    }



    public void loaditem(){
        // The JSON is read from the resource again on every round.
        loadmyjson();
        makemyitem();
    }

    public void makemyitem(){
        try {
            JSONObject obj = new JSONObject(jsonString);
            JSONArray letters = obj.getJSONArray("letters");
            for (int i = 0; i < letters.length(); i++){
                JSONObject scan = letters.getJSONObject(i);
                // The value is dropped, but an entry without lettername still makes getString
                // throw JSONException, which ends the loop before the round is built.
                scan.getString("lettername");
                String word = scan.getString("word");
                String wordinhe = scan.getString("wordinhe");
                // Both branches append the matching entry's wordinhe to myword one char at a time;
                // if several entries match, their chars follow one another.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    if (word.equals(names[victim])){
                        for(int z = 0; z < wordinhe.length(); z++) {
                            myword.add(Character.toString(wordinhe.charAt(z)));
                        }
                    }
                } else {
                    if (word.equals(names[victim])){
                        for(int z = 0; z < wordinhe.length(); z++) {
                            myword.add(Character.toString(wordinhe.charAt(z)));
                        }
                    }
                }
            }
            // Order matters: fillanswers needs realone from blankletter and the two letters from
            // givemerandom. If no entry matched, myword is empty and blankletter throws
            // IllegalArgumentException from nextInt(0), which this catch does not handle.
            blankletter();
            givemerandom();
            fillanswers();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void blankletter(){
        int Min=0;
        int Max=myword.size();
        // trueletter picks one position, but every position holding the same letter is blanked;
        // for example, myword x, y, x with trueletter 2 gives realone x and the text " _ y _ ".
        trueletter = randomgenerator.nextInt(Max-Min) + Min;
        realone = myword.get(trueletter);
        StringBuffer sb = new StringBuffer("");
        for (int i = 0; i<myword.size(); i++){
            if (myword.get(i).equals(realone)){
                sb.append(" _ ");
            } else {
                sb.append(myword.get(i));
            }
        }
        testword.setText(sb);
        testword.startAnimation(AnimationUtils.loadAnimation(getActivity(),android.R.anim.fade_in));
    }


    public void givemerandom(){
        // The two letters are drawn independently, so they can equal each other or realone.
        for (int i = 0; i < 2; i += 1){
            int Min=0;
            int Max=heabc.length;
            fake = randomgenerator.nextInt(Max-Min) + Min;
            fakewords.add(heabc[fake]);
        }
    }

    public void fillanswers(){
        // Assumes fakearray starts empty; it then holds exactly three entries, so get(0) to get(2)
        // stay in range.
        fakearray.add(realone);
        fakearray.addAll(fakewords);
        Collections.shuffle(fakearray);
        ans1.setText(fakearray.get(0));
        ans1.startAnimation(AnimationUtils.loadAnimation(getActivity(),android.R.anim.slide_in_left));
        ans2.setText(fakearray.get(1));
        ans2.startAnimation(AnimationUtils.loadAnimation(getActivity(),android.R.anim.slide_in_left));
        ans3.setText(fakearray.get(2));
        ans3.startAnimation(AnimationUtils.loadAnimation(getActivity(),android.R.anim.slide_in_left));
    }

    public void showit(){
        params.gravity = Gravity.START | Gravity.BOTTOM;
        result.setLayoutParams(params);
        result.setImageResource(R.drawable.correct);
        result.setVisibility(View.VISIBLE);
        // animate returns the view's one animator, so the 200 ms duration applies to the following
        // translationY(0), which moves the mark back up after hideit pushed it 200 px down.
        result.animate().setDuration(200);
        result.animate().translationY(0);
    }

    public void showitw(){
        params.gravity = Gravity.END | Gravity.BOTTOM;
        result.setLayoutParams(params);
        result.setImageResource(R.drawable.wrong);
        result.setVisibility(View.VISIBLE);
        result.animate().setDuration(200);
        result.animate().translationY(0);
    }

    public void hideit(){
        result.animate().setDuration(200);
        // The mark stays visible; it is only moved 200 px down from its resting place.
        result.animate().translationY(200);
    }

    public void allatonce(){
        showit();
        // After 600 ms the mark is moved away, the three round lists are emptied so the next round
        // sees only the new word, and a new item and word are loaded.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideit();
                myword.clear();
                fakearray.clear();
                fakewords.clear();
                victimnumber();
                loaditem();
            }
        }, 600);
    }

    public void tryagain(){
        showitw();
        // The same word stays on screen; the wrong mark is shown and moved away after 600 ms.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideit();
            }
        }, 600);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A round still waiting must not run on a screen that is gone.
        mHandler.removeCallbacksAndMessages(null);
        // A recycled TypedArray cannot be read again; removing the pending round first keeps
        // victimnumber from reaching it.
        itemimages.recycle();
    }

}
