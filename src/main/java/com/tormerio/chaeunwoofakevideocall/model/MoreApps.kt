/*
 * The more-apps list fetched by getAllMoreApps; each item gives a name and url.
 */
package com.tormerio.chaeunwoofakevideocall.model

class MoreApps : ArrayList<MoreApps.MoreAppsItem>() {
    data class MoreAppsItem(val name: String? = null, val url: String? = null)
}
