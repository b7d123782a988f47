/*
 * Holds the LiveData the inbox layout binds to, switching between loader, content, empty card and
 * error view. The fragment drives it in order: onStartLoading before a first-page request on an
 * empty list, didLoadInbox for each inbox the database emits, and onFirstPageRequestError when
 * that request fails.
 */
package com.calsator.android.forum.inbox

import android.app.Application
import android.view.View

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.calsator.android.R
import com.calsator.android.data.ws.response.InboxResponse

class InboxViewModel(application: Application) : AndroidViewModel(application) {

    val contentVisibility: MutableLiveData<Int> = MutableLiveData(View.GONE)
    val emptyContentVisibility: MutableLiveData<Int> = MutableLiveData(View.GONE)
    /**
     * The loader is the only view visible at first, so the screen shows loading until a stored
     * inbox or an error arrives.
     */
    val loaderVisibility: MutableLiveData<Int> = MutableLiveData(View.VISIBLE)
    val errorVisibility: MutableLiveData<Int> = MutableLiveData(View.GONE)
    /**
     * Nothing in this class changes it from GONE.
     */
    val tutorialVisibility: MutableLiveData<Int> = MutableLiveData(View.GONE)
    /**
     * Starts without a value and is set only when an inbox arrives with no items.
     */
    val emptyModeSubtitle: MutableLiveData<String> = MutableLiveData()
    val emptyModeButtonVisibility: MutableLiveData<Int> = MutableLiveData(View.GONE)

    /**
     * Leaves contentVisibility unchanged, so any content already shown stays under the loader.
     */
    fun onStartLoading() {
        loaderVisibility.value = View.VISIBLE
        errorVisibility.value = View.GONE
        emptyContentVisibility.value = View.GONE
    }

    fun didLoadInbox(inbox: InboxResponse) {
        loaderVisibility.value = View.GONE
        errorVisibility.value = View.GONE

        // An inbox with an empty items list shows the empty card instead of the list, even though
        // the load itself succeeded.
        if (inbox.items.isEmpty()) {
            contentVisibility.value = View.GONE
            emptyContentVisibility.value = View.VISIBLE
            // The empty card tells there is no thread yet and offers to create the first one.
            emptyModeSubtitle.value = getApplication<Application>().getString(R.string.no_thread)
            emptyModeButtonVisibility.value = View.VISIBLE
        } else {
            contentVisibility.value = View.VISIBLE
            emptyContentVisibility.value = View.GONE
        }
    }


    /**
     * Hides the loader and shows the error view in place of the content.
     */
    fun onFirstPageRequestError() {
        loaderVisibility.value = View.GONE
        contentVisibility.value = View.GONE
        emptyContentVisibility.value = View.GONE
        errorVisibility.value = View.VISIBLE
    }
}
