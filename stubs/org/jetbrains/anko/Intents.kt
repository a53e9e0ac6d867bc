// Stand-in for Anko's startActivity.
package org.jetbrains.anko

import android.app.Activity
import android.content.*
import android.os.Parcelable

inline fun <reified A : Activity> Context.startActivity(vararg params: Pair<String, Any>) {
    val intent = Intent(this, A::class.java)
    // Other value types are dropped silently here, whereas Anko stores more types and throws on
    // unsupported ones.
    for ((key, value) in params) when (value) {
        is Int -> intent.putExtra(key, value)
        is ArrayList<*> -> intent.putParcelableArrayListExtra(key, value as ArrayList<Parcelable>)
    }
    startActivity(intent)
}
