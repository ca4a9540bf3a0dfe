/*
 * Hosts FragmentMain in the window's content area.
 */
package com.solnenor.ta3lim_francais.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.solnenor.ta3lim_francais.fragment.FragmentMain;

/**
 * The launcher: shows the home screen, FragmentMain.
 */
public class ActivityMain extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores FragmentMain by itself, so adding only on
        // a fresh start avoids a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentMain()).commit();
        }
    }
}
