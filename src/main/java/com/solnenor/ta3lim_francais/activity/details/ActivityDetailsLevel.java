/*
 * Shows a scrolling list for one table, configured from Intent extras, inside a collapsing app bar
 * with a banner ad. onCreate first sets up the toolbar and ad settings. It then reads the extras
 * and binds a vertical RecyclerView to a DetailsAdapter, titles the toolbar, and loads the banner.
 * A listener on the app bar shows or hides the toolbar title and recolours the status bar as the
 * header collapses. The banner is shown or hidden by network state on create and on every resume.
 */
package com.solnenor.ta3lim_francais.activity.details;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.material.appbar.AppBarLayout;
import com.solnenor.ta3lim_francais.R;
import com.solnenor.ta3lim_francais.adapter.DetailsAdapter;
import com.solnenor.ta3lim_francais.utils.Tools;

public class ActivityDetailsLevel extends AppCompatActivity {

    private AdView adView;
	private RecyclerView recyclerView;

	private DetailsAdapter detailsAdapter;
	int multifamily_no;
	int table_no;
	private String sign;
	private String operation;

	// Toolbar
	private Toolbar toolbar;
	private TextView ToolbarTitle;
	private AppBarLayout appBarLayout;
	private boolean appBarExpanded = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_level);
		initToolbar();
		init();
		// The title is set only after init() has read the "Operation" extra; before that,
		// operation is still null.
		ToolbarTitle.setText(operation);

		adView = findViewById(R.id.adView);
		Bundle extras = new Bundle();
		// This extra asks the AdMob adapter to treat the request as family-designed; initToolbar
		// has already set child-directed tagging, so this load carries both settings.
		extras.putBoolean("is_designed_for_families", true);
		AdRequest adRequesti = new AdRequest.Builder()
				.addNetworkExtrasBundle(AdMobAdapter.class, extras)
				.build();
		adView.loadAd(adRequesti);
		CheckAds();
	}

	private void initToolbar() {
		// On API 22 and below the window is made fullscreen instead of relying on the status bar
		// colouring done in wind().
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
			final Window window = getWindow();
			window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		toolbar = findViewById(R.id.toolbar);
		ToolbarTitle = findViewById(R.id.toolbar_title);
		setSupportActionBar(toolbar);
		final ActionBar ab = getSupportActionBar();
		ab.setDisplayHomeAsUpEnabled(true);
		toolbar.setTitleTextColor(Color.WHITE);
		ab.setHomeButtonEnabled(true);
		ab.setDisplayShowTitleEnabled(false);

		appBarLayout = findViewById(R.id.app_bar_layout);
		appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
				// The offset is 0 when fully expanded and grows negative as the bar collapses. For
				// example, -300 passes the 250 threshold, so the title appears and the status bar
				// takes my_statusbar_color; -100 hides the title and makes the status bar
				// transparent.
				if (Math.abs(offset) > 250) {
					appBarExpanded = false;
					ToolbarTitle.setVisibility(View.VISIBLE);
					wind(R.color.my_statusbar_color);

				} else {
					appBarExpanded = true;
					ToolbarTitle.setVisibility(View.GONE);
					wind(R.color.transparent);
				}
			}
		});

		// Initialisation and the child-directed configuration run here, before onCreate issues the
		// banner request, so that request is built under this configuration.
		MobileAds.initialize(this);
		RequestConfiguration configuration =
				MobileAds.getRequestConfiguration()
						.toBuilder()
						.setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
						.build();
		MobileAds.setRequestConfiguration(configuration);
	}

	/**
	 * Clears the translucent-status flag and lets the window draw the system bar background, so
	 * that the colour given is actually painted; the colour is applied only on API 21 and later.
	 */
	private void wind(int CouleurStatus){
		Window window = getWindow();

		// clear FLAG_TRANSLUCENT_STATUS flag:

		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), CouleurStatus));
		}
	}

	private void init() {
		sign = getIntent().getStringExtra("Sign");
		operation = getIntent().getStringExtra("Operation");
		// A missing "Tbl_no" extra yields 0, and missing "Sign" or "Operation" extras leave those
		// fields null.
		table_no = getIntent().getIntExtra("Tbl_no", 0);

		recyclerView = findViewById(R.id.recyclerview);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
				getApplicationContext(),
				LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(linearLayoutManager);
		// multifamily_no is not read from the Intent, so unless it was already set it falls back
		// to 11 before being handed to the adapter.
		if (multifamily_no == 0) {
			multifamily_no = 11;
		}
		detailsAdapter = new DetailsAdapter(
				getApplicationContext(), table_no,
				multifamily_no, sign);
		recyclerView.setAdapter(detailsAdapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		CheckAds();
	}

	/**
	 * Runs on create and again in onResume, so the banner reappears or hides when connectivity has
	 * changed while the screen was away.
	 */
	private  void CheckAds() {
		if (Tools.isNetworkAvailable(this)){
			adView.setVisibility(View.VISIBLE);
		}else{
			adView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar's up arrow closes this activity rather than navigating to a declared parent.
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
}
