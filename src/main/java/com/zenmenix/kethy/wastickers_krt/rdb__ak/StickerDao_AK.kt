/*
 * Declares Room's access to the sticker_array table: insert, read its column, and clear it.
 */
package com.zenmenix.kethy.wastickers_krt.rdb__ak

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zenmenix.kethy.wastickers_krt.pvckn_Model.PVCKN_StickerArray

@Dao
interface StickerDao_AK {

    /**
     * A conflicting row is overwritten rather than making the insert fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertStickersArrray(stickerArray: PVCKN_StickerArray)

    /**
     * Room returns only the first row's value, or null when the table is empty.
     */
    @Query("SELECT sticker_array FROM sticker_array")
    fun getAllStickersArray() : String?

    @Query("DELETE FROM sticker_array")
    fun deleteStickersArray()

}
