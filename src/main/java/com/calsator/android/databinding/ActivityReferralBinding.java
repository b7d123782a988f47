/*
 * Declares the referral screen's views as final fields and five bindable click listeners, plus the
 * static entry points that inflate the referral layout or attach a binding to an existing view of
 * it. The constructor stores each view it is handed. Listeners are set only through abstract
 * setters left to a subclass, and the getters return the last stored listener, which may be null.
 * Every inflate and bind path ends in a ViewDataBinding call with R.layout.activity_referral,
 * using the default component when none is given.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calsator.android.R;
import com.calsator.android.widget.WrapContentHeightViewPager;
import com.calsator.android.widget.DottedLineView;

public abstract class ActivityReferralBinding extends ViewDataBinding {
  /**
   * The view fields are non-null and final: each is set once in the constructor and kept for the
   * life of the binding.
   */
  @NonNull
  public final TextView btnCopyLink;

  @NonNull
  public final TextView btnHowItWorks;

  @NonNull
  public final Button btnShareLink;

  @NonNull
  public final ConstraintLayout containerBottom;

  @NonNull
  public final ConstraintLayout containerGodfather;

  @NonNull
  public final ConstraintLayout containerGodson;

  @NonNull
  public final ConstraintLayout containerMiddle;

  @NonNull
  public final FrameLayout containerReferrals;

  @NonNull
  public final ConstraintLayout containerTop;

  @NonNull
  public final View dotLeft;

  @NonNull
  public final View dotRight;

  @NonNull
  public final ImageView ivPatternAngle;

  @NonNull
  public final ImageView ivPatternArrow;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView scrollView;

  /**
   * These fields use app widget classes, so the view a subclass passes for them must be of that
   * exact class.
   */
  @NonNull
  public final DottedLineView separatorGodfather;

  @NonNull
  public final DottedLineView separatorGodson;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvClubRewardRewardGodfather;

  @NonNull
  public final TextView tvClubRewardRewardGodson;

  @NonNull
  public final TextView tvClubRewardTitleGodfather;

  @NonNull
  public final TextView tvClubRewardTitleGodson;

  @NonNull
  public final TextView tvCurrentReferralsEmpty;

  @NonNull
  public final TextView tvLabelTopRewardGodfather;

  @NonNull
  public final TextView tvLabelTopRewardGodson;

  @NonNull
  public final TextView tvTeamRewardRewardGodfather;

  @NonNull
  public final TextView tvTeamRewardRewardGodson;

  @NonNull
  public final TextView tvTeamRewardTitleGodfather;

  @NonNull
  public final TextView tvTeamRewardTitleGodson;

  @NonNull
  public final TextView tvTextForYou1;

  @NonNull
  public final TextView tvTextForYou2;

  @NonNull
  public final TextView tvTextForYou3;

  @NonNull
  public final TextView tvYourReferrals;

  @NonNull
  public final WrapContentHeightViewPager viewPager;

  /**
   * The listener fields are protected so an implementing subclass can read them when it binds.
   * Each stays null until its setter runs.
   */
  @Bindable
  protected View.OnClickListener mCopyLinkClickListener;

  @Bindable
  protected View.OnClickListener mHowItWorksClickListener;

  @Bindable
  protected View.OnClickListener mLearnMoreClickListener;

  @Bindable
  protected View.OnClickListener mShareLinkClickListener;

  @Bindable
  protected View.OnClickListener mTermsClickListener;

  /**
   * The 36 views are matched by position, and many are TextViews, so a subclass that passes two of
   * them in swapped order compiles but fills the wrong fields.
   */
  protected ActivityReferralBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCopyLink, TextView btnHowItWorks, Button btnShareLink,
      ConstraintLayout containerBottom, ConstraintLayout containerGodfather,
      ConstraintLayout containerGodson, ConstraintLayout containerMiddle,
      FrameLayout containerReferrals, ConstraintLayout containerTop, View dotLeft, View dotRight,
      ImageView ivPatternAngle, ImageView ivPatternArrow, ImageView ivTop, ProgressBar loader,
      RecyclerView recyclerView, ScrollView scrollView, DottedLineView separatorGodfather,
      DottedLineView separatorGodson, Toolbar toolbar, TextView tvClubRewardRewardGodfather,
      TextView tvClubRewardRewardGodson, TextView tvClubRewardTitleGodfather,
      TextView tvClubRewardTitleGodson, TextView tvCurrentReferralsEmpty,
      TextView tvLabelTopRewardGodfather, TextView tvLabelTopRewardGodson,
      TextView tvTeamRewardRewardGodfather, TextView tvTeamRewardRewardGodson,
      TextView tvTeamRewardTitleGodfather, TextView tvTeamRewardTitleGodson, TextView tvTextForYou1,
      TextView tvTextForYou2, TextView tvTextForYou3, TextView tvYourReferrals,
      WrapContentHeightViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCopyLink = btnCopyLink;
    this.btnHowItWorks = btnHowItWorks;
    this.btnShareLink = btnShareLink;
    this.containerBottom = containerBottom;
    this.containerGodfather = containerGodfather;
    this.containerGodson = containerGodson;
    this.containerMiddle = containerMiddle;
    this.containerReferrals = containerReferrals;
    this.containerTop = containerTop;
    this.dotLeft = dotLeft;
    this.dotRight = dotRight;
    this.ivPatternAngle = ivPatternAngle;
    this.ivPatternArrow = ivPatternArrow;
    this.ivTop = ivTop;
    this.loader = loader;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.separatorGodfather = separatorGodfather;
    this.separatorGodson = separatorGodson;
    this.toolbar = toolbar;
    this.tvClubRewardRewardGodfather = tvClubRewardRewardGodfather;
    this.tvClubRewardRewardGodson = tvClubRewardRewardGodson;
    this.tvClubRewardTitleGodfather = tvClubRewardTitleGodfather;
    this.tvClubRewardTitleGodson = tvClubRewardTitleGodson;
    this.tvCurrentReferralsEmpty = tvCurrentReferralsEmpty;
    this.tvLabelTopRewardGodfather = tvLabelTopRewardGodfather;
    this.tvLabelTopRewardGodson = tvLabelTopRewardGodson;
    this.tvTeamRewardRewardGodfather = tvTeamRewardRewardGodfather;
    this.tvTeamRewardRewardGodson = tvTeamRewardRewardGodson;
    this.tvTeamRewardTitleGodfather = tvTeamRewardTitleGodfather;
    this.tvTeamRewardTitleGodson = tvTeamRewardTitleGodson;
    this.tvTextForYou1 = tvTextForYou1;
    this.tvTextForYou2 = tvTextForYou2;
    this.tvTextForYou3 = tvTextForYou3;
    this.tvYourReferrals = tvYourReferrals;
    this.viewPager = viewPager;
  }

  /**
   * The implementing class decides how the listener reaches a view; null is accepted.
   */
  public abstract void setCopyLinkClickListener(@Nullable View.OnClickListener copyLinkClickListener);

  public abstract void setHowItWorksClickListener(@Nullable View.OnClickListener howItWorksClickListener);

  public abstract void setLearnMoreClickListener(@Nullable View.OnClickListener learnMoreClickListener);

  public abstract void setShareLinkClickListener(@Nullable View.OnClickListener shareLinkClickListener);

  public abstract void setTermsClickListener(@Nullable View.OnClickListener termsClickListener);

  /**
   * Returns the listener last given to its setter, or null if none was set.
   */
  @Nullable
  public View.OnClickListener getCopyLinkClickListener() {
    return mCopyLinkClickListener;
  }

  @Nullable
  public View.OnClickListener getHowItWorksClickListener() {
    return mHowItWorksClickListener;
  }

  @Nullable
  public View.OnClickListener getLearnMoreClickListener() {
    return mLearnMoreClickListener;
  }

  @Nullable
  public View.OnClickListener getShareLinkClickListener() {
    return mShareLinkClickListener;
  }

  @Nullable
  public View.OnClickListener getTermsClickListener() {
    return mTermsClickListener;
  }

  @NonNull
  public static ActivityReferralBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload below, which inflates with no parent and without
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated layout to root. With false, root only supplies layout
    // params, and a null root supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This form lets the caller pass a binding component; the others pass DataBindingUtil's
    // default.
    return ViewDataBinding.<ActivityReferralBinding>inflateInternal(inflater, R.layout.activity_referral, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityReferralBinding>inflateInternal(inflater, R.layout.activity_referral, null, false, component);
  }

  public static ActivityReferralBinding bind(@NonNull View view) {
    // Wraps a view already inflated from the referral layout instead of creating new views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReferralBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout ID passed selects this binding class.
    return (ActivityReferralBinding)bind(component, view, R.layout.activity_referral);
  }
}
