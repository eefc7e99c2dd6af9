/*
 * Provides one shared Room database for PVCKN_StickerArray rows, reached through StickerDao_AK;
 * callers get it from getDatabaseInstance, which builds it on the first call and returns that same
 * instance afterwards.
 */
package com.zenmenix.kethy.wastickers_krt.rdb__ak

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.zenmenix.kethy.wastickers_krt.pvckn_Model.PVCKN_StickerArray

/**
 * Room Database abstract class
 */
@Database(entities = [PVCKN_StickerArray::class], exportSchema = false, version = 3)
abstract class KRT_StickerDB : RoomDatabase() {

    abstract fun stickerDao(): StickerDao_AK

    companion object {
        private var mInstance: KRT_StickerDB? = null
        private const val DATABASE_NAME = "DilStickerDB"

        /**
         * Synchronized so two threads calling at once cannot each build their own database.
         */
        @Synchronized
        fun getDatabaseInstance(context: Context): KRT_StickerDB {
            if (mInstance == null) {
                // The application context keeps no Activity alive; DAO calls may run on the main
                // thread, and a schema version change without a migration wipes the stored data.
                mInstance = Room.databaseBuilder(
                    context.applicationContext,
                    KRT_StickerDB::class.java,
                    DATABASE_NAME
                ).allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build()
            }
            return mInstance!!
        }
    }

}
