/*
 * Describes one message row in an Epoxy list, drawn from the `item_thread_message_right` layout
 * and bound through a fresh `ThreadMessageHolder`. Chainable setters each call `onMutation()`
 * before storing a value and return `this`. Matching no-argument methods read the values back.
 * `equals` and `hashCode` cover every row field plus whether each lifecycle listener is set, so
 * Epoxy's diffing redraws a row when any of them changes. Binding runs in a fixed order: `addTo`
 * records the model's state, `handlePreBind` and `handlePostBind` check that state is unchanged,
 * then `unbind` and the visibility callbacks forward to whichever listeners are set.
 */
package com.calsator.android.forum.thread.models;

import android.annotation.SuppressLint;
import android.view.ViewParent;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.calsator.android.R;
import com.calsator.android.forum.thread.ThreadController;
import com.calsator.android.forum.thread.ThreadModelData;

@SuppressLint("NonConstantResourceId")
public class ThreadMessageRightModel_ extends ThreadMessageRightModel implements GeneratedModel<ThreadMessageHolder>, ThreadMessageRightModelBuilder {
    /**
     * Each of the four listener fields stays null until its `onBind`/`onUnbind`/`onVisibility…`
     * setter is called. `reset()` sets them back to null.
     */
    private com.airbnb.epoxy.OnModelBoundListener<ThreadMessageRightModel_, ThreadMessageHolder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<ThreadMessageRightModel_, ThreadMessageHolder> onModelUnboundListener_epoxyGeneratedModel;
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<ThreadMessageRightModel_, ThreadMessageHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private com.airbnb.epoxy.OnModelVisibilityChangedListener<ThreadMessageRightModel_, ThreadMessageHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    @Override
    public void addTo(EpoxyController epoxyController) {
        // `super.addTo` registers the model with the controller first. `addWithDebugValidation`
        // then records its current state, so later checks can detect a change made after the model
        // was added.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ThreadMessageRightModel_)) return false;
        if (!super.equals(o)) return false;
        ThreadMessageRightModel_ that = (ThreadMessageRightModel_) o;
        // Listeners are compared only by whether they are present, not by identity. Two models
        // holding different non-null listeners still count as equal here.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
        // `messageId` and the flags below are read through superclass accessors rather than
        // fields, so the same values that setters store through `super` are compared.
        if (getMessageId() != that.getMessageId()) return false;
        // Object fields use a null-safe comparison: two nulls match, while a null and a non-null
        // never match.
        if (position != null ? !position.equals(that.position) : that.position != null) return false;
        if (isReadOnly() != that.isReadOnly()) return false;
        if (avatarUrl != null ? !avatarUrl.equals(that.avatarUrl) : that.avatarUrl != null) return false;
        if (authorName != null ? !authorName.equals(that.authorName) : that.authorName != null) return false;
        if (timeString != null ? !timeString.equals(that.timeString) : that.timeString != null) return false;
        if (data != null ? !data.equals(that.data) : that.data != null) return false;
        if (getNameNumberOfLines() != that.getNameNumberOfLines()) return false;
        if (getErrorString() != null ? !getErrorString().equals(that.getErrorString()) : that.getErrorString() != null) return false;
        if (isLoading() != that.isLoading()) return false;
        if (getCanUpdate() != that.getCanUpdate()) return false;
        if (getCanDelete() != that.getCanDelete()) return false;
        // The callback is compared with its own `equals`. A callback object that does not override
        // `equals` matches only when it is the very same instance.
        return callback != null ? callback.equals(that.callback) : that.callback == null;
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running result by 31 and adds the next field's hash. For
        // example, a previous result of 2 followed by a set listener gives 31 * 2 + 1 = 63.
        int result = super.hashCode();
        // Like `equals`, the hash adds only 1 or 0 for each listener, so replacing one listener
        // with another does not change the hash.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        // The long id is folded into an int by XOR-ing its high 32 bits into its low 32 bits. For
        // example, 0x100000002 becomes 1 ^ 2 = 3 after the cast.
        result = 31 * result + (int) (getMessageId() ^ (getMessageId() >>> 32));
        result = 31 * result + (position != null ? position.hashCode() : 0);
        result = 31 * result + (isReadOnly() ? 1 : 0);
        result = 31 * result + (avatarUrl != null ? avatarUrl.hashCode() : 0);
        result = 31 * result + (authorName != null ? authorName.hashCode() : 0);
        result = 31 * result + (timeString != null ? timeString.hashCode() : 0);
        result = 31 * result + (data != null ? data.hashCode() : 0);
        result = 31 * result + getNameNumberOfLines();
        result = 31 * result + (getErrorString() != null ? getErrorString().hashCode() : 0);
        result = 31 * result + (isLoading() ? 1 : 0);
        result = 31 * result + (getCanUpdate() ? 1 : 0);
        result = 31 * result + (getCanDelete() ? 1 : 0);
        result = 31 * result + (callback != null ? callback.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Listeners are left out of the text. The superclass's own `toString` output is appended
        // after the closing brace.
        return "ThreadMessageRightModel_{" +
                "messageId=" + getMessageId() +
                ", position=" + position +
                ", isReadOnly=" + isReadOnly() +
                ", avatarUrl=" + avatarUrl +
                ", authorName=" + authorName +
                ", timeString=" + timeString +
                ", data=" + data +
                ", nameNumberOfLines=" + getNameNumberOfLines() +
                ", errorString=" + getErrorString() +
                ", isLoading=" + isLoading() +
                ", canUpdate=" + getCanUpdate() +
                ", canDelete=" + getCanDelete() +
                ", callback=" + callback +
                "}" + super.toString();
    }

    @Override
    public ThreadMessageRightModel_ authorName(String authorName) {
        // `onMutation()` runs before the assignment, so Epoxy's check against changing a model
        // that is already added fires before any state changes.
        onMutation();
        this.authorName = authorName;
        return this;
    }

    /**
     * Plain reader with no side effects. It returns whatever was last set, or null after
     * `reset()`.
     */
    public String authorName() {
        return authorName;
    }

    @Override
    public ThreadMessageRightModel_ avatarUrl(String avatarUrl) {
        onMutation();
        this.avatarUrl = avatarUrl;
        return this;
    }

    public String avatarUrl() {
        return avatarUrl;
    }

    @Override
    public ThreadMessageRightModel_ callback(ThreadController.ThreadMessageCallback callback) {
        onMutation();
        this.callback = callback;
        return this;
    }

    public ThreadController.ThreadMessageCallback callback() {
        return callback;
    }

    @Override
    public ThreadMessageRightModel_ canDelete(boolean canDelete) {
        onMutation();
        // `canDelete` is stored through the superclass setter, and `equals`, `hashCode` and
        // `reset` all reach it through the matching getter or setter.
        super.setCanDelete(canDelete);
        return this;
    }

    public boolean canDelete() {
        return super.getCanDelete();
    }

    @Override
    public ThreadMessageRightModel_ canUpdate(boolean canUpdate) {
        onMutation();
        super.setCanUpdate(canUpdate);
        return this;
    }

    public boolean canUpdate() {
        return super.getCanUpdate();
    }

    @Override
    protected ThreadMessageHolder createNewHolder(ViewParent parent) {
        // The `parent` argument is not used. Every call returns a new holder, which Epoxy fills
        // from the inflated view.
        return new ThreadMessageHolder();
    }

    @Override
    protected int getDefaultLayout() {
        // Used when no other layout is set through `layout(int)`.
        return R.layout.item_thread_message_right;
    }

    @Override
    public ThreadMessageRightModel_ data(ThreadModelData data) {
        onMutation();
        this.data = data;
        return this;
    }

    public ThreadModelData data() {
        return data;
    }

    @Override
    public ThreadMessageRightModel_ errorString(String errorString) {
        onMutation();
        super.setErrorString(errorString);
        return this;
    }

    public String errorString() {
        return super.getErrorString();
    }

    @Override
    public ThreadMessageRightModel_ isLoading(boolean isLoading) {
        onMutation();
        // The setter name `isLoading` maps onto the superclass's `setLoading`. The reader below
        // delegates straight back to `isLoading()`.
        super.setLoading(isLoading);
        return this;
    }

    @Override
    public boolean isLoading() {
        return super.isLoading();
    }

    @Override
    public ThreadMessageRightModel_ isReadOnly(boolean isReadOnly) {
        onMutation();
        // The read-only flag goes through `setReadOnly` in the superclass, which `equals` and
        // `hashCode` read back through `isReadOnly()`.
        super.setReadOnly(isReadOnly);
        return this;
    }

    @Override
    public boolean isReadOnly() {
        return super.isReadOnly();
    }

    @Override
    public ThreadMessageRightModel_ messageId(long messageId) {
        onMutation();
        // The message id goes through the superclass. `reset()` sets it back to 0L.
        super.setMessageId(messageId);
        return this;
    }

    public long messageId() {
        return super.getMessageId();
    }

    @Override
    public ThreadMessageRightModel_ nameNumberOfLines(int nameNumberOfLines) {
        onMutation();
        // `reset()` sets this to 0, and it joins the hash as a plain int.
        super.setNameNumberOfLines(nameNumberOfLines);
        return this;
    }

    public int nameNumberOfLines() {
        return super.getNameNumberOfLines();
    }

    @Override
    public ThreadMessageRightModel_ onBind(com.airbnb.epoxy.OnModelBoundListener<ThreadMessageRightModel_, ThreadMessageHolder> listener) {
        onMutation();
        // The stored listener is called from `handlePostBind` with this model, the holder and the
        // adapter position.
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public ThreadMessageRightModel_ onUnbind(OnModelUnboundListener<ThreadMessageRightModel_, ThreadMessageHolder> listener) {
        onMutation();
        // Called from `unbind` after the superclass has finished its own unbinding.
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public ThreadMessageRightModel_ onVisibilityChanged(com.airbnb.epoxy.OnModelVisibilityChangedListener<ThreadMessageRightModel_, ThreadMessageHolder> listener) {
        onMutation();
        // Forwarded from `onVisibilityChanged` before the superclass handles the event.
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public ThreadMessageRightModel_ onVisibilityStateChanged(com.airbnb.epoxy.OnModelVisibilityStateChangedListener<ThreadMessageRightModel_, ThreadMessageHolder> listener) {
        onMutation();
        // Forwarded from `onVisibilityStateChanged` before the superclass handles the event.
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public ThreadMessageRightModel_ position(ThreadController.Position position) {
        onMutation();
        this.position = position;
        return this;
    }

    public ThreadController.Position position() {
        return position;
    }

    @Override
    public ThreadMessageRightModel_ reset() {
        // Every field returns to its default: listeners, objects and the error string to null,
        // flags to false, the id to 0L and the line count to 0. Unlike the setters, this method
        // does not call `onMutation()`.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        super.setMessageId(0L);
        this.position = null;
        super.setReadOnly(false);
        this.avatarUrl = null;
        this.authorName = null;
        this.timeString = null;
        this.data = null;
        super.setNameNumberOfLines(0);
        super.setErrorString(null);
        super.setLoading(false);
        super.setCanUpdate(false);
        super.setCanDelete(false);
        this.callback = null;
        // `super.reset()` runs last, after this class's own fields are cleared, and resets the
        // base model's state.
        super.reset();
        return this;
    }

    @Override
    public ThreadMessageRightModel_ timeString(String timeString) {
        onMutation();
        this.timeString = timeString;
        return this;
    }

    public String timeString() {
        return timeString;
    }

    @Override
    public ThreadMessageRightModel_ layout(int layoutRes) {
        // Layout, visibility and span setters forward to the base model and only narrow the return
        // type, so chains keep access to this class's setters.
        super.layout(layoutRes);
        return this;
    }

    @Override
    public ThreadMessageRightModel_ show() {
        super.show();
        return this;
    }

    @Override
    public ThreadMessageRightModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ThreadMessageRightModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public ThreadMessageRightModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder prevModel, ThreadMessageHolder holder, int position) {
        // `prevModel` and `holder` are not used. The only check compares the current state with
        // the state recorded in `addTo` and reports any change made in between.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(ThreadMessageHolder holder, int position) {
        // The bound listener runs before the second check, so a listener that changes the model
        // during bind is reported by that check.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(ThreadMessageHolder holder) {
        // The superclass unbinds first, then the unbound listener sees the holder in its unbound
        // state.
        super.unbind(holder);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ThreadMessageHolder holder) {
        // The listener sees the new state before the superclass handles it. The argument order
        // differs between the two calls: the listener gets the holder before the state.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ThreadMessageHolder holder) {
        // The listener receives this model and the holder first, then the percentages and pixel
        // sizes in the same order they arrived.
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public ThreadMessageRightModel_ id(long id) {
        // Each `id` overload hands the key or keys to the base model's matching `id` method and
        // returns `this` typed as this class, so an id can sit anywhere in a setter chain.
        super.id(id);
        return this;
    }

    @Override
    public ThreadMessageRightModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public ThreadMessageRightModel_ id(long key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public ThreadMessageRightModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ThreadMessageRightModel_ id(CharSequence key1, CharSequence... keys) {
        super.id(key1, keys);
        return this;
    }

    @Override
    public ThreadMessageRightModel_ id(CharSequence key, long key2) {
        super.id(key, key2);
        return this;
    }
}
