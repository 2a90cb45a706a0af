// Stand-in for Caldroid's CaldroidFragment (com.roomorama.caldroid): a month grid shown inline or as a dialog.
package com.roomorama.caldroid;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Arguments: "month" (1-based), "year", "enableSwipe", "sixWeeksInCalendar", "startDayOfWeek"
 * (a Calendar day constant, Sunday by default). Background drawables and text colours per date can
 * be set at any time; they show on the next refresh, refreshView().
 */
public class CaldroidFragment extends DialogFragment {
    public static final String MONTH = "month";
    public static final String YEAR = "year";
    public static final String ENABLE_SWIPE = "enableSwipe";
    public static final String SIX_WEEKS_IN_CALENDAR = "sixWeeksInCalendar";
    public static final String START_DAY_OF_WEEK = "startDayOfWeek";

    private static final int WEEKS = 6;
    /** The calendar last shown as a dialog under each tag, for restoreDialogStatesFromKey. */
    private static final HashMap<String, CaldroidFragment> SHOWN_DIALOGS = new HashMap<String, CaldroidFragment>();

    private int month = -1;
    private int year = -1;
    private boolean enableSwipe = true;
    private boolean sixWeeksInCalendar = true;
    private int startDayOfWeek = Calendar.SUNDAY;

    private final HashMap<Integer, Drawable> backgroundForDate = new HashMap<Integer, Drawable>();
    private final HashMap<Integer, Integer> textColorForDate = new HashMap<Integer, Integer>();
    private CaldroidListener caldroidListener;

    private TextView monthTitleTextView;
    private LinearLayout[] weekRows;
    private TextView[] dayCells;

    public CaldroidFragment() {
    }

    public void setCaldroidListener(CaldroidListener listener) {
        caldroidListener = listener;
    }

    public void setBackgroundDrawableForDate(Drawable drawable, Date date) {
        backgroundForDate.put(key(date), drawable);
    }

    /** With a colour resource id. */
    public void setTextColorForDate(int textColorRes, Date date) {
        textColorForDate.put(key(date), textColorRes);
    }

    public void refreshView() {
        if (dayCells == null) {
            return;
        }
        Calendar cell = Calendar.getInstance();
        cell.clear();
        cell.set(year, month - 1, 1);
        monthTitleTextView.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(cell.getTime()));
        int offset = (cell.get(Calendar.DAY_OF_WEEK) - startDayOfWeek + 7) % 7;
        cell.add(Calendar.DATE, -offset);
        int daysShown = sixWeeksInCalendar ? WEEKS * 7
                : ((offset + monthLength() + 6) / 7) * 7;
        int todayKey = key(new Date());
        Context context = dayCells[0].getContext();
        for (int i = 0; i < dayCells.length; i++) {
            TextView view = dayCells[i];
            Date date = cell.getTime();
            int dateKey = key(date);
            boolean inMonth = cell.get(Calendar.MONTH) == month - 1;
            view.setTag(date);
            view.setText(String.valueOf(cell.get(Calendar.DAY_OF_MONTH)));
            view.setTypeface(null, dateKey == todayKey ? Typeface.BOLD : Typeface.NORMAL);
            Integer colorRes = textColorForDate.get(dateKey);
            if (colorRes != null) {
                view.setTextColor(context.getResources().getColor(colorRes));
            } else {
                view.setTextColor(inMonth ? Color.BLACK : Color.GRAY);
            }
            Drawable background = backgroundForDate.get(dateKey);
            if (background != null) {
                view.setBackground(background);
            } else {
                view.setBackgroundColor(dateKey == todayKey ? 0xFFE0E0E0 : Color.TRANSPARENT);
            }
            cell.add(Calendar.DATE, 1);
        }
        for (int week = 0; week < WEEKS; week++) {
            weekRows[week].setVisibility(week * 7 < daysShown ? View.VISIBLE : View.GONE);
        }
    }

    public void saveStatesToKey(Bundle outState, String key) {
        outState.putBundle(key, getSavedStates());
    }

    public void restoreStatesFromKey(Bundle savedInstanceState, String key) {
        if (savedInstanceState != null && savedInstanceState.containsKey(key)) {
            setArguments(savedInstanceState.getBundle(key));
        }
    }

    /** Restores the state and shows this dialog in place of one left under dialogTag. */
    public void restoreDialogStatesFromKey(android.support.v4.app.FragmentManager manager, Bundle savedInstanceState, String key, String dialogTag) {
        restoreStatesFromKey(savedInstanceState, key);
        // The old dialog is looked up in this class's own map, which onCreateView fills, and not
        // in the FragmentManager by tag as Caldroid does.
        CaldroidFragment existingDialog = SHOWN_DIALOGS.get(dialogTag);
        if (existingDialog != null && existingDialog != this && existingDialog.isAdded()) {
            existingDialog.dismiss();
            show(manager, dialogTag);
        }
    }

    private Bundle getSavedStates() {
        Bundle bundle = new Bundle();
        readArguments();
        bundle.putInt(MONTH, month);
        bundle.putInt(YEAR, year);
        bundle.putBoolean(ENABLE_SWIPE, enableSwipe);
        bundle.putBoolean(SIX_WEEKS_IN_CALENDAR, sixWeeksInCalendar);
        bundle.putInt(START_DAY_OF_WEEK, startDayOfWeek);
        return bundle;
    }

    /**
     * Reads only the five listed keys; Caldroid's other arguments, such as minimum, maximum,
     * disabled and selected dates, are ignored.
     */
    private void readArguments() {
        if (month != -1) {
            return;
        }
        Calendar now = Calendar.getInstance();
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
        }
        month = args.getInt(MONTH, now.get(Calendar.MONTH) + 1);
        year = args.getInt(YEAR, now.get(Calendar.YEAR));
        enableSwipe = args.getBoolean(ENABLE_SWIPE, true);
        sixWeeksInCalendar = args.getBoolean(SIX_WEEKS_IN_CALENDAR, true);
        startDayOfWeek = args.getInt(START_DAY_OF_WEEK, Calendar.SUNDAY);
        if (month < 1 || month > 12) {
            month = now.get(Calendar.MONTH) + 1;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        readArguments();
        Context context = inflater.getContext();
        float density = context.getResources().getDisplayMetrics().density;

        // A fling of at least 50 pixels sideways switches the month at once; Caldroid instead
        // pages between months in a ViewPager.
        final GestureDetector swipeDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || Math.abs(velocityX) < Math.abs(velocityY)
                        || Math.abs(e2.getX() - e1.getX()) < 50) {
                    return false;
                }
                changeMonth(velocityX < 0 ? 1 : -1);
                return true;
            }
        });
        LinearLayout root = new LinearLayout(context) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                if (enableSwipe) {
                    swipeDetector.onTouchEvent(ev);
                }
                return super.dispatchTouchEvent(ev);
            }
        };
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        Button previous = new Button(context);
        previous.setText("\u25C0");
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonth(-1);
            }
        });
        Button next = new Button(context);
        next.setText("\u25B6");
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonth(1);
            }
        });
        monthTitleTextView = new TextView(context);
        monthTitleTextView.setGravity(Gravity.CENTER);
        monthTitleTextView.setTypeface(null, Typeface.BOLD);
        monthTitleTextView.setTextColor(Color.BLACK);
        header.addView(previous, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        header.addView(monthTitleTextView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        header.addView(next, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout weekdays = new LinearLayout(context);
        String[] names = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        for (int i = 0; i < 7; i++) {
            TextView name = new TextView(context);
            name.setGravity(Gravity.CENTER);
            name.setTextColor(Color.DKGRAY);
            name.setText(names[(startDayOfWeek - 1 + i) % 7 + 1].toUpperCase(Locale.getDefault()));
            weekdays.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(weekdays, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (caldroidListener != null) {
                    caldroidListener.onSelectDate((Date) v.getTag(), v);
                }
            }
        };
        View.OnLongClickListener longClick = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (caldroidListener != null) {
                    caldroidListener.onLongClickDate((Date) v.getTag(), v);
                }
                return true;
            }
        };
        weekRows = new LinearLayout[WEEKS];
        dayCells = new TextView[WEEKS * 7];
        int cellHeight = (int) (40 * density);
        for (int week = 0; week < WEEKS; week++) {
            weekRows[week] = new LinearLayout(context);
            for (int day = 0; day < 7; day++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setOnClickListener(click);
                cell.setOnLongClickListener(longClick);
                dayCells[week * 7 + day] = cell;
                weekRows[week].addView(cell, new LinearLayout.LayoutParams(0, cellHeight, 1f));
            }
            root.addView(weekRows[week], new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        if (getDialog() != null && getTag() != null) {
            SHOWN_DIALOGS.put(getTag(), this);
        }
        refreshView();
        if (caldroidListener != null) {
            caldroidListener.onCaldroidViewCreated();
        }
        return root;
    }

    private void changeMonth(int step) {
        month += step;
        if (month < 1) {
            month = 12;
            year--;
        } else if (month > 12) {
            month = 1;
            year++;
        }
        refreshView();
        if (caldroidListener != null) {
            caldroidListener.onChangeMonth(month, year);
        }
    }

    private int monthLength() {
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        return first.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Dates are keyed by their day, whatever their time of day. */
    private static int key(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100
                + calendar.get(Calendar.DAY_OF_MONTH);
    }
}
