/*
 * Lists a team's children for selection, plus one extra last row labelled lastCellText, and keeps
 * the selection in a set. Clicks from each row come back through onProfileClicked, which toggles
 * membership in the set. The listener is then told whether the row was the last one, and that row
 * is refreshed so its checkbox matches the set.
 */
package com.calsator.android.onboarding.team;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.calsator.android.core.adapter.OnProfileClickListener;
import com.calsator.android.ws.model.Profile;

import java.util.HashSet;
import java.util.Set;

public class JoinTeamChildrenAdapter extends RecyclerView.Adapter implements OnProfileClickListener {
    /**
     * Membership relies on Profile's equals and hashCode.
     */
    private final Set<Profile> selectedChildren = new HashSet<>();
    private final String lastCellText;
    private Profile[] children;
    private OnChildrenSelectedListener onChildrenSelectedListener;

    public JoinTeamChildrenAdapter(String lastCellText) {
        this.lastCellText = lastCellText;
    }

    public void setOnChildrenSelectedListener(OnChildrenSelectedListener onChildrenSelectedListener) {
        this.onChildrenSelectedListener = onChildrenSelectedListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChildrenSelectionViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Profile profile;
        // The extra row gets a new Profile carrying only the label text each time it is bound.
        if (position < children.length) {
            profile = children[position];
        } else {
            profile = new Profile();
            profile.setFullName(lastCellText);
        }
        ((ChildrenSelectionViewHolder) holder).bind(profile, selectedChildren.contains(profile), this);
    }

    @Override
    public int getItemCount() {
        // One more than the number of children, for the extra last row; setChildren must have been
        // called before the list asks for a count.
        return children.length + 1;
    }

    public void setChildren(Profile[] children) {
        this.children = children;
    }

    private void toggleProfileSelection(Profile profile, int position) {
        if (selectedChildren.contains(profile)) {
            deselectPlayer(profile, position);
        } else {
            selectPlayer(profile, position);
        }
    }

    private void selectPlayer(Profile profile, int position) {
        selectedChildren.add(profile);
        // With 2 children, getItemCount is 3, so only a click at position 2 is reported as the
        // last cell. The listener must be set before the first click.
        onChildrenSelectedListener.onChildrenSelected(true, position == getItemCount() - 1);
        notifyItemChanged(position);
    }

    private void deselectPlayer(Profile profile, int position) {
        selectedChildren.remove(profile);
        onChildrenSelectedListener.onChildrenSelected(false, position == getItemCount() - 1);
        notifyItemChanged(position);
    }

    @Override
    public void onProfileClicked(Profile profile, int position) {
        toggleProfileSelection(profile, position);
    }

    /**
     * Returns a new set holding only the selected profiles whose id is not 0, and leaves the
     * adapter's own set unchanged.
     */
    public Set<Profile> getSelectedChildren() {
        Set<Profile> filtered = new HashSet<>();
        for (Profile profile : selectedChildren) {
            if (profile.getId() != 0) {
                filtered.add(profile);
            }
        }
        return filtered;
    }

    public interface OnChildrenSelectedListener {
        void onChildrenSelected(boolean selected, boolean isLastCell);
    }
}
