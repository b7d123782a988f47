/*
 * Feeds a RecyclerView with the comments of a forum thread, turning each Comment into one item per
 * image attachment plus one text item. The displayed items live in wrappers, and the raw comments
 * live in dataSource. populate receives a page of the thread and either appends it or, once
 * getPrevPage has switched loadingType to PREV, inserts it below the top loader item; addComment,
 * updateComment and deleteComment apply single changes. After each insertion or removal,
 * updateCommentsState recomputes which items show author and time, so consecutive posts by one
 * author are grouped. A long press stores the item's parent comment as the context-menu target,
 * which onCreateContextMenu and getContextMenuTarget read until clearContextMenuTarget.
 */
package com.calsator.android.forum;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrillrx.adapter.wrapper.ItemWrapper;
import com.cyrillrx.logger.Logger;
import com.calsator.android.R;
import com.calsator.android.core.adapter.viewholder.EmptyViewHolder;
import com.calsator.android.data.db.TableThread;
import com.calsator.android.model.CommentItem;
import com.calsator.android.model.Picture;
import com.calsator.android.utils.ImagesKt;
import com.calsator.android.utils.NavigationUtils;
import com.calsator.android.ws.model.Comment;
import com.calsator.android.ws.model.Pager;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own context-menu listener: each inflated item view gets this adapter as its menu
 * listener, so the menu is built from whatever targetComment the last long press stored.
 */
public class CommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnCreateContextMenuListener {

    private static final String TAG = CommentsAdapter.class.getSimpleName();

    /**
     * View types for text and image items; any other type, including the loader type 11, gets an
     * EmptyViewHolder with the loader layout.
     */
    private static final int COMMENT = 14;
    private static final int PICTURE = 15;

    /**
     * Thread last read from the local table by initWithCache; shouldRebind compares against it and
     * getThreadTitle reads its title.
     */
    private com.calsator.android.ws.model.Thread cachedData;
    /**
     * Comment chosen by the last long press; while it is null onCreateContextMenu adds nothing.
     */
    private Comment targetComment;
    /**
     * Replaced by the rights of each populated thread and decides whether edit and delete entries
     * are offered.
     */
    private Comment.Rights rights = Comment.Rights.USER;

    /**
     * Paging token for older comments; null or empty means there is no older page and no top
     * loader.
     */
    private String prevPage;
    /**
     * Null until getPrevPage is called; from then on populate inserts at the top instead of
     * appending.
     */
    private LoadingType loadingType;

    /**
     * Raw comments, used to map a displayed item back to its comment; wrappers holds the displayed
     * items, possibly several per comment, plus the optional loader at index 0.
     */
    private final List<Comment> dataSource = new ArrayList<>();
    private final List<ItemWrapper<CommentItem>> wrappers = new ArrayList<>();


    CommentsAdapter() {
        super();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == COMMENT) {
            return new CommentViewHolder(parent, R.layout.view_post_comment, this);
        } else if (viewType == PICTURE) {
            return new CommentViewHolder(parent, R.layout.view_post_image, this);
        }

        return new EmptyViewHolder(parent, R.layout.item_loader);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ItemWrapper<CommentItem> wrapper = wrappers.get(position);
        // 11 is the item type of the loader item
        if (wrapper.getItemType() == 11) { return; }

        final CommentItem post = wrapper.getData();

        // The cast holds because every item built by buildPostsForComment has type COMMENT or
        // PICTURE, and both map to a CommentViewHolder in onCreateViewHolder.
        final CommentViewHolder viewHolder = (CommentViewHolder) holder;
        viewHolder.bindAuthor(post);
        viewHolder.bindContent(post);
        viewHolder.bindTime(post);

        // A new listener is set on each bind so it captures this position's item; returning true
        // consumes the long press even when no parent comment is found and no menu opens.
        View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                targetComment = findParentComment(post);
                if (targetComment != null) { view.showContextMenu(); }

                return true;
            }
        };

        viewHolder.itemView.setOnLongClickListener(longClickListener);
        // Setting the same listener on the attached image lets a long press on the picture open
        // the menu too; the null check covers layouts without that view.
        if (viewHolder.ivAttached != null) { viewHolder.ivAttached.setOnLongClickListener(longClickListener); }
    }

    @Override
    public int getItemCount() {
        return wrappers.size();
    }

    /**
     * Empty string when no cached thread was loaded.
     */
    public String getThreadTitle() {
        if (cachedData != null) {
            return cachedData.getTitle();
        }
        return "";
    }

    @Override
    public int getItemViewType(int position) {
        return wrappers.get(position).getItemType();
    }

    // Context menu
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

        // Menu content depends on the long-press handler having set targetComment just before
        // showContextMenu.
        if (targetComment == null) { return; }

        if (targetComment.getComment() != null) {
            menu.setHeaderTitle(targetComment.getComment());
        } else {
            menu.setHeaderTitle("");
        }

        // Item ids 0, 1 and 2 are copy, edit and delete; edit and delete appear only for admins or
        // the comment's owner.
        menu.add(0, 0, 0, R.string.action_copy_text);

        if (Comment.Rights.ADMIN.equals(rights) || targetComment.isOwnedByUser()) {
            menu.add(0, 1, 0, R.string.action_edit);
            menu.add(0, 2, 0, R.string.action_delete);
        }
    }

    /**
     * Resets only the displayed items and raw comments; prevPage, rights and cachedData keep their
     * values.
     */
    public void clear() {
        wrappers.clear();
        dataSource.clear();
        notifyDataSetChanged();
    }

    /**
     * Shows the locally stored copy of a thread; when nothing is stored the current list is left
     * as it is.
     */
    public void initWithCache(Activity context, int threadId) {

        cachedData = TableThread.readOne(context, threadId);
        if (cachedData == null) { return; }

        clear();
        populate(cachedData);
    }

    /**
     * Returns true when there is no cached thread, when the comment counts differ, or when any
     * position holds a different id. For example, cached ids 1,2,3 against new 1,2,4 return true
     * at index 2, while equal ids with changed text return false.
     */
    public boolean shouldRebind(com.calsator.android.ws.model.Thread data) {

        if (cachedData == null) { return true; }

        final List<Comment> displayedList = cachedData.getComments();
        final int displayedListSize = displayedList.size();

        final List<Comment> newList = data.getComments();
        final int newListSize = newList.size();

        if (displayedListSize != newListSize) { return true; }

        for (int i = 0; i < newListSize; i++) {

            final Comment displayedComment = displayedList.get(i);
            final Comment newComment = newList.get(i);
            if (displayedComment.getId() != newComment.getId()) { return true; }
        }

        return false;
    }

    /**
     * Linear search over dataSource; returns the first comment the item belongs to, or null.
     */
    private Comment findParentComment(CommentItem displayedPost) {

        for (Comment comment : dataSource) {
            if (displayedPost.isChildOf(comment)) { return comment; }
        }

        return null;
    }

    public Comment getContextMenuTarget() { return targetComment; }

    /**
     * Logs and resets the stored target; does nothing when no target is stored.
     */
    public void clearContextMenuTarget() {
        if (targetComment != null) {
            Logger.debug(TAG, "clearContextMenuTarget " + targetComment.getComment());
            targetComment = null;
        }
    }

    /**
     * @param data the thread holding the comments
     */
    public int populate(com.calsator.android.ws.model.Thread data) {

        // Rights and prevPage are taken from each page received, so the latest page decides both.
        rights = data.getRights();

        Pager pager = data.getPager();
        List<Comment> commentList = data.getComments();

        // Returns the new position of the item that was first before the load. With a loader, five
        // new items and the loader then removed, that is 1 + 5 - 1 = 5; with no loader and one
        // then added, it is 0 + 5 + 1 = 6.
        if (LoadingType.PREV.equals(loadingType)) {

            prevPage = pager.getPrev();
            int offset = 0;
            if (hasPrevLoader()) { offset = 1; }

            return offset + addComments(offset, commentList) + updateLoaders();

        } else {
            // Appending mode returns the index of the last item.
            prevPage = pager.getPrev();
            addComments(commentList);
            updateLoaders();

            return wrappers.size() - 1;
        }
    }

    /**
     * Matches on source id; wrappers without data, such as the loader, are skipped.
     */
    public synchronized boolean contains(Comment comment) {
        for (ItemWrapper<CommentItem> wrapper : wrappers) {
            if (wrapper.hasData() && wrapper.getData().getSourceId() == comment.getId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Add a comment at the end of the list.
     *
     * @param comment a comment to add to the list
     */
    public synchronized void addComment(Comment comment) {
        addComment(wrappers.size(), comment);
    }

    /**
     * Add a comment at the given index.
     * Updates the current state of the list.
     *
     * @param startIndex where to add the comment.
     * @param comment    a comment to add to the list
     */
    private synchronized void addComment(int startIndex, Comment comment) {
        Logger.debug(TAG, "addComment() - id:" + comment.getId() + " uuid: " + comment.getUuid());
        // The raw comment is stored even when buildPostsForComment yields no items for it.
        dataSource.add(comment);
        wrappers.addAll(startIndex, buildPostsForComment(comment));
        // Notifies from startIndex to the end, which for an append covers exactly the inserted
        // items.
        notifyItemRangeInserted(startIndex, wrappers.size() - startIndex);
        // Passing startIndex - 1 makes updateCommentsState start at the item just before the
        // insert, so that item's time flag is recomputed against the first new item.
        updateCommentsState(startIndex - 1);
    }

    /**
     * Populate the list with the given comments.
     *
     * @param comments a list of comments to add to the list
     * @return the number of updated items
     */
    private synchronized int addComments(List<Comment> comments) {
        return addComments(wrappers.size(), comments);
    }

    /**
     * Populate the list with the given comments.
     * Updates the current state of the list.
     *
     * @param startIndex where to add the comments.
     * @param comments   a list of comments to add to the list
     * @return the number of updated items
     */
    private synchronized int addComments(int startIndex, List<Comment> comments) {

        Logger.debug(TAG, "addComments()");
        // All items are collected first so the list gets one insertion and one notification.
        List<ItemWrapper<CommentItem>> postList = new ArrayList<>();

        for (Comment comment : comments) {
            dataSource.add(comment);
            postList.addAll(buildPostsForComment(comment));
        }

        wrappers.addAll(startIndex, postList);
        int count = postList.size();
        notifyItemRangeInserted(startIndex, count);

        updateCommentsState(startIndex - 1);
        return count;
    }

    /**
     * Recomputes show flags from startIndex to the end; a startIndex of 0 or less restarts from
     * the first item with no predecessor. For example, startIndex 4 takes item 3 as the
     * predecessor and walks on from index 4.
     */
    private synchronized void updateCommentsState(int startIndex) {

        final int size = wrappers.size();
        ItemWrapper<CommentItem> previous = null;

        int from = 0;
        if (startIndex > 0) {
            previous = wrappers.get(startIndex - 1);
            from = startIndex;
        }

        for (int index = from; index < size; index++) {

            ItemWrapper<CommentItem> current = wrappers.get(index);
            updateCommentState(previous, current);

            previous = current;
        }

        // Every item from the start point is reported changed, since the loop may have changed
        // flags on any of them.
        notifyItemRangeChanged(from, wrappers.size() - from);
    }

    /**
     * Flags are set on both items because a post's time is hidden when the next post by the same
     * author has the same publication date.
     */
    private void updateCommentState(ItemWrapper<CommentItem> previousWrapper, ItemWrapper<CommentItem> currentWrapper) {

        if (!currentWrapper.hasData()) { return; }

        CommentItem currentPost = currentWrapper.getData();

        // Either no previous or not a comment
        if (previousWrapper == null || !previousWrapper.hasData()) {
            currentPost.showAuthor(true);
            currentPost.showTime(true);
            return;
        }

        CommentItem previousPost = previousWrapper.getData();

        // A new author starts a group: its avatar and name show, and both it and the last post of
        // the previous group show their time.
        if (currentPost.getAuthorId() != previousPost.getAuthorId()) {
            currentPost.showAuthor(true);
            previousPost.showTime(true);
            currentPost.showTime(true);
            return;
        }

        currentPost.showAuthor(false);

        // Within one author's run, equal publication dates move the time to the later post, so a
        // run of same-time posts shows it once, on the last one.
        if (currentPost.getPublicationDate().equals(previousPost.getPublicationDate())) {
            previousPost.showTime(false);
            currentPost.showTime(true);
        } else {
            currentPost.showTime(true);
        }
    }

    /**
     * Returns -1 when no displayed item belongs to the comment; otherwise it overwrites items in
     * place, starting at the comment's first item, and returns that index.
     */
    public synchronized int updateComment(Comment comment) {

        final int startIndex = getUpdatePosition(comment);
        if (startIndex == -1) {
            Logger.error(TAG, "updateComment - Nothing to update");
            return startIndex;
        }

        Logger.debug(TAG, "updateComment() - id:" + comment.getId() + " uuid: " + comment.getUuid());
        // Remove then add replaces the stored comment, found through Comment.equals, and moves it
        // to the end of dataSource.
        dataSource.remove(comment);
        dataSource.add(comment);

        final List<ItemWrapper<CommentItem>> newPosts = buildPostsForComment(comment);
        for (int i = 0; i < newPosts.size(); i++) {

            ItemWrapper<CommentItem> oldWrapper = wrappers.get(startIndex + i);
            ItemWrapper<CommentItem> newWrapper = newPosts.get(i);

            // Item type and show flags are carried over so the grouping from updateCommentsState
            // stays valid without a new pass.
            newWrapper.setItemType(oldWrapper.getItemType());
            newWrapper.getData().showAuthor(oldWrapper.getData().showAuthor());
            newWrapper.getData().showTime(oldWrapper.getData().showTime());

            // A new picture item without an original URL keeps the previously shown picture and
            // its click target.
            if (newWrapper.getItemType() == PICTURE && newWrapper.getData().getPicture().original == null) {
                newWrapper.getData().setPicture(oldWrapper.getData().getPicture());
            }

            wrappers.set(startIndex + i, newWrapper);
        }

        notifyItemRangeChanged(startIndex, newPosts.size());
        return startIndex;
    }

    /**
     * Index of the first item belonging to the comment: its first picture or, with no pictures,
     * its text.
     */
    private int getUpdatePosition(Comment comment) {

        for (int i = 0; i < wrappers.size(); i++) {

            ItemWrapper<CommentItem> wrapper = wrappers.get(i);
            if (!wrapper.hasData()) { continue; }

            CommentItem post = wrapper.getData();
            if (post == null || !post.isChildOf(comment)) { continue; }

            return i;
        }

        return -1;
    }

    /**
     * Removes each item belonging to the comment and returns the index of the last removal, or -1
     * if nothing matched.
     */
    public synchronized int deleteComment(Comment comment) {

        Logger.debug(TAG, "deleteComment() - id:" + comment.getId() + " uuid: " + comment.getUuid());
        int deletedIndex = -1;

        int i = 0;
        while (i < wrappers.size()) {

            ItemWrapper<CommentItem> wrapper = wrappers.get(i);
            if (!wrapper.hasData()) {
                i++;
                continue;
            }

            CommentItem post = wrapper.getData();
            if (post == null || !post.isChildOf(comment)) {
                i++;
                continue;
            }

            // i is not advanced after a removal, because the next item has shifted into position
            // i.
            dataSource.remove(comment);
            wrappers.remove(i);
            notifyItemRemoved(i);
            // Each removal re-runs grouping from the item before the gap, so a post that now
            // follows another author's post shows its avatar again.
            updateCommentsState(i - 1);

            deletedIndex = i;
        }

        return deletedIndex;
    }

    /**
     * Updates whether the previous loading item should be displayed.
     *
     * @return -1, 1, 0 : the modification applied to the wrapped list.
     */
    private synchronized int updateLoaders() {

        // Adds the loader at index 0 when an older page exists and none is shown, and removes it
        // when no older page remains.
        if (hasPrevPage() && !hasPrevLoader()) {
            wrappers.add(0, new ItemWrapper<CommentItem>(11));
            notifyItemInserted(0);
            return 1;
        }

        if (!hasPrevPage() && hasPrevLoader()) {
            wrappers.remove(0);
            notifyItemRemoved(0);
            return -1;
        }

        return 0;
    }

    /**
     * Whether the wrapped list contains an empty item that corresponds to the previous loading.
     *
     * @return true if the wrapped list contains a loading item, false otherwise.
     */
    private synchronized boolean hasPrevLoader() {
        return !wrappers.isEmpty() && wrappers.get(0).getItemType() == 11;
    }

    /**
     * Side effect: switches later populate calls to top-insertion mode.
     */
    public String getPrevPage() {
        loadingType = LoadingType.PREV;
        return prevPage;
    }

    public boolean hasPrevPage() {
        return prevPage != null && !prevPage.isEmpty();
    }

    /**
     * Order matters: one PICTURE item per image attachment comes first, then one MESSAGE item if
     * the text is non-empty. A comment with neither yields an empty list, and attachments of other
     * types are skipped.
     */
    private static List<ItemWrapper<CommentItem>> buildPostsForComment(Comment comment) {

        final List<ItemWrapper<CommentItem>> wrapperList = new ArrayList<>();

        List<Comment.Attachment> attachmentList = comment.getAttachments();
        if (attachmentList != null) {
            for (Comment.Attachment attachment : attachmentList) {

                if (!"image".equals(attachment.getType())) { continue; }

                CommentItem picture = new CommentItem(comment, CommentItem.Type.PICTURE);
                Comment.AttachmentFile attachmentFile = attachment.getFile();
                // Both the large file and the original are kept; bindContent displays
                // picture.thumbnail and opens picture.original on click.
                picture.setPicture(new Picture(attachmentFile.getLarge(), attachmentFile.getOriginal()));

                wrapperList.add(new ItemWrapper<>(picture).setItemType(PICTURE));
            }
        }

        String commentMsg = comment.getComment();
        if (!TextUtils.isEmpty(commentMsg)) {

            CommentItem message = new CommentItem(comment, CommentItem.Type.MESSAGE);
            message.setContent(commentMsg);
            wrapperList.add(new ItemWrapper<>(message).setItemType(COMMENT));
        }

        return wrapperList;
    }


    private enum LoadingType {
        PREV, NEXT
    }


    /**
     * Serves both the text and the image layout; views absent from the inflated layout stay null
     * from findViewById.
     */
    private static class CommentViewHolder extends RecyclerView.ViewHolder {

        private static final long FADE_OUT_TIME = 2000L;

        private final ImageView ivAvatar;
        private final TextView tvAuthor;
        private final TextView tvMessage;
        private final TextView tvTime;
        private final ImageView ivAttached;

        private final View progress;
        private final View newIndicator;

        CommentViewHolder(ViewGroup parent, int layoutRes, View.OnCreateContextMenuListener menuListener) {
            // The view is inflated with the adapter as its context-menu listener before the fields
            // are looked up.
            super(buildView(parent, layoutRes, menuListener));

            ivAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
            tvAuthor = (TextView) itemView.findViewById(R.id.tv_author);
            tvMessage = (TextView) itemView.findViewById(R.id.tv_message);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            ivAttached = (ImageView) itemView.findViewById(R.id.iv_attached);

            progress = itemView.findViewById(R.id.progress);
            newIndicator = itemView.findViewById(R.id.new_indicator);
        }

        private static View buildView(ViewGroup parent, int layoutRes, View.OnCreateContextMenuListener menuListener) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(layoutRes, parent, false);
            view.setOnCreateContextMenuListener(menuListener);
            return view;
        }

        /**
         * Avatar and name are hidden for posts that continue the same author's run.
         */
        void bindAuthor(CommentItem post) {

            if (post.showAuthor()) {
                ivAvatar.setVisibility(View.VISIBLE);
                ImagesKt.displayAvatarImage(ivAvatar, post.getAvatar(), post.getAuthor(), post.getAuthorId());

                tvAuthor.setVisibility(View.VISIBLE);
                tvAuthor.setText(post.getAuthor());
            } else {
                ivAvatar.setVisibility(View.GONE);
                tvAuthor.setVisibility(View.GONE);
            }
        }

        void bindContent(final CommentItem post) {

            switch (post.getType()) {
                case MESSAGE:
                    Spanned result;
                    // Html.fromHtml without flags is deprecated from API 24, so
                    // FROM_HTML_MODE_LEGACY is passed there for the same parsing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        result = Html.fromHtml(post.getContent(), Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        result = Html.fromHtml(post.getContent());
                    }
                    tvMessage.setText(result);
                    break;

                case PICTURE:
                    final Picture picture = post.getPicture();
                    ImagesKt.displayThumbnail(ivAttached, picture.thumbnail, progress);

                    // The click listener is set only when an original URL exists. Otherwise any
                    // listener from an earlier bind is cleared.
                    if (!TextUtils.isEmpty(picture.original)) {
                        ivAttached.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle args = new Bundle();
                                args.putString("image_uri", picture.original);
                                NavigationUtils.startFragmentInActivity(view.getContext(), "", PictureFragment.class.getName(), args);
                            }
                        });
                    } else {
                        ivAttached.setOnClickListener(null);
                    }
                    break;
            }

            // An unseen item fades its indicator over FADE_OUT_TIME (2000 ms) and is then marked
            // seen, so rebinding the item does not replay the animation.
            if (!post.isSeen()) {

                ObjectAnimator animator = ObjectAnimator.ofFloat(newIndicator, View.ALPHA, 1.0f, 0.0f)
                        .setDuration(FADE_OUT_TIME);
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        newIndicator.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        newIndicator.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) { /* NOOP */ }

                    @Override
                    public void onAnimationRepeat(Animator animation) { /* NOOP */ }
                });
                animator.start();

                post.setSeen(true);

            } else {
                // Hiding is needed here since a recycled holder may earlier have been bound to an
                // unseen item.
                newIndicator.setVisibility(View.GONE);
            }
        }

        void bindTime(CommentItem post) {

            // Hidden when the following post by the same author carries the same publication date.
            if (post.showTime()) {
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(post.getPublishedAt());
            } else {
                tvTime.setVisibility(View.GONE);
            }
        }
    }
}
