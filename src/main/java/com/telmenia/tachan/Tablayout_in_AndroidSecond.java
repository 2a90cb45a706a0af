/*
 * Shows one calendar day's details and a grid of plan entries, both driven by the single Calendar
 * field cal. onCreateView takes the day from the stored "sendDate" preference, falling back to the
 * "date" argument, and parses it into cal. From then on every label, database key and intent extra
 * is formatted from cal through giveDate and getDayofYear. Database lookups fill the date,
 * panchang, suvichar, special-day and festival views, and the grid and its picker dialog launch
 * plan screens with the same date extras. An interstitial is requested once per created view and
 * is shown after a plan screen is started, only if it has finished loading.
 */
package com.telmenia.tachan;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.telmenia.tachan.adapter.GalleryAdapterSingle;
import com.telmenia.tachan.adapter.GridBaseAdapterSubject;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.hanks.htextview.rainbow.RainbowTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class Tablayout_in_AndroidSecond extends Fragment implements AdapterView.OnItemClickListener {
    static DinvisheshPojo specialDay;
    Panchangam panchangam;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Each instance keeps its own views, panchangam and interstitial; only specialDay is static,
     * and each onCreateView sets it before reading it.
     */
    TextView monthTV, dateTV, yearTV, panchangFirstLineTV, special, jd, fest;
    RainbowTextView suvicharTV;
    com.google.android.gms.ads.InterstitialAd interstitial;
    /**
     * Starts at the current time and is overwritten with the parsed date in onCreateView; if
     * parsing fails it keeps the moment the fragment was constructed, so every formatted value
     * then describes that moment.
     */
    Calendar cal = Calendar.getInstance();

    GridView gridView;

    /**
     * The date actually used, in yyyy-MM-dd form: the "sendDate" preference if one is stored,
     * otherwise the "date" argument.
     */
    String useDate;

    private String mParam1;
    private String mParam2;
    SharedPreferences sp;
    String useDate1;
    FancyButton viewmore;

    public Tablayout_in_AndroidSecond() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    GridItems status;
    List<GridItems> statuses;
    List<Plan> planList;
    DataBaseHelper myDbHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_tablayout_in__android_second, container, false);

        sp = getActivity().getSharedPreferences("date", Context.MODE_PRIVATE);
        useDate1 = getArguments().getString("date");
        // The preference wins over the argument: getString returns useDate1 only when "sendDate"
        // has never been stored, so a saved date overrides the date the fragment was created with.
        useDate = sp.getString("sendDate", useDate1);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // On ParseException cal keeps its current-time value and the rest of the method proceeds
        // with today.
        try {
            Date d = sdf.parse(useDate);
            cal.setTime(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // "M" is unpadded and "dd" is two digits, so the result is month*100+day: March 5 formats
        // as "305" and becomes 305, December 25 becomes 1225. The fixed-width day keeps each
        // calendar day's value distinct.
        dn = Integer.parseInt(giveDate("Mdd"));
        myDbHelper = new DataBaseHelper(getContext());
        monthTV = (TextView) view.findViewById(R.id.monthTV);
        dateTV = (TextView) view.findViewById(R.id.dateTV);
        yearTV = (TextView) view.findViewById(R.id.yearTV);
        panchangFirstLineTV = (TextView) view.findViewById(R.id.panchangFirstLineTV);
        special = (TextView) view.findViewById(R.id.special);
        suvicharTV = (RainbowTextView) view.findViewById(R.id.suvicharTV);
        jd = (TextView) view.findViewById(R.id.jd);
        fest = (TextView) view.findViewById(R.id.fest);
        viewmore = (FancyButton) view.findViewById(R.id.viewmore);


        // Patterns are formatted in the default locale, so "MMM" yields the localized short month
        // name.
        monthTV.setText(" " + giveDate("MMM"));
        dateTV.setText(giveDate("dd"));
        yearTV.setText(" " + giveDate("yyyy"));


        // If a lookup below throws, panchangam stays null and no earlier date's day is used.
        panchangam = null;
        try {
            // Special-day rows are keyed by the same year-independent month*100+day integer as dn,
            // while the panchang lookups below use the full yyyy-MM-dd string.
            specialDay = myDbHelper.getSpecialDay(Integer.parseInt(giveDate("Mdd")));
            // panchang data is stored per year for 2019 and 2020
            String year = giveDate("yyyy");
            if (year.equals("2019"))
                panchangam = myDbHelper.getDateDatails2019(giveDate("yyyy-MM-dd"));
            else if (year.equals("2020"))
                panchangam = myDbHelper.getDateDatails2020(giveDate("yyyy-MM-dd"));
            else
                panchangam = myDbHelper.getDateDatails(giveDate("yyyy-MM-dd"));
            // Day of year is 1-based and follows the calendar: 2019-03-01 gives 60, 2020-03-01
            // gives 61 because of the leap day. That number selects the suvichar row.
            int dyno = getDayofYear();
            String suvicahr = myDbHelper.getSuvichar(dyno);
            suvicharTV.setText("" + suvicahr);
            // The days text is hidden when it is null, empty or the literal text "null"; the null
            // test comes first, so the later calls on the string cannot throw.
            if (specialDay.getDays() == null || specialDay.getDays() == "" || specialDay.getDays().isEmpty() || specialDay.getDays().equals("null")) {
                jd.setVisibility(View.GONE);
            } else {
                jd.setText(specialDay.getDays());
            }
            // If panchangam is null here, getFestival throws, the catch below ends the block, and
            // fest, panchangFirstLineTV and special keep their inflated contents.
            if (panchangam.getFestival() == null || panchangam.getFestival() == "" || panchangam.getFestival().isEmpty() || panchangam.getFestival().equals("null")) {
                fest.setVisibility(View.GONE);
            } else {
                fest.setText(panchangam.getFestival());
            }
            panchangFirstLineTV.setText(" " + panchangam.getDay());
            // Only one of vishesh, birth or death is shown, checked in that order, and the first
            // non-null value wins. The view is hidden only when all three are null; unlike the
            // checks above, an empty string counts as present.
            if (specialDay.getVishesh() != null) {
                special.setText("" + specialDay.getVishesh());
            } else if (specialDay.getBirth() != null) {
                special.setText("" + specialDay.getBirth());
            } else if (specialDay.getDeath() != null) {

                special.setText("" + specialDay.getDeath());
            } else {
                special.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both key forms are passed: "ids" as the month-day string and "idspanchang" as
        // yyyy-MM-dd, each formatted from cal when the button is tapped.
        viewmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent send = new Intent(getContext(), Dinvishesh.class);
                send.putExtra("ids", giveDate("Mdd"));
                send.putExtra("idspanchang", giveDate("yyyy-MM-dd"));
                startActivity(send);
            }
        });

        // interstitial ad
        interstitial = new com.google.android.gms.ads.InterstitialAd(view.getContext());
        interstitial.setAdUnitId(view.getContext().getResources().getString(R.string.inter_ad));

        Bundle extras = new Bundle();
        // The "max_ad_content_rating" extra with value "G" is sent to the AdMob adapter as a
        // network extra and restricts ads to that content rating.
        extras.putString("max_ad_content_rating", "G");

        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        // Loading is asynchronous and happens only here, once per created view; a plan tap before
        // the ad arrives starts the plan screen with no ad.
        interstitial.loadAd(adRequest);


        //-------------------Main GridView------------------------------
        try {
            // If the query throws, statuses keeps its earlier value, null on the first view, and
            // that value is what the adapter receives.
            statuses = myDbHelper.getMainGridItems();
        } catch (Exception e) {
            e.printStackTrace();
        }
        GridBaseAdapterSubject adapter = new GridBaseAdapterSubject(getContext(), statuses);
        gridView = (GridView) view.findViewById(R.id.myGridView);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
                // Position 8 opens the picker dialog. For every other position, a panchang day
                // equal to the localized Sunday string shows the Sunday dialog instead of opening
                // a plan. Without a loaded panchangam the day counts as no Sunday.
                if (position == 8) {
                    addImageDialogShow();
                } else if (panchangam != null && getActivity().getString(R.string.sunday).equals(panchangam.getDay())) {
                    SundayAlertDialog();
                } else {
                    Intent intent = new Intent(getActivity(), ActivityNewTachan.class);
                    String t = null;
                    try {
                        // The title comes from the standerds array by grid position; a position
                        // past the end of the array is caught by the generic handler, leaving t
                        // null, and the intent is still sent with a null title.
                        t = getContext().getResources().getStringArray(R.array.standerds)[position];
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Positions 0 to 7 each select their own table and topic pair, from
                    // first_plan/first_topic up to eight_plan/eight_topic. The other extras are
                    // the same in every branch: title, day of year, month-day string, full date,
                    // and the position as "standerd".
                    if (position == 0) {
                        intent.putExtra("table", "first_plan");
                        intent.putExtra("topic", "first_topic");
                        intent.putExtra("title", t);
                        intent.putExtra("dyno", getDayofYear());
                        intent.putExtra("Mdd", giveDate("Mdd"));
                        intent.putExtra("yyyy", giveDate("yyyy-MM-dd"));
                        intent.putExtra("standerd", position);
                        MainActivityNew.adshow = true;
                        startActivity(intent);
                        displayInterstitial();
                    } else if (position == 1) {
                        intent.putExtra("table", "second_plan");
                        intent.putExtra("topic", "second_topic");
                        intent.putExtra("title", t);
                        intent.putExtra("dyno", getDayofYear());
                        intent.putExtra("Mdd", giveDate("Mdd"));
                        intent.putExtra("yyyy", giveDate("yyyy-MM-dd"));
                        intent.putExtra("standerd", position);
                        MainActivityNew.adshow = true;
                        startActivity(intent);
                        displayInterstitial();
                    } else if (position == 2) {
                        intent.putExtra("table", "third_plan");
                        intent.putExtra("topic", "third_topic");
                        intent.putExtra("title", t);
                        intent.putExtra("dyno", getDayofYear());
                        intent.putExtra("Mdd", giveDate("Mdd"));
                        intent.putExtra("yyyy", giveDate("yyyy-MM-dd"));
                        intent.putExtra("standerd", position);
                        MainActivityNew.adshow = true;
                        startActivity(intent);
                        displayInterstitial();
                    } else if (position == 3) {
                        intent.putExtra("table", "fourth_plan");
                        intent.putExtra("topic", "fourth_topic");
                        intent.putExtra("title", t);
                        intent.putExtra("dyno", getDayofYear());
                        intent.putExtra("Mdd", giveDate("Mdd"));
                        intent.putExtra("yyyy", giveDate("yyyy-MM-dd"));
                        intent.putExtra("standerd", position);
                        MainActivityNew.adshow = true;
                        startActivity(intent);
                        displayInterstitial();
                    } else if (position == 4) {
                        intent.putExtra("table", "five_plan");
                        intent.putExtra("topic", "five_topic");
                        intent.putExtra("title", t);
                        intent.putExtra("dyno", getDayofYear());
                        intent.putExtra("Mdd", giveDate("Mdd"));
                        intent.putExtra("yyyy", giveDate("yyyy-MM-dd"));
                        intent.putExtra("standerd", position);
                        MainActivityNew.adshow = true;
                        startActivity(intent);
                        displayInterstitial();
                    } else if (position == 5) {
                        intent.putExtra("table", "six_plan");
                        intent.putExtra("topic", "six_topic");
                        intent.putExtra("title", t);
                        intent.putExtra("dyno", getDayofYear());
                        intent.putExtra("Mdd", giveDate("Mdd"));
                        intent.putExtra("yyyy", giveDate("yyyy-MM-dd"));
                        intent.putExtra("standerd", position);
                        MainActivityNew.adshow = true;
                        startActivity(intent);
                        displayInterstitial();
                    } else if (position == 6) {
                        intent.putExtra("table", "seven_plan");
                        intent.putExtra("topic", "seven_topic");
                        intent.putExtra("title", t);
                        intent.putExtra("dyno", getDayofYear());
                        intent.putExtra("Mdd", giveDate("Mdd"));
                        intent.putExtra("yyyy", giveDate("yyyy-MM-dd"));
                        intent.putExtra("standerd", position);
                        MainActivityNew.adshow = true;
                        startActivity(intent);
                        displayInterstitial();
                    } else if (position == 7) {
                        intent.putExtra("table", "eight_plan");
                        intent.putExtra("topic", "eight_topic");
                        intent.putExtra("title", t);
                        intent.putExtra("dyno", getDayofYear());
                        intent.putExtra("Mdd", giveDate("Mdd"));
                        intent.putExtra("yyyy", giveDate("yyyy-MM-dd"));
                        intent.putExtra("standerd", position);
                        MainActivityNew.adshow = true;
                        startActivity(intent);
                        displayInterstitial();
                    } else {
                        intent.putExtra("table", "first_plan");
                        intent.putExtra("topic", "first_topic");
                        intent.putExtra("title", t);
                        intent.putExtra("dyno", getDayofYear());
                        intent.putExtra("Mdd", giveDate("Mdd"));
                        intent.putExtra("yyyy", giveDate("yyyy-MM-dd"));
                        intent.putExtra("standerd", position);
                        MainActivityNew.adshow = true;
                        startActivity(intent);
                    }
                }
            }
        });


        return view;
    }

    /**
     * Returns Date.getYear(), which counts years from 1900, so "2019-03-05" gives 119; an
     * unparsable string returns the fixed value 2017 instead.
     */
    public int stringToDate(String d) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        int year;
        try {
            Date date = sdf.parse(d);
            year = date.getYear();

        } catch (ParseException e) {
            e.printStackTrace();
            year = 2017;
        }
        return year;
    }

    /**
     * Set in onCreateView to month*100+day taken from cal, for example 305 for March 5.
     */
    int dn;


    private RecyclerView recyclerView;

    private GalleryAdapterSingle mAdapter;
    private ArrayList<String> images;
    /**
     * b1 holds the picker dialog so that the item listener, created before the dialog exists, can
     * dismiss it on a tap.
     */
    android.support.v7.app.AlertDialog dialogDownload, b1;

    /**
     * Builds the picker dialog: a two-column grid of names from the database, where tapping one of
     * the first eight opens the timetable screen for the matching plan, with the same date extras
     * the main grid sends.
     */
    private void addImageDialogShow() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();

        View convertView = inflater.inflate(R.layout.custom_dialog_add_image, null);
        builder.setView(convertView);

        try {
            // If the query throws, images keeps its value from an earlier call, or null the first
            // time, and the adapter is built from that.
            images = myDbHelper.getMainGridItemsNames();
        } catch (Exception e) {
            e.printStackTrace();
        }


        mAdapter = new GalleryAdapterSingle(getActivity(), images);

        recyclerView = (RecyclerView) convertView.findViewById(R.id.recycler_view);

        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setAdapter(mAdapter);

        recyclerView.addOnItemTouchListener(new GalleryAdapterSingle.RecyclerTouchListener(getActivity(), recyclerView, new GalleryAdapterSingle.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                Intent intent = new Intent(getActivity(), ActivityTimeTable.class);
                Log.e("Going", " TimeTable");
                String t = null;
                try {
                    t = getContext().getResources().getStringArray(R.array.standerds)[position];
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only positions 0 to 7 launch anything; a tap on a later item does nothing and
                // leaves the dialog open. Each branch dismisses b1 before starting the activity,
                // so the dialog is gone when the user comes back.
                if (position == 0) {
                    intent.putExtra("table", "first_plan");
                    intent.putExtra("topic", "first_topic");
                    intent.putExtra("title", t);
                    intent.putExtra("dyno", getDayofYear());
                    intent.putExtra("Mdd", giveDate("Mdd"));
                    intent.putExtra("yyyy", giveDate("yyyy-MM-dd"));
                    intent.putExtra("standerd", position);
                    b1.dismiss();
                    startActivity(intent);
                    displayInterstitial();
                } else if (position == 1) {
                    intent.putExtra("table", "second_plan");
                    intent.putExtra("topic", "second_topic");
                    intent.putExtra("title", t);
                    intent.putExtra("dyno", getDayofYear());
                    intent.putExtra("Mdd", giveDate("Mdd"));
                    intent.putExtra("yyyy", giveDate("yyyy-MM-dd"));
                    intent.putExtra("standerd", position);
                    b1.dismiss();
                    startActivity(intent);
                    displayInterstitial();
                } else if (position == 2) {
                    intent.putExtra("table", "third_plan");
                    intent.putExtra("topic", "third_topic");
                    intent.putExtra("title", t);
                    intent.putExtra("dyno", getDayofYear());
                    intent.putExtra("Mdd", giveDate("Mdd"));
                    intent.putExtra("yyyy", giveDate("yyyy-MM-dd"));
                    intent.putExtra("standerd", position);
                    b1.dismiss();
                    startActivity(intent);
                    displayInterstitial();
                } else if (position == 3) {
                    intent.putExtra("table", "fourth_plan");
                    intent.putExtra("topic", "fourth_topic");
                    intent.putExtra("title", t);
                    intent.putExtra("dyno", getDayofYear());
                    intent.putExtra("Mdd", giveDate("Mdd"));
                    intent.putExtra("yyyy", giveDate("yyyy-MM-dd"));
                    intent.putExtra("standerd", position);
                    b1.dismiss();
                    startActivity(intent);
                    displayInterstitial();
                } else if (position == 4) {
                    intent.putExtra("table", "five_plan");
                    intent.putExtra("topic", "five_topic");
                    intent.putExtra("title", t);
                    intent.putExtra("dyno", getDayofYear());
                    intent.putExtra("Mdd", giveDate("Mdd"));
                    intent.putExtra("yyyy", giveDate("yyyy-MM-dd"));
                    intent.putExtra("standerd", position);
                    b1.dismiss();
                    startActivity(intent);
                    displayInterstitial();
                } else if (position == 5) {
                    intent.putExtra("table", "six_plan");
                    intent.putExtra("topic", "six_topic");
                    intent.putExtra("title", t);
                    intent.putExtra("dyno", getDayofYear());
                    intent.putExtra("Mdd", giveDate("Mdd"));
                    intent.putExtra("yyyy", giveDate("yyyy-MM-dd"));
                    intent.putExtra("standerd", position);
                    b1.dismiss();
                    startActivity(intent);
                    displayInterstitial();
                } else if (position == 6) {
                    intent.putExtra("table", "seven_plan");
                    intent.putExtra("topic", "seven_topic");
                    intent.putExtra("title", t);
                    intent.putExtra("dyno", getDayofYear());
                    intent.putExtra("Mdd", giveDate("Mdd"));
                    intent.putExtra("yyyy", giveDate("yyyy-MM-dd"));
                    intent.putExtra("standerd", position);
                    b1.dismiss();
                    startActivity(intent);
                    displayInterstitial();
                } else if (position == 7) {
                    intent.putExtra("table", "eight_plan");
                    intent.putExtra("topic", "eight_topic");
                    intent.putExtra("title", t);
                    intent.putExtra("dyno", getDayofYear());
                    intent.putExtra("Mdd", giveDate("Mdd"));
                    intent.putExtra("yyyy", giveDate("yyyy-MM-dd"));
                    intent.putExtra("standerd", position);
                    b1.dismiss();
                    startActivity(intent);
                    displayInterstitial();
                }

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        builder.setTitle(getActivity().getResources().getString(R.string.tti));
        // The listener body is empty; AlertDialog closes itself after a button's listener runs, so
        // Cancel just closes the picker.
        builder.setNegativeButton(getActivity().getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        // b1 is assigned before show(), so it is already set when the touch listener above first
        // runs and calls dismiss.
        b1 = builder.create();
        b1.show();
    }

    /**
     * The grid registers its own anonymous listener in onCreateView, so grid taps are handled
     * there and never reach this method.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    /**
     * Shown in place of a plan screen when the panchang day equals the localized Sunday string.
     * Its only button dismisses the dialog and opens the same day-details screen as viewmore, with
     * identical extras.
     */
    private void SundayAlertDialog() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        builder.setTitle(getActivity().getResources().getString(R.string.app_name))
                .setMessage(getActivity().getResources().getString(R.string.sun_holidy));

        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent send = new Intent(getContext(), Dinvishesh.class);
                send.putExtra("ids", giveDate("Mdd"));
                send.putExtra("idspanchang", giveDate("yyyy-MM-dd"));
                startActivity(send);
            }
        });
        android.support.v7.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Same flow as SundayAlertDialog but with the holiday message: Ok dismisses the dialog and
     * opens the day-details screen for cal's date.
     */
    private void HolidyAlertDialog() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        builder.setTitle(getActivity().getResources().getString(R.string.app_name))
                .setMessage(getActivity().getResources().getString(R.string.holidy));

        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent send = new Intent(getContext(), Dinvishesh.class);
                send.putExtra("ids", giveDate("Mdd"));
                send.putExtra("idspanchang", giveDate("yyyy-MM-dd"));
                startActivity(send);
            }
        });
        android.support.v7.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    /**
     * Read from cal at call time, so click handlers get the day parsed in onCreateView, not the
     * day of the tap.
     */
    public int getDayofYear() {
        return cal.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Builds a new SimpleDateFormat for the given pattern on every call and formats cal's time in
     * the default locale; an invalid pattern makes the constructor throw IllegalArgumentException.
     * Every label, key and extra goes through here or getDayofYear, so changing cal changes all of
     * them together.
     */
    public String giveDate(String date) {

        SimpleDateFormat sdfDate = new SimpleDateFormat(date);
        Date now = cal.getTime();
        String strDate = sdfDate.format(now);
        return strDate;
    }

    /**
     * Acts on the ad requested by this instance's most recently created view.
     */
    public void displayInterstitial() {
        // The isLoaded check turns a pending or failed load into simply no ad for this tap; the
        // request in onCreateView is the only one made.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

}
