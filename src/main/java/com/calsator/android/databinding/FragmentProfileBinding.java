/*
 * Maps a layout rooted in a ConstraintLayout to twenty-seven typed view fields, seven of them the
 * profile card view classes imported above. Construction goes through inflate, which inflates the
 * layout resource and may add it to a parent, then through bind. bind looks up the ids in one
 * fixed order and casts each view to its field's type. It returns a fully populated, immutable
 * holder only when all twenty-seven lookups succeed; the first null stops the chain, and a
 * NullPointerException names that id. getRoot returns the original root view.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.calsator.android.R;
import com.calsator.android.player.profile.view.ProfileChallengesView;
import com.calsator.android.player.profile.view.ProfileDealsCarouselView;
import com.calsator.android.player.profile.view.ProfileGradeView;
import com.calsator.android.player.profile.view.ProfileLastGamesView;
import com.calsator.android.player.profile.view.ProfileMVPView;
import com.calsator.android.player.profile.view.ProfileResultsView;
import com.calsator.android.player.profile.view.ProfileStatsView;

public final class FragmentProfileBinding implements ViewBinding {
    /**
     * The view passed to bind. The cast there means only a ConstraintLayout root can be bound.
     */
    private final ConstraintLayout rootView;

    /**
     * Found by card_challenges and cast to ProfileChallengesView. A view with that id of another
     * class makes bind throw ClassCastException rather than the missing-view NullPointerException.
     */
    public final ProfileChallengesView cardChallenges;

    /**
     * Same rule as cardChallenges: found by card_deals, and it must be a ProfileDealsCarouselView
     * or a subclass of it.
     */
    public final ProfileDealsCarouselView cardDeals;

    public final ProfileGradeView cardGrade;

    /**
     * Typed as the androidx CardView, so any CardView subclass under card_header satisfies bind.
     */
    public final CardView cardHeader;

    public final ProfileLastGamesView cardLastGames;

    public final ProfileMVPView cardMvp;

    public final ProfileResultsView cardResults;

    public final ProfileStatsView cardStats;

    /**
     * containerCenter, containerGodfather and containerGodson are all cast to LinearLayout. A
     * different ViewGroup under any of these ids fails the cast.
     */
    public final LinearLayout containerCenter;

    public final LinearLayout containerGodfather;

    public final LinearLayout containerGodson;

    /**
     * containerInformation and header are typed ConstraintLayout like the root, but each is bound
     * through its own id, container_information and header.
     */
    public final ConstraintLayout containerInformation;

    public final ConstraintLayout header;

    public final ImageView ivEdit;

    public final ImageView ivProfile;

    /**
     * loader and profilePictureLoader are both ProgressBar fields. bind only checks that they
     * exist and sets no visibility or progress on them.
     */
    public final ProgressBar loader;

    public final ProgressBar profilePictureLoader;

    /**
     * Cast to the androidx NestedScrollView, so a plain ScrollView under scroll_view would fail
     * bind with ClassCastException.
     */
    public final NestedScrollView scrollView;

    /**
     * Kept as a plain View with no cast, so any view class under separator_godfather or
     * separator_right passes as long as it exists.
     */
    public final View separatorGodfather;

    public final View separatorRight;

    /**
     * The seven TextView fields from here down are the last ids bind checks. A layout missing one
     * of them is reported only after all twenty earlier lookups succeed.
     */
    public final TextView tvHeaderPlayerHeight;

    public final TextView tvHeaderPlayerJerseyNumber;

    public final TextView tvHeaderPlayerLicenceNumber;

    public final TextView tvHeaderPlayerName;

    public final TextView tvHeaderPlayerRole;

    public final TextView tvHeaderPlayerSeason;

    public final TextView tvPlayerAvailability;

    /**
     * Takes the root plus twenty-seven views in the same order as the fields, and bind passes them
     * by position. Reordering parameters without updating that call would silently swap views of
     * the same type, such as the two ProgressBars or the seven TextViews.
     */
    private FragmentProfileBinding(ConstraintLayout rootView, ProfileChallengesView cardChallenges, ProfileDealsCarouselView cardDeals, ProfileGradeView cardGrade, CardView cardHeader, ProfileLastGamesView cardLastGames, ProfileMVPView cardMvp, ProfileResultsView cardResults, ProfileStatsView cardStats, LinearLayout containerCenter, LinearLayout containerGodfather, LinearLayout containerGodson, ConstraintLayout containerInformation, ConstraintLayout header, ImageView ivEdit, ImageView ivProfile, ProgressBar loader, ProgressBar profilePictureLoader, NestedScrollView scrollView, View separatorGodfather, View separatorRight, TextView tvHeaderPlayerHeight, TextView tvHeaderPlayerJerseyNumber, TextView tvHeaderPlayerLicenceNumber, TextView tvHeaderPlayerName, TextView tvHeaderPlayerRole, TextView tvHeaderPlayerSeason, TextView tvPlayerAvailability) {
        this.rootView = rootView;
        this.cardChallenges = cardChallenges;
        this.cardDeals = cardDeals;
        this.cardGrade = cardGrade;
        this.cardHeader = cardHeader;
        this.cardLastGames = cardLastGames;
        this.cardMvp = cardMvp;
        this.cardResults = cardResults;
        this.cardStats = cardStats;
        this.containerCenter = containerCenter;
        this.containerGodfather = containerGodfather;
        this.containerGodson = containerGodson;
        this.containerInformation = containerInformation;
        this.header = header;
        this.ivEdit = ivEdit;
        this.ivProfile = ivProfile;
        this.loader = loader;
        this.profilePictureLoader = profilePictureLoader;
        this.scrollView = scrollView;
        this.separatorGodfather = separatorGodfather;
        this.separatorRight = separatorRight;
        this.tvHeaderPlayerHeight = tvHeaderPlayerHeight;
        this.tvHeaderPlayerJerseyNumber = tvHeaderPlayerJerseyNumber;
        this.tvHeaderPlayerLicenceNumber = tvHeaderPlayerLicenceNumber;
        this.tvHeaderPlayerName = tvHeaderPlayerName;
        this.tvHeaderPlayerRole = tvHeaderPlayerRole;
        this.tvHeaderPlayerSeason = tvHeaderPlayerSeason;
        this.tvPlayerAvailability = tvPlayerAvailability;
    }

    public static FragmentProfileBinding bind(View view) {
        // i starts at the first id and is reassigned before every later lookup, so whichever
        // lookup yields null leaves its own id in i for the message below.
        int i = R.id.card_challenges;
        // The result is cast before the null test. A null result casts without error, while a
        // non-null view of the wrong class throws ClassCastException at once.
        ProfileChallengesView cardChallenges = (ProfileChallengesView)ViewBindings.findChildViewById(view, R.id.card_challenges);
        if (cardChallenges != null) {
            i = R.id.card_deals;
            ProfileDealsCarouselView cardDeals = (ProfileDealsCarouselView)ViewBindings.findChildViewById(view, R.id.card_deals);
            if (cardDeals != null) {
                i = R.id.card_grade;
                ProfileGradeView cardGrade = (ProfileGradeView)ViewBindings.findChildViewById(view, R.id.card_grade);
                if (cardGrade != null) {
                    i = R.id.card_header;
                    CardView cardHeader = (CardView)ViewBindings.findChildViewById(view, R.id.card_header);
                    if (cardHeader != null) {
                        i = R.id.card_last_games;
                        ProfileLastGamesView cardLastGames = (ProfileLastGamesView)ViewBindings.findChildViewById(view, R.id.card_last_games);
                        if (cardLastGames != null) {
                            i = R.id.card_mvp;
                            ProfileMVPView cardMvp = (ProfileMVPView)ViewBindings.findChildViewById(view, R.id.card_mvp);
                            if (cardMvp != null) {
                                i = R.id.card_results;
                                ProfileResultsView cardResults = (ProfileResultsView)ViewBindings.findChildViewById(view, R.id.card_results);
                                if (cardResults != null) {
                                    i = R.id.card_stats;
                                    ProfileStatsView cardStats = (ProfileStatsView)ViewBindings.findChildViewById(view, R.id.card_stats);
                                    if (cardStats != null) {
                                        i = R.id.container_center;
                                        LinearLayout containerCenter = (LinearLayout)ViewBindings.findChildViewById(view, R.id.container_center);
                                        if (containerCenter != null) {
                                            i = R.id.container_godfather;
                                            LinearLayout containerGodfather = (LinearLayout)ViewBindings.findChildViewById(view, R.id.container_godfather);
                                            if (containerGodfather != null) {
                                                i = R.id.container_godson;
                                                LinearLayout containerGodson = (LinearLayout)ViewBindings.findChildViewById(view, R.id.container_godson);
                                                if (containerGodson != null) {
                                                    i = R.id.container_information;
                                                    ConstraintLayout containerInformation = (ConstraintLayout)ViewBindings.findChildViewById(view, R.id.container_information);
                                                    if (containerInformation != null) {
                                                        i = R.id.header;
                                                        ConstraintLayout header = (ConstraintLayout)ViewBindings.findChildViewById(view, R.id.header);
                                                        if (header != null) {
                                                            i = R.id.iv_edit;
                                                            ImageView ivEdit = (ImageView)ViewBindings.findChildViewById(view, R.id.iv_edit);
                                                            if (ivEdit != null) {
                                                                i = R.id.iv_profile;
                                                                ImageView ivProfile = (ImageView)ViewBindings.findChildViewById(view, R.id.iv_profile);
                                                                if (ivProfile != null) {
                                                                    i = R.id.loader;
                                                                    ProgressBar loader = (ProgressBar)ViewBindings.findChildViewById(view, R.id.loader);
                                                                    if (loader != null) {
                                                                        i = R.id.profile_picture_loader;
                                                                        ProgressBar profilePictureLoader = (ProgressBar)ViewBindings.findChildViewById(view, R.id.profile_picture_loader);
                                                                        if (profilePictureLoader != null) {
                                                                            i = R.id.scroll_view;
                                                                            NestedScrollView scrollView = (NestedScrollView)ViewBindings.findChildViewById(view, R.id.scroll_view);
                                                                            if (scrollView != null) {
                                                                                i = R.id.separator_godfather;
                                                                                // No cast is needed, because the separator fields
                                                                                // are declared as View, matching the return type of
                                                                                // findChildViewById.
                                                                                View separatorGodfather = ViewBindings.findChildViewById(view, R.id.separator_godfather);
                                                                                if (separatorGodfather != null) {
                                                                                    i = R.id.separator_right;
                                                                                    View separatorRight = ViewBindings.findChildViewById(view, R.id.separator_right);
                                                                                    if (separatorRight != null) {
                                                                                        i = R.id.tv_header_player_height;
                                                                                        TextView tvHeaderPlayerHeight = (TextView)ViewBindings.findChildViewById(view, R.id.tv_header_player_height);
                                                                                        if (tvHeaderPlayerHeight != null) {
                                                                                            i = R.id.tv_header_player_jersey_number;
                                                                                            TextView tvHeaderPlayerJerseyNumber = (TextView)ViewBindings.findChildViewById(view, R.id.tv_header_player_jersey_number);
                                                                                            if (tvHeaderPlayerJerseyNumber != null) {
                                                                                                i = R.id.tv_header_player_licence_number;
                                                                                                TextView tvHeaderPlayerLicenceNumber = (TextView)ViewBindings.findChildViewById(view, R.id.tv_header_player_licence_number);
                                                                                                if (tvHeaderPlayerLicenceNumber != null) {
                                                                                                    i = R.id.tv_header_player_name;
                                                                                                    TextView tvHeaderPlayerName = (TextView)ViewBindings.findChildViewById(view, R.id.tv_header_player_name);
                                                                                                    if (tvHeaderPlayerName != null) {
                                                                                                        i = R.id.tv_header_player_role;
                                                                                                        TextView tvHeaderPlayerRole = (TextView)ViewBindings.findChildViewById(view, R.id.tv_header_player_role);
                                                                                                        if (tvHeaderPlayerRole != null) {
                                                                                                            i = R.id.tv_header_player_season;
                                                                                                            TextView tvHeaderPlayerSeason = (TextView)ViewBindings.findChildViewById(view, R.id.tv_header_player_season);
                                                                                                            if (tvHeaderPlayerSeason != null) {
                                                                                                                i = R.id.tv_player_availability;
                                                                                                                TextView tvPlayerAvailability = (TextView)ViewBindings.findChildViewById(view, R.id.tv_player_availability);
                                                                                                                // Only this innermost branch, reached after all
                                                                                                                // twenty-seven lookups succeed, constructs the
                                                                                                                // binding. The root is cast to ConstraintLayout only
                                                                                                                // here, so a wrong root class fails after every
                                                                                                                // child has been found.
                                                                                                                if (tvPlayerAvailability != null)
                                                                                                                    return new FragmentProfileBinding((ConstraintLayout)view, cardChallenges, cardDeals, cardGrade, cardHeader, cardLastGames, cardMvp, cardResults, cardStats, containerCenter, containerGodfather, containerGodson, containerInformation, header, ivEdit, ivProfile, loader, profilePictureLoader, scrollView, separatorGodfather, separatorRight, tvHeaderPlayerHeight, tvHeaderPlayerJerseyNumber, tvHeaderPlayerLicenceNumber, tvHeaderPlayerName, tvHeaderPlayerRole, tvHeaderPlayerSeason, tvPlayerAvailability);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if every lookup through scroll_view succeeds but separator_godfather returns
        // null, i is R.id.separator_godfather and the message ends with that id's full resource
        // name. The eight ids after it are never examined, so further absences surface one run at
        // a time.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragmentProfileBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, leaving the caller to place getRoot into
        // a container.
        return inflate(inflater, null, false);
    }

    public static FragmentProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so the inflater returns the inflated root, which bind
        // requires. A non-null parent still lets the inflater build the root's layout params from
        // that parent.
        View view = inflater.inflate(R.layout.fragment_profile, parent, false);
        // Attaching is done by hand after inflation. Passing true with a null parent throws
        // NullPointerException at addView.
        if (attachToParent)
            parent.addView(view);
        // bind runs after any addView, so on a missing id the view has already been added to
        // parent when the exception propagates.
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout bind received. Its declared type narrows the View
        // return of ViewBinding, so callers need no cast.
        return this.rootView;
    }
}
