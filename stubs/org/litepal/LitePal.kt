// Stand-in for LitePal: a SQLite table per entity class, a text column per String field.
package org.litepal

import android.content.*
import android.database.sqlite.SQLiteDatabase

object LitePal {
    internal lateinit var db: SQLiteDatabase

    fun initialize(context: Context) {
        db = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null)
    }

    fun where(vararg conditions: String) = Query(" WHERE " + conditions[0], conditions.drop(1))

    fun limit(value: Int) = Query("", listOf(), value)

    /**
     * Only String fields are stored here, while LitePal also maps numeric and boolean fields.
     */
    internal fun columns(cls: Class<*>) = cls.declaredFields.filter { it.type == String::class.java }.onEach { it.isAccessible = true }

    internal fun table(cls: Class<*>) = cls.simpleName.also {
        db.execSQL("CREATE TABLE IF NOT EXISTS $it (id INTEGER PRIMARY KEY, ${columns(cls).joinToString { f -> f.name }})")
    }
}

class Query(private val where: String, private val args: List<String>, private val limit: Int = -1, private val offset: Int = 0) {
    fun offset(value: Int) = Query(where, args, limit, value)

    fun <T> find(cls: Class<T>) = ArrayList<T>().also { rows ->
        val sql = "SELECT * FROM ${LitePal.table(cls)}$where LIMIT ? OFFSET ?"
        val columns = LitePal.columns(cls)
        LitePal.db.rawQuery(sql, (args + "$limit" + "$offset").toTypedArray()).use { cursor ->
            while (cursor.moveToNext()) rows += cls.getDeclaredConstructor().newInstance().also { row ->
                columns.forEach { it.set(row, cursor.getString(cursor.getColumnIndexOrThrow(it.name))) }
            }
        }
    }
}

open class LitePalSupport {
    /**
     * Unlike LitePal, save here never assigns the saved row's id to the object.
     */
    fun save() = LitePal.db.insert(LitePal.table(javaClass), null, ContentValues().also { values ->
        LitePal.columns(javaClass).forEach { values.put(it.name, it.get(this) as String) }
    }) != -1L
}
