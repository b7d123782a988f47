/*
 * Wraps an article row whose layout is a single TextView, so the root and the title field are the
 * same view. inflate builds the tree and calls bind, which does no child lookup and only checks
 * for null and casts.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsator.android.R;

public final class ZsRowArticleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView articleTitle;

  private ZsRowArticleBinding(@NonNull TextView rootView, @NonNull TextView articleTitle) {
    this.rootView = rootView;
    this.articleTitle = articleTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZsRowArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZsRowArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zs_row_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZsRowArticleBinding bind(@NonNull View rootView) {
    // Despite the @NonNull annotation, this check runs at runtime and reports a null argument with
    // the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id is searched; the root itself serves as the title. A root that is not a TextView throws
    // ClassCastException here.
    TextView articleTitle = (TextView) rootView;

    // getRoot and articleTitle therefore return the same view instance.
    return new ZsRowArticleBinding((TextView) rootView, articleTitle);
  }
}
