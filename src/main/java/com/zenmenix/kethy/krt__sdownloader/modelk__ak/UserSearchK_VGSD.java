package com.zenmenix.kethy.krt__sdownloader.modelk__ak;

/**
 * User search results. Java so that callers can use both {@code x.userId} and {@code x.setUserId(..)}.
 */
public class UserSearchK_VGSD {

    /** One found account; type "user" is a result row, any other type a loading row. */
    public static class AccountSearch {
        private String type;
        private int userId;
        private String userName;
        private String userImage;

        public AccountSearch(String type) {
            this.type = type;
        }

        public String getType() { return type; }

        public int getUserId() { return userId; }

        public void setUserId(int userId) { this.userId = userId; }

        public String getUserName() { return userName; }

        public void setUserName(String userName) { this.userName = userName; }

        public String getUserImage() { return userImage; }

        public void setUserImage(String userImage) { this.userImage = userImage; }
    }
}
