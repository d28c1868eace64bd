/*
 * Text view that loads its typeface from a bundled asset font. A textTypeface value of 1 picks the
 * semibold file, and any other value, including the default 0, picks the regular one. The XML
 * constructor only stores the attribute, so the font depends on onFinishInflate running
 * afterwards.
 */
package com.tormerio.chaeunwoofakevideocall.ui.views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.Log

import androidx.appcompat.widget.AppCompatTextView

import com.tormerio.chaeunwoofakevideocall.R

class FontTextView : AppCompatTextView {
    private var textTypeface: Int = 0
    lateinit var ctx: Context

    // This is used when the view is constructed programmatically
    constructor(context: Context) : super(context) {
        this.ctx = context
        initView()
    }

    // This is used when the view is inflated from XML; the font is applied in onFinishInflate.
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        ctx = context
        val typedArray: TypedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.FontTextView, 0, 0)
        try {
            textTypeface = typedArray.getInt(R.styleable.FontTextView_textTypeface, 0)
        } finally {
            // Recycling in finally releases the styled attributes even when reading them fails.
            typedArray.recycle()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initView()
    }

    private fun initView() {
        applyCustomFont(this.ctx)
    }

    private fun applyCustomFont(context: Context) {
        try {
            typeface = Typeface.createFromAsset(context.assets, if (textTypeface == 1) "publicsans_semibold.ttf" else "publicsans_regular.ttf")
        } catch (e: Exception) {
            // A missing or unreadable asset is only logged, and the view keeps its previous
            // typeface.
            Log.e("FontTextView", "Error loading custom font: ${e.message}")
        }
    }
}
