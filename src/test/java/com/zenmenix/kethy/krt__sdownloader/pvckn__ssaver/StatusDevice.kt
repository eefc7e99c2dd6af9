// Test-side stand-ins for two device parts Robolectric lacks: the external-storage documents provider
// (the folder picker's tree) and MediaStore's file insert; both work on Robolectric's external storage.
package com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import android.provider.DocumentsContract.Document
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileOutputStream

/**
 * Paths and URIs of the device storage that the status tests share, plus install, which registers
 * the two providers below with Robolectric.
 */
object StatusDevice {
    /**
     * Authority under which ExternalStorageDocs is registered; treeUri is built on it as well.
     */
    const val DOCS = "com.android.externalstorage.documents"
    /**
     * Document id of the status folder in the "primary:<path>" form; statusDir removes the prefix
     * to find the folder under external storage.
     */
    const val STATUS_DOC = "primary:Android/media/com.whatsapp/WhatsApp/Media/.Statuses"

    /**
     * These are getters, not stored values, so each call reads the external storage directory
     * current at that moment.
     */
    val ext: File get() = Environment.getExternalStorageDirectory()
    val statusDir: File get() = File(ext, STATUS_DOC.removePrefix("primary:"))
    val savedDir: File get() = File(ext, "Download/Helo Status Saver")
    /**
     * The tree URI the folder picker would return; tests store it as the granted path or hand it
     * back as the picker's result.
     */
    val treeUri: Uri get() = DocumentsContract.buildTreeDocumentUri(DOCS, STATUS_DOC)

    /**
     * Must run before anything uses the documents or media authorities through the resolver;
     * install is called from the status saver test's setup.
     */
    fun install() {
        Robolectric.setupContentProvider(ExternalStorageDocs::class.java, DOCS)
        Robolectric.setupContentProvider(MediaFiles::class.java, MediaStore.AUTHORITY)
    }

    /** Writes a status file with the given age in minutes (a larger age is older). */
    fun put(dir: File, name: String, minutesOld: Long): File = File(dir.apply { mkdirs() }, name).apply {
        // The file's content is its own name, so a copy can be identified by reading its text.
        writeBytes(name.toByteArray())
        // The modification time counts back from a fixed millisecond base: minutesOld 10 gives
        // base − 600_000, so a smaller age means a later time and a newer file.
        setLastModified(1_700_000_000_000 - minutesOld * 60_000)
    }

    /** Document and child-list queries, type and open of the tree's documents ("primary:<path>"). */
    class ExternalStorageDocs : ContentProvider() {
        /**
         * Maps a document URI back to its file by dropping "primary:" from the document id and
         * resolving the rest under external storage.
         */
        private fun file(uri: Uri) = File(ext, DocumentsContract.getDocumentId(uri).removePrefix("primary:"))
        /**
         * Directories report the document directory type, so the tree can be walked; files take
         * their type from their extension, and an unknown extension falls back to
         * application/octet-stream.
         */
        private fun mime(f: File) = if (f.isDirectory) Document.MIME_TYPE_DIR
            else MimeTypeMap.getSingleton().getMimeTypeFromExtension(f.extension) ?: "application/octet-stream"

        override fun onCreate() = true
        /**
         * Serves both kinds of query: a URI ending in "children" yields one row per folder entry,
         * sorted by name, with the id formed as parent id, slash, name; any other URI yields one
         * row for the document itself.
         */
        override fun query(u: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor {
            val id = DocumentsContract.getDocumentId(u)
            // Uses the caller's projection if one is given, otherwise the five columns filled
            // below; MatrixCursor's row builder ignores values for columns outside the projection.
            val c = MatrixCursor(p ?: arrayOf(Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME,
                Document.COLUMN_MIME_TYPE, Document.COLUMN_LAST_MODIFIED, Document.COLUMN_SIZE))
            // File.list() returns null for a path that is not a directory, so a children query on
            // a missing or plain file fails at the !!.
            val ids = if (u.lastPathSegment == "children") file(u).list()!!.sorted().map { "$id/$it" } else listOf(id)
            for (d in ids) {
                val f = File(ext, d.removePrefix("primary:"))
                c.newRow().add(Document.COLUMN_DOCUMENT_ID, d).add(Document.COLUMN_DISPLAY_NAME, f.name)
                    .add(Document.COLUMN_MIME_TYPE, mime(f)).add(Document.COLUMN_LAST_MODIFIED, f.lastModified())
                    .add(Document.COLUMN_SIZE, f.length())
            }
            return c
        }
        override fun getType(uri: Uri) = mime(file(uri))
        /**
         * Opens the mapped file with the mode string parsed by ParcelFileDescriptor, so reads and
         * writes go straight to the file.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode))
        /**
         * Insert, update and delete change nothing; they return null or zero rows.
         */
        override fun insert(u: Uri, v: ContentValues?): Uri? = null
        override fun update(u: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
        override fun delete(u: Uri, s: String?, a: Array<out String>?) = 0
    }

    /**
     * MediaStore.Files insert: the row's file is RELATIVE_PATH/DISPLAY_NAME on external storage; its output stream
     * is handed out through Robolectric's resolver (closing a provider's file descriptor needs java.io opened on JDK 17).
     */
    class MediaFiles : ContentProvider() {
        /**
         * Row id counter; each insert pre-increments it, so the first returned URI ends in 1.
         */
        private var rows = 0L

        override fun onCreate() = true
        /**
         * Creates the RELATIVE_PATH folder under external storage and names the file by
         * DISPLAY_NAME; the returned URI is the collection URI with the next row id appended.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            val dir = File(ext, values!!.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)).apply { mkdirs() }
            val file = File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
            return ContentUris.withAppendedId(uri, ++rows).also {
                // Registers an output-stream supplier for that URI with Robolectric's resolver
                // shadow, so a later openOutputStream on it writes into the file; this provider
                // serves only inserts, and its queries return null.
                shadowOf(context!!.contentResolver).registerOutputStreamSupplier(it) { FileOutputStream(file) }
            }
        }
        override fun query(u: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun update(u: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
        override fun delete(u: Uri, s: String?, a: Array<out String>?) = 0
    }
}
