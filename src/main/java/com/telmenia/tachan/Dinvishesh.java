package com.telmenia.tachan;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

/**
 * The day's detail: the full panchang for "idspanchang" (yyyy-MM-dd) and the special day, birth
 * and death entries for "ids" (the same date as an Mdd string, e.g. "305" for 5 March).
 */
public class Dinvishesh extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dinvishesh);
        String date = getIntent().getStringExtra("idspanchang");
        int mdd = Integer.parseInt(getIntent().getStringExtra("ids"));
        DataBaseHelper dataBaseHelper = new DataBaseHelper(this);

        // The same choice by year as the home screen: only 2019 and 2020 have tables.
        Panchangam panchangam;
        if (date.startsWith("2019"))
            panchangam = dataBaseHelper.getDateDatails2019(date);
        else if (date.startsWith("2020"))
            panchangam = dataBaseHelper.getDateDatails2020(date);
        else
            panchangam = dataBaseHelper.getDateDatails(date);
        DinvisheshPojo day = dataBaseHelper.getDayDinvishesh(mdd);

        ((TextView) findViewById(R.id.dv_date)).setText(date);
        show(R.id.dv_day, R.string.dv_day, panchangam.getDay());
        show(R.id.dv_month, R.string.dv_month, panchangam.getMonth());
        show(R.id.dv_tithi, R.string.dv_tithi, panchangam.getTithi());
        show(R.id.dv_nakshatra, R.string.dv_nakshatra, panchangam.getNakshtra());
        show(R.id.dv_yog, R.string.dv_yog, panchangam.getYog());
        show(R.id.dv_karan, R.string.dv_karan, panchangam.getKaran());
        show(R.id.dv_moonrashi, R.string.dv_moonrashi, panchangam.getMoonRashi());
        show(R.id.dv_sunrise, R.string.dv_sunrise, panchangam.getSunrise());
        show(R.id.dv_sunset, R.string.dv_sunset, panchangam.getSunset());
        show(R.id.dv_festival, R.string.dv_festival, panchangam.getFestival());
        show(R.id.dv_jd, R.string.dv_jd, day.getDays());
        show(R.id.dv_vishesh, R.string.dv_vishesh, day.getVishesh());
        show(R.id.dv_birth, R.string.dv_birth, day.getBirth());
        show(R.id.dv_death, R.string.dv_death, day.getDeath());
    }

    /**
     * Shows "label value", or hides the line when there is no value (null, empty or the text
     * "null", as the home screen counts it).
     */
    private void show(int viewId, int labelId, String value) {
        TextView textView = (TextView) findViewById(viewId);
        if (value == null || value.isEmpty() || value.equals("null")) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(getString(labelId) + " " + value);
        }
    }
}
