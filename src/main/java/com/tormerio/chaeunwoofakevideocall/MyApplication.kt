/*
 * Application subclass with no behaviour of its own; MainViewModel's constructor takes it.
 */
package com.tormerio.chaeunwoofakevideocall

import android.app.Application

class MyApplication : Application()
