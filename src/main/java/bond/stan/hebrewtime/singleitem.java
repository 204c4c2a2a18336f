/*
 * Shows one item chosen by the itemname argument. Its image and sound come from the imglist and
 * soundslist arrays at that name's index in itemsname, and its texts come from the feeder JSON
 * entry whose word equals that name. onCreateView calls the runnable directly, which shows a
 * progress dialog, fills jsonString and queues a message on myhandle. The message is handled only
 * after onCreateView returns, so the text views are found by then, and makemyitem can fill them
 * and close the dialog. Each press of the sound button plays the matching sound once.
 */
package bond.stan.hebrewtime;

import android.app.ProgressDialog;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class singleitem extends Fragment implements View.OnClickListener {
    TextView name, hebrewwrtie, hebrewwrtie2;
    TextView hebrewread, storyfull;
    /**
     * Index of item in names. It stays 0 when item is not found, so the image is left unset and
     * the sound at index 0 plays.
     */
    int where;
    String[] names;
    TypedArray itemimages;
    Button soundplayer;
    ImageView itemimg;
    TypedArray soundslist;
    private ProgressDialog progressDialog;
    String jsonString = "";
    String item = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.singleitem, container, false);
        hebrewwrtie2 = rootView.findViewById(R.id.hebrewwrtie2);
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "myfont.otf");
        hebrewwrtie2.setTypeface(font);
        ImageView itemimg = rootView.findViewById(R.id.itemimg);

        Runnable r = new Runnable(){
            public void run(){
                Log.e("wwa1","start loading this shiet");
                progressDialog = ProgressDialog.show(getActivity(), "", getResources().getString(R.string.loading));
                loadmyjson();
                myhandle.sendEmptyMessage(1);
            }

        };

        // run() is a plain call, not a new thread, so loading happens here before the views below
        // are looked up; only the handling of the message waits.
        r.run();

        // Needs arguments holding itemname; with no arguments set, getArguments returns null and
        // this line throws NullPointerException.
        item = getArguments().getString("itemname");
        name = rootView.findViewById(R.id.name);
        hebrewread = rootView.findViewById(R.id.hebrewread);
        hebrewwrtie = rootView.findViewById(R.id.hebrewwrtie);
        storyfull = rootView.findViewById(R.id.storyfull);
        soundplayer = rootView.findViewById(R.id.soundplayer);
        Resources res = getResources();
        names = res.getStringArray(R.array.itemsname);
        itemimages = res.obtainTypedArray(R.array.imglist);
        soundslist = res.obtainTypedArray(R.array.soundslist);
        List<String> list = Arrays.asList(names);
        // indexOf gives the first matching index; for example, item equal to names[3] gives where
        // 3.
        if (list.contains(item)) {
            where = list.indexOf(item);
            itemimg.setBackgroundResource(itemimages.getResourceId(where,where));
        }

        Log.e("check me out", item);
        Log.e("wtf is this shit", String.valueOf(where));

        soundplayer.setOnClickListener(this);

        return rootView;
    }


    /**
     * A Handler built with no looper uses the looper of the thread that creates the fragment.
     * Message 1 is the only one sent here, and its what value is not checked.
     */
    public Handler myhandle = new Handler() {
        public void handleMessage(Message msg) {
            Log.e("wwa2", "working now?");
            makemyitem();
            progressDialog.dismiss();
        }
    };


    public void makemyitem(){
        try {
            JSONObject obj = new JSONObject(jsonString);
            JSONArray letters = obj.getJSONArray("letters");
            for (int i = 0; i < letters.length(); i++) {
                JSONObject scan = letters.getJSONObject(i);
                // The value is dropped, but a missing lettername still throws JSONException and
                // stops the loop; each entry also needs word, wordinhe, wordlikerussian and
                // description.
                scan.getString("lettername");
                String word = scan.getString("word");
                String wordinhe = scan.getString("wordinhe");
                String wordlikerussian = scan.getString("wordlikerussian");
                String story = scan.getString("description");
                // The SDK check picks the fromHtml overload: the flagged form from N on, the
                // one-argument form before it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    if (word.equals(item)) {
                        name.setText(word);
                        hebrewwrtie.setText(wordinhe);
                        hebrewwrtie2.setText(wordinhe);
                        hebrewread.setText(getResources().getText(R.string.howtoread) + " " + wordlikerussian);
                        storyfull.setText(Html.fromHtml(story, Html.FROM_HTML_MODE_LEGACY));
                        Log.e("lets check", item + word + wordlikerussian);
                    }
                } else {
                    if (word.equals(item)) {
                        name.setText(word);
                        hebrewwrtie.setText(wordinhe);
                        hebrewwrtie2.setText(wordinhe);
                        hebrewread.setText(getResources().getText(R.string.howtoread) + " " + wordlikerussian);
                        storyfull.setText(Html.fromHtml(story));
                        Log.e("lets check", item + word + wordlikerussian);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.soundplayer:
                // Falls back to the father raw resource when the soundslist entry at where is not
                // a resource.
                final MediaPlayer mp = MediaPlayer.create(getActivity(), soundslist.getResourceId(where, R.raw.father));
                mp.start();
                // Each press creates its own player, and this listener resets and releases it when
                // playback ends.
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

    /**
     * Reads the whole feeder resource as UTF-8 into jsonString; after an IOException it keeps the
     * partial text, which then fails to parse in makemyitem.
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
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        jsonString = writer.toString();
    }
}
