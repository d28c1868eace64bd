/*
 * Shows MoreApps items in a RecyclerView, one data-bound row per item. Tapping a row opens the
 * item's url with an ACTION_VIEW intent. A Firebase Performance trace named after the item times
 * that step.
 */
package com.tormerio.chaeunwoofakevideocall.ui.home

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import com.google.firebase.perf.metrics.Trace
import com.tormerio.chaeunwoofakevideocall.databinding.ListItemsMoreAppsBinding
import com.tormerio.chaeunwoofakevideocall.model.MoreApps

class MoreAppsAdapter(private val moreApps: ArrayList<MoreApps.MoreAppsItem>) : RecyclerView.Adapter<MoreAppsAdapter.ViewHolder>() {

    inner class ViewHolder(private val binding: ListItemsMoreAppsBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(moreApps: MoreApps.MoreAppsItem) {
            binding.data = moreApps
            itemView.setOnClickListener {
                // The trace spans only the startActivity call, which returns once the intent is
                // handed to the system, not once the other screen shows.
                val trace: Trace = Firebase.performance.newTrace("moreAppsButton " + moreApps.name)
                trace.start()
                itemView.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(moreApps.url)))
                trace.stop()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ListItemsMoreAppsBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return moreApps.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Position indexes the list directly. The adapter keeps the caller's list object, so later
        // changes to it need a notify call before they appear.
        holder.bind(moreApps[position])
    }
}
