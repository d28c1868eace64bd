/*
 * Shows an incoming call from the artist held in the activity-wide MainViewModel, with the
 * artist's name and circular photo. Accept moves on to the camera screen, and decline pops back to
 * the screen that opened this one.
 */
package com.tormerio.chaeunwoofakevideocall.ui.ringing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.tormerio.chaeunwoofakevideocall.R
import com.tormerio.chaeunwoofakevideocall.ui.BaseFragment
import com.tormerio.chaeunwoofakevideocall.ui.MainViewModel
import com.tormerio.chaeunwoofakevideocall.util.bindCircleImageGlideFromUrl

/**
 * The incoming call of the active artist.
 */
class RingingFragment : BaseFragment() {
    /**
     * Scoped to the activity, so this reads the artist that an earlier screen of the same activity
     * set as active.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_ringing, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.name).text = mainViewModel.activeArtist.name
        bindCircleImageGlideFromUrl(view.findViewById(R.id.image), mainViewModel.activeArtist.imageUrl)
        view.findViewById<View>(R.id.button_accept).setOnClickListener {
            findNavController().navigate(RingingFragmentDirections.actionRingingFragmentToCameraFragment())
        }
        // Popping returns to whichever destination navigated here; in the tests, that is the
        // Artist screen.
        view.findViewById<View>(R.id.button_decline).setOnClickListener { findNavController().popBackStack() }
    }
}
