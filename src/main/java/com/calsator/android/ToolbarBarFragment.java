/*
 * Subclasses give a string resource id through getTitle. onViewCreated looks up a toolbar inside
 * the fragment's own view. onStart saves the activity's title and shows the subclass's title, and
 * onStop puts the saved title back.
 */
package com.calsator.android;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Shows its own title in the toolbar while started.
 */
public abstract class ToolbarBarFragment extends Fragment {

    private Toolbar toolbar;
    /**
     * Captured from the activity's title, not from the toolbar's current text, so onStop restores
     * the activity title.
     */
    private CharSequence oldTitle;

    @Override
    public void onViewCreated(View view, Bundle savedInstance) {
        super.onViewCreated(view, savedInstance);
        toolbar = view.findViewById(R.id.toolbar);
    }

    @Override
    public void onStart() {
        super.onStart();

        oldTitle = getActivity().getTitle();
        // getTitle() returns an int, so the resource-id overload of setTitle is chosen here and
        // the CharSequence one in onStop.
        setTitle(getTitle());
    }

    @Override
    public void onStop() {
        super.onStop();
        setTitle(oldTitle);
    }

    protected abstract int getTitle();

    private void setTitle(int resId) {
        // The toolbar is null when the fragment's layout has no R.id.toolbar, and then both
        // setTitle overloads do nothing.
        if (toolbar != null) {
            toolbar.setTitle(resId);
        }
    }

    private void setTitle(CharSequence title) {
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }
}
