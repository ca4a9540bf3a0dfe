/*
 * Shows the results that the quiz passes as extras and offers another round of the same operation.
 */
package com.solnenor.ta3lim_francais.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.solnenor.ta3lim_francais.R;
import com.solnenor.ta3lim_francais.utils.Constant;

/**
 * End of the timed quiz: the operation, the score and the right answers out of the questions asked.
 */
public class ActivityScore extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score);
        // The extras must exist, and getInt gives 0 for a missing key. With TRUE_QUES 7 and
        // TOTAL_QUES 10, the true_ques string is filled with 7 and 10.
        final Bundle extras = getIntent().getExtras();
        ((TextView) findViewById(R.id.txt_operation)).setText(extras.getString(Constant.OPERATION));
        ((TextView) findViewById(R.id.txt_score)).setText(getString(R.string.score, extras.getInt(Constant.SCORE)));
        ((TextView) findViewById(R.id.txt_true_ques)).setText(getString(R.string.true_ques,
                extras.getInt(Constant.TRUE_QUES), extras.getInt(Constant.TOTAL_QUES)));

        findViewById(R.id.bt_play_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts ActivityQuiz with the same operation and sign, then finishes so back does
                // not return to this score.
                Intent intent = new Intent(ActivityScore.this, ActivityQuiz.class);
                intent.putExtra(Constant.OPERATION, extras.getString(Constant.OPERATION));
                intent.putExtra(Constant.SIGN, extras.getString(Constant.SIGN));
                startActivity(intent);
                finish();
            }
        });
    }
}
