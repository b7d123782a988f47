/*
 * Wraps the layout for a message row on the left side of a thread: it inflates the layout, then
 * resolves fourteen required child views by ID into public final fields. bind walks the children
 * in one fixed order, remembers which ID it is checking, and throws at the first one that is
 * missing, naming it in the message. The root is not looked up; it is cast and stored twice, as
 * rootView for getRoot and as the public rootLayout.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.calsator.android.R;

public final class ItemThreadMessageLeftBinding implements ViewBinding {
    /**
     * Same object as rootLayout; getRoot returns it.
     */
    private final ConstraintLayout rootView;
    public final ConstraintLayout containerDocument;
    public final ConstraintLayout containerDocumentName;
    public final ConstraintLayout contentContainer;
    /**
     * A Guideline only positions other views and draws nothing, yet it is still required, so a
     * layout without image_guideline makes bind throw.
     */
    public final Guideline imageGuideline;
    public final ImageView ivAvatar;
    public final ImageView ivIcon;
    public final ImageView ivMain;
    public final ProgressBar loader;
    public final ProgressBar loaderImage;
    /**
     * Public alias of the root view rather than a separate child, identical to what getRoot
     * returns.
     */
    public final ConstraintLayout rootLayout;
    public final TextView tvFileName;
    public final TextView tvFileSize;
    public final TextView tvProfile;
    public final TextView tvText;
    public final TextView tvTime;

    /**
     * Parameters arrive in the order bind found the views, and rootView and rootLayout receive the
     * same object.
     */
    private ItemThreadMessageLeftBinding(ConstraintLayout rootView, ConstraintLayout containerDocument, ConstraintLayout containerDocumentName, ConstraintLayout contentContainer, Guideline imageGuideline, ImageView ivAvatar, ImageView ivIcon, ImageView ivMain, ProgressBar loader, ProgressBar loaderImage, ConstraintLayout rootLayout, TextView tvFileName, TextView tvFileSize, TextView tvProfile, TextView tvText, TextView tvTime) {
        this.rootView = rootView;
        this.containerDocument = containerDocument;
        this.containerDocumentName = containerDocumentName;
        this.contentContainer = contentContainer;
        this.imageGuideline = imageGuideline;
        this.ivAvatar = ivAvatar;
        this.ivIcon = ivIcon;
        this.ivMain = ivMain;
        this.loader = loader;
        this.loaderImage = loaderImage;
        this.rootLayout = rootLayout;
        this.tvFileName = tvFileName;
        this.tvFileSize = tvFileSize;
        this.tvProfile = tvProfile;
        this.tvText = tvText;
        this.tvTime = tvTime;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the XML root's layout attributes have no parent to resolve
     * against.
     */
    public static ItemThreadMessageLeftBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemThreadMessageLeftBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is always false here; when attachToParent is true the view is added afterwards,
        // which throws if parent is null.
        View root = inflater.inflate(R.layout.item_thread_message_left, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemThreadMessageLeftBinding bind(View rootView) {
        // Each lookup first stores its ID in id, so a null result falls out of the nesting to the
        // throw below with id still naming the view just missed.
        int id = R.id.container_document;
        // findChildViewById searches only the descendants of rootView; a view under this ID with
        // another class fails the cast with ClassCastException instead of the missing-view error.
        ConstraintLayout containerDocument = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.container_document);
        if (containerDocument != null) {
            id = R.id.container_document_name;
            ConstraintLayout containerDocumentName = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.container_document_name);
            if (containerDocumentName != null) {
                id = R.id.content_container;
                ConstraintLayout contentContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.content_container);
                if (contentContainer != null) {
                    id = R.id.image_guideline;
                    Guideline imageGuideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.image_guideline);
                    if (imageGuideline != null) {
                        id = R.id.iv_avatar;
                        ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_avatar);
                        if (ivAvatar != null) {
                            id = R.id.iv_icon;
                            ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_icon);
                            if (ivIcon != null) {
                                id = R.id.iv_main;
                                ImageView ivMain = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_main);
                                if (ivMain != null) {
                                    id = R.id.loader;
                                    ProgressBar loader = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.loader);
                                    if (loader != null) {
                                        id = R.id.loader_image;
                                        ProgressBar loaderImage = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.loader_image);
                                        if (loaderImage != null) {
                                            // The IDs are walked in alphabetical order and the
                                            // root is cast where root_layout falls in that order,
                                            // so its type is checked only after the first nine
                                            // lookups succeed; a root that is not a
                                            // ConstraintLayout throws ClassCastException.
                                            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                            id = R.id.tv_file_name;
                                            TextView tvFileName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_file_name);
                                            if (tvFileName != null) {
                                                id = R.id.tv_file_size;
                                                TextView tvFileSize = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_file_size);
                                                if (tvFileSize != null) {
                                                    id = R.id.tv_profile;
                                                    TextView tvProfile = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_profile);
                                                    if (tvProfile != null) {
                                                        id = R.id.tv_text;
                                                        TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_text);
                                                        if (tvText != null) {
                                                            id = R.id.tv_time;
                                                            TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_time);
                                                            if (tvTime != null) {
                                                                return new ItemThreadMessageLeftBinding(rootLayout, containerDocument, containerDocumentName, contentContainer, imageGuideline, ivAvatar, ivIcon, ivMain, loader, loaderImage, rootLayout, tvFileName, tvFileSize, tvProfile, tvText, tvTime);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full "package:id/name" form, so a missing tv_time yields a
        // message ending in ":id/tv_time"; despite its type, this exception signals a layout
        // lacking a required view, not a null argument.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
