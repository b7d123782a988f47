/*
 * Binds the view_event_sheet_ad layout by finding fifteen required child views under a
 * ConstraintLayout root, including two NativeAdView instances, a MediaView and a CardView. The
 * view under dfp_integrated is not stored as a view; it is wrapped in its own
 * ViewEventSheetCardBinding, so its children are reached through that nested binding. The other
 * views are kept in public final fields. inflate inflates the layout and passes the root to bind,
 * which checks each ID in order and throws for the first that is missing.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.calsator.android.R;

public final class ViewEventSheetAdBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final RelativeLayout bannerContainer;

    /**
     * Kept as a plain View with no cast, so a view of any class under cta_view is accepted.
     */
    public final View ctaView;

    /**
     * A binding object rather than a view, built by passing the view found under dfp_integrated to
     * ViewEventSheetCardBinding.bind.
     */
    public final ViewEventSheetCardBinding dfpIntegrated;

    /**
     * Like fakeView2, held as an uncast View, so only its presence is checked.
     */
    public final View fakeView1;

    public final View fakeView2;

    public final ImageView ivMain;

    public final CardView mediaCardContainer;

    public final ConstraintLayout mediaContainer;

    public final MediaView mediaView;

    public final ConstraintLayout topContainer;

    public final TextView tvAd;

    public final TextView tvCardTitle;

    public final TextView tvHeaderCta;

    public final NativeAdView unifiedAdView;

    /**
     * A second NativeAdView, found under the videoContainer ID and distinct from unifiedAdView.
     */
    public final NativeAdView videoContainer;

    private ViewEventSheetAdBinding(ConstraintLayout rootView, RelativeLayout bannerContainer,
            View ctaView, ViewEventSheetCardBinding dfpIntegrated, View fakeView1, View fakeView2,
            ImageView ivMain, CardView mediaCardContainer, ConstraintLayout mediaContainer,
            MediaView mediaView, ConstraintLayout topContainer, TextView tvAd, TextView tvCardTitle,
            TextView tvHeaderCta, NativeAdView unifiedAdView, NativeAdView videoContainer) {
        this.rootView = rootView;
        this.bannerContainer = bannerContainer;
        this.ctaView = ctaView;
        this.dfpIntegrated = dfpIntegrated;
        this.fakeView1 = fakeView1;
        this.fakeView2 = fakeView2;
        this.ivMain = ivMain;
        this.mediaCardContainer = mediaCardContainer;
        this.mediaContainer = mediaContainer;
        this.mediaView = mediaView;
        this.topContainer = topContainer;
        this.tvAd = tvAd;
        this.tvCardTitle = tvCardTitle;
        this.tvHeaderCta = tvHeaderCta;
        this.unifiedAdView = unifiedAdView;
        this.videoContainer = videoContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ViewEventSheetAdBinding inflate(LayoutInflater inflater) {
        // With no parent, the root is returned detached and without layout params derived from a
        // parent.
        return inflate(inflater, null, false);
    }

    public static ViewEventSheetAdBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false keeps the return value as the inflated root while a non-null parent
        // supplies layout params. If attachment is requested, it needs a non-null parent below.
        View root = inflater.inflate(R.layout.view_event_sheet_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewEventSheetAdBinding bind(View rootView) {
        // Reassigned before each lookup so that, after a break, it names the view that was
        // missing.
        int id;
        missingId: {
            id = R.id.banner_container;
            RelativeLayout bannerContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (bannerContainer == null) {
                break missingId;
            }

            id = R.id.cta_view;
            View ctaView = ViewBindings.findChildViewById(rootView, id);
            if (ctaView == null) {
                break missingId;
            }

            id = R.id.dfp_integrated;
            // Only checked for null here, without a cast, because it is handed to the nested
            // binding below rather than stored as a view.
            View dfpIntegrated = ViewBindings.findChildViewById(rootView, id);
            if (dfpIntegrated == null) {
                break missingId;
            }
            // Bound right after its null check and before fake_view1 is looked up, so anything the
            // nested bind throws surfaces before the remaining IDs here are checked.
            ViewEventSheetCardBinding binding_dfpIntegrated = ViewEventSheetCardBinding.bind(dfpIntegrated);

            id = R.id.fake_view1;
            View fakeView1 = ViewBindings.findChildViewById(rootView, id);
            if (fakeView1 == null) {
                break missingId;
            }

            id = R.id.fake_view2;
            View fakeView2 = ViewBindings.findChildViewById(rootView, id);
            if (fakeView2 == null) {
                break missingId;
            }

            id = R.id.iv_main;
            ImageView ivMain = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMain == null) {
                break missingId;
            }

            id = R.id.media_card_container;
            CardView mediaCardContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (mediaCardContainer == null) {
                break missingId;
            }

            id = R.id.media_container;
            ConstraintLayout mediaContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (mediaContainer == null) {
                break missingId;
            }

            id = R.id.media_view;
            // Cast to the ads library's MediaView, so the view under media_view must be of that
            // class.
            MediaView mediaView = (MediaView) ViewBindings.findChildViewById(rootView, id);
            if (mediaView == null) {
                break missingId;
            }

            id = R.id.top_container;
            ConstraintLayout topContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (topContainer == null) {
                break missingId;
            }

            id = R.id.tv_ad;
            TextView tvAd = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAd == null) {
                break missingId;
            }

            id = R.id.tv_card_title;
            TextView tvCardTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCardTitle == null) {
                break missingId;
            }

            id = R.id.tv_header_cta;
            TextView tvHeaderCta = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvHeaderCta == null) {
                break missingId;
            }

            id = R.id.unified_ad_view;
            // Checked second to last. A view of another class here throws ClassCastException
            // rather than the missing-view error.
            NativeAdView unifiedAdView = (NativeAdView) ViewBindings.findChildViewById(rootView, id);
            if (unifiedAdView == null) {
                break missingId;
            }

            id = R.id.videoContainer;
            NativeAdView videoContainer = (NativeAdView) ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeed. The nested binding, not the raw view,
            // goes into the dfpIntegrated field.
            return new ViewEventSheetAdBinding((ConstraintLayout) rootView, bannerContainer,
                    ctaView, binding_dfpIntegrated, fakeView1, fakeView2, ivMain, mediaCardContainer,
                    mediaContainer, mediaView, topContainer, tvAd, tvCardTitle, tvHeaderCta,
                    unifiedAdView, videoContainer);
        }
        // Resolves the failing ID to its resource name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
