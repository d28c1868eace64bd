// RateThisApp stand-in: counts launches in SharedPreferences and asks for a store rating when due.
package com.kobakei.ratethisapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import androidx.appcompat.app.AlertDialog;

public class RateThisApp {
    private static Config config = new Config(7, 10);

    public static void init(Config c) { config = c; }

    public static void onCreate(Context c) {
        SharedPreferences p = prefs(c);
        if (!p.contains("first")) p.edit().putLong("first", System.currentTimeMillis()).apply();
        p.edit().putInt("launches", p.getInt("launches", 0) + 1).apply();
    }

    public static boolean showRateDialogIfNeeded(Context c) {
        SharedPreferences p = prefs(c);
        long now = System.currentTimeMillis();
        // Both the launch count and the day count must be reached here, while RateThisApp shows
        // the dialog once either one is met. With the default 7 days and 10 launches, 10 launches
        // after 2 days qualify in RateThisApp but not here.
        if (p.getBoolean("optOut", false) || p.getInt("launches", 0) < config.launches
                || now - p.getLong("first", now) < config.days * 86_400_000L) return false;
        new AlertDialog.Builder(c)
                .setTitle(text(c, config.title, "Rate this app"))
                .setMessage(text(c, config.message, "Enjoying the app? Please rate it."))
                .setPositiveButton(text(c, config.yes, "Rate"), (d, w) -> {
                    p.edit().putBoolean("optOut", true).apply();
                    c.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + c.getPackageName())));
                })
                .setNegativeButton(text(c, config.no, "No"), (d, w) -> p.edit().putBoolean("optOut", true).apply())
                .setNeutralButton(text(c, config.cancel, "Later"), (d, w) ->
                        p.edit().putLong("first", System.currentTimeMillis()).putInt("launches", 0).apply())
                .show();
        return true;
    }

    private static SharedPreferences prefs(Context c) { return c.getSharedPreferences("rate_this_app", Context.MODE_PRIVATE); }
    private static String text(Context c, int id, String fallback) { return id == 0 ? fallback : c.getString(id); }

    public static class Config {
        private final int days, launches;
        private int title, message, yes, no, cancel;

        public Config(int days, int launches) { this.days = days; this.launches = launches; }

        public void setTitle(int id) { title = id; }
        public void setMessage(int id) { message = id; }
        public void setYesButtonText(int id) { yes = id; }
        public void setNoButtonText(int id) { no = id; }
        public void setCancelButtonText(int id) { cancel = id; }
    }
}
