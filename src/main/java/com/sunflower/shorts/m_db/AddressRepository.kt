/*
 * Stores addresses in a local SQLite table and exposes the whole table as LiveData. Every query
 * and write runs on the IO dispatcher. Each write, once done, re-reads all rows and posts them, so
 * observers of getAddressList see the table after every change. Rows are always read in id order
 * and mapped to AddressInfo by column position.
 */
package com.sunflower.shorts.m_db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.sunflower.shorts.m_db.entity.AddressInfo

import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.withContext

class AddressRepository(context: Context) {
    private val helper = object : SQLiteOpenHelper(context, "address.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) = db.execSQL("CREATE TABLE address (id INTEGER PRIMARY KEY " +
            "AUTOINCREMENT, name TEXT, phone TEXT, address TEXT, isDefault INTEGER)")

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }
    /**
     * Empty until the first write; reads such as getAllAddress return rows without posting them.
     */
    private val addressList = MutableLiveData<List<AddressInfo>>()

    fun getAddressList(): LiveData<List<AddressInfo>> = addressList

    /**
     * Returns the new row id from SQLiteDatabase.insert, or -1 if the insert fails.
     */
    suspend fun insert(addressInfo: AddressInfo) = write { it.insert("address", null, values(addressInfo)) }

    suspend fun insertAll(list: List<AddressInfo>) = write { db -> list.forEach { db.insert("address", null, values(it)) } }

    /**
     * Gives the lowest-id row marked default, or null when no row is.
     */
    suspend fun getDefaultAddress() = withContext(IO) { rows("isDefault = ?", "1").firstOrNull() }

    suspend fun getAllAddress() = withContext(IO) { rows(null) }

    suspend fun updateAddress(list: List<AddressInfo>) =
        write { db -> list.forEach { db.update("address", values(it), "id = ?", arrayOf("${it.id}")) } }

    /**
     * replace inserts a row, or overwrites one with the same id. A row with id 0 always becomes a
     * new row, because values leaves its id out.
     */
    suspend fun updateAllAddress(list: List<AddressInfo>) =
        write { db -> list.forEach { db.replace("address", null, values(it)) } }

    suspend fun deleteAddress(id: Int) = write { it.delete("address", "id = ?", arrayOf("$id")) }

    suspend fun deleteAll() = write { it.delete("address", null, null) }

    /**
     * refresh runs after the block, still on IO, so the posted list already includes this write.
     */
    private suspend fun <R> write(block: (SQLiteDatabase) -> R) =
        withContext(IO) { block(helper.writableDatabase).also { refresh() } }

    // Keeps posts in query order.
    private fun refresh() = synchronized(helper) { addressList.postValue(rows(null)) }

    /**
     * A null selection returns all rows. c.count sizes the list and each element advances the
     * cursor once, so columns 0 to 4 follow the table order: id, name, phone, address, isDefault.
     */
    private fun rows(selection: String?, vararg args: String) =
        helper.readableDatabase.query("address", null, selection, args, null, null, "id").use { c ->
            List(c.count) {
                c.moveToNext()
                AddressInfo(c.getInt(0), c.getString(1), c.getString(2), c.getString(3), c.getInt(4) != 0)
            }
        }

    private fun values(info: AddressInfo) = ContentValues().apply {
        // An id of 0 means the row is not stored yet; leaving id out lets AUTOINCREMENT assign
        // one.
        if (info.id != 0) put("id", info.id)
        put("name", info.name)
        put("phone", info.phone)
        put("address", info.address)
        // The Boolean is stored as 1 or 0, which rows turns back into a Boolean with != 0.
        put("isDefault", info.isDefault)
    }
}
