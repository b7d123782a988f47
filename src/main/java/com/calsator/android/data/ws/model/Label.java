/*
 * Holds a slug plus full and short localized names, mapped from slug_name, localized_name and
 * localized_name_short. equals and hashCode both use all three fields, so two labels match only
 * when each pair of fields is equal or null on both sides.
 */
package com.calsator.android.data.ws.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class Label {
	@SerializedName("slug_name")
	private String slugName;
	@SerializedName("localized_name")
	private String localizedName;
	@SerializedName("localized_name_short")
	private String localizedNameShort;

	public Label(String slugName) {
		this.slugName = slugName;
	}

	public Label(String slugName, String name) {
		this.slugName = slugName;
		this.localizedName = name;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Using getClass rather than instanceof means a Group never equals a plain Label or an
		// OpponentStatBundle, even when all three names match.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		Label other = (Label) obj;
		if (slugName == null) {
			if (other.slugName != null) {
				return false;
			}
		} else if (other.slugName == null || !slugName.equals(other.slugName)) {
			return false;
		}
		if (localizedName == null) {
			if (other.localizedName != null) {
				return false;
			}
		} else if (other.localizedName == null || !localizedName.equals(other.localizedName)) {
			return false;
		}
		if (localizedNameShort == null) {
			return other.localizedNameShort == null;
		} else return other.localizedNameShort != null && localizedNameShort.equals(other.localizedNameShort);
	}

	public String getName() {
		return localizedName;
	}
	public String getShortName() {
		return localizedNameShort;
	}

	public String getSlug() {
		return slugName;
	}

	@Override
	public int hashCode() {
		// Hashes the same three fields that equals compares. A label changed through a setter
		// while it is a HashMap key ends up in the wrong bucket.
		return Objects.hash(slugName, localizedName, localizedNameShort);
	}

	public void setName(String name) {
		this.localizedName = name;
	}
	/**
	 * Package-private, unlike the other setters, so only classes in this package can change the
	 * short name.
	 */
	void setShortName(String string) {
		this.localizedNameShort = string;
	}

	public void setSlug(String slug) {
		this.slugName = slug;
	}

	/**
	 * Has the same effect as setSlug.
	 */
	public void setSlugName(String slugName) {
		this.slugName = slugName;
	}

}
