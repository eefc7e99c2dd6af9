package com.zenmenix.kethy.wastickers_krt.pvckn_Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A sticker pack as the server lists it (and as an imported pack is shown): its name, its
 * publisher and its sticker images (URLs, or file paths for a pack made on the device).
 */
public class DataNew_KRT implements Serializable {
    @SerializedName("name")
    public String name;

    @SerializedName("publisher")
    public String publisher;

    @SerializedName("stickers")
    public ArrayList<String> stickers = new ArrayList<>();
}
