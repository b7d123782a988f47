/*
 * Gives typed access to the welcome screen's views under a ConstraintLayout root: login and
 * sign-in buttons, four containers, four dot views, a pager, and several images and titles. Both
 * inflate overloads feed the layout root to bind, which resolves all 21 children by id in a fixed
 * order and either returns a fully populated binding or throws naming the first id it failed to
 * find. The constructor only copies references, so every public field is non-null once an instance
 * exists.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.calsator.android.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityWelcomeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnSignIn;

  @NonNull
  public final ConstraintLayout container1;

  @NonNull
  public final ConstraintLayout container2;

  @NonNull
  public final ConstraintLayout container3;

  @NonNull
  public final ConstraintLayout container4;

  /**
   * The four dot fields are typed as plain View, so the layout may use any view class for them
   * without a cast failing in bind.
   */
  @NonNull
  public final View dot1;

  @NonNull
  public final View dot2;

  @NonNull
  public final View dot3;

  @NonNull
  public final View dot4;

  /**
   * Icons and titles are numbered from 2 to 4 only; there is no ivIcon1 or tvTitle1 field, unlike
   * the containers and dots which run from 1 to 4.
   */
  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final ImageView ivIcon3;

  @NonNull
  public final ImageView ivIcon4;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivPatternArrows;

  @NonNull
  public final ImageView ivPatternField;

  @NonNull
  public final ImageView ivPatternLinesCircles;

  /**
   * A ViewPager from androidx.viewpager; bind casts the found view to this type, so the layout
   * must use that class or a subclass.
   */
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvTitle4;

  /**
   * Private so instances only come from bind, which has checked every argument for null
   * beforehand.
   */
  private ActivityWelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogin,
      @NonNull Button btnSignIn, @NonNull ConstraintLayout container1,
      @NonNull ConstraintLayout container2, @NonNull ConstraintLayout container3,
      @NonNull ConstraintLayout container4, @NonNull View dot1, @NonNull View dot2,
      @NonNull View dot3, @NonNull View dot4, @NonNull ImageView ivIcon2, @NonNull ImageView ivIcon3,
      @NonNull ImageView ivIcon4, @NonNull ImageView ivLogo, @NonNull ImageView ivPatternArrows,
      @NonNull ImageView ivPatternField, @NonNull ImageView ivPatternLinesCircles,
      @NonNull ViewPager pager, @NonNull TextView tvTitle2, @NonNull TextView tvTitle3,
      @NonNull TextView tvTitle4) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnSignIn = btnSignIn;
    this.container1 = container1;
    this.container2 = container2;
    this.container3 = container3;
    this.container4 = container4;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.dot4 = dot4;
    this.ivIcon2 = ivIcon2;
    this.ivIcon3 = ivIcon3;
    this.ivIcon4 = ivIcon4;
    this.ivLogo = ivLogo;
    this.ivPatternArrows = ivPatternArrows;
    this.ivPatternField = ivPatternField;
    this.ivPatternLinesCircles = ivPatternLinesCircles;
    this.pager = pager;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, since the inflater would otherwise return the
    // parent instead of this layout's root; the addView below does the attach instead.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // Set before each lookup and read only after a break, so it always names the view whose lookup
    // just failed.
    int id;
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_sign_in;
      Button btnSignIn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      // Each container must be a ConstraintLayout; another class with this id throws
      // ClassCastException on the cast rather than reaching the null check.
      id = R.id.container_1;
      ConstraintLayout container1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.container_2;
      ConstraintLayout container2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      id = R.id.container_3;
      ConstraintLayout container3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container3 == null) {
        break missingId;
      }

      id = R.id.container_4;
      ConstraintLayout container4 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container4 == null) {
        break missingId;
      }

      // No cast for the dots, so only absence can fail these four lookups.
      id = R.id.dot_1;
      View dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot_2;
      View dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.dot_3;
      View dot3 = ViewBindings.findChildViewById(rootView, id);
      if (dot3 == null) {
        break missingId;
      }

      id = R.id.dot_4;
      View dot4 = ViewBindings.findChildViewById(rootView, id);
      if (dot4 == null) {
        break missingId;
      }

      id = R.id.iv_icon_2;
      ImageView ivIcon2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_icon_3;
      ImageView ivIcon3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon3 == null) {
        break missingId;
      }

      id = R.id.iv_icon_4;
      ImageView ivIcon4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon4 == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_pattern_arrows;
      ImageView ivPatternArrows = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPatternArrows == null) {
        break missingId;
      }

      id = R.id.iv_pattern_field;
      ImageView ivPatternField = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPatternField == null) {
        break missingId;
      }

      id = R.id.iv_pattern_lines_circles;
      ImageView ivPatternLinesCircles = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPatternLinesCircles == null) {
        break missingId;
      }

      // Every one of the 21 lookups is required; removing or renaming any of these ids in the
      // layout makes bind throw, so layout ids and these lookups must change together.
      id = R.id.pager;
      ViewPager pager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tv_title_2;
      TextView tvTitle2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title_3;
      TextView tvTitle3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_title_4;
      TextView tvTitle4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle4 == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; swapping two same-typed ones,
      // such as the containers, would still compile but bind the wrong views.
      return new ActivityWelcomeBinding((ConstraintLayout) rootView, btnLogin, btnSignIn,
          container1, container2, container3, container4, dot1, dot2, dot3, dot4, ivIcon2, ivIcon3,
          ivIcon4, ivLogo, ivPatternArrows, ivPatternField, ivPatternLinesCircles, pager, tvTitle2,
          tvTitle3, tvTitle4);
    }
    // getResourceName turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
