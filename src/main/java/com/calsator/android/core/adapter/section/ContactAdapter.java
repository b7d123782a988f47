/*
 * Shows contacts as selectable rows and keeps the selection itself, in a set of Contact objects
 * shared by the adapter and every view holder. Checking or unchecking a row adds or removes its
 * contact, then shows a snackbar in snackContainer with the new selected count. Tapping the row
 * toggles the checkbox and then forwards the contact to the data click listener. Contacts are
 * appended with addAll as plain item wrappers, without section headers.
 */
package com.calsator.android.core.adapter.section;

import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrillrx.adapter.section.SectionAdapter;
import com.cyrillrx.adapter.wrapper.ItemWrapper;
import com.cyrillrx.adapter.section.DataClickListener;
import com.calsator.android.R;
import com.calsator.android.model.Contact;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class ContactAdapter extends SectionAdapter<Contact, ContactAdapter.ViewHolder> {

    /**
     * As a HashSet, membership is decided by the contact's equals and hashCode.
     */
    private final Set<Contact> selected = new HashSet<>();
    private final View snackContainer;

    public ContactAdapter(View snackContainer, DataClickListener<Contact> clickListener) {
        super(clickListener);

        this.snackContainer = snackContainer;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // View type 1 is the section header
        int layoutId = (viewType == 1) ? R.layout.item_section_header : R.layout.item_player;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);

        return new ViewHolder(view, selected, snackContainer);
    }

    /**
     * Notifies only the appended range; e.g. with 3 rows present and 2 contacts added, it reports
     * 2 items inserted at position 3. An empty collection reports a zero-length range.
     */
    public void addAll(Collection<Contact> contacts) {
        int countBefore = wrappers.size();
        for (Contact contact : contacts) {
            wrappers.add(new ItemWrapper<>(contact));
        }
        int countAfter = wrappers.size();
        notifyItemRangeInserted(countBefore, countAfter - countBefore);
    }

    /**
     * Removes every row but leaves the selected set as it is, so contacts added again later show
     * as checked if they are still selected.
     */
    @Override
    public void clear() {
        wrappers.clear();
        notifyDataSetChanged();
    }

    //--------------------------------------------------------------------------------
    // ViewHolder
    //--------------------------------------------------------------------------------

    static class ViewHolder extends BaseViewHolder<Contact> {

        private final Set<Contact> selected;
        private final View snackContainer;

        private final ImageView ivAvatar;
        private final TextView tvSubtitle;
        private final CheckBox checkBox;

        ViewHolder(View view, Set<Contact> selected, View snackContainer) {
            super(view);

            this.selected = selected;
            this.snackContainer = snackContainer;

            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            ivAvatar = (ImageView) view.findViewById(R.id.iv_avatar);
            tvSubtitle = (TextView) view.findViewById(R.id.tv_subtitle);
            checkBox = (CheckBox) view.findViewById(android.support.v7.appcompat.R.id.checkbox);
            // The lookup can return null for a layout without the checkbox, so it is only made
            // visible when found.
            if (checkBox != null) {
                checkBox.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected void bindData(final Contact contact, final DataClickListener<Contact> clickListener) {

            // The listener is cleared while restoring state, so binding neither changes the
            // selection nor shows a snackbar.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(selected.contains(contact));
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    checkedChanged(contact, isChecked);
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // setChecked fires the listener, which updates the selection and shows the
                    // count once per row tap.
                    boolean isChecked = !checkBox.isChecked();
                    checkBox.setChecked(isChecked);

                    // Runs after the toggle, so the click listener sees the selection already
                    // updated.
                    clickListener.onDataClick(contact);
                }
            });

            ivAvatar.setImageURI(contact.getAvatarUri());
            tvTitle.setText(contact.getDisplayName());
            tvSubtitle.setText(contact.getEmail());
        }

        /**
         * Writes the shared set directly, so the new state holds when this or any other row is
         * rebound.
         */
        private void checkedChanged(Contact contact, boolean isChecked) {
            if (isChecked) selected.add(contact);
            else selected.remove(contact);

            snackSelectedCount(selected.size());
        }

        /**
         * Each call shows a new long snackbar anchored to snackContainer, whose resources supply
         * the text.
         */
        private void snackSelectedCount(int selectedCount) {

            // The count both selects the plural form and fills the format argument; e.g. 3 gives
            // the plural string for three with 3 inserted.
            String message = snackContainer.getResources().getQuantityString(
                    R.plurals.selected_contact_count,
                    selectedCount,
                    selectedCount
            );
            Snackbar.make(snackContainer, message, Snackbar.LENGTH_LONG)
                    .show();
        }
    }
}
