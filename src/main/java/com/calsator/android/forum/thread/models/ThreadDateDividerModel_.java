/*
 * Extends ThreadDateDividerModel into a complete Epoxy model for the thread date divider, and
 * narrows every chained setter to return this type. It keeps the data container through the base
 * class accessors and stores up to four optional listeners. Setters that change content call
 * onMutation first, so Epoxy can flag edits made after the model was added to a controller. During
 * binding, handlePreBind and handlePostBind check that the state is unchanged; the bound listener
 * runs after binding and the unbound listener after the base unbind. equals and hashCode cover the
 * container and whether each listener is set, which Epoxy uses to decide whether a row must
 * rebind.
 */
package com.calsator.android.forum.thread.models;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.calsator.android.R;

public class ThreadDateDividerModel_ extends ThreadDateDividerModel implements GeneratedModel<ThreadDateDividerModel.ThreadDateDividerHolder>, ThreadDateDividerModelBuilder {
    /**
     * Listener fields start null; each method that invokes one checks for null first, so an unset
     * listener is skipped.
     */
    private OnModelBoundListener<ThreadDateDividerModel_, ThreadDateDividerModel.ThreadDateDividerHolder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<ThreadDateDividerModel_, ThreadDateDividerModel.ThreadDateDividerHolder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<ThreadDateDividerModel_, ThreadDateDividerModel.ThreadDateDividerHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<ThreadDateDividerModel_, ThreadDateDividerModel.ThreadDateDividerHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

    @Override
    public ThreadDateDividerModel_ dataContainer(ThreadDateDividerContainer dataContainer) {
        // onMutation must come before the write so Epoxy can reject a change to a model already
        // added to a controller instead of silently altering a bound row.
        onMutation();
        super.setDataContainer(dataContainer);
        return this;
    }

    /**
     * No-argument overload reads the container back from the base class.
     */
    public ThreadDateDividerContainer dataContainer() {
        return super.getDataContainer();
    }

    @Override
    public ThreadDateDividerModel_ onBind(OnModelBoundListener<ThreadDateDividerModel_, ThreadDateDividerModel.ThreadDateDividerHolder> onModelBoundListener) {
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
        return this;
    }

    @Override
    public ThreadDateDividerModel_ onUnbind(OnModelUnboundListener<ThreadDateDividerModel_, ThreadDateDividerModel.ThreadDateDividerHolder> onModelUnboundListener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
        return this;
    }

    @Override
    public ThreadDateDividerModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ThreadDateDividerModel_, ThreadDateDividerModel.ThreadDateDividerHolder> onModelVisibilityStateChangedListener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
        return this;
    }

    @Override
    public ThreadDateDividerModel_ onVisibilityChanged(OnModelVisibilityChangedListener<ThreadDateDividerModel_, ThreadDateDividerModel.ThreadDateDividerHolder> onModelVisibilityChangedListener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // Used when no layout(...) call has set a layout resource.
        return R.layout.item_thread_date_divider;
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Under Epoxy debug validation, this remembers the model's state at the time of adding;
        // the later validateStateHasNotChangedSinceAdded checks compare against it.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public ThreadDateDividerModel_ show() {
        // show, hide and spanSizeOverride forward to the base class and return this, so chained
        // calls keep the subclass type.
        super.show();
        return this;
    }

    @Override
    public ThreadDateDividerModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ThreadDateDividerModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, ThreadDateDividerModel.ThreadDateDividerHolder holder, int position) {
        // Runs before the holder is bound; if the model changed after being added, validation
        // fails with this message for the given position.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(ThreadDateDividerModel.ThreadDateDividerHolder object, int position) {
        // The bound listener sees the model and holder once binding is done, and the second check
        // then catches any change that the bind or the listener made to the model.
        if (this.onModelBoundListener_epoxyGeneratedModel != null) {
            this.onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(ThreadDateDividerModel.ThreadDateDividerHolder holder) {
        // Base unbind runs first, so the listener is called only after the base class has finished
        // its own unbind work.
        super.unbind(holder);
        OnModelUnboundListener<ThreadDateDividerModel_, ThreadDateDividerModel.ThreadDateDividerHolder> listener = this.onModelUnboundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelUnbound(this, holder);
        }
    }

    @Override
    public ThreadDateDividerModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    protected ThreadDateDividerModel.ThreadDateDividerHolder createNewHolder(ViewParent parent) {
        // A fresh empty holder per new view; Epoxy then hands it the inflated view through the
        // holder's bindView.
        return new ThreadDateDividerModel.ThreadDateDividerHolder();
    }

    @Override
    public ThreadDateDividerModel_ id(long id) {
        // Every id form ends up setting the single long id kept by EpoxyModel, with string and
        // number keys combined into that one value.
        super.id(id);
        return this;
    }

    @Override
    public ThreadDateDividerModel_ id(CharSequence key, long identifier) {
        super.id(key, identifier);
        return this;
    }

    @Override
    public ThreadDateDividerModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public ThreadDateDividerModel_ id(CharSequence key1, CharSequence... keys) {
        super.id(key1, keys);
        return this;
    }

    @Override
    public ThreadDateDividerModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ThreadDateDividerModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ThreadDateDividerModel.ThreadDateDividerHolder object) {
        // The custom listener runs before the base class's handling and receives the visible
        // fraction and the pixel size of the row.
        if (this.onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            this.onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ThreadDateDividerModel.ThreadDateDividerHolder object) {
        // Same order as the visibility callback above: listener first, then the base class.
        if (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            this.onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public ThreadDateDividerModel_ reset() {
        // Sets every listener and the container back to their initial nulls before the base reset,
        // so a reused model carries no callbacks or data from earlier use.
        this.onModelBoundListener_epoxyGeneratedModel = null;
        this.onModelUnboundListener_epoxyGeneratedModel = null;
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        super.setDataContainer(null);
        super.reset();
        return this;
    }

    @Override
    public ThreadDateDividerModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // instanceof rejects any object that is not this type or a subtype; super.equals then
        // compares the base model state.
        if (!(o instanceof ThreadDateDividerModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ThreadDateDividerModel_ that = (ThreadDateDividerModel_) o;
        // Listeners are compared only by whether they are set, not by identity, so swapping one
        // lambda for another does not count as a change and causes no rebind.
        if ((this.onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // Null-safe compare: two null containers are equal; otherwise
        // ThreadDateDividerContainer.equals decides.
        if (getDataContainer() != null) {
            if (!getDataContainer().equals(that.getDataContainer())) {
                return false;
            }
        } else if (that.getDataContainer() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each listener adds 1 if set or 0 if not, folded in with the usual times-31 step.
        // Example: base hash 0, only the bound listener set, no container: 0*31+1=1, 1*31+0=31,
        // 31*31+0=961, 961*31+0=29791, and the final times 31 gives 923521.
        int result = ((((((((super.hashCode() * 31) + (this.onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + (this.onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + (this.onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31;
        int dataContainerHash = 0;
        if (getDataContainer() != null) {
            dataContainerHash = getDataContainer().hashCode();
        }
        // The container hash is added last, or 0 when there is no container, matching the null
        // handling in equals.
        return result + dataContainerHash;
    }

    @Override
    public String toString() {
        // Only the container is printed here; the base toString supplies the rest.
        return "ThreadDateDividerModel_{dataContainer=" + getDataContainer() + "}" + super.toString();
    }
}
