/*
 * Collects shared string keys, folder names, time formats and status-folder paths in one place.
 * Callers read them as static constants, so a key written under one of these names must be read
 * back under the same one. The two File constants are built once, when the class is first loaded.
 */
package com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.krt_constantsk;

import android.os.Environment;

import java.io.File;

public class AppConstantsK_AK {

    public static final String ADAPTER_SOURCE_LIVE_STATUS = "adapter.today-stories";
    public static final String ERROR_LOG = "error";
    public static final String FACEBOOK_SAVER_APP_FOLDER = "Helo FB saver";
    public static final String FONT_NAME= "poetsenoneregular.otf";
    public static final String FRAGMENT_TYPE_GIF = "fragment_type_gif";
    public static final String FRAGMENT_TYPE_VIDEOS = "fragment_type_videos";
    public static final String INCOMING_SOURCE = "incoming_source";
    public static final String INCOMING_SOURCE_LIVE_STATUS = "incoming_source_live_status";
    public static final String INCOMING_SOURCE_SAVED_STATUS = "incoming_source_saved_status";
    public static final String INSTAGRAM_SAVER_APP_FOLDER = "Helo Insta saver";
    public static final String IS_FACEBOOK_PATH = "isFacebookPath";
    public static final String IS_INSTAGRAM_PATH = "isInstaPath";
    public static final String IS_INSTA_VIDEO_CLASS = "isInstaVideoFragment";
    public static final String IS_VIDEO_CLASS= "isFbVideoFragment";
    public static final String MEDIA_PATH = "media_path";
    public static final String PERMANENTLY_DENIED = "permanentlyDenied";
    public static final String STATUS_IDTYPE = "status_idtype";
    public static final String STATUS_LIST = "status_list";
    public static final String STATUS_POSITION = "recent_story_position";
    /**
     * A SimpleDateFormat-style pattern with a 12-hour clock: hh with the a marker shows 14:05 as
     * 02:05 PM.
     */
    public static final String STORY_TIME_OLD_FORMAT = "dd MMM yyyy hh:mm a";
    /**
     * Same clock as the older format but with the day, month and year left out.
     */
    public static final String STORY_TIME_RECENT_FORMAT = "hh:mm a";
    public static final String TEMPORARILY_DENIED = "temporarily_denied";
    public static final  String WA_STATUS_SAVER_APP_FOLDER = "Helo Status saver";
    public static final String WHATSAPP_PACKAGE_NAME= "com.whatsapp";
    /**
     * Built with File.separator, so on Android it reads /WhatsApp/Media/.Statuses. The leading
     * separator lets it be appended straight to a storage root path.
     */
    public static final String WHATSAPP_MESSENGER_STATUS_FOLDER = File.separator + "WhatsApp" + File.separator + "Media" + File.separator + ".Statuses";
    public static final String WHATSAPP_BUSINESS_STATUS_FOLDER = File.separator + "WhatsApp Business" + File.separator + "Media" + File.separator + ".Statuses";



    /**
     * Fixed when the class loads, from the external storage root at that moment. The rest of the
     * path is written with "/" inline rather than File.separator.
     */
    public static final File STATUS_DIRECTORY = new File(Environment.getExternalStorageDirectory() + File.separator + "WhatsApp/Media/.Statuses");
    /**
     * Same folder under the Android/media/com.whatsapp tree rather than at the storage root; code
     * that needs statuses from either place has to check both files.
     */
    public static final File STATUS_DIRECTORY_NEW = new File(Environment.getExternalStorageDirectory() + File.separator + "Android/media/com.whatsapp/WhatsApp/Media/.Statuses");

}
