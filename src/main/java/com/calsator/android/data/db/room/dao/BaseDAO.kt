package com.calsator.android.data.db.room.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

/**
 * A generic interface that contains the default operations that be performed by a DAO on a table
 */
interface BaseDAO<in T> {

    /**
     * REPLACE overwrites any existing row with the same primary key, so inserting again acts as an
     * upsert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(obj: T)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg obj: T)

    @Delete
    fun delete(obj: T)

    @Update
    fun update(obj: T)
}
