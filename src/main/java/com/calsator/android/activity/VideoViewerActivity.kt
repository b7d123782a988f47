/*
 * Plays the video named by the "video_uri" extra in a VideoView with standard media controls, and
 * closes straight away when that extra is missing. Playback starts only after the video is
 * prepared, and at that point the loading indicator and its text are hidden.
 */
package com.calsator.android.activity

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.MediaController
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import com.calsator.android.R
import com.calsator.android.utils.setGone

class VideoViewerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_viewer)
        val videoUri = intent.getParcelableExtra<Uri>("video_uri")
        if (videoUri == null) {
            // The else branch keeps the rest of setup from running once the activity is finishing.
            finish()
        } else {
            val videoView = findViewById<VideoView>(R.id.video_view)
            val mediaController = MediaController(this)
            // Anchoring places the controls over the video view.
            mediaController.setAnchorView(videoView)
            videoView.setMediaController(mediaController)
            videoView.setVideoURI(videoUri)
            val loader: View = findViewById(android.R.id.progress)
            val loaderText: View = findViewById(R.id.tv_text)
            // Starting in this listener means playback begins only once the media is ready.
            videoView.setOnPreparedListener {
                loader.setGone()
                loaderText.setGone()
                videoView.start()
            }
        }
    }
}
