/*
 * Holds one comment entry: the comment text, date, user name, uploader id and user image, plus a
 * type string given at construction. Every field but type starts null and is filled through its
 * setter.
 */
package com.zenmenix.kethy.krt__sdownloader.modelk__ak;

public class VGSD__CommentMK {
    String commentuser;
    String date;
    String nameuser;
    /**
     * Integer rather than int, so an uploader id that was never set stays null; unboxing that null
     * into an int would throw.
     */
    Integer uploadedby;
    String userImage;
    /**
     * Public, with no getter or setter, and the only value the constructor takes.
     */
    public String type;

    public VGSD__CommentMK(String type) {
        this.type = type;
    }

    public String getNameuser() {
        return nameuser;
    }

    public void setNameuser(String nameuser) {
        this.nameuser = nameuser;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getCommentuser() {
        return this.commentuser;
    }

    public void setCommentuser(String commentuser) {
        this.commentuser = commentuser;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Integer getUploadedby() {
        return this.uploadedby;
    }

    public void setUploadedby(Integer uploadedby) {
        this.uploadedby = uploadedby;
    }
}
