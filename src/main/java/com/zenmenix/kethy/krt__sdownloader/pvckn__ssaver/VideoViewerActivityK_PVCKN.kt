/*
 * Plays one video file, whose path comes in the "media_path" intent extra, in a VideoView with a
 * seek bar, a play/pause button, elapsed/total time text and a toolbar. onCreate reads the total
 * length from a separate MediaPlayer, sizes the seek bar in milliseconds, wires the listeners and
 * starts playback. Playback state is shared through seekPosition: pauseVideo saves the current
 * position there and playVideo seeks back to it. A Handler loop refreshes the bar once a second
 * between playVideo and pauseVideo. onPause and onResume go through pauseVideo and initVideo, and
 * tapping the screen slides the controls and the action bar out or in.
 */
package com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.MediaPlayer.OnCompletionListener
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.view.View.OnClickListener
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import android.widget.TextView
import android.widget.VideoView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar

import com.zenmenix.staatus.R

import java.util.Locale
import java.util.concurrent.TimeUnit

class VideoViewerActivityK_PVCKN : AppCompatActivity() {
    /**
     * Handler() with no looper binds to the thread that builds the activity, which is the main
     * thread, so the runnable may touch views; pauseVideo and onDestroy remove it.
     */
    private val mSeekbarUpdateHandler = Handler()

    // Refreshes the seek bar and duration text once per second while playing
    private val mUpdateSeekbar = object : Runnable {
        override fun run() {
            // Stores the live position so a later pauseVideo or playVideo uses it; the seek bar
            // shares the millisecond scale because its max is the clip length.
            seekPosition = video.currentPosition;
            seekBar.progress = seekPosition;
            updateDurationText(formatVideoDuration(seekPosition.toLong()), maxDurationText);
            mSeekbarUpdateHandler.postDelayed(this, 1000);
        }
    }

    internal lateinit var mContext: Context;
    internal lateinit var mActivity: Activity;
    internal lateinit var mToolbar: Toolbar;
    internal lateinit var rootlayout: RelativeLayout;
    internal lateinit var video: VideoView;
    internal lateinit var mediaOptions: LinearLayout;
    internal lateinit var playPauseLayout: RelativeLayout;
    internal lateinit var playPauseIcon: AppCompatImageView;
    internal lateinit var seekBar: SeekBar;
    internal lateinit var duration: TextView;
    internal lateinit var playCenterIcon: RelativeLayout;

    /**
     * Clip length in milliseconds and also the seek bar maximum, so progress values are positions
     * in milliseconds.
     */
    internal var maxDuration = 0;
    internal lateinit var maxDurationText: String;
    /**
     * True while the controls bar and action bar are shown; toggleOptions flips it on every tap.
     */
    internal var isUp = true;
    /**
     * Position in milliseconds that playVideo seeks to before starting; the updater, the seek bar,
     * pauseVideo and the completion listener all write it.
     */
    internal var seekPosition = 0;
    /**
     * Used only to read the clip length; the VideoView does the playback.
     */
    internal var mediaPlayer: MediaPlayer? = null;

    internal lateinit var mediaPath: String;
    internal lateinit var inComingSource: String;

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_viewer_pvckn)
        mActivity = this
        mContext = applicationContext

        mToolbar = findViewById(R.id.toolbar)
        rootlayout = findViewById(R.id.rootlayout)
        video = findViewById(R.id.video)
        mediaOptions = findViewById(R.id.media_options)
        playPauseLayout = findViewById(R.id.play_pause)
        playPauseIcon = findViewById(R.id.play_pause_icon)
        seekBar = findViewById(R.id.seekbar)
        duration = findViewById(R.id.duration)
        playCenterIcon = findViewById(R.id.play_center)

        setSupportActionBar(mToolbar)
        // If the extra is missing, toString turns null into the text "null", and that text is used
        // as the path.
        mediaPath = intent.getStringExtra("media_path").toString();
        inComingSource = "fragment_type_videos";

        try {
            if (supportActionBar != null) {
                supportActionBar!!.setDisplayHomeAsUpEnabled(true)
                supportActionBar!!.title = null
            }
        } catch (e: Exception) {
        }
        mediaPlayer = MediaPlayer();
        mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer!!.release();
        // The first player is released right after setup and replaced. MediaPlayer.create returns
        // null when it cannot open the path; videoDuration then reports 0, so the bar max is 0 and
        // the total text is "0:00".
        mediaPlayer = MediaPlayer.create(this, Uri.parse(mediaPath));
        maxDuration = videoDuration.toInt();
        maxDurationText = formatVideoDuration(maxDuration.toLong());
        seekBar.max = maxDuration;
        updateDurationText(formatVideoDuration(0), maxDurationText);
        // Playback begins 100 ms into the clip, not at 0.
        seekPosition = 100;
        // inComingSource was just set to the videos value, so the listeners are wired here and
        // initVideo runs below.
        if (inComingSource != "fragment_type_gif") {
            initListeners();
        }
        video.setVideoPath(mediaPath);
        if (inComingSource == "fragment_type_gif") {
            mediaOptions.visibility = View.INVISIBLE;
        } else {
            initVideo();
        }
        // playVideo inside initVideo posted the updater, which cannot run before onCreate returns.
        // Removing it here leaves the once-a-second loop to start from initVideo in onResume,
        // which follows onCreate.
        mSeekbarUpdateHandler.removeCallbacks(mUpdateSeekbar);
    }

    private fun hideCenterPlayIcon() {
        playCenterIcon.visibility = View.GONE;
    }

    private fun showCenterPlayIcon() {
        if (inComingSource != "fragment_type_gif") {
            playCenterIcon.visibility = View.VISIBLE;
        }
    }

    private fun initVideo() {
        if (inComingSource == "fragment_type_gif") {
            playVideo();
        } else {
            // The view is seeked and paused first; playVideo then seeks again and starts, so
            // onResume continues from the saved position.
            video.seekTo(seekPosition);
            video.pause();
            playVideo();
        }
    }

    private fun updateDurationText(position: String, total: String) {
        duration.text = "$position/$total"
    }

    private fun initListeners() {
        video.setOnCompletionListener(OnCompletionListener { player ->
            seekPosition = 100;
            if (inComingSource == "fragment_type_gif") {
                playVideo();
            } else {
                pauseVideo();
            }
        })
        mediaOptions.setOnClickListener(OnClickListener { view ->
        })
        rootlayout.setOnClickListener(OnClickListener { view ->
            toggleOptions();
        })
        video.setOnClickListener(OnClickListener { view ->
            toggleOptions();
        })
        seekBar.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                // Only user drags seek. The updater's own progress writes arrive with fromUser
                // false, so they don't seek the video to itself every second.
                if (fromUser) {
                    seekPosition = progress;
                    video.seekTo(seekPosition);
                    updateDurationText(formatVideoDuration(seekPosition.toLong()), maxDurationText);
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        playPauseLayout.setOnClickListener(OnClickListener { view ->
            toggleVideo();
        })
        playCenterIcon.setOnClickListener(OnClickListener { view ->
            playVideo();
        })
    }

    private fun toggleVideo() {
        if (video.isPlaying) {
            pauseVideo();
        } else {
            playVideo();
        }
    }

    private fun pauseVideo() {
        // The position is captured only while playing, so a second pause keeps the saved value.
        // This covers onPause after completion.
        if (video.isPlaying) seekPosition = video.currentPosition;
        video.pause();
        playPauseIcon.setImageDrawable(AppCompatResources.getDrawable(mContext, R.drawable.ic_video_media_play_vgsd));
        mSeekbarUpdateHandler.removeCallbacks(mUpdateSeekbar);
        showCenterPlayIcon();
    }

    private fun playVideo() {
        // Resumes from seekPosition, which pauseVideo sets to the paused frame.
        video.seekTo(seekPosition);
        video.start();
        playPauseIcon.setImageDrawable(AppCompatResources.getDrawable(mContext, R.drawable.ic_video_media_pause_krt));
        // A delay of 0 runs the first refresh on the next pass of the looper; the runnable then
        // reposts itself every second.
        mSeekbarUpdateHandler.postDelayed(mUpdateSeekbar, 0);
        hideCenterPlayIcon();
    }

    private fun toggleOptions() {
        if (isUp) {
            isUp = false;
            slideDown(mediaOptions);
            supportActionBar!!.hide();
        } else {
            isUp = true;
            slideUp(mediaOptions);
            supportActionBar!!.show();
        }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        val id = menuItem.itemId
        if (id == android.R.id.home) {
            onBackPressed()
        }
        // Returns true for every item, marking it handled even when it is not the home arrow.
        return true
    }

    fun slideUp(view : View) {
        view.visibility = View.VISIBLE;
        // Starts one view height below its resting place and moves up to it over 250 ms.
        val animate = TranslateAnimation(
            0f,  // fromXDelta
            0f,  // toXDelta
            view.height.toFloat(),  // fromYDelta
            0f
        ); // toYDelta
        animate.duration = 250;
        // fillAfter keeps the bar at its end offset once the animation finishes.
        animate.fillAfter = true;
        view.startAnimation(animate);
    }

    fun slideDown(view : View) {
        // Moves from its resting place down by its own height.
        val animate = TranslateAnimation(
            0f,  // fromXDelta
            0f,  // toXDelta
            0f,  // fromYDelta
            view.height.toFloat()
        ); // toYDelta
        animate.duration = 250;
        // Without fillAfter the animation is cleared when it ends, so the invisible bar takes no
        // more touches.
        view.startAnimation(animate);
        view.visibility = View.INVISIBLE;
    }

    /**
     * Minutes are not wrapped into hours: 125000 ms gives 2 minutes and 125 - 120 = 5 seconds,
     * "2:05"; 3725000 ms gives "62:05".
     */
    private fun formatVideoDuration(millis: Long): String {
        return String.format(
            Locale.getDefault(),
            "%d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(millis),
            TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(
                    millis
                )
            )
        );
    }

    public override fun onDestroy() {
        super.onDestroy()
        try {
            // Frees the duration player and stops the updater so it posts no more refreshes after
            // the activity is destroyed; any exception here is swallowed.
            if (mediaPlayer != null) mediaPlayer!!.release();
            mSeekbarUpdateHandler.removeCallbacks(mUpdateSeekbar);
        } catch (e: Exception) {
        }
    }

    public override fun onPause() {
        super.onPause()
        // Stops the video and the update loop while the activity is not in front; seekPosition
        // keeps the place for initVideo in onResume.
        pauseVideo();
    }

    public override fun onResume() {
        super.onResume()
        initVideo();
    }

    private val videoDuration: Long
    get() {
        var duration: Long = 0
        try {
            // A null mediaPlayer or a failed read is caught here, which leaves the result at 0.
            duration = mediaPlayer!!.duration.toLong();
        } catch (e: Exception) {
        }
        return duration;
    }
}
