/*
 * Shows one discussion thread and lets the user read, post, copy, edit and delete its comments. On
 * creation it fills the list from the local cache, then fetches the thread from the API, stores it
 * and rebinds only when the adapter reports a change. Older pages load when the first item is
 * visible and a previous page exists. A posted comment (text, picture or both) appears at once as
 * a local placeholder that is removed if the request fails. Comments and typing events from other
 * users arrive through PusherManager listeners registered in initPusher and unregistered in
 * onDestroy.
 */
package com.calsator.android.forum;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.cyrillrx.logger.Logger;
import com.calsator.android.R;
import com.calsator.android.CalsaTorApp;
import com.calsator.android.core.HomeActivity;
import com.calsator.android.core.TeamEndActivity;
import com.calsator.android.core.dialog.UpdateCommentDialog;
import com.calsator.android.core.event.EventActivity;
import com.calsator.android.data.UserCache;
import com.calsator.android.data.db.TableThread;
import com.calsator.android.notification.NotificationHelper;
import com.calsator.android.notification.NotificationHolder;
import com.calsator.android.pusher.PusherManager;
import com.calsator.android.pusher.RemoteTypingHandler;
import com.calsator.android.pusher.TypingCountDown;
import com.calsator.android.tracking.Page;
import com.calsator.android.tracking.TrackingHelper;
import com.calsator.android.utils.ImageUtils;
import com.calsator.android.utils.LocaleUtils;
import com.calsator.android.utils.NavigationUtils;
import com.calsator.android.utils.TeamUtils;
import com.calsator.android.utils.extensions.BitmapKt;
import com.calsator.android.ws.WsErrorHandler;
import com.calsator.android.ws.model.BaseProfile;
import com.calsator.android.ws.model.Comment;
import com.calsator.android.ws.model.Event;
import com.calsator.android.ws.model.Player;
import com.calsator.android.ws.model.Thread;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A {@link android.app.Activity} which implements a simple discussion module.
 */
public class CommentsActivity extends TeamEndActivity
        implements View.OnClickListener, com.cyrillrx.core.binding.Bindable<Thread> {

    /**
     * Used as the log tag and as the context label passed to WsErrorHandler by the acknowledge
     * calls.
     */
    private static final String TAG = CommentsActivity.class.getSimpleName();

    /**
     * Request codes for startActivityForResult; onActivityResult uses them to tell a gallery pick
     * from a camera capture.
     */
    private static final int RC_SELECT_PICTURE = 0;
    private static final int RC_TAKE_PICTURE = 1;

    /**
     * Permission request codes share values with the activity request codes, but they come back
     * through onRequestPermissionsResult, a separate callback, so the two sets never meet.
     */
    private static final int RC_PERMISSION_SELECT_PICTURE = 0;
    private static final int RC_PERMISSION_TAKE_PICTURE = 1;

    private static final float MAX_SIZE = 2 * 1024 * 1024;
    /**
     * Bound passed to decodeBitmap in shrinkFile, so an attached picture is scaled down before
     * upload.
     */
    private static final int IMAGE_MAX_DIMENSION = 800;

    /**
     * Posted scrolls wait this long before they run, after the current layout pass has started.
     */
    private static final int SCROLL_DELAY_MS = 200;

    /** UI. */
    private RecyclerView recyclerView;
    /**
     * Kept as a field so scrollToPosition can call scrollToPositionWithOffset on it.
     */
    private LinearLayoutManager layoutManager;
    private TextView tvEmpty;
    /**
     * Progress view, shown during the first load while the list is empty and while the event is
     * fetched for up navigation.
     */
    private View loaded;
    private EditText etComment;
    private TextView tvTyping;
    private TextView tvSelectedPicture;
    private FloatingActionButton btnSend;

    /** Helpers. */
    private CommentsAdapter adapter;
    /**
     * Both listeners are held so releasePusher can unregister the same instances it registered.
     */
    private PusherManager.OnCommentReceivedListener onCommentReceivedListener;
    private PusherManager.OnTypingEventReceivedListener onTypingEventReceivedListener;
    /**
     * Tracks which remote users are typing and reports changes through typingUsersCallback.
     */
    private RemoteTypingHandler remoteTypingHandler;
    /**
     * Stays null if initPusher throws, which is why every use below checks it first.
     */
    private TypingCountDown typingTimer;
    /**
     * Set while a pagination request is in flight; a second loadCommentPage(url, fromUser) call
     * returns at once until the callback clears it.
     */
    private boolean isLoading;
    /**
     * Stops repeated up presses from starting several event requests.
     */
    private boolean isLoadingEvent;
    /**
     * Flipped by onStart and onStop; decides whether an incoming comment also raises a system
     * notification.
     */
    private boolean isInBackground;

    /** Data. */
    private int teamId;
    /**
     * Default to -1 when the extra is missing; with teamId at -1 the load, post, delete and
     * acknowledge methods return without a request.
     */
    private int threadId;
    private int eventId;
    /**
     * Sent as a multipart part with every post; taken from PusherManager in initPusher or, if
     * still null, just before posting.
     */
    private String socketId;
    /**
     * Pending attachment: tempFile holds a camera capture, tempFileUri a gallery pick. postComment
     * prefers the Uri, and removeTempFiles clears both after a successful post.
     */
    private File tempFile;
    private Uri tempFileUri;
    /**
     * Offset used by scrollToPosition, the loader height plus two common spacings; a 48 px loader
     * and 16 px spacing give 48 + 16 * 2 = 80.
     */
    private int loaderHeight;

    //<editor-fold desc="Life cycle">
    //------------------------------------------------------------
    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        tvEmpty = (TextView) findViewById(android.R.id.empty);
        loaded = findViewById(android.R.id.progress);

        etComment = (EditText) findViewById(R.id.et_comment);
        tvTyping = (TextView) findViewById(R.id.tv_typing);
        tvSelectedPicture = (TextView) findViewById(R.id.tv_image_selected);

        btnSend = (FloatingActionButton) findViewById(R.id.btn_send);
        final View btnAttachFile = findViewById(R.id.btn_picture);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        NavigationUtils.setupToolbar(this, toolbar, false);

        final View btnTakePicture = findViewById(R.id.btn_camera);
        // The camera button is shown and clickable only on devices that report a camera feature;
        // otherwise it is hidden and its listener removed.
        final boolean hasCamera = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
        if (hasCamera) {
            btnTakePicture.setVisibility(View.VISIBLE);
            btnTakePicture.setOnClickListener(this);
        } else {
            btnTakePicture.setVisibility(View.GONE);
            btnTakePicture.setOnClickListener(null);
        }

        btnAttachFile.setOnClickListener(this);
        btnSend.setOnClickListener(this);

        final Intent intent = getIntent();
        teamId = intent.getIntExtra("team_id", -1);
        threadId = intent.getIntExtra("thread_id", -1);
        eventId = intent.getIntExtra("event_id", -1);
        tvEmpty.setText(R.string.no_topic_thread);

        // When the intent asks for it, the active team is switched before any loading, using the
        // impersonated id from the intent or, failing that, the cached one.
        final boolean switchTeam = intent.getBooleanExtra("switch_team", false);
        if (switchTeam) {

            final int realTeamId = intent.getIntExtra("impersonated_id", UserCache.getImpersonatedId());
            TeamUtils.INSTANCE.changeTeam(this, teamId, realTeamId);
        }

        // The order matters: setupRecycler creates the adapter that loadCommentPage uses at once,
        // and remoteTypingHandler must exist before initPusher registers the typing listener that
        // calls it.
        setupRecycler();
        initComment();
        loadCommentPage();
        remoteTypingHandler = new RemoteTypingHandler(typingUsersCallback);
        initPusher();

        TrackingHelper.trackPageView(this, Page.COMMENTS);

        final Resources res = getResources();
        // Computed last, yet in time: scrollToPosition posts its runnable to the main thread, so
        // it runs only after onCreate has returned and this value is set.
        loaderHeight = (int) (res.getDimensionPixelSize(R.dimen.loader_height) + res.getDimensionPixelSize(R.dimen.spacing_common) * 2f);
    }

    @Override
    protected void onStart() {

        super.onStart();

        isInBackground = false;
    }

    @Override
    protected void onStop() {

        isInBackground = true;

        super.onStop();
    }

    @Override
    protected void onDestroy() {

        // Listeners are unregistered before the activity is torn down so PusherManager stops
        // calling into it.
        releasePusher();

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        final int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                handleUpNavigation();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Three paths: behave as back when the intent asks; go to the home screen when there is no
     * event; otherwise load the event and rebuild a Home then Event stack.
     */
    private void handleUpNavigation() {

        final Intent intent = getIntent();
        final boolean upAsBack = intent.getBooleanExtra("up_as_back", false);
        if (upAsBack) {
            onBackPressed();
            return;
        }

        // With no event, the task is cleared and rebuilt with only the home screen, opened on item
        // 2.
        if (eventId == -1) {

            final Intent homeIntent = new Intent(getApplicationContext(), HomeActivity.class);
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            homeIntent.putExtra("selected_item", 2);

            TaskStackBuilder.create(this)
                    .addNextIntent(homeIntent)
                    .startActivities();

        } else {
            loadEventAndNavigateUp(teamId, eventId);
        }
    }

    /**
     * The parameters shadow the fields of the same names, so the callback uses the values passed
     * in.
     */
    private void loadEventAndNavigateUp(int teamId, int eventId) {

        if (isLoadingEvent) {
            Logger.info(TAG, "Event already loading");
            return;
        }

        isLoadingEvent = true;
        // Shows the progress view; both callbacks hide it again and reset the loading flag.
        loaded.setVisibility(View.VISIBLE);

        CalsaTorApp.getApi()
                .getEvent(teamId, eventId)
                .enqueue(new Callback<Event>() {
                    @Override
                    public void onResponse(Call<Event> call, Response<Event> response) {

                        if (response.isSuccessful()) {

                            // Nothing is started once the activity is finishing.
                            if (isFinishing()) return;

                            final Intent homeIntent = new Intent(getApplicationContext(), HomeActivity.class);
                            homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                            final Intent eventIntent = new Intent(getApplicationContext(), EventActivity.class);
                            eventIntent.putExtra("team_id", teamId);
                            // The loaded event travels to EventActivity as a serialized string
                            // extra.
                            eventIntent.putExtra("event", com.cyrillrx.serialization.Serializer.serialize(response.body()));

                            // Builds the back stack Home then Event; the cleared task replaces
                            // this activity.
                            TaskStackBuilder.create(CommentsActivity.this)
                                    .addNextIntent(homeIntent)
                                    .addNextIntent(eventIntent)
                                    .startActivities();

                        } else {

                            WsErrorHandler.handleError("loadEventAndNavigateUp()", response, CommentsActivity.this);
                            // onRequestFailure only hides the loader and restores the list, so the
                            // user stays on the comments.
                            onRequestFailure();
                        }

                        isLoadingEvent = false;
                        loaded.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<Event> call, Throwable t) {

                        WsErrorHandler.handleRequestFailure("loadEventAndNavigateUp()", t);

                        isLoadingEvent = false;
                        loaded.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public boolean onContextItemSelected(final MenuItem item) {

        // The adapter records which comment opened the context menu; with none recorded, the item
        // goes to the default handling.
        final Comment comment = adapter.getContextMenuTarget();
        if (comment == null) return super.onContextItemSelected(item);

        // Menu item ids 0, 1 and 2 map to copy, edit and delete.
        switch (item.getItemId()) {
            case 0:
                copyToClipboard(comment);
                return true;
            case 1:
                showUpdateDialog(comment);
                return true;
            case 2:
                deleteComment(comment);
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    @Override
    public void onContextMenuClosed(final Menu menu) {

        super.onContextMenuClosed(menu);

        // Clearing the target when the menu closes keeps a later menu from acting on a stale
        // comment.
        adapter.clearContextMenuTarget();
    }

    @SuppressWarnings("SwitchStatementWithoutDefaultBranch")
    @Override
    public void onRequestPermissionsResult(
            final int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {

        final int grantResultsLength = grantResults.length;
        // An empty result array, which Android delivers when the request is interrupted, is
        // ignored.
        if (grantResultsLength <= 0) return;

        boolean granted = true;
        for (int grantResult : grantResults) {

            // Every permission must be granted; one denial leaves granted false and nothing is
            // started.
            granted &= grantResult == PackageManager.PERMISSION_GRANTED;
        }

        if (granted) {
            // After a grant the action that triggered the request is run again.
            switch (requestCode) {
                case RC_PERMISSION_SELECT_PICTURE:
                    selectPicture();
                    break;
                case RC_PERMISSION_TAKE_PICTURE:
                    takePicture();
                    break;
            }
        } else Logger.debug(TAG, "Some permissions are not granted ask again ");
    }

    @SuppressWarnings("SwitchStatementWithoutDefaultBranch")
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        CalsaTorApp.wasInBackground = false;

        // A cancelled capture drops tempFile so a later send does not attach a file that was never
        // written; a cancelled gallery pick keeps any earlier selection.
        if (resultCode != Activity.RESULT_OK) {
            if (requestCode == RC_TAKE_PICTURE) tempFile = null;
            return;
        }

        switch (requestCode) {

            case RC_SELECT_PICTURE:
                // The gallery Uri is stored; it takes precedence over tempFile when posting.
                tempFileUri = data.getData();
                handlePictureSelection();
                break;

            case RC_TAKE_PICTURE:
                // The camera wrote into the tempFile chosen in takePicture, so only the UI needs
                // updating.
                handlePictureSelection();
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }
    //------------------------------------------------------------
    //</editor-fold>

    //<editor-fold desc="Implements interfaces">
    //------------------------------------------------------------
    @Override
    public void onClick(final View view) {

        switch (view.getId()) {
            case R.id.btn_camera:
                takePictureIfGranted();
                break;
            case R.id.btn_picture:
                selectPictureIfGranted();
                break;
            case R.id.btn_send:
                postComment();
                break;
            default:
        }
    }

    /**
     * populate returns the position to scroll to, or -1 to leave the list where it is; the last
     * comment is acknowledged if it is not yet seen.
     */
    @Override
    public void bind(final Thread thread) {

        setTitle(thread.getTitle());
        int position = adapter.populate(thread);

        ackLastCommentIfNeeded(thread.getComments());

        // Scroll to the last displayed comment
        if (position != -1) {
            scrollToPosition(position);
        }
    }

    @Override
    public void onStartLoading() {

        // The list is hidden behind the loader only while it has nothing to show, so cached
        // comments stay visible during a refresh.
        if (adapter.getItemCount() == 0) {
            recyclerView.setVisibility(View.GONE);
            loaded.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStopLoading() {

        recyclerView.setVisibility(View.VISIBLE);
        loaded.setVisibility(View.GONE);
        // The empty message appears only when the adapter holds no items.
        tvEmpty.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onRequestFailure() {
        onStopLoading();
    }
    //------------------------------------------------------------
    //</editor-fold>

    //<editor-fold desc="Comment button">
    //------------------------------------------------------------
    private void initComment() {

        // Send starts disabled until there is text or a picture.
        disableSend();

        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Whitespace counts as empty: "   " trims to length 0.
                final boolean isEmpty = (s.toString().trim().length() == 0);
                if (isEmpty) {
                    // Send stays enabled while a picture is pending, even with no text.
                    if (tempFile == null && tempFileUri == null) disableSend();
                    if (typingTimer != null) typingTimer.stopTyping();

                } else {
                    if (typingTimer != null) typingTimer.typing();
                    enableSend();
                }
            }
        });

        // Tapping the field jumps the list to its last item, where the new comment will appear.
        etComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                if (adapter != null && adapter.getItemCount() > 0) {
                    recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
                }
            }
        });
    }

    /**
     * Everything runs inside one try, so a failure leaves typingTimer and socketId null, which
     * later code checks for.
     */
    private void initPusher() {

        try {
            final PusherManager pusherManager = PusherManager.getInstance();
            onCommentReceivedListener = new PusherManager.OnCommentReceivedListener() {

                @Override
                public void onEvent(final String channelName, final String data) {

                    Logger.debug(TAG, "Received event " + channelName + ", with data: " + data);

                    try {
                        final Comment comment = com.cyrillrx.serialization.Serializer.deserialize(data, Comment.class);

                        // The user's own comments are ignored here; their confirmed version comes
                        // back through the post response.
                        if (UserCache.getTeam().getMe().getProfile().getId() != comment.getAuthor().getId()) {

                            // Only comments of this thread are handed to postNewComment;
                            // onNewComment below is this listener's entry point for comments to
                            // display.
                            if (threadId == comment.getThreadId()) PusherManager.getInstance().postNewComment(comment);

                            // While the activity is stopped, a comment from another user raises a
                            // notification, whatever thread it belongs to.
                            if (isInBackground) {
                                final NotificationHolder holder = NotificationHelper.buildNotification(comment, eventId);
                                NotificationHelper.sendThreadNotification(CommentsActivity.this, holder);
                            }
                        }
                    } catch (Exception e) {
                        // A payload that fails to parse is logged and dropped.
                        Logger.info(TAG, "Error getting the comment.", e);
                    }
                }

                @Override
                public void onNewComment(final Comment comment) {

                    addOrUpdateComment(comment);
                }
            };

            /**
             * Listen for typing events.
             */
            onTypingEventReceivedListener = new PusherManager.OnTypingEventReceivedListener() {

                @Override
                public void onEvent(final String channelName, final String data) {
                    try {

                        final BaseProfile profile = com.cyrillrx.serialization.Serializer.deserialize(data, BaseProfile.class);
                        // The user's own typing events are ignored.
                        if (UserCache.getUser().getId() == profile.getId()) return;

                        // The channel name carries the event type; only the started and stopped
                        // events change the typing list.
                        switch (channelName) {
                            case "client-typing_started":
                                remoteTypingHandler.addTypingUser(profile);
                                break;
                            case "client-typing_stopped":
                                remoteTypingHandler.removeTypingUser(profile);
                                break;
                            default:
                        }
                    } catch (Exception e) {
                        Logger.info(TAG, "Error getting the typing profile.", e);
                    }
                }
            };

            pusherManager.registerForComments(onCommentReceivedListener);
            // The typing channel is scoped to this thread; TypingCountDown uses it for the local
            // user's typing events.
            final com.pusher.client.channel.PrivateChannel channel = pusherManager.registerForTypingEvents(onTypingEventReceivedListener, threadId);
            typingTimer = new TypingCountDown(channel);
            socketId = pusherManager.getPusherSocketId();

        } catch (Exception e) {
            Logger.info(TAG, "Error while initialising pusher", e);
        }
    }

    /**
     * Both methods return early when the button is already in the wanted state, so the tint and
     * icon are not reset on every keystroke.
     */
    private void enableSend() {
        if (btnSend.isEnabled()) return;

        btnSend.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.accent)));
        btnSend.setImageResource(R.drawable.ic_send_white_24dp);
        btnSend.setEnabled(true);
    }

    private void disableSend() {
        if (!btnSend.isEnabled()) return;

        btnSend.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.light_grey)));
        btnSend.setImageResource(R.drawable.ic_send_black_24dp);
        btnSend.setEnabled(false);
    }

    /**
     * Tears down in reverse: ends local typing, finishes the remote handler, then unregisters both
     * listeners if they were created.
     */
    private void releasePusher() {

        if (typingTimer != null) {
            typingTimer.stopTyping();
        }

        if (remoteTypingHandler != null) {
            remoteTypingHandler.onFinish();
        }

        if (onCommentReceivedListener != null) {
            PusherManager.getInstance().unregisterForComments(onCommentReceivedListener);
        }

        if (onTypingEventReceivedListener != null) {
            PusherManager.getInstance().unregisterForTypingEvents(onTypingEventReceivedListener);
        }
    }

    /**
     * Performs an asynchronous request to get all comments for a given thread.
     */
    synchronized private void loadCommentPage() {

        // Without a team nothing is loaded, and the views stay as the layout left them.
        if (teamId == -1) return;

        // Cached comments are shown first, then replaced by the network result if needed.
        adapter.initWithCache(this, threadId);

        int position = adapter.getItemCount();
        // Scroll to the last displayed comment
        if (position > 0) {
            // Scrolls to the last cached item, the newest comment.
            scrollToPosition(position - 1);
        }
        setTitle(adapter.getThreadTitle());

        onStartLoading();

        final CommentsActivity activity = this;
        CalsaTorApp.getApi()
                .getThread(teamId, threadId)
                .enqueue(new Callback<Thread>() {
                    @Override
                    public void onResponse(Call<Thread> call, Response<Thread> response) {

                        if (response.isSuccessful()) {
                            final Thread thread = response.body();

                            // The fresh thread is saved so the next initWithCache starts from it.
                            TableThread.insertOrUpdate(activity, thread);

                            // The list is cleared and rebound only when the adapter reports the
                            // thread changed, which avoids a redraw when the cache was current.
                            if (adapter.shouldRebind(thread)) {
                                adapter.clear();
                                bind(thread);
                            }

                            // If the first item is still visible, as with a short first page, the
                            // previous page is fetched at once; fromUser false makes it scroll to
                            // the bottom afterwards.
                            loadPageIfNeeded(recyclerView, false);
                            onStopLoading();

                        } else {

                            WsErrorHandler.handleError("getThread()", response, CommentsActivity.this);
                            onRequestFailure();
                        }
                    }

                    @Override
                    public void onFailure(Call<Thread> call, Throwable t) {

                        WsErrorHandler.handleRequestFailure("getThread()", t);
                        onRequestFailure();
                    }
                });
    }

    /**
     * Loads one page from the relative url the adapter supplies; the flag is reset in both
     * callbacks so pagination can resume after a failure.
     */
    synchronized private void loadCommentPage(final String url, final boolean fromUser) {

        if (isLoading) return;

        isLoading = true;

        CalsaTorApp.getApi()
                .getRelativeComments(url)
                .enqueue(new Callback<Thread>() {
                    @Override
                    public void onResponse(Call<Thread> call, Response<Thread> response) {

                        if (response.isSuccessful()) {

                            bind(response.body());
                            onStopLoading();

                            // Pages loaded automatically keep the view at the bottom; pages asked
                            // for by scrolling keep the position chosen in bind.
                            if (!fromUser) scrollToBottom();

                        } else {

                            WsErrorHandler.handleError("getRelativeComments()", response, CommentsActivity.this);
                            onRequestFailure();
                        }

                        isLoading = false;
                    }

                    @Override
                    public void onFailure(Call<Thread> call, Throwable t) {

                        WsErrorHandler.handleRequestFailure("getRelativeComments()", t);
                        onRequestFailure();

                        isLoading = false;
                    }
                });
    }

    private void setupRecycler() {

        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CommentsAdapter();
        recyclerView.setAdapter(adapter);

        // The scroll listener drives pagination; the layout listener reacts to the keyboard.
        recyclerView.addOnScrollListener(getPaginationListener());
        recyclerView.addOnLayoutChangeListener(getKeyboardOpenListener());
    }

    /**
     * Both callbacks post to the UI thread, so the views are touched on the main thread whichever
     * thread the handler calls from.
     */
    private final RemoteTypingHandler.OnTypingUserChanged typingUsersCallback = new RemoteTypingHandler.OnTypingUserChanged() {

        @Override
        public void onUserAdded(final BaseProfile lastUser) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    tvTyping.setText(getResources().getString(R.string.is_typing, lastUser.getFullName()));
                    tvTyping.setVisibility(View.VISIBLE);
                }
            });
        }

        @Override
        public void onUserEmpty() {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    tvTyping.setVisibility(View.GONE);
                    tvTyping.setText("");
                }
            });
        }
    };

    /**
     * Wraps a plain string as a text/plain multipart body.
     */
    private static RequestBody getTextPart(final String text) {
        return RequestBody.create(text, MediaType.get("text/plain"));
    }

    /**
     * Returns null for a missing file; the post request then carries no image part.
     */
    private static MultipartBody.Part getImagePart(final File file) {
        if (file == null || !file.exists()) {
            Logger.error(TAG, "getImagePart() - File does not exist");
            return null;
        }

        final RequestBody filePart = RequestBody.create(file, MediaType.get("image/jpeg"));
        return MultipartBody.Part.createFormData("image", file.getName(), filePart);
    }

    /**
     * Publishes a comment. It may contain a text and/or an image.
     */
    private void postComment() {

        // Precedence: gallery Uri, then camera file, then text alone.
        if (tempFileUri != null) postComment(tempFileUri);
        else if (tempFile != null) postComment(tempFile);
        else postComment(etComment.getEditableText().toString(), null);
    }

    private void postComment(final Uri uri) {

        // Get the file from the Uri
        final File image = com.cyrillrx.toolbox.FileUtils.getFile(this, uri);
        postComment(image);
    }

    private void postComment(final File image) {

        postComment(etComment.getEditableText().toString(), image);
    }

    private void postComment(final String content, final File image) {

        // Any exception from doPostComment, including the IllegalStateException from saveBitmap,
        // ends in a toast and nothing is posted.
        try {
            doPostComment(content, image);

        } catch (Exception e) {
            Logger.info(TAG, "Error while posting the message", e);
            com.cyrillrx.notifier.Toaster.toast(R.string.err_posting_message);
        }
    }

    /**
     * Publishes a comment. It may contain a text and/or an image.
     *
     * @param content the text content.
     * @param image   the image file.
     */
    private void doPostComment(String content, File image) {

        if (teamId == -1) return;

        Logger.debug(TAG, "Posting any comment");

        // Text is trimmed only when present; null or empty content passes through as it is.
        if (!TextUtils.isEmpty(content)) {
            content = content.trim();
        }

        if (image != null) {
            // shrinkFile writes a new, smaller copy and returns it; the original file is left in
            // place.
            image = shrinkFile(image);
        }

        final Player me = UserCache.getTeam().getMe();
        // Unique per user and millisecond: team 5, thread 12, profile 7 at 1000 ms gives
        // "team-5_thread-12_user-7_at-1000". The same value is set on the placeholder and sent
        // with the request.
        final String uuid = "team-" + teamId
                + "_thread-" + threadId
                + "_user-" + me.getProfileId()
                + "_at-" + System.currentTimeMillis();

        /**
         * Local temp object.
         */
        final Comment comment = new Comment();
        // Placeholder comment built locally so it can be shown before the server answers.
        comment.setUuid(uuid);
        comment.setAuthor(me.getProfile());
        comment.setThreadId(threadId);
        comment.setPublishedAt(LocaleUtils.formatDateToApiFormat(new Date()));
        comment.setComment(content);

        if (image != null) {
            comment.addFile(this, image);
        }

        // The placeholder is shown and scrolled to right away.
        addCommentAndScroll(comment);

        // Clears the input and disables send before the request goes out.
        commentLifecycle.onStartLoading();

        // If initPusher did not get a socket id, another attempt is made here.
        if (socketId == null) {
            socketId = PusherManager.getInstance().getPusherSocketId();

            if (socketId == null) {
                Logger.error(TAG, "");
                socketId = "";
            }
        }

        CalsaTorApp.getApi()
                .postComment(teamId, threadId, getTextPart(socketId), getTextPart(uuid), getImagePart(image), getTextPart(content))
                .enqueue(new Callback<Comment>() {

                    @Override
                    public void onResponse(Call<Comment> call, Response<Comment> response) {

                        if (response.isSuccessful()) {

                            final Comment comment = response.body();
                            // The server's version of the comment goes to PusherManager, the same
                            // call used for incoming comments of this thread.
                            PusherManager.getInstance().postNewComment(comment);

                            commentLifecycle.onStopLoading();

                            // Attachments are cleared only on success, so a failed post keeps the
                            // picture selected.
                            removeTempFiles();

                            onStopLoading();

                        } else {
                            WsErrorHandler.handleError("postComment()", response, CommentsActivity.this);
                            commentLifecycle.onRequestFailure();
                            onRequestFailure();
                            // On an error response the placeholder is removed; the typed text was
                            // already cleared when posting began.
                            adapter.deleteComment(comment);
                        }
                    }

                    @Override
                    public void onFailure(Call<Comment> call, Throwable t) {

                        WsErrorHandler.handleRequestFailure("postComment()", t);
                        commentLifecycle.onRequestFailure();
                        // On a network failure the placeholder is removed as well, but the loader
                        // state is not touched.
                        adapter.deleteComment(comment);
                    }
                });
    }

    /**
     * Forgets the pending picture, hides its label and disables send.
     */
    private void removeTempFiles() {

        tempFile = null;
        tempFileUri = null;
        tvSelectedPicture.setVisibility(View.GONE);
        disableSend();
    }
    //------------------------------------------------------------
    //</editor-fold>

    //<editor-fold desc="Comment">
    //------------------------------------------------------------

    /**
     * Scrolls to the last {@link Comment} that was added to the conversation with a small delay.
     */
    private void scrollToBottom() {

        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Scrolls only when the visible window ends above the content end. Range 3000,
                // offset 1800 and extent 1000 give 2800 < 3000, so it scrolls by 3000 and the
                // layout manager stops at the end.
                final int itemHeight = recyclerView.computeVerticalScrollRange();
                final int contentTop = recyclerView.computeVerticalScrollOffset();
                final int screenHeight = recyclerView.computeVerticalScrollExtent();
                if ((contentTop + screenHeight) < itemHeight) {
                    recyclerView.scrollBy(0, itemHeight);
                }
            }
        }, SCROLL_DELAY_MS);
    }

    private void scrollToPosition(final int position) {

        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Scroll to the last displayed comment
                layoutManager.scrollToPositionWithOffset(position, loaderHeight);
            }
        }, SCROLL_DELAY_MS);
    }

    /**
     * updateComment returns the index of a comment already in the list, or -1 when it is new; only
     * a new comment is inserted.
     */
    synchronized private void addOrUpdateComment(final Comment comment) {

        Logger.debug(TAG, "addOrUpdateComment - id:" + comment.getId() + " uuid: " + comment.getUuid());

        // Check if the comment is already displayed.
        int indexOf = adapter.updateComment(comment);
        if (indexOf != -1) {
            Logger.debug(TAG, "Comment updated - id:" + comment.getId() + " uuid: " + comment.getUuid());

            // This comment is already displayed.
            return;
        }

        // The insert goes through runOnUiThread so the adapter changes on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                addCommentAndScroll(comment);
            }
        });

        // A newly shown comment is acknowledged, and its author no longer shows as typing.
        acknowledgeComment(comment.getId());
        remoteTypingHandler.removeTypingUser(comment.getAuthor());
    }

    /**
     * Adds to the adapter, refreshes the empty and loader views, then scrolls to the end.
     */
    private void addCommentAndScroll(final Comment comment) {

        Logger.debug(TAG, "addCommentAndScroll - id:" + comment.getId() + " uuid: " + comment.getUuid());
        adapter.addComment(comment);
        onStopLoading();

        scrollToBottom();
    }

    /**
     * Only onStartLoading does work; it prepares the input for the next comment.
     */
    private final com.cyrillrx.templates.RequestListener commentLifecycle = new com.cyrillrx.templates.RequestListener() {

        @Override
        public void onStartLoading() {

            // Stop-typing events are suppressed while the timer is cancelled and the text cleared,
            // since clearing the text triggers afterTextChanged and would call stopTyping.
            if (typingTimer != null) typingTimer.preventStopTypingEvent(true);
            if (typingTimer != null) typingTimer.cancel();
            etComment.setText("");
            disableSend();
            if (typingTimer != null) typingTimer.preventStopTypingEvent(false);
        }

        @Override
        public void onStopLoading() {
            // Do nothing
        }

        @Override
        public void onRequestFailure() {
            // Do nothing
        }
    };

    private void copyToClipboard(final Comment comment) {

        final ClipboardManager myClip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The comment text serves as both the clip label and its content.
        final ClipData text = ClipData.newPlainText(comment.getComment(), comment.getComment());

        // The service can be absent; then nothing is copied and no toast is shown.
        if (myClip == null) return;

        myClip.setPrimaryClip(text);
        Toast.makeText(this, R.string.msg_text_copied, Toast.LENGTH_SHORT).show();
    }

    private void showUpdateDialog(final Comment comment) {

        // Any dialog already shown under the "dialog" tag is removed, so only one edit dialog
        // exists; the back stack entry lets back close it.
        final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        final Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack((String) null);

        final UpdateCommentDialog dialog = new UpdateCommentDialog();
        dialog.setComment(comment);
        // The dialog receives the adapter so it can update the list itself.
        dialog.setAdapter(adapter);

        final Bundle arguments = new Bundle();
        arguments.putInt("team_id", teamId);
        arguments.putInt("thread_id", threadId);
        dialog.setArguments(arguments);
        dialog.show(ft, "dialog");
    }

    private void deleteComment(final Comment comment) {

        if (teamId == -1) return;

        if (comment == null) {
            Logger.error(TAG, "deleteComment() - Cannot delete a null comment");
            return;
        }

        final Context context = getApplicationContext();
        CalsaTorApp.getApi()
                .deleteComment(teamId, threadId, comment.getId())
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {

                        if (response.isSuccessful()) {

                            // deleteComment returns -1 when the comment is not in the list; the
                            // toast appears only when something was removed.
                            final int indexOf = adapter.deleteComment(comment);
                            if (indexOf != -1) {
                                Toast.makeText(context, R.string.msg_comment_deleted, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            WsErrorHandler.handleError("deleteComment()", response, CommentsActivity.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {

                        WsErrorHandler.handleRequestFailure("deleteComment()", t);
                    }
                });
    }
    //------------------------------------------------------------
    //</editor-fold>

    //<editor-fold desc="Scroll">
    //------------------------------------------------------------
    private RecyclerView.OnScrollListener getPaginationListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {

                // Pagination is checked only when scrolling settles, not on every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) loadPageIfNeeded(recyclerView, true);
            }
        };
    }

    private View.OnLayoutChangeListener getKeyboardOpenListener() {

        return new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {

                // A smaller bottom edge, as when the keyboard opens and the view shrinks, keeps
                // the newest comments in sight.
                if (bottom < oldBottom) {
                    scrollToBottom();
                }
            }
        };
    }

    private void loadPageIfNeeded(final RecyclerView recyclerView, final boolean fromUser) {

        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        final int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        // A first visible position of 0, or -1 for an empty list, triggers the previous page when
        // one exists.
        if (firstVisibleItem <= 0 && adapter.hasPrevPage()) {
            loadCommentPage(adapter.getPrevPage(), fromUser);
        }
    }
    //------------------------------------------------------------
    //</editor-fold>

    //<editor-fold desc="Files">
    //------------------------------------------------------------
    private void handlePictureSelection() {

        tvSelectedPicture.setVisibility(View.VISIBLE);
        tvSelectedPicture.setText(R.string.threac_creation_picture_selected);
        // Selecting a picture enables send even with no text.
        enableSend();
    }

    private void selectPictureIfGranted() {

        final String[] permissions = com.cyrillrx.toolbox.PermissionUtils.getNeededPermissionsForGallery(this);
        // An empty array means every needed permission is already granted.
        if (permissions.length == 0) {
            selectPicture();
        } else {
            android.support.v4.app.ActivityCompat.requestPermissions(this, permissions, RC_PERMISSION_SELECT_PICTURE);
        }
    }

    private void takePictureIfGranted() {

        final String[] permissions = com.cyrillrx.toolbox.PermissionUtils.getNeededPermissionsForCamera(this);
        if (permissions.length == 0) {
            takePicture();
        } else {
            android.support.v4.app.ActivityCompat.requestPermissions(this, permissions, RC_PERMISSION_TAKE_PICTURE);
        }
    }

    private void selectPicture() {

        // Lets the user pick any image; the result arrives under RC_SELECT_PICTURE.
        final Intent selectPictureIntent = new Intent(Intent.ACTION_GET_CONTENT);
        selectPictureIntent.setType("image/*");
        startActivityForResult(selectPictureIntent, RC_SELECT_PICTURE);
    }

    private void takePicture() {

        tempFile = ImageUtils.createCameraFile(".jpg");
        // If no camera file can be created, nothing is started.
        if (tempFile == null) return;

        final Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app gets a content URI from this FileProvider authority instead of a raw file
        // path.
        final Uri capturedImageUri = FileProvider.getUriForFile(
                this, "com.calsator.android.provider", tempFile);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, capturedImageUri);
        startActivityForResult(takePictureIntent, RC_TAKE_PICTURE);
    }

    private static File shrinkFile(final File image) {

        final Bitmap shrunkBitmap = BitmapKt.decodeBitmap(image.getAbsolutePath(), IMAGE_MAX_DIMENSION);

        // saveBitmap throws on failure, so a failed shrink aborts the post through postComment's
        // catch.
        final File shrunkImage = ImageUtils.createCameraFile(".jpg");
        saveBitmap(shrunkImage, shrunkBitmap);

        return shrunkImage;
    }

    private static void saveBitmap(final File target, final Bitmap bitmapToSave) {

        FileOutputStream outStream = null;
        try {
            outStream = new FileOutputStream(target);
            // A failed write is reported as an error instead of returning the target file.
            if (!bitmapToSave.compress(Bitmap.CompressFormat.JPEG, 80, outStream)) {
                throw new IOException("Bitmap compression failed");
            }

        } catch (Exception e) {
            Logger.info(TAG, "Error while saving the bitmap", e);
            // The error is wrapped so callers cannot go on with an empty or partial file.
            throw new IllegalStateException("Error while saving the bitmap", e);

        } finally {

            // The stream is closed on both paths; a close error is only logged.
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    Logger.info(TAG, "Error while closing the stream", e);
                }
            }
        }
    }
    //------------------------------------------------------------
    //</editor-fold>

    //<editor-fold desc="Acknowledge">
    //------------------------------------------------------------
    private void ackLastCommentIfNeeded(final List<Comment> commentList) {

        // Only the last comment is checked; a null or empty list is skipped.
        if (commentList != null && commentList.size() > 0) {

            final int lastCommentIndex = commentList.size() - 1;
            final Comment lastComment = commentList.get(lastCommentIndex);
            if (!lastComment.isSeen()) acknowledgeComment(lastComment.getId());
        }
    }

    /**
     * Marks the whole thread as read on the server and tells PusherManager on success.
     */
    private void acknowledgeThread() {

        if (teamId == -1) return;

        CalsaTorApp.getApi()
                .ackThread(teamId, threadId)
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {

                        if (response.isSuccessful()) PusherManager.getInstance().threadAcknowledged(threadId);
                        else WsErrorHandler.handleError(TAG, response, CommentsActivity.this);

                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {

                        WsErrorHandler.handleRequestFailure(TAG, t);
                    }
                });
    }

    /**
     * Marks one comment as read; on success PusherManager is told the thread was acknowledged.
     */
    private void acknowledgeComment(final int commentId) {

        if (teamId == -1) return;

        CalsaTorApp.getApi()
                .ackComment(teamId, threadId, commentId)
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {

                        if (response.isSuccessful()) PusherManager.getInstance().threadAcknowledged(threadId);
                        else WsErrorHandler.handleError(TAG, response, CommentsActivity.this);
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {

                        WsErrorHandler.handleRequestFailure(TAG, t);
                    }
                });
    }
    //------------------------------------------------------------
    //</editor-fold>
}
