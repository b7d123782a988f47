package com.calsator.android.forum.thread.file

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.calsator.android.forum.PictureFragment

/**
 * Shows a thread picture ("image_uri") full screen in a PictureFragment, which offers saving and
 * sharing it on a long press.
 */
class PictureActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, PictureFragment().apply { arguments = intent.extras })
                .commit()
        }
    }
}
