/*
 * Acts as the launcher activity, routing each control to a destination of its own kind. The
 * letters screen starts as a separate activity and the grammar help shows as a tagged dialog. The
 * three quizzes and the item card are fragments swapped into the container. A list tap passes the
 * tapped entry's text to the card as its "itemname" argument.
 */
package bond.stan.hebrewtime;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Launcher: a button for each screen and the list of item names, each opening its item card.
 */
public class mainmenu extends FragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must define every id wired below; findViewById returns null for a missing
        // one, and the setOnClickListener call would then throw.
        setContentView(R.layout.mainmenu);
        findViewById(R.id.openabc).setOnClickListener(this);
        findViewById(R.id.openlisten).setOnClickListener(this);
        findViewById(R.id.openread).setOnClickListener(this);
        findViewById(R.id.openmissing).setOnClickListener(this);
        findViewById(R.id.opengrammar).setOnClickListener(this);
        ((ListView) findViewById(R.id.items)).setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Every id is listed here, so a new button that is given this listener needs its own case,
        // or clicks on it do nothing.
        switch (view.getId()) {
            case R.id.openabc:
                startActivity(new Intent(this, theabcactivity.class));
                break;
            case R.id.openlisten:
                showscreen(new checkit());
                break;
            case R.id.openread:
                showscreen(new doyouhebrew());
                break;
            case R.id.openmissing:
                showscreen(new missingletter());
                break;
            case R.id.opengrammar:
                // Tests look the dialog up by this tag, so it must stay the same as theirs.
                new grammar1dialog().show(getSupportFragmentManager(), "grammar1dialog");
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle args = new Bundle();
        // The entry's toString is stored under "itemname", the argument key the card reads back.
        args.putString("itemname", parent.getItemAtPosition(position).toString());
        Fragment item = new singleitem();
        item.setArguments(args);
        showscreen(item);
    }

    // Puts the screen over the menu; back returns to the menu.
    void showscreen(Fragment screen) {
        // replace swaps out whatever the container holds. Each call adds its own back-stack entry,
        // so after opening several screens, back steps through them in reverse before reaching the
        // bare menu.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, screen).addToBackStack(null).commit();
    }
}
