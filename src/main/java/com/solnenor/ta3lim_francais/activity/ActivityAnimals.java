/*
 * Lists the animals from the bundled database by name and plays the tapped animal's sound. The
 * adapter holds names only, so a tap's position is mapped back into the same data list to get the
 * sound's resource name. One MediaPlayer field is reused: each tap releases the previous player
 * before making the next, and onDestroy releases the last one.
 */
package com.solnenor.ta3lim_francais.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.solnenor.ta3lim_francais.R;
import com.solnenor.ta3lim_francais.data.DatabaseHelper;
import com.solnenor.ta3lim_francais.model.Animals;
import com.solnenor.ta3lim_francais.practice.PlayOnPreparedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The animals of the bundled database by name; a tap plays the animal's sound from res/raw.
 */
public class ActivityAnimals extends AppCompatActivity {

    /**
     * The player from the most recent tap, or null before the first tap.
     */
    MediaPlayer Player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_animals);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        // getSupportActionBar is not null here because setSupportActionBar was called just before.
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.animals);

        DatabaseHelper db = new DatabaseHelper(this);
        db.openDataBase();
        // Names are added in the order of data, so list position i always shows data.get(i).
        final List<Animals> data = db.getAnimals();
        List<String> names = new ArrayList<>();
        for (Animals animal : data) {
            names.add(animal.getName());
        }
        ListView list = findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PlayAction(data.get(position).getMp3());
            }
        });
    }

    private void PlayAction(String uri) {
        if (Player != null) {
            Player.release();
        }
        Uri sound = Uri.parse("android.resource://" + getPackageName() + "/raw/" + uri);
        Player = MediaPlayer.create(getBaseContext(), sound);
        Player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        Player.setOnPreparedListener(new PlayOnPreparedListener());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the last player so its native resources go with the screen.
        if (Player != null) {
            Player.release();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen and returns to the one below it.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
