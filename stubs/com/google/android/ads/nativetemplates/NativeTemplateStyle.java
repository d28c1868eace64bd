// Native templates stand-in: holds the template background.
package com.google.android.ads.nativetemplates;

import android.graphics.drawable.ColorDrawable;

public class NativeTemplateStyle {
    ColorDrawable background;

    /**
     * Unlike the real builder, sets only the background.
     */
    public static class Builder {
        private final NativeTemplateStyle style = new NativeTemplateStyle();

        public Builder withMainBackgroundColor(ColorDrawable d) { style.background = d; return this; }
        public NativeTemplateStyle build() { return style; }
    }
}
