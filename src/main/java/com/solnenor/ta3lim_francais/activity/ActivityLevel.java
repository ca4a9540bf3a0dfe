/*
 * Shows ten level tiles in a two-column grid for one operation, whose name and sign arrive as
 * extras. A tile opens ActivityDetailsLevel with its table number. The quiz button opens
 * ActivityQuiz. Both go through passIntent, so the operation and sign travel on unchanged.
 */
package com.solnenor.ta3lim_francais.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnenor.ta3lim_francais.R;
import com.solnenor.ta3lim_francais.activity.details.ActivityDetailsLevel;
import com.solnenor.ta3lim_francais.adapter.LevelAdapter;
import com.solnenor.ta3lim_francais.utils.Constant;

/**
 * Levels 1 to 10 of one operation: a level opens its table, the quiz button the timed quiz.
 */
public class ActivityLevel extends AppCompatActivity {

    /**
     * Read from the launching intent in onCreate. Either is null if the caller left it out, and it
     * is passed on as is.
     */
    private String operation, sign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        operation = getIntent().getStringExtra(Constant.OPERATION);
        sign = getIntent().getStringExtra(Constant.SIGN);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.toolbar_title)).setText(operation);

        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Ten tiles, so click positions run from 0 to 9.
        LevelAdapter levelAdapter = new LevelAdapter(this, 10);
        levelAdapter.setListener(new LevelAdapter.onClick() {
            @Override
            public void onclick(int position) {
                Intent intent = passIntent(ActivityDetailsLevel.class);
                // Positions start at zero, so the first tile sends table 1 and the tenth sends
                // table 10.
                intent.putExtra(Constant.TABLE_NO, position + 1);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(levelAdapter);

        findViewById(R.id.bt_quiz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(passIntent(ActivityQuiz.class));
            }
        });
    }

    /**
     * Each screen started from here gets the same two extras this screen received.
     */
    private Intent passIntent(Class<?> screen) {
        Intent intent = new Intent(this, screen);
        intent.putExtra(Constant.OPERATION, operation);
        intent.putExtra(Constant.SIGN, sign);
        return intent;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
