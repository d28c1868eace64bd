/*
 * Keeps chat messages in one SQLite table whose autoincrementing id gives send order. It reads
 * back either one artist's whole thread or each artist's most recent message.
 */
package com.tormerio.chaeunwoofakevideocall.util

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.tormerio.chaeunwoofakevideocall.model.ArtistNameAndLatestMessage

/**
 * The messages sent to each artist.
 */
class ChatDatabase(context: Context) : SQLiteOpenHelper(context, "chats.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        // AUTOINCREMENT ids only grow with each insert, and both queries rely on that to sort by
        // time.
        db.execSQL("CREATE TABLE message (id INTEGER PRIMARY KEY AUTOINCREMENT, artist_name TEXT NOT NULL, text TEXT NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    /**
     * There is no uniqueness check, so sending the same text twice stores two rows.
     */
    fun addMessage(artistName: String, text: String) {
        writableDatabase.insert("message", null, ContentValues().apply {
            put("artist_name", artistName)
            put("text", text)
        })
    }

    /**
     * Oldest first.
     */
    fun messages(artistName: String): List<String> =
        readableDatabase.rawQuery("SELECT text FROM message WHERE artist_name = ? ORDER BY id", arrayOf(artistName)).use {
            // Reads rows until moveToNext fails, and use closes the cursor even if reading throws.
            // An artist with no messages gives an empty list.
            generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList()
        }

    /**
     * Each artist's latest message, newest first.
     */
    fun latestMessages(): List<ArtistNameAndLatestMessage> = readableDatabase.rawQuery(
        "SELECT artist_name, text FROM message WHERE id IN (SELECT MAX(id) FROM message GROUP BY artist_name) ORDER BY id DESC",
        null
    ).use {
        // The subquery keeps the highest id per artist_name, so there is one row per artist,
        // sorted newest first. Each row becomes a name and text pair.
        generateSequence { if (it.moveToNext()) ArtistNameAndLatestMessage(it.getString(0), it.getString(1)) else null }.toList()
    }
}
