/*
 * A tab fragment that shows a grid of subjects for one working date and opens a lesson screen for
 * the subject that is tapped. onCreateView fixes that date in cal first, and giveDate and
 * getDayofYear derive every date extra from cal afterwards. With the date set, it looks up the
 * day's record in DataBaseHelper and starts loading an interstitial ad. On a grid tap it either
 * warns that the day is a Sunday or fills the shared intent and launches ActivityNewTachan. Two
 * more dialogs follow the same pattern: a grade picker that collects table names into lists before
 * launching, and a holiday notice.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.telmenia.tachan.adapter.GalleryAdapterSingle;
import com.telmenia.tachan.adapter.GalleryAdapterSingleSubject;
import com.telmenia.tachan.adapter.GridBaseAdapterSubjectNew;
import com.google.ads.mediation.admob.AdMobAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Tablayout_in_Android_Subject extends Fragment implements AdapterView.OnItemClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Built again on each onCreateView; displayInterstitial shows it only once it has finished
     * loading.
     */
    com.google.android.gms.ads.InterstitialAd interstitial;
    private String mParam1;
    private String mParam2;
    GridView gridView;
    SharedPreferences sp;
    List<Plan> planList;
    ArrayList<String> subjects;
    List<GridItems> statuses;
    GridItems status;
    /**
     * Parallel arrays from resources: grid position i shows sub[i] and sends subId[i] as an int,
     * so subId needs at least as many entries as sub, each a valid integer.
     */
    String sub[], subId[];
    /**
     * One intent per view, reused by every tap, so extras from earlier taps stay on it unless a
     * later tap writes the same key.
     */
    Intent intent;
    String useDate;
    String useDate1;
    android.support.v7.app.AlertDialog dialogDownload;
    Button show;
    android.support.v7.app.AlertDialog alertDialog;
    private ArrayList<String> images;
    private GalleryAdapterSingleSubject mAdapter;
    int[] stand = new int[10];
    /**
     * Table and topic names gathered by the grade picker, one entry per tap, so repeated taps add
     * duplicates.
     */
    ArrayList<String> standerds = new ArrayList<>();
    ArrayList<String> topics = new ArrayList<>();
    private RecyclerView recyclerView;
    DataBaseHelper myDbHelper;
    int dn;
    /**
     * Holds the working date; if parsing fails in onCreateView it keeps the current time from
     * Calendar.getInstance().
     */
    Calendar cal = Calendar.getInstance();
    Panchangam panchangam;

    public Tablayout_in_Android_Subject() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tablayout_in__android_subject, container, false);
        // A stored "sendDate" preference wins, and the "date" argument is used only when that key
        // is absent; getArguments() must be non-null.
        sp = getActivity().getSharedPreferences("date", Context.MODE_PRIVATE);
        useDate1 = getArguments().getString("date");
        useDate = sp.getString("sendDate", useDate1);
        // For example, "2020-03-05" sets cal to 5 March 2020, so giveDate("Mdd") gives "305" and
        // dn becomes 305.
        SimpleDateFormat sdfDate1 = new SimpleDateFormat("yyyy-MM-dd");
        Date strDate = null;
        try {
            strDate = sdfDate1.parse(useDate);
            cal.setTime(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        subjects = new ArrayList<>();
        sub = getActivity().getResources().getStringArray(R.array.subject);
        subId = getActivity().getResources().getStringArray(R.array.subjectId);
        for (int i = 0, l = sub.length; i < l; ++i) {
            subjects.add(sub[i]);
        }
        intent = new Intent(getActivity(), ActivityNewTachan.class);
        dn = Integer.parseInt(giveDate("Mdd"));
        myDbHelper = new DataBaseHelper(getContext());
        panchangam = null;
        try {
            // 2019 and 2020 have their own lookups; any other year uses getDateDatails. If a
            // lookup throws, panchangam stays null and the grid treats the day as no Sunday.
            String s = giveDate("yyyy");
            // The year comes from cal, not the device clock, so a stored 2019 date uses the 2019
            // lookup.
            if (s.equals("2019")) {
                panchangam = myDbHelper.getDateDatails2019(giveDate("yyyy-MM-dd"));
            } else if (s.equals("2020")) {
                panchangam = myDbHelper.getDateDatails2020(giveDate("yyyy-MM-dd"));
            } else {
                panchangam = myDbHelper.getDateDatails(giveDate("yyyy-MM-dd"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each new view replaces the interstitial built for this instance's earlier view.
        interstitial = new com.google.android.gms.ads.InterstitialAd(view.getContext());
        interstitial.setAdUnitId(view.getContext().getResources().getString(R.string.inter_ad));

        // The AdMob network extra max_ad_content_rating set to "G" limits the ads served to
        // general-audience content.
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "G");
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        interstitial.loadAd(adRequest);
        // If this throws, statuses is not assigned; the grid below is built from subjects, not
        // statuses.
        try {
            statuses = myDbHelper.getMainGridItems();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Local adapter, distinct from the mAdapter field used by the grade picker.
        GridBaseAdapterSubjectNew mAdapter = new GridBaseAdapterSubjectNew(getContext(), subjects);
        gridView = (GridView) view.findViewById(R.id.myGridView);
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Compares the day name from the record with the localized R.string.sunday; a
                    // null record always falls through to the launch branch.
                    if (panchangam != null && getActivity().getString(R.string.sunday).equals(panchangam.getDay())){
                        SundayAlertDialog();
                    }else {
                        intent.putExtra("table", "five_plan");
                        intent.putExtra("topic", "five_topic");
                        intent.putExtra("title", subjects.get(position));
                        // Day of year from cal, e.g. 2020-03-05 gives 31 + 29 + 5 = 65 because
                        // 2020 is a leap year.
                        intent.putExtra("dyno", getDayofYear());
                        intent.putExtra("Mdd", giveDate("Mdd"));
                        intent.putExtra("yyyy", giveDate("yyyy-MM-dd"));
                        intent.putExtra("time", 1);
                        // Throws NumberFormatException if that subId entry is not an integer.
                        intent.putExtra("subject", Integer.parseInt(subId[position]));
                        // Static flag set just before launch so MainActivityNew can read it.
                        MainActivityNew.adshow = true;
                        startActivity(intent);
                    }
            }
        });
        return view;
    }

    /**
     * Shows a two-column picker of images from the database; taps on items 0 to 3 set the table
     * extras, and the show button launches with the collected lists. The dialog is saved in
     * alertDialog so the show button can dismiss it.
     */
    private void addImageDialogShow() {
        final android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.custom_dialog_add_image_subject, null);
        alertDialogBuilder.setView(dialogView);
        try {
            // On failure images is left as it was, possibly null, and still goes to the adapter.
            images = myDbHelper.getMainGridItemsNamesSubject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mAdapter = new GalleryAdapterSingleSubject(getActivity(), images);
        recyclerView = (RecyclerView) dialogView.findViewById(R.id.recycler_view);
        show = (Button) dialogView.findViewById(R.id.show);
        show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The gathered lists go onto the intent, then the fields point at fresh lists so
                // the next picking starts empty; the lists already on the intent are not cleared.
                intent.putExtra("tables", standerds);
                intent.putExtra("topics", topics);
                standerds = null;
                topics = null;
                standerds = new ArrayList<>();
                topics = new ArrayList<>();
                alertDialog.dismiss();
                startActivity(intent);
            }
        });
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        recyclerView.addOnItemTouchListener(new GalleryAdapterSingle.RecyclerTouchListener(getActivity(),
                recyclerView, new GalleryAdapterSingle.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // Stays null when the lookup fails, for example when position is past the end of
                // R.array.standerds, and the title extra then carries null.
                String standerd = null;
                try {
                    standerd = getContext().getResources().getStringArray(R.array.standerds)[position];
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }catch (Exception e) {
                    e.printStackTrace();
                }
                // Positions 0 to 3 map to the five to eight tables with standerd = position + 4;
                // e.g. position 2 gives seven_plan, seven_topic and 6. Any higher position only
                // reads the title and changes nothing.
                if (position == 0) {
                    // The show button becomes visible after the first valid pick.
                    show.setVisibility(View.VISIBLE);
                    standerds.add("five_plan");
                    topics.add("five_topic");
                    intent.putExtra("table", "five_plan");
                    intent.putExtra("topic", "five_topic");
                    intent.putExtra("title", standerd);
                    intent.putExtra("dyno", getDayofYear());
                    intent.putExtra("Mdd", giveDate("Mdd"));
                    intent.putExtra("yyyy", giveDate("yyyy-MM-dd"));
                    intent.putExtra("standerd", 4);
                } else if (position == 1) {
                    show.setVisibility(View.VISIBLE);
                    standerds.add("six_plan");
                    topics.add("six_topic");
                    intent.putExtra("table", "six_plan");
                    intent.putExtra("topic", "six_topic");
                    intent.putExtra("title", standerd);
                    intent.putExtra("dyno", getDayofYear());
                    intent.putExtra("Mdd", giveDate("Mdd"));
                    intent.putExtra("yyyy", giveDate("yyyy-MM-dd"));
                    intent.putExtra("standerd", 5);
                } else if (position == 2) {
                    show.setVisibility(View.VISIBLE);
                    standerds.add("seven_plan");
                    topics.add("seven_topic");
                    intent.putExtra("table", "seven_plan");
                    intent.putExtra("topic", "seven_topic");
                    intent.putExtra("title", standerd);
                    intent.putExtra("dyno", getDayofYear());
                    intent.putExtra("Mdd", giveDate("Mdd"));
                    intent.putExtra("yyyy", giveDate("yyyy-MM-dd"));
                    intent.putExtra("standerd", 6);
                } else if (position == 3) {
                    show.setVisibility(View.VISIBLE);
                    standerds.add("eight_plan");
                    topics.add("eight_topic");
                    intent.putExtra("table", "eight_plan");
                    intent.putExtra("topic", "eight_topic");
                    intent.putExtra("title", standerd);
                    intent.putExtra("dyno", getDayofYear());
                    intent.putExtra("Mdd", giveDate("Mdd"));
                    intent.putExtra("yyyy", giveDate("yyyy-MM-dd"));
                    intent.putExtra("standerd", 7);
                }
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        // The cancel button has an empty handler; tapping it still closes the dialog.
        alertDialogBuilder.setTitle(getActivity().getResources().getString(R.string.tti))
                .setNegativeButton(getActivity().getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

        // Assigned to the field so the show button's handler can dismiss this dialog.
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Tells the user the day is a Sunday; OK opens Dinvishesh for the same date, with "ids" in Mdd
     * form and "idspanchang" in yyyy-MM-dd form.
     */
    private void SundayAlertDialog() {
        final android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle(getActivity().getResources().getString(R.string.app_name))
                .setMessage(getActivity().getResources().getString(R.string.sun_holidy))
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // A new local intent, so the shared field intent and its extras are left
                        // untouched.
                        Intent intent = new Intent(getContext(), Dinvishesh.class);
                        intent.putExtra("ids", giveDate("Mdd"));
                        intent.putExtra("idspanchang", giveDate("yyyy-MM-dd"));
                        startActivity(intent);
                    }
                });
        // A local dialog that shadows the alertDialog field, so the grade picker's reference is
        // not replaced.
        android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Same flow as SundayAlertDialog with the holiday message instead; OK opens Dinvishesh for the
     * same date.
     */
    private void HolidyAlertDialog() {
        final android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle(getActivity().getResources().getString(R.string.app_name))
                .setMessage(getActivity().getResources().getString(R.string.holidy))
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(getContext(), Dinvishesh.class);
                        intent.putExtra("ids", giveDate("Mdd"));
                        intent.putExtra("idspanchang", giveDate("yyyy-MM-dd"));
                        startActivity(intent);
                    }
                });
        android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    public int getDayofYear() {
        // Counted from 1, e.g. 2019-02-01 gives 32.
        int dayOfYear = cal.get(Calendar.DAY_OF_YEAR);
        return dayOfYear;
    }

    /**
     * Formats cal with any SimpleDateFormat pattern; "Mdd" gives the month without a leading zero
     * and a two-digit day, e.g. 1 December is "1201".
     */
    public String giveDate(String date) {
        SimpleDateFormat df = new SimpleDateFormat(date);
        String formattedDate = df.format(cal.getTime());
        return formattedDate;
    }

    public void displayInterstitial() {
        // If the ad has not loaded yet, nothing is shown and the call does nothing.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    /**
     * Handler for the AdapterView.OnItemClickListener interface this fragment implements; it only
     * tries to show the interstitial.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        displayInterstitial();
    }
}
