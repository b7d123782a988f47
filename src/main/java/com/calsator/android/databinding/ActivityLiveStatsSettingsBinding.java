/*
 * Binds the live-stats-settings layout, giving typed access to its validate button, two numeric
 * edit fields with minus and plus images, their containers, two section headers, the loader, a
 * list, a toolbar and three text views. Both inflate variants create the tree from
 * R.layout.activity_live_stats_settings and delegate to bind. bind resolves nineteen references in
 * a fixed order. Three of them are includes wrapped in their own binding classes: two
 * ItemSectionHeaderBinding and one ViewLoaderBinding. It builds the object only if every lookup
 * succeeds, and otherwise throws naming the first absent view.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.calsator.android.R;

public final class ActivityLiveStatsSettingsBinding implements ViewBinding {
  /**
   * The layout root, kept private and returned by getRoot. bind requires it to be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnValidate;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final EditText etPeriodCount;

  @NonNull
  public final EditText etPeriodLength;

  /**
   * Binding of the include under R.id.firstHeader. It shares the ItemSectionHeaderBinding type
   * with secondHeader, so each header's views are reached through its own instance.
   */
  @NonNull
  public final ItemSectionHeaderBinding firstHeader;

  @NonNull
  public final ImageView ivPeriodCountMinus;

  @NonNull
  public final ImageView ivPeriodCountPlus;

  @NonNull
  public final ImageView ivPeriodLengthMinus;

  @NonNull
  public final ImageView ivPeriodLengthPlus;

  @NonNull
  public final LinearLayout periodCountSelectorContainer;

  @NonNull
  public final LinearLayout periodLengthSelectorContainer;

  /**
   * Loader include looked up by the framework ID android.R.id.progress, unlike the app IDs around
   * it.
   */
  @NonNull
  public final ViewLoaderBinding progress;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Found under R.id.second_header, while the field is named secondHeader and the other header
   * uses R.id.firstHeader.
   */
  @NonNull
  public final ItemSectionHeaderBinding secondHeader;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvPlayersEmpty;

  @NonNull
  public final TextView tvWarning;

  /**
   * Assigns each reference once, without null checks. Reached only from bind, after all nineteen
   * lookups succeed.
   */
  private ActivityLiveStatsSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnValidate, @NonNull LinearLayout contentContainer,
      @NonNull EditText etPeriodCount, @NonNull EditText etPeriodLength,
      @NonNull ItemSectionHeaderBinding firstHeader, @NonNull ImageView ivPeriodCountMinus,
      @NonNull ImageView ivPeriodCountPlus, @NonNull ImageView ivPeriodLengthMinus,
      @NonNull ImageView ivPeriodLengthPlus, @NonNull LinearLayout periodCountSelectorContainer,
      @NonNull LinearLayout periodLengthSelectorContainer, @NonNull ViewLoaderBinding progress,
      @NonNull RecyclerView recyclerView, @NonNull ItemSectionHeaderBinding secondHeader,
      @NonNull Toolbar toolbar, @NonNull TextView tvInfo, @NonNull TextView tvPlayersEmpty,
      @NonNull TextView tvWarning) {
    this.rootView = rootView;
    this.btnValidate = btnValidate;
    this.contentContainer = contentContainer;
    this.etPeriodCount = etPeriodCount;
    this.etPeriodLength = etPeriodLength;
    this.firstHeader = firstHeader;
    this.ivPeriodCountMinus = ivPeriodCountMinus;
    this.ivPeriodCountPlus = ivPeriodCountPlus;
    this.ivPeriodLengthMinus = ivPeriodLengthMinus;
    this.ivPeriodLengthPlus = ivPeriodLengthPlus;
    this.periodCountSelectorContainer = periodCountSelectorContainer;
    this.periodLengthSelectorContainer = periodLengthSelectorContainer;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.secondHeader = secondHeader;
    this.toolbar = toolbar;
    this.tvInfo = tvInfo;
    this.tvPlayersEmpty = tvPlayersEmpty;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The caller places the returned root itself, for
   * example with setContentView(getRoot()).
   */
  @NonNull
  public static ActivityLiveStatsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static ActivityLiveStatsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the returned view is the layout root, then attaches by hand
    // below if asked. bind therefore always receives the root and never the parent.
    View root = inflater.inflate(R.layout.activity_live_stats_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveStatsSettingsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    // Each step assigns id before searching, and a complete pass returns inside the block. The
    // exception path below runs only after a break, with id naming the failed lookup.
    missingId: {
      id = R.id.btnValidate;
      Button btnValidate = ViewBindings.findChildViewById(rootView, id);
      if (btnValidate == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // etPeriodCount and etPeriodLength are typed as EditText. The layout must therefore use
      // EditText or a subclass for them, or the assignment fails when the generic lookup result is
      // cast.
      id = R.id.etPeriodCount;
      EditText etPeriodCount = ViewBindings.findChildViewById(rootView, id);
      if (etPeriodCount == null) {
        break missingId;
      }

      id = R.id.etPeriodLength;
      EditText etPeriodLength = ViewBindings.findChildViewById(rootView, id);
      if (etPeriodLength == null) {
        break missingId;
      }

      id = R.id.firstHeader;
      View firstHeader = ViewBindings.findChildViewById(rootView, id);
      if (firstHeader == null) {
        break missingId;
      }
      // Wrapping happens right after this include is found, before the minus and plus images are
      // searched for.
      ItemSectionHeaderBinding binding_firstHeader = ItemSectionHeaderBinding.bind(firstHeader);

      id = R.id.ivPeriodCountMinus;
      ImageView ivPeriodCountMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivPeriodCountMinus == null) {
        break missingId;
      }

      id = R.id.ivPeriodCountPlus;
      ImageView ivPeriodCountPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPeriodCountPlus == null) {
        break missingId;
      }

      id = R.id.ivPeriodLengthMinus;
      ImageView ivPeriodLengthMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivPeriodLengthMinus == null) {
        break missingId;
      }

      id = R.id.ivPeriodLengthPlus;
      ImageView ivPeriodLengthPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPeriodLengthPlus == null) {
        break missingId;
      }

      id = R.id.periodCountSelectorContainer;
      LinearLayout periodCountSelectorContainer = ViewBindings.findChildViewById(rootView, id);
      if (periodCountSelectorContainer == null) {
        break missingId;
      }

      id = R.id.periodLengthSelectorContainer;
      LinearLayout periodLengthSelectorContainer = ViewBindings.findChildViewById(rootView, id);
      if (periodLengthSelectorContainer == null) {
        break missingId;
      }

      id = android.R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // The loader is wrapped in place, between the selector containers and the recycler view, so
      // it is resolved in the same fixed order as the other views.
      ViewLoaderBinding binding_progress = ViewLoaderBinding.bind(progress);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.second_header;
      View secondHeader = ViewBindings.findChildViewById(rootView, id);
      if (secondHeader == null) {
        break missingId;
      }
      // A second ItemSectionHeaderBinding from the same bind method, separate from the first one,
      // so the two headers never share view references.
      ItemSectionHeaderBinding binding_secondHeader = ItemSectionHeaderBinding.bind(secondHeader);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvPlayersEmpty;
      TextView tvPlayersEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayersEmpty == null) {
        break missingId;
      }

      id = R.id.tvWarning;
      TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last, so a root of another type gives a ClassCastException,
      // not the missing-view message.
      return new ActivityLiveStatsSettingsBinding((RelativeLayout) rootView, btnValidate,
          contentContainer, etPeriodCount, etPeriodLength, binding_firstHeader, ivPeriodCountMinus,
          ivPeriodCountPlus, ivPeriodLengthMinus, ivPeriodLengthPlus, periodCountSelectorContainer,
          periodLengthSelectorContainer, binding_progress, recyclerView, binding_secondHeader,
          toolbar, tvInfo, tvPlayersEmpty, tvWarning);
    }
    // For example, if everything up to etPeriodLength exists but firstHeader does not, id still
    // equals R.id.firstHeader and the message ends in id/firstHeader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
