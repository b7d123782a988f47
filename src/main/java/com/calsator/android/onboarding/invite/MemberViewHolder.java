/*
 * Binds one editable member row and writes every edit in its three text fields straight back to
 * the bound Member, then tells the owner through Callback. After each change, updateState colours
 * all three fields green when the member is valid, reports a member that has become empty, or
 * restores the default colours. The isBinded flag separates text set by bind from text the user
 * types.
 */
package com.calsator.android.onboarding.invite;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsator.android.R;
import com.calsator.android.data.ws.model.Member;

public class MemberViewHolder extends RecyclerView.ViewHolder {

    private final TextView etFirstName, etLastName, etEmail;
    /**
     * The default text and hint colours are captured from the first-name field once and reused for
     * all three fields.
     */
    private final ColorStateList defaultColors, defaultHintColors;
    private final int validMemberColors, validMemberHintColors;

    private final Callback callback;
    private Member member;
    private boolean isBinded;

    public MemberViewHolder(ViewGroup parent, final Callback callback) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member, parent, false));

        this.callback = callback;
        etFirstName = itemView.findViewById(R.id.et_first_name);
        etLastName = itemView.findViewById(R.id.et_last_name);
        etEmail = itemView.findViewById(R.id.et_email);

        defaultColors = etFirstName.getTextColors();
        defaultHintColors = etFirstName.getHintTextColors();

        Resources resources = parent.getResources();
        validMemberColors = resources.getColor(R.color.green);
        validMemberHintColors = resources.getColor(R.color.green);

        etFirstName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The watchers are attached once per holder and write into whichever Member is
                // currently bound, so bind must run before any text can change.
                member.setFirstName(editable.toString());
                callback.onTextChanged();
                updateState();
            }
        });
        etLastName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                member.setLastName(editable.toString());
                callback.onTextChanged();
                updateState();
            }
        });
        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                member.setEmail(editable.toString());
                callback.onTextChanged();
                updateState();
            }
        });
    }

    public void bind(Member member) {
        this.member = member;
        // The setText calls below fire each watcher, which writes the same values back, calls
        // onTextChanged three times and runs updateState; clearing the flag first keeps an empty
        // member from being reported while it is only being displayed.
        isBinded = false;
        etFirstName.setText(member.getFirstName());
        etLastName.setText(member.getLastName());
        etEmail.setText(member.getEmail());
        updateState();
        isBinded = true;
    }

    private void updateState() {
        if (member.isValid()) {
            etFirstName.setTextColor(validMemberColors);
            etFirstName.setHintTextColor(validMemberHintColors);

            etLastName.setTextColor(validMemberColors);
            etLastName.setHintTextColor(validMemberHintColors);

            etEmail.setTextColor(validMemberColors);
            etEmail.setHintTextColor(validMemberHintColors);
        } else if (member.isEmpty() && isBinded) {
            callback.onEmptyMember(member);
        } else {
            // Reached for a member that is not valid and is either not empty or still being bound.
            etFirstName.setTextColor(defaultColors);
            etFirstName.setHintTextColor(defaultHintColors);

            etLastName.setTextColor(defaultColors);
            etLastName.setHintTextColor(defaultHintColors);

            etEmail.setTextColor(defaultColors);
            etEmail.setHintTextColor(defaultHintColors);
        }
    }

    /**
     * Implemented by the owner of the list; onEmptyMember receives the same Member instance that
     * was bound.
     */
    public interface Callback {
        void onTextChanged();

        void onEmptyMember(Member member);
    }
}
