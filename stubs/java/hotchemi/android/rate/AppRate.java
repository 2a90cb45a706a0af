// Stand-in for Android-Rate's AppRate (hotchemi.android.rate): counts launches and days, then asks for a store rating.
package hotchemi.android.rate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.Date;

public class AppRate {

    private static final String PREF_FILE_NAME = "android_rate_pref_file";
    private static final String PREF_KEY_INSTALL_DATE = "android_rate_install_date";
    private static final String PREF_KEY_LAUNCH_TIMES = "android_rate_launch_times";
    private static final String PREF_KEY_IS_AGREE_SHOW_DIALOG = "android_rate_is_agree_show_dialog";
    private static final String PREF_KEY_REMIND_INTERVAL = "android_rate_remind_interval";

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private static AppRate singleton;

    private Context context;
    private int installDays = 10;
    private int launchTimes = 10;
    private int remindInterval = 1;
    private boolean showLaterButton = true;
    private boolean debug = false;
    private OnClickButtonListener listener;

    private AppRate(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AppRate with(Context context) {
        synchronized (AppRate.class) {
            if (singleton == null) {
                singleton = new AppRate(context);
            } else {
                singleton.context = context.getApplicationContext();
            }
        }
        return singleton;
    }

    public AppRate setLaunchTimes(int launchTimes) {
        this.launchTimes = launchTimes;
        return this;
    }

    public AppRate setInstallDays(int installDays) {
        this.installDays = installDays;
        return this;
    }

    public AppRate setRemindInterval(int remindInterval) {
        this.remindInterval = remindInterval;
        return this;
    }

    public AppRate setShowLaterButton(boolean showLaterButton) {
        this.showLaterButton = showLaterButton;
        return this;
    }

    /** When true the dialog shows whatever the counts say. */
    public AppRate setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public AppRate setOnClickButtonListener(OnClickButtonListener listener) {
        this.listener = listener;
        return this;
    }

    /** Records the install date on the first launch and counts this launch. */
    public void monitor() {
        SharedPreferences prefs = prefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        if (prefs.getLong(PREF_KEY_INSTALL_DATE, 0) == 0) {
            editor.putLong(PREF_KEY_INSTALL_DATE, new Date().getTime());
        }
        editor.putInt(PREF_KEY_LAUNCH_TIMES, prefs.getInt(PREF_KEY_LAUNCH_TIMES, 0) + 1);
        editor.apply();
    }

    /**
     * Shows the dialog when the launch count, the days since install and the days since "later" are
     * reached and the user has not rated or declined.
     */
    public static boolean showRateDialogIfMeetsConditions(Activity activity) {
        AppRate rate = with((Context) activity);
        boolean meets = rate.debug || rate.shouldShowRateDialog();
        if (meets && !activity.isFinishing()) {
            rate.showRateDialog(activity);
        }
        return meets;
    }

    private boolean shouldShowRateDialog() {
        SharedPreferences prefs = prefs(context);
        return prefs.getBoolean(PREF_KEY_IS_AGREE_SHOW_DIALOG, true)
                && prefs.getInt(PREF_KEY_LAUNCH_TIMES, 0) >= launchTimes
                && isOverDate(prefs.getLong(PREF_KEY_INSTALL_DATE, 0), installDays)
                && isOverDate(prefs.getLong(PREF_KEY_REMIND_INTERVAL, 0), remindInterval);
    }

    private static boolean isOverDate(long targetDate, int threshold) {
        return new Date().getTime() - targetDate >= threshold * DAY_MILLIS;
    }

    private void showRateDialog(final Activity activity) {
        final Context appContext = context;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The title, message and button texts are fixed English here, while the library takes them
        // from string resources that have translations.
        builder.setTitle("Rate this app");
        builder.setMessage("If you enjoy using this app, would you mind taking a moment to rate it?"
                + " It won't take more than a minute. Thanks for your support!");
        builder.setCancelable(false);
        builder.setPositiveButton("Rate It Now", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + appContext.getPackageName()));
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                setAgreeShowDialog(false);
                notifyListener(which);
            }
        });
        if (showLaterButton) {
            builder.setNeutralButton("Remind Me Later", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    prefs(appContext).edit().putLong(PREF_KEY_REMIND_INTERVAL, new Date().getTime()).apply();
                    notifyListener(which);
                }
            });
        }
        builder.setNegativeButton("No, Thanks", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setAgreeShowDialog(false);
                notifyListener(which);
            }
        });
        builder.create().show();
    }

    private void setAgreeShowDialog(boolean agree) {
        prefs(context).edit().putBoolean(PREF_KEY_IS_AGREE_SHOW_DIALOG, agree).apply();
    }

    private void notifyListener(int which) {
        if (listener != null) {
            listener.onClickButton(which);
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    }
}
