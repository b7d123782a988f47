/*
 * Binds a member-entry row made of an image view plus four EditTexts for first name, last name,
 * email and parent email, so callers can read and fill those fields directly. bind checks the five
 * ids in declaration order and throws a NullPointerException naming the first one missing. inflate
 * builds the row from its layout and then calls bind. The LinearLayout root passed to bind is what
 * getRoot returns.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsator.android.R;

public final class ItemMemberBinding implements ViewBinding {
	private final LinearLayout rootView;

	public final ImageView btnEmailParentInformation;

	public final EditText etEmail;

	public final EditText etEmailParent;

	public final EditText etFirstName;

	public final EditText etLastName;

	/**
	 * Private; bind only calls it after checking all five views for null.
	 */
	private ItemMemberBinding(LinearLayout rootView, ImageView btnEmailParentInformation, EditText etEmail,
			EditText etEmailParent, EditText etFirstName, EditText etLastName) {
		this.rootView = rootView;
		this.btnEmailParentInformation = btnEmailParentInformation;
		this.etEmail = etEmail;
		this.etEmailParent = etEmailParent;
		this.etFirstName = etFirstName;
		this.etLastName = etLastName;
	}

	@NonNull
	public static ItemMemberBinding bind(@NonNull View rootView) {
		int id;
		// Any null lookup exits this labeled block with id still set to the failing view's id.
		// That id feeds the error message below.
		missingId:
		{
			id = R.id.btnEmailParentInformation;
			// Lookups run in a fixed order: image view, email, parent email, first name, last
			// name. The first null stops the chain, so later views are never looked up in that
			// case.
			ImageView btnEmailParentInformation = (ImageView) ViewBindings.findChildViewById(rootView, R.id.btnEmailParentInformation);
			if (btnEmailParentInformation != null) {
				id = R.id.etEmail;
				EditText etEmail = (EditText) ViewBindings.findChildViewById(rootView, R.id.etEmail);
				if (etEmail != null) {
					id = R.id.etEmailParent;
					EditText etEmailParent = (EditText) ViewBindings.findChildViewById(rootView, R.id.etEmailParent);
					if (etEmailParent != null) {
						id = R.id.etFirstName;
						EditText etFirstName = (EditText) ViewBindings.findChildViewById(rootView, R.id.etFirstName);
						if (etFirstName != null) {
							id = R.id.etLastName;
							EditText etLastName = (EditText) ViewBindings.findChildViewById(rootView, R.id.etLastName);
							if (etLastName != null) {
								// The root must be a LinearLayout for this cast to succeed.
								return new ItemMemberBinding((LinearLayout) rootView, btnEmailParentInformation, etEmail, etEmailParent, etFirstName, etLastName);
							}
						}
					}
				}
			}
			break missingId;
		}
		// Example: if etEmail and etEmailParent are present but etFirstName is not, the message
		// names the etFirstName resource.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static ItemMemberBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ItemMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// The parent provides layout params only. Attaching happens below through addView, which
		// needs a non-null parent when attachToParent is true.
		View root = inflater.inflate(R.layout.item_member, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	@Override
	public LinearLayout getRoot() {
		return rootView;
	}
}
