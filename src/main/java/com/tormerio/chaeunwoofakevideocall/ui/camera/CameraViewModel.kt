/*
 * An empty ViewModel subclass that holds no state and runs no logic.
 */
package com.tormerio.chaeunwoofakevideocall.ui.camera

import androidx.lifecycle.ViewModel

class CameraViewModel: ViewModel()
