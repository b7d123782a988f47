/*
 * Binds one Player to a card item showing an avatar, a title and a subtitle, using dirty-flag bits
 * to decide when the views must be redrawn. The constructor maps six view slots, clears their
 * tags, and calls invalidateAll so that the first bind is scheduled. setPlayer sets bit 0x2 and
 * asks for a rebind. executeBindings takes a snapshot of the flags and clears them under a lock,
 * then reads the profile, full name and tactic position and writes them to the views.
 * setViewHolder only stores the holder: it sets no flag and asks for no rebind.
 */
package com.calsator.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calsator.android.R;
import com.calsator.android.data.ws.model.Profile;
import com.calsator.android.data.ws.model.Player;
import com.calsator.android.utils.binding.ImagesBindingKt;
import com.calsator.android.widget.CircledImageView;
import com.calsator.android.event.livestats.adapters.LiveStatsChoosePlayerViewHolder;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemLiveStatsChoosePlayerBindingImpl extends ItemLiveStatsChoosePlayerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These two views have ids but no bound expressions; they are registered so that
        // mapBindings puts them in slots 4 and 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.player_container, 4);
        sViewsWithIds.put(R.id.tv_empty, 5);
    }
    // views
    @NonNull
    private final CardView mboundView0;

    public ItemLiveStatsChoosePlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has six slots, indexes 0 to 5: slot 0 is the root card, slots 1 to 3 are the
        // bound views, and slots 4 and 5 are the id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemLiveStatsChoosePlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means there are no observable local fields, which is why onFieldChange has nothing
        // to react to; the slot order passed here gives 1 avatar, 4 container, 5 empty text, 3
        // subtitle, 2 title.
        super(bindingComponent, root, 0
            , (CircledImageView) bindings[1]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // The tags the views were located by are cleared once mapping is done.
        this.ivAvatar.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvTitle.setTag(null);
        // The root is tagged with this binding so that a later lookup from the view returns the
        // same instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned, not ORed, so any pending bits are replaced by bit 0x4,
                // which executeBindings treats like a player change.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This becomes false only after executeBindings has reset the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 68 goes to setViewHolder and id 45 to setPlayer. A value of the wrong type throws
        // ClassCastException, and any other id returns false.
        if (68 == variableId) {
            setViewHolder((LiveStatsChoosePlayerViewHolder) variable);
        }
        else if (45 == variableId) {
            setPlayer((Player) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewHolder(@Nullable LiveStatsChoosePlayerViewHolder ViewHolder) {
        this.mViewHolder = ViewHolder;
    }
    @Override
    public void setPlayer(@Nullable Player Player) {
        this.mPlayer = Player;
        synchronized(this) {
            // The flag is ORed in so that a pending 0x4 from invalidateAll is kept.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and reset together, so a setter that runs during a bind marks the next
        // pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        Player player = mPlayer;
        Profile playerProfile = null;
        String playerProfileX20fullName = null;
        String playerTacticPosition = null;

        // The mask is 0x2 | 0x4. For example, after setPlayer alone dirty is 0x2, 0x2 & 0x6 = 2,
        // so the bind runs; a value of only 0x1 would skip it.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null player, all three values stay null, and the views are given null.
                if (player != null) {
                    // read player.profile
                    playerProfile = player.getProfile();
                    // read player.tacticPosition
                    playerTacticPosition = player.getTacticPosition();
                }


                // A null profile leaves the title null even when a tactic position exists.
                if (playerProfile != null) {
                    // read player.profile.fullName
                    playerProfileX20fullName = playerProfile.getFullName();
                }
        }

        if ((dirtyFlags & 0x6L) != 0) {

            ImagesBindingKt.loadAvatar(this.ivAvatar, playerProfile);
            TextViewBindingAdapter.setText(this.tvSubtitle, playerTacticPosition);
            TextViewBindingAdapter.setText(this.tvTitle, playerProfileX20fullName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewHolder
        flag 1 (0x2L): player
        flag 2 (0x4L): null
    flag mapping end*/
}
