/*
 * Records stored through LitePal: quote rows with a type and text, and picture rows that hold only
 * a url and also travel in Intents as Parcelables.
 */
package com.norvilix.entity

import android.os.*
import org.litepal.LitePalSupport

class YlModel(var type: String = "", var content: String = "") : LitePalSupport()

class BqbMoel(var url: String = "") : LitePalSupport(), Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(url)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BqbMoel> {
            // Reads back the one string writeToParcel wrote.
            override fun createFromParcel(source: Parcel) = BqbMoel(source.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<BqbMoel>(size)
        }
    }
}
