// Firebase KTX stand-in: receiver of the extension properties.
package com.google.firebase.ktx

object Firebase
