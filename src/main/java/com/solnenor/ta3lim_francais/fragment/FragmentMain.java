/*
 * Builds the home screen: a two-column grid of lesson categories read from the bundled database,
 * plus a bottom sheet with shortcut cards for alphabet, numbers, animals and the four arithmetic
 * operations. onCreateView runs in a fixed order: preferences, database copy, view lookup and ad
 * configuration, then the category list and click wiring, then ad loading. Every navigation click
 * starts another activity, passing extras that name what to show, and then calls showInter, which
 * uses a static counter in Constant to decide whether to show the preloaded interstitial. A
 * network check on each resume hides the banner while offline.
 */
package com.solnenor.ta3lim_francais.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.motion.utils.Oscillator;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.solnenor.ta3lim_francais.R;
import com.solnenor.ta3lim_francais.activity.ActivityAnimals;
import com.solnenor.ta3lim_francais.activity.ActivityWriting;
import com.solnenor.ta3lim_francais.activity.ActivityLevel;
import com.solnenor.ta3lim_francais.activity.details.ActivityLesson;
import com.solnenor.ta3lim_francais.adapter.CategoryAdapter;
import com.solnenor.ta3lim_francais.data.DatabaseHelper;
import com.solnenor.ta3lim_francais.model.Category;
import com.solnenor.ta3lim_francais.utils.Constant;
import com.solnenor.ta3lim_francais.utils.Resource;
import com.solnenor.ta3lim_francais.utils.SharedPref;
import com.solnenor.ta3lim_francais.utils.Tools;

import java.util.List;

public class FragmentMain extends Fragment {

    private View view;

    //flag for close or open bottomsheet
    private boolean is_menu_show = false;

    //bottomsheet
    private LinearLayout BottomSheet;
    /**
     * The top-level cards in the bottom sheet; animals may be hidden by a saved preference.
     */
    private View numbers;
    private View maths;
    private View alphabet;
    private View animals;
    /**
     * Operation rows inside the sheet, each routed through passIntent.
     */
    private LinearLayout addition;
    private LinearLayout soustraction;
    private LinearLayout multiplication;
    private LinearLayout division;
    private ImageView close;
    private BottomSheetBehavior btmSheetBehavior;

    private RecyclerView recyclerview;
    private CategoryAdapter mAdapter;
    /**
     * The same list is passed to the adapter, so click positions index straight into it.
     */
    private List<Category> data;
    private DatabaseHelper db;
    private SharedPref sharedpref;

    //admob
    private AdView adView;
    /**
     * Holds at most one loaded interstitial; it is null while loading, after a load failure, and
     * after the ad is dismissed or fails to show.
     */
    private InterstitialAd mInterstitialAd;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_main, null);

        // Created before initComponent, which reads the animal card state from it.
        sharedpref = new SharedPref(getActivity());
        db = new DatabaseHelper(getActivity());
        // Copies the asset database on first run and must come before Action, whose getCategory
        // query needs the file; a copy failure surfaces here as a RuntimeException.
        db.openDataBase();
        // initComponent must run before Action, because Action uses the recyclerview, BottomSheet
        // and card views that initComponent looks up.
        initComponent();
        Action();

        //admob
        loadInter();
        adView = view.findViewById(R.id.adView);
        // The same family extra is attached here and in loadInter, so the banner and interstitial
        // requests both carry it; both requests are built after initComponent has set the
        // child-directed tag.
        Bundle extras = new Bundle();
        extras.putBoolean("is_designed_for_families", true);
        AdRequest request = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        adView.loadAd(request);
        // Hides the banner at once when offline; onResume repeats this check.
        CheckAds();

        return view;
    }

    private void initComponent() {
        //bottom sheet
        BottomSheet = view.findViewById(R.id.bottom_sheet);

        maths = view.findViewById(R.id.maths);
        numbers = view.findViewById(R.id.numbers);
        alphabet = view.findViewById(R.id.alphabet);
        animals = view.findViewById(R.id.animals);
        addition = view.findViewById(R.id.addition);
        soustraction = view.findViewById(R.id.soustraction);
        multiplication = view.findViewById(R.id.multiplication);
        division = view.findViewById(R.id.division);
        close = view.findViewById(R.id.close);

        recyclerview = view.findViewById(R.id.recyclerview);

        // Hide the animals card when its saved state is set
        if (sharedpref.getAnimalCardState().equals(true)) {
            animals.setVisibility(View.GONE);
        }

        //Admob FamilyTag
        MobileAds.initialize(getActivity());
        // Applied globally through MobileAds, so every later ad request in onCreateView, banner
        // and interstitial alike, is tagged as child-directed.
        RequestConfiguration configuration = MobileAds.getRequestConfiguration()
                .toBuilder()
                .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                .build();

        MobileAds.setRequestConfiguration(configuration);
    }

    private void Action() {
        data = db.getCategory();

        recyclerview.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerview.setHasFixedSize(true);
        recyclerview.setNestedScrollingEnabled(false);

        mAdapter = new CategoryAdapter(getContext(), R.layout.item_category, data);

        recyclerview.setAdapter(mAdapter);
        // on item list clicked
        mAdapter.setOnItemClickListener(new CategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Category obj, int position) {
                Intent intent = new Intent(getContext(), ActivityLesson.class);
                // CategoryID travels as a string, the form DatabaseHelper.getLessonBy takes, and
                // FirstRaw carries the category's first_raw column.
                intent.putExtra("CategoryID", String.valueOf(data.get(position).getId()));
                intent.putExtra("CategoryName", data.get(position).getName());
                intent.putExtra("FirstRaw", data.get(position).getFirstRaw());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // Counts this navigation toward the interstitial interval.
                showInter();
            }
        });

        // from throws unless BottomSheet is a child of a CoordinatorLayout and has a
        // BottomSheetBehavior set in the layout.
        btmSheetBehavior = BottomSheetBehavior.from(BottomSheet);

        // Starting collapsed matches the initial false value of is_menu_show.
        btmSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        btmSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // Only the fully expanded state counts as open; dragging, settling, collapsed and
                // hidden all set it to false, so the next toggle expands the sheet.
                is_menu_show = newState == BottomSheetBehavior.STATE_EXPANDED;
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });
        SheetMenu();
    }

    public void SheetMenu() {

        alphabet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ActivityWriting.class);
                // Alphabet and numbers open the same ActivityWriting screen and differ only in the
                // Type extra taken from Resource.
                intent.putExtra("Type", Resource.DRAWING_ALPHABET);
                intent.putExtra("CategoryName", getString(R.string.alphabet));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                showInter();
            }
        });

        numbers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ActivityWriting.class);
                intent.putExtra("Type", Resource.NUMBER);
                intent.putExtra("CategoryName", getString(R.string.numbers));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                showInter();
            }
        });

        // The listener is attached even when initComponent has already set this card to GONE.
        animals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ActivityAnimals.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                showInter();
            }
        });
        addition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each operation row sends its localized name and sign strings to ActivityLevel
                // through passIntent.
                passIntent(getString(R.string.addition), getString(R.string.sign_addition));
            }
        });

        soustraction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passIntent(getString(R.string.soustraction), getString(R.string.sign_subtraction));
            }
        });

        multiplication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passIntent(getString(R.string.multiplication), getString(R.string.sign_multiplication));
            }
        });

        division.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passIntent(getString(R.string.division), getString(R.string.sign_division));
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles from the last state the callback reported: expanded goes to collapsed,
                // and any other state goes to expanded.
                int state = is_menu_show ? BottomSheetBehavior.STATE_COLLAPSED : BottomSheetBehavior.STATE_EXPANDED;
                btmSheetBehavior.setState(state);
            }
        });

        maths.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the sheet the same way as close, and also counts toward the interstitial
                // interval.
                int state = is_menu_show ? BottomSheetBehavior.STATE_COLLAPSED : BottomSheetBehavior.STATE_EXPANDED;
                btmSheetBehavior.setState(state);
                showInter();
            }
        });


    }

    /**
     * Opens ActivityLevel with the operation name and its sign as extras, then counts the
     * navigation for the interstitial.
     */
    public void passIntent(String operation, String sign) {
        Intent intent = new Intent(getContext(), ActivityLevel.class);
        intent.putExtra("Operation", operation);
        intent.putExtra("Sign", sign);
        startActivity(intent);
        showInter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks connectivity each time the fragment comes back, so the banner reappears once
        // the network returns.
        CheckAds();
    }

    /**
     * Only changes visibility; the banner request itself is made once in onCreateView.
     */
    private void CheckAds() {
        if (Tools.isNetworkAvailable(getActivity())) {
            adView.setVisibility(View.VISIBLE);
        } else {
            adView.setVisibility(View.GONE);
        }
    }

    private void loadInter() {
        Bundle extras = new Bundle();
        extras.putBoolean("is_designed_for_families", true);
        AdRequest request = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        // Loading is asynchronous, and mInterstitialAd stays null until onAdLoaded, so showInter
        // does nothing before then.
        InterstitialAd.load(getActivity(), getResources().getString(R.string.Admob_interstitial), request,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i(Oscillator.TAG, "onAdLoaded");
                        // After load ad
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {

                                // Clearing the field means each loaded interstitial is shown at
                                // most once; a new one is requested only when loadInter runs again
                                // from onCreateView.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {

                                mInterstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {

                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }

                    // Failed to load

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i(Oscillator.TAG, loadAdError.getMessage());
                        // A failed load leaves no ad to show, and no retry is made here.
                        mInterstitialAd = null;

                    }
                });
    }


    private void showInter() {
        // Constant.adCount is static, so the count outlives this fragment instance.
        Constant.adCount++;
        // Shows on every adShowB-th navigation: with adShowB at 3, counts 3, 6 and 9 qualify. If
        // no ad is loaded at that moment, that turn is skipped, not deferred.
        if (Constant.adCount % Constant.adShowB == 0) {

            if (mInterstitialAd != null) {

                // show needs the hosting activity to present the full-screen ad over it.
                mInterstitialAd.show(getActivity());
            }
        }
    }

}
