/*
 * Holds one server reply read by Gson: a message text and a flag taken from the JSON key "status".
 */
package com.zenmenix.kethy.krt__sdownloader.modelk__ak;

import com.google.gson.annotations.SerializedName;

public class VGSD_ServerResponseK {

    @SerializedName("message")
    public String message;
    /**
     * The JSON key "status" fills the field named success, which getSuccess returns.
     */
    @SerializedName("status")
    public boolean success;

    public String getMessage() {
        return message;
    }

    public boolean getSuccess() {
        return success;
    }
}
