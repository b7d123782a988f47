/*
 * Shows one player's profile: a header with avatar and full name above a tab pager whose single
 * page is a PlayerOverviewFragment. onViewCreated takes the player either from the serialized
 * "lineupPlayer" argument or, for the logged-in user, from UserCache, then binds the header and
 * may fetch fresh data. Swipe-to-refresh fetches again, and bindData pushes the result to both the
 * header and the pager. Tapping the avatar starts a chain: choice dialog, runtime permissions,
 * gallery or camera activity, onActivityResult, JPEG re-encode, multipart upload, then delayed
 * polling of the profile until the avatar URL changes. The fields player, isMe, tempFile,
 * refreshCount and oldAvatarUrl carry state between these asynchronous steps.
 */
package com.calsator.android.core.player;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import retrofit2.Callback;
import retrofit2.Response;

import com.calsator.android.R;
import com.calsator.android.CalsaTorApp;
import com.calsator.android.core.PagerItem;
import com.calsator.android.data.UserCache;
import com.calsator.android.tracking.Page;
import com.calsator.android.tracking.TrackingHelper;
import com.calsator.android.utils.ImageUtils;
import com.calsator.android.utils.ImagesKt;
import com.calsator.android.utils.NavigationUtils;
import com.calsator.android.ws.WsErrorHandler;
import com.calsator.android.ws.model.Player;
import com.calsator.android.ws.model.Profile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Displays a player's profile.
 */
public class PlayerFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "PlayerFragment";

    /**
     * Activity request codes, compared only in onActivityResult. The permission codes below share
     * the same values but are only seen by onRequestPermissionsResult.
     */
    private static final int RC_SELECT_PICTURE = 0;
    private static final int RC_TAKE_PICTURE = 1;

    private static final int RC_PERMISSION_SELECT_PICTURE = 0;
    private static final int RC_PERMISSION_TAKE_PICTURE = 1;

    /**
     * An upload may take a while to show a new avatar URL. The profile is polled at most
     * MAX_REFRESH_TRIES - 1 times per upload, because refreshCount is reset for each upload.
     */
    private static final int MAX_REFRESH_TRIES = 4;
    private int refreshCount = 0;
    /**
     * Set once the logged-in user's profile is shown. It then decides whether fetched data is
     * written back to UserCache, and on a later onViewCreated of the same instance it keeps the
     * own-profile branch even though the argument is now present.
     */
    private boolean isMe = false;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView ivAvatar;
    private TextView tvPlayerName;
    private View loader;

    private SwipeRefreshLayout swipeRefreshLayout;

    private PagerAdapter pagerAdapter;
    private Player player;

    /**
     * Camera output file created in takePicture; kept in a field because it is only read again in
     * onActivityResult.
     */
    private File tempFile;
    /**
     * Content URI returned by the gallery pick, resolved to a File in prepareFile.
     */
    private Uri tempFileUri;
    /**
     * Avatar URL from before the upload, compared against each polled profile to detect the
     * change.
     */
    private String oldAvatarUrl;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.activity_profile, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Bundle arguments = getArguments();
        final Context context = getContext();

        boolean needRefresh = false;
        // For another player, the argument is deserialized only when no player is held yet, so an
        // instance that already fetched newer data keeps it.
        if (arguments.containsKey("lineupPlayer") && !isMe) {
            if (player == null) {
                player = com.cyrillrx.serialization.Serializer.deserialize(arguments.getString("lineupPlayer"), Player.class);
            }
        } else {
            // Show the currently logged user's profile.
            isMe = true;
            player = UserCache.getTeamPlayer();
            // When no full player is cached, the team's own entry is shown first and a fetch is
            // triggered to get the complete player.
            if (player == null) {
                player = UserCache.getTeam().getMe();
                needRefresh = true;
            }
            // Writes the own player into the arguments, so the bundle given to the pager carries a
            // player in both branches.
            arguments.putString("lineupPlayer", com.cyrillrx.serialization.Serializer.serialize(player));
        }


        // The same arguments bundle goes to the pager, so it has to be filled in before this line.
        pagerAdapter = new PagerAdapter(context, getChildFragmentManager(), arguments);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Setup swipe refresh.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                sendRequest();
            }
        });

        // The header is bound from local data first; the fetch, if any, rebinds it when the
        // response arrives.
        bindHeader(player);
        if (needRefresh) {
            sendRequest();
        }

        TrackingHelper.trackPageView(context, Page.PROFILE, player.getProfile());
    }

    /**
     * Looks up the views the rest of the fragment uses, and makes this fragment the avatar's click
     * listener. It runs from onCreateView, so the fields are set before onViewCreated and any
     * request callback.
     */
    private void initView(final View rootView) {

        View header = rootView.findViewById(R.id.header_player);

        final Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);

        tabLayout = (TabLayout) rootView.findViewById(R.id.tab_layout);
        viewPager = (ViewPager) rootView.findViewById(R.id.pager);
        loader = rootView.findViewById(android.R.id.progress);

        ivAvatar = (ImageView) header.findViewById(R.id.iv_avatar);
        ivAvatar.setOnClickListener(this);
        tvPlayerName = (TextView) header.findViewById(R.id.tv_player_name);

        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh);

        // home_as_up defaults to false when missing. getArguments is dereferenced without a check
        // here and in onViewCreated, so the fragment must be given arguments.
        final boolean homeAsUp = getArguments().getBoolean("home_as_up", false);
        final ActionBar actionBar = NavigationUtils.setupToolbar((AppCompatActivity) getActivity(), toolbar, homeAsUp);
        actionBar.setTitle("");
    }

    // ------------------------------------------------------------------------------------------ //
    // region called on action
    // ------------------------------------------------------------------------------------------ //

    /** Populates the header bar with data. */
    private void bindHeader(final Player player) {

        final Profile profile = player.getProfile();

        // Mandatory fields
        ImagesKt.displayAvatarImage(ivAvatar, profile);
        tvPlayerName.setText(profile.getFullName());
    }

    /**
     * Used after any fresh player arrives: refreshes both the header and the overview page from
     * the player field.
     */
    private void bindData() {
        bindHeader(player);
        pagerAdapter.updatePlayer(player);
    }

    private void sendRequest() {

        final int teamId = UserCache.getTeamId();
        // -1 means no team is selected, so no request can be built. The swipe indicator is
        // stopped.
        if (teamId == -1) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }

        // Requests the player by team id and profile id. The response replaces the player field
        // and is cached only for the user's own profile.
        CalsaTorApp.getApi().getPlayer(teamId, player.getProfile().getId()).enqueue(new Callback<Player>() {
            @Override
            public void onResponse(final retrofit2.Call<Player> call, final Response<Player> response) {

                if (response.isSuccessful()) {
                    player = response.body();
                    if (isMe) {
                        UserCache.saveTeamPlayer(getContext(), player);
                    }
                    bindData();
                } else {
                    WsErrorHandler.handleError("getLineupPlayer()", response, getContext());
                }
                // The spinner is stopped on success and on error alike, and also in onFailure.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(final retrofit2.Call<Player> call, final Throwable t) {
                WsErrorHandler.handleRequestFailure("getLineupPlayer()", t);
                swipeRefreshLayout.setRefreshing(false);

            }
        });
    }

    // endregion ----------------------------------------------------------------------------------

    @Override
    public void onClick(final View v) {

        // Only the avatar registers this fragment as its listener here. A player who cannot upload
        // gets a long toast instead of the dialog.
        int id = v.getId();
        if (id == R.id.iv_avatar) {
            if (player.canUploadAvatar()) {
                showPictureUpdateChoices();
            } else {
                com.cyrillrx.notifier.Toaster.toast(R.string.error_no_permission_upload_avatar, Toast.LENGTH_LONG);
            }
        }

    }

    // ------------------------------------------------------------------------------------------ //
    // region picture update
    // ------------------------------------------------------------------------------------------ //

    private void showPictureUpdateChoices() {
        // The order of choices defines the index handled below: 0 picks from the gallery, 1 opens
        // the camera.
        String[] choices = {getString(R.string.action_pick_photo), getString(R.string.action_take_photo)};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, choices);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (i == 0) {
                    selectPictureIfGranted();
                } else if (i == 1) {
                    takePictureIfGranted();
                }
            }
        });
        builder.create().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length <= 0) {
            // If user interaction was interrupted, the permission request is cancelled and you
            // receive empty arrays.
            return;
        }
        // AND over all results: a single denied permission makes the whole request count as
        // denied, and nothing is launched.
        boolean allPermissionsGranted = true;
        for (int grantResult : grantResults) {
            allPermissionsGranted = allPermissionsGranted && grantResult == PackageManager.PERMISSION_GRANTED;
        }

        if (allPermissionsGranted) {
            // The request codes come from selectPictureIfGranted and takePictureIfGranted, so
            // after the grant the same action resumes.
            switch (requestCode) {
                case RC_PERMISSION_SELECT_PICTURE:
                    selectPicture();
                    break;
                case RC_PERMISSION_TAKE_PICTURE:
                    takePicture();
                    break;
                default:
                    break;
            }
        } else {
            // Still missing some permissions.
            com.cyrillrx.logger.Logger.debug(TAG, "Some permissions are not granted ask again ");
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reset before the result check, so it is cleared even when the picker or camera was
        // cancelled.
        CalsaTorApp.wasInBackground = false;

        // A cancelled or failed activity ends the flow here, with no upload and no toast.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == RC_SELECT_PICTURE) {

            // The gallery returns a content URI in the result intent; it is stored and then
            // resolved to a File.
            tempFileUri = data.getData();
            prepareFile();

        } else if (requestCode == RC_TAKE_PICTURE) {
            // The camera wrote into tempFile through the URI passed in takePicture, so the result
            // intent is not read.
            updatePicture(tempFile);
        }
    }

    private void selectPictureIfGranted() {
        // An empty array means all gallery permissions are already held and the picker opens at
        // once. Otherwise the picker opens from onRequestPermissionsResult once the grant comes
        // back.
        String[] permissions = com.cyrillrx.toolbox.PermissionUtils.getNeededPermissionsForGallery(getActivity());

        if (permissions.length == 0) {
            selectPicture();
        } else {
            requestPermissions(permissions, RC_PERMISSION_SELECT_PICTURE);
        }
    }

    private void takePictureIfGranted() {
        String[] permissions = com.cyrillrx.toolbox.PermissionUtils.getNeededPermissionsForCamera(getActivity());

        if (permissions.length == 0) {
            takePicture();
        } else {
            requestPermissions(permissions, RC_PERMISSION_TAKE_PICTURE);
        }
    }

    private void selectPicture() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        photoPickerIntent.setType("image/*");
        startActivityForResult(photoPickerIntent, RC_SELECT_PICTURE);
    }

    private void takePicture() {
        // A null file means no destination could be created; the flow stops without any message.
        tempFile = ImageUtils.createCameraFile();
        if (tempFile == null) {
            return;
        }

        Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file is exposed as a FileProvider content URI. The authority string must match the
        // provider declared for the app, or getUriForFile throws.
        final Uri fileProvider = FileProvider.getUriForFile(getActivity(), "com.calsator.android.provider", tempFile);
        pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileProvider);
        startActivityForResult(pictureIntent, RC_TAKE_PICTURE);
    }

    private void prepareFile() {

        // A null result from the URI lookup is handled in updatePicture with a generic toast.
        File file = com.cyrillrx.toolbox.FileUtils.getFile(getActivity(), tempFileUri);
        updatePicture(file);
    }

    /**
     * The parameter shadows the tempFile field. The gallery path passes a resolved file, and the
     * camera path passes the field itself.
     */
    private void updatePicture(final File tempFile) {

        final int teamId = UserCache.getTeamId();
        // A missing file or no selected team (-1) ends with a generic toast before the loader is
        // shown.
        if (tempFile == null || teamId == -1) {
            com.cyrillrx.notifier.Toaster.toast(R.string.error_generic);
            return;
        }


        File shrunkFile = shrinkFile(tempFile);
        // Length 0 covers a failed JPEG write: saveBitmap deletes the file when compression fails,
        // and a deleted file reports length 0.
        if (shrunkFile == null || shrunkFile.length() == 0) {
            com.cyrillrx.notifier.Toaster.toast(R.string.error_generic);
            return;
        }

        // Display a loader.
        loader.setVisibility(View.VISIBLE);
        // Reset per upload, so each upload gets the full polling budget.
        refreshCount = 0;

        // The checks above guarantee shrunkFile exists and is non-empty, so getImagePart returns a
        // part here.
        retrofit2.Call<Void> call = CalsaTorApp.getApi().updateProfilePicture(teamId, player.getProfileId(), getImagePart(shrunkFile));
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(final retrofit2.Call<Void> call, final Response<Void> response) {
                if (response.isSuccessful()) {
                    // The upload response has no body, so the new avatar is detected by polling
                    // the profile.
                    startRefreshingProfile();
                } else {
                    loader.setVisibility(View.GONE);
                    WsErrorHandler.handleError(TAG, response, getActivity());
                }
            }

            @Override
            public void onFailure(final retrofit2.Call<Void> call, final Throwable t) {
                // A failure whose message is exactly "timeout" is handled like success and starts
                // polling. Any other failure hides the loader and reports the error.
                if ("timeout".equals(t.getMessage())) {
                    startRefreshingProfile();
                } else {
                    loader.setVisibility(View.GONE);
                    WsErrorHandler.handleRequestFailure(TAG, t);
                }
            }
        });
    }

    private static MultipartBody.Part getImagePart(final File file) {

        if (file != null && file.exists()) {
            // Sent as image/jpeg under the form field "avatar", matching the JPEG that shrinkFile
            // writes.
            RequestBody requestFile = RequestBody.create(file, MediaType.get("image/jpeg"));
            return MultipartBody.Part.createFormData("avatar", file.getName(), requestFile);
        } else {
            com.cyrillrx.logger.Logger.error(TAG, "getImagePart() - File does not exist");
            return null;
        }
    }

    private static File shrinkFile(final File file) {

        // The image is decoded in full, rotated upright and re-encoded at JPEG quality 80 into a
        // new .jpg file. No scaling is applied, so only compression reduces the size.
        Bitmap bmp = decodeBitmap(file.getAbsolutePath());

        File newFile = ImageUtils.createCameraFile(".jpg");
        saveBitmap(newFile, bmp);
        // The file is returned even when saving failed; the caller detects that through null or
        // zero length.
        return newFile;
    }

    /** Decodes the image and rotates it according to its EXIF orientation. */
    private static Bitmap decodeBitmap(String filePath) {
        // decodeFile returns null for an unreadable image. A rotation then throws, and the catch
        // returns that null bitmap; saveBitmap's compress then fails inside its try and leaves an
        // empty file.
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        try {
            android.support.media.ExifInterface anExifInterface = new android.support.media.ExifInterface(filePath);
            // A missing orientation tag reads as the default 0 and falls to the default branch.
            int orientation = anExifInterface.getAttributeInt("Orientation", 0);

            int rotationAngle = 0;
            // Only the tag values 6, 3 and 8 rotate, by 90, 180 and 270 degrees. All other values
            // return the bitmap as decoded.
            switch (orientation) {
                case 6:
                    rotationAngle = 90;
                    break;
                case 3:
                    rotationAngle = 180;
                    break;
                case 8:
                    rotationAngle = 270;
                    break;
                default:
                    // Do nothing
                    return bitmap;
            }

            Matrix matrix = new Matrix();
            matrix.postRotate(rotationAngle);
            // Passing true filters the rotated pixels; the decoded bitmap is not recycled.
            return Bitmap.createBitmap(bitmap, 0, 0,
                    bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        } catch (Exception e) {
            com.cyrillrx.logger.Logger.warning(TAG, "Couldn't rotate");
            return bitmap;
        }
    }

    private static void saveBitmap(final File file, final Bitmap bmp) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 80 out of 100. When compress reports failure, the partial file is deleted,
            // which updatePicture then sees as length 0.
            if (!bmp.compress(Bitmap.CompressFormat.JPEG, 80, out)) {
                file.delete();
            }
        } catch (Exception e) {
            com.cyrillrx.logger.Logger.info(TAG, "Error while saving the bitmap", e);
        } finally {
            // The stream is closed on every path; an error while closing is only logged.
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                com.cyrillrx.logger.Logger.info(TAG, "Error while closing the stream", e);
            }
        }
    }

    private void startRefreshingProfile() {

        // Read from the current player on each call. On the first call it is the pre-upload URL.
        // On retries the player has just been replaced by a response carrying that same URL, so
        // the value stays the same.
        oldAvatarUrl = player.getProfile().getAvatarUrl();
        // Pre-increment from 0: calls 1, 2 and 3 schedule a poll, and the 4th fails the test and
        // shows the error toast.
        if (++refreshCount < MAX_REFRESH_TRIES) {

            // A new Timer per attempt runs the request after 3000 ms on the timer's own thread.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    // The team id is read again when the timer fires, not taken from when the
                    // upload started.
                    retrofit2.Call<Player> call = CalsaTorApp.getApi().getPlayer(UserCache.getTeamId(), player.getProfile().getId());
                    call.enqueue(new Callback<Player>() {
                        @Override
                        public void onResponse(final retrofit2.Call<Player> call, final Response<Player> response) {
                            if (response.isSuccessful()) {
                                // The new player replaces the field before the check. A null
                                // avatar URL counts as a change and ends polling, just like a
                                // different URL. Example: old URL "a" and response "a" polls
                                // again; response "b" or null binds the data and hides the loader.
                                player = response.body();
                                // Check the new avatar url.
                                if (player.getProfile().getAvatarUrl() != null
                                        && player.getProfile().getAvatarUrl().equals(oldAvatarUrl)) {
                                    // Try again.
                                    startRefreshingProfile();
                                } else {
                                    // New avatar available.
                                    // Update the player to keep changes.
                                    bindData();
                                    // getContext returns null once the fragment is detached, which
                                    // can happen during the delay; the cache write is then
                                    // skipped.
                                    if (isMe && getContext() != null) {
                                        UserCache.saveTeamPlayer(getContext(), player);
                                    }
                                    // Hide the loader.
                                    loader.setVisibility(View.GONE);

                                }
                            } else {
                                // Any error response or failure stops polling and hides the loader
                                // without retrying.
                                WsErrorHandler.handleError("getLineupPlayer()", response, getContext());
                                loader.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFailure(final retrofit2.Call<Player> call, final Throwable t) {
                            WsErrorHandler.handleRequestFailure("getLineupPlayer()", t);
                            loader.setVisibility(View.GONE);
                        }
                    });
                }
            }, 3000);

        } else {
            // Budget used up: the avatar URL never changed during polling, so a generic error is
            // shown and the loader hidden.
            com.cyrillrx.notifier.Toaster.toast(R.string.error_generic, Toast.LENGTH_LONG);
            loader.setVisibility(View.GONE);
        }
    }

    // endregion

    static class PagerAdapter extends FragmentPagerAdapter {

        /**
         * A single page, the info page holding the overview fragment, created with the fragment's
         * arguments.
         */
        private final List<PagerItem> mPagerItems = new ArrayList<>();
        private PlayerOverviewFragment playerOverviewFragment;

        PagerAdapter(final Context context, final FragmentManager fragmentManager, final Bundle arguments) {
            super(fragmentManager);

            playerOverviewFragment = new PlayerOverviewFragment();
            mPagerItems.add(new PagerItem(context.getString(R.string.title_info), playerOverviewFragment, arguments));
        }

        @Override
        public Fragment getItem(final int position) {
            return mPagerItems.get(position).getFragment();
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            final Object item = super.instantiateItem(container, position);
            // FragmentPagerAdapter can return a fragment the FragmentManager already holds instead
            // of the one built in the constructor. Keeping the instance actually returned lets
            // updatePlayer reach the page being shown.
            if (item instanceof PlayerOverviewFragment) {
                playerOverviewFragment = (PlayerOverviewFragment) item;
            }
            return item;
        }

        @Override
        public int getCount() {
            return mPagerItems.size();
        }

        @Override
        public CharSequence getPageTitle(final int position) {
            return mPagerItems.get(position).getTitle();
        }

        void updatePlayer(final Player player) {
            // Binds to whichever overview instance was last created or instantiated.
            playerOverviewFragment.bind(player);
        }
    }
}
