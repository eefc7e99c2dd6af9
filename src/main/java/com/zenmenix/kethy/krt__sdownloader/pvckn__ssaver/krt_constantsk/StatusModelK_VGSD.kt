package com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.krt_constantsk

/**
 * One status file: its path (a file path or a document content:// URI), its last-modified time as
 * text and its MIME type. type is "data", or "nativeAd" for a viewer page that shows an ad instead.
 */
class StatusModelK_VGSD(
    var statusPath: String?,
    var statusTimestamp: String?,
    var statusMimeType: String?
) {
    var type: String = "data"
}
