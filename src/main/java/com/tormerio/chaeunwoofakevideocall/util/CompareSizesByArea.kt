package com.tormerio.chaeunwoofakevideocall.util

import android.util.Size
import java.lang.Long.signum

/**
 * Compares two sizes by their areas.
 */
class CompareSizesByArea : Comparator<Size> {
    override fun compare(lhs: Size, rhs: Size) =
        signum(lhs.width.toLong() * lhs.height - rhs.width.toLong() * rhs.height)
}
