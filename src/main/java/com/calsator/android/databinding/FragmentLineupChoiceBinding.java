/*
 * Wraps the fragment_lineup_choice layout in a view binding. inflate creates the tree and hands
 * the root to bind, which resolves the blur view, the create-lineup text view and the list by id,
 * then passes them with the RelativeLayout root to the constructor. A missing id ends bind with a
 * NullPointerException naming that id.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calsator.android.R;

public final class FragmentLineupChoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a plain View, so the view with id blur can be of any type without a cast failure.
   */
  @NonNull
  public final View blur;

  @NonNull
  public final TextView btnCreateLineup;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentLineupChoiceBinding(@NonNull RelativeLayout rootView, @NonNull View blur,
      @NonNull TextView btnCreateLineup, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.blur = blur;
    this.btnCreateLineup = btnCreateLineup;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLineupChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calling this with attachToParent true and a null parent fails at addView; the one-argument
   * overload always passes false.
   */
  @NonNull
  public static FragmentLineupChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lineup_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLineupChoiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.blur;
      View blur = ViewBindings.findChildViewById(rootView, id);
      if (blur == null) {
        break missingId;
      }

      id = R.id.btn_create_lineup;
      TextView btnCreateLineup = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateLineup == null) {
        break missingId;
      }

      // The three lookups run in field order; the first null ends the search and the later ids are
      // not looked up.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentLineupChoiceBinding((RelativeLayout) rootView, blur, btnCreateLineup,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
