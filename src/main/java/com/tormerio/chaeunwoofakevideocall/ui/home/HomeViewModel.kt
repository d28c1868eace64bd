/*
 * Declares an empty ViewModel with no state or methods.
 */
package com.tormerio.chaeunwoofakevideocall.ui.home

import androidx.lifecycle.ViewModel

class HomeViewModel : ViewModel()
