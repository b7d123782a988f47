/*
 * Wraps the layout for a message row on the right side of a thread, which has every child of the
 * left-side row plus a close image, a document loader and an error text. inflate builds the view
 * tree and hands it to bind. bind finds seventeen required children by ID in a fixed order, keeps
 * the ID it is checking in a local, and throws at the first absent one. The root is cast rather
 * than found, and the constructor stores it in both rootView and the public rootLayout.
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

public final class ItemThreadMessageRightBinding implements ViewBinding {
    /**
     * Backs getRoot; rootLayout holds the same ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final ConstraintLayout containerDocument;
    public final ConstraintLayout containerDocumentName;
    public final ConstraintLayout contentContainer;
    /**
     * Required even though a Guideline only positions other views, so a layout without
     * image_guideline fails in bind.
     */
    public final Guideline imageGuideline;
    public final ImageView ivAvatar;
    /**
     * ivClose, loaderDocument and tvError have no counterpart in ItemThreadMessageLeftBinding, and
     * the two classes share only the ViewBinding interface, so common code cannot reach these
     * three through one type.
     */
    public final ImageView ivClose;
    public final ImageView ivIcon;
    public final ImageView ivMain;
    public final ProgressBar loader;
    public final ProgressBar loaderDocument;
    public final ProgressBar loaderImage;
    public final ConstraintLayout rootLayout;
    public final TextView tvError;
    public final TextView tvFileName;
    public final TextView tvFileSize;
    public final TextView tvProfile;
    public final TextView tvText;
    public final TextView tvTime;

    /**
     * Takes nineteen parameters in the order of bind's construction call; the first and thirteenth
     * are the same object.
     */
    private ItemThreadMessageRightBinding(ConstraintLayout rootView, ConstraintLayout containerDocument, ConstraintLayout containerDocumentName, ConstraintLayout contentContainer, Guideline imageGuideline, ImageView ivAvatar, ImageView ivClose, ImageView ivIcon, ImageView ivMain, ProgressBar loader, ProgressBar loaderDocument, ProgressBar loaderImage, ConstraintLayout rootLayout, TextView tvError, TextView tvFileName, TextView tvFileSize, TextView tvProfile, TextView tvText, TextView tvTime) {
        this.rootView = rootView;
        this.containerDocument = containerDocument;
        this.containerDocumentName = containerDocumentName;
        this.contentContainer = contentContainer;
        this.imageGuideline = imageGuideline;
        this.ivAvatar = ivAvatar;
        this.ivClose = ivClose;
        this.ivIcon = ivIcon;
        this.ivMain = ivMain;
        this.loader = loader;
        this.loaderDocument = loaderDocument;
        this.loaderImage = loaderImage;
        this.rootLayout = rootLayout;
        this.tvError = tvError;
        this.tvFileName = tvFileName;
        this.tvFileSize = tvFileSize;
        this.tvProfile = tvProfile;
        this.tvText = tvText;
        this.tvTime = tvTime;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the cast layout root, never a parent the row was attached to.
        return this.rootView;
    }

    public static ItemThreadMessageRightBinding inflate(LayoutInflater inflater) {
        // With a null parent and attach set to false, the row is created detached and its XML root
        // layout attributes have nothing to resolve against.
        return inflate(inflater, null, false);
    }

    public static ItemThreadMessageRightBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Never attaches inside inflate, so the returned root is the row itself; when
        // attachToParent is true the row is added with addView, and a null parent then throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.item_thread_message_right, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemThreadMessageRightBinding bind(View rootView) {
        // id is reassigned before every lookup, so when a lookup returns null, control drops
        // through all enclosing ifs to the throw with id naming that view.
        int id = R.id.container_document;
        // Only descendants of rootView are searched; a view with a matching ID but a different
        // class fails the cast with ClassCastException instead of the missing-view error.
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
                            id = R.id.iv_close;
                            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_close);
                            if (ivClose != null) {
                                id = R.id.iv_icon;
                                ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_icon);
                                if (ivIcon != null) {
                                    id = R.id.iv_main;
                                    ImageView ivMain = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_main);
                                    if (ivMain != null) {
                                        id = R.id.loader;
                                        ProgressBar loader = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.loader);
                                        if (loader != null) {
                                            id = R.id.loader_document;
                                            ProgressBar loaderDocument = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.loader_document);
                                            if (loaderDocument != null) {
                                                id = R.id.loader_image;
                                                ProgressBar loaderImage = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.loader_image);
                                                if (loaderImage != null) {
                                                    // The root is cast at the point where root_layout
                                                    // falls in the alphabetical walk of IDs, so a root
                                                    // that is not a ConstraintLayout throws
                                                    // ClassCastException only after the first eleven
                                                    // lookups succeed.
                                                    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                                    id = R.id.tv_error;
                                                    TextView tvError = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_error);
                                                    if (tvError != null) {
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
                                                                            // The same cast root is passed twice, once for
                                                                            // rootView and once for rootLayout.
                                                                            return new ItemThreadMessageRightBinding(rootLayout, containerDocument, containerDocumentName, contentContainer, imageGuideline, ivAvatar, ivClose, ivIcon, ivMain, loader, loaderDocument, loaderImage, rootLayout, tvError, tvFileName, tvFileSize, tvProfile, tvText, tvTime);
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
                }
            }
        }
        // Example: a layout without tv_error reaches here with id set to R.id.tv_error, and
        // getResourceName turns it into the "package:id/tv_error" form at the end of the message;
        // the exception type is NullPointerException even though no null argument was passed.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
