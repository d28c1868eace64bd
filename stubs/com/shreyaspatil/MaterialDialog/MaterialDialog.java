// MaterialDialog stand-in: hands on to an AppCompat AlertDialog.
package com.shreyaspatil.MaterialDialog;

import android.app.Activity;
import android.content.DialogInterface.OnClickListener;
import androidx.appcompat.app.AlertDialog;

public class MaterialDialog {
    private final AlertDialog dialog;

    private MaterialDialog(AlertDialog dialog) { this.dialog = dialog; }

    public void show() { dialog.show(); }
    public void dismiss() { dialog.dismiss(); }

    public static class Builder {
        private final AlertDialog.Builder b;

        public Builder(Activity activity) { b = new AlertDialog.Builder(activity); }

        public Builder setTitle(String title) { b.setTitle(title); return this; }
        public Builder setMessage(String message) { b.setMessage(message); return this; }
        public Builder setCancelable(boolean cancelable) { b.setCancelable(cancelable); return this; }
        /**
         * Takes the platform's click listener; the library's buttons take its own listener
         * interface.
         */
        public Builder setPositiveButton(String text, OnClickListener l) { b.setPositiveButton(text, l); return this; }
        public Builder setNegativeButton(String text, OnClickListener l) { b.setNegativeButton(text, l); return this; }
        public MaterialDialog build() { return new MaterialDialog(b.create()); }
    }
}
