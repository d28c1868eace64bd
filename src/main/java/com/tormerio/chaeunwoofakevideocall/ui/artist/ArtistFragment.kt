/*
 * Keeps the bottom navigation's checked item in step with the nested tab's destination. It turns
 * item taps into tab navigations that leave at most the start tab below the current one. The back
 * button pops the outer graph, and the shared base class wires the premium button.
 */
package com.tormerio.chaeunwoofakevideocall.ui.artist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.tormerio.chaeunwoofakevideocall.R
import com.tormerio.chaeunwoofakevideocall.databinding.FragmentArtistBinding
import com.tormerio.chaeunwoofakevideocall.ui.CameraPermissionFragment

/**
 * Hosts Contact and Chats in artist_nav_host_fragment, switched by the bottom navigation.
 */
class ArtistFragment : CameraPermissionFragment() {
    private lateinit var binding: FragmentArtistBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentArtistBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnBack.setOnClickListener { findNavController().popBackStack() }
        bindPremiumButton(binding.premium)

        val navController = (childFragmentManager.findFragmentById(R.id.artist_nav_host_fragment) as NavHostFragment).navController
        // The graph is set once; a view recreated on return keeps the tab it showed.
        if (navController.currentDestination == null) {
            navController.graph = navController.navInflater.inflate(R.navigation.artist_nav_graph).apply {
                // With initWithChatsMenu true, the tabs open on Chats; otherwise they open on
                // Contact.
                startDestination = if (mainViewModel.initWithChatsMenu) R.id.chatsFragment else R.id.contactFragment
            }
        }
        // Menu item ids must equal destination ids for findItem to locate the item to check.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            binding.bottomNavigation.menu.findItem(destination.id)?.isChecked = true
        }
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            if (navController.currentDestination?.id != item.itemId) {
                // The stack is popped up to the start destination, inclusive only when navigating
                // to the start itself. From Contact, choosing Chats leaves Contact and Chats on
                // the stack. Choosing Contact again pops both and pushes a fresh Contact.
                navController.navigate(item.itemId, null, NavOptions.Builder()
                    .setPopUpTo(navController.graph.startDestination, item.itemId == navController.graph.startDestination)
                    .build())
            }
            // Returning true lets the tapped item show as selected.
            true
        }
    }
}
