/*
 * Builds the session index screen. A fixed list of sessions, each made from a title string, a
 * number and a drawable, is mixed with empty Session entries and shown as a single column through
 * IndexAdapter. The one interstitial created here is handed to the adapter, which shows it and
 * reloads it on taps. The activity requests its first load, and only while the "Disabled" flag in
 * TinyDB is false. The action bar's home arrow acts as Back.
 */
package ixmevio.biology.xinotes;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class IndexActivity extends AppCompatActivity {

    RecyclerView mRecyclerView;
    private IndexAdapter mIndexAdapter;
    TinyDB tinydb;
    private InterstitialAd mInterstitialAd;
    private ArrayList<Session> sessions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        // The arrow's tap reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        sessions = new ArrayList<>();

        // The adapter draws each empty entry as an ad: the one at position 0 as the full-width
        // ad, the others as native ads.
        sessions.add(new Session());

        // List position, not the first argument, decides how a row is drawn: with the empty entry
        // at position 0, session 1 sits at position 1 and session 2 at position 2.
        sessions.add(new Session(1,getResources().getString(R.string.session_01),2, ContextCompat.getDrawable(this, R.drawable.a)));
        sessions.add(new Session(2,getResources().getString(R.string.session_02),9, ContextCompat.getDrawable(this, R.drawable.ab)));

        // This empty entry lands at position 3, so it becomes a native ad row between session 2
        // and session 3.
        sessions.add(new Session());

        sessions.add(new Session(3,getResources().getString(R.string.session_03),18, ContextCompat.getDrawable(this, R.drawable.abc)));
        sessions.add(new Session(4,getResources().getString(R.string.session_04),22, ContextCompat.getDrawable(this, R.drawable.abcd)));
        sessions.add(new Session(5,getResources().getString(R.string.session_05),34, ContextCompat.getDrawable(this, R.drawable.a)));

        // This empty entry lands at position 7, between session 5 and session 6; the list ends
        // with 16 entries, session 13 at position 15.
        sessions.add(new Session());

        sessions.add(new Session(6,getResources().getString(R.string.session_06),44, ContextCompat.getDrawable(this, R.drawable.ab)));
        sessions.add(new Session(7,getResources().getString(R.string.session_07),54, ContextCompat.getDrawable(this, R.drawable.abc)));
        sessions.add(new Session(8,getResources().getString(R.string.session_08),65, ContextCompat.getDrawable(this, R.drawable.abcd)));
        sessions.add(new Session(9,getResources().getString(R.string.session_09),79, ContextCompat.getDrawable(this, R.drawable.a)));
        sessions.add(new Session(10,getResources().getString(R.string.session_10),106, ContextCompat.getDrawable(this, R.drawable.ab)));
        sessions.add(new Session(11,getResources().getString(R.string.session_11),138, ContextCompat.getDrawable(this, R.drawable.abc)));
        sessions.add(new Session(12,getResources().getString(R.string.session_12),157, ContextCompat.getDrawable(this, R.drawable.abcd)));
        sessions.add(new Session(13,getResources().getString(R.string.session_13),184, ContextCompat.getDrawable(this, R.drawable.a)));

        // Created before the adapter, which reads the "Disabled" flag from it on every bind and
        // every tap.
        tinydb = new TinyDB(this);

        mRecyclerView = findViewById(R.id.listView);

        // A span count of 1 lays each entry out as a full-width row, one below the other.
        GridLayoutManager manager = new GridLayoutManager(this,1);
        mRecyclerView.setLayoutManager(manager);

        mIndexAdapter = new IndexAdapter(this, sessions, mInterstitialAd, tinydb);
        // The list is not changed after this point in the shown code, so the fixed size holds.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mIndexAdapter);


        // MainActivity sets this flag true after a rewarded video and false again once the stored
        // end time has passed.
        if (!tinydb.getBoolean("Disabled")){

            //Ads
            mInterstitialAd.loadAd(new AdRequest.Builder().build());

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home arrow is consumed here, returning true; any other item goes to the default
        // handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
