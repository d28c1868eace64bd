// Shared by the ad stand-ins (no SDK class): main-looper posting, the "Ad" label and the stand-in full-screen ad dialog.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class StandInAd {
    public static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

    public static TextView label(Context c, String text, int heightDp) {
        TextView t = new TextView(c);
        t.setText(text);
        t.setGravity(Gravity.CENTER);
        if (heightDp > 0) t.setHeight(Math.round(heightDp * c.getResources().getDisplayMetrics().density));
        return t;
    }

    public static void show(Context c, Runnable onDismissed) {
        Dialog d = new Dialog(c, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout box = new LinearLayout(c);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.addView(label(c, "Ad", 0));
        Button close = new Button(c);
        close.setText("Close");
        close.setOnClickListener(v -> d.dismiss());
        box.addView(close);
        d.setContentView(box);
        d.setOnDismissListener(x -> onDismissed.run());
        d.show();
    }
}
