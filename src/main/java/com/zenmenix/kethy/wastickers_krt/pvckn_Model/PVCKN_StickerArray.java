package com.zenmenix.kethy.wastickers_krt.pvckn_Model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The cached server pack list: one row (id is always 1) holding the packs as a JSON array string.
 */
@Entity(tableName = "sticker_array")
public class PVCKN_StickerArray {
    @PrimaryKey
    public int id = 1;

    @ColumnInfo(name = "sticker_array")
    public String sticekrAray;
}
